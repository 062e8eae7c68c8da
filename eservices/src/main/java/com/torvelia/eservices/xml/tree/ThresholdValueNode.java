/*
 * A rule-tree node for a threshold value element whose label joins its display name, its "value"
 * attribute and its "text" attribute. Editing passes the backing DOM node to a
 * ThresholdValueEditDialog and calls refresh() once show() returns.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.IRefreshable;
import com.torvelia.eservices.xml.policyeditor.KeyField;
import com.torvelia.eservices.xml.policyeditor.ThresholdValueEditDialog;

import javax.swing.JTree;

public class ThresholdValueNode extends RuleNode implements  IRefreshable, KeyField {
	private static final String THRESHVALUE_RULE = "[THRESHOLD VALUE]";
	public ThresholdValueNode(){
		super(THRESHVALUE_RULE);
		refresh();
	}
	public ThresholdValueNode(RuleNode node){
		super(node,THRESHVALUE_RULE);
		refresh();
	}
	public String name() {
		return NodeName.THRESHVALUE.getName();
	}

	public void editNodeUI(final JTree someTree){
		if (canEdit()) {
			ThresholdValueEditDialog dialog;
			dialog =new ThresholdValueEditDialog(null, "Edit Threshold Value", true);
			dialog.setSourceDOMRoot(this.getDOMNode());
			dialog.show();
			refresh();
		}
	}

	 public boolean canDelete()
	 {
		 // Swing's sibling count includes this node itself, so deletion is allowed only while
		 // another node shares the parent.
		 return ( this.getSiblingCount() > 1 );
	 }
    
	public boolean canMakeNew(INodeCategory childType)
	  {
	 return true;
	  }

    
	  // For a given TreeNode return the label.
	  protected String compose(){
	  	// With value "5" and text "items", the label reads the display name followed by " = 5
	  	// items".
	  	StringBuffer label = new StringBuffer(getDisplayName());
	  	label.append(" = ");
	  	label.append(getAttribute("value"));
        
	  	label.append(' ');
	  	label.append(getAttribute("text"));
	  	return label.toString();
	  }

	  public boolean canNegate(){
		  return false;
	  }
}
