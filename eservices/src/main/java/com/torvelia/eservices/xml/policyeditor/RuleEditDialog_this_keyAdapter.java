/*
 * Passes key presses on the dialog to its keyPressed method, where Escape cancels the dialog.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RuleEditDialog_this_keyAdapter extends KeyAdapter {
    RuleEditDialog adaptee;

    RuleEditDialog_this_keyAdapter(RuleEditDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.keyPressed(e);
    }
}
