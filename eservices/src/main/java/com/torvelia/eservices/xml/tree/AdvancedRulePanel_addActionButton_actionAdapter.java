/*
 * ActionListener that forwards the Action button's event to
 * AdvancedRulePanel.addActionButton_actionPerformed on the panel given at construction.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedRulePanel_addActionButton_actionAdapter implements ActionListener {
	AdvancedRulePanel adaptee;

	AdvancedRulePanel_addActionButton_actionAdapter(AdvancedRulePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.addActionButton_actionPerformed(e);
	}
}
