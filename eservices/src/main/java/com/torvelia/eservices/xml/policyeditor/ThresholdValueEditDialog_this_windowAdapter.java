/*
 * Forwards the window-closing event to the dialog's this_windowClosing, which disposes it without
 * saving.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ThresholdValueEditDialog_this_windowAdapter extends WindowAdapter {
    ThresholdValueEditDialog adaptee;

    ThresholdValueEditDialog_this_windowAdapter(ThresholdValueEditDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
