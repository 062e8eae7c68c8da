/*
 * Parses the limit text field and moves the slider to match, clamping the value into 1 to 100.
 * Inserts and removals defer the work to the inherited invokeLater, and attribute-only changes are
 * ignored.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.Invokable;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// keeps the slider in step with the limit typed into the text field
class ThresholdLimitAdapter extends Invokable implements DocumentListener {
   ThresholdEditDialog adaptee;

   ThresholdLimitAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   protected void execute() {
      // don't let the text and the slider update simultaneously
      synchronized (adaptee) {
         String text = adaptee.thresholdTriggerField.getText();
         try {
            int val = Integer.parseInt(text);
            // Acting only when the value differs stops the slider's own write-back into the field
            // from looping. For example, typing 250 sets the slider to 100, which then shows "100"
            // in the field, while 0 or -5 gives 1.
            if (adaptee.thresholdTriggerValue.getValue() != val) {
               if (val > 100)
                  val = 100;
               if (val > adaptee.thresholdTriggerValue.getMaximum())
                  adaptee.thresholdTriggerValue.setMaximum(val);
               if(val < 1)
                  val = 1;
               adaptee.thresholdTriggerValue.setValue(val);
            }
         } catch (NumberFormatException x) {
         } // ignore
         catch (Exception x) {
            x.printStackTrace();
         }
      }
   }

   public void insertUpdate(DocumentEvent e) {
      invokeLater();
   }

   public void removeUpdate(DocumentEvent e) {
      invokeLater();
   }

   public void changedUpdate(DocumentEvent e) {
   }
}
