/*
 * Leaf rule node for an APPLIES element: its label is "[APPLIES TO] : " followed by the
 * AppliesLookup text for the element's "section" attribute. editNodeUI opens an AppliesEditDialog
 * on the backing DOM element and then refreshes the label. It refuses negation and children. It
 * allows deletion only while getSiblingCount is above 1.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.IRefreshable;

import java.lang.ref.WeakReference;

import javax.swing.JTree;

import org.w3c.dom.Element;

/**
 * A terminal elemental node for applies.
 */
public class AppliesNode extends RuleNode implements IRefreshable{

	private final static String APPLIES_RULE = "[APPLIES TO] : ";

	private WeakReference display = null;

	public AppliesNode() {
		super(APPLIES_RULE);
		setAllowsChildren(false);
		// Builds the initial label from the current section attribute.
		refresh();
	}

	public AppliesNode(RuleNode node) {
		super(node, APPLIES_RULE);
		refresh();
	}

	public String name() {
		return NodeName.APPLIES.getName();
	}
	
	public void editNodeUI(JTree tree) {
	   	AppliesEditDialog dialog = new AppliesEditDialog();
    	dialog.setSourceNode((Element) getDOMNode());
     	dialog.show();
        // Recomputes the label after the dialog so a changed section shows in the tree.
        refresh();
	}

	public boolean canDelete() {
		// With getSiblingCount at 1 the node is its parent's only child, and Remove stays
		// disabled.
		return getSiblingCount() > 1;
	}
    
    /**
     * Disable negation of <tt>APPLIES</tt>.
     */
    public boolean canNegate() {
    	return false;
    }

    
	/**
     * Disable new children.
     */
    public boolean canMakeNew(INodeCategory choice) {
    	return false;
    }

    protected String compose() {
			StringBuffer buf = new StringBuffer(getDisplayName());
			// An unknown section value appears as AppliesLookup's "? <value> ?" marker.
			buf.append(AppliesLookup.getText(getAttribute("section")));
			return buf.toString();
	}

}
