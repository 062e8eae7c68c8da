/*
 * Forwards the match button's click to the panel's match handler, which notifies the match
 * listeners.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedAddButtonPanel_matchButton_actionAdapter implements ActionListener {
	AdvancedAddButtonPanel adaptee;
	
	AdvancedAddButtonPanel_matchButton_actionAdapter(AdvancedAddButtonPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.matchButton_actionPerformed(e);
	}
}
