package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Node;

public class NotNode extends RuleNode 
{
    private static final String NOT_OP = "[NOT] ";

    public NotNode() {
    	super(NOT_OP);
    }
    
    public NotNode(MutableTreeDOMNode dup) {
		super(dup,NOT_OP);
    }

    /**
     * A NOT has no properties to edit; negating it is its only change.
     */
    public boolean canEdit() {
	return false;
    }

    public String name() {
    	return NodeName.NOT.getName();
    }

    /**
     * Takes out the NOT by putting its child in its place in the DOM, then refreshes and disposes
     * this tree node. Nothing happens without a tree parent. Errors are only printed.
     */
    public void negateNode(JTree tree) 
	{
		if (canNegate() && tree != null)
		{
			try 
			{
				//replace the current node in the dom model with its child node and remove this node
				//get the parent of this node in the dom model
				Node node = getDOMNode();
				MutableTreeDOMNode parentDOMWrapper = (MutableTreeDOMNode) getParent();
				if (parentDOMWrapper != null)
				{
					Node parentDOMNode = node.getParentNode();
					
					//perform the replacement in the dom model, refresh the node and dispose this node.
					parentDOMNode.replaceChild(getDOMChild(), getDOMNode());
					
					DefaultTreeModel model= (DefaultTreeModel) tree.getModel();
					refreshNode(model);
					dispose();
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
    }
    
    /**
     * Returns the last child that passes the name check, skipping earlier ones. Returns null when
     * the node has no children.
     */
    private Node getDOMChild()
    {
    	Node node = getDOMNode();
		Node retNode = null;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (!child.getNodeName().equals(NodeName.TEXT.getName()))
			{
				retNode=child;
			}
		}
		return retNode;
    }
    
    public boolean canMakeNew() {
    	return false;
    }
}
