package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

/**
 * OrNode is a rule that is met when any of the children of the node is met.
 */
public class OrNode extends RuleNode {
	private static final String OR_RULE ="[OR] ";	

	public OrNode() {
		super(OR_RULE);
	}
	
	public OrNode(RuleNode dup) {
		super(dup,OR_RULE);
	}

	/**
	 * Lets the rule dialog preselect Or and keep the node when Or stays chosen.
	 */
	public boolean isOrRule() {
		return true;
	}		

	public String name() {
		return NodeName.OR.getName();
	}

}
