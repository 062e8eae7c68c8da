/*
 * Swing panel for editing a DOM-backed rule tree: an XMLTreeEditor fills the left side, and a
 * 100-pixel column on the right holds an Edit tab (Remove, Edit, Negate) and an Add tab whose
 * buttons insert new child elements under the selected node. setSourceDOMRoot hands the DOM to the
 * tree. Tree selection changes and button actions call refreshButtons, which enables each button
 * from the selected node's can* answers. Actions that change the tree first save the selection
 * path, then run the node's UI operation or a dialog and update the tree, then restore the nearest
 * matching path with setNearestSelectionPath.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.Invokable;
import com.torvelia.eservices.xml.policyeditor.BannedWordAddDialog;
import com.torvelia.eservices.xml.policyeditor.ConditionalContextListAddDialog;
import com.torvelia.eservices.xml.policyeditor.IRefreshable;
import com.torvelia.eservices.xml.policyeditor.ThresholdAddDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Node;

public class AdvancedRulePanel extends JPanel implements IRefreshable  {

	JPanel viewPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	JButton removeButton = new JButton();
	JButton editButton = new JButton();
	JButton negateButton = new JButton();
	/**
	 * Add tab content; besides the Applies and Action buttons added here, it supplies logical,
	 * match, threshold and nearness events that jbInit wires to the add*_actionPerformed handlers.
	 */
	AdvancedAddButtonPanel addChoiceButtonPanel = new AdvancedAddButtonPanel();
	JPanel editChoiceButtonPanel = new JPanel();
	BoxLayout boxLayout = new BoxLayout(editChoiceButtonPanel,BoxLayout.Y_AXIS);
	XMLTreeEditor tree = new XMLTreeEditor();
	/**
	 * Kept only for getSourceDOMRoot; the tree receives the same node in setSourceDOMRoot.
	 */
	private org.w3c.dom.Node sourceDOMRoot;
	BorderLayout borderLayout2 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JTabbedPane buttonTabPane = new JTabbedPane();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton addAppliesButton = new JButton();
	JButton addActionButton = new JButton();

	/**
	 * Constructor for AdvancedRulePanel.
	 */
	public AdvancedRulePanel() {
		super();
		try {
			jbInit();
		}
		catch (Exception e) {
			// A failure in jbInit is printed and the panel is left partly built rather than
			// failing construction.
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		removeButton.setEnabled(false);
		removeButton.setAlignmentX((float) 0.5);
		removeButton.setMaximumSize(new Dimension(100, 27));
		removeButton.setMinimumSize(new Dimension(100, 27));
		removeButton.setPreferredSize(new Dimension(100, 27));
		removeButton.setMnemonic('R');
		removeButton.setText("Remove");
		removeButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					removeButton_actionPerformed(e);
				}
			});
		editButton.setEnabled(false);
		editButton.setAlignmentX((float) 0.5);
		editButton.setMaximumSize(new Dimension(100, 27));
		editButton.setMinimumSize(new Dimension(100, 27));
		editButton.setPreferredSize(new Dimension(100, 27));
		editButton.setMnemonic('E');
		editButton.setText("Edit");
		editButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					editButton_actionPerformed(e);
				}
			});
		negateButton.setEnabled(false);
		negateButton.setAlignmentX((float) 0.5);
		negateButton.setMaximumSize(new Dimension(100, 27));
		negateButton.setMinimumSize(new Dimension(100, 27));
		negateButton.setPreferredSize(new Dimension(100, 27));
		negateButton.setMnemonic('N');
		negateButton.setText("Negate");
		negateButton.addActionListener(new AdvancedRulePanel_negateButton_actionAdapter(this));
		buttonPanel.setAlignmentX((float) 0.0);
		buttonPanel.setAlignmentY((float) 0.0);
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		// Fixed at 100 wide but free to grow vertically, so the button column keeps its width
		// while the tree takes the rest.
		buttonPanel.setMaximumSize(new Dimension(100, 3000));
		buttonPanel.setMinimumSize(new Dimension(100, 200));
		buttonPanel.setPreferredSize(new Dimension(100, 200));
		buttonPanel.setLayout(gridBagLayout2);
		editChoiceButtonPanel.setAlignmentX((float) 0.5);
		editChoiceButtonPanel.setMaximumSize(new Dimension(100, 200));
		editChoiceButtonPanel.setMinimumSize(new Dimension(80, 100));
		editChoiceButtonPanel.setPreferredSize(new Dimension(100, 200));
		viewPanel.setLayout(borderLayout2);
		tree.setAutoscrolls(true);
		addChoiceButtonPanel.setLayout(flowLayout1);
		buttonTabPane.setMinimumSize(new Dimension(100, 100));
		buttonTabPane.setPreferredSize(new Dimension(100, 200));
		addChoiceButtonPanel.setPreferredSize(new Dimension(100, 200));
		addChoiceButtonPanel.setOpaque(false);
		addChoiceButtonPanel.setMaximumSize(new Dimension(100, 200));
		addChoiceButtonPanel.setMinimumSize(new Dimension(80, 100));
		this.setBackground(Color.pink);
		this.setAlignmentX((float) 0.0);
		this.setAlignmentY((float) 0.0);
		addAppliesButton.setText("Applies");
		addAppliesButton.addActionListener(new AdvancedRulePanel_addAppliesButton_actionAdapter(this));
		addActionButton.setText("Action");
		addActionButton.addActionListener(new AdvancedRulePanel_addActionButton_actionAdapter(this));
		// Column 1 has weightx 0, so extra width goes to the tree view in column 0 (weightx 0.9).
		this.add(
			buttonPanel,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				0.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0),
				0,
				0));
		buttonPanel.add(
			buttonTabPane,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0),
				0,
				0));
		// Edit becomes tab index 0 and Add tab index 1; refreshButtons enables or disables the Add
		// tab by index 1, so this order must be kept.
		buttonTabPane.add(editChoiceButtonPanel, "Edit");
		buttonTabPane.add(addChoiceButtonPanel, "Add");
		addChoiceButtonPanel.add(addAppliesButton);
		addChoiceButtonPanel.add(addActionButton);
		this.add(
			viewPanel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.9,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0),
				1,
				1));
		viewPanel.add(tree, BorderLayout.CENTER);
		editChoiceButtonPanel.add(removeButton, null);
		editChoiceButtonPanel.add(editButton, null);
		editChoiceButtonPanel.add(negateButton, null);
	
		addChoiceButtonPanel.addLogicalActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addLogical_actionPerformed(e);
				}
			});
		addChoiceButtonPanel.addMatchActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addMatch_actionPerformed(e);
				}
			});
		addChoiceButtonPanel.addThresholdActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addThreshold_actionPerformed(e);
				}
			});
		addChoiceButtonPanel.addNearnessActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addNearness_actionPerformed(e);
				}

			});

		// Listens on the inner JTree, so every selection change re-evaluates which buttons apply.
		tree.getSimpleTree().addTreeSelectionListener(new TreeSelListener(this));
		
		buttonTabPane.setSelectedIndex(0);

		
	}

	/**
	 * @see com.torvelia.eservices.xml.policyeditor.IRefreshable#refresh()
	 */
	public void refresh() {
		// Saved before tree.refresh so the selection can be restored afterwards, even with no
		// exact match.
		XMLTreePath selPath = tree.getSelectionPath();
		tree.refresh();
		if (selPath != null) {
			tree.setNearestSelectionPath(selPath);
		}
		refreshButtons();
	}

	protected class TreeSelListener
	implements TreeSelectionListener{
	
		AdvancedRulePanel adaptee;
		public TreeSelListener(AdvancedRulePanel adaptee) {
			super();
			this.adaptee = adaptee;
		}

		/**
		 * Follows the tree's current selection, not the event's path, which on a removal is the
		 * removed node.
		 */
		public void valueChanged(TreeSelectionEvent e) {
			adaptee.refreshButtons();
		}	
	}
	
	/**
	 * Sets the sourceDOMRoot.
	 * @param sourceDOMRoot The sourceDOMRoot to set
	 */
	public void setSourceDOMRoot(org.w3c.dom.Node sourceDOMRoot) {
		this.sourceDOMRoot = sourceDOMRoot;
		tree.setSourceDOMRoot(this.sourceDOMRoot);
	}

	/**
	 * Returns the sourceDOMRoot.
	 * @return Node
	 */
	public org.w3c.dom.Node getSourceDOMRoot() {
		return sourceDOMRoot;
	}
	
	/**
	 * getSelectedPath returns null unless exactly one node is selected, so a multiple selection
	 * disables every button like an empty one.
	 */
	void refreshButtons() {
		refreshButtons(this.getSelectedPath());
	}
	
	/**
	 * Casts the path's last component to IMutableTreeDOMNode and asks it what is allowed:
	 * canMakeNew gates the whole Add tab, and each other button follows its own can* method.
	 */
	void refreshButtons(TreePath selectedPath) {
		try {
			// get currently selected node
			IMutableTreeDOMNode selNode = null;
			if (selectedPath != null) {
			selNode = (IMutableTreeDOMNode) selectedPath.getLastPathComponent();
			}
			if (selNode == null) {
				// No nodes selected - disable the buttons
				buttonTabPane.setEnabledAt(1, false);
				addChoiceButtonPanel.setEnabled(false);
				editButton.setEnabled(false);
				removeButton.setEnabled(false);
				negateButton.setEnabled(false);
				addActionButton.setEnabled(false);
				addAppliesButton.setEnabled(false);
			}
			else {
				boolean enableAdd = false;
				if (selNode.canMakeNew()) {
					enableAdd = true;
				}
				buttonTabPane.setEnabledAt(1, enableAdd);
				addChoiceButtonPanel.setEnabled(enableAdd);
				// The add panel sets its own buttons from the node.
				addChoiceButtonPanel.refreshButtons(selNode);

				editButton.setEnabled(selNode.canEdit());
				removeButton.setEnabled(selNode.canDelete());
				negateButton.setEnabled(selNode.canNegate());
				addActionButton.setEnabled(selNode.canAddAction());
				addAppliesButton.setEnabled(selNode.canAddApplies());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Defers the edit through Invokable; the edit itself reselects, edits, refreshes the whole
	 * tree, and reselects again.
	 */
	void editButton_actionPerformed(ActionEvent e) {
		class EditLater extends Invokable{
			/**
			 * The field initializer runs when EditLater is constructed, so this records the
			 * selection at the moment the button is pressed, not when execute runs.
			 */
			XMLTreePath store = tree.getSelectionPath();
			protected void execute() {
				// getSelectedNode reads the live selection, so the stored path is reapplied before
				// asking for the node.
				tree.setNearestSelectionPath(store);
				getSelectedNode().editNodeUI(tree.getSimpleTree());
				// refresh whole tree, not just the edited node
				refresh();
				// refresh already restores a selection, but this puts it back on the path stored
				// at the press.
				tree.setNearestSelectionPath(store);
			}
		}
		new EditLater().invokeLater(); 
		
	}
	
	/**
	 * AbstractAction form of the Edit handler; it forwards to editButton_actionPerformed on the
	 * given panel.
	 */
	class AdvancedRulePanel_editButton_action extends AbstractAction {
		AdvancedRulePanel adaptee;

		AdvancedRulePanel_editButton_action(AdvancedRulePanel adaptee) {
			super();
			this.adaptee = adaptee;
		}
		AdvancedRulePanel_editButton_action(AdvancedRulePanel adaptee, String name) {
			super(name);
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.editButton_actionPerformed(e);
		}
	}
	
	void addLogical_actionPerformed(ActionEvent e) {
		// Cast to DefaultMutableTreeNode because RuleAddDialogue takes a tree node parent, while
		// the other add dialogs take the DOM node.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) this.getSelectedNode();

		if (node != null) {
			XMLTreePath selPath = tree.getSelectionPath();
			RuleAddDialogue dialog = new RuleAddDialogue(null, "Add logical rule", true);
			dialog.setParentNode(node);
			dialog.setJTree(tree.getSimpleTree());
			
			dialog.show();
			// Run after show returns so elements the dialog added appear; the saved path is then
			// reselected.
			tree.refresh();
			tree.setNearestSelectionPath(selPath);
		}
			// Runs whether or not a node was selected.
			refreshButtons();
	}
	
	void addMatch_actionPerformed(ActionEvent e) {
		IMutableTreeDOMNode node = this.getSelectedNode();

		if (node != null) {
			XMLTreePath selPath = tree.getSelectionPath();
			BannedWordAddDialog dialog = new BannedWordAddDialog(this.getLocale(), null, "Add Context Sensitive Match", true);
			dialog.setParentDOMNode(node.getDOMNode());
			dialog.show();
			tree.refresh();
			tree.setNearestSelectionPath(selPath);
		}
		refreshButtons();
	}
	
	void addNearness_actionPerformed(ActionEvent e) {
		IMutableTreeDOMNode node = this.getSelectedNode();

		if (node != null) {
			XMLTreePath selPath = tree.getSelectionPath();
			ConditionalContextListAddDialog dialog = new ConditionalContextListAddDialog(null, "Add Context Sensitive Match", true);
			dialog.setParentNode(node.getDOMNode());
			dialog.show();
			tree.refresh();
			tree.setNearestSelectionPath(selPath);
		}
		refreshButtons();
	
	}
	
	void addThreshold_actionPerformed(ActionEvent e) {
		IMutableTreeDOMNode node = this.getSelectedNode();

		if (node != null) {
			XMLTreePath selPath = tree.getSelectionPath();
			ThresholdAddDialog dialog = new ThresholdAddDialog(null, "Add Threshold conditions", true);
			dialog.setParentDOMNode(node.getDOMNode());
			dialog.show();
			tree.refresh();
			tree.setNearestSelectionPath(selPath);
		}
		refreshButtons();
	}
	
	void removeButton_actionPerformed(ActionEvent e) {
		XMLTreePath selPath = tree.getSelectionPath();
		// The button is enabled only with a single selected node whose canDelete is true, which is
		// what makes this non-null.
		getSelectedNode().deleteNodeUI(tree.getSimpleTree());
		// The stored path may now point at the removed node, so the nearest remaining path is
		// selected instead.
		tree.setNearestSelectionPath(selPath);
		refreshButtons();
	}
	
	void negateButton_actionPerformed(ActionEvent e) {
		XMLTreePath selPath = tree.getSelectionPath();
		getSelectedNode().negateNodeUI(tree.getSimpleTree());
		tree.setNearestSelectionPath(selPath);
		refreshButtons();
	}	
	
	/**
	 * Returns a path only when exactly one node is selected; none, several, or an exception all
	 * give null.
	 */
	protected XMLTreePath getSelectedPath() {
		XMLTreePath selectedPath = null;
		try {
			// get currently selected nodes
			if (tree.getSimpleTree().getSelectionCount() == 1) {
				selectedPath = tree.getSelectionPath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The return inside finally hands back the path, or null, even after an exception has
			// been printed.
			return selectedPath;
		}
	}
	
	/**
	 * Last component of getSelectedPath, so null under the same conditions.
	 */
	protected IMutableTreeDOMNode getSelectedNode() {
		IMutableTreeDOMNode selectedNode = null;
		try {
			TreePath selectedPath = getSelectedPath();
			if (selectedPath != null) {
				selectedNode = (IMutableTreeDOMNode) selectedPath.getLastPathComponent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return selectedNode;
		}
	}

	void addAppliesButton_actionPerformed(ActionEvent e) {
		IMutableTreeDOMNode node = this.getSelectedNode();

		if (node != null) {
			XMLTreePath selPath = tree.getSelectionPath();
			AppliesAddDialog dialog = new AppliesAddDialog();
			dialog.setParentNode(node.getDOMNode());
			dialog.show();
			// Only this node is refreshed in the model, not the whole tree as the other add
			// handlers do.
			node.refreshNode((DefaultTreeModel) tree.getSimpleTree().getModel());
			tree.setNearestSelectionPath(selPath);
		}
		refreshButtons();		
	}

	void addActionButton_actionPerformed(ActionEvent e) {
		IMutableTreeDOMNode node = this.getSelectedNode();

		if (node != null) {
			XMLTreePath selPath = tree.getSelectionPath();
			ActionAddDialog dialog = new ActionAddDialog();
			dialog.setParentNode(node.getDOMNode());
			dialog.show();
			node.refreshNode((DefaultTreeModel) tree.getSimpleTree().getModel());
			tree.setNearestSelectionPath(selPath);
		}
		refreshButtons();		
	}

}
