/*
 * Vertical column of four add buttons: match, logical, nearness and threshold. Each click goes
 * through its adapter to a package-private handler, then to a fire method that notifies that
 * button's own listener list. Listener lists are copy-on-write: add and remove are synchronized
 * and swap in a cloned Vector, so firing walks a snapshot without locking. Every button starts
 * disabled; refreshButtons enables them from a tree node.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AdvancedAddButtonPanel extends JPanel {
	JButton matchButton = new JButton();
	JButton logicalButton = new JButton();
	JButton nearnessButton = new JButton();
	JButton thresholdButton = new JButton();
	BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
	
	public AdvancedAddButtonPanel() {
		super();
		try {
			// An exception during layout setup is printed, not rethrown, so the panel may be left
			// partly built.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		this.setLayout(boxLayout);
		matchButton.setEnabled(false);
		matchButton.setAlignmentX((float) 0.5);
		matchButton.setMaximumSize(new Dimension(100, 27));
		matchButton.setMinimumSize(new Dimension(100, 27));
		matchButton.setPreferredSize(new Dimension(100, 27));
		matchButton.setText("Matching");
		matchButton.addActionListener(new AdvancedAddButtonPanel_matchButton_actionAdapter(this));
		logicalButton.setEnabled(false);
		logicalButton.setAlignmentX((float) 0.5);
		logicalButton.setMaximumSize(new Dimension(100, 27));
		logicalButton.setMinimumSize(new Dimension(100, 27));
		logicalButton.setPreferredSize(new Dimension(100, 27));
		logicalButton.setText("Logical");
		logicalButton.addActionListener(new AdvancedAddButtonPanel_logicalButton_actionAdapter(this));
		nearnessButton.setEnabled(false);
		nearnessButton.setAlignmentX((float) 0.5);
		nearnessButton.setMaximumSize(new Dimension(100, 27));
		nearnessButton.setMinimumSize(new Dimension(100, 27));
		nearnessButton.setPreferredSize(new Dimension(100, 27));
		nearnessButton.setText("Context");
		nearnessButton.addActionListener(new AdvancedAddButtonPanel_nearnessButton_actionAdapter(this));
		thresholdButton.setEnabled(false);
		thresholdButton.setAlignmentX((float) 0.5);
		thresholdButton.setMaximumSize(new Dimension(100, 27));
		thresholdButton.setMinimumSize(new Dimension(100, 27));
		thresholdButton.setPreferredSize(new Dimension(100, 27));
		thresholdButton.setText("Threshold");
		thresholdButton.addActionListener(new AdvancedAddButtonPanel_thresholdButton_actionAdapter(this));
		// Slightly wider than the 100-pixel buttons, so they fit with a margin.
		this.setMinimumSize(new Dimension(110, 200));
		this.add(matchButton, null);
		this.add(logicalButton, null);
		this.add(nearnessButton, null);
		this.add(thresholdButton, null);
	}
	
	public void add(JButton button) {
		// Extra buttons get only a preferred size and start disabled; refreshButtons never changes
		// them, so callers must enable them.
		button.setPreferredSize(new Dimension(100, 27));
		button.setEnabled(false);
		button.setAlignmentX((float) 0.5);
		super.add(button, null);
	}
	
	/**
	 * remove a Nearness ActionListener from this panel
	 */
	
	public synchronized void removeNearnessActionListener(ActionListener l) {
		// Removing a listener that is absent, or removing before any add, leaves the list as it
		// is.
		if (nearnessActionListeners != null && nearnessActionListeners.contains(l)) {
			Vector v = (Vector) nearnessActionListeners.clone();
			v.removeElement(l);
			nearnessActionListeners = v;
		}
	}
	
	/**
	 * add a Nearness ActionListener to this panel
	 */
	
	public synchronized void addNearnessActionListener(ActionListener l) {
		// Adding an existing listener is ignored, so each listener is called at most once per
		// event. The new Vector starts with room for two.
		Vector v = nearnessActionListeners == null ? new Vector(2) : (Vector) nearnessActionListeners.clone();
		if (!v.contains(l)) {
			
			v.addElement(l);
			nearnessActionListeners = v;
		}
	}
	
	protected void fireNearnessActionEvent(ActionEvent e) {
		if (nearnessActionListeners != null) {
			// Reads the field once, so a listener added or removed during this loop takes effect
			// only from the next event.
			Vector listeners = nearnessActionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}
	
	/**
	 * remove a Match ActionListener from this panel
	 */
	
	public synchronized void removeMatchActionListener(ActionListener l) {
		if (matchActionListeners != null && matchActionListeners.contains(l)) {
			Vector v = (Vector) matchActionListeners.clone();
			v.removeElement(l);
			matchActionListeners = v;
		}
	}
	
	/**
	 * add a Match ActionListener to this panel
	 */
	
	public synchronized void addMatchActionListener(ActionListener l) {
		// Same copy-on-write rule as the nearness list; duplicates are ignored.
		Vector v = matchActionListeners == null ? new Vector(2) : (Vector) matchActionListeners.clone();
		if (!v.contains(l)) {
			
			v.addElement(l);
			matchActionListeners = v;
		}
	}
	
	protected void fireMatchActionEvent(ActionEvent e) {
		if (matchActionListeners != null) {
			// Iterates a snapshot, as with nearness listeners.
			Vector listeners = matchActionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}
	
	/**
	 * remove a Logical ActionListener from this panel
	 */
	
	public synchronized void removeLogicalActionListener(ActionListener l) {
		if (logicalActionListeners != null && logicalActionListeners.contains(l)) {
			Vector v = (Vector) logicalActionListeners.clone();
			v.removeElement(l);
			logicalActionListeners = v;
		}
	}
	
	/**
	 * add a Logical ActionListener to this panel
	 */
	
	public synchronized void addLogicalActionListener(ActionListener l) {
		// Same copy-on-write rule as the other lists.
		Vector v = logicalActionListeners == null ? new Vector(2) : (Vector) logicalActionListeners.clone();
		if (!v.contains(l)) {
			
			v.addElement(l);
			logicalActionListeners = v;
		}
	}
	
	protected void fireLogicalActionEvent(ActionEvent e) {
		if (logicalActionListeners != null) {
			Vector listeners = logicalActionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}
	
	/**
	 * remove a Threshold ActionListener from this panel
	 */
	
	public synchronized void removeThresholdActionListener(ActionListener l) {
		if (thresholdActionListeners != null && thresholdActionListeners.contains(l)) {
			Vector v = (Vector) thresholdActionListeners.clone();
			v.removeElement(l);
			thresholdActionListeners = v;
		}
	}
	
	/**
	 * add a Threshold ActionListener to this panel
	 */
	
	public synchronized void addThresholdActionListener(ActionListener l) {
		// Same copy-on-write rule as the other lists.
		Vector v = thresholdActionListeners == null ? new Vector(2) : (Vector) thresholdActionListeners.clone();
		if (!v.contains(l)) {
			
			v.addElement(l);
			thresholdActionListeners = v;
		}
	}
	
	protected void thresholdMatchActionEvent(ActionEvent e) {
		// Notifies the match listeners, the same list fireMatchActionEvent uses.
		if (matchActionListeners != null) {
			Vector listeners = matchActionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}
	
	protected void fireThresholdActionEvent(ActionEvent e) {
		if (thresholdActionListeners != null) {
			// Iterates a snapshot of the threshold list only.
			Vector listeners = thresholdActionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}
	
	void matchButton_actionPerformed(ActionEvent e) {
		fireMatchActionEvent(e);
	}
	
	void logicalButton_actionPerformed(ActionEvent e) {
		fireLogicalActionEvent(e);
	}
	
	void nearnessButton_actionPerformed(ActionEvent e) {
		fireNearnessActionEvent(e);
	}
	
	void thresholdButton_actionPerformed(ActionEvent e) {
		fireThresholdActionEvent(e);
	}
	
	public void setEnabled(boolean enabled) {
		// Disabling turns all four buttons off. Enabling does not turn them back on; they stay off
		// until refreshButtons receives a node.
		super.setEnabled(enabled);
		if (!enabled) {
			refreshButtons(null);
		}
	}
	
	/**
	 * Enables each add button according to what the given node allows;
	 * all buttons are disabled when there is no node or the panel is disabled.
	 */
	void refreshButtons(IMutableTreeDOMNode node) {
		try {
			// Uses the panel's own enabled flag, so a disabled panel keeps all four buttons off.
			if (node != null && super.isEnabled()) {
				nearnessButton.setEnabled(node.canMakeNew(INodeCategory.ADD_NEARNESS));
				matchButton.setEnabled(node.canMakeNew(INodeCategory.ADD_MATCH));
				thresholdButton.setEnabled(node.canMakeNew(INodeCategory.ADD_THRESHOLD));
				logicalButton.setEnabled(node.canMakeNew(INodeCategory.ADD_LOGICAL));
			} else {
				nearnessButton.setEnabled(false);
				matchButton.setEnabled(false);
				thresholdButton.setEnabled(false);
				logicalButton.setEnabled(false);
			}
		} catch (Exception ex) {
			// An exception from canMakeNew is printed and swallowed, and buttons set before it
			// keep their new state.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Transient, so these lists are null after deserialisation. The fire methods treat null as no
	 * listeners, and the add methods start a new list.
	 */
	private transient Vector nearnessActionListeners;
	private transient Vector matchActionListeners;
	private transient Vector logicalActionListeners;
	private transient Vector thresholdActionListeners;
	
}
