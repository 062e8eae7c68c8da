package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.IRuleDataReader;
import com.torvelia.eservices.xml.NodeName;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A <code>RuleEditDialog</code> which is primarily intended for use to add a new linked
 * rule node.
 */
public class RuleAddDialog extends RuleEditDialog
{
	/**
	 * Must be set before getRuleNode, the OK action, or cancel is used, or they throw a
	 * NullPointerException.
	 */
	private Node parentNode;
	private boolean constructedNode = false;
	
	/**
	 * Construct a default rule add dialog.
	 *
	 * @param locale a Locale specifying which language to present options for.
	 * @param frame the parent frame to modally block when showing this dialog.
	 * @param title the graphical title of this dialog.
	 * @param modal a value specifying whether this dialog should be modal (true).
	 */
	public RuleAddDialog(Locale locale, Frame frame, String title, boolean modal)
	{
		super(locale, frame, title, modal);
		// Runs after the superclass constructor, so the button panels it ticks already exist.
		initDefaults();
	}

	/**
	 * Construct a default rule add dialog.
	 *
	 * @param locale a Locale specifying which language to present options for.
	 */
	public RuleAddDialog(Locale locale)
	{
		this(locale, null, "", true);

		setTitle(res.getString("Add_Rule"));
	}


	/**
	 * Returns the associated node of this rule, creating it as required
	 */
	public Element getRuleNode()
	{
		// A new rule element is created in the parent's document and namespace, but it is attached
		// only when OK is pressed.
		Element node = super.getRuleNode();
		if (node == null)
		{
			node = getParentNode().getOwnerDocument().createElementNS(getParentNode().getNamespaceURI(), NodeName.RULE.getName());
			assignRuleNode(node);
			constructedNode = true;
		}
		return node;
	}

	public void setParentNode(Node parentNode) {
		this.parentNode = parentNode;
	}
	
	public Node getParentNode() {
		return parentNode;
	}

	void oKButton_actionPerformed(ActionEvent e) {
		// appendChild moves a node that already has a parent, so an existing rule under this
		// parent ends up last.
		getParentNode().appendChild(getRuleNode());
		super.oKButton_actionPerformed(e);
	}

	protected void cancelDialog() {
		// Only a node built by getRuleNode and attached by OK is removed; an assigned node is left
		// where it is.
		if (constructedNode && getRuleNode().getParentNode() == getParentNode())
			getParentNode().removeChild(getRuleNode());
		super.cancelDialog();
	}

	/**
	 * Defaulting method to tick the default keys initially in a genuine add scenario.
	 */
	public void initDefaults()
	{
		// The resource must hold an IRuleDataReader. The same default keys are ticked in both the
		// applies and actions panels, and a null array leaves both unticked.
		IRuleDataReader ruleData = ((IRuleDataReader)(panelRes.getObject("APPLIES_ACTION_DATA")));
		String[] keys = ruleData.getDefaultKeys();

		if (keys == null) return;

		for (int i = 0; i < keys.length; i++)
		{
			appliesButtonPanel.setItem(keys[i], true);
		}

		for (int i = 0; i < keys.length; i++)
		{
			actionsButtonPanel.setItem(keys[i], true);
		}
	}
}//End class decl.
