/*
 * Rule node for the AND element: it labels itself with the "[AND] " prefix, reports isAndRule as
 * true, and takes its element name from NodeName.AND.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

/**
 *  A mutable <tt>AND</tt> rule node.
 */
public class AndNode extends RuleNode {

    private static final String AND_RULE = "[AND] ";

	public AndNode() {
		super(AND_RULE);
	}

	public AndNode(RuleNode andRule) {
		super(andRule, AND_RULE);
	}

	public boolean isAndRule() {
		return true;
	}
	
	public String name() {
		return NodeName.AND.getName();
	}
}
