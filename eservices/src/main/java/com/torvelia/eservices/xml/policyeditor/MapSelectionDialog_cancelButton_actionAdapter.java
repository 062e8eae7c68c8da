/*
 * Forwards Cancel button clicks to the dialog's package-private cancel handler, which clears the
 * selected key and disposes the dialog.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapSelectionDialog_cancelButton_actionAdapter
        implements ActionListener
{
    MapSelectionDialog adaptee;

    MapSelectionDialog_cancelButton_actionAdapter(MapSelectionDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cancelButton_actionPerformed(e);
    }
}
