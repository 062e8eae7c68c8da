/*
 * Forwards OK button clicks to the dialog's okButton_actionPerformed, which writes the edits into
 * the element and closes.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThresholdValueEditDialog_okButton_actionAdapter implements ActionListener {
    ThresholdValueEditDialog adaptee;

    ThresholdValueEditDialog_okButton_actionAdapter(ThresholdValueEditDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
