/*
 * A word list model that mirrors the list items of a ConditionalContext. setSourceContext stores
 * the context, and refresh clears the list and then adds each item as an Element; a failed cast
 * stops the loop and is only printed.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.Iterator;

import org.w3c.dom.Element;

public class ConditionalWordListModel extends WordListModel {
  private ConditionalContext sourceContext = null;

  public ConditionalWordListModel() {
  }

  public ConditionalContext getSourceContext() {
    return sourceContext;
  }

  /**
   * Also empties the attached context, not just the displayed list.
   */
  public void clear() {
    super.clear();
    if (sourceContext != null) {
      sourceContext.clear();
    }
  }

  public void setSourceContext(ConditionalContext sourceContext) {
    this.sourceContext = sourceContext;
    refresh();
  }

  protected void refresh() {
    clear();
    ConditionalContext sourceContext = getSourceContext();
    if (sourceContext != null) {
      Iterator ii = sourceContext.getListItems().listIterator();
      try {
        while (ii.hasNext()) {
          addElement((Element) ii.next());
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
