/*
 * Forwards OK clicks to the dialog's handler; dispatch is dynamic, so BannedWordListAddDialog runs
 * its own override.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordListDialog_oKButton_actionAdapter implements ActionListener {
    BannedWordListDialog adaptee;

    BannedWordListDialog_oKButton_actionAdapter(BannedWordListDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.oKButton_actionPerformed(e);
    }
}
