/*
 * A panel that shows a table of conditional-context lists under a source DOM root, with Add, Edit
 * and Remove buttons that change that DOM in place. Add and Edit open modal dialogs on the root or
 * on the selected row's element. While the dialog is shown, the panel is registered as its OK
 * listener, and the table is reloaded once it closes. Remove asks for confirmation and then
 * detaches the selected element. OK events from the dialogs, and the delete, are passed on to the
 * panel's own OK listeners. setLocale2 must be called before any button is used, since every label
 * and dialog title comes from the bundle it loads.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Node;

public class ConditionalWordsPanel extends JPanel implements IRefreshable, ActionListener {
	ResourceBundle res = null;
	JPanel listPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton removeButton = new JButton();
    JButton addButton = new JButton();
    JButton editButton = new JButton();
    JPanel jPanel1 = new JPanel();
   BoxLayout boxLayout1=new BoxLayout(jPanel1,BoxLayout.Y_AXIS);
    FlowLayout flowLayout1 = new FlowLayout();
    private ConditionalWordsModel tableModel = null;
    JTable conditionalWordTable = new JTable();
    JScrollPane jScrollPane1 = new JScrollPane();
    private Node sourceDOMRoot;
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    /**
     * Replaced by a fresh copy on each add or remove, so fireOkActionPerformed can walk the vector
     * it captured even if listeners change during delivery.
     */
    private transient Vector actionListeners;
    class ConditionalPhraseListListener implements ListSelectionListener {
      public ConditionalPhraseListListener() {
        super();
      }

      public void valueChanged(ListSelectionEvent e) {
        // Acts once a selection gesture settles, not on each intermediate change while the mouse
        // is dragged.
        if (!e.getValueIsAdjusting()) {
          refreshButtons();
        }
      }
    }

	/**
	 * res stays null until setLocale2 runs, so the button labels are empty until then.
	 */
	public ConditionalWordsPanel() {
            try {
			System.out.println("Got here words panel");
    		tableModel = new ConditionalWordsModel();
        jbInit();
        conditionalWordTable.getSelectionModel().
            addListSelectionListener(new ConditionalWordsPanel.ConditionalPhraseListListener());
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
	}
	protected void setNames() {
		  removeButton.setText(res.getString( "Remove"));
		    addButton.setText(res.getString( "Add"));
		    editButton.setText(res.getString( "Edit"));
		    	conditionalWordTable.setName(res.getString( "Table"));
		}
	  /**
	   * Puts the table's scroll pane in a cell that takes all spare space, with a column of
	   * stacked buttons to its right. Edit and Remove start disabled; refreshButtons enables them
	   * once a row is selected.
	   */
	  private void jbInit() throws Exception {
	    this.setLayout(gridBagLayout2);
	    removeButton.setEnabled(false);
        removeButton.setMaximumSize(new Dimension(100, 27));
        removeButton.setMinimumSize(new Dimension(80, 27));
        removeButton.setMnemonic('R');
	    removeButton.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        removeButton_actionPerformed(e);
	      }
	    });
	    addButton.setMaximumSize(new Dimension(100, 27));
        addButton.setMinimumSize(new Dimension(80, 27));
        addButton.addActionListener(new ConditionalWordsPanel_addButton_actionAdapter(this));

        editButton.setEnabled(false);
	    editButton.setMaximumSize(new Dimension(100, 27));
        editButton.setMinimumSize(new Dimension(80, 27));
        editButton.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        editButton_actionPerformed(e);
	      }
	    });
	    buttonPanel.setBorder(BorderFactory.createEtchedBorder());
	    buttonPanel.setMaximumSize(new Dimension(80, Short.MAX_VALUE));
        buttonPanel.setMinimumSize(new Dimension(80, 37));
        buttonPanel.setOpaque(false);
        buttonPanel.setLayout(flowLayout1);
        jPanel1.setMaximumSize(new Dimension(80, 80));
	    jPanel1.setMinimumSize(new Dimension(80, 80));
	    jPanel1.setLayout(boxLayout1);
	    listPanel.setLayout(gridBagLayout1);
        jScrollPane1.setAutoscrolls(true);
	    jScrollPane1.setMinimumSize(new Dimension(200, 200));
	    jScrollPane1.setOpaque(false);
	    jScrollPane1.getViewport().setOpaque(false);
	    conditionalWordTable.setMinimumSize(new Dimension(0, 0));
	    conditionalWordTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	    conditionalWordTable.setModel(tableModel);
      conditionalWordTable.setShowHorizontalLines(false);
        listPanel.setOpaque(false);
	    this.setOpaque(false);
	    this.add(listPanel,
	        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
	                               ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                               new Insets(0, 0, 0, 0), 0, 0));
	    // Internal padding of -149 and -125 subtracts from the scroll pane's minimum size, so its
	    // cell can be laid out smaller than that minimum alone would allow.
	    listPanel.add(jScrollPane1,
	        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
	                               ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                               new Insets(0, 0, 0, 0), -149, -125));
	    jScrollPane1.getViewport().add(conditionalWordTable, null);
	    // A weight x of 0 keeps the button column at its own width, so only the table grows
	    // horizontally.
	    this.add(buttonPanel,
	        new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
	                               ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
	                               new Insets(0, 0, 0, 0), 0, 0));
	      buttonPanel.add(jPanel1, null);
	      jPanel1.add(addButton, null);
	          jPanel1.add(editButton, null);
	          jPanel1.add(removeButton, null);
	  }

  public void setSourceDOMRoot(Node sourceDOMRoot) {
    this.sourceDOMRoot = sourceDOMRoot;
    tableModel.setSourceDOMRoot(this.sourceDOMRoot);
    refreshButtons();
  }

  public Node getSourceDOMRoot() {
    return sourceDOMRoot;
  }

  /**
   * Edit and Remove need an enabled panel and a selected row; Add needs an enabled panel and a
   * root to add under. For example, an enabled panel with a root but no selection leaves only Add
   * active.
   */
  protected void refreshButtons() {
    boolean enabled = isEnabled();
    boolean selection = enabled && conditionalWordTable.getSelectedRow() != -1;
    editButton.setEnabled(selection);
    removeButton.setEnabled(selection);
    addButton.setEnabled(enabled && getSourceDOMRoot() != null);
  }

  /**
   * Each call reloads the bundle and headings through the model's setLocale2, rebuilds the rows
   * and reselects the previous row index. If rows have shifted, that index may now point at a
   * different element.
   */
  public void refresh() {
    int selectedRow = conditionalWordTable.getSelectedRow();
    tableModel.setLocale2(getLocale()); 
    tableModel.refresh();
    conditionalWordTable.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
    refreshButtons();
  }

  /**
   * The dialog is modal, so show blocks until it closes. The panel is an OK listener only for that
   * span, and refresh then reloads the table from the possibly edited DOM.
   */
  void editButton_actionPerformed(ActionEvent e) {
    int selectedRow = conditionalWordTable.getSelectedRow();
    if (selectedRow >= 0) {
      ConditionalContextListEditDialog editDialog =
          new ConditionalContextListEditDialog(this,
                                               res.getString( "Edit_Context_list"),
                                               true);
     editDialog.setLocale2(getLocale()); 
     editDialog.setSourceDOMRoot(tableModel.get(selectedRow));
      editDialog.centreDialog();
      editDialog.addOkActionListener(this);
      editDialog.show();
      editDialog.removeOkActionListener(this);
      refresh();
    }
  }
  /**
   * Returns the last entry of Frame.getFrames, or null when no frame exists.
   */
  public Frame getFrame(){
     Frame frame = null; 
           Frame[] framelist = Frame.getFrames(); 
         if (framelist.length > 0) {
         frame =  framelist[framelist.length-1];
       }
       return frame;

   }

  /**
   * Unlike Edit, only the model and the buttons are refreshed afterwards, so the previous
   * selection is not restored.
   */
  void addButton_actionPerformed(ActionEvent e) {
	    ConditionalContextListAddDialog editDialog =
	            new ConditionalContextListAddDialog(this,
	                                                res.getString( "Add_Context_list"),
	                                                true);
       editDialog.setLocale2(getLocale()); 
      editDialog.setParentNode(getSourceDOMRoot());
	    editDialog.centreDialog();
	    editDialog.addOkActionListener(this);
	    editDialog.show();
	    editDialog.removeOkActionListener(this);
    tableModel.refresh();
    refreshButtons();
  }

  /**
   * Only the selected row's element is removed from its DOM parent; an element without a parent is
   * left in place. Cancelling runs nothing. After a confirmed delete, the finally block reloads
   * the table and fires a "DELETE PHRASE" event even if the removal throws.
   */
  void removeButton_actionPerformed(ActionEvent e) {
    Component component = (Component)e.getSource();
    int selectedRow = conditionalWordTable.getSelectedRow();
    if (selectedRow >= 0) {
        if (JOptionPane.showConfirmDialog(component,
    		  res.getString( "Do_you_want_to_delete3"),
    		  res.getString( "Delete_Phrase_List1"),
                                   JOptionPane.OK_CANCEL_OPTION,
                                   JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
            try {
              Node node = tableModel.get(selectedRow);
              Node parent = node.getParentNode();
              if (parent != null) {
                parent.removeChild(node);
              }
            }
            finally {
              tableModel.refresh();
            refreshButtons();
            fireOkActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "DELETE PHRASE"));        }
    }
    }
  }

  /**
   * Matching uses Vector.contains, so equals decides which listener is removed; an absent listener
   * leaves the vector untouched.
   */
  public synchronized void removeOkActionListener(ActionListener listener) {
    if (actionListeners != null && actionListeners.contains(listener)) {
      Vector v = (Vector) actionListeners.clone();
      v.removeElement(listener);
      actionListeners = v;
    }
  }

  /**
   * A listener already present is not added a second time; the first add creates a vector with
   * capacity 2.
   */
  public synchronized void addOkActionListener(ActionListener listener) {
    Vector v = actionListeners == null ? new Vector(2) : (Vector) actionListeners.clone();
    if (!v.contains(listener)) {
      v.addElement(listener);
      actionListeners = v;
    }
  }

  /**
   * Iterates the snapshot held in a local, so adds or removes made by a listener take effect only
   * from the next event.
   */
  protected void fireOkActionPerformed(ActionEvent event) {
    if (actionListeners != null) {
      Vector listeners = actionListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (ActionListener) listeners.elementAt(i)).actionPerformed(event);
      }
    }
  }
  /**
   * Lets the panel act as the OK listener of its dialogs, passing their events unchanged to its
   * own listeners.
   */
  public void actionPerformed(ActionEvent e) {
    fireOkActionPerformed(e);
  }

/**
 * The table model gets the same locale, and labels are applied only after the bundle has loaded.
 */
public void setLocale2(Locale aloc) {
	super.setLocale(aloc);
	 res = ResourceBundle.getBundle( "com.torvelia.eservices.xml.policyeditor.Res", aloc);
	 tableModel.setLocale2(aloc);
	 setNames();
	 }
  /**
   * The table follows the panel's enabled state, and refresh then works out which buttons may be
   * active.
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    conditionalWordTable.setEnabled(enabled);
    refresh();
  }
}
