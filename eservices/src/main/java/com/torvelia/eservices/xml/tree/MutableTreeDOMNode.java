package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.policyeditor.BannedWordAddDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A data item of a TreeNode heirarchy which mirrors the elements of the
 * XML document tree
 *
 */
public class MutableTreeDOMNode extends DefaultMutableTreeNode
                               implements IMutableTreeDOMNode, ActionListener
{
   /**
    * Cached display text, where null means none is cached. It is reset whenever the user object or
    * an attribute changes.
    */
   private String StringForm = null;


   // A tree with a tree cell renderer attaches the renderer here.
   // This enables dif trees to have dif renderers.
   // OK as WeakHashMap, but not thread safe, so synchronize
   private Map cellRenderers = new WeakHashMap(1);

   /**
    * Same literals as in IMutableTreeDOMNode. actionPerformed compares with ==, so menu commands
    * must be exactly these constants.
    */
   protected static final String EDIT_NODE = "Edit Node";
   protected static final String NEW_NODE = "New Node";
   protected static final String DELETE_NODE = "Del Node";
   protected static final String NEGATE_NODE = "Not Node";
   protected static final String CALLER = "Caller";

   /**
    * Creates a default tree node that has no parent, no children, but which
    * allows children.
    */
   public MutableTreeDOMNode()
   {
      super();
      this.setStringForm(null);
   }

   // IMutableDOMTreeNode

   /**
    * Returns the user object or null.
    * Node object can encapsulate an object.
    * @return an object contained by this node, or null.
    */
   public Node getDOMNode()
   {
      return (Node)getUserObject();
   }
   
   /**
    * sets the user object: the node object that encapsulates the data,
    *  can also be referenced directly.
    */
   public void setUserObject(Node nodeObject)
   {
      // Drops the cached text so that it is composed again from the new node.
      super.setUserObject(nodeObject);
      setStringForm(null);
   }
   
   /**
    * Loads a node and its children into the Tree such at it mirrors the XML
    * in a <code>DOMNode</code>
    *
    */
   public void loadNode(Node nd)
   {
      // Rebuilds this node's children from scratch. nd must not be null.
      setUserObject(nd);
      this.removeAllChildren();
      if (nd.hasChildNodes())
      {
         TreeDOMNodeFactory factory = TreeDOMNodeFactory.getFactory();
         Node nChild = nd.getFirstChild();
         while (nChild != null)
         {
            //Include text nodes with a value only (i.e. ignore //whitespace)
            String nValue = nChild.getNodeValue();
            int length = (nValue == null) ? 0 : nValue.trim().length();
            // Every non-text child is mirrored. A text child is mirrored only if its trimmed value
            // is non-empty, so whitespace between elements creates no tree nodes.
            if ((nChild.getNodeName() != textName) || (length > 0))
            {
               // The factory picks the subclass for the child. The child loads its own subtree
               // before it is added, so the whole subtree is built depth-first.
               MutableTreeDOMNode treeNode = factory.newTreeNode(nChild);
               treeNode.loadNode(nChild);
               add(treeNode);
            }
            nChild = nChild.getNextSibling();
         }
      }
   }
   
   /**
    * toString should return the string value of the contained user object.
    * This implementation depends on a sting form of the object being created
    * and can be used more than once. The implementation does not create
    * a new string form.
    */
   public String toString()
   {
      // Fallback when nothing is cached, and it needs a DOM node. The format is the name, a space,
      // then the node value, which for an element is null and appends as "null". After that comes
      // each attribute as ':' plus its toString, in reverse index order. The result is cached.
      String value = getStringForm();
      if (value == null)
      {
         Node nRef = getDOMNode();
         StringBuffer sbValue = new StringBuffer(nRef.getNodeName());
         sbValue.append(" ");
         sbValue.append(nRef.getNodeValue());
         NamedNodeMap attrs = nRef.getAttributes();
         if (attrs != null)
         {
            for (int textIdx = attrs.getLength() - 1; textIdx >= 0;
                 textIdx--)
            {
               Node nTmp = attrs.item(textIdx);
               sbValue.append(":");
               sbValue.append(nTmp.toString());
            }
         }
         value = sbValue.toString();
         setStringForm(value);
      }
      return value;
   }
   
   /**
    * Sets a String representation of the contained object. Used by
    * TreeCellRenderer to increase refresh efficiency.
    *
    * @param str the String to be cached as the tree cell display text.
    */
   public void setStringForm(String str)
   {
      StringForm = str;
   }
   
   /**
    * Returns the string value of the contained user object.
    * returns the value cached by a previous setStringForm call
    * or null if none has been made.
    * @return the sting form of the user object
    * @see #setStringForm(String)
    */
   public String getStringForm()
   {
      return StringForm;
   }

   /**
    *  Sets the value of an attribute element to an integer.
    *
    * @param attributeName name of the attribute
    * @param value attribute value.
    */
   public void setAttribute(String attributeName, int value)
   {
      this.setAttribute(attributeName, Integer.toString(value));
   }


   /**
    * Sets the value of an attribute element to a String.
    *
    * @param attributeName String name
    * @param value String value
    */
   public void setAttribute(String attributeName, String value)
   {
     // Any attribute change drops every per-tree renderer and the cached text. The next
     // getCellRenderer then creates new renderers.
     cellRenderers.clear();
     this.setStringForm(null);
     try
     {
        // A non-Element node raises ClassCastException, which is printed, and nothing is written.
        Element nd = (Element)getDOMNode();
        if (nd != null)
        {
           nd.setAttribute(attributeName, value);
        }
     }
     catch (DOMException e)
     {
        e.printStackTrace();
     }
     catch (ClassCastException c)
     {
        c.printStackTrace();
     }
     catch (Exception e)
     {
        e.printStackTrace();
     }
   }


   /**
    * Retreives an attribute from the underlying DOM Node.
    *
    * @param name String name of the attribute.
    * @return String value of the attribute, one can assumes ""
    */
   public String getAttribute(String name)
   {
      // "" is returned when there is no node, when the node is not an element, or on any failure.
      // DOM getAttribute itself also returns "" for an absent attribute.
      String attrValue = "";
      try
      {
         Element el = (Element)getDOMNode();
         if (el != null)
         {
            attrValue = el.getAttribute(name);
         }
      }
      catch (DOMException e)
      {
         e.printStackTrace();
      }
      catch (ClassCastException c)
      {
         c.printStackTrace();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return attrValue;
   }


   /**
    * returns the cell renderer for the specified JTree. If one hasnt been
    * instantiated then createCellRenderer is called to make one.
    *
    * @param tree the JTree to which the renderer is attached
    * @return the JTree cell renderer.
    */
   public TreeCellRenderer getCellRenderer(JTree tree)
   {
      TreeCellRenderer rend = null;
      try
      {
         // WeakHashMap is not synchronized, so every access locks the map. Entries vanish once
         // their JTree is collected.
         synchronized (cellRenderers)
         {
            rend = (TreeCellRenderer)cellRenderers.get(tree);
         }
      }
      catch (Exception e)
      {
         //nothing to do.
      }
      if (rend == null)
      {
         // Each miss creates a new renderer and registers it for this tree.
         rend = createCellRenderer(tree);
      }
      return rend;
   }


   /**
    * createCellRenderer creates a new cell renderer.
    * @param tree the JTree to which the renderer is to be attached.
    * @return the new cell renderer.
    */
   public TreeCellRenderer createCellRenderer(JTree tree)
   {
      DefaultDOMNodeRenderer renderer = new DefaultDOMNodeRenderer();
      addCellRenderer(tree, renderer);
      return renderer;
   }

   /**
    * adds a cell Renderer to the map for a particular JTree.
    */
   public void addCellRenderer(JTree tree, TreeCellRenderer renderer)
   {
      synchronized (cellRenderers)
      {
         cellRenderers.put(tree, renderer);
      }
   }


   /**
    * returns the JPopupMenu for this node.
    */
   public JPopupMenu getPopupMenu(JTree tree)
   {
      // Items appear in the order New, Edit, Delete, Negate, each shown only if its check passes.
      // Each item carries the tree under CALLER so the handlers can recover it from the event.
      JPopupMenu popup = new JPopupMenu();

      if (canMakeNew())
      {
         JMenuItem toBeInserted = new JMenuItem("New");
         toBeInserted.setActionCommand(NEW_NODE);
         popup.add(toBeInserted);
         toBeInserted.addActionListener(this);
         toBeInserted.putClientProperty(CALLER, tree);
      }

      if (canEdit())
      {
         JMenuItem toBeInserted = new JMenuItem("Edit");
         toBeInserted.setActionCommand(EDIT_NODE);
         toBeInserted.addActionListener(this);
         toBeInserted.putClientProperty(CALLER, tree);
         popup.add(toBeInserted);
      }

      if (canDelete())
      {
         JMenuItem toBeInserted = new JMenuItem("Delete");
         toBeInserted.setActionCommand(DELETE_NODE);
         toBeInserted.addActionListener(this);
         toBeInserted.putClientProperty(CALLER, tree);
          popup.add(toBeInserted);
      }

      if (canNegate())
      {
         JMenuItem toBeInserted = new JMenuItem("Negate");
         toBeInserted.setActionCommand(NEGATE_NODE);
         toBeInserted.addActionListener(this);
         toBeInserted.putClientProperty(CALLER, tree);
          popup.add(toBeInserted);
      }
      return popup;
   }


   /**
    * Event handler for the popup menu
    */
   public void actionPerformed(ActionEvent evt)
   {
      String command = evt.getActionCommand();
      // Reference comparison. It only matches commands set from these constants, as getPopupMenu
      // does.
      if (command == MutableTreeDOMNode.DELETE_NODE)
      {
         deleteNodeUI(evt);
      }
      else if (command == MutableTreeDOMNode.EDIT_NODE)
      {
         editNodeUI(evt);
      }
      else if (command == MutableTreeDOMNode.NEGATE_NODE)
      {
         negateNodeUI(evt);
      }
      
      // A separate chain, so every command except NEW_NODE, including the three handled above, is
      // also printed to standard output.
      if (command == MutableTreeDOMNode.NEW_NODE)
      {
         makeNewNodeUI(evt);
      }
      else
      {
         System.out.println(command);
         System.out.println(evt);
      }
   }
   
   
   /**
    * UI delete node function.
    * @param evt the caller
    */
   public void deleteNodeUI(ActionEvent evt)
   {
      // The event source must be a JComponent that holds the tree under CALLER, as set by
      // getPopupMenu.
      deleteNodeUI((JTree)((JComponent)evt.getSource()).getClientProperty(CALLER));
   }
   
   
   
   /**
    * UI delete node function.
    * @param source the tree on which this node is based.
    */
   public void deleteNodeUI(JTree source)
   {
      if (canDelete())
      {
         int option = JOptionPane.YES_OPTION;
         
         // The dialog offers OK and Cancel. OK_OPTION and YES_OPTION are both 0, so OK deletes.
         option = JOptionPane.showConfirmDialog(null,
                                  "Do you want to delete this node and all those below it",
                                  "Delete", JOptionPane.OK_CANCEL_OPTION,
                                  JOptionPane.QUESTION_MESSAGE);
         if (option == JOptionPane.YES_OPTION)
         {
            deleteNode(source);
         }
      }
   }
   
   
   /**
    * UI make new node function.
    * @param evt the Event that caused this method to be called.
    */
   public void makeNewNodeUI(ActionEvent evt)
   {
      if (canMakeNew())
      {
         makeNewNodeUI((JTree)((JComponent)evt.getSource()).getClientProperty(CALLER));
      }
   }
   
   
   /**
    * UI make new node function.
    * @param source the tree on which this node is based.
    */
   public void makeNewNodeUI(JTree source)
   {
      // The Add tab's dialogs: a logical rule where the node takes one, else a match
      if (canMakeNew(INodeCategory.ADD_LOGICAL))
      {
         RuleAddDialogue dialog = new RuleAddDialogue(null, "Add logical rule", true);
         dialog.setParentNode(this);
         dialog.setJTree(source);
         dialog.show();
      }
      else if (canMakeNew(INodeCategory.ADD_MATCH))
      {
         BannedWordAddDialog dialog = new BannedWordAddDialog(source.getLocale(), null, "Add Context Sensitive Match", true);
         dialog.setParentDOMNode(getDOMNode());
         dialog.show();
      }
      refreshNode((DefaultTreeModel)source.getModel());
   }
   
   
   /**
    * UI negate node function.
    * @param evt the Event that caused this method to be called.
    */
   public void negateNodeUI(ActionEvent evt)
   {
      if (canNegate())
      {
         negateNode(evt);
      }
   }
   
   
   /**
    * UI negate node function.
    * @param source the tree on which this node is based.
    */
   public void negateNodeUI(JTree source)
   {
      if (canNegate())
      {
         negateNode(source);
      }
   }
   
   
   /**
    * negateNode function that wraps this node in a not node, both in the
    * tree and in the XML document.
    *
    * @param source the tree on which this node is based
    */
   public void negateNode(JTree source)
   {
      if (source != null)
      {
         // Creates a NotNode element in this node's document and namespace, appends a deep clone
         // of this DOM node to it, and swaps it in for the original. In the tree, the new node
         // takes this node's index and loads itself from the wrapper. If the DOM node has no
         // parent, the DOM is left unchanged but the tree is still swapped.
         Node currentDOMNode = getDOMNode();
         if (currentDOMNode != null)
         {
            // wrap a copy of the DOM node in a new not element.
            DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode)getParent();
            if (parentTreeNode != null)
            {
               IMutableTreeDOMNode wrap = new NotNode();
               Node wrapperNode = wrap.createDOMNode(currentDOMNode);
               Node negatedNode = getDOMNode().cloneNode(true);
               wrapperNode.appendChild(negatedNode);
               Node parent = getDOMNode().getParentNode();
               if (parent != null)
               {
                  parent.replaceChild(wrapperNode, currentDOMNode);
               }
               DefaultTreeModel treeModel = (DefaultTreeModel)source.getModel();
               // The index has to be read before the removal below; after removal the node is no
               // longer a child.
               int index = treeModel.getIndexOfChild(parentTreeNode, this);
               treeModel.removeNodeFromParent(this);
               treeModel.insertNodeInto((DefaultMutableTreeNode)wrap, parentTreeNode, index);
               wrap.loadNode(wrapperNode);
               // Releases the old DOM node and the renderers held by this detached tree node.
               this.dispose();
            }
         }
      }
   }


   public void negateNode(ActionEvent evt)
   {
      if (canNegate())
      {
         negateNode((JTree)((JComponent)evt.getSource()).getClientProperty(CALLER));
      }
   }
   
   
   /**
    * deleteNode function that removes the unwanted node from the
    *  XML document.
    *
    * @param evt the Event that caused this method to be called.
    * @exception  DOMException on failure
    */
   public void deleteNode(ActionEvent evt) throws DOMException
   {
      deleteNode((JTree)((JComponent)evt.getSource()).getClientProperty(CALLER));
   }
   
   
   /**
    * deleteNode function that operates on the XML document to actually
    *  remove node from it.
    *
    * @param source the tree on which this node is based
    * @exception  DOMException on failure
    */
   public void deleteNode(JTree source) throws DOMException
   {
      // Removing through the model fires events for the view. If source is null, removeFromParent
      // below still detaches the node, but without any model events.
      if (source != null)
      {
         DefaultTreeModel treeModel = (DefaultTreeModel)source.getModel();
         treeModel.removeNodeFromParent(this);
      }

      Node dNode = getDOMNode();
      if (dNode != null)
      {
         Node parent = dNode.getParentNode();
         if (parent != null)
         {
            parent.removeChild(dNode);
         }
      }

      // Done last, because the DOM removal above needs the user object. Clearing it also drops the
      // cached text.
      setUserObject(null);
      this.removeFromParent();
      this.dispose();
   }

   
   /**
    * UI edit node function.
    * @param evt the Event that caused this method to be called.
    */
   public void editNodeUI(ActionEvent evt)
   {
      if (canEdit())
      {
         editNodeUI((JTree)((JComponent)evt.getSource()).getClientProperty(CALLER));
      }
   }
   
   
   /**
    * UI edit node function.
    * @param source the tree on which this node is based.
    */
   public void editNodeUI(JTree source)
   {
      if (canEdit())
      {
         RuleChangeDialogue rcDialog = new RuleChangeDialogue(null);
         rcDialog.setJTree(source);
         rcDialog.show();
      }
   }
     
   /**
    * Gives tree traversul behaviours control as to whether a delete is valid
    * for this node.
    *
    * @return true if operation is valid.
    */
   public boolean canDelete()
   {
      // getSiblingCount includes this node, so deletion needs at least one sibling. A sole child
      // or the root, which counts as 1, can never be deleted.
      return (getSiblingCount() > 1);
   }
   
   /**
    * Gives tree traversul behaviours control as to whether an add
    * operation is valid for this node.
    * @return true if add operation here provides valid results.
    */
   public boolean canAddAction()
   {
      return false;
   }
   
   /**
    * Gives tree traversul behaviours control as to whether an add
    * operation is valid for this node.
    * @return true if add operation here provides valid results.
    */
   public boolean canAddApplies()
   {
      return false;
   }
   
   /**
    * Gives tree traversul behaviours control as to whether an add
    * operation is valid for this node.
    * @return true if operation is valid.
    */
   public boolean canMakeNew()
   {
      // New children may be added only where children are allowed.
      return getAllowsChildren();
   }
   
   /**
    * Gives tree traversul behaviours control as to whether an add
    * operation is valid for this node.
    * @return true if add operation here provides valid results.
    */
   public boolean canMakeNew(INodeCategory category)
   {
      return false;
   }
   
   /**
    * Gives tree traversul behaviours control as to whether an edit
    * operation is valid for this node.
    * @return true if operation is valid.
    */
   public boolean canEdit()
   {
      return false;
   }
   
   /**
    * Gives tree traversul behaviours control as to whether a negate
    * operation is valid for this node.
    * @return true if operation is valid.
    */
   public boolean canNegate()
   {
      // The root can never be negated. A node directly under a NotNode cannot be negated again.
      boolean access = false;
      TreeNode parent = this.getParent();
      if (parent != null)
      {
         access = !(parent instanceof NotNode);
      }
      return access;
   }
   
   
   /**
    * @return the name of this node class.
    */
   public String name()
   {
      // The default is the fully qualified class name. Subclasses return an element name instead,
      // and createDOMNode uses this value as the tag.
      return this.getClass().getName();
   }
   
   
   /**
    * dispose should not be called if more than one tree has a
    * reference to this node.
    */
   public void dispose()
   {
      this.clear();
   }
   
   
   /**
    * clear should not be called if more than one tree has a
    * reference to this node.
    */
   public void clear()
   {
      // Also empties the renderer map, so this node should not be reused by another tree
      // afterwards.
      setUserObject(null);
      StringForm = null;
      cellRenderers.clear();
   }

   
   /**
    * Creation of a new defaut DOM Node. Creates an element node on the document.
    */
   public Node createDOMNode(Node rNode)
   {
      // rNode supplies only the owner document and the namespace. The new element is not attached
      // anywhere.
      Document doc = rNode.getOwnerDocument();
      Element newNode = doc.createElementNS(rNode.getNamespaceURI(), name());
      return newNode;
   }

   
   /**
    * replaces the user object with one of the same name as DOMNode with
    * the children that it already has.
    * the implementation of this method belongs in the child class.
    */
   public Node replaceDOMNode(Node node)
   {
      // The new element has this node's name() and deep copies of the old node's children. The old
      // node's own attributes are not carried over. The tree node is then reloaded from the new
      // element.
      Node parent = node.getParentNode();
      Node newNode = createDOMNode(node);
      newNode = MutableTreeDOMNode.copyDOMNodeChildren(newNode, node);
      if (parent != null)
      {
         parent.replaceChild(newNode, node);
      }
      loadNode(newNode);
      return newNode;
   }

   
   /**
    * Copy in the children and all their attributes of sourceNode to the
    * targetNode.
    */
   protected static Node copyDOMNodeChildren(Node targetNode, Node sourceNode)
   {
      try
      {
         if (sourceNode.hasChildNodes())
         {
            Node child = sourceNode.getFirstChild();
            while (child != null)
            {
               // Deep clones leave the source untouched. If a step fails, the children appended so
               // far stay in the target and the error is printed.
               targetNode.appendChild(child.cloneNode(true));
               child = child.getNextSibling();
            }
         }
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return targetNode;
   }
   
  /**
   * Rebuilds the DOM Node in the tree ht reflects the contents
   * of the document tree
   * @param treeModel the treeModel in which this node is a leaf.
   */
   public void refreshNode(DefaultTreeModel treeModel)
   {
      // Reloads from the parent so that sibling changes in the DOM also appear. A parent that is
      // not a MutableTreeDOMNode causes a ClassCastException, which is printed.
      try
      {
         MutableTreeDOMNode parentNode = (MutableTreeDOMNode)this.getParent();
         if (parentNode != null)
         {
            parentNode.loadNode(parentNode.getDOMNode());
            treeModel.reload(parentNode);
         }
         else
         {
            this.loadNode(getDOMNode());
            treeModel.reload(this);
         }
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }
}
