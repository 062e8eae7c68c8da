/*
 * Rule dialogue used to add a rule rather than change one. If no rule is set yet, getOriginalRule
 * builds a DOM element of the chosen type, wraps it in a tree node and attaches it to both the DOM
 * parent and the Swing parent. setParentNode must be called first.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RuleAddDialogue extends RuleChangeDialogue {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
	private DefaultMutableTreeNode parentNode;

    public RuleAddDialogue()
    {
        this(null, "", false);
    }

    public RuleAddDialogue(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

	public void setParentNode(DefaultMutableTreeNode parentNode) {
		this.parentNode = parentNode;
	}
	/**
	 * Replaces the base version, which asks the original rule for its parent, so the OK handler
	 * uses the parent given to setParentNode.
	 */
	protected DefaultMutableTreeNode getParentNode() {
		return parentNode;
	}

	public RuleNode getOriginalRule() {
		RuleNode rule = super.getOriginalRule();
		if(rule == null) {
			// no rule yet: create one of the selected type under the parent node
			MutableTreeDOMNode parentTreeNode=(MutableTreeDOMNode)getParentNode();
			// And is the default type, and Or or Near replace it only when their button is
			// selected.
			NodeName name=NodeName.AND;
			Node dom=parentTreeNode.getDOMNode();
			Document doc = dom.getOwnerDocument();
			if (orButton.isSelected()) {
				name=NodeName.OR;
			} else 
			if (nearButton.isSelected()) {
				name=NodeName.NEAR;
			} 
			// The new element takes the parent's namespace URI, so it stays in the parent's
			// namespace.
			Element node=doc.createElementNS(dom.getNamespaceURI(), name.getName());
			dom.appendChild(node);
			TreeDOMNodeFactory factory=TreeDOMNodeFactory.getFactory();
			rule=(RuleNode)factory.newTreeNode(node); 
			rule.loadNode(node);			
			// DefaultMutableTreeNode.add changes the node directly, without firing
			// DefaultTreeModel events.
			parentNode.add(rule);
			// Storing the rule makes later calls return it instead of creating another element.
			originalRule=rule;		
		}
		return rule;		
	}

}
