/*
 * Forwards Cancel clicks to the dialog's package-private handler, which closes through
 * cancelDialog; the target dialog is fixed at construction.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordListDialog_cancelButton_actionAdapter implements ActionListener {
    BannedWordListDialog adaptee;

    BannedWordListDialog_cancelButton_actionAdapter(BannedWordListDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cancelButton_actionPerformed(e);
    }
}
