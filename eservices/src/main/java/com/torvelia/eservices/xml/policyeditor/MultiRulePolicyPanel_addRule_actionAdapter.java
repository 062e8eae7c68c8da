/*
 * Forwards clicks on the add button to MultiRulePolicyPanel.addRule_actionPerformed, which opens
 * the add dialog on the panel's rules parent.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiRulePolicyPanel_addRule_actionAdapter implements ActionListener {
  MultiRulePolicyPanel adaptee;

  MultiRulePolicyPanel_addRule_actionAdapter(MultiRulePolicyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addRule_actionPerformed(e);
  }
}
