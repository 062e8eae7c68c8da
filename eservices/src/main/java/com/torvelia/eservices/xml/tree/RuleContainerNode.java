/*
 * Tree node for the rule element itself, labelled "Rule Definition: " plus the rule's name
 * attribute. The node can be edited and can take new children, actions and applies, but it cannot
 * be negated. Editing runs a RuleEditDialog over the DOM element and then rebuilds the label. The
 * label is cached through a WeakReference, so it is rebuilt from the DOM whenever the reference is
 * cleared or collected.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.KeyField;
import com.torvelia.eservices.xml.policyeditor.RuleEditDialog;

import java.lang.ref.WeakReference;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Element;

/**
 * This is the container for the Rule element.
 */
class RuleContainerNode extends TextNode implements KeyField {
	static final String displayName="Rule Definition: ";

	public RuleContainerNode() {
		super();
		refresh();
	}	
	
	public String name() {
		return NodeName.RULE.getName();
	}

	public boolean canMakeNew() {
		return true;
	}
	public boolean canMakeNew(INodeCategory cat) {
		return canMakeNew();
	}
	public boolean canEdit() {
		return true;
	}
	public boolean canNegate() {
		return false;
	}
	public boolean canAddAction() {
		return true;
	}
	public boolean canAddApplies() {
		return true;
	}

	/**
	 * Edits the rule's name, applies and action, then shows them again from the DOM.
	 */
	public void editNodeUI(JTree tree) {
		// The tree must not be null, because its locale is read. refresh() clears the cached label
		// before refreshNode, so the edited name is composed again when next shown.
		RuleEditDialog dialog = new RuleEditDialog(tree.getLocale());
		dialog.setRuleNode((Element) getDOMNode());
		dialog.show();
		refresh();
		refreshNode((DefaultTreeModel) tree.getModel());
	}
	
	protected WeakReference display;
	static final WeakReference NULLREF=new WeakReference(null);
	
	/**
	 * While display is still null, this creates the reference, or uses the shared empty NULLREF
	 * when there is no DOM node yet. Later calls only clear the cached label.
	 */
	public void refresh() {
		if(display == null) {
			display = (getDOMNode() == null) ? NULLREF : new WeakReference(compose());
		} else {
			display.clear();
		}
	}
	
	protected String compose() {
		StringBuffer label=new StringBuffer(displayName);
		label.append(getAttribute("name"));
		return label.toString();
	}
	
	/**
	 * A label composed while there is no DOM node is returned but not cached, so it is rebuilt
	 * once a DOM node exists.
	 */
	public String getStringForm() {
		String present=(String)display.get();
		if(present == null) {
			present = compose();
			if(getDOMNode() != null) display = new WeakReference(present);
		}
		return present;
	}
}
