/*
 * Stacks one MapButtonPanel per ButtonGroupData in a scrollable column and enforces "disables"
 * rules read from an IRuleDataReader. Selecting a button whose name is a rule key disables the
 * buttons in that key's list across all subpanels, and deselecting it enables them again.
 * setButtonDefinitions must run before setInteractions, because setInteractions attaches
 * disListener only to subpanels that already exist. associate links two panels both ways, so a
 * rule fired in one panel is also applied in the other. After an enable, resolveDisabled
 * re-applies the rules of every item still selected.
 */
package com.torvelia.eservices;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MultiButtonPanel extends JPanel implements ItemListener {
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel buttonPanel = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  private List buttonDefinitions;
  /**
   * Subpanels in the order they were added; each setButtonDefinitions call appends to it and
   * nothing removes from it.
   */
  private LinkedList buttonPanelList = new LinkedList();
  private IRuleDataReader allInteractions;
  private List disabledListenerList;
  /**
   * Re-entry guard. Panel A fires to B's listener, B fires back to A's, and A finds this flag set
   * and stops, so each change makes one round trip.
   */
  private boolean sendingDisabledchange=false;

  /**
   * A single instance is attached both to this panel's own subpanels and to the listener lists of
   * associated panels.
   */
  protected DisablesListener disListener = new DisablesListener(this);
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Linked panels; the contains check in associate ends the mutual recursion and keeps listeners
   * from being added twice.
   */
  private Set associates = new HashSet();

  public MultiButtonPanel() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    this.setLayout(gridBagLayout2);
    buttonPanel.setLayout(gridBagLayout1);
    buttonPanel.setBackground(SystemColor.control);
    buttonPanel.setMinimumSize(new Dimension(0, 0));
    buttonPanel.setOpaque(false);
    buttonPanel.setToolTipText("");
    jScrollPane1.setOpaque(false);
    jScrollPane1.getViewport().setOpaque(false);
    this.setOpaque(false);
    this.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jScrollPane1.getViewport().add(buttonPanel, null);
  }

  public void setButtonDefinitions(List buttonDefinitions) {
    this.buttonDefinitions = buttonDefinitions;
    GridBagConstraints gc = new GridBagConstraints();

    gc.gridx = 0;
    gc.gridy = GridBagConstraints.RELATIVE;
    gc.weightx = 1;
    gc.weighty = 0;
    gc.fill = GridBagConstraints.BOTH;
    gc.anchor = GridBagConstraints.NORTH;

    MapButtonPanel buttonPanel;
    Iterator it = this.buttonDefinitions.iterator();
    ButtonGroupData agd;
    while (it.hasNext()) {
      buttonPanel = new MapButtonPanel();
      agd = (ButtonGroupData)it.next();
      buttonPanel.setTitle(agd.getName());
      buttonPanel.setRadioButtons(agd.getGroupType() == agd.RADIO);
      buttonPanel.setMap(agd.getLookup());
      // Indents each group by 15 pixels per level, so getLeftInset() of 2 gives a 30-pixel left
      // inset.
      gc.insets = new Insets(0,15*agd.getLeftInset(),0,0);
      this.buttonPanel.add(buttonPanel, gc);
      buttonPanelList.add(buttonPanel);
    }

    // The filler label absorbs the spare height, keeping the subpanels at the top.
    gc.weighty = 1;
    this.buttonPanel.add(new JLabel(""), gc);
  }

  public void setInteractions(IRuleDataReader rule) {
    this.allInteractions = rule;
    setDisablesListeners();
  }

  public void addDisablesListener(ItemListener il) {
    if (disabledListenerList == null)
      disabledListenerList = new LinkedList();
    disabledListenerList.add(il);
  }

  protected void setDisablesListeners() {
    if (buttonPanelList != null) {
      Iterator it = buttonPanelList.iterator();
      while (it.hasNext()) {
        MapButtonPanel currentPanel = (MapButtonPanel)it.next();
        setDisablesListeners(currentPanel);
      }
    }
  }

  public void associate(MultiButtonPanel mbp) {
    // A.associate(B) adds B and registers A's listener with B. B.associate(A) then adds A and
    // registers B's listener with A. Its call back to A.associate(B) finds B already present and
    // returns.
    if (!associates.contains(mbp)) {
      associates.add(mbp);
      mbp.addDisablesListener(disListener);
      mbp.associate(this);
    }
  }

    /**
     * Only keys with a non-null disabled list get a listener; allInteractions must already be set.
     */
    private void setDisablesListeners(MapButtonPanel mbp) {
      for (Iterator keysIt = allInteractions.getKeySet().iterator();
           keysIt.hasNext();){
        String currentKey = (String)keysIt.next();
        if (allInteractions.getDisabledList(currentKey) != null)
          mbp.addItemListener(currentKey, disListener);
      }
    }

  public List getButtonDefinitions() {
    return buttonDefinitions;
  }

  public void setItem(String name, boolean selected) {
   if (buttonPanelList != null) {
      Iterator it = buttonPanelList.iterator();
      while (it.hasNext()) {
        MapButtonPanel currentPanel = (MapButtonPanel)it.next();
        currentPanel.setItem(name, selected);
      }
    }
  }

  /**
   * Does nothing; disable handling arrives through disListener instead.
   */
  public void itemStateChanged(ItemEvent e) {
  }

  /**
   * The event source's name is treated as the rule key. Any exception, for example a source that
   * is not an AbstractButton, ends handling silently, and listeners are then not notified.
   */
  public void disablesItemStateChanged(ItemEvent e) {
    try {
      AbstractButton b = (AbstractButton)e.getSource();
      if (b.isSelected()) {
        disableButtons(b.getName());
      }
      else {
        enableButtons(b.getName());
      }
      // Passes the same event on to associated panels, so they apply the same rule to their own
      // subpanels.
      fireDisablesItemStateChanged(e);
    } catch (Exception ex) {}
  }

  protected void fireDisablesItemStateChanged(ItemEvent e) {
    if (disabledListenerList != null && !sendingDisabledchange) {
      sendingDisabledchange = true;
      Iterator it = disabledListenerList.iterator();
      while (it.hasNext()) {
        ItemListener l = (ItemListener)it.next();
        l.itemStateChanged(e);
      }
      sendingDisabledchange = false;
    }
  }

  /**
   * Applies the rule for name here and directly in every associated panel, without going through
   * the event chain.
   */
  void disableAllButtons(String name) {
    disableButtons(name);
    for (Iterator it = associates.iterator(); it.hasNext(); ) {
      MultiButtonPanel current = (MultiButtonPanel)it.next();
      current.disableButtons(name);
    }
  }

  void disableButtons(String name) {
    List disabledButtons = allInteractions.getDisabledList(name);
    if (disabledButtons != null) {
      Iterator it = disabledButtons.iterator();
      while (it.hasNext()) {
        String currentName = (String)it.next();
        disableButton(currentName, true);
      }
    }
  }

  protected void enableButtons(String name) {
    List disabledButtons = allInteractions.getDisabledList(name);
    if (disabledButtons != null) {
      Iterator it = disabledButtons.iterator();
      while (it.hasNext()) {
         String currentName = (String)it.next();
         disableButton(currentName, false);
       }
    }
    // Enabling may clear a button that another still-selected item also disables; resolveDisabled
    // re-applies those rules.
    resolveDisabled(disabledButtons);
  }

  public void disableButton(String name, boolean disabled) {
   if (buttonPanelList != null) {
      Iterator it = buttonPanelList.iterator();
      while (it.hasNext()) {
        MapButtonPanel currentPanel = (MapButtonPanel)it.next();
        currentPanel.setDisabled(name, disabled);
      }
    }
  }

  /**
   * The two loops together cover every selected item, in this panel and its associates, and
   * re-apply each item's rule. Example: X disables [a, b] and Y disables [b], with Y selected.
   * Deselecting X enables a and b, then Y's rule disables b again.
   */
  void resolveDisabled(List disabledItems) {
    Set disabled = new HashSet();
    Set enabled = new HashSet();

    disabled.addAll(getAllSelectedItems());
    disabled.removeAll(disabledItems);
    for (Iterator it = disabled.iterator(); it.hasNext(); ) {
      String current = (String)it.next();
      disableAllButtons(current);
    }
    enabled.addAll(getAllSelectedItems());
    enabled.retainAll(disabledItems);
    for (Iterator it = enabled.iterator(); it.hasNext(); ) {
      String current = (String)it.next();
      disableAllButtons(current);
    }
  }

  /**
   * getSelectedItems returns a new set, so adding the associates' items to it changes no stored
   * state.
   */
  protected Set getAllSelectedItems() {
    Set selected = getSelectedItems();
    for (Iterator iterator = associates.iterator(); iterator.hasNext(); ) {
      MultiButtonPanel current = (MultiButtonPanel) iterator.next();
      selected.addAll(current.getSelectedItems());
    }
    return selected;
  }

  public Set getSelectedItems() {
    Set selected = new HashSet();
    if (buttonPanelList != null) {
      Iterator it = buttonPanelList.iterator();
      while (it.hasNext()) {
        MapButtonPanel currentPanel = (MapButtonPanel)it.next();
        selected.addAll(currentPanel.getSelectedItems());
      }
    }
    return selected;
  }

  /**
   * Routes item events from subpanels, and from associated panels, into disablesItemStateChanged
   * of the owning panel.
   */
  class DisablesListener implements ItemListener {
    MultiButtonPanel adaptee ;

    DisablesListener(MultiButtonPanel adaptee) {
      this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
      adaptee.disablesItemStateChanged(e);
    }
  }
}
