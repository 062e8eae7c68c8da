package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

import javax.swing.JTree;

/**
 * Tree Node class that represents XML List elements. These can't be deleted
 * or negated.
 */
class ListNode extends TextNode
{
   final static String displayName = "[CONTEXT LIST] ";

   public ListNode()
   {
      super();
   }

   /**
    * The text is fixed and does not depend on the DOM content.
    */
   public String getStringForm()
   {
      return ListNode.displayName;
   }

   public String name()
   {
      return NodeName.LIST.getName();
   }

   public boolean canDelete()
   {
      return false;
   }
   public boolean canMakeNew()
   {
      return true;
   }

   public boolean canMakeNew(INodeCategory category)
   {
      // Only Match elements may be added under a list.
      return (category == INodeCategory.ADD_MATCH);
   }

   public boolean canEdit()
   {
      return true;
   }

   public boolean canNegate()
   {
      return false;
   }

   /**
    * Overrides base; the edit is handed on to the parent node.
    */
   public void editNodeUI(JTree source)
   {
      // Hands the edit to the parent, so a ListNode must have a parent that implements
      // IMutableTreeDOMNode.
      if (canEdit())
      {
         ((IMutableTreeDOMNode)this.getParent()).editNodeUI(source);
      }
   }
}
