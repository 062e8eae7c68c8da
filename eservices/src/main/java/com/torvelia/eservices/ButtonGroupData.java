/*
 * Holds the settings for one button group: its kind (RADIO or CHECK), a name, a left inset and a
 * lookup built from rows whose first two strings are key and value. The lookup lists keys in the
 * order the rows were given, and a repeated key keeps its first place but takes the last value.
 */
package com.torvelia.eservices;

import java.util.SortedMap;

public class ButtonGroupData {
	public final static Object RADIO = new Object();
	public final static Object CHECK = new Object();

	private Object groupType;
	private String name;

	// Key/value pairs, kept in the order they were supplied.
	private SortedMap lookup;

	private int leftInset = 0;

	public ButtonGroupData(Object groupType_, String automationName, String[][] lookup_) {
		setGroupType(groupType_);
		setName(automationName);
		lookup = new ExplicitOrderedKeyMap(lookup_);
	}

	/**
	 * The name is set to an empty string, and leftIndent becomes the left inset, which the other
	 * constructor leaves at 0.
	 */
	public ButtonGroupData(Object groupType_, int leftIndent, String[][] lookup_) {
		this(groupType_, "", lookup_);
		leftInset = leftIndent;
	}


	public Object getGroupType() {
		return groupType;
	}

	public void setGroupType(Object groupType) {
		this.groupType = groupType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public SortedMap getLookup() {
		return lookup;
	}

	public int getLeftInset() {
		return leftInset;
	}
}
