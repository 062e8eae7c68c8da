/*
 * Forwards the Add button's action events to the panel's add handler; jbInit registers it on that
 * button.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordsPanel_addButton_actionAdapter implements ActionListener
{
    BannedWordsPanel adaptee;

    BannedWordsPanel_addButton_actionAdapter(BannedWordsPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.addButton_actionPerformed(e);
    }
}
