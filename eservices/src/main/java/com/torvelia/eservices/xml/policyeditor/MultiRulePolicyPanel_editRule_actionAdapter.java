/*
 * Forwards clicks on the edit button to MultiRulePolicyPanel.editRule_actionPerformed, which opens
 * the edit dialog on the rule shown now.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiRulePolicyPanel_editRule_actionAdapter implements ActionListener{
  MultiRulePolicyPanel adaptee;

  MultiRulePolicyPanel_editRule_actionAdapter(MultiRulePolicyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.editRule_actionPerformed(e);
  }
}
