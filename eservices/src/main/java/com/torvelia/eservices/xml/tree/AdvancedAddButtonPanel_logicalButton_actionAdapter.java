/*
 * Forwards the logical button's click to the panel's logical handler, which notifies the logical
 * listeners.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedAddButtonPanel_logicalButton_actionAdapter implements ActionListener {
	AdvancedAddButtonPanel adaptee;
	
	AdvancedAddButtonPanel_logicalButton_actionAdapter(AdvancedAddButtonPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.logicalButton_actionPerformed(e);
	}
}
