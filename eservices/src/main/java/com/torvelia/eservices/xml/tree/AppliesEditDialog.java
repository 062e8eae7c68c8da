/*
 * Dialog for changing an existing APPLIES node, choosing the "section" value from the
 * AppliesLookup map.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.policyeditor.KeyField;
import com.torvelia.eservices.xml.policyeditor.MapEditSelectionDialog;

/**
 * Edit-an-applies-node dialog.
 */
public class AppliesEditDialog extends MapEditSelectionDialog implements KeyField{

	public AppliesEditDialog() {
		super("Edit Applies", AppliesLookup.getMap(), "section");
	}
		
}
