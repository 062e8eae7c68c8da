/*
 * Sends window closing to this_windowClosing, which cancels the dialog; other window events keep
 * WindowAdapter's empty defaults.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BannedWordListDialog_this_windowAdapter extends WindowAdapter {
    BannedWordListDialog adaptee;

    BannedWordListDialog_this_windowAdapter(BannedWordListDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
