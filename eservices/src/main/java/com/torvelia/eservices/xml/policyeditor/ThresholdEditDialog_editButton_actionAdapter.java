/*
 * Forwards each Edit button click to editButton_actionPerformed, which opens the value dialog on
 * the selected table row, if there is one.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThresholdEditDialog_editButton_actionAdapter implements ActionListener {
   ThresholdEditDialog adaptee;

   ThresholdEditDialog_editButton_actionAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.editButton_actionPerformed(e);
   }
}
