package com.torvelia.eservices.xml.tree;

import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Node;

/**
 * Model for a tree.  This version of tree is used with the data that
 * is associated with the Policy Editor.
 */
public class WorkingTree extends DefaultTreeModel {

	private Node sourceDOMRoot;

  public WorkingTree(Node treeDOMNode) {
    super(TreeDOMNodeFactory.getFactory().newTreeNode(treeDOMNode));
    ((MutableTreeDOMNode)getRoot()).loadNode(treeDOMNode);
    sourceDOMRoot = treeDOMNode;
  }

	public void setSourceDOMRoot( Node sourceDOMRoot ) {
		this.sourceDOMRoot = sourceDOMRoot;
		MutableTreeDOMNode newroot = TreeDOMNodeFactory.getFactory().newTreeNode(sourceDOMRoot);
		newroot.loadNode(sourceDOMRoot);
		// setRoot replaces every tree node and fires a structure change, so TreePaths into the old
		// nodes no longer lead into this tree.
		setRoot(newroot);
	}

	public void refresh(){
		// Reloads the existing root in place, keeping the same root object.
    	((MutableTreeDOMNode)getRoot()).loadNode(sourceDOMRoot);
	}
}
