/*
 * Forwards clicks on the Cancel button to the dialog's cancelButton_actionPerformed, which
 * disposes the dialog and records a cancel.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RuleEditDialog_cancelButton_actionAdapter implements ActionListener {
    RuleEditDialog adaptee;

    RuleEditDialog_cancelButton_actionAdapter(RuleEditDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelButton_actionPerformed(e);
    }
}
