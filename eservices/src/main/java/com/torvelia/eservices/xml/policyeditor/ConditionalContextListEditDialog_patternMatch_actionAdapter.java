/*
 * Passes each action event from the component it is registered on to
 * ConditionalContextListEditDialog.patternMatch_actionPerformed, holding only a reference to that
 * dialog.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalContextListEditDialog_patternMatch_actionAdapter implements ActionListener {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_patternMatch_actionAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.patternMatch_actionPerformed(e);
  }
}
