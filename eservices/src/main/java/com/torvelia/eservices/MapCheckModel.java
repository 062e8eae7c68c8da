/*
 * A one-column, editable table model over a map from key to description. The constructor builds
 * one unselected MapCheckData row per entry, in the map's key order. Selection is changed through
 * setAll, setItem and setValueAt, and getSelectedItems returns the keys of selected rows in row
 * order. A weak map from key to row speeds up setItem.
 */
package com.torvelia.eservices;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.table.AbstractTableModel;

public class MapCheckModel extends AbstractTableModel {
  public MapCheckModel(Map dataMap) {
    this.map = dataMap;
    createDefaultDataMap();
  }

  public MapCheckModel() {
    this(new Hashtable());
  }

  private Map map;
  private WeakHashMap cacheById = new WeakHashMap();
  private Vector dataMap = null;


  public int getRowCount() {
    return map == null ? 0 : map.size();
  }

  public int getColumnCount() {
    return 1;
  }

  public boolean isCellEditable(int row, int col) {
    boolean editable = false;

    switch (col) {
      case 0:
        editable = true;
        break;
    }
    return editable;
  }

  /**
   * For a row out of range, the exception is printed and null is returned.
   */
  public Object getValueAt(int row, int col) {
    MapCheckData result = null;

    try {
      result = (MapCheckData) dataMap.get(row);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * The map must be non-null here, and its keys and values must be Strings.
   */
  protected synchronized void createDefaultDataMap() {
    dataMap = new Vector(map.size());
    Set keys = map.keySet();
    Iterator iterator = keys.iterator();
    String key;

    while (iterator.hasNext()) {
      key = (String) iterator.next();
      MapCheckData temp = new MapCheckData();
      temp.setIdentity(key);
      temp.setDescription((String) map.get(key));
      temp.setSelected(false);
      dataMap.add(temp);
      cacheById.put(key, temp);
    }
  }

  /**
   * All rows are changed and a single data-changed event is fired.
   */
  synchronized void setAll(boolean flag) {
    for (Iterator it = dataMap.iterator(); it.hasNext();) {
      ((MapCheckData) it.next()).setSelected(flag);
    }
    fireTableDataChanged();
  }

  /**
   * The cache is tried first. On a miss, rows are scanned and each one passed is cached until the
   * key matches. Example: rows a, b and c with an empty cache and item b caches a and b, then
   * stops. An unknown key fires no event.
   */
  public synchronized void setItem(String item, boolean flag) {
    MapCheckData data = (MapCheckData) cacheById.get(item);
    for (Iterator it = dataMap.iterator(); (data == null) && it.hasNext();) {
      data = (MapCheckData) it.next();
      cacheById.put(data.getIdentity(), data);
      if (!data.getIdentity().equals(item)) {
        data = null;
      }
    }
    if (data != null) {
      data.setSelected(flag);
      fireTableDataChanged();
    }
  }

  public void setValueAt(Object obj, int row, int col) {

    // obj must be a Boolean, or the failed cast is printed. No change event is fired here.
    super.setValueAt(obj, row, col);
    try {
      MapCheckData data = (MapCheckData) dataMap.get(row);
      data.setSelected( (Boolean) obj);

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Vector getSelectedItems() {
    Iterator it = dataMap.iterator();
    Vector data = new Vector(dataMap.size());
    MapCheckData checkData;

    while (it.hasNext()) {
      checkData = (MapCheckData) it.next();
      if (checkData.getSelected().booleanValue()) {
        data.add(checkData.getIdentity());
      }
    }

    return data;
  }
}
