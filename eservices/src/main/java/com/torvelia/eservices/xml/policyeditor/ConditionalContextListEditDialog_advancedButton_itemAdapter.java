/*
 * Passes each item state change from the component it is registered on to
 * ConditionalContextListEditDialog.advancedButton_itemStateChanged, holding only a reference to
 * that dialog.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConditionalContextListEditDialog_advancedButton_itemAdapter implements ItemListener {
  ConditionalContextListEditDialog adaptee;

  ConditionalContextListEditDialog_advancedButton_itemAdapter(ConditionalContextListEditDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.advancedButton_itemStateChanged(e);
  }
}
