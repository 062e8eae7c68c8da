/*
 * Forwards each Add button click on a ThresholdEditDialog to addButton_actionPerformed, which
 * opens the modal dialog for a new threshold value.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThresholdEditDialog_addButton_actionAdapter implements ActionListener {
   ThresholdEditDialog adaptee;

   ThresholdEditDialog_addButton_actionAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.addButton_actionPerformed(e);
   }
}
