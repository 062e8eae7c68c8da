/*
 * Forwards clicks on the remove button to MultiRulePolicyPanel.removeRule_actionPerformed, which
 * asks for confirmation and deletes the shown rule from the DOM.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiRulePolicyPanel_removeRule_actionAdapter implements ActionListener{
  MultiRulePolicyPanel adaptee;

  MultiRulePolicyPanel_removeRule_actionAdapter(MultiRulePolicyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.removeRule_actionPerformed(e);
  }
}
