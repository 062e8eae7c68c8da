package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.ButtonGroupData;
import com.torvelia.eservices.ExplicitOrderedKeyMap;
import com.torvelia.eservices.IRuleData;
import com.torvelia.eservices.IRuleDataReader;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

/**
 * Holds the action and applies button groups, a key-to-group lookup for each group type, and the
 * keys each key disables.
 */
public class RulePanelData implements IRuleData, IRuleDataReader {

	private LinkedList actionButtonsGroup = new LinkedList();
	// List<ButtonGroupData>
	private LinkedList appliesButtonsGroup = new LinkedList();
	// List<ButtonGroupData>

	private Set allKnownKeys = new HashSet();
	// Set<String>
	private String[] defaultKeys;
	// String[] - list of default keys
	private HashMap keyToRadioGroup = new HashMap();
	// Map<String,ButtonGroupData>
	private HashMap keyToCheckGroup = new HashMap();
	// Map<String,ButtonGroupData>
	private HashMap disables = new HashMap();
	// Map<String,List<String>>

	/*
	 * Cached lookup maps, reset whenever action or applies groups are added
	 */
	static final WeakReference NULL_REF = new WeakReference(null);
	/**
	 * The lookups are cached through weak references and rebuilt when cleared. NULL_REF is a
	 * shared sentinel whose get() returns null.
	 */
	private WeakReference actionMapRef = NULL_REF;
	private WeakReference appliesMapRef = NULL_REF;

	public RulePanelData() {

	}

	public void addActionRadioButtons(String groupName, String[][] actionData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.RADIO,
				groupName, actionData);
		// Clears the action lookup cache so the next getActionLookup includes this group.
		actionMapRef = NULL_REF;
		actionButtonsGroup.add(bgd);
		recordRadioGroup(bgd);
	}

	public void addAppliesRadioButtons(String groupName, String[][] appliesData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.RADIO,
				groupName, appliesData);
		appliesMapRef = NULL_REF;
		appliesButtonsGroup.add(bgd);
		recordRadioGroup(bgd);
	}

	public void addAppliesRadioButtons(int indentCount, String[][] appliesData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.RADIO,
				indentCount, appliesData);
		appliesMapRef = NULL_REF;
		appliesButtonsGroup.add(bgd);
		recordRadioGroup(bgd);
	}

	public void addActionCheckButtons(String groupName, String[][] actionData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.CHECK,
				groupName, actionData);
		actionMapRef = NULL_REF;
		actionButtonsGroup.add(bgd);
		recordCheckGroup(bgd);
	}

	public void addAppliesCheckButtons(String groupName, String[][] appliesData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.CHECK,
				groupName, appliesData);
		appliesMapRef = NULL_REF;
		appliesButtonsGroup.add(bgd);
		recordCheckGroup(bgd);
	}

	public void setDefaultKeys(String[] keys) {
		defaultKeys = keys;
	}

	/**
	 * A second list for the same key is merged with the first without duplicates. Because the
	 * merge goes through a HashSet, the merged order is unspecified. Any exception, such as a null
	 * list, is printed and dropped.
	 */
	public void addKeyDisabledList(String key, String[] disabledList) {
		try {
			// set up grey-out list for key
			// get exisiting entry
			List existingGreyOut = (List) disables.get(key);
			List newGreyOut;
			if (existingGreyOut != null) {
				// if existing list append new to existing adding each individual
				// item
				Set greyOutSet = new HashSet();
				greyOutSet.addAll(Arrays.asList(disabledList));
				greyOutSet.addAll(existingGreyOut);
				newGreyOut = new LinkedList(greyOutSet);
			} else {
				// else make new list and put in map
				newGreyOut = new LinkedList(Arrays.asList(disabledList));
			}
			// Stored before the mirroring so the stored list is current when the mirror step reads
			// it.
			simpleAddKeyDisables(key, newGreyOut);
			// need to check for disabled items against radio and check groups
			validateRadioCrossMatch(key, newGreyOut);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Mirrors disables across group types. A radio key disabling a check key, or any key disabling
	 * a radio key, also makes the disabled key disable this key. Example: radio R disables check
	 * C, so C gains R. Check disabling check is not mirrored. Only groups recorded before this
	 * call are considered.
	 */
	private void validateRadioCrossMatch(String key, List newGreyOut) {
		boolean keyIsRadio = keyToRadioGroup.containsKey(key);
		Iterator iter = newGreyOut.iterator();
		while (iter.hasNext()) {
			String disabledKey = (String) iter.next();
			List oppsiteGrpKeyList = null;
			// when a radio key disables a check key, or any key disables a
			// radio key, the disabled key also disables this key

			if (keyIsRadio && keyToCheckGroup.containsKey(disabledKey)) {
				// get exisiting disabled list for key to be disabled
				oppsiteGrpKeyList = ((List) disables.get(disabledKey));
				if (oppsiteGrpKeyList == null) {
					// if null make a new list
					oppsiteGrpKeyList = new LinkedList();

				}

			}
			if (keyToRadioGroup.containsKey(disabledKey)) {
				// get exisiting disabled list for key to be disabled
				oppsiteGrpKeyList = ((List) disables.get(disabledKey));
				if (oppsiteGrpKeyList == null) {
					// if null make a new list
					oppsiteGrpKeyList = new LinkedList();

				}

			}
			// The contains check keeps a key from being listed twice. The list may be the stored
			// one itself, which is put back unchanged.
			if (oppsiteGrpKeyList != null && !oppsiteGrpKeyList.contains(key)) {
				// skip if the key is already listed
				// add this as a disabled key in opposite list

				oppsiteGrpKeyList.add(key);
				simpleAddKeyDisables(disabledKey, oppsiteGrpKeyList);
			}
		}
	}

	private void simpleAddKeyDisables(String key, List val) {
		disables.put(key, val);
	}

	/**
	 * Always throws.
	 */
	public void addKeyCheckAction(String key, boolean isActionGroup,
			String[] checkList) {
		throw new UnsupportedOperationException(
				"Method addKeyCheckAction() not yet implemented.");
	}

	/**
	 * Returns the internal list, not a copy.
	 */
	public List getActionButtonGroups() {
		return actionButtonsGroup;
	}

	public List getAppliesButtonGroups() {
		return appliesButtonsGroup;
	}

	public String[] getDefaultKeys() {

		return defaultKeys;
	}

	/**
	 * Null when the key has no disabled list.
	 */
	public List getDisabledList(String key) {
		return (List) disables.get(key);
	}

	public Set getKeySet() {
		return allKnownKeys;
	}

	/**
	 * The display text of an action or applies key, or null when the key is unknown.
	 */
	public String getDisplayValue(String key) {
		Object value = getActionLookup().get(key);
		if (value == null) {
			value = getAppliesLookup().get(key);
		}
		return (String) value;
	}

	protected void recordRadioGroup(ButtonGroupData bgd) {
		recordGroup(bgd, keyToRadioGroup);
	}

	protected void recordCheckGroup(ButtonGroupData bgd) {
		recordGroup(bgd, keyToCheckGroup);
	}

	/**
	 * Each key maps to its group. A key that appears in several groups maps to the last one
	 * recorded.
	 */
	private void recordGroup(ButtonGroupData bgd, Map lookupMap) {
		Iterator keyIter = bgd.getLookup().entrySet().iterator();
		while (keyIter.hasNext()) {
			Map.Entry entry = (Map.Entry) keyIter.next();
			String key = (String) entry.getKey();
			lookupMap.put(key, bgd);
			allKnownKeys.add(key);
		}
	}

	public void addActionRadioButtons(int indentCount, String[][] actionData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.RADIO,
				indentCount, actionData);
		actionMapRef = NULL_REF;
		actionButtonsGroup.add(bgd);
		recordRadioGroup(bgd);
	}

	public void addActionCheckButtons(int indentCount, String[][] actionData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.CHECK,
				indentCount, actionData);
		actionMapRef = NULL_REF;
		actionButtonsGroup.add(bgd);
		recordCheckGroup(bgd);
	}

	public void addAppliesCheckButtons(int indentCount, String[][] appliesData) {
		ButtonGroupData bgd = new ButtonGroupData(ButtonGroupData.CHECK,
				indentCount, appliesData);
		appliesMapRef = NULL_REF;
		appliesButtonsGroup.add(bgd);
		recordCheckGroup(bgd);
	}

	/**
	 * Rebuilt whenever the weak reference has been cleared or reset. A caller that holds the
	 * returned map keeps the cache alive.
	 */
	public SortedMap getActionLookup() {
		SortedMap retval = (SortedMap)actionMapRef.get();
		if (retval == null) {
			retval = getLookup(actionButtonsGroup);
			actionMapRef = new WeakReference(retval);
		}
		return retval;
	}

	/**
	 * Groups are merged in list order, so a later group's entry replaces an earlier one with the
	 * same key.
	 */
	protected static SortedMap getLookup(List buttonsGroup) {
		SortedMap retval = new ExplicitOrderedKeyMap();
		for (Iterator iter = buttonsGroup.iterator(); iter
				.hasNext();) {
			ButtonGroupData bgd = (ButtonGroupData) iter
					.next();
			retval.putAll(bgd.getLookup());
		}
		return retval;

	}

	public SortedMap getAppliesLookup() {
		SortedMap retval = (SortedMap)appliesMapRef.get();
		if (retval == null) {
			retval = getLookup(appliesButtonsGroup);
			appliesMapRef = new WeakReference(retval);
		}
		return retval;
	}

}
