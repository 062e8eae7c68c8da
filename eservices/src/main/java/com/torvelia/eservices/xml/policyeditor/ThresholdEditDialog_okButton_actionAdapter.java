/*
 * Forwards each OK click to okButton_actionPerformed, dispatched dynamically so that the add
 * dialogs' overrides attach their new element first.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThresholdEditDialog_okButton_actionAdapter implements ActionListener {
   ThresholdEditDialog adaptee;

   ThresholdEditDialog_okButton_actionAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.okButton_actionPerformed(e);
   }
}
