/*
 * ActionListener that forwards the Negate button's event to
 * AdvancedRulePanel.negateButton_actionPerformed on the panel given at construction.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedRulePanel_negateButton_actionAdapter implements ActionListener {
	AdvancedRulePanel adaptee;

	AdvancedRulePanel_negateButton_actionAdapter(AdvancedRulePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.negateButton_actionPerformed(e);
	}
}
