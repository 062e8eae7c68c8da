/*
 * Adds read access to what IRuleData takes in: the button groups and lookups for actions and
 * applies, the default keys, each key's disabled list, the key set and display values.
 */
package com.torvelia.eservices;

public interface IRuleDataReader extends IRuleData {
	public abstract java.util.List getActionButtonGroups();
	public abstract java.util.List getAppliesButtonGroups();
	public abstract String[] getDefaultKeys();
	public abstract java.util.List getDisabledList(String key);
	public abstract java.util.Set getKeySet();
	public abstract String getDisplayValue(String key);
	public abstract java.util.SortedMap getActionLookup();
	public abstract java.util.SortedMap getAppliesLookup();

}
