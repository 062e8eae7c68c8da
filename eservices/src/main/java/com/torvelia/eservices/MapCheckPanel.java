/*
 * A Swing panel that lists the entries of a map in a one-column table, with a title label above it
 * and All/None buttons below it. The single column is both drawn and edited by the shared
 * cellHandler. setMap wraps the map in a fresh MapCheckModel and installs it on the table. setAll,
 * setItem and getSelectedItems each stop any cell edit that is still open before delegating to the
 * model, so a value the user is still editing is committed first.
 */
package com.torvelia.eservices;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class MapCheckPanel extends JPanel {

  /**
   * Shared by all instances and loaded when the class initialises; jbInit reads the "None" and
   * "All" keys from it for the button labels.
   */
  static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

  BorderLayout borderLayout1 = new BorderLayout();
  JLabel titleLabel = new JLabel();
  JTable checkTable = new JTable();
  JPanel buttonPanel = new JPanel();
  JButton noneButton = new JButton();
  JButton allButton = new JButton();
  /**
   * Replaced on every setMap call; until the first one, this default model is not the table's
   * model.
   */
  MapCheckModel model = new MapCheckModel();
  MapCellRenderer cellHandler = new MapCellRenderer();
  private Map  map;

  JScrollPane scrollPane = new JScrollPane();
  GridLayout gridLayout1 = new GridLayout();

  public MapCheckPanel() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The constructor catches and prints any exception from here, so a failure leaves a partly built
   * panel rather than stopping construction.
   */
  void jbInit() throws Exception {
    titleLabel.setText("");
    this.setLayout(borderLayout1);
    noneButton.setMaximumSize(new Dimension(0, 27));
    noneButton.setMinimumSize(new Dimension(80, 27));
    noneButton.setPreferredSize(new Dimension(100, 27));
    noneButton.setText(res.getString("None"));
    noneButton.addActionListener(new MapCheckPanel_noneButton_actionAdapter(this));
    allButton.setMaximumSize(new Dimension(0, 27));
    allButton.setMinimumSize(new Dimension(80, 27));
    allButton.setPreferredSize(new Dimension(100, 27));
    allButton.setText(res.getString("All"));
    allButton.addActionListener(new MapCheckPanel_allButton_actionAdapter(this));
    scrollPane.setOpaque(false);
    this.setOpaque(false);
    this.setPreferredSize(new Dimension(175, 150));
    buttonPanel.setLayout(gridLayout1);
    this.add(titleLabel,  BorderLayout.NORTH);
    this.add(buttonPanel,  BorderLayout.SOUTH);
    buttonPanel.add(allButton, null);
    buttonPanel.add(noneButton, null);
    this.add(scrollPane,  BorderLayout.CENTER);
    scrollPane.getViewport().add(checkTable);
    scrollPane.getViewport().setOpaque(false);
    configureTable();
  }

  protected void configureTable() {
    checkTable.setOpaque(false);
    // Keeps the one column added below when setMap calls setModel; with auto-creation on, JTable
    // would rebuild its columns from the model and drop this renderer and editor.
    checkTable.setAutoCreateColumnsFromModel(false);
    checkTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    checkTable.setShowHorizontalLines(false);
    checkTable.setShowVerticalLines(false);

    TableColumn column;

    // A new TableColumn has model index 0, so this column shows the model's first column.
    column = new TableColumn();
    column.setCellRenderer(cellHandler);
    column.setCellEditor(cellHandler);
    column.setHeaderValue("");
    checkTable.addColumn(column);
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }
  public String getTitle() {
    return titleLabel.getText();
  }

  public void setButtonsVisible(boolean buttonsVisible) {
    buttonPanel.setVisible(buttonsVisible);
  }
  public boolean isButtonsVisible() {
    return buttonPanel.isVisible();
  }


  /**
   * Each call builds a new model, so selections made against the previous map are discarded.
   */
  public void setMap(Map map) {
    this.map = map;
    model = new MapCheckModel(map);
    checkTable.setModel(model);
  }
  public Map getMap() {
    return map;
  }

  void allButton_actionPerformed(ActionEvent e) {
    this.setAll(true);
  }

  void noneButton_actionPerformed(ActionEvent e) {
    this.setAll(false);
  }

  public void setAll(boolean selected) {
    // Commits a pending edit first, so the model does not overwrite it afterwards with a stale
    // editor value.
    cellHandler.stopCellEditing();
    model.setAll(selected);
  }

  public void setItem(String name, boolean selected) {
    cellHandler.stopCellEditing();
    model.setItem(name, selected);
  }

  public Vector getSelectedItems() {
    // Without stopping the edit, a cell the user just changed but has not left would not be
    // counted.
    cellHandler.stopCellEditing();
    return model.getSelectedItems();
  }
}
