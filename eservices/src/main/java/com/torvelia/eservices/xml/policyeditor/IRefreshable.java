package com.torvelia.eservices.xml.policyeditor;

/**
 * A way to communicate that the data has changed for this dialog
 * and we need a way to tell it without closing the form.
 */
public interface IRefreshable
{
	/**
	 * Tell this form to refresh it's view from it's data model
	 */
	public void refresh();

}
