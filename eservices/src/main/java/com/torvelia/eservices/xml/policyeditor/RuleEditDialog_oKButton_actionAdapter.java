/*
 * Forwards clicks on the OK button to oKButton_actionPerformed, which verifies the input and, if
 * accepted, rewrites the rule and closes.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RuleEditDialog_oKButton_actionAdapter implements ActionListener {
    RuleEditDialog adaptee;

    RuleEditDialog_oKButton_actionAdapter(RuleEditDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.oKButton_actionPerformed(e);
    }
}
