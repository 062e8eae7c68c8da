package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.BannedWordEditDialog;
import com.torvelia.eservices.xml.policyeditor.ConditionalContext;
import com.torvelia.eservices.xml.policyeditor.KeyField;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;

/**
 * Tree Node that represents the XML Match element.
 */
public class MatchNode extends MutableTreeDOMNode implements KeyField
{
   private static final String matchName = "[MATCH] : ";
   private String displayName = matchName;

   /**
    * Shared sentinel that holds nothing. Its get() returns null, which makes getStringForm compose
    * the text.
    */
   static final WeakReference NULLREF = new WeakReference(null);

   /**
    * a WeakReference to the display for this node. This value is lazily
    * updated and may be null.
    */
   private WeakReference display = NULLREF;

   /**
    * Creates a default tree node that has no parent, no children, and which
    * does not allow children.
    */
   public MatchNode()
   {
      super();
      // Match nodes are leaves, so the inherited canMakeNew, which follows allowsChildren, returns
      // false.
      setAllowsChildren(false);
   }

   public void setDisplayName(String value)
   {
      this.displayName = value;
   }

   public String getDisplayName()
   {
      return displayName;
   }

   public boolean canEdit()
   {
      return true;
   }

   /**
    * Adds to the base rule (there is a parent and it is not a NotNode): negation is also refused
    * under a ListNode or under a nearness rule. The finally block returns access as far as it had
    * been computed, even if an exception was thrown.
    */
   public boolean canNegate()
   {
      boolean access = super.canNegate();
      try
      {
         if (access)
         {
            TreeNode parentNode = this.getParent();
            if (parentNode != null)
            {
               access = !(parentNode instanceof ListNode);
               if (access)
               {
                  MutableTreeDOMNode parent = (MutableTreeDOMNode)parentNode;
                  access = (!ConditionalContext.isNearnessRule(parent.getDOMNode()));
               }
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         return access;
      }
   }

   public void editNodeUI(JTree source)
   {
      if (canEdit())
      {
         BannedWordEditDialog dialog = new BannedWordEditDialog(Locale.getDefault(), null);
         dialog.setSourceDOMNode((Element)getDOMNode());
         dialog.show();
         
         // To reflect changes, we must refresh the model
         DefaultTreeModel model = (DefaultTreeModel)source.getModel();
         // Reloads the parent's subtree from the DOM so that text changed in the dialog is shown.
         refreshNode(model);
      }
   }

   public String name()
   {
      return NodeName.MATCH.getName();
   }

   public boolean canMakeNew(INodeCategory category)
   {
      return canMakeNew();
   }

   public void refresh()
   {
      if (display == null)
      {
         display = (getDOMNode() == null) ? NULLREF : new WeakReference(compose());
      }
      else
      {
         // Drops the cached text so the next getStringForm composes it again. When display is the
         // shared NULLREF, clearing has no effect because it already holds null.
         display.clear();
      }
   }
   
   protected String compose()
   {
      StringBuffer s = new StringBuffer(getDisplayName());
      try
      {
         // Per the DOM standard, an absent attribute yields "", so the result is then just the
         // display name.
         s.append(getAttribute("text"));
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return s.toString();
   }


   /**
    * returns a representative string. The string is generated from the
    * display name and the text attribute of the XML element.
    */
   public String getStringForm()
   {
      // none cached; construct from the display name and text.
      String strRef = (String)display.get();
      // The weak cache may have been emptied by the garbage collector at any time. It is kept only
      // when a DOM node exists. For example, "[MATCH] : " with text="foo" gives "[MATCH] : foo".
      if (strRef == null)
      {
         strRef = compose();
         if (getDOMNode() != null)
         {
            display = new WeakReference(strRef);
         }
      }
      return strRef;
   }
}
