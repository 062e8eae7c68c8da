/*
 * Shows the attributes of one DOM node in a two-column Swing table, with names in column 0 and
 * values in column 1. The table holds the node and its attribute map. The nested model reads that
 * map through its back reference on every call, so it never keeps its own copy. Only value cells
 * can be edited, and an edit is written straight into the DOM attribute.
 */
package com.torvelia.eservices.xml.tree;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A view component that displays the atributes of an XML node.
 */
public class DOMNodeAttributeTable extends JTable
{
   final static class AttributeTableModel extends AbstractTableModel
   {
      final private DOMNodeAttributeTable table;
      AttributeTableModel(DOMNodeAttributeTable rowColTable)
      {
         this.table = rowColTable;
      }
      public int getRowCount()
      {
         // A null map gives zero rows. This happens when there is no node, or when the node is not
         // an element and getAttributes returns null.
         if (table.attributes != null)
         {
            return table.attributes.getLength();
         }
         else
         {
            return 0;
         }
      }
      public int getColumnCount()
      {
         return 2;
      }
      public String getColumnName(int i)
      {
         // The column headers are just the index as text, "0" and "1".
         return new Integer(i).toString();
      }
      public boolean isCellEditable(int r, int c)
      {
         boolean isValue = c == 1;
         return isValue;
      }
      public Object getValueAt(int r, int c)
      {
         // Any column other than 0 or 1 falls through and yields null.
         String value = null;
         switch (c)
         {
            case 0:
               value = table.attributes.item(r).getNodeName();
               break;
            case 1:
               value = table.attributes.item(r).getNodeValue();
               break;
            default:
               // no action
         }
         return value;
      }
      public void setValueAt(Object value, int r, int c)
      {
         try
         {
            // Changes the document itself. A DOMException or a non-String value is swallowed, so
            // the cell keeps showing the DOM's unchanged value.
            table.attributes.item(r).setNodeValue((String)value);
         }
         catch (Exception ex)
         {
            // no action - filter action and disable value changes
         }
      }
   }
   
   protected Node DOMNode;
   protected NamedNodeMap attributes;

   public DOMNodeAttributeTable(Node node)
   {
      // Runs before the model is installed, so the map is in place when the model is first
      // queried.
      this.setDOMNode(node);
      this.setRowSelectionAllowed(false);
      this.setCellSelectionEnabled(true);
      this.setEditingColumn(1);
      this.setSize(0, 0);
      this.setModel(new AttributeTableModel(this));
   }
   
   public DOMNodeAttributeTable()
   {
      this(null);
   }
   
   public void setDOMNode(Node DOMNode)
   {
      this.DOMNode = DOMNode;
      if (DOMNode != null)
      {
         // The model reads this map live on each call.
         attributes = DOMNode.getAttributes();
      }
      else
      {
         attributes = null;
      }
   }
   
   public Node getDOMNode()
   {
      return DOMNode;
   }
}
