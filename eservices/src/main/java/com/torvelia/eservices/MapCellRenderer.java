package com.torvelia.eservices;

import java.awt.Component;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Renders and edits column 0 as a button of buttonClass showing a MapCheckData's description and
 * selection.
 */
public class MapCellRenderer implements TableCellRenderer, TableCellEditor {
  protected EventListenerList listenerList = new EventListenerList();
  protected transient ChangeEvent changeEvent = null;
  static final JLabel error = new JLabel("?");
  /**
   * Each Class object is taken from one throwaway instance created at class load.
   */
  public final static Class CHECKBOX = new JCheckBox().getClass();
  public final static Class RADIO = new JRadioButton().getClass();

  /**
   * Render buttons are held weakly per data object; edit buttons stay until the edit ends and they
   * are cleared.
   */
  private WeakHashMap renderCells = new WeakHashMap(10);
  private HashMap editCells = new HashMap(10);
  AbstractButton currentEdit = null;
  MapCheckData currentData = null;

  private Class buttonClass = CHECKBOX;

  public MapCellRenderer() {
    this(CHECKBOX);
  }

  public MapCellRenderer(Class buttonClass) {
    setButtonClass(buttonClass);
  }

  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column) {
    return getComponent(value, column, false);
  }

  protected synchronized Component getComponent(Object value, int column, boolean isEditing) {
    Map cellMap = isEditing ? editCells : renderCells;
    Component returnValue;
    JLabel errorCheck = error;
    MapCheckData data = (MapCheckData) value;

    switch (column) {
      case 0:

      {
        AbstractButton button = (AbstractButton) cellMap.get(value);
        boolean mustSetState = button == null;
        if (mustSetState) {
          button = getNewButton();
          cellMap.put(value, button);
        }
        synchronized (button) {
          // A reused edit button keeps its state, so the user's clicks are not overwritten from
          // the data.
          if ((!isEditing) || mustSetState) {
            button.setSelected(data.getSelected().booleanValue());
            button.setText(data.getDescription());
            button.setToolTipText(data.getDescription());
          }
          returnValue = button;
          break;
        }
      }
      default:

        // Other columns get a new label of identity plus column, e.g. identity "abc" in column 2
        // gives "abc2".
        returnValue = new JLabel(data.getIdentity() + column);
        break;
    }
    return returnValue;
  }

  public Component getTableCellEditorComponent(JTable table,
                                               Object value,
                                               boolean isSelected,
                                               int row,
                                               int column) {
    // An edit still open when another starts is written back first. The table removes its editor
    // between edits, which clears the state, so its edits never take this path.
    if ((currentData != value) && (currentData != null)) {
      currentData.setSelected(currentEdit.isSelected());
    }
    // Only column 0 returns a button; any other column would fail this cast.
    currentEdit = (AbstractButton) getComponent(value, column, true);
    currentData = (MapCheckData) value;
    return currentEdit;
  }

  public Object getCellEditorValue() {
    // Valid only while an edit is active; currentEdit is null otherwise.
    return Boolean.valueOf(currentEdit.isSelected());
  }

  public boolean stopCellEditing() {
    fireEditingStopped();
    if (currentData != null) {
      currentData.setSelected(currentEdit.isSelected());
      // Clearing the edit buttons makes the next edit take its state from the data again.
      editCells.clear();
      currentData = null;
      currentEdit = null;
    }
    return true;
  }

  public void removeCellEditorListener(CellEditorListener l) {
    listenerList.remove(CellEditorListener.class, l);
    // The table removes its editor this way when an edit is stopped, having taken the value, or
    // cancelled, as Escape does; so no later edit writes the button's state back.
    editCells.clear();
    currentData = null;
    currentEdit = null;
  }

  /*
   * Notify all listeners that have registered interest for
   * notification on this event type.  The event instance 
   * is lazily created.
   * @see EventListenerList
   */
  protected void fireEditingStopped() {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      // listenerList alternates class and listener, so the loop steps over pairs from the end.
      if (listeners[i] == CellEditorListener.class) {
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }
        ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
      }
    }
  }

  /*
   * Notify all listeners that have registered interest for
   * notification on this event type.  The event instance 
   * is lazily created.
   * @see EventListenerList
   */
  protected void fireEditingCanceled() {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == CellEditorListener.class) {
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }
        ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
      }
    }
  }

  public void addCellEditorListener(CellEditorListener l) {
    listenerList.add(CellEditorListener.class, l);
  }

  public void cancelCellEditing() {
    fireEditingCanceled();
  }

  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  public boolean isCellEditable(EventObject anEvent) {
    return true;
  }

  protected AbstractButton getNewButton() {
    AbstractButton button = null;
    try {
      // buttonClass must be an AbstractButton with an accessible no-argument constructor; on
      // failure null is returned.
      button = (AbstractButton) buttonClass.newInstance();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return button;
  }

  protected void setButtonClass(Class buttonClass) {
    this.buttonClass = buttonClass;
  }

} // MapCellRenderer
