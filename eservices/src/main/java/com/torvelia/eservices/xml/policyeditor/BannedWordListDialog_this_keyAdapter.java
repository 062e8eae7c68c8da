/*
 * Passes key presses on the dialog to its keyPressed handler, which acts only on Escape.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BannedWordListDialog_this_keyAdapter extends KeyAdapter {
    BannedWordListDialog adaptee;

    BannedWordListDialog_this_keyAdapter(BannedWordListDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
        adaptee.keyPressed(e);
    }
}
