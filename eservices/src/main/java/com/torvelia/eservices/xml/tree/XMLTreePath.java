package com.torvelia.eservices.xml.tree;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A TreePath that also stores the tree row of each of its
 * components, from which the position of a node below its
 * parent can be derived.
 */
public class XMLTreePath extends TreePath 
{
	private int[] rowMap;

	public XMLTreePath(JTree tree, TreePath path )
	{
		super(path.getPath());
		rowMap = new int[path.getPath().length];
		fillRowMap( tree, path );
	}

	public int getPositionNumber( int position ) throws ArrayIndexOutOfBoundsException
	{
		if ( position > 0 ){
			// Row gap minus one: parent on row 4 and child on row 7 give position 2. This equals
			// the child index only when no earlier sibling is expanded.
			position = rowMap[position]-rowMap[position -1];
			position--;
		} else {
			position = rowMap[0];
		}
		return position;
	}

	private void fillRowMap( JTree tree, TreePath path ){
		int pathPosi = path.getPath().length-1;
		
		this.rowMap[pathPosi] = tree.getRowForPath(path);
		
		if ( pathPosi > 0 ){
			fillRowMap(tree,path.getParentPath());
		}
		
	}
	
	
}
