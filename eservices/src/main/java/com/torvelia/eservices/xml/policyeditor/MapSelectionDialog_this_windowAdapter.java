/*
 * Forwards the window-closing event to the dialog, which disposes itself without touching the
 * selected key.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MapSelectionDialog_this_windowAdapter
        extends WindowAdapter
{
    MapSelectionDialog adaptee;

    MapSelectionDialog_this_windowAdapter(MapSelectionDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e)
    {
        adaptee.this_windowClosing(e);
    }
}
