/*
 * Lets the user add, edit and remove banned-phrase lists held as nodes under a DOM root. The root
 * given to setSourceDOMRoot is passed on to the list model, and every button handler ends by
 * reloading that model and re-evaluating which buttons are enabled. Edit and Remove act on the
 * single selected entry, so they are enabled only while something is selected. Add and Edit hand
 * the DOM work to dialogs, while Remove detaches the node itself after a confirmation.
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
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BannedWordsPanel extends JPanel implements IRefreshable {
    /**
     * Shared by all instances; supplies every label, button text and dialog title.
     */
    static ResourceBundle res =
      ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");
    JPanel listPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JLabel listLabel = new JLabel();
    JList bannedPhraseList = new JList();
    JButton removeButton = new JButton();
    JButton addButton = new JButton();
    JButton editButton = new JButton();
    JPanel jPanel1 = new JPanel();
    BoxLayout boxLayout1 = new BoxLayout(jPanel1, BoxLayout.Y_AXIS);
    FlowLayout flowLayout1 = new FlowLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    private Node sourceDOMRoot;
    /**
     * The JList's data source; refreshed after each DOM change so the list mirrors the document.
     */
    private BannedWordListModel listModel = new BannedWordListModel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    public BannedWordsPanel() {
      try {
        // Any exception during layout setup is only printed, so construction still finishes,
        // possibly with a partly built panel.
        jbInit();
      } catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    /**
     * Component initialization
     */
    private void jbInit() throws Exception  {
      this.setLayout(gridBagLayout2);
      listLabel.setLabelFor(bannedPhraseList);
      listLabel.setText(res.getString("Banned_Phrase_Lists"));
      bannedPhraseList.setModel(listModel);
      bannedPhraseList.setBorder(BorderFactory.createLoweredBevelBorder());
      bannedPhraseList.setDoubleBuffered(true);
      bannedPhraseList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Keeps Edit and Remove enabled only while there is a selection.
      bannedPhraseList.addListSelectionListener(new BannedPhraseListListener());
      // Starts disabled because the list begins with no selection.
      removeButton.setEnabled(false);
      removeButton.setMaximumSize(new Dimension(100, 27));
      removeButton.setMinimumSize(new Dimension(80, 27));
      removeButton.setMnemonic('R');
      removeButton.setText(res.getString("Remove"));
      removeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          removeButton_actionPerformed(e);
        }
      });
      addButton.setMaximumSize(new Dimension(100, 27));
      addButton.setMinimumSize(new Dimension(80, 27));
      addButton.setMnemonic('A');
      addButton.setText(res.getString("Add"));
      addButton.addActionListener(new BannedWordsPanel_addButton_actionAdapter(this));
      editButton.setEnabled(false);
      editButton.setMaximumSize(new Dimension(100, 27));
      editButton.setMinimumSize(new Dimension(80, 27));
      editButton.setMnemonic('E');
      editButton.setText(res.getString("Edit"));
      editButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          editButton_actionPerformed(e);
        }
      });
      buttonPanel.setBorder(BorderFactory.createEtchedBorder());
      buttonPanel.setMaximumSize(new Dimension(80, Short.MAX_VALUE));
      buttonPanel.setMinimumSize(new Dimension(80, 37));
      buttonPanel.setLayout(flowLayout1);
      jPanel1.setMaximumSize(new Dimension(80, 80));
      jPanel1.setMinimumSize(new Dimension(80, 80));
      jPanel1.setLayout(boxLayout1);
      listPanel.setLayout(gridBagLayout1);
      jScrollPane1.setAutoscrolls(true);
      jScrollPane1.setMinimumSize(new Dimension(200, 100));
      // The list area takes 0.9 of the spare space and the button column takes 0.1.
      this.add(listPanel, new GridBagConstraints(0, 0, 1, 1, 0.9, 0.9
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      listPanel.add(listLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
              ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      listPanel.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 1, 0.9, 1.0
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      jScrollPane1.getViewport().add(bannedPhraseList, null);
      // The internal vertical padding of 205 makes the button column at least that much taller
      // than its buttons need.
      this.add(buttonPanel, new GridBagConstraints(1, 0, 1, 1, 0.1, 0.1
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 205));
      buttonPanel.add(jPanel1, null);
      jPanel1.add(addButton, null);
      jPanel1.add(removeButton, null);
      jPanel1.add(editButton, null);

    }


    /**
     * The model receives the same root, so the list shows entries read from this node.
     */
    public void setSourceDOMRoot(Node sourceDOMRoot) {
      this.sourceDOMRoot = sourceDOMRoot;
      listModel.setSourceDOMRoot(this.sourceDOMRoot);
    }

    public Node getSourceDOMRoot() {
      return sourceDOMRoot;
    }


    protected void refreshButtons() {
        boolean selected = false;
        // getSelectedIndex returns -1 when nothing is selected.
        selected = (bannedPhraseList.getSelectedIndex()!=-1);
        editButton.setEnabled(selected);
        removeButton.setEnabled(selected);
    }


    void editButton_actionPerformed(ActionEvent e) {
       BannedWordListDialog dlg =
               new BannedWordListDialog(Frame.getFrames()[0],
                                        res.getString("Edit_Banned_Word_List"), true);

       // Does nothing unless the event came from the Edit button itself, so an event fired from
       // any other source is ignored.
       if (e.getSource() == editButton) {
         int idx = bannedPhraseList.getSelectedIndex();
         // With no selection the dialog still opens, just without a source node.
         if (idx >=0) {
           dlg.setSourceDOMNode((Element)(listModel.get(idx)));
         }
         dlg.show();
         // Runs after show() returns, so the list reloads whatever the dialog changed.
         listModel.refresh();
         refreshButtons();
         this.repaint();
       }
    }

    class BannedPhraseListListener implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still changing, so the buttons are
        // updated once per finished change.
        if (e.getValueIsAdjusting()) return;
        refreshButtons();
      }
    }


    void addButton_actionPerformed(ActionEvent e) {
       BannedWordListAddDialog dlg =
               new BannedWordListAddDialog(Frame.getFrames()[0],
                           res.getString("Add_Banned_Word_List"), true);
       // The new list is created under the panel's DOM root; that root must be set before Add is
       // used.
       dlg.setParentDOMNode(this.getSourceDOMRoot());
       dlg.show();
       listModel.refresh();
       refreshButtons();
       this.repaint();
    }

    void removeButton_actionPerformed(ActionEvent e) {
      Component source = (Component) e.getSource();
      int idx = bannedPhraseList.getSelectedIndex();
      if (idx >= 0) {
        // The node is removed only when the user picks OK; Cancel or closing the dialog leaves the
        // document unchanged.
        if (JOptionPane.showConfirmDialog(source, res.getString("Do_you_want_to_delete1"),
                     res.getString("Delete_Phrase_List"),
                     JOptionPane.OK_CANCEL_OPTION,
                     JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
          try {
            Node n = (Node)(listModel.get(idx));
            Node m = n.getParentNode();
            // A node with no parent is left as it is, but the refresh below still runs.
            if (m != null) m.removeChild(n);
          } finally {
            // The finally block resyncs the list and buttons even if the removal throws.
            this.refresh();
            listModel.refresh();
            refreshButtons();
          }
        }
      }
    }



  /**
   * IRefreshable implementation
   */
    public void refresh() {
        // Selects the same position again after reloading; after removing entry 2 of 5, position 2
        // now holds the entry that came after it.
        int idx = bannedPhraseList.getSelectedIndex();
        listModel.refresh();
        bannedPhraseList.setSelectedIndex(idx);
        refreshButtons();
    }




    /**
     * Routes an Action to the edit handler; that handler only acts when the event source is the
     * Edit button.
     */
    static class  BannedWordsPanel_editButton_action
                    extends AbstractAction {
      BannedWordsPanel adaptee;

      BannedWordsPanel_editButton_action(BannedWordsPanel adaptee)
      { this.adaptee = adaptee; }
      BannedWordsPanel_editButton_action(BannedWordsPanel adaptee, String name)
      {
          super(name);
          this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent ae) {
          adaptee.editButton_actionPerformed(ae);
      }
    }
}
