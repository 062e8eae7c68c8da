package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window's closing so the close control cancels the dialog.
 */
class RuleEditDialog_this_windowAdapter extends WindowAdapter {
    RuleEditDialog adaptee;

    RuleEditDialog_this_windowAdapter(RuleEditDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
