/*
 * Passes each action event from the button it is registered on to
 * ConditionalContextListEditDialog.addButton_actionPerformed, holding only a reference to that
 * dialog.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalContextListEditDialog_addButton_actionAdapter implements ActionListener {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_addButton_actionAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addButton_actionPerformed(e);
  }
}
