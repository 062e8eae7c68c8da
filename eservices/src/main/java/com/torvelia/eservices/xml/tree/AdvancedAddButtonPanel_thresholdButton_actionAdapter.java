/*
 * Forwards the threshold button's click to the panel's threshold handler, which notifies the
 * threshold listeners.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedAddButtonPanel_thresholdButton_actionAdapter implements ActionListener {
	AdvancedAddButtonPanel adaptee;
	
	AdvancedAddButtonPanel_thresholdButton_actionAdapter(AdvancedAddButtonPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.thresholdButton_actionPerformed(e);
	}
}
