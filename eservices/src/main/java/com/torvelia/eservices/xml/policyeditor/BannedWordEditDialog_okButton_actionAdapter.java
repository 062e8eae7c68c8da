/*
 * Forwards OK button clicks to okButton_actionPerformed; because that method is package-private,
 * the override in BannedWordAddDialog is the one called for that subclass.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordEditDialog_okButton_actionAdapter implements ActionListener
{
   BannedWordEditDialog adaptee;

   BannedWordEditDialog_okButton_actionAdapter( BannedWordEditDialog adaptee )
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed( ActionEvent e )
   {
      adaptee.okButton_actionPerformed( e );
   }
}
