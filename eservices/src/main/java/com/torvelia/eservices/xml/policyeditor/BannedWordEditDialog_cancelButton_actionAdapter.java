/*
 * Forwards Cancel button clicks to the dialog's package-private cancelButton_actionPerformed,
 * which closes it through cancelDialog; jbInit registers one instance on the button.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordEditDialog_cancelButton_actionAdapter implements ActionListener
{
   BannedWordEditDialog adaptee;

   BannedWordEditDialog_cancelButton_actionAdapter( BannedWordEditDialog adaptee )
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed( ActionEvent e )
   {
      adaptee.cancelButton_actionPerformed( e );
   }
}
