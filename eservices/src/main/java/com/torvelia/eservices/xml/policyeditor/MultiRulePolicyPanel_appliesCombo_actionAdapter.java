/*
 * Forwards action events from the applies combo to
 * MultiRulePolicyPanel.appliesCombo_actionPerformed, which jumps its selection back to the first
 * entry.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiRulePolicyPanel_appliesCombo_actionAdapter implements ActionListener {
  MultiRulePolicyPanel adaptee;

  MultiRulePolicyPanel_appliesCombo_actionAdapter(MultiRulePolicyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.appliesCombo_actionPerformed(e);
  }
}
