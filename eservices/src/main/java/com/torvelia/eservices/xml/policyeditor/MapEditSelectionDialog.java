/*
 * A modal map selection dialog that edits one attribute of a DOM element: setSourceNode preselects
 * the map value stored under that attribute's text, and OK writes the chosen key back into the
 * same attribute.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.event.ActionEvent;
import java.util.Map;

import org.w3c.dom.Element;

public class MapEditSelectionDialog
        extends MapSelectionDialog
{
    public MapEditSelectionDialog(String title, Map map, String updateField)
    {
        super(null, title, map);
        setEditField(updateField);
    }

    public void setEditField(String editField)
    {
        this.editField = editField;
    }

    public String getEditField()
    {
        return editField;
    }

    public Element getSourceNode()
    {
        return sourceNode;
    }

    public void setSourceNode(Element sourceNode)
    {
        this.sourceNode = sourceNode;
        try
        {
            setDefaultEntry(this.sourceNode.getAttribute(getEditField()));
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }
    }



    /**
     * The superclass sets the selected key and disposes the dialog first; a null source node or a
     * non-String key throws here and is only printed, leaving the element unchanged.
     */
    protected void okButton_actionPerformed(ActionEvent e)
    {
        super.okButton_actionPerformed(e);
        try
        {
            String key = (String) getSelectedEntry();
            if (key != null)
                getSourceNode().setAttribute(getEditField(), key);
        }
        catch(Exception x)
        {
            x.printStackTrace();
        }
    }


    private Element sourceNode;
    private String editField;
}
