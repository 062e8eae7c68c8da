/*
 * Edits one threshold element of a DOM. Its name and trigger limit are held as attributes, and its
 * child values are listed in a table backed by ThresholdValueTableModel. setSourceDOMRoot binds
 * the element, gives it to the table model and calls refresh, which copies the attributes into the
 * fields. OK writes the fields back through setNodeData and disposes the dialog. Adding, editing
 * and removing values change the DOM at once, even before OK, and then reload only the table. The
 * limit text field and the slider are kept in step by two adapters that each defer their work.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementing IRefreshable lets a container ask this dialog to reload from its DOM element;
 * ListSelectionListener lets it follow the values table's selection.
 */
public class ThresholdEditDialog extends JDialog implements IRefreshable, ListSelectionListener {
   static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");
   JPanel panel1 = new JPanel();
   JPanel mainPanel = new JPanel();
   JButton okButton = new JButton();
   JButton cancelButton = new JButton();
   Border border1;
   JPanel jPanel1 = new JPanel();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   GridLayout gridLayout1 = new GridLayout();
   GridBagLayout gridBagLayout2 = new GridBagLayout();
   /**
    * Holds an edited copy of the element's text attribute, which is written back only on OK.
    */
   JTextField thresholdName = new JTextField();
   JPanel topPanel = new JPanel();
   JLabel nameLabel = new JLabel();
   /**
    * The slider, not the text field, is the source of the saved limit, because setNodeData reads
    * getValue here. Typed text reaches the slider only through ThresholdLimitAdapter.
    */
   JSlider thresholdTriggerValue = new JSlider();
   JPanel threshValuePanel = new JPanel();
   JScrollPane scrollPane = new JScrollPane();
   JTable threshValueTable = new JTable();
   JPanel buttons = new JPanel();
   JButton addButton = new JButton();
   BoxLayout boxLayout1 = new BoxLayout(buttons, BoxLayout.Y_AXIS);
   JButton removeButton = new JButton();
   JButton editButton = new JButton();
   GridBagLayout gridBagLayout3 = new GridBagLayout();
   JLabel jLabel1 = new JLabel();
   JLabel limitLabel = new JLabel();
   GridBagLayout gridBagLayout4 = new GridBagLayout();
   /**
    * Holds the limit as text. ThresholdLimitAdapter moves the slider from it, and the slider's
    * change adapter writes the value back here.
    */
   JTextField thresholdTriggerField = new JTextField();
   /**
    * Row indices of this model are used directly by the edit and remove handlers, since the table
    * has no sorter to reorder rows.
    */
   ThresholdValueTableModel tableModel = new ThresholdValueTableModel();

   public ThresholdEditDialog(Frame parent, String title, boolean modal) {
      super(parent, title, modal);
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
      // pack runs after jbInit so the dialog is sized to the fully built component tree.
      pack();
   }

   public ThresholdEditDialog(Frame parent, String title) {
      this(parent, title, false);
   }

   public ThresholdEditDialog(Frame parent) {
      this(parent, "", false);
   }

   public void valueChanged(ListSelectionEvent e) {
      // Intermediate events while the selection is still moving are ignored, and the buttons
      // update once the selection settles.
      if (!e.getValueIsAdjusting())
         refreshButtons();
   }

   private void jbInit() throws Exception {
      border1 = BorderFactory.createRaisedBevelBorder();
      jPanel1.setLayout(gridLayout1);
      mainPanel.setBorder(border1);
      mainPanel.setLayout(gridBagLayout2);
      okButton.setText(res.getString("OK"));
      okButton.addActionListener(new ThresholdEditDialog_okButton_actionAdapter(this));
      cancelButton.setText(res.getString("Cancel"));
      gridLayout1.setHgap(4);
      cancelButton.addActionListener(new ThresholdEditDialog_cancelButton_actionAdapter(this));
      // Closing the window disposes the dialog just as Cancel does, without saving.
      this.addWindowListener(new ThresholdEditDialog_this_windowAdapter(this));
      panel1.setLayout(gridBagLayout1);
      topPanel.setLayout(gridBagLayout4);
      topPanel.setBorder(BorderFactory.createEtchedBorder());
      nameLabel.setLabelFor(thresholdName);
      nameLabel.setText(res.getString("Threshold_rule_name"));
      // The slider keeps JSlider's default range of 0 to 100, with minor ticks every 2 and
      // labelled major ticks every 10.
      thresholdTriggerValue.setMajorTickSpacing(10);
      thresholdTriggerValue.setPaintTicks(true);
      thresholdTriggerValue.setMinorTickSpacing(2);
      thresholdTriggerValue.setPaintLabels(true);
      thresholdTriggerValue.addChangeListener(new
         ThresholdEditDialog_thresholdTriggerValue_changeAdapter(this));
      threshValueTable.setName(res.getString("Thresholds"));
      threshValueTable.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
      threshValueTable.setMinimumSize(new Dimension(50, 50));
      threshValueTable.setPreferredSize(new Dimension(100, 100));
      buttons.setMaximumSize(new Dimension(80, 80));
      buttons.setMinimumSize(new Dimension(80, 80));
      buttons.setOpaque(false);
      buttons.setLayout(boxLayout1);
      addButton.setText(res.getString("Add"));
      addButton.addActionListener(new ThresholdEditDialog_addButton_actionAdapter(this));
      addButton.setMnemonic('A');
      addButton.setMinimumSize(new Dimension(80, 27));
      addButton.setMaximumSize(new Dimension(100, 27));
      removeButton.setText(res.getString("Remove"));
      removeButton.setMnemonic('R');
      removeButton.setMinimumSize(new Dimension(80, 27));
      removeButton.setMaximumSize(new Dimension(100, 27));
      // Edit and Remove start disabled because no row is selected yet; refreshButtons enables them
      // once a row is selected.
      removeButton.setEnabled(false);
      removeButton.addActionListener(new ThresholdEditDialog_removeButton_actionAdapter(this));
      editButton.setEnabled(false);
      editButton.setMaximumSize(new Dimension(100, 27));
      editButton.setMinimumSize(new Dimension(80, 27));
      editButton.setMnemonic('E');
      editButton.setText(res.getString("Edit"));
      editButton.addActionListener(new ThresholdEditDialog_editButton_actionAdapter(this));
      threshValuePanel.setLayout(gridBagLayout3);
      jLabel1.setText(res.getString("Threshold_values"));
      limitLabel.setLabelFor(thresholdTriggerField);
      limitLabel.setText(res.getString("Threshold_Trigger"));
      // The listener is attached on a later line, so setting this initial text does not move the
      // slider.
      thresholdTriggerField.setText(res.getString("501"));
      thresholdTriggerField.setColumns(4);
      thresholdTriggerField.setHorizontalAlignment(SwingConstants.RIGHT);
      // Listening on the document, not on actions, makes every insertion or deletion of text
      // update the slider without pressing Enter.
      thresholdTriggerField.getDocument().addDocumentListener(new ThresholdLimitAdapter(this));
      panel1.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.add(topPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      topPanel.add(thresholdName, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      topPanel.add(nameLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      topPanel.add(limitLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      topPanel.add(thresholdTriggerField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      topPanel.add(thresholdTriggerValue, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.add(threshValuePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      threshValuePanel.add(buttons, new GridBagConstraints(1, 0, 1, 2, 0.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
      buttons.add(addButton, null);
      buttons.add(removeButton, null);
      buttons.add(editButton, null);
      threshValuePanel.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      scrollPane.getViewport().add(threshValueTable, null);
      threshValuePanel.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      panel1.add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
      jPanel1.add(okButton, null);
      jPanel1.add(cancelButton, null);
      this.getContentPane().add(panel1);
      threshValueTable.setModel(tableModel);
      // Row selection changes reach refreshButtons through valueChanged.
      threshValueTable.getSelectionModel().addListSelectionListener(this);
   }

   void okButton_actionPerformed(ActionEvent e) {
      try {
         // The root must be an Element. The finally clause closes the dialog even when writing
         // fails, and the exception still propagates to the caller.
         setNodeData((Element)getSourceDOMRoot());
      } finally {
         this.dispose();
      }
   }

   /**
    * Example: the name "Spam" and the slider at 30 give text="Spam" and limit="30". The add
    * dialogs call this on a freshly created element before binding it.
    */
   protected void setNodeData(Element model) {
      model.setAttribute("text", thresholdName.getText());
      model.setAttribute("limit", Integer.toString(thresholdTriggerValue.getValue()));
   }

   void cancelButton_actionPerformed(ActionEvent e) {
      this.dispose();
   }

   void this_windowClosing(WindowEvent e) {
      this.dispose();
   }

   private Node sourceDOMRoot = null;

   public void setSourceDOMRoot(Node dom) {
      this.sourceDOMRoot = dom;
      // The table model receives the node before refresh, so refreshValues lists the new element's
      // values rather than the old one's.
      tableModel.setSourceDOMRoot(sourceDOMRoot);
      refresh();
   }

   public Node getSourceDOMRoot() {
      return sourceDOMRoot;
   }

   /**
    * Requires a non-null Element root. If the limit attribute does not parse as an integer, the
    * slider stays unchanged; limit="25" moves it to 25 once the deferred update runs.
    */
   public void refresh() {
      Element model = (Element)getSourceDOMRoot();
      thresholdName.setText(model.getAttribute("text"));
      thresholdTriggerField.setText(model.getAttribute("limit"));
      refreshValues();
   }

   /**
    * Reloads the values table only, so a name or limit typed but not yet saved stays.
    */
   protected void refreshValues() {
      tableModel.refresh();
      refreshButtons();
   }

   /**
    * Example: with 2 rows and none selected, Edit and Remove are disabled but OK is enabled. With
    * 0 rows, OK is disabled, so a threshold cannot be saved without any values.
    */
   protected void refreshButtons() {
      boolean enabled = threshValueTable.getSelectedRow() != -1;
      editButton.setEnabled(enabled);
      removeButton.setEnabled(enabled);
      okButton.setEnabled(threshValueTable.getRowCount() > 0);
   }

   void editButton_actionPerformed(ActionEvent e) {
      int i = threshValueTable.getSelectedRow();
      if (i >= 0) {
         // The modal show call blocks until the value dialog closes. That dialog edits the
         // existing node in place, and the table is then reloaded.
         ThresholdValueEditDialog dlg =
            new ThresholdValueEditDialog(null, res.getString("Edit_Threshold_Value"), true);
         Node model = tableModel.get(i);
         dlg.setSourceDOMRoot(model);
         dlg.show();
         refreshValues();
      }
   }

   /**
    * Removes the selected value from the threshold, then the table shows the rest.
    */
   void removeButton_actionPerformed(ActionEvent e) {
      int i = threshValueTable.getSelectedRow();
      if (i >= 0) {
         Node model = tableModel.get(i);
         // The node is removed straight from its DOM parent, so the removal stands even if this
         // dialog is later cancelled.
         model.getParentNode().removeChild(model);
         refreshValues();
      }
   }

   /**
    * The value dialog gets this threshold as its parent and appends the new child only on its own
    * OK. The modal show call blocks until it closes, and then the table reloads.
    */
   protected void addNewThresholdValue() {
      ThresholdValueAddDialog dlg =
         new ThresholdValueAddDialog(null, res.getString("Add_New_Threshold"), true);
      Node parent = getSourceDOMRoot();
      dlg.setParentDOMNode(parent);
      dlg.show();
      refreshValues();
   }

   void addButton_actionPerformed(ActionEvent e) {
      addNewThresholdValue();
   }
}
