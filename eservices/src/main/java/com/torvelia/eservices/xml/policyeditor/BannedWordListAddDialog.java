/*
 * Creates a banned-word list element under a given parent and attaches it only if the user
 * confirms with a non-blank name. getSourceDOMNode builds the element on first use, so words can
 * be added to it before OK, yet it stays detached on cancel or a blank name.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BannedWordListAddDialog extends BannedWordListDialog
{
	private Node parentDOMNode;

	public BannedWordListAddDialog(java.awt.Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public BannedWordListAddDialog()
	{
		this(null, "", false);
	}
	void jbInit() throws Exception
	{            
	}

	public void setParentDOMNode(Node parentDOMNode)
	{
		this.parentDOMNode = parentDOMNode;
		this.setSourceDOMNode(getSourceDOMNode());
	}
	public Node getParentDOMNode()
	{
		return parentDOMNode;
	}

	/**
	 * The inherited OK and Add handlers also reach this override. The new element is made in the
	 * parent's namespace and bound through setSourceDOMNode, so later calls return that same
	 * element; without a parent it stays null.
	 */
	public Element getSourceDOMNode()
	{
		Element sourceNode = super.getSourceDOMNode();
		try
		{
			if (sourceNode == null && parentDOMNode != null)
			{
				sourceNode =
					parentDOMNode.getOwnerDocument().
						createElementNS(
						parentDOMNode.getNamespaceURI(),
						NodeName.OR.getName());
				sourceNode.setAttribute("name", listName.getText());
				this.setSourceDOMNode(sourceNode);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return sourceNode;
	}
	void oKButton_actionPerformed(ActionEvent e)
	{
		if (listName.getText().trim().length() > 0)
		{
			super.oKButton_actionPerformed(e);
			this.getParentDOMNode().appendChild(this.getSourceDOMNode());
		}
		else
			this.cancelButton_actionPerformed(e);
	}
}
