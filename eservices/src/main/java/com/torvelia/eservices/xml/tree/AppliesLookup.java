/*
 * Holds the APPLIES_ACTION_DATA reader from the ApplyActionRes resource bundle in static fields,
 * loaded for the default locale when the class initializes. setLocale reloads the bundle and the
 * reader together. getMap and getText read the reader's applies map.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.IRuleDataReader;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class AppliesLookup {

	static ResourceBundle panelRes = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.ApplyActionRes");
	protected static IRuleDataReader panelData = (IRuleDataReader) panelRes.getObject("APPLIES_ACTION_DATA");


	/**
	 * Protected and empty; all access goes through the static methods.
	 */
	protected AppliesLookup() {
		
	}

	/**
	 * Change the locale the lookup data is loaded for.
	 */
	public static void setLocale(Locale locale) {
		panelRes = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.ApplyActionRes",locale);
		panelData = (IRuleDataReader) panelRes.getObject("APPLIES_ACTION_DATA");
	}

	/**
	 * Get the appropriate (tag, information) map
	 */
	public static Map getMap() {
		return panelData.getAppliesLookup();
	}

	public static String getText(String keyVal) {
		// An unknown or null key gives a visible marker instead of null: key "x" with no entry
		// yields "? <x> ?".
		String text = (String) getMap().get(keyVal);
		if (text == null) {
			text = new StringBuffer().append("? <").append(keyVal).append("> ?").toString();	
		}
		return text;
	}


}
