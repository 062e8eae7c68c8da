/*
 * A nearness rule node labelled "[NEAR NONE] : " plus its name attribute; it reports itself as a
 * near-none rule and maps to the NEARNONE node name.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

/**
 * NearNoneNode Negates a near node.
 */
public class NearNoneNode extends NearnessNode {
	private static final String NEARNONE_RULE="[NEAR NONE] : ";

	public NearNoneNode() {
		super(NEARNONE_RULE);
	}

	public NearNoneNode(RuleNode dup) {
		super(dup,NEARNONE_RULE);
	}

	public boolean isNearNoneRule() {
		return true;
	}	
	public String name() {
		return NodeName.NEARNONE.getName();
	}
}
