/*
 * Dialog for adding an action rule. It offers the action lookup map as its choices. When the base
 * dialog has no element yet, it builds a new action element under the node given to setParentNode
 * and places it among that node's children.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.policyeditor.KeyField;
import com.torvelia.eservices.xml.policyeditor.MapEditSelectionDialog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ActionAddDialog extends MapEditSelectionDialog implements KeyField {
	
	private static ActionNode maker = new ActionNode();
	private Node parentNode;
	
	public ActionAddDialog() {
		super("Add Action", ActionsLookup.getMap(), "value");
		
	}
	
	/**
	 * Creates an element only when the base dialog returns null and a parent has been set;
	 * otherwise the base result, possibly null, is returned. The maker is static and shared by
	 * every dialog, so it is locked while it builds and places the element.
	 */
	public Element getSourceNode() {
		Element element = super.getSourceNode();
		if (element == null) {
			if (getParentNode() != null) {
				Node parent = this.getParentNode();
				synchronized (maker) {
					element = (Element) maker.createDOMNode(parent);
					Node nextSibling = findInsertionPoint(element);
					if (nextSibling == null) {
						parent.appendChild(element);
					} else {
						parent.insertBefore(element, nextSibling);
					}
				}
			}
		}
		return element;
	}
	
	/**
	 * Sets the parentNode.
	 * @param parentNode Node
	 */
	public void setParentNode(Node parentNode) {
		this.parentNode = parentNode;
	}
	
	/**
	 * Returns the parentNode.
	 * @return Node
	 */
	public Node getParentNode() {
		return this.parentNode;
	}
	/**
	 * Requires a non-null parent. Returns the first child whose name equals the new node's, else
	 * the first child, else null. Example: children [rule, action] and a new action gives that
	 * action, so the new one lands just before it.
	 */
	protected Node findInsertionPoint(Node newRuleNode) {
		Node parent = getParentNode();
		Node referenceSibling = null;
		boolean foundSibling = false;
		String tagName = newRuleNode.getNodeName();
		for (Node sibling = parent.getFirstChild();
			sibling != null && !foundSibling;
			sibling = sibling.getNextSibling()) {
			if (sibling.getNodeName().equals(tagName)) {
				foundSibling = true;
				referenceSibling = sibling;
			}
		}
		if (referenceSibling == null) {
			referenceSibling = parent.getFirstChild();
		}
		return referenceSibling;
	}
}
