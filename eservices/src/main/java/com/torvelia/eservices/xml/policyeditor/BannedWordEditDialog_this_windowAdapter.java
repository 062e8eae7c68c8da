/*
 * Routes the window-closing event to this_windowClosing, which disposes the dialog without calling
 * cancelDialog.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BannedWordEditDialog_this_windowAdapter extends WindowAdapter
{
   BannedWordEditDialog adaptee;

   BannedWordEditDialog_this_windowAdapter( BannedWordEditDialog adaptee )
   {
      this.adaptee = adaptee;
   }

   public void windowClosing( WindowEvent e )
   {
      adaptee.this_windowClosing( e );
   }
}
