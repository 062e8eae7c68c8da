/*
 * Routes the window-closing event of a ThresholdEditDialog to this_windowClosing, which disposes
 * the dialog just as Cancel does.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ThresholdEditDialog_this_windowAdapter extends WindowAdapter {
   ThresholdEditDialog adaptee;

   ThresholdEditDialog_this_windowAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
   }
}
