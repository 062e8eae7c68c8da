/*
 * Dialog for editing an existing action, built over the same lookup map and "value" key as the add
 * dialog.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.policyeditor.KeyField;
import com.torvelia.eservices.xml.policyeditor.MapEditSelectionDialog;

public class ActionEditDialog extends MapEditSelectionDialog implements KeyField {
	
	public ActionEditDialog() {
		super("Edit Action", ActionsLookup.getMap(), "value");
	}
	
}
