/*
 * Forwards OK button clicks to okButton_actionPerformed, so an overriding subclass such as
 * MapEditSelectionDialog also runs its own handling.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapSelectionDialog_okButton_actionAdapter
        implements ActionListener
{
    MapSelectionDialog adaptee;

    MapSelectionDialog_okButton_actionAdapter(MapSelectionDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.okButton_actionPerformed(e);
    }
}
