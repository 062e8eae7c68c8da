/*
 * A NearNode variant that is edited through a ConditionalContextListEditDialog working on the
 * backing DOM element, and that refuses new children in any category.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.policyeditor.ConditionalContextListEditDialog;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Element;

public class NearnessNode extends NearNode {
	
	public NearnessNode(String name) {
		super(name);
	}
	public NearnessNode(RuleNode dup) {
		super(dup);
	}
	public NearnessNode(RuleNode dup, String displayName) {
		super(dup, displayName);
	}
	public void editNodeUI(JTree tree) {
		if(canEdit()) {
			ConditionalContextListEditDialog dlg=new ConditionalContextListEditDialog(null, "Edit Nearness", true);
			dlg.setSourceDOMRoot((Element)getDOMNode());
	     	dlg.show();
	        // The dialog edits the DOM element directly, so the tree node is refreshed through the
	        // model once show() returns, so that the tree shows the edits.
	        DefaultTreeModel model=(DefaultTreeModel)tree.getModel();
	        refreshNode(model);
		}
	}
	public boolean canMakeNew() {
		return false;
	}
	public boolean canMakeNew(INodeCategory cat) {
		return canMakeNew();
	}
}
