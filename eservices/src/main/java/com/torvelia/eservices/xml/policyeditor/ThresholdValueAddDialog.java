/*
 * Creates a new threshold value element under a given parent and edits it with the value dialog.
 * setParentDOMNode triggers getSourceDOMRoot, which builds the element in the parent's document
 * and namespace, gives it a default value from the resource bundle and binds it. The element joins
 * the parent only when OK is pressed, so Cancel adds nothing.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ThresholdValueAddDialog extends ThresholdValueEditDialog implements KeyField {
   static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

   public ThresholdValueAddDialog(Frame parent, String title, boolean modal) {
      super(parent, title, modal);
   }

   public ThresholdValueAddDialog() {
      this(null, res.getString("Add_Threshold_Value"), true);
   }

   private Node parentDOMNode;

   public void setParentDOMNode(Node parent) {
      this.parentDOMNode = parent;
      // The call is made for its side effect: the element is created and bound now, before the
      // dialog is shown.
      getSourceDOMRoot();
   }

   public Node getSourceDOMRoot() {
      Element dom = (Element)super.getSourceDOMRoot();

      if (dom == null && parentDOMNode != null) {
         try {
            NodeName nodeName = NodeName.THRESHVALUE;
            dom =
               parentDOMNode.getOwnerDocument().createElementNS(parentDOMNode.
                  getNamespaceURI(), nodeName.getName());
            dom.setAttribute("value", res.getString("10"));
            setSourceDOMRoot(dom);
         } catch (Exception x) {
            x.printStackTrace();
         }
      }

      return dom;
   }

   void okButton_actionPerformed(ActionEvent e) {
      Node model = getSourceDOMRoot();
      // The element is attached before the superclass OK handler finishes the edit.
      parentDOMNode.appendChild(model);
      // call super to finish everything up.
      super.okButton_actionPerformed(e);
   }

}
