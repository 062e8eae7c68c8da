/*
 * Shows the rule elements found under a policy element's content-settings child and lets the user
 * pick, add, edit and remove them. setPolicyNode finds that child, and setRulesParent lists its
 * rule children by name in ruleCombo, keeping each element as a client property under its name. A
 * selection then flows through setToRule and setRule into the read-only action and applies combos
 * and the conditions panel. Edits change the DOM, after which the panel reloads everything from
 * the stored policy node. OK action events from the conditions panel and from open dialogs are
 * passed on to listeners registered with addOkActionListener.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.InfoComboBox;
import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.tree.ActionsLookup;
import com.torvelia.eservices.xml.tree.AppliesLookup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.w3c.dom.Element;

/**
 * Display and edit the rule components of a policy
 */
public class MultiRulePolicyPanel extends JPanel
    implements ItemListener, KeyField, IRefreshable, ActionListener {
  /**
   * Static, so setLocale2 on any instance replaces the bundle that every instance uses for later
   * label lookups.
   */
  static ResourceBundle res = ResourceBundle.getBundle(
      "com.torvelia.eservices.xml.policyeditor.Res");

  /**
   * Passes false for selection and focus, so entries are never drawn highlighted; it is set on the
   * display-only applies and action combos.
   */
  public static class ReadOnlyRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected,
                                                  boolean cellHasFocus) {
      return super.getListCellRendererComponent(list, value, index, false,
          false);
    }
  }

  public MultiRulePolicyPanel() {
    this(Locale.getDefault());
  }

  public MultiRulePolicyPanel(Locale loc) {
    // setLocale2 runs before jbInit, which works because the field initialisers have already
    // created the buttons and labels it names; jbInit then sets those texts again through
    // setNames. An exception in jbInit is only printed, leaving a partly built panel.
    setLocale2(loc);
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    // Add, remove and edit get the same 27-pixel-high sizes and margins with no side space, so the
    // three buttons line up.
    removeRule.setMaximumSize(new Dimension(90, 27));
    removeRule.setMinimumSize(new Dimension(60, 27));
    removeRule.setPreferredSize(new Dimension(70, 27));
    removeRule.setMargin(new Insets(2, 0, 2, 0));
    addRule.setMaximumSize(new Dimension(90, 27));
    addRule.setMinimumSize(new Dimension(60, 27));
    addRule.setPreferredSize(new Dimension(70, 27));
    addRule.setMargin(new Insets(2, 0, 2, 0));
    editRule.setMaximumSize(new Dimension(90, 27));
    editRule.setMinimumSize(new Dimension(60, 27));
    editRule.setPreferredSize(new Dimension(70, 27));
    editRule.setMargin(new Insets(2, 0, 2, 0));
    this.setLayout(borderLayout1);
    setNames();
    addRule.addActionListener(new MultiRulePolicyPanel_addRule_actionAdapter(this));
    removeRule.addActionListener(new
                                 MultiRulePolicyPanel_removeRule_actionAdapter(this));
    ruleChoicePanel.setLayout(gridBagLayout1);
    ruleLabel.setLabelFor(ruleCombo);
    ruleEditPanel.setBorder(BorderFactory.createEtchedBorder());
    ruleEditPanel.setOpaque(false);
    ruleEditPanel.setLayout(gridBagLayout3);
    editRule.addActionListener(new MultiRulePolicyPanel_editRule_actionAdapter(this));
    // Gives the combo the look-and-feel's disabled background while it stays enabled, so its list
    // can still be opened.
    appliesCombo.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
    appliesCombo.setAutoscrolls(true);
    appliesCombo.addActionListener(new
                                   MultiRulePolicyPanel_appliesCombo_actionAdapter(this));
    appliesCombo.setAlternativeLabel(appliesAlternative);
    appliesCombo.setEnabled(true);
    appliesLabel.setLabelFor(appliesCombo);
    actionAppliesPanel.setLayout(gridLayout1);
    actionPanel.setLayout(gridBagLayout2);
    actionLabel.setLabelFor(actionCombo);
    actionCombo.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
    actionCombo.setAlternativeLabel(actionAlternative);
    actionCombo.setAutoscrolls(true);
    actionCombo.setBorder(BorderFactory.createLineBorder(Color.black));
    actionCombo.addActionListener(new MultiRulePolicyPanel_actionCombo_actionAdapter(this));
    appliesPanel.setLayout(gridBagLayout4);
    conditionallyBanned.setOpaque(false);
    // OK events from the conditions panel arrive at actionPerformed and are re-fired to this
    // panel's own OK listeners.
    conditionallyBanned.addOkActionListener(this);
    ruleChoicePanel.setBorder(BorderFactory.createEtchedBorder());
    ruleChoicePanel.setOpaque(false);
    actionAppliesPanel.setOpaque(false);
    appliesPanel.setOpaque(false);
    actionPanel.setOpaque(false);
    this.setOpaque(false);
    // Two rows in one column; appliesPanel is added first, so it sits above actionPanel.
    gridLayout1.setRows(2);
    gridLayout1.setColumns(1);
    appliesAlternative.setBorder(BorderFactory.createLineBorder(Color.black));
    appliesAlternative.setToolTipText("");
    // A single space instead of empty text gives the label a text line's height before any content
    // is shown.
    appliesAlternative.setText(" ");
    actionAlternative.setText(" ");
    actionAlternative.setBorder(BorderFactory.createLineBorder(Color.black));
    actionAlternative.setToolTipText("");
    this.add(ruleChoicePanel, BorderLayout.NORTH);
    // Row 0 of ruleChoicePanel holds the label in column 0 and the add, edit and remove buttons in
    // columns 2, 3 and 4; a gridheight of 0 is GridBagConstraints.REMAINDER.
    ruleChoicePanel.add(addRule, new GridBagConstraints(2, 0, 1, 0, 0.0, 0.0
        , GridBagConstraints.SOUTH, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    ruleChoicePanel.add(removeRule, new GridBagConstraints(4, 0, 1, 0, 0.0, 0.0
        , GridBagConstraints.SOUTH, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    // The combo goes in row 1 with weightx 1.0, so it takes the spare width under the label.
    ruleChoicePanel.add(ruleCombo, new GridBagConstraints(0, 1, 1, 0, 1.0, 0.0
        , GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    ruleChoicePanel.add(ruleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    ruleChoicePanel.add(editRule, new GridBagConstraints(3, 0, 1, 0, 0.0, 0.0
        , GridBagConstraints.SOUTH, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    this.add(ruleEditPanel, BorderLayout.CENTER);
    // gridwidth and gridheight of 0 (REMAINDER) with both weights at 1.0 let the conditions panel
    // fill all the space below actionAppliesPanel.
    ruleEditPanel.add(conditionallyBanned,
                      new GridBagConstraints(0, 2, 0, 0, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));
    ruleEditPanel.add(actionAppliesPanel,
                      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    // A gridwidth of -1 is GridBagConstraints.RELATIVE.
    actionPanel.add(actionCombo, new GridBagConstraints(0, 3, -1, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    actionPanel.add(actionAlternative, new GridBagConstraints(0, 1, 1, 1, 1.0,
        0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    actionAppliesPanel.add(appliesPanel, null);
    actionAppliesPanel.add(actionPanel, null);
    appliesPanel.add(appliesLabel,
                     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    appliesPanel.add(appliesCombo, new GridBagConstraints(0, 2, -1, 1, 1.0,
        0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    appliesPanel.add(appliesAlternative, new GridBagConstraints(0, 1, 1, 1,
        1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    appliesCombo.setRenderer(ro);
    actionCombo.setRenderer(ro);

    // From here on, each selection in ruleCombo reaches setToRule through itemStateChanged.
    ruleCombo.addItemListener(this);
  }

  public void disableRuleControls() {
    // Edit stays visible; a later setEnabled(true) re-enables ruleCombo after this disable call.
    addRule.setVisible(false);
    removeRule.setVisible(false);
    ruleCombo.disable();

  }

  protected void setNames() {
    // Reads every visible text from res, so it must run after res is loaded for the wanted locale;
    // setLocale2 calls it right after reloading the bundle.
    addRule.setText(res.getString("Add1"));
    removeRule.setText(res.getString("Remove"));
    ruleLabel.setText(res.getString("Rule1"));
    editRule.setText(res.getString("Edit1"));
    appliesCombo.setToolTipText(res.getString("Areas_applies_to"));
    appliesLabel.setText(res.getString("Applies"));
    actionLabel.setText(res.getString("Action"));
    conditionallyBanned.setToolTipText(res.getString("Conditions_to_trigger"));
  }

  void addRule_actionPerformed(ActionEvent e) {
    // The add dialog is given the rules parent rather than an existing rule; editRule does the
    // rest and, on OK, selects the returned rule by its name.
    RuleAddDialog rad = new RuleAddDialog(this.getLocale());
    rad.setParentNode(this.getRulesParent());
    editRule(rad);
  }

  public void setPolicyNode(Element policyNode) {
    try {
      // policyNode is stored before the lookup, so if the lookup below throws, the exception is
      // printed, policyNode is already the new one, and rulesParent and the rule list stay as
      // before.
      this.policyNode = policyNode;
      // Only the first element found under CONTENTSETTINGS is used as the rules parent.
      Element parent = (Element) new FlatChildNodes(policyNode).get(
          NodeName.CONTENTSETTINGS).get(0);
      setRulesParent(parent);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public Element getPolicyNode() {
    return policyNode;
  }

  protected void populateRules(Vector v) {
    ruleCombo.removeAllItems();
    if (v != null) {
      Iterator i = v.iterator();
      while (i.hasNext()) {
        Element ruleElement = (Element) i.next();
        // Rules are listed by their name attribute.
        String name = ruleElement.getAttribute("name");
        ruleCombo.addItem(name);
        // The element is kept as a client property keyed by its name, which is how setToRule finds
        // it; with two rules of the same name, both entries map to the later element.
        ruleCombo.putClientProperty(name, ruleElement);
      }
    }
  }

  public void setRuleVector(Vector v) {
    ruleVector = v;
  }

  public Vector getRuleVector() {
    return ruleVector;
  }

  /**
   * The policy element last given to setPolicyNode; after a dialog or a delete, the rule list is
   * rebuilt from it.
   */
  private Element policyNode;
  private Vector ruleVector;

  JComboBox ruleCombo = new JComboBox();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel ruleChoicePanel = new JPanel();
  JButton addRule = new JButton();
  JButton removeRule = new JButton();
  JPanel ruleEditPanel = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel ruleLabel = new JLabel();
  ConditionalWordsPanel conditionallyBanned = new ConditionalWordsPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton editRule = new JButton();
  JPanel actionAppliesPanel = new JPanel();
  InfoComboBox appliesCombo = new InfoComboBox();
  JPanel appliesPanel = new JPanel();
  JLabel appliesLabel = new JLabel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel actionPanel = new JPanel();
  JLabel actionLabel = new JLabel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  InfoComboBox actionCombo = new InfoComboBox();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  /**
   * The rule shown now, or null; refreshButtons enables remove and edit only while it is non-null.
   */
  private Element rule;
  /**
   * The content-settings element whose RULE children fill ruleCombo; removeRule takes rules out of
   * it and RuleAddDialog is given it.
   */
  private Element rulesParent;
  private ReadOnlyRenderer ro = new ReadOnlyRenderer();

  /**
   * Receive notification of an item change
   * @param e ItemEvent
   */
  public void itemStateChanged(ItemEvent e) {
    // Only SELECTED changes act, so one switch between rules, which fires a DESELECTED and then a
    // SELECTED event, gives one setToRule call.
    if (e.getSource() == ruleCombo) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        setToRule(ruleCombo.getSelectedItem());
      }
    }
  }

  /**
   * Set the displayed rule by name
   * @param name Object
   */
  public void setToRule(Object name) {
    // A null name also clears the conditions panel here; a name with no stored element also leaves
    // n null, so setRule(null) runs in both cases.
    Element n = null;
    if (name == null) {
      conditionallyBanned.setSourceDOMRoot(null);
    }
    else {
      n = (Element) ruleCombo.getClientProperty(name);
    }
    setRule(n);
    if (n != null) {
      // When called by name from outside, as editRule does after a dialog, the combo is moved to
      // that name; the item event that follows calls setToRule again, finds the selection equal
      // and stops.
      if (!ruleCombo.getSelectedItem().equals(name)) {
        ruleCombo.setSelectedItem(name);
      }
    }
    refreshButtons();
  }

  /**
   * Shows rule n: the conditions panel gets the element itself, and its ACTION and APPLIES
   * children, as FlatChildNodes returns them, fill the two read-only combos.
   */
  protected void setRule(Element n) {
    rule = n;
    conditionallyBanned.setSourceDOMRoot(rule);
    FlatChildNodes fcn = new FlatChildNodes(rule);
    setActions(fcn.get(NodeName.ACTION));
    setApplies(fcn.get(NodeName.APPLIES));
  }

  protected Element getRule() {
    return rule;
  }

  /**
   * Initialise the action elements
   * @param v Vector
   */
  private void setActions(Vector v) {
    // Each ACTION child's value attribute is turned into display text by ActionsLookup for this
    // panel's locale, added as an entry and appended to the tooltip, so texts "Block" and "Log"
    // give the tooltip "Block. Log. ". A null vector leaves an empty combo and an empty tooltip.
    actionCombo.removeAllItems();
    StringBuffer tip = new StringBuffer();
    ActionsLookup.setLocale(this.getLocale());
    if (v != null) {
      Iterator i = v.iterator();
      actionCombo.removeAllItems();
      while (i.hasNext()) {
        Element e = (Element) i.next();
        String action = ActionsLookup.getText(e.getAttribute("value"));
        actionCombo.addItem(action);
        tip.append(action).append(". ");
      }
    }
    actionCombo.setToolTipText(tip.toString());
  }

  /**
   * Initialise the applies elements
   * @param v Vector
   */
  private void setApplies(Vector v) {
    // Works like setActions, but on APPLIES children, reading their section attribute through
    // AppliesLookup.
    appliesCombo.removeAllItems();
    StringBuffer tip = new StringBuffer();
    AppliesLookup.setLocale(this.getLocale());
    if (v != null) {
      Iterator i = v.iterator();
      while (i.hasNext()) {
        Element e = (Element) i.next();
        String aps = AppliesLookup.getText(e.getAttribute("section"));
        appliesCombo.addItem(aps);
        tip.append(aps).append(". ");
      }
    }
    appliesCombo.setToolTipText(tip.toString());
  }

  /**
   * Edit the supplied dialog box
   * @param rd RuleEditDialog
   */
  protected void editRule(RuleEditDialog rd) {
    rd.setLocationRelativeTo(this);
    // While the dialog is open, its OK events come to actionPerformed and go on to this panel's
    // listeners; the listener is dropped as soon as show returns.
    rd.addOkActionListener(this);
    // The outcome is read right after show returns, so this relies on show blocking until the
    // dialog is closed.
    rd.show();
    rd.removeOkActionListener(this);
    if (!rd.DidCancel()) {
      Element newOrChanged = rd.getRuleNode();
      // The dialog changed the DOM, so the rules list is rebuilt from the policy node before the
      // returned rule is selected by its name attribute.
      setPolicyNode(this.getPolicyNode()); //Refresh from DOM
      setToRule(newOrChanged.getAttribute("name"));
      refresh();
    }
  }

  /**
   * Opens the edit dialog on the rule shown now; refreshButtons enables this button only while
   * there is such a rule.
   */
  void editRule_actionPerformed(ActionEvent e) {
    RuleEditDialog red = new RuleEditDialog(this.getLocale());
    red.setRuleNode(this.getRule());
    editRule(red);
  }

  /**
   * Lists the RULE children of e in ruleCombo and shows whichever entry is then selected; the
   * explicit setToRule is needed because the selection event fired when the first name is added
   * comes before that name's element is stored.
   */
  public void setRulesParent(Element e) {
    rulesParent = e;
    populateRules(new FlatChildNodes(rulesParent).get(NodeName.RULE));
    setToRule(ruleCombo.getSelectedItem());
  }

  public Element getRulesParent() {
    return rulesParent;
  }

  /**
   * Asks for confirmation, then takes the shown rule out of the DOM and out of the name-to-element
   * map, clears the display and rebuilds the list from the policy node, which selects the first
   * remaining rule if there is one. Listeners are then told with the command DELETE RULE. The
   * button is enabled only while a rule is shown, so getRule is non-null here.
   */
  void removeRule_actionPerformed(ActionEvent e) {
    int answer = JOptionPane.showConfirmDialog(this,
                                               res.getString(
                                                   "Confirm_delete_rule"),
                                               res.getString(
                                                   "Delete_current_rule"),
                                               JOptionPane.YES_NO_OPTION);
    if (answer == JOptionPane.YES_OPTION) {

      Element theRule = getRule();
      ruleCombo.putClientProperty(theRule.getAttribute("name"), null);

      //Remove from the DOM
      Element parent = getRulesParent();
      parent.removeChild(theRule);

      //Remove from interface
      setRule(null);
      setPolicyNode(this.getPolicyNode()); //Refresh from DOM
      refresh();

      fireOkActionPerformed(new ActionEvent(this,
                                            ActionEvent.ACTION_PERFORMED,
                                            "DELETE RULE"));
    }
  }

  public void refresh() {
    // With no rule or no entries, the action, applies and conditions displays are emptied;
    // otherwise they keep their content and only the buttons and painting are updated.
    if (getRule() == null || ruleCombo.getItemCount() == 0) {
      setApplies(null);
      setActions(null);
      conditionallyBanned.setSourceDOMRoot(null);
    }
    refreshButtons();
    repaint();
  }

  /**
   * Synch enabled state
   */
  public void refreshButtons() {
    // Add is not handled here and follows setEnabled alone; remove and edit need the panel
    // enabled, a rule shown and at least one entry.
    boolean enabled = isEnabled() && getRule() != null &&
        ruleCombo.getItemCount() > 0;
    removeRule.setEnabled(enabled);
    editRule.setEnabled(enabled);
  }

  /**
   * Control jump to top action
   * @param e ActionEvent
   */
  void appliesCombo_actionPerformed(ActionEvent e) {
    try {
      // Choosing any entry after the first jumps back to entry 0, so the list can be browsed while
      // the first entry stays shown; the action event fired by that reset sees index 0 and stops.
      // On an empty combo the index is -1 and nothing happens.
      if (appliesCombo.getSelectedIndex() > 0) {
        appliesCombo.setSelectedIndex(0);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Control jump to top action
   * @param e ActionEvent
   */
  void actionCombo_actionPerformed(ActionEvent e) {
    try {
      // Same jump back to entry 0 as for the applies combo.
      if (actionCombo.getSelectedIndex() > 0) {
        actionCombo.setSelectedIndex(0);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Copy-on-write list: add and remove swap in a changed clone under the lock, so a fire already
   * in progress keeps iterating its own unchanged vector; transient keeps it out of serialization.
   */
  private transient Vector actionListeners;

  public synchronized void removeOkActionListener(ActionListener listener) {
    // listener must be non-null, since its class name is logged before any check; removing a
    // listener that is not registered does nothing.
    System.out.println(this.getClass().getName() + " remove OK listener " +
                       listener.getClass().getName());
    if (actionListeners != null && actionListeners.contains(listener)) {
      Vector v = (Vector) actionListeners.clone();
      v.removeElement(listener);
      actionListeners = v;
    }
  }

  public synchronized void addOkActionListener(ActionListener listener) {
    Vector v = actionListeners == null ? new Vector(2) :
               (Vector) actionListeners.clone();
    // A listener that is already registered is not added twice.
    if (!v.contains(listener)) {
      v.addElement(listener);
      actionListeners = v;
    }

  }

  /**
   * Notifies all listeners that have registered interest for
   * notification on this event type.
   *
   * @param e the action event object
   */
  protected void fireOkActionPerformed(ActionEvent e) {
    if (actionListeners != null) {
      // The field is read once, so listeners added or removed during the loop take effect only
      // from the next fire.
      Vector listeners = actionListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (ActionListener) listeners.elementAt(i)).actionPerformed(e);
      }
    }
  }

  public void actionPerformed(ActionEvent e) {
    // Events from the conditions panel and from any open rule dialog are passed straight on to
    // this panel's OK listeners.
    fireOkActionPerformed(e);
  }

  JLabel appliesAlternative = new JLabel();
  JLabel actionAlternative = new JLabel();

  public void setLocale2(Locale loc) {
    // Sets the component locale that getLocale later hands to the dialogs and lookups, reloads the
    // shared bundle, passes the locale on to the conditions panel and relabels.
    super.setLocale(loc);
    res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res", loc);
    System.out.println(this.getClass().getName() + " Locale " + loc);
    conditionallyBanned.setLocale2(loc);
    setNames();
  }

  public void setEnabled(boolean b) {
    // super.setEnabled comes first so that refresh, through refreshButtons, sees the new state
    // when it sets remove and edit.
    super.setEnabled(b);
    addRule.setEnabled(b);
    conditionallyBanned.setEnabled(b);
    ruleCombo.setEnabled(b);
    appliesCombo.setEnabled(b);
    appliesAlternative.setEnabled(b);
    actionCombo.setEnabled(b);
    actionAlternative.setEnabled(b);
    refresh();
  }
}
