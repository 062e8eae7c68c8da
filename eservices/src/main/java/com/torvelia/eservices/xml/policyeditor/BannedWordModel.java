/*
 * A word-list model lists the children of a root node that ConditionalContext.isMatch accepts;
 * setSourceDOMRoot rebinds and rebuilds it, and a null root adds no rows.
 */
package com.torvelia.eservices.xml.policyeditor;

import org.w3c.dom.Node;

public class BannedWordModel extends WordListModel
{
	private Node sourceDOMRoot;

	public Node getSourceDOMRoot()
	{
		return sourceDOMRoot;
	}
	public void setSourceDOMRoot(Node n)
	{
		sourceDOMRoot = n;
		refresh();
	}

	protected void refresh()
	{
		clear();
		Node n = sourceDOMRoot;
		if (n != null)
		{
			for (Node child = n.getFirstChild();
				child != null;
				child = child.getNextSibling())
			{
				if (ConditionalContext.isMatch(child))
					addElement(child);
			}
		}
	}
}
