/*
 * Adds a new threshold element under a given parent DOM node, reusing the threshold edit dialog.
 * getSourceDOMRoot creates the element lazily, in the parent's document and namespace. The element
 * is attached to the parent only when OK is pressed, so Cancel leaves the parent unchanged.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ThresholdAddDialog extends ThresholdEditDialog {
   static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

   public ThresholdAddDialog(Frame parent, String title, boolean modal) {
         super(parent, title, modal);
      }

      public ThresholdAddDialog() {
         super(null, res.getString("Add_Threshold"), true);
      }

      private Node parentDOMNode;

      public void setParentDOMNode(Node parent) {
         this.parentDOMNode = parent;
         // This opens the modal value dialog at once, and its getSourceDOMRoot call creates the
         // threshold element, so the parent must be stored first.
         addNewThresholdValue();
      }

      public Node getSourceDOMRoot() {
         Node dom = super.getSourceDOMRoot();

         if (dom == null && parentDOMNode != null) {
            NodeName nodeName = NodeName.THRESHOLD;
            dom =
               parentDOMNode.getOwnerDocument().createElementNS(parentDOMNode.
                  getNamespaceURI(), nodeName.getName());
            // The current form values are written into the new element before binding, because
            // setSourceDOMRoot refreshes the fields from the element.
            setNodeData((Element)dom);
            setSourceDOMRoot(dom);
         }

         return dom;
      }

      void okButton_actionPerformed(ActionEvent e) {
         Node model = getSourceDOMRoot();
         // The element joins the parent before the superclass handler writes the fields into it
         // and disposes the dialog.
         parentDOMNode.appendChild(model);
         // call super to finish everything up.
         super.okButton_actionPerformed(e);
      }
}
