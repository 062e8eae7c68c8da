/*
 * A combo box that starts disabled with one empty item and adjusts how it is shown whenever items
 * are added or changed. With two or more items it is shown as a list. With fewer, it hides behind
 * its alternative label, which shows the single item or a blank, or, if no label is set, it is
 * only disabled.
 */
package com.torvelia.eservices;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.event.ListDataEvent;

public class InfoComboBox extends JComboBox {

	private JLabel alternativeLabel;

	public InfoComboBox() {
		try {
			jbInit();
			// The box listens to its own model, so this must come before addItem for the first
			// item to trigger adjustDisplay.
			getModel().addListDataListener(this);
			addItem("");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setEnabled(false);
	}

	private void adjustDisplay() {
		boolean showComboBox = getModel().getSize() > 1;
		if (getAlternativeLabel() != null) {
			if (!showComboBox)
				if (getModel().getSize() == 1)
					alternativeLabel.setText((String) getModel().getElementAt(0));
				else
					alternativeLabel.setText(" ");

			setVisible(showComboBox);
			alternativeLabel.setVisible(!showComboBox);
		}
		else {
			setEnabled(getModel().getSize() > 1);
		}
	}

	public void contentsChanged(ListDataEvent e) {
		super.contentsChanged(e);
		adjustDisplay();
	}

	public void intervalAdded(ListDataEvent e) {
		super.intervalAdded(e);
		adjustDisplay();
	}

	public void setAlternativeLabel(JLabel alternativeLabel) {
		this.alternativeLabel = alternativeLabel;
	}

	public JLabel getAlternativeLabel() {
		return alternativeLabel;
	}
}
