/*
 * Tests adding, modifying, collapsing and deleting context lists by driving the
 * ConditionalWordsPanel that a MultiRulePolicyPanel builds over the sample policy. OnEventThread
 * runs each test on the event thread. A DialogAnswerer is started before each handler that opens a
 * modal dialog, so its background thread fills in and closes the dialog while the handler waits.
 * open builds a fresh document, panel and frame for every test, so edits never carry over, and
 * close disposes the frame. Assertions check both the table model that is shown and the elements
 * written under the Confidential rule.
 */
package com.torvelia.eservices.xml.policyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The context-list jobs through the ConditionalWordsPanel of MultiRulePolicyPanel on
 * the sample policy's first rule.
 */
public class ContextListJobsTest {
  /**
   * The panel's handlers and their modal dialogs run on the event thread here.
   * DialogAnswerer.answered keeps handling events there while it waits.
   */
  @Rule
  public OnEventThread onEventThread = new OnEventThread();

  Document doc;
  ConditionalWordsPanel lists;
  TableModel rows;
  Element rule;
  JFrame frame;

  @Before
  public void open() throws Exception {
    // The document is parsed again for each test, so every test starts from the sample's four
    // context-list rows.
    doc = SamplePolicy.load();
    MultiRulePolicyPanel panel = new MultiRulePolicyPanel();
    // The panel shows the policy's first rule, which is the Confidential element looked up below,
    // so the table rows are that rule's lists.
    panel.setPolicyNode(RuleJobsTest.policy(doc));
    lists = panel.conditionallyBanned;
    frame = new JFrame();
    frame.getContentPane().add(panel);
    frame.pack();
    frame.setVisible(true);
    // The tests keep this one model and read it after each edit, so it must reflect the edits in
    // place.
    rows = lists.conditionalWordTable.getModel();
    rule = SamplePolicy.rule(doc, "Confidential");
  }

  @After
  public void close() {
    frame.dispose();
  }

  /** Answers the next BannedWordEditDialog (or BannedWordAddDialog) with this text. */
  public static DialogAnswerer word(final Class kind, final String text) {
    // The search starts at once and ignores windows already open, so call this just before the
    // click that opens the dialog. Both dialog kinds are cast to BannedWordEditDialog.
    return new DialogAnswerer(kind) {
      protected void answer(Component found) {
        BannedWordEditDialog dialog = (BannedWordEditDialog) found;
        dialog.matchText.setText(text);
        dialog.okButton.doClick();
      }
    }.begin();
  }

  /**
   * Steps back past the text and other non-element nodes the parser keeps between elements, so the
   * newest child element is found; that is where an added list is appended.
   */
  static Element lastElement(Element parent) {
    org.w3c.dom.Node n = parent.getLastChild();
    while (!(n instanceof Element)) {
      n = n.getPreviousSibling();
    }
    return (Element) n;
  }

  /**
   * A phrase, context words added, modified and deleted, condition ANY within a block of
   * characters, build a NearAny that the table shows.
   */
  @Test
  public void addContextListWithNearContextWords() throws Exception {
    // The whole session runs inside answer on the event thread. Each nested answerer starts just
    // before the click that opens its dialog, and option(YES) confirms the removal.
    DialogAnswerer user = new DialogAnswerer(ConditionalContextListAddDialog.class) {
      protected void answer(Component found) {
        ConditionalContextListAddDialog dialog = (ConditionalContextListAddDialog) found;
        dialog.matchText.setText("unsubscribe");
        // Advanced is opened before the context words are entered.
        dialog.advancedButton.doClick();
        word(BannedWordAddDialog.class, "click");
        dialog.addButton.doClick();
        word(BannedWordAddDialog.class, "link");
        dialog.addButton.doClick();
        word(BannedWordAddDialog.class, "here");
        dialog.addButton.doClick();
        // Index 1 is link, renamed to links. Index 2 is then here, which the confirmed removal
        // drops, leaving [click,links].
        dialog.contextWordList.setSelectedIndex(1);
        word(BannedWordEditDialog.class, "links");
        dialog.editButton.doClick();
        dialog.contextWordList.setSelectedIndex(2);
        DialogAnswerer.option(JOptionPane.YES_OPTION);
        dialog.removeButton.doClick();
        // Index 1 of the condition box is ANY, and searchNear makes the list a near one, so the
        // element built is NearAny with distance 40.
        dialog.conditionComboBox.setSelectedIndex(1);
        dialog.searchNear.setSelected(true);
        dialog.distance.setText("40");
        dialog.okButton.doClick();
      }
    }.begin();
    // The handler is called directly. It opens the modal add dialog and returns once the answerer
    // has pressed OK.
    lists.addButton_actionPerformed(null);
    assertTrue(user.answered());
    Element near = lastElement(rule);
    assertEquals("NearAny", near.getNodeName());
    assertEquals("40", near.getAttribute("distance"));
    assertEquals("unsubscribe", SamplePolicy.child(near, "Match", null).getAttribute("text"));
    assertEquals("care", SamplePolicy.child(near, "Match", null).getAttribute("isstart"));
    Element list = SamplePolicy.child(near, "List", null);
    assertEquals(2, list.getElementsByTagName("Match").getLength());
    Element click = (Element) list.getElementsByTagName("Match").item(0);
    assertEquals("care", click.getAttribute("isstart"));
    assertEquals("care", click.getAttribute("isend"));
    // The sample's four rows plus the new one, at row 4: the phrase in column 0 and the condition
    // text in column 1.
    assertEquals(5, rows.getRowCount());
    assertEquals("unsubscribe", rows.getValueAt(4, 0));
    assertEquals("When ANY of [click,links] are nearby", rows.getValueAt(4, 1));
  }

  /** Presses OK on the dialog and answers the one message box; true when one was shown. */
  static boolean refused(ConditionalContextListEditDialog dialog) throws Exception {
    // This answerer starts before verifyOK so it can close any message box verifyOK shows. The
    // result is true only when a box was answered and the check failed.
    DialogAnswerer user = DialogAnswerer.option(JOptionPane.OK_OPTION);
    boolean verified = dialog.verifyOK();
    return user.answered() && !verified;
  }

  /**
   * A blank phrase, a pattern of wildcards only, a distance below the minimum or one that is
   * not a number are refused; a distance below the minimum is raised to it.
   */
  @Test
  public void addContextListRefusals() throws Exception {
    // The dialog is built without being shown; its empty phrase is the first refusal.
    ConditionalContextListAddDialog dialog = new ConditionalContextListAddDialog(lists, "", true);
    dialog.setParentNode(rule);
    assertTrue(refused(dialog));

    // *?* holds only wildcards and is refused as a pattern; a* has a letter and passes.
    dialog.matchText.setText("*?*");
    dialog.patternMatch.setSelected(true);
    assertTrue(refused(dialog));
    dialog.matchText.setText("a*");
    assertTrue(dialog.verifyOK());

    // Plain matching is restored before near search is turned on, so only the distance field
    // decides the next checks.
    dialog.patternMatch.setSelected(false);
    dialog.refreshCheckBoxes();
    dialog.searchNear.setSelected(true);
    dialog.advancedButton.doClick();
    dialog.distance.setText("");
    assertTrue(refused(dialog));
    // A distance of 2 is under the minimum. The refusal writes the minimum, 4, into the field, so
    // the following check passes.
    dialog.distance.setText("2");
    assertTrue(refused(dialog));
    assertEquals("4", dialog.distance.getText());
    assertTrue(dialog.verifyOK());
  }

  /** Modify changes the condition; the edited list replaces the old one in place. */
  @Test
  public void modifyContextListChangesCondition() throws Exception {
    // Row 2 is merger, ANY of [acquisition,takeover]. Index 2 of the condition box is NONE, so the
    // rewritten AndRule holds a NotRule around the OrRule.
    lists.conditionalWordTable.setRowSelectionInterval(2, 2);
    DialogAnswerer user = new DialogAnswerer(ConditionalContextListEditDialog.class) {
      protected void answer(Component found) {
        ConditionalContextListEditDialog dialog = (ConditionalContextListEditDialog) found;
        dialog.conditionComboBox.setSelectedIndex(2);
        dialog.okButton.doClick();
      }
    }.begin();
    lists.editButton_actionPerformed(null);
    assertTrue(user.answered());
    assertEquals("When NONE of [acquisition,takeover] are present", rows.getValueAt(2, 1));
    // The first AndRule is still named merger, so the new list took the old one's place.
    Element and = (Element) rule.getElementsByTagName("AndRule").item(0);
    assertEquals("merger", and.getAttribute("name"));
    Element not = SamplePolicy.child(and, "NotRule", null);
    assertEquals(2, SamplePolicy.child(not, "OrRule", null).getElementsByTagName("Match").getLength());
  }

  /** Collapsing Advanced asks before the context words are lost; Yes leaves a plain Match. */
  @Test
  public void modifyContextListCollapsingAdvancedLosesContext() throws Exception {
    // Row 3 is the NearAll list whose phrase is invoice.
    lists.conditionalWordTable.setRowSelectionInterval(3, 3);
    // the panel's OK listeners hear of the written list only, once it replaced the old one
    final Vector heard = new Vector();
    // The listener records how many NearAll elements remain each time it hears OK.
    lists.addOkActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        heard.add(new Integer(rule.getElementsByTagName("NearAll").getLength()));
      }
    });
    // An array, so the anonymous answerer can hand its result back to the test.
    final boolean[] keptOnNo = new boolean[1];
    DialogAnswerer user = new DialogAnswerer(ConditionalContextListEditDialog.class) {
      protected void answer(Component found) {
        ConditionalContextListEditDialog dialog = (ConditionalContextListEditDialog) found;
        // The question comes at OK. No leaves Advanced selected and the dialog showing. The second
        // pass answers Yes, so OK writes the phrase without its context words.
        dialog.advancedButton.doClick();
        DialogAnswerer.option(JOptionPane.NO_OPTION);
        dialog.okButton.doClick();
        keptOnNo[0] = dialog.advancedButton.isSelected() && dialog.isShowing();
        dialog.advancedButton.doClick();
        DialogAnswerer.option(JOptionPane.YES_OPTION);
        dialog.okButton.doClick();
      }
    }.begin();
    lists.editButton_actionPerformed(null);
    assertTrue(user.answered());
    assertTrue(keptOnNo[0]);
    // There was one event only, from the Yes pass, and the old NearAll was already gone when it
    // came.
    assertEquals(Arrays.asList(new Integer[] {new Integer(0)}), heard);
    assertEquals("Match", rows.getValueAt(3, 1));
    assertEquals(0, rule.getElementsByTagName("NearAll").getLength());
    // The model gives the element behind row 3, now a plain Match for invoice.
    Element match = ((ConditionalWordsModel) rows).get(3);
    assertEquals("Match", match.getNodeName());
    assertEquals("invoice", match.getAttribute("text"));
  }

  /** Delete removes the selected list once confirmed; Cancel keeps it. */
  @Test
  public void deleteContextListAsksFirst() throws Exception {
    // Row 0 is the plain Match confidential. Cancel keeps all four rows; OK removes it, which
    // moves secr?t* up to row 0.
    lists.conditionalWordTable.setRowSelectionInterval(0, 0);
    // The event names removeButton as its source, as a real click would.
    ActionEvent press = new ActionEvent(lists.removeButton, ActionEvent.ACTION_PERFORMED, "");
    DialogAnswerer cancel = DialogAnswerer.option(JOptionPane.CANCEL_OPTION);
    lists.removeButton_actionPerformed(press);
    assertTrue(cancel.answered());
    assertEquals(4, rows.getRowCount());

    DialogAnswerer ok = DialogAnswerer.option(JOptionPane.OK_OPTION);
    lists.removeButton_actionPerformed(press);
    assertTrue(ok.answered());
    assertEquals(3, rows.getRowCount());
    assertEquals("secr?t*", rows.getValueAt(0, 0));
    assertNull(SamplePolicy.child(rule, "Match", null));
  }
}
