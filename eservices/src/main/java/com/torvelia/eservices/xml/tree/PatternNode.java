/*
 * A match node labelled "[PATTERN] : " that never takes children, because the constructor turns
 * them off after the superclass setup.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

/**
 * PatternNode Any matching pattern.
 */
public class PatternNode extends MatchNode {
	private static final String patternMatchName="[PATTERN] : ";

	public PatternNode() {
		super();	
		setDisplayName(patternMatchName);
		setAllowsChildren(false);			
	}
	
	public String name() {
		return NodeName.PATTERN.getName();
	}

}
