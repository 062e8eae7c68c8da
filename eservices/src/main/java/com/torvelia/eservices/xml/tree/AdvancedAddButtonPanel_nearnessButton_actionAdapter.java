/*
 * Forwards the nearness button's click to the panel's nearness handler, which notifies the
 * nearness listeners.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedAddButtonPanel_nearnessButton_actionAdapter implements ActionListener {
	AdvancedAddButtonPanel adaptee;
	
	AdvancedAddButtonPanel_nearnessButton_actionAdapter(AdvancedAddButtonPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.nearnessButton_actionPerformed(e);
	}
}
