/*
 * Static lookup of action keys to display text, loaded from a resource bundle whose
 * "APPLIES_ACTION_DATA" object supplies the map.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.IRuleDataReader;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class ActionsLookup {
	
	/**
	 * Loaded with the default locale at class initialisation; a missing bundle or key fails class
	 * loading.
	 */
	static ResourceBundle panelRes = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.ApplyActionRes");
    protected static IRuleDataReader panelData = (IRuleDataReader) panelRes.getObject("APPLIES_ACTION_DATA");
	
	protected ActionsLookup() {
		super();
	}
	
	public static void setLocale(Locale locale) {
		// Replaces both the bundle and the reader, so every later getMap and getText call uses the
		// new locale.
		panelRes = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.ApplyActionRes", locale);
		panelData = (IRuleDataReader) panelRes.getObject("APPLIES_ACTION_DATA");
	}
	
	public static Map getMap() {
		return panelData.getActionLookup();
	}
	
	public static String getText(String key) {
		// An unknown key yields "? <key> ?" instead of null, e.g. "x" gives "? <x> ?".
		String str = (String) getMap().get(key);
		if (str == null) {
			str = new StringBuffer().append("? <").append(key).append("> ?").toString();
		}
		return str;
	}
}
