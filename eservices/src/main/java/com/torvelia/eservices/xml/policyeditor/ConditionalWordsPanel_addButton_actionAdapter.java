/*
 * Passes each action event from the button it is registered on to
 * ConditionalWordsPanel.addButton_actionPerformed, holding only a reference to that panel.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalWordsPanel_addButton_actionAdapter implements ActionListener {
  ConditionalWordsPanel adaptee;

  ConditionalWordsPanel_addButton_actionAdapter(ConditionalWordsPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addButton_actionPerformed(e);
  }
}
