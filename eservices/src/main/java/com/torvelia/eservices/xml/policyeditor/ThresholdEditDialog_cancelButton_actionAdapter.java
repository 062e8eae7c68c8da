/*
 * Forwards each Cancel button click to cancelButton_actionPerformed, which disposes the dialog
 * without writing the name or limit back.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThresholdEditDialog_cancelButton_actionAdapter implements ActionListener {
   ThresholdEditDialog adaptee;

   ThresholdEditDialog_cancelButton_actionAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.cancelButton_actionPerformed(e);
   }
}
