/*
 * Paints each tree row as a label with the node's cached string form, system selection colours,
 * and the leaf icon on leaves. It also tracks focus. When the focus state the tree reports differs
 * from the stored flag, gaining focus records the tree weakly and shows an attribute table for the
 * row's DOM node. Losing focus hides that table and clears the row's cached string. The same label
 * is returned for every row, so the focus flag and the table are shared by all rows this renderer
 * paints.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.Component;
import java.awt.SystemColor;
import java.lang.ref.WeakReference;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class DefaultDOMNodeRenderer
       extends DefaultTreeCellRenderer
       implements TreeCellRenderer
{
   public DefaultDOMNodeRenderer()
   {
      jbInit();
   }
   
   protected void jbInit()
   {
      this.setHorizontalAlignment(JLabel.LEFT);
      this.setSize(0, 0);
      this.setOpaque(true);
   }
   /**
    * Evaluated once when the class is initialised. Only the class is kept, for the ancestor search
    * in obtainFocus.
    */
   protected final static Class masterClass = (new com.torvelia.eservices.xml.tree.XMLTreeEditor(null)).getClass();


   public Component getTreeCellRendererComponent(JTree tree,
      Object value,
      boolean sel,
      boolean expanded,
      boolean leaf,
      int row,
      boolean hasFocus)
   {
      // The value must be a MutableTreeDOMNode, or the cast throws.
      MutableTreeDOMNode mtnode = (MutableTreeDOMNode)value;
      String text = mtnode.getStringForm();
      // The text was read before this call. A row that is losing focus still paints its old string
      // this time, and the cleared cache only matters on the next paint.
      adjustFocus(tree, hasFocus, value);
      if (!sel)
      {
         this.setBackground(SystemColor.window);
         this.setForeground(SystemColor.textText);
      }
      else
      {
         this.setBackground(SystemColor.textHighlight);
         this.setForeground(SystemColor.textHighlightText);
      }
      
      this.setText(text);
      // Only leaves set an icon here; other rows leave the label's icon as it was.
      if (leaf)
      {
         this.setIcon(getLeafIcon());
      }
      
      return this;
   }
   
   protected void adjustFocus(JTree tree, boolean hasFocus, Object value)
   {
      // Acts only on a change. For example, with the flag false and hasFocus true, the table is
      // shown; repainting the same focused row does nothing.
      if (hasFocus != isFocused())
      {
         if (hasFocus)
         {
            obtainFocus(tree);
            if (viewComponent == null)
            {
               // Built on the first focus only and bound to that row's DOM node; later focus
               // changes reuse it without rebinding it.
               viewComponent = new DOMNodeAttributeTable(
                  ((MutableTreeDOMNode)value).getDOMNode());
            }
            viewComponent.setVisible(true);
         }
         else
         {
            // Reached only after an earlier gain, because focused starts false, so viewComponent
            // is already set.
            loseFocus();
            ((IMutableTreeDOMNode)value).setStringForm(null);
         }
         setFocused(hasFocus);
      }
   }
   
   protected void obtainFocus(JTree tree)
   {
      try
      {
         // The reference is replaced only for a different or collected tree. It is weak so that a
         // discarded tree is not kept alive.
         if (currentTreeRef == null || currentTreeRef.get() != tree)
         {
            currentTreeRef = new WeakReference(tree);
            // look up the enclosing editor; the result is not stored
            XMLTreeEditor editor = 
               (XMLTreeEditor)SwingUtilities.getAncestorOfClass(masterClass, tree);
         }
      }
      catch (Exception e)
      {
      }
   }
   
   protected void loseFocus()
   {
      viewComponent.setVisible(false);
   }
   
   private WeakReference currentTreeRef = null;
   private java.awt.Component viewComponent = null;
   protected XMLTreeEditor master = null;
   
   private boolean focused = false;
   public void setFocused(boolean value)
   {
      focused = value;
   }
   
   public boolean isFocused()
   {
      return focused;
   }

}
