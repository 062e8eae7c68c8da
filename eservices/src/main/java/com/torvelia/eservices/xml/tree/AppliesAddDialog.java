package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.KeyField;
import com.torvelia.eservices.xml.policyeditor.MapEditSelectionDialog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Add-an-applies-node dialog.
 */
public class AppliesAddDialog extends MapEditSelectionDialog implements KeyField{

	/**
	 * One factory is shared by all dialogs, and creating and inserting a node holds its lock.
	 */
	private static AppliesNode maker = new AppliesNode();
	
    private Node parentNode;

	public AppliesAddDialog() {
		super("Add Applies", AppliesLookup.getMap(), "section");
	}
		
	/**
	 * A new applies element is created and inserted only when the base dialog has no source node
	 * and a parent is set. Otherwise the base node is returned, which may be null.
	 */
	public Element getSourceNode() {
		Element node = super.getSourceNode();
		Node parent = getParentNode();
        if (node == null && parent != null) {
			synchronized (maker) {
				node = (Element) maker.createDOMNode(parent);
				Node insertionPoint = findInsertionPoint(node);
				// A null insertion point means the parent has no suitable child, so the node goes
				// at the end.
				if (insertionPoint == null) {
					parent.appendChild(node);	
				}
				else {
					parent.insertBefore(node, insertionPoint);
				}
			}
        }
		return node;
	}

	public void setParentNode(Node node) {
		parentNode = node;
	}
	
	public Node getParentNode() {
		return parentNode;
	}
	/**
	 * Finds the node that it should be placed before.
	 * <p>
	 * If the incoming node already exists, will return
	 * the first instance of the same type.  If the
	 * incoming node does not exist, returns the node
	 * following the last <tt>ACTION</tt> node, or the
	 * parent's first child if there is no action.
	 * 
	 * @param node  the node that will eventually be
	 * inserted.
	 *
	 *@return  the Node that <code>node</code> should
	 * be placed before.
	 */
	protected Node findInsertionPoint(Node node) {
		Node parent = getParentNode();
		Node nodeToInsert = null;
		Node lastAction = null;
		boolean found = false;
		String test = node.getNodeName();
		// The loop stops at the first child with the same name, so lastAction is the last ACTION
		// before that child. If the last ACTION is also the last child, its next sibling is null
		// and the caller appends.
		for (Node child=parent.getFirstChild(); child != null && !found; child=child.getNextSibling()) {
			String nodeName = child.getNodeName();
			if (nodeName.equals(test)) {
				nodeToInsert = child;
				found = true;
			}
			else if (nodeName.equals(NodeName.ACTION.getName())) {
				lastAction = child;
			}
		}
		if (nodeToInsert == null) {
			if (lastAction != null) {
				nodeToInsert = lastAction.getNextSibling();		
			}
			else {
				nodeToInsert = parent.getFirstChild();
			}
		}
		return nodeToInsert;
	}

}
