/*
 * Drives the rule jobs of MultiRulePolicyPanel against the sample policy, which is reloaded before
 * each test, so edits in one test never carry into the next. Each test works the panel or its
 * dialogs as a user would. A DialogAnswerer is begun before the call that opens a dialog, so it is
 * waiting to fill the dialog in and press a button. The test then checks both the widgets and the
 * Rule elements under the Policy node. The loaded policy holds two rules, Attachments and
 * Confidential, and Confidential is the one shown first; the counts and names asserted below rely
 * on this.
 */
package com.torvelia.eservices.xml.policyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The program's rule jobs through MultiRulePolicyPanel, joined to the sample
 * policy as PolicyPaneApplet.start joins it.
 */
public class RuleJobsTest {
  @Rule
  public OnEventThread onEventThread = new OnEventThread();

  /**
   * Both are fresh for each test: the parsed sample policy and a panel bound to its Policy
   * element.
   */
  Document doc;
  MultiRulePolicyPanel panel;

  @Before
  public void open() throws Exception {
    doc = SamplePolicy.load();
    panel = new MultiRulePolicyPanel();
    // Binding the policy fills the rule combo and its lists before any test touches the panel.
    panel.setPolicyNode(policy(doc));
  }

  static Element policy(Document doc) {
    // Returns the first Policy element in document order; if there is none, item(0) is null and
    // the cast passes that null on.
    return (Element) doc.getElementsByTagName("Policy").item(0);
  }

  static Set set(String[] keys) {
    // A raw HashSet of the keys, so comparing it with getSelectedItems or values ignores order and
    // duplicates.
    return new HashSet(Arrays.asList(keys));
  }

  static boolean enabled(Component panel, String key) {
    // Looks the component up inside panel by key, with no class given, and reports whether it is
    // enabled.
    return DialogAnswerer.find(panel, null, key).isEnabled();
  }

  /** Values of the attribute on the children of rule with this node name. */
  static Set values(Element rule, String nodeName, String attribute) {
    Set values = new HashSet();
    // Walks direct children only, so elements nested deeper in the rule are not counted; a
    // matching child without the attribute still adds an entry.
    for (org.w3c.dom.Node n = rule.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeName().equals(nodeName)) {
        // Text and comment nodes carry names such as #text, so they never match an element name,
        // and the cast only ever meets elements.
        values.add(((Element) n).getAttribute(attribute));
      }
    }
    return values;
  }

  /** Picking a rule shows its applies, action and context lists. */
  @Test
  public void pickingARuleShowsItsAppliesActionAndLists() {
    // Selecting a rule by its shown name must refill the applies, action and word lists from that
    // rule's element.
    panel.ruleCombo.setSelectedItem("Attachments");
    // One applies key shows in the label in place of the combo box.
    assertEquals(1, panel.appliesCombo.getItemCount());
    assertFalse(panel.appliesCombo.isVisible());
    assertTrue(panel.appliesAlternative.isVisible());
    assertEquals("Attachment file name", panel.appliesAlternative.getText());
    assertEquals("Discard message", panel.actionAlternative.getText());
    // The conditional word table lists the rule's words one per row, with the word in column 0.
    TableModel rows = panel.conditionallyBanned.conditionalWordTable.getModel();
    assertEquals(1, rows.getRowCount());
    assertEquals("exe", rows.getValueAt(0, 0));
    assertTrue(panel.editRule.isEnabled());
    // Confidential has more than one applies key (Subject and Body, as the modify test shows), so
    // the combo comes back and the label hides.
    panel.ruleCombo.setSelectedItem("Confidential");
    assertTrue(panel.appliesCombo.isVisible());
    assertFalse(panel.appliesAlternative.isVisible());
  }

  /** Add, a name typed and OK append a rule with the default Action and Applies. */
  @Test
  public void addRuleAppendsARuleWithActionAndApplies() throws Exception {
    // Begun before the Add call, so it is already waiting when the add dialog appears.
    DialogAnswerer user = new DialogAnswerer(RuleAddDialog.class) {
      protected void answer(Component found) {
        RuleAddDialog dialog = (RuleAddDialog) found;
        dialog.ruleNameField.setText("Newsletter");
        dialog.oKButton.doClick();
      }
    }.begin();
    panel.addRule_actionPerformed(null);
    assertTrue(user.answered());
    assertEquals("Newsletter", panel.ruleCombo.getSelectedItem());
    // The two sample rules plus the new one make three, and the new rule becomes the selection.
    assertEquals(3, panel.ruleCombo.getItemCount());
    Element rule = SamplePolicy.rule(doc, "Newsletter");
    // The rule must be appended under the element getRulesParent returns, not elsewhere in the
    // document.
    assertEquals(panel.getRulesParent(), rule.getParentNode());
    // Nothing was ticked in the dialog, so the rule's Action values and Applies sections equal the
    // dialog's defaults, compared as sets.
    assertEquals(set(new String[] {"QUARANTINE"}), values(rule, "Action", "value"));
    assertEquals(set(new String[] {"MAILMSG:BODY", "MAILMSG:SUBJ", "MAILMSG:FNAME", "MAILMSG:ATT"}),
        values(rule, "Applies", "section"));
  }

  /** The default keys are ticked, and a selected key disables the keys it disables. */
  @Test
  public void ruleAddDialogTicksDefaultsAndDisablesKeys() {
    // Built alone, with no parent node, because only the ticks and enabled states are checked.
    RuleAddDialog dialog = new RuleAddDialog(Locale.ENGLISH);
    Component applies = dialog.appliesButtonPanel;
    Component actions = dialog.actionsButtonPanel;
    assertEquals(set(new String[] {"MAILMSG:BODY", "MAILMSG:SUBJ", "MAILMSG:FNAME", "MAILMSG:ATT"}),
        dialog.appliesButtonPanel.getSelectedItems());
    assertEquals(set(new String[] {"QUARANTINE"}), dialog.actionsButtonPanel.getSelectedItems());
    // a ticked Subject line keeps Pass through with modifications off
    assertFalse(enabled(actions, "PASSMOD"));

    // ALL disables a ticked default (Body) and an unticked key (Header) alike; unticking ALL
    // enables them again.
    dialog.appliesButtonPanel.setItem("ALL", true);
    assertFalse(enabled(applies, "MAILMSG:BODY"));
    assertFalse(enabled(applies, "MAILMSG:HDR"));
    dialog.appliesButtonPanel.setItem("ALL", false);
    assertTrue(enabled(applies, "MAILMSG:BODY"));

    // Subject is what held PASSMOD off. With Subject cleared, PASSMOD can be ticked, and once
    // ticked it blocks ALL and Subject while File name stays open.
    dialog.appliesButtonPanel.setItem("MAILMSG:SUBJ", false);
    assertTrue(enabled(actions, "PASSMOD"));
    dialog.actionsButtonPanel.setItem("PASSMOD", true);
    assertFalse(enabled(applies, "ALL"));
    assertFalse(enabled(applies, "MAILMSG:SUBJ"));
    assertTrue(enabled(applies, "MAILMSG:FNAME"));

    // The state carries over from the steps above, so PASSMOD is still ticked. Adding QUARANTINE
    // and then Header leaves Sender and File name off and Body on.
    dialog.actionsButtonPanel.setItem("QUARANTINE", true);
    dialog.appliesButtonPanel.setItem("MAILMSG:HDR", true);
    assertFalse(enabled(applies, "MAILMSG:SNDR"));
    assertFalse(enabled(applies, "MAILMSG:FNAME"));
    assertTrue(enabled(applies, "MAILMSG:BODY"));
  }

  /** Presses OK and answers the one message box; true when one was shown. */
  static boolean refused(RuleEditDialog dialog) throws Exception {
    // Begun with OK before the press, so a message box raised by the OK handler is answered and
    // counted. RuleAddDialog instances are passed here too, so RuleAddDialog extends
    // RuleEditDialog.
    DialogAnswerer user = DialogAnswerer.option(JOptionPane.OK_OPTION);
    dialog.oKButton_actionPerformed(null);
    return user.answered();
  }

  /** A blank or duplicate name, no applies or no action is refused with a message. */
  @Test
  public void addRuleRefusesBlankOrDuplicateNameNoAppliesOrNoAction() throws Exception {
    // This parent holds the sample's two Rule elements at the start.
    Element parent = panel.getRulesParent();
    RuleAddDialog blank = new RuleAddDialog(Locale.ENGLISH);
    blank.setParentNode(parent);
    // With no name typed, OK must be refused, and the dialog still reports cancelled afterwards.
    assertTrue(refused(blank));
    assertTrue(blank.DidCancel());
    // closing the window cancels: the refused rule leaves the policy
    blank.dispatchEvent(new WindowEvent(blank, WindowEvent.WINDOW_CLOSING));
    // The count is back to the sample's two after the close.
    assertEquals(2, parent.getElementsByTagName("Rule").getLength());

    RuleAddDialog duplicate = new RuleAddDialog(Locale.ENGLISH);
    duplicate.setParentNode(parent);
    // Spaces around an existing name must still count as a duplicate.
    duplicate.ruleNameField.setText(" Attachments ");
    assertTrue(refused(duplicate));

    RuleAddDialog noApplies = new RuleAddDialog(Locale.ENGLISH);
    noApplies.setParentNode(parent);
    noApplies.ruleNameField.setText("No applies");
    // Unticking the four defaults leaves no applies key ticked.
    String[] defaults = {"MAILMSG:BODY", "MAILMSG:SUBJ", "MAILMSG:FNAME", "MAILMSG:ATT"};
    for (int i = 0; i < defaults.length; i++) {
      noApplies.appliesButtonPanel.setItem(defaults[i], false);
    }
    assertTrue(refused(noApplies));
    // The refusal comes before any Action is written, so getRuleNode has no Action child.
    assertEquals(0, values(noApplies.getRuleNode(), "Action", "value").size());

    // A bare Rule with no Action child; after ticking Body, the OK press meets a rule with an
    // applies key but no action.
    Element bare = doc.createElement("Rule");
    parent.appendChild(bare);
    RuleEditDialog noAction = new RuleEditDialog(Locale.ENGLISH);
    noAction.setRuleNode(bare);
    noAction.ruleNameField.setText("No action");
    noAction.appliesButtonPanel.setItem("MAILMSG:BODY", true);
    assertTrue(refused(noAction));
    // The refusal leaves the name attribute unwritten.
    assertEquals("", bare.getAttribute("name"));
  }

  /** Modify renames the rule and changes its applies and action; picking it again shows them. */
  @Test
  public void modifyRuleRenamesAndChangesAppliesAndAction() throws Exception {
    // Renames Confidential, the rule shown at the start, ticks DELETE and clears Subject before
    // pressing OK.
    DialogAnswerer user = new DialogAnswerer(RuleEditDialog.class) {
      protected void answer(Component found) {
        RuleEditDialog dialog = (RuleEditDialog) found;
        dialog.ruleNameField.setText("Secret");
        dialog.actionsButtonPanel.setItem("DELETE", true);
        dialog.appliesButtonPanel.setItem("MAILMSG:SUBJ", false);
        dialog.oKButton.doClick();
      }
    }.begin();
    panel.editRule_actionPerformed(null);
    assertTrue(user.answered());
    // Picking another rule and then Secret makes the panel reload Secret from its element, so the
    // checks see what was saved rather than what the dialog left in the widgets.
    panel.ruleCombo.setSelectedItem("Attachments");
    panel.ruleCombo.setSelectedItem("Secret");
    assertEquals("Secret", panel.getRule().getAttribute("name"));
    assertNull(SamplePolicy.rule(doc, "Confidential"));
    // With Subject cleared, Body is the only applies item left.
    assertEquals(1, panel.appliesCombo.getItemCount());
    assertEquals("Body", panel.appliesCombo.getItemAt(0));
    assertEquals("Discard message", panel.actionCombo.getItemAt(0));
  }

  /** Delete removes the current rule once confirmed; No keeps it. */
  @Test
  public void deleteRuleAsksFirst() throws Exception {
    // NO must leave both rules in place, and the confirm box must have been shown.
    DialogAnswerer no = DialogAnswerer.option(JOptionPane.NO_OPTION);
    panel.removeRule_actionPerformed(null);
    assertTrue(no.answered());
    assertEquals(2, panel.ruleCombo.getItemCount());

    // YES removes the current rule, Confidential, and the remaining Attachments becomes the
    // selection.
    DialogAnswerer yes = DialogAnswerer.option(JOptionPane.YES_OPTION);
    panel.removeRule_actionPerformed(null);
    assertTrue(yes.answered());
    assertEquals(1, panel.ruleCombo.getItemCount());
    assertEquals("Attachments", panel.ruleCombo.getSelectedItem());
    assertNull(SamplePolicy.rule(doc, "Confidential"));
  }

  /** In German the labels come from Res_de and the applies and action names from ApplyActionRes_de. */
  @Test
  public void germanLabelsAndNames() {
    // A German panel takes its labels and names from the German resources. Confidential shows
    // first, so its first applies and action items are the ones checked.
    MultiRulePolicyPanel german = new MultiRulePolicyPanel(Locale.GERMAN);
    german.setPolicyNode(policy(doc));
    assertEquals("Regel", german.ruleLabel.getText());
    assertEquals("Aktion", german.actionLabel.getText());
    assertEquals("Betreffzeile", german.appliesCombo.getItemAt(0));
    assertEquals("Quarantänemeldung", german.actionCombo.getItemAt(0));
    new MultiRulePolicyPanel(Locale.ENGLISH);
  }
}
