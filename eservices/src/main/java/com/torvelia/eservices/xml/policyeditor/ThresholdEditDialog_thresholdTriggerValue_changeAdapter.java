/*
 * Copies the slider's value into the limit text field. stateChanged defers the work to the
 * inherited invokeLater, and execute skips updates while the slider is still being dragged.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.Invokable;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ThresholdEditDialog_thresholdTriggerValue_changeAdapter extends Invokable implements ChangeListener {
   ThresholdEditDialog adaptee;

   ThresholdEditDialog_thresholdTriggerValue_changeAdapter(ThresholdEditDialog adaptee) {
      this.adaptee = adaptee;
   }

   protected void execute() {
      synchronized (adaptee) {
         if (!adaptee.thresholdTriggerValue.getValueIsAdjusting()) {
            // This lock is the same one ThresholdLimitAdapter takes. The text change re-enters
            // that adapter, which finds the slider already at this value and stops there.
            adaptee.thresholdTriggerField.setText(Integer.toString(adaptee.thresholdTriggerValue.getValue()));
         }
      }
   }

   public void stateChanged(ChangeEvent e) {
      invokeLater();

   }
}
