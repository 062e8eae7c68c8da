/*
 * Forwards action events from the action combo to
 * MultiRulePolicyPanel.actionCombo_actionPerformed, which jumps its selection back to the first
 * entry.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiRulePolicyPanel_actionCombo_actionAdapter implements ActionListener{
  MultiRulePolicyPanel adaptee;

  MultiRulePolicyPanel_actionCombo_actionAdapter(MultiRulePolicyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.actionCombo_actionPerformed(e);
  }
}
