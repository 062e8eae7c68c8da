/*
 * Leaf rule node whose label shows "[THRESHOLD] > " followed by the limit and text attributes, so
 * a limit of 3 with text abc gives "[THRESHOLD] > 3 abc". Editing opens a ThresholdEditDialog on
 * the DOM node and clears the cached label afterwards.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.IRefreshable;
import com.torvelia.eservices.xml.policyeditor.KeyField;
import com.torvelia.eservices.xml.policyeditor.ThresholdEditDialog;

import javax.swing.JTree;

/** Rule node showing a threshold limit, edited through a ThresholdEditDialog.
*/

public class ThresholdNode extends RuleNode implements IRefreshable, KeyField {
	private static final String THRESHOLD_RULE="[THRESHOLD]";
	
	public ThresholdNode() {
		super(THRESHOLD_RULE);
		refresh();
	}

	public ThresholdNode(RuleNode dup) {
		super(dup,THRESHOLD_RULE);
		refresh();
	}

	public boolean isThresholdRule() {
		return true;
	}		

	public String name() {
		return NodeName.THRESHOLD.getName();
	}
	
	public void editNodeUI(JTree tree) {
		if(canEdit()) {
			ThresholdEditDialog dlg=new ThresholdEditDialog(null,"Edit Threshold Node", true);
			dlg.setSourceDOMRoot(getDOMNode());
	     	dlg.show();
	        // The tree model is not notified here; the cleared label is composed again only when
	        // it is next requested.
	        refresh();
		}
	}		
	
	/**
	 * This is a leaf node.
	 */
	public boolean canMakeNew() {
		return false;
	}
	
	public boolean  canMakeNew(INodeCategory cat) {
		return canMakeNew();
	}

	protected String compose() {
		StringBuffer label = new StringBuffer(getDisplayName());
		label.append(" > ");
		label.append(getAttribute("limit"));
		label.append(' ');
		label.append(getAttribute("text"));
		return label.toString();
	}	
}
