/*
 * Declares how rule settings are fed in: action and applies button groups, in radio or check form,
 * each given a title or an indent count along with a two-column string lookup. It also takes the
 * default keys, lists of keys that a key disables, and actions that tie a key's checked state to
 * other keys.
 */
package com.torvelia.eservices;

public interface IRuleData {

	public abstract void addActionRadioButtons(String title, String[][] lookup_);

	public abstract void addAppliesRadioButtons(String title, String[][] lookup_);

	public abstract void addActionCheckButtons(String title, String[][] lookup_);

	public abstract void addActionRadioButtons(int indentCount, String[][] lookup_);

	public abstract void addAppliesRadioButtons(int indentCount, String[][] lookup_);
	public abstract void addActionCheckButtons(int indentCount, String[][] lookup_);

	public abstract void addAppliesCheckButtons(String title, String[][] lookup_);
	public abstract void addAppliesCheckButtons(int indentCount, String[][] lookup_);

	public abstract void setDefaultKeys(String[] keys_);

	/* A key entry,
	   when enabled, prevents an action with the identifier in the value array
	   from being enabled.
	 */
	public abstract void addKeyDisabledList(String key, String[] disabledKeys);

	public abstract void addKeyCheckAction(String key, boolean checked, String[] keysToSelect);



}
