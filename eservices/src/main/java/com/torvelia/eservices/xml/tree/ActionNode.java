/*
 * Tree node for an action rule. It is a leaf that can never create children, and it shows a fixed
 * prefix followed by the lookup text of its "value" attribute.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.IRefreshable;
import com.torvelia.eservices.xml.policyeditor.KeyField;

import javax.swing.JTree;

import org.w3c.dom.Element;

public class ActionNode extends RuleNode implements IRefreshable, KeyField {
	private static final String ACTION_RULE = "[ACTION TO] : ";

	public ActionNode() {
		super(ACTION_RULE);
		this.setAllowsChildren(false); // leaf node
		refresh();
	}
	
	public ActionNode(RuleNode sibling) {
		super(sibling,ACTION_RULE);
		this.setAllowsChildren(false);  // leaf node
		refresh();
	}
	
	public String name() {
		return NodeName.ACTION.getName();
	}
	
	/**
	 * Hands this node's DOM element to the edit dialog, then refreshes once show returns so the
	 * label picks up any new value.
	 */
	public void editNodeUI(JTree tree) {
		ActionEditDialog dialog = new ActionEditDialog();
		dialog.setSourceNode((Element) this.getDOMNode());
		dialog.show();
		refresh();
	}

	public boolean canDelete() {
		// Deleting is refused when getSiblingCount is 1 or less, so an action never removes itself
		// when the count is 1.
		return getSiblingCount() > 1;
	}

	public boolean canMakeNew(INodeCategory category) {
		return false;
	}

	protected String compose() {
		// Example: a "value" missing from the lookup map shows as "[ACTION TO] : ? <key> ?".
		StringBuffer sb = new StringBuffer(this.getDisplayName());
		sb.append(ActionsLookup.getText(getAttribute("value")));
		return sb.toString();
	}
	
	/**
	 * Returns false, since action rules do not have negation.
	 */
	public boolean canNegate() {
		return false;
	}
}
