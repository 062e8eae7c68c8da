/*
 * A table model that lists the conditional-context elements found directly under a source DOM
 * root, in two read-only columns: a description and a text form of each context. setSourceDOMRoot
 * or refresh rebuilds the rows from the root's children, keeping only those that
 * ConditionalContext.isValidRootName accepts. Cell values are built on demand from a
 * ConditionalContext wrapped around each row's element. setLocale2 must run first, because it
 * loads the bundle for the column headings and sets the locale passed to each new
 * ConditionalContext.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConditionalWordsModel
    extends DefaultTableModel
    implements KeyField

{
	ResourceBundle res = null;
  private Node sourceDOMRoot;
  private Vector nodeVector = new Vector();
  /**
   * Keyed weakly by element, so a ConditionalContext is built once per node and can be dropped
   * once the node is no longer referenced elsewhere.
   */
  private WeakHashMap contextCache = new WeakHashMap();
  /**
   * Static, so the headings set by the latest setNames call are shared by all instances.
   */
  protected static String[] Ids;
  Locale m_Loc = null;


	protected void setNames() {
		Ids = new String[] {
				res.getString( "HBannedPhrase"),
		    	 res.getString( "HContext")};
		setColumnIdentifiers(Ids);
	}
  
  public ConditionalWordsModel() {
	
  }


  public void setSourceDOMRoot(Node sourceDOMRoot) {
    this.sourceDOMRoot = sourceDOMRoot;
    refresh();
  }

  protected void addElement(Element element) {
    nodeVector.add(element);
    setNumRows(nodeVector.size());
  }

  /**
   * Super returns null here because setValueAt below stores nothing, so every call derives the
   * value again from the cached context. Any failure, such as a row out of range, yields null.
   */
  public Object getValueAt(int row, int col) {
    Object result = null;
    try {
      result = super.getValueAt(row, col);
      if (result == null) {
        ConditionalContext context = getContext( (Element) nodeVector.get(row));
        switch (col) {
          case 0:
            result = context.getDescription();
            break;
          case 1:
            result = context.toString();
            break;
        }
        setValueAt(result, row, col);
      }
    }
    catch (Throwable th) {
      ;
    }
    return result;
  }

  /**
   * m_Loc is null until setLocale2 has run, and the context is then built with that null locale.
   */
  protected ConditionalContext getContext(Node node) {
    ConditionalContext result = (ConditionalContext) contextCache.get(node);
    if (result == null) {
      result = new ConditionalContext(node,m_Loc);
      contextCache.put(node, result);
    }
    return result;
  }

  // Read-only model: values are always derived from the DOM nodes.
  public void setValueAt(Object value, int row, int col) {
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public Node getSourceDOMRoot() {
    return sourceDOMRoot;
  }

  public void clear() {
    nodeVector.clear();
    contextCache.clear();
    setNumRows(0);
  }

  /**
   * Only direct children of the root are checked; deeper descendants never become rows.
   */
  protected void refresh() {
    clear();
    if (sourceDOMRoot != null) {
      Node node = sourceDOMRoot.getFirstChild();
      while (node != null) {
        if (isValidHeader(node)) {
          addElement( (Element) node);
        }
        node = node.getNextSibling();
      }
    }
    fireTableDataChanged();
  }

  protected Vector getNodeVector() {
    return nodeVector;
  }

  /**
   * Returns null rather than throwing when the row is out of range.
   */
  public Element get(int row) {
    Element result = null;
    try {
      result = (Element) getNodeVector().get(row);
    }
    catch (Throwable th) {
      ;
    }
    return result;
  }

  protected boolean isValidHeader(Node source) {
    return ConditionalContext.isValidRootName(source);
  }
	/**
	 * Contexts already cached keep their old locale until the next clear, which refresh performs.
	 */
	public void setLocale2(Locale aLoc) {
		res = ResourceBundle.getBundle( "com.torvelia.eservices.xml.policyeditor.Res", aLoc);
		System.out.println(getClass().getName()+" Locale "+aLoc);
	    setNames();
	    m_Loc = aLoc;
	}}
