/*
 * ActionListener that forwards the Applies button's event to
 * AdvancedRulePanel.addAppliesButton_actionPerformed on the panel passed to the constructor.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedRulePanel_addAppliesButton_actionAdapter implements ActionListener {
	AdvancedRulePanel adaptee;

	AdvancedRulePanel_addAppliesButton_actionAdapter(AdvancedRulePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.addAppliesButton_actionPerformed(e);
	}
}
