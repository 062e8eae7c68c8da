/*
 * Tree cell renderer that hands each cell to the renderer the MutableTreeDOMNode itself supplies.
 * If that gives no component, it falls back to the default label rendering. A SymMouse listener
 * that prints click events to standard output is attached to every component returned.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * This class is used to render DOM nodes of many different types and purposes
 * Each value is a MutableTreeDOMNode that supplies its own renderer.
 */
public class RuleRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {

	public RuleRenderer() {
		super();
	}
	
	public java.awt.Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) 
	{
		Component result = null;
		try 
		{
			MutableTreeDOMNode node = (MutableTreeDOMNode)value;
			TreeCellRenderer renderer=node.getCellRenderer(tree);
			result = renderer.getTreeCellRendererComponent(tree, node, isSelected, isExpanded, isLeaf, row, hasFocus);
		} 
		finally 
		{
			// This also runs when the cast or the delegate throws: the default component is filled
			// in and the listener added, and then the exception still propagates.
			if(result == null) result = super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, hasFocus);          
			result.addMouseListener(new SymMouse(this)); // for debug.
		}
		return result;
	}
	
	static class SymMouse extends MouseAdapter
	{
		private final RuleRenderer owner;
		SymMouse(RuleRenderer owner) {
			this.owner = owner;
		}
		
		public void mouseClicked(MouseEvent event) {
			owner.RuleRenderer_mouseClicked(event);
		}
	}
	
	void RuleRenderer_mouseClicked(MouseEvent event)
	{
		System.out.println(event.toString());
		}
}
