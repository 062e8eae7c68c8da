/*
 * Creates a new conditional context element and attaches it under a chosen parent DOM node.
 * setParentNode hands the inherited editor a draft "All" context to edit, built with phrase word
 * start and end both set. On OK, a fresh DOMContextConstructor rebuilds the element from the
 * dialog's current state, appends it to that parent and notifies the OK listeners. setParentNode
 * must come before OK, since the OK path reads the parent it stored.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.Container;
import java.awt.event.ActionEvent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConditionalContextListAddDialog extends ConditionalContextListEditDialog {
  private Node parentNode;

  public ConditionalContextListAddDialog(Container parent, String title, boolean modal) {
    super(parent, title, modal);
    pack();
  }

  public ConditionalContextListAddDialog(Container parent, String title) {
    this(parent, title, false);
  }

  public ConditionalContextListAddDialog(Container parent) {
    this(parent, "", false);
  }

  public ConditionalContextListAddDialog() {
    this(null, "", false);
  }

  public Node getParentNode() {
    return parentNode;
  }

  public void setParentNode(Node parentNode) {
    this.parentNode = parentNode;
    try {
      DOMContextConstructor constructor = new DOMContextConstructor();
      constructor.setParentDOMNode(this.parentNode);
      constructor.setContext(Context.All);
      constructor.setPhraseWordEnd(true);
      constructor.setPhraseWordStart(true);
      // The draft element is only shown for editing here; nothing is attached to the parent until
      // OK.
      setSourceDOMRoot((Element) constructor.constructDOMContext());
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void okButton_actionPerformed(ActionEvent e) {
    Node node = null;
    if (verifyOK()) {
      try {
        DOMContextConstructor constructor = new DOMContextConstructor();
        constructor.setParentDOMNode(getParentNode());
        if (!isLosingContext()) {
          constructor.setContextNodes(getSourceContext().getListItems());
        }
        primeDOMConstructor(constructor);
        node = constructor.constructDOMContext();
        constructor.getParentDOMNode().appendChild(node);
        fireOkActionPerformed(e);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      finally {
        // Runs even when construction throws, so an OK that passes verifyOK always closes the
        // dialog.
        dispose();
      }
    }
  }
}
