/*
 * A table model that lists the child elements of a source node whose name matches
 * NodeName.THRESHVALUE, one row per element. Column 0 shows the "text" attribute and column 1
 * shows "value". refresh rebuilds the row list from the DOM each time it is called. Cells are
 * never stored: they are read from the element whenever they are asked for.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ThresholdValueTableModel extends DefaultTableModel implements KeyField, IRefreshable {
    static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

    private Node sourceDOMRoot;
    /**
     * Holds the matching elements in document order; index i is the element behind table row i.
     */
    private Vector nodeVector = new Vector();

    /**
     * Column 0 shows the "text" attribute and column 1 the "value" attribute.
     */
    protected final static String[] Ids = {res.getString("Rule"), res.getString("Trigger_level")};

    public ThresholdValueTableModel() {
        super();
        setColumnIdentifiers(Ids);
    }

    public void setSourceDOMRoot(Node sourceDOMRoot) {
        this.sourceDOMRoot = sourceDOMRoot;
        refresh();
    }

    /**
     * Grows the row count to match the list, so every row has an element behind it.
     */
    protected void addElement(Element n) {
        nodeVector.add(n);
        setNumRows(nodeVector.size());

    }


    /**
     * Rows added through setNumRows start with null cells, so the value falls back to the
     * element's attribute. Because setValueAt does nothing here, the cell stays null and the
     * attribute is read again on every call. An out-of-range row throws, which is caught, and null
     * is returned.
     */
    public Object getValueAt(int row, int column) {
        Object val = null;
        try {
            val = super.getValueAt(row, column);
            if (val == null) {
                Element element = (Element)nodeVector.get(row);
                switch (column) {
                    case 0:
                        val = element.getAttribute("text");
                        break;
                    case 1:
                        val = element.getAttribute("value");
                        break;
                }
                setValueAt(val, row, column);
            }
        }
        catch (Throwable t) {
        }
        return val;
    }

    /**
     * Does nothing, so the table can't change cells or the DOM, and getValueAt always reads the
     * live attribute.
     */
    public void setValueAt(Object val, int row, int column) {

    }

    public Node getSourceDOMRoot() {
        return sourceDOMRoot;
    }

    /**
     * Empties the element list and the rows; each addElement then adds its row back.
     */
    public void clear() {
        nodeVector.clear();
        setNumRows(0);
    }

    /**
     * Clears first, so calling this again never duplicates rows. With no source node the table
     * stays empty.
     */
    public void refresh() {
        clear();
        if (sourceDOMRoot == null)
            return;
        for (Node child = sourceDOMRoot.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (isValidHeader(child))
                addElement((Element)child);
        }
    }

    protected Vector getNodeVector() {
        return nodeVector;
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public Element get(int i) {
        Element result = null;
        try {
            result = (Element)getNodeVector().get(i);
        }
        catch (Throwable t) {
        }
        return result;
    }

    protected boolean isValidHeader(Node n) {
        return (NodeName.THRESHVALUE.getName().equals(n.getNodeName()));
    }
}
