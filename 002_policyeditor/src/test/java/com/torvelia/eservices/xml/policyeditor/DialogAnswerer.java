package com.torvelia.eservices.xml.policyeditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Plays the user for the tests: a background thread waits for the next showing window that holds
 * a component of the given kind and answers it on the event thread.
 */
public class DialogAnswerer extends Thread {
  private final Class kind;
  private final Object answer;
  private volatile boolean answered;

  private DialogAnswerer(Class kind, Object answer) {
    this.kind = kind;
    this.answer = answer;
    setDaemon(true);
    start();
  }

  /** Approves the next file chooser with the file, or cancels it when file is null. */
  public static DialogAnswerer chooser(File file) {
    return new DialogAnswerer(JFileChooser.class, file);
  }

  /** Closes the next option pane with the value, e.g. JOptionPane.YES_OPTION or OK_OPTION. */
  public static DialogAnswerer option(int value) {
    return new DialogAnswerer(JOptionPane.class, new Integer(value));
  }

  public boolean answered() throws InterruptedException {
    join(10000);
    return answered;
  }

  public void run() {
    long end = System.currentTimeMillis() + 10000;
    try {
      while (!answered && System.currentTimeMillis() < end) {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length && !answered; i++) {
          final Component c = windows[i].isShowing() ? find(windows[i]) : null;
          if (c != null) {
            SwingUtilities.invokeAndWait(new Runnable() {
              public void run() {
                press(c);
              }
            });
            answered = true;
          }
        }
        Thread.sleep(50);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void press(Component c) {
    if (c instanceof JFileChooser) {
      JFileChooser chooser = (JFileChooser) c;
      if (answer == null) {
        chooser.cancelSelection();
      } else {
        chooser.setSelectedFile((File) answer);
        chooser.approveSelection();
      }
    } else {
      ((JOptionPane) c).setValue(answer);
    }
  }

  Component find(Component c) {
    if (kind.isInstance(c)) {
      return c;
    }
    if (c instanceof Container) {
      Component[] kids = ((Container) c).getComponents();
      for (int i = 0; i < kids.length; i++) {
        Component found = find(kids[i]);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
