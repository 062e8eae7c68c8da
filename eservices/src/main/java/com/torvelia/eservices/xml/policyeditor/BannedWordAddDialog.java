package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adds a new Match or MatchPattern child under a parent element. The child is attached only when
 * OK is pressed with non-blank text.
 */
public class BannedWordAddDialog extends BannedWordEditDialog
{
   private Node parentDOMNode;
   private boolean createdNode = false;

   public BannedWordAddDialog( Locale loc, Container parent, String title, boolean modal )
   {
      super( loc, parent, title, modal );
   }

   void jbInit( ) throws Exception
   {
   }

   public void setParentDOMNode(Node newParentDOMNode)
   {
      parentDOMNode = newParentDOMNode;

      // We can't actually get each part until we know which node type we're adding
      // So, call getSourceDOMNode to force the creation of the __correct__ node type
      super.setSourceDOMNode( getSourceDOMNode( ) );
      // Defaults for the new node, set after its empty attributes are loaded into the boxes
      startWord.setSelected( true );
      endWord.setSelected( true );
   }

   public Node getParentDOMNode()
   {
      return parentDOMNode;
   }

   public Element getSourceDOMNode()
   {
      Element elem = super.getSourceDOMNode();

      // Creates the element at most once. After assignSourceDOMNode the field is set, so later
      // calls return it instead of building another.
      if( elem == null && parentDOMNode != null )
      {
         // The element kind follows the pattern box at creation time. OK swaps it if the user
         // changes the box.
         NodeName nodeName = patternMatch.isSelected() ? NodeName.PATTERN : NodeName.MATCH;
         elem = parentDOMNode.getOwnerDocument().createElementNS( parentDOMNode.getNamespaceURI(), nodeName.getName() );
         // Must set the new node, but temporarily, so that we can change it into the user choice
         assignSourceDOMNode( elem );

         // We get to this point only if we just created it
         createdNode = true;
      }

      return elem;
   }

   /**
    * The element is appended before the superclass OK runs, because a kind change there calls
    * replaceChild on its parent.
    */
   void okButton_actionPerformed(ActionEvent e)
   {
      // Only allow edit if something was entered
      if( matchText.getText().trim().length() > 0 )
      {
         // Now that we know some data was entered, we have to add the new node to the parent
         getParentDOMNode().appendChild( getSourceDOMNode() );
         super.okButton_actionPerformed( e );
      }
      else
         cancelDialog( );
   }

   protected void cancelDialog()
   {
      // If the node was something we created, remove it from the parent
      if( createdNode )
      {
         // removeChild throws when the element was never attached, as after a blank OK or a plain
         // cancel.
         try
         {
            Element elem = getSourceDOMNode();
            getParentDOMNode().removeChild( elem );
         }
         // catch everything -- we need to close the dialog at any cost
         catch( Exception ex) { }
      }

      super.cancelDialog( );
   }
}
