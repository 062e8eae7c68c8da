/*
 * Forwards Cancel button clicks to the dialog's cancelButton_actionPerformed, which closes it
 * without writing anything back.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThresholdValueEditDialog_cancelButton_actionAdapter implements ActionListener {
    ThresholdValueEditDialog adaptee;

    ThresholdValueEditDialog_cancelButton_actionAdapter(ThresholdValueEditDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelButton_actionPerformed(e);
    }
}
