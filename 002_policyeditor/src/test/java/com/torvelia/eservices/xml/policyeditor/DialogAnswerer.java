package com.torvelia.eservices.xml.policyeditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Plays the user for the tests: a background thread waits for the next showing window that is or
 * holds a component of the given kind, and answers it on the event thread.
 */
public abstract class DialogAnswerer extends Thread {
  private final Class kind;
  private volatile boolean answered;

  public DialogAnswerer(Class kind) {
    this.kind = kind;
    setDaemon(true);
  }

  /** Called on the event thread with the component found. */
  protected abstract void answer(Component found);

  public DialogAnswerer begin() {
    start();
    return this;
  }

  /** Approves the next file chooser with the file, or cancels it when file is null. */
  public static DialogAnswerer chooser(final File file) {
    return new DialogAnswerer(JFileChooser.class) {
      protected void answer(Component found) {
        JFileChooser chooser = (JFileChooser) found;
        if (file == null) {
          chooser.cancelSelection();
        } else {
          chooser.setSelectedFile(file);
          chooser.approveSelection();
        }
      }
    }.begin();
  }

  /** Closes the next option pane with the value, e.g. JOptionPane.YES_OPTION or OK_OPTION. */
  public static DialogAnswerer option(final int value) {
    return new DialogAnswerer(JOptionPane.class) {
      protected void answer(Component found) {
        ((JOptionPane) found).setValue(new Integer(value));
      }
    }.begin();
  }

  /** Waits for the answer; false when no such window showed within ten seconds. */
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
          final Component c = windows[i].isVisible() ? find(windows[i]) : null;
          if (c != null) {
            SwingUtilities.invokeAndWait(new Runnable() {
              public void run() {
                answer(c);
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

  /**
   * The component, or the first one inside it, of the given kind (any when null) and with the
   * given name (any when null), e.g. the button of a key in a button panel.
   */
  public static Component find(Component c, Class kind, String name) {
    if ((kind == null || kind.isInstance(c)) && (name == null || name.equals(c.getName()))) {
      return c;
    }
    if (c instanceof Container) {
      Component[] kids = ((Container) c).getComponents();
      for (int i = 0; i < kids.length; i++) {
        Component found = find(kids[i], kind, name);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  Component find(Component c) {
    return find(c, kind, null);
  }
}
