/*
 * Abstract base for rule tree nodes whose label is a type prefix such as "[OR] " followed by the
 * name attribute. Subclasses report their type through isAndRule, isOrRule and isNearRule, which
 * are all false here. Editing opens a RuleChangeDialogue on this node and the tree. The copy
 * constructor moves the given node's DOM node onto the new node, which is how that dialogue
 * changes a rule's type.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.policyeditor.KeyField;

import java.lang.ref.WeakReference;

import javax.swing.JTree;

public abstract class RuleNode extends TextNode implements KeyField {
    private String displayName=null;		

	public RuleNode(String displayName) {
		super();
		setDisplayName(displayName);
		refresh();
	}
	
	public RuleNode(MutableTreeDOMNode dup, String displayName) {
		this(displayName);
		replaceDOMNode(dup.getDOMNode());
		refresh();
	}

	public void setDisplayName(String name) {
		displayName=name;	
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public boolean canEdit() {
		return true;
	}
	
    public boolean canMakeNew(INodeCategory cat) {
    	return canMakeNew();
    }
    
	public void editNodeUI(JTree tree) {
		if(canEdit()) {
			RuleChangeDialogue dlg = new RuleChangeDialogue(null);
			dlg.setOriginalRule(this);
			dlg.setJTree(tree);
			dlg.show();
		}
	}
	
	public boolean isAndRule() {
		return false;
	}

	public boolean isOrRule() {
		return false;
	}

	public boolean isNearRule() {
		return false;
	}		
	
	/**
	 * Starts as the shared NULLREF, so refresh() clears it rather than creating a reference, and
	 * the first getStringForm composes the label and caches it.
	 */
	private WeakReference display = NULLREF;
	static final WeakReference NULLREF=new WeakReference(null);
	
	public void refresh() {
		if(display == null) {
			display = (getDOMNode() == null) ? NULLREF : new WeakReference(compose());
		} else {
			display.clear();
		}
	}
		
	protected String compose() {
		StringBuffer label=new StringBuffer(getDisplayName());
		try {
			label.append(getAttribute("name"));
        } catch (Exception ex) {
			ex.printStackTrace();
		}	
		return label.toString();
	}
	
	public String getStringForm() {
		String present=(String)display.get();
		if(present == null) {
			present = compose();
			if(getDOMNode() != null) display = new WeakReference(present);
		}
		return present;
	}
	
}
