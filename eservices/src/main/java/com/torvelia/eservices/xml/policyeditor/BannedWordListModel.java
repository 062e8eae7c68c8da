/*
 * A list model holds the child elements of a root node that match NodeName.OR by name and whose
 * own children are all leaves, and shows each by its name attribute. refresh rebuilds the rows
 * from the DOM. getElementAt looks names up in a static weak cache that every instance shares, and
 * clear empties that cache, so one model's refresh drops cached names for all.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.util.WeakHashMap;

import javax.swing.DefaultListModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BannedWordListModel
	extends DefaultListModel
	implements KeyField
{
	private static WeakHashMap stringLookup = new WeakHashMap();
	private Node sourceDOMRoot;

	public Node getSourceDOMRoot()
	{
		return sourceDOMRoot;
	}

	public void setSourceDOMRoot(Node node)
	{
		sourceDOMRoot = node;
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
				if (isValidHeader(child))
					addElement(child);
			}
		}
	}

	protected boolean isValidHeader(Node node)
	{
		boolean result = false;
			//if it's a banned word list then it must only contain phrases 
			if (node.getNodeName().equals(NodeName.OR.getName()))
			{
				result = hasOnlyMatches(node);
			}
		return result;
	}

	/**
	 * True when no child has children of its own, and an empty node passes too; two empty child
	 * elements pass, but a child holding a text node fails.
	 */
	protected boolean hasOnlyMatches(Node node)
	{
		boolean hasOnly = true;
		Node n = node.getFirstChild();
		for (;n != null && hasOnly; n = n.getNextSibling())
			if (n.hasChildNodes())
				hasOnly  = false;
		return hasOnly;
	}

/* (non-Javadoc)
 * @see javax.swing.DefaultListModel#getElementAt(int)
 */
	public Object getElementAt(int index)
	{
		// Stays "<Error>" for a null slot or a stored object that is not an Element; a cache hit
		// skips the attribute read.
		String result = "<Error>";
		try
		{
			Object str = super.getElementAt(index);
			if (str != null)
			{
				Object found = stringLookup.get(str);
				if (found != null)
				{
					result = found.toString();
				}
				else
				{
					result = str.toString();
					result = ((Element) str).getAttribute("name");
					stringLookup.put(str, result);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Sets the stringLookup.
	 * @param stringLookup The stringLookup to set
	 */
	public void setStringLookup(WeakHashMap stringLookup)
	{
		// The field is static, so this replaces the cache for every instance.
		BannedWordListModel.stringLookup = stringLookup;
	}
	/**
	 * Returns the stringLookup.
	 * @return WeakHashMap
	 */
	public WeakHashMap getStringLookup()
	{
		return stringLookup;
	}

	/**
	 * @see javax.swing.DefaultListModel#clear()
	 */
	public void clear()
	{
		getStringLookup().clear();
		super.clear();
	}

}
