/*
 * Passes key presses to the dialog's keyPressed handler; typed and released keys keep KeyAdapter's
 * empty defaults.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConditionalContextListEditDialog_this_keyAdapter extends KeyAdapter {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_this_keyAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.keyPressed(e);
  }
}
