package com.torvelia.eservices.xml.policyeditor;

import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Runs each test, with its @Before and @After, on the event thread, as the program runs its
 * handlers; the DialogAnswerers answer the dialogs that the test opens there.
 */
public class OnEventThread implements TestRule {
  public Statement apply(final Statement base, Description description) {
    return new Statement() {
      public void evaluate() throws Throwable {
        final Throwable[] thrown = new Throwable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            try {
              base.evaluate();
            } catch (Throwable t) {
              thrown[0] = t;
            }
          }
        });
        if (thrown[0] != null) {
          throw thrown[0];
        }
      }
    };
  }
}
