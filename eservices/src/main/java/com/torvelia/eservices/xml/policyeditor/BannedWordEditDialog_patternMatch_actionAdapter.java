/*
 * Relays clicks on the pattern check box so the dialog enables or disables its word-boundary boxes
 * through refreshCheckBoxes.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BannedWordEditDialog_patternMatch_actionAdapter implements ActionListener
{
   BannedWordEditDialog adaptee;

   BannedWordEditDialog_patternMatch_actionAdapter( BannedWordEditDialog adaptee )
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed( ActionEvent e )
   {
      adaptee.patternMatch_actionPerformed( e );
   }
}
