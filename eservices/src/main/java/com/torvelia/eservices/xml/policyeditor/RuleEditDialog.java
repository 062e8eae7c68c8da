/*
 * A dialog for editing one rule element in a DOM tree: its name attribute, its action children
 * (attribute "value") and its applies children (attribute "section"). jbInit fills two
 * MultiButtonPanels with button groups taken from the ApplyActionRes bundle object
 * "APPLIES_ACTION_DATA". setRuleNode must be called before OK, since it loads the element into the
 * name field and the panels and stores it for later. On OK, verifySettings checks the input, the
 * old action and applies children are removed, new ones are built from the selected items, the
 * name is written and the dialog is disposed. didCancel stays true unless that OK path completes.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.DialogModalListener;
import com.torvelia.eservices.IRuleDataReader;
import com.torvelia.eservices.MultiButtonPanel;
import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.tree.ActionNode;
import com.torvelia.eservices.xml.tree.AppliesNode;
import com.torvelia.eservices.xml.tree.MutableTreeDOMNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Element;

public class RuleEditDialog extends JDialog implements KeyField {
	/**
	 * Loaded for the default locale when the field is set; setLocale2 replaces it with the bundle
	 * for the requested locale before jbInit reads any text.
	 */
	ResourceBundle res = ResourceBundle
			.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

	ResourceBundle panelRes = ResourceBundle
			.getBundle("com.torvelia.eservices.xml.policyeditor.ApplyActionRes");


	JPanel panel1 = new JPanel();
	JPanel ruleNamePanel = new JPanel();
	JPanel actionAppliesPanel = new JPanel();
	JPanel bottomPanel = new JPanel();

	JLabel ruleNameLabel = new JLabel();

	JTextField ruleNameField = new JTextField();

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridLayout gridLayout1 = new GridLayout();
	JButton oKButton = new JButton();
	JButton cancelButton = new JButton();

	/**
	 * Set to true in jbInit and in cancelDialog, and to false only after OK passes verifySettings,
	 * so callers read the outcome through DidCancel after the dialog closes.
	 */
	boolean didCancel;

	/**
	 * Null until setRuleNode runs, and every OK-path method dereferences it.
	 */
	private org.w3c.dom.Element ruleNode;
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	MultiButtonPanel actionsButtonPanel = new MultiButtonPanel();
	MultiButtonPanel appliesButtonPanel = new MultiButtonPanel();

	private transient Vector actionListeners;


	/**
	 * Added as a window listener in jbInit; verifySettings removes it while its error boxes are
	 * open and adds it back afterwards.
	 */
	DialogModalListener pusher = new DialogModalListener();

	/**
	 * Constructor that takes language info
	 * 
	 * @param l
	 *            java.util.Locale
	 */
	public RuleEditDialog(Locale l) {
		// The owner is null, the title is empty and the dialog is modal; the title can only be set
		// after the call, because this(...) must be the first statement.
		this(l, null, "", true);
		super.setTitle(res.getString("Edit_Rule"));
	}

	public RuleEditDialog(Locale l, Frame owner, String title, boolean b) {
		// The boolean is JDialog's modal flag.
		super(owner, title, b);
		try {
			// The locale and bundles are set before jbInit so that the labels and button texts
			// come from the right language.
			setLocale2(l);
			jbInit();
			// pack must run before centreDialog, because centring uses the size that pack
			// computes.
			pack();
			centreDialog();

		} catch (Exception ex) {
			// An exception during setup is only printed, so the dialog can still be shown half
			// built.
			ex.printStackTrace();
		}
	}

	protected void setNames() {
		ruleNameLabel.setText(res.getString("Rule_name"));
	}

	public boolean DidCancel() {
		return didCancel;
	}

	/**
	 * Component initialization
	 * 
	 * @throws Exception
	 *             java.lang.Exception
	 */
	void jbInit() throws Exception {
		// If the bundle has no such key or its object is not an IRuleDataReader, an exception is
		// thrown here and the constructor prints it.
		IRuleDataReader ruleData = (IRuleDataReader) panelRes.getObject("APPLIES_ACTION_DATA");

		panel1.setLayout(gridBagLayout2);
		ruleNameLabel.setMinimumSize(new Dimension(25, 10));
		ruleNameLabel.setPreferredSize(new Dimension(25, 20));
		ruleNameLabel.setLabelFor(ruleNameField);
		ruleNamePanel.setLayout(gridBagLayout1);
		actionAppliesPanel.setBorder(BorderFactory.createEtchedBorder());
		actionAppliesPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, 250));
		actionAppliesPanel.setMinimumSize(new Dimension(280, 160));
		actionAppliesPanel.setOpaque(false);
		actionAppliesPanel.setPreferredSize(new Dimension(500, 200));
		actionAppliesPanel.setLayout(gridLayout1);
		oKButton.setMaximumSize(new Dimension(110, 27));
		oKButton.setMinimumSize(new Dimension(60, 27));
		oKButton.setPreferredSize(new Dimension(80, 27));
		oKButton.setMargin(new Insets(2, 0, 2, 0));
		oKButton.setText(res.getString("OK"));
		oKButton
				.addActionListener(new RuleEditDialog_oKButton_actionAdapter(this));
		cancelButton.setMaximumSize(new Dimension(110, 27));
		cancelButton.setMinimumSize(new Dimension(60, 27));
		cancelButton.setPreferredSize(new Dimension(80, 27));
		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		cancelButton.setText(res.getString("Cancel"));
		cancelButton
				.addActionListener(new RuleEditDialog_cancelButton_actionAdapter(
						this));
		addWindowListener(pusher);
		addKeyListener(new RuleEditDialog_this_keyAdapter(this));
		addWindowListener(new RuleEditDialog_this_windowAdapter(this));
		appliesButtonPanel.setBorder(BorderFactory.createEtchedBorder());
		actionsButtonPanel.setBorder(BorderFactory.createEtchedBorder());

		getContentPane().add(panel1, BorderLayout.CENTER);
		// Pressing Enter in the dialog fires OK.
		getRootPane().setDefaultButton(oKButton);

		// A dialog closed by any route other than a verified OK reports a cancel.
		didCancel = true;
		
		appliesButtonPanel.setButtonDefinitions(ruleData.getAppliesButtonGroups());
		appliesButtonPanel.setInteractions(ruleData);
		
		actionsButtonPanel.setButtonDefinitions(ruleData.getActionButtonGroups());
		actionsButtonPanel.setInteractions(ruleData);
		
		appliesButtonPanel.associate(actionsButtonPanel);

		panel1.add(ruleNamePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		ruleNamePanel.add(ruleNameLabel, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the field takes the rest of row 1
		// under the label, and its weightx of 1.0 lets it stretch.
		ruleNamePanel.add(ruleNameField, new GridBagConstraints(0, 1, 0, 1,
				1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// This is the only cell with weighty 1.0, so extra height goes to the applies and actions
		// panels.
		panel1.add(actionAppliesPanel, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		actionAppliesPanel.add(appliesButtonPanel, null);
		actionAppliesPanel.add(actionsButtonPanel, null);
		panel1.add(bottomPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		bottomPanel.add(oKButton, null);
		bottomPanel.add(cancelButton, null);

	}

	public void centreDialog() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Example: a 1920x1080 screen and a 500x300 dialog give x=710 and y=390; a dialog larger
		// than the screen gets a negative offset.
		int x = (screenSize.width - frameSize.width) / 2;
		int y = (screenSize.height - frameSize.height) / 2;
		this.setLocation(x, y);

	}

	/**
	 * Final so that subclasses cannot change how the edited element is stored.
	 */
	protected final void assignRuleNode(Element rNode) {
		ruleNode = rNode;
	}
	
	public void setRuleNode(Element rNode) {

		// DOM getAttribute returns an empty string when the attribute is absent, so the field is
		// blank in that case.
		ruleNameField.setText(rNode.getAttribute("name"));

		// The null checks in setActions and setApplies allow get to return null when the rule has
		// no children of that name.
		FlatChildNodes kids = new FlatChildNodes(rNode);

		setActions(kids.get(NodeName.ACTION));
		setApplies(kids.get(NodeName.APPLIES));

		// The element is stored only after the panels are loaded, so an exception above leaves the
		// previous element in place.
		assignRuleNode(rNode);

	}

	protected void setActions(Vector actions) {

		if (actions != null) {
			Iterator iter = actions.iterator();

			while (iter.hasNext()) {
				org.w3c.dom.Element node = (org.w3c.dom.Element) iter.next();
				String action = node.getAttribute("value");
				// Items are only switched on here; nothing in this method clears items that were
				// selected earlier.
				actionsButtonPanel.setItem(action, true);
			}
		}
	}

	protected void setApplies(Vector applies) {

		if (applies != null) {
			Iterator iter = applies.iterator();

			while (iter.hasNext()) {
				org.w3c.dom.Element node = (org.w3c.dom.Element) iter.next();
				String apply = node.getAttribute("section");
				appliesButtonPanel.setItem(apply, true);
			}
		}
	}

	public Element getRuleNode() {
		return ruleNode;
	}

	/**
	 * A null or empty vector does nothing; every node in it must be a child of parent, or
	 * removeChild throws a DOMException.
	 */
	protected final static void deleteChildNodes(Element parent, Vector children) {
		if (children != null && children.size() > 0) {
			Iterator iter = children.iterator();
			while (iter.hasNext()) {
				parent.removeChild((org.w3c.dom.Node) iter.next());
			}
		}
	}

	/**
	 * Applies nodes are built after action nodes because findAppliesInsertionPoint places them
	 * after the last action child.
	 */
	void oKButton_actionPerformed(ActionEvent e) {
		if (verifySettings()) {
			// Cleared before dispose so that the caller sees a completed OK once the modal show
			// returns.
			didCancel = false;

			// remove existing action and applies nodes
			org.w3c.dom.Element rNode = getRuleNode();
			// The child lists are taken before any removal, so deleting nodes cannot disturb the
			// lists being walked.
			FlatChildNodes children = new FlatChildNodes(rNode);
			deleteChildNodes(rNode, children.get(NodeName.ACTION));
			deleteChildNodes(rNode, children.get(NodeName.APPLIES));

			// rebuild rule from scratch
			createActionNodes();
			createAppliesNodes();

			// The name is written last, only after the children have been rebuilt.
			setRuleName();

			dispose();
		}

	}

	public org.w3c.dom.Node getParentNode() {
		return getRuleNode().getParentNode();
	}

	/**
	 * Returns false at once when rname equals the trimmed current name; otherwise it scans sibling
	 * rules, so editing "A" to "B" beside a rule named "B" returns true.
	 */
	protected boolean isDuplicateRuleName(String rname) {
		boolean isDuplicate = false;
		if (!getRuleNode().getAttribute("name").trim().equals(rname)) {
			// only need to check if value is different from current node name
			FlatChildNodes children = new FlatChildNodes(getParentNode());
			Vector rules = children.get(NodeName.RULE);
			if (rules != null) {
				Iterator iter = rules.iterator();
				// The loop stops at the first sibling whose trimmed name matches.
				while (iter.hasNext() && !isDuplicate) {
					Element child = (Element) iter.next();
					String nodeName = child.getAttribute("name").trim();

					if (nodeName.equals(rname)) {
						isDuplicate = true;
					}
					if (isDuplicate) {
						isDuplicate = child != getRuleNode();
						// if names are the same then this is a duplicate
						// unless it's THIS rule
					}
				}
			}
		}
		return isDuplicate;
	}

	/**
	 * Every check runs even after one fails, so the user can see several error boxes in a row; a
	 * blank name skips the duplicate check.
	 */
	protected boolean verifySettings() {
		boolean verified = true;
		removeWindowListener(pusher);

		String rname = ruleNameField.getText().trim();
		if (rname.length() == 0) {
			verified = false;
			JOptionPane.showMessageDialog(this, res
					.getString("Descriptive_name_for_rule"), res
					.getString("Blank_rule_name"),

			JOptionPane.ERROR_MESSAGE);
		} else if (isDuplicateRuleName(rname)) {
			verified = false;
			// The message begins with the quoted name, and the resource string supplies the rest.
			JOptionPane.showMessageDialog(this, "\"" + rname
					+ res.getString("rule_name_already_in_use"), res
					.getString("Duplicate_rule_name"),
					JOptionPane.ERROR_MESSAGE);
		}
		if (actionsButtonPanel.getSelectedItems().isEmpty()) {
			verified = false;
			JOptionPane
					.showMessageDialog(this, res.getString("No_Actions"), res
							.getString("Error"),

					JOptionPane.ERROR_MESSAGE);
		}
		if (appliesButtonPanel.getSelectedItems().isEmpty()) {
			verified = false;
			JOptionPane.showMessageDialog(this,
					res.getString("No_Applies"), res.getString("Error"),

					JOptionPane.ERROR_MESSAGE);
		}
		addWindowListener(pusher);
		return verified;
	}

	protected void setRuleName() {
		org.w3c.dom.Element rNode = getRuleNode();
		// The field text is written as typed, spaces included, while the checks compared the
		// trimmed form.
		rNode.setAttribute("name", ruleNameField.getText());
	}

	protected void createActionNodes() {

		MutableTreeDOMNode actionNodeFactory = new ActionNode();

		org.w3c.dom.Node rNode = getRuleNode();

		Set actions = actionsButtonPanel.getSelectedItems();

		for (Iterator iter = actions.iterator(); iter.hasNext();) {
			String ruleItem = (String) iter.next();

			Element newActionNode = (Element) actionNodeFactory
					.createDOMNode(rNode);
			newActionNode.setAttribute("value", ruleItem);

			// The node goes before the first existing child with the same node name, or before the
			// first child if there is none; null from the helper means the rule has no children,
			// so the node is appended.
			org.w3c.dom.Node insertBeforeNode = findActionInsertionPoint(newActionNode);
			if (insertBeforeNode == null) { // null means append to end
				rNode.appendChild(newActionNode);
			} else { // otherwise insert before
				rNode.insertBefore(newActionNode, insertBeforeNode);
			}

		}
	}

	protected void createAppliesNodes() {
		AppliesNode appliesNodeFactory = new AppliesNode();

		org.w3c.dom.Node rNode = getRuleNode();

		Set applies = appliesButtonPanel.getSelectedItems();

		for (Iterator iter = applies.iterator(); iter.hasNext();) {
			String ruleItem = (String) iter.next();

			Element newAppliesNode = (Element) appliesNodeFactory
					.createDOMNode(rNode);
			newAppliesNode.setAttribute("section", ruleItem);

			org.w3c.dom.Node insertBeforeNode = findAppliesInsertionPoint(newAppliesNode);
			if (insertBeforeNode == null) { // null means append to end
				rNode.appendChild(newAppliesNode);
			} else { // otherwise insert before
				rNode.insertBefore(newAppliesNode, insertBeforeNode);
			}

		}
	}

	/**
	 * Example: with children [applies], the first action has no match, so it goes before applies;
	 * a second action goes before the first, giving [action2, action1, applies], so actions end up
	 * in reverse of the iteration order.
	 */
	protected org.w3c.dom.Node findActionInsertionPoint(org.w3c.dom.Node newAction) {
		org.w3c.dom.Node rNode = getRuleNode();
		org.w3c.dom.Node retval = null;
		String newName = newAction.getNodeName();
		boolean found = false;

		for (org.w3c.dom.Node node = rNode.getFirstChild(); node != null && !found; node = node
				.getNextSibling()) {
			if (node.getNodeName().equals(newName)) {
				retval = node;
				found = true;
			}
		}
		if (retval == null) {
			retval = rNode.getFirstChild();
		}
		return retval;
	}

	/**
	 * Returns the first existing applies child; if there is none, the sibling after the last
	 * action, which is null and so means append when that action is the last child; if there are
	 * no actions, the first child.
	 */
	protected org.w3c.dom.Node findAppliesInsertionPoint(org.w3c.dom.Node newAction) {
		org.w3c.dom.Node rNode = getRuleNode();
		org.w3c.dom.Node insertBeforeNode = null;
		String newName = newAction.getNodeName();
		boolean found = false;
		org.w3c.dom.Node lastAction = null;

		for (org.w3c.dom.Node node = rNode.getFirstChild(); node != null && !found; node = node
				.getNextSibling()) {
			String nodeName = node.getNodeName();
			if (nodeName.equals(newName)) {
				insertBeforeNode = node;
				found = true;
			} else {
				if (nodeName.equals(NodeName.ACTION.getName())) {
					lastAction = node;
				}
			}
		}
		if (insertBeforeNode == null) {
			if (lastAction != null) {
				insertBeforeNode = lastAction.getNextSibling();
			} else {
				insertBeforeNode = rNode.getFirstChild();
			}
		}
		return insertBeforeNode;
	}

	protected void cancelDialog() {
		// The listener is removed before dispose, matching how verifySettings handles it.
		removeWindowListener(pusher);
		dispose();
		didCancel = true;
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		cancelDialog();
	}

	void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Closing the window cancels, the same as the Cancel button.
	 */
	void this_windowClosing(WindowEvent e) {
		cancelDialog();
	}

	void keyPressed(KeyEvent e) {
		// Escape cancels in the same way as the Cancel button and closing the window.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			cancelDialog();
		}
	}

	public synchronized void removeOkActionListener(ActionListener al) {
		oKButton.removeActionListener(al);
	}

	/**
	 * Listeners added here are called on every OK click, whether or not verifySettings accepts the
	 * input.
	 */
	public synchronized void addOkActionListener(ActionListener al) {
		oKButton.addActionListener(al);
	}

	/**
	 * Only the rule-name label is relabelled here; button texts and button groups set up by jbInit
	 * keep their earlier text.
	 */
	public void setLocale2(Locale l) {
		super.setLocale(l);
		res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res", l);
		panelRes = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.ApplyActionRes",
				l);
		setNames();
	}

}
