package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * Interface for all MutableTreeDOMNode implementations.
 *
 */
public interface IMutableTreeDOMNode
{
  // node type names        
   public final static String textName = NodeName.TEXT.getName();
  
   /**
    * Action commands put on popup menu items. MutableTreeDOMNode declares its own constants with
    * the same literals and compares commands with ==. That works only because identical string
    * literals are interned to one instance, so a command built at run time, for example by
    * concatenation, would match none of them.
    */
   public static final String EDIT_NODE = "Edit Node";
   public static final String NEW_NODE = "New Node";
   public static final String DELETE_NODE = "Del Node";
   public static final String NEGATE_NODE = "Not Node";
   /**
    * Client-property key under which each popup item stores the JTree it acts on. The event
    * handlers read the tree back from the event source under this key.
    */
   public static final String CALLER = "Caller";

  
   /**
    * Returns the user object or null.
    * Node object can encapsulate an object.
    * @return an object contained by this node, or null.
    */
   public Node getDOMNode();
  
   /**
    * sets the user object: the node object that encapsulates the data,
    *  can also be referenced directly.
    * @param nodeObject DOM Node object that contains the data for this
    *                   tree node.
    */
   public void setUserObject(Node nodeObject);
  
   /**
    * Loads a node and its children into the Tree such at it mirrors the XML
    * representation.
    * @param nd the DOM node that is to be represented as a tree element.
    */
    public void loadNode(Node nd);
   
   /**
    * Sets a String representation of the contained object. Used by
    * TreeCellRenderer to increase refresh efficiency.
    *
    * @param str the String to be cached as the tree cell display text.
    */
   public void setStringForm(String str);
   
   /**
    * toString should return the string value of the contained user object.
    * This implementation depends on a sting form of the object being created
    * and can be used more than once. The implementation does not create
    * a new string form.
    * @return the sting form of the user object
    */
   public String getStringForm();
   
   /**
    *  Sets the value of an attribute element to an integer.
    *
    * @param attributeName name of the attribute
    * @param value attribute value.
    */
   public void setAttribute(String attributeName, int value);

   /**
    * Sets the value of an attribute element to a String.
    *
    * @param attributeName String name
    * @param value String value
    */
   public void setAttribute(String attributeName, String value);


   /**
    * Retreives an attribute from the underlying DOM node.
    *
    * @param name String name of the attribute.
    * @return String value of the attribute, one can assumes ""
    */
   public String getAttribute(String name);

   /**
    * returns the cell renderer for the specified JTree. If one hasnt been
    * instantiated then createCellRenderer is called to make one.
    *
    * @param tree the JTree to which the renderer is attached
    * @return the JTree cell renderer.
    */
   public TreeCellRenderer getCellRenderer(JTree tree);

   /**
    * createCellRenderer creates a new cell renderer.
    * @param tree the JTree to which the renderer is to be attached.
    * @return the new cell renderer.
    */
   public TreeCellRenderer createCellRenderer(JTree tree);

   /**
    * adds a cell Renderer to the map for a particular JTree.
    */
   public void addCellRenderer(JTree tree, TreeCellRenderer renderer);

   /**
    * returns the JPopupMenu for this node.
    * @param tree the tree for which the popup menu should operate.
    * @return a popupmenu
    */
   public JPopupMenu getPopupMenu(JTree tree);

   /**
    * Event handler for the actions in the popup menu
	 * @param event the invoking event
    */
   public void actionPerformed(ActionEvent event);

   /**
    * UI delete node function.
    * @param event the event that invoked this command
    */
   public void deleteNodeUI(ActionEvent event);

   /**
    * UI delete node function.
    * @param source the tree on which this node is based
    */
   public void deleteNodeUI(JTree source);

   /**
    * UI make new node function.
    * @param event the event that invoked this command
    */
   public void makeNewNodeUI(ActionEvent event);

   /**
    * UI make new node function.
    * @param source the tree on which this node is based
    */
   public void makeNewNodeUI(JTree source);

   /**
    * UI negate node function.
    * @param event the event that invoked this command
    */
   public void negateNodeUI(ActionEvent event);

   /**
    * UI negate node function.
    * @param source the tree on which this node is based
    */
   public void negateNodeUI(JTree source);

   /**
    * negateNode function the encloses the DOM node that is represented by
    * thetree node with a not node.
    * source the tree on which this node is based.
    */
   public void negateNode(JTree source);

   /**
    *  deleteNode function that removes the unwanted node from the
    *  XML document.
    *
    * @param source the tree on which this node is based
    * @exception  DOMException on failure
    */
   public void deleteNode(JTree source) throws DOMException;

   /**
    * UI edit node function.
    * @param event the event that invoked this command
    */
   public void editNodeUI(ActionEvent event);

   /**
    * UI edit node function.
    * @param source the tree on which this node is based
    */
   public void editNodeUI(JTree source);

   /**
    * Gives tree traversul behaviours control as to whether a delete is valid
    * for this node.
    *
    * @return true if operation is valid.
    */
   public boolean canDelete();

   /**
    * Gives tree traversul behaviours control as to whether an action
    * adding operation is valid
    * for this node.
    *
    * @return true if operation is valid.
    */
   public boolean canAddAction();

   /**
    * Gives tree traversul behaviours control as to whether an applies
    * adding operation is valid
    * for this node.
    *
    * @return true if operation is valid.
    */
   public boolean canAddApplies();

   /**
    * Gives tree traversul behaviours control as to whether an add
    * operation is valid for this node.
    * @return true if add operation here provides valid results.
    */
   public boolean canMakeNew();

   /**
    * Gives tree traversul behaviours control as to whether certain
    * operation is valid for this node.
    * @param category the category of node that user wants to add.
    * @return true if operation is valid.
    */
   public boolean canMakeNew(INodeCategory category);

   /**
    * Gives tree traversul behaviours control as to whether an edit
    * operation is valid for this node.
    *
    * @return true if operation is valid.
    */
   public boolean canEdit();

   /**
    * Gives tree traversul behaviours control as to whether a negate
    * operation is valid for this node.
    *
    * @return true if operation is valid.
    */
   public boolean canNegate();

   /**
    * @return the name of this node class.
    */
   public String name();
  
   /**
    * dispose should not be called if more than one tree has a
    * reference to this node.
    */
   public void dispose();
  
   /**
    * Creation of a new defaut DOM Node. Creates an elemnt node on th document.
    * @return a newly created element
    */
   public Node createDOMNode(Node rNode);
    
   /**
    * replaces the user object with one of the same name as DOMNode with
    * the children that it already has.
    * the implementation of this method belongs in the child class.
    * @param node new user object
    */
   public Node replaceDOMNode(Node node);
  
  /**
   * Rebuilds the DOM Node in the tree that reflects the contents
   * of the document tree
   * @param treeModel the treeModel in which this node is a member
   */
   public void refreshNode(DefaultTreeModel treeModel);
}
