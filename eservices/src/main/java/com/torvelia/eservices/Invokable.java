/*
 * Runs execute on the Swing event thread through invokeLater, or directly through run, and prints
 * any exception instead of passing it on.
 */
package com.torvelia.eservices;

import javax.swing.SwingUtilities;

public abstract class Invokable implements Runnable{
	public final void run() {
		try {
			execute();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void invokeLater() {
		SwingUtilities.invokeLater(this);
	}

	protected abstract void execute();
}
