/*
 * Keeps a window in front while it is shown by pulling it back to the front each time it is
 * deactivated, as long as pushing is on. Opening, activating and deiconifying turn pushing on.
 * Iconifying and closing turn it off, and once the window is closed the listener also removes
 * itself from that window.
 */
package com.torvelia.eservices;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DialogModalListener implements WindowListener {
    private boolean pushToFront = true;
	private boolean inProcess = false;

    public void windowDeactivated(WindowEvent e) {
      try {
        // The inProcess flag stops a nested call made on the same thread while toFront runs from
        // calling toFront again.
        if (isPushToFront() && (!inProcess)) {
          inProcess = true;
          e.getWindow().toFront();
          inProcess = false;
        }
      }
      catch (Exception ex) {}
    } // windowDeactivated

    public void setPushToFront(boolean p) {
      pushToFront = p;
    }

    public boolean isPushToFront() {
        return pushToFront;
    }

    public void windowDeiconified(WindowEvent e) {pushToFront = true;}
    public void windowOpened(WindowEvent e) {pushToFront = true;}
    public void windowClosing(WindowEvent e) {pushToFront = false;}

    public void windowClosed(WindowEvent e) {
        e.getWindow().removeWindowListener(this);
        pushToFront = false;
    }

     public void windowIconified(WindowEvent e) {pushToFront = false;}
	 public void windowActivated(WindowEvent e) {pushToFront = true;}
}
