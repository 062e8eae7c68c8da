package com.torvelia.eservices.xml.policyeditor;

import java.awt.Component;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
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

  /** Windows already open when this answerer began, left alone. */
  private final List before = Arrays.asList(Window.getWindows());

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

  /**
   * Waits for the answer, handling the events meanwhile when called on the event thread; false
   * when no such window showed within ten seconds.
   */
  public boolean answered() throws Exception {
    final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    new Thread() {
      public void run() {
        try {
          DialogAnswerer.this.join(10000);
          while (!loop.exit()) {
            Thread.sleep(10);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
    loop.enter();
    return answered;
  }

  /** Handles the events queued so far, e.g. the invokeLater work of a text field's listener. */
  public static void flush() {
    final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        loop.exit();
      }
    });
    loop.enter();
  }

  public void run() {
    long end = System.currentTimeMillis() + 10000;
    try {
      while (!answered && System.currentTimeMillis() < end) {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length && !answered; i++) {
          final Component c = windows[i].isVisible() && !before.contains(windows[i])
              ? find(windows[i]) : null;
          if (c != null) {
            // lets the window finish showing: an option pane resets its value when shown
            Thread.sleep(100);
            try {
              SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                  answer(c);
                }
              });
              answered = true;
            } catch (InvocationTargetException e) {
              // a failed answer closes the window, so the test goes on and fails
              e.printStackTrace();
              windows[i].dispose();
              return;
            }
          }
        }
        Thread.sleep(50);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * The component, or the first one inside it, of the given kind (any when null) and with the
   * given name or button text (any when null), e.g. the button of a key in a button panel.
   */
  public static Component find(Component c, Class kind, String name) {
    if ((kind == null || kind.isInstance(c)) && (name == null || name.equals(c.getName())
        || c instanceof AbstractButton && name.equals(((AbstractButton) c).getText()))) {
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
