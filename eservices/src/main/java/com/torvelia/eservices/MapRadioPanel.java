/*
 * Shows a map's entries as mutually exclusive radio buttons, under a title, inside a scrollable
 * panel. setMap rebuilds everything: it clears the old buttons and group, makes one MapCheckData
 * per key, then adds one JRadioButton per entry to a fresh ButtonGroup. Each button is labelled
 * with the entry's value and named with its key. setItem and getSelectedItems find buttons by name
 * through the current group, so they see only buttons from the latest setMap.
 */
package com.torvelia.eservices;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class MapRadioPanel extends JPanel {

  static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

  /**
   * Client-property key under which each radio button also stores its map key, alongside its
   * component name.
   */
  static final String BUTTON_KEY = "RADIO_BUTTON_KEY";

  BorderLayout borderLayout1 = new BorderLayout();
  JLabel titleLabel = new JLabel();
  JPanel radioPanel = new JPanel();
  /**
   * Maps each key to its MapCheckData with weak keys; createDefaultDataMap adds to it on every
   * setMap, and clearRadioButtons does not empty it.
   */
  private WeakHashMap cacheById   = new WeakHashMap();
  private Vector      dataMap     = null;
  private Map  map;

  JScrollPane scrollPane = new JScrollPane();

  ButtonGroup radioButtonGroup = new ButtonGroup();

  GridBagLayout gridBagLayout1 = new GridBagLayout();

  public MapRadioPanel() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    radioPanel.setMinimumSize(new Dimension(40, 20));
    titleLabel.setText("");
    this.setLayout(borderLayout1);
    scrollPane.setOpaque(false);
    this.setOpaque(false);
    this.setPreferredSize(new Dimension(175, 150));
    this.add(titleLabel,  BorderLayout.NORTH);
    this.add(scrollPane,  BorderLayout.CENTER);
    radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));
    scrollPane.getViewport().add(radioPanel);
    scrollPane.getViewport().setOpaque(false);
    configureTable();
  }

  protected void configureTable() {
    radioPanel.setOpaque(false);
    // Replaces the BoxLayout set in jbInit; populateRadioButtons adds its buttons with
    // GridBagConstraints, which need this layout.
    radioPanel.setLayout(this.gridBagLayout1);
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }
  public String getTitle() {
    return titleLabel.getText();
  }

  /**
   * The map must be non-null, because populateRadioButtons calls size() on it straight away.
   */
  public void setMap(Map map) {
    this.map = map;
    populateRadioButtons();
  }
  public Map getMap() {
    return map;
  }


  protected void clearRadioButtons() {
    // The old buttons go with their group; setItem and getSelectedItems see only those added
    // after this.
    radioPanel.removeAll();
    radioButtonGroup = new ButtonGroup();
  }

  protected void populateRadioButtons() {
    clearRadioButtons();
    createDefaultDataMap();
    // By this point the old buttons are already gone, so a one-entry map leaves the panel empty
    // and getSelectedItems returns an empty vector. An empty map is not caught here: it gets only
    // the filler label.
    if(map.size() == 1) {
      //don't do anything if there is only 1 possible answer
      return;
    }

    GridBagConstraints gc = new GridBagConstraints();

    gc.gridx = 0;
    // RELATIVE places each component below the previous one in column 0, giving a single vertical
    // list in dataMap order.
    gc.gridy = GridBagConstraints.RELATIVE;
    gc.weightx = 1;
    gc.weighty = 0;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.anchor = GridBagConstraints.NORTH;

    JRadioButton radio;
    MapCheckData data;
    for (int i = 0; i < dataMap.size(); i++) {
      data = (MapCheckData)dataMap.get(i);
      // createDefaultDataMap sets every entry to false, so no button starts selected.
      radio = new JRadioButton(data.getDescription(), data.getSelected().booleanValue());
      radio.setToolTipText(data.getDescription());
      radio.setName(data.getIdentity());
      radio.putClientProperty(BUTTON_KEY, data.getIdentity());

      radioButtonGroup.add(radio);
      radioPanel.add(radio, gc);
    }

    // The filler label takes all leftover height, which keeps the buttons packed at the top.
    gc.weighty = 1;
    radioPanel.add(new JLabel(""), gc);
  }

  protected synchronized void createDefaultDataMap() {
    // Button order follows the map's keySet iteration order. Both keys and values are cast to
    // String, so any other type throws ClassCastException.
    dataMap = new Vector(map.size());
    MapCheckData data;
    for (Iterator attrIt = map.keySet().iterator(); attrIt.hasNext(); ) {
      String key = (String)attrIt.next();
      data = new MapCheckData();
      data.setIdentity(key);
      data.setDescription((String)map.get(key));
      data.setSelected(false);
      dataMap.add(data);
      cacheById.put(key, data);
    }
  }

  /**
   * Matching is by component name, which is the map key. Selecting one button makes the
   * ButtonGroup deselect the others.
   */
  public void setItem(String name, boolean selected) {
    Enumeration buttons = this.radioButtonGroup.getElements();

    AbstractButton rb;
    while (buttons.hasMoreElements()) {
      rb = (AbstractButton)buttons.nextElement();
      if (name.equals(rb.getName())) {
        rb.setSelected(selected);
      }

    }
  }

  public Vector getSelectedItems() {
    // The ButtonGroup allows at most one selected button, hence the capacity of 1; the result
    // holds map keys, not descriptions.
    Vector list = new Vector(1);

    Enumeration buttons = this.radioButtonGroup.getElements();

    AbstractButton rb;
    while (buttons.hasMoreElements()) {
      rb = (AbstractButton)buttons.nextElement();
      if (rb.isSelected()) {
        list.add(rb.getName());
      }

    }

    return list;
  }
}
