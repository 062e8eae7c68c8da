/*
 * Modal dialog that sets a rule node's type (And, Or or Near), its name and, for Near, a character
 * distance taken from a slider. setOriginalRule loads the controls from an existing RuleNode, and
 * setJTree supplies the tree whose model gets the changes. On OK the dialog either renames the
 * node in place or builds a replacement node from it and swaps that into the tree at the same
 * index. The three radio buttons drive a CardLayout detail panel with NEAR, OR and AND cards.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.policyeditor.KeyField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A modal dialogue for setting the rule type and related properties.
 */
public class RuleChangeDialogue extends JDialog implements KeyField  {
    
    public RuleChangeDialogue() {
        this(null);
    }

    public RuleChangeDialogue(Frame frame) {
        this(frame, "Edit Logical Rule", true);
    }

    /**
     * Components are built in jbInit and then sized by pack(); an exception is only printed, and
     * the dialog is still returned.
     */
    public RuleChangeDialogue(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
	
	/**
	 * Lays out a GridBagLayout. The name panel fills row 0 across both columns. Row 1 holds the
	 * radio buttons in column 0 and the detail cards in column 1. OK and Cancel fill row 2.
	 */
	void jbInit()
		throws Exception
	{
		SymAction lSymAction = new SymAction();
		SymItem lSymItem = new SymItem();
		// The card names added below (NEAR, OR, AND) must match the strings passed to
		// Button_itemStateChanged, or switching shows nothing.
		detailPanel.setLayout(new CardLayout(0,0));
		detailPanel.setBorder(bevelBorder);
		andPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		orPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		
		// With JSlider's default minimum of 0 the range becomes 0 to 250, with labelled ticks
		// every 25 and a start value of 5.
		nearnessThreshold.setMajorTickSpacing(25);
		nearnessThreshold.setPaintTicks(true);
		nearnessThreshold.setMaximum(250);
		nearnessThreshold.setPaintLabels(true);
		nearnessThreshold.setValue(5);
		nearnessThreshold.setMinorTickSpacing(5);
		
		nearnessLabel.setMinimumSize(new Dimension(20, 0));
		nearnessLabel.setLabelFor(nearnessThreshold);
		nearnessLabel.setText("Within how many characters");
		
		nearPanel.setLayout(borderLayout1);
		
		orButton.addItemListener(lSymItem);
		orButton.setText("Or");
		
		nearButton.addItemListener(lSymItem);
		nearButton.setText("Near");
		
		buttonGroupPanel.setLayout(new GridLayout(3, 1, 0, 0));
		buttonGroupPanel.setBorder(etchedBorder);
		
		andButton.addItemListener(lSymItem);
		andButton.setSelected(true);
		andButton.setText("And");
		
		// This forces modality whatever the constructor was given, so show() blocks until OK or
		// Cancel closes the dialog.
		setModal(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(gridBagLayout2);
		setSize(234,202);
		
		setVisible(false);
		CancelButton.setMaximumSize(new Dimension(80, 27));
		CancelButton.setMinimumSize(new Dimension(80, 27));
		CancelButton.setPreferredSize(new Dimension(80, 27));
		CancelButton.setText("Cancel");
		CancelButton.addActionListener(lSymAction);
		
		bottomPanel.setBorder(bevelBorder);
		bottomPanel.setMinimumSize(new Dimension(100, 40));
		bottomPanel.setPreferredSize(new Dimension(391, 40));
		bottomPanel.setLayout(flowLayout1);
		
		OKButton.setMaximumSize(new Dimension(80, 27));
		OKButton.setMinimumSize(new Dimension(80, 27));
		OKButton.setPreferredSize(new Dimension(80, 27));
		OKButton.setText("OK");
		OKButton.addActionListener(lSymAction);
		
		nameLabel.setText("Rule name");
		nameField.setFont(new Font("DialogInput", Font.PLAIN, 12));

		namePanel.setLayout(gridBagLayout1);

		getContentPane().add(bottomPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		bottomPanel.add(OKButton, null);
		bottomPanel.add(CancelButton, null);
		
		getContentPane().add(detailPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));
		
		detailPanel.add(nearPanel, "NEAR");
		nearPanel.add(nearnessLabel, BorderLayout.NORTH);
		nearPanel.add(nearnessThreshold, BorderLayout.CENTER);
		
		detailPanel.add(orPanel, "OR");
		
		detailPanel.add(andPanel, "AND");
		
		getContentPane().add(buttonGroupPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		
		buttonGroupPanel.add(andButton);
		buttonGroupPanel.add(orButton);
		buttonGroupPanel.add(nearButton);
		
		// The ButtonGroup lets at most one of the three type buttons be selected.
		buttonGroup.add(andButton);
		buttonGroup.add(orButton);
		buttonGroup.add(nearButton);
		
		getContentPane().add(namePanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		
		namePanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		
		namePanel.add(nameField, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}
	
    BevelBorder bevelBorder = new BevelBorder(BevelBorder.LOWERED);
    EtchedBorder etchedBorder = new EtchedBorder();
    ButtonGroup buttonGroup = new ButtonGroup();
   
    /**
     * Stays null unless setJTree is called; with no tree, OK writes only a name change.
     */
    JTree tree=null;
    /**
     * Protected so that RuleAddDialogue can store the rule it creates.
     */
    protected RuleNode originalRule;

    /**
     * The rule must not be null. A distance attribute that parses as an int moves the slider,
     * which clamps it to 0..250, so a stored 300 shows as 250 and is written back as 250 on OK. A
     * NumberFormatException is ignored, which leaves the slider at its current value.
     */
    public void setOriginalRule(RuleNode originalRule) {
        this.originalRule = originalRule;
		nameField.setText(originalRule.getAttribute("name"));			
		andButton.setSelected(originalRule.isAndRule());
        orButton.setSelected(originalRule.isOrRule());
        if(originalRule.isNearRule()) {
			nearButton.setSelected(true);
			try {
				String distval = originalRule.getAttribute("distance");
				if(distval != "") {
					int value = Integer.parseInt(distval);
					nearnessThreshold.setValue(value);
				}
 			} catch(NumberFormatException nfe) {
				// ignore error
			} catch(Exception ex) {
				ex.printStackTrace();			
			}
        }
    }

    /**
     * RuleAddDialogue overrides this so that the first call creates the rule.
     */
    public RuleNode getOriginalRule() {
        return originalRule;
    }

	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JButton CancelButton = new JButton();
	JPanel bottomPanel = new JPanel();
	JButton OKButton = new JButton();
	JPanel detailPanel = new JPanel();
	JRadioButton andButton = new JRadioButton();
	JPanel buttonGroupPanel = new JPanel();
	JRadioButton nearButton = new JRadioButton();
	JRadioButton orButton = new JRadioButton();
	JPanel nearPanel = new JPanel();
	JLabel nearnessLabel = new JLabel();
	JSlider nearnessThreshold = new JSlider();
	JPanel orPanel = new JPanel();
	JPanel andPanel = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel namePanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel nameLabel = new JLabel();
	JTextField nameField = new JTextField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	public void main(String[] args) {
		RuleChangeDialogue dlg = new RuleChangeDialogue((Frame) null);
		dlg.show();
	}
	/**
	 * Tells OK clicks from Cancel clicks by comparing the event source with the two button fields.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			java.lang.Object object = event.getSource();
			if (object == CancelButton)
				CancelButton_actionPerformed(event);
			else if (object == OKButton)
				OKButton_actionPerformed(event);
		}
	}
	/**
	 * Closes without touching the rule, the DOM or the tree.
	 */
	void CancelButton_actionPerformed(java.awt.event.ActionEvent event) {
		setVisible(false);
		dispose();
	}
/**
 * Gets the parent of the original rule
 *
 * @return   The parentNode value
 */
protected DefaultMutableTreeNode getParentNode()
{
	// The original rule must already have a tree parent; RuleAddDialogue supplies its stored
	// parent instead.
	return (DefaultMutableTreeNode)getOriginalRule().getParent();
}

	/**
	 * A new node is built only when And or Or is chosen over a different type; a rule that keeps
	 * its And or Or type only gets the new name, shown at once in a tree. A near rule is reused as
	 * is, and any other rule is wrapped in a NearNode. A new or near node is written only with a
	 * tree.
	 */
	void OKButton_actionPerformed(java.awt.event.ActionEvent event) {
        // Calling getOriginalRule first lets RuleAddDialogue create its new rule before the parent
        // and index are read.
        RuleNode originalNode=getOriginalRule();
        RuleNode myrule=null; 
		if (andButton.isSelected() && !originalNode.isAndRule()) {
			myrule = new AndNode(originalNode);
		} else if(orButton.isSelected() && !originalNode.isOrRule()) {
			myrule = new OrNode(originalNode);
		} else if(nearButton.isSelected()) {
			if(originalNode.isNearRule()) {
				// already correct rule type
				myrule=originalNode;
			} else {
				// wrap current node in a near node
				myrule = new NearNode(originalNode);
			}
        } else {
			// the type stays, so only the name changes
			originalNode.setAttribute("name", nameField.getText());
			if(tree != null) {
				originalNode.refreshNode((DefaultTreeModel)tree.getModel());
			}
		}
		if(myrule != null && tree != null) {
			DefaultMutableTreeNode dadnode=getParentNode();
			DefaultTreeModel model=(DefaultTreeModel)tree.getModel();
			// The index is read before removal so that the replacement returns to the same
			// position: a rule at index 2 is removed and the new rule is inserted at index 2.
			int index=model.getIndexOfChild(dadnode, originalNode);
			if(myrule.isNearRule()) {
				myrule.setAttribute("distance", nearnessThreshold.getValue());
			}
			myrule.setAttribute("name", nameField.getText());
			// Going through the model fires the removal and insertion events the JTree listens to.
			// When myrule is the original near node, it is removed and put back at the same index.
			model.removeNodeFromParent(originalNode);
			model.insertNodeInto(myrule,dadnode, index);

		} 
		setVisible(false);
        dispose();
	}

	public void setJTree(JTree tree) {
        this.tree = tree;
    }
	
	/**
	 * Sends item events from the three radio buttons to their handlers, which differ only in the
	 * card name they pass on.
	 */
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			java.lang.Object object = event.getSource();
			if (object == nearButton)
				nearButton_itemStateChanged(event);
			else if (object == orButton)
				orButton_itemStateChanged(event);
			else if (object == andButton)
				andButton_itemStateChanged(event);
		}
	}
	/**
	 * Only SELECTED is acted on. The DESELECTED event for the previously chosen button is ignored,
	 * so each switch shows a single card.
	 */
	void Button_itemStateChanged(java.awt.event.ItemEvent event,String panel) {
		// show the detail card for the selected rule type
		if(event.getStateChange() == ItemEvent.SELECTED) {
			CardLayout cl=(CardLayout)(detailPanel.getLayout());
			cl.show(detailPanel, panel);		
		}
	}
			 
	void nearButton_itemStateChanged(java.awt.event.ItemEvent event) {
		Button_itemStateChanged(event,"NEAR");
	}
	void orButton_itemStateChanged(java.awt.event.ItemEvent event) {
		Button_itemStateChanged(event,"OR");
	}
	void andButton_itemStateChanged(java.awt.event.ItemEvent event) {
		Button_itemStateChanged(event,"AND");
	}


}
