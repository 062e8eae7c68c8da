/*
 * Tests the threshold dialogs against the Confidential rule of a freshly loaded sample policy,
 * whose first Threshold is named Offers, with limit 50 and one ThreshValue, Free, at level 20.
 * Value dialogs are filled in by DialogAnswerer instances begun before the call or click that
 * opens them. The value helper also begins a second answerer, from inside the first, for the
 * context list dialog it opens. Results are checked on both the dialog widgets and the Threshold
 * and ThreshValue elements, since name and limit reach the DOM only on OK while Remove writes at
 * once.
 */
package com.torvelia.eservices.xml.policyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvelia.eservices.xml.tree.MutableTreeDOMNode;
import com.torvelia.eservices.xml.tree.TreeDOMNodeFactory;

import java.awt.Component;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The threshold dialogs on the sample policy's first rule and its Threshold.
 */
public class ThresholdJobsTest {
  @Rule
  public OnEventThread onEventThread = new OnEventThread();

  /**
   * Reloaded before each test: the document, Confidential's element and its first Threshold.
   */
  Document doc;
  Element rule;
  Element threshold;

  @Before
  public void open() throws Exception {
    doc = SamplePolicy.load();
    rule = SamplePolicy.rule(doc, "Confidential");
    // getElementsByTagName searches all descendants in document order, so item(0) is the first
    // Threshold anywhere under the rule, not only among direct children.
    threshold = (Element) rule.getElementsByTagName("Threshold").item(0);
  }

  /** Answers the next value dialog: a name, a trigger level and a context list in its own tab. */
  static DialogAnswerer value(Class kind, final String name, final int level, final String phrase) {
    // Begun here and returned, so the caller opens the dialog afterwards and then checks answered.
    return new DialogAnswerer(kind) {
      protected void answer(Component found) {
        ThresholdValueEditDialog dialog = (ThresholdValueEditDialog) found;
        dialog.nameField.setText(name);
        // The level goes in as an int, and the saved value attribute reads back as its decimal
        // text: 30 gives "30".
        dialog.triggerSlider.setValue(level);
        // The inner answerer is begun before addButton is clicked, because that click opens the
        // list dialog from inside this answer. The tab holding the list is made current first.
        if (phrase != null) {
          new DialogAnswerer(ConditionalContextListAddDialog.class) {
            protected void answer(Component found) {
              ConditionalContextListAddDialog list = (ConditionalContextListAddDialog) found;
              list.matchText.setText(phrase);
              list.okButton.doClick();
            }
          }.begin();
          dialog.rulePanel.tabbedPane.setSelectedComponent(dialog.rulePanel.conditionallyBanned);
          dialog.rulePanel.conditionallyBanned.addButton.doClick();
        }
        // OK is pressed last, after any phrase is already in the list, so the phrase is saved with
        // the value.
        dialog.okButton.doClick();
      }
    }.begin();
  }

  static Element valueElement(Element threshold, int i) {
    // Counts ThreshValue elements at any depth under the threshold, in document order.
    return (Element) threshold.getElementsByTagName("ThreshValue").item(i);
  }

  /** Add a threshold: a first value asked for at once, a name, a limit and a second value. */
  @Test
  public void addThresholdWithValues() throws Exception {
    ThresholdAddDialog dialog = new ThresholdAddDialog(null, "", true);
    // setParentDOMNode asks for the first value at once, so the answerer must be begun before it;
    // answered is already true when it returns.
    DialogAnswerer user = value(ThresholdValueAddDialog.class, "Win", 30, "jackpot");
    dialog.setParentDOMNode(rule);
    assertTrue(user.answered());
    dialog.thresholdName.setText("Prizes");
    dialog.thresholdTriggerField.setText("75");
    DialogAnswerer.flush();
    user = value(ThresholdValueAddDialog.class, "Cash", 60, "money");
    dialog.addButton_actionPerformed(null);
    assertTrue(user.answered());
    // Two rows: Win from the first prompt and Cash from Add.
    assertEquals(2, dialog.threshValueTable.getRowCount());
    dialog.okButton_actionPerformed(null);

    // Index 1: the new Threshold is expected after the sample's own within the rule, in document
    // order.
    Element added = (Element) rule.getElementsByTagName("Threshold").item(1);
    assertEquals("Prizes", added.getAttribute("text"));
    assertEquals("75", added.getAttribute("limit"));
    assertEquals("Win", valueElement(added, 0).getAttribute("text"));
    assertEquals("30", valueElement(added, 0).getAttribute("value"));
    // The phrase is saved as a Match under the second value; the first value's phrase is not
    // checked here.
    assertEquals("money", ((Element) valueElement(added, 1).getElementsByTagName("Match").item(0))
        .getAttribute("text"));
  }

  /** Edit a threshold: name and limit by text, then by slider; they are saved on OK only. */
  @Test
  public void editThresholdNameAndLimit() throws Exception {
    ThresholdEditDialog dialog = new ThresholdEditDialog(null, "", true);
    dialog.setSourceDOMRoot(threshold);
    // The name Offers comes from the sample threshold's text attribute.
    assertEquals("Offers", dialog.thresholdName.getText());
    dialog.thresholdName.setText("Deals");
    dialog.thresholdTriggerField.setText("80");
    DialogAnswerer.flush();
    // Typing 80 moves the slider, and moving the slider to 40 writes 40 back into the field, so
    // the two stay in step both ways.
    assertEquals(80, dialog.thresholdTriggerValue.getValue());
    dialog.thresholdTriggerValue.setValue(40);
    DialogAnswerer.flush();
    assertEquals("40", dialog.thresholdTriggerField.getText());
    // Still 50 before OK: neither the typing nor the slider has written the attribute yet.
    assertEquals("50", threshold.getAttribute("limit"));
    dialog.okButton_actionPerformed(null);
    assertEquals("Deals", threshold.getAttribute("text"));
    assertEquals("40", threshold.getAttribute("limit"));
  }

  /** Modify a value: its own dialog, fully built, edits it in place; the table repaints it. */
  @Test
  public void modifyThresholdValue() throws Exception {
    ThresholdEditDialog dialog = new ThresholdEditDialog(null, "", true);
    dialog.setSourceDOMRoot(threshold);
    // Row 0 is Free, the only value, and Modify acts on the selected row.
    dialog.threshValueTable.setRowSelectionInterval(0, 0);
    // One-element arrays let the anonymous classes record what they see, since the locals they use
    // must be final.
    final String[] label = new String[1];
    DialogAnswerer user = new DialogAnswerer(ThresholdValueEditDialog.class) {
      protected void answer(Component found) {
        ThresholdValueEditDialog value = (ThresholdValueEditDialog) found;
        // Read inside the answer, while the value dialog is still open.
        label[0] = value.triggerLabel.getText();
        value.nameField.setText("Gratis");
        value.triggerSlider.setValue(25);
        value.okButton.doClick();
      }
    }.begin();
    final boolean[] changed = new boolean[1];
    // Added after the answerer is begun and before Modify, so any model event fired during the
    // edit sets the flag.
    dialog.threshValueTable.getModel().addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        changed[0] = true;
      }
    });
    dialog.editButton_actionPerformed(null);
    assertTrue(user.answered());
    assertTrue(changed[0]);
    assertEquals("Trigger level", label[0]);
    assertEquals("Gratis", valueElement(threshold, 0).getAttribute("text"));
    assertEquals("25", valueElement(threshold, 0).getAttribute("value"));
    // The table shows the level as text, matching the value attribute.
    assertEquals("Gratis", dialog.threshValueTable.getValueAt(0, 0));
    assertEquals("25", dialog.threshValueTable.getValueAt(0, 1));
  }

  /**
   * Remove a value: the selected ThreshValue leaves the threshold and the table; with the last one
   * gone, no row is left and Modify, Remove and OK are off.
   */
  @Test
  public void removeThresholdValue() throws Exception {
    ThresholdEditDialog dialog = new ThresholdEditDialog(null, "", true);
    dialog.setSourceDOMRoot(threshold);
    // A null phrase skips the context list and adds a plain value, Cash at 60, after Free.
    DialogAnswerer user = value(ThresholdValueAddDialog.class, "Cash", 60, null);
    dialog.addButton_actionPerformed(null);
    assertTrue(user.answered());
    // Row 0 is Free. Selecting it enables Remove, and the click takes Free out of both the DOM and
    // the table at once, with no OK.
    dialog.threshValueTable.setRowSelectionInterval(0, 0);
    assertTrue(dialog.removeButton.isEnabled());
    dialog.removeButton.doClick();
    NodeList values = threshold.getElementsByTagName("ThreshValue");
    assertEquals(1, values.getLength());
    assertEquals("Cash", ((Element) values.item(0)).getAttribute("text"));
    assertEquals(1, dialog.threshValueTable.getRowCount());
    assertEquals("Cash", dialog.threshValueTable.getValueAt(0, 0));

    // Removing Cash too empties the table; with no row left, Modify, Remove and OK must all be
    // off.
    dialog.threshValueTable.setRowSelectionInterval(0, 0);
    dialog.removeButton.doClick();
    assertEquals(0, dialog.threshValueTable.getRowCount());
    assertFalse(dialog.editButton.isEnabled());
    assertFalse(dialog.removeButton.isEnabled());
    assertFalse(dialog.okButton.isEnabled());
  }

  /** The limit typed is clamped to 1..100 and moves the slider; text that is no number is left. */
  @Test
  public void limitIsClamped() {
    ThresholdEditDialog dialog = new ThresholdEditDialog(null, "", true);
    dialog.setSourceDOMRoot(threshold);
    // 250 is above the range, so the slider and the field must both end at 100.
    dialog.thresholdTriggerField.setText("250");
    DialogAnswerer.flush();
    DialogAnswerer.flush();
    assertEquals(100, dialog.thresholdTriggerValue.getValue());
    assertEquals("100", dialog.thresholdTriggerField.getText());
    // 0 is below the range and gives 1.
    dialog.thresholdTriggerField.setText("0");
    DialogAnswerer.flush();
    assertEquals(1, dialog.thresholdTriggerValue.getValue());
    // abc is not a number, so the slider keeps 1 from the step before.
    dialog.thresholdTriggerField.setText("abc");
    DialogAnswerer.flush();
    assertEquals(1, dialog.thresholdTriggerValue.getValue());
  }

  /** The values table shows each value's name and level; the tree node shows limit and name. */
  @Test
  public void valuesTableAndTreeShowNames() {
    // Used alone, without a dialog: one row per ThreshValue, with the text in column 0 and the
    // value in column 1.
    ThresholdValueTableModel table = new ThresholdValueTableModel();
    table.setSourceDOMRoot(threshold);
    assertEquals(1, table.getRowCount());
    assertEquals("Free", table.getValueAt(0, 0));
    assertEquals("20", table.getValueAt(0, 1));
    // The factory picks the node type for the Threshold element, and loadNode reads it. toString
    // puts the limit after > and then the name, so 50 and Offers give the text checked.
    MutableTreeDOMNode node = TreeDOMNodeFactory.getFactory().newTreeNode(threshold);
    node.loadNode(threshold);
    assertEquals("[THRESHOLD] > 50 Offers", node.toString());
  }
}
