/*
 * Adapts the Remove button's ActionListener callback to
 * ThresholdEditDialog.removeButton_actionPerformed, keeping the dialog it was built with and
 * passing each event on unchanged.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Remove button clicks to the dialog's handler.
 */
class ThresholdEditDialog_removeButton_actionAdapter implements ActionListener {
   ThresholdEditDialog adaptee;

   ThresholdEditDialog_removeButton_actionAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.removeButton_actionPerformed(e);
   }
}
