/*
 * Tests the banned-word tabs inside the example program's own window instead of a panel built by
 * the test. openExample runs PolicyPanelExample.main on the sample policy and picks its frame from
 * the visible frames by title; MapPanelsTest reuses it. open takes the TabbedPolicyPanel and the
 * rule it edits from that frame. close disposes the frame after each test, and OnEventThread runs
 * everything on the event thread.
 */
package com.torvelia.eservices.xml.policyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvelia.eservices.example.PolicyPanelExample;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The Banned Words and Conditionally Banned tabs of the TabbedPolicyPanel that the
 * example shows on the sample policy's first rule.
 */
public class ExampleJobsTest {
  @Rule
  public OnEventThread onEventThread = new OnEventThread();

  Frame frame;
  TabbedPolicyPanel tabbed;
  Element rule;

  /** Starts the example on the sample policy and returns its frame, the one showing. */
  public static Frame openExample() throws Exception {
    // main builds and shows the frame on the calling thread, here the event thread, and returns.
    PolicyPanelExample.main(new String[] {SamplePolicy.FILE.getPath()});
    Frame[] frames = Frame.getFrames();
    // Frame.getFrames also lists frames already disposed, so only a visible frame with the
    // example's title is taken. The result is null when there is none.
    for (int i = 0; i < frames.length; i++) {
      if (frames[i].isVisible() && frames[i].getTitle().equals("Policy panel example")) {
        return frames[i];
      }
    }
    return null;
  }

  @Before
  public void open() throws Exception {
    frame = openExample();
    tabbed = (TabbedPolicyPanel) DialogAnswerer.find(frame, TabbedPolicyPanel.class, null);
    // The rule is read back from the panel, so the assertions look at the very element the panel
    // edits.
    rule = (Element) tabbed.getSourceDOMRoot();
  }

  @After
  public void close() {
    frame.dispose();
  }

  /** Answers the next word list dialog: the name, words added through BannedWordAddDialog, OK. */
  static DialogAnswerer wordList(Class kind, final String name, final String[] words) {
    // Each word gets its own answerer, started just before the Add click that opens
    // BannedWordAddDialog; then OK is pressed on the list dialog. kind selects the add or the
    // modify dialog, and both are cast to BannedWordListDialog.
    return new DialogAnswerer(kind) {
      protected void answer(Component found) {
        BannedWordListDialog dialog = (BannedWordListDialog) found;
        dialog.listName.setText(name);
        for (int i = 0; i < words.length; i++) {
          ContextListJobsTest.word(BannedWordAddDialog.class, words[i]);
          dialog.addButton.doClick();
        }
        dialog.oKButton.doClick();
      }
    }.begin();
  }

  /** Add a word list with two words, modify it, delete it; a blank name adds nothing. */
  @Test
  public void bannedWordListsAddModifyDelete() throws Exception {
    BannedWordsPanel lists = tabbed.bannedWords;
    // The sample rule starts with one banned word list.
    assertEquals(1, lists.bannedPhraseList.getModel().getSize());
    DialogAnswerer user = wordList(BannedWordListAddDialog.class, "Spam", new String[] {"viagra", "lotto"});
    lists.addButton_actionPerformed(null);
    assertTrue(user.answered());
    assertEquals(2, lists.bannedPhraseList.getModel().getSize());
    assertEquals("Spam", lists.bannedPhraseList.getModel().getElementAt(1));
    // The new list is an OrRule named Spam under the rule, with one Match per word in the order
    // given.
    Element spam = SamplePolicy.child(rule, "OrRule", "Spam");
    assertEquals(2, spam.getElementsByTagName("Match").getLength());
    assertEquals("lotto", ((Element) spam.getElementsByTagName("Match").item(1)).getAttribute("text"));

    lists.bannedPhraseList.setSelectedIndex(1);
    // Modify renames the list to Junk and adds casino, so the same element now holds three
    // Matches.
    user = wordList(BannedWordListDialog.class, "Junk", new String[] {"casino"});
    lists.editButton_actionPerformed(new ActionEvent(lists.editButton, ActionEvent.ACTION_PERFORMED, ""));
    assertTrue(user.answered());
    assertEquals("Junk", lists.bannedPhraseList.getModel().getElementAt(1));
    assertEquals(3, spam.getElementsByTagName("Match").getLength());

    lists.bannedPhraseList.setSelectedIndex(1);
    DialogAnswerer ok = DialogAnswerer.option(JOptionPane.OK_OPTION);
    lists.removeButton_actionPerformed(new ActionEvent(lists.removeButton, ActionEvent.ACTION_PERFORMED, ""));
    assertTrue(ok.answered());
    assertEquals(1, lists.bannedPhraseList.getModel().getSize());
    // Once deleted, the element has been detached from the document.
    assertEquals(null, spam.getParentNode());

    // A blank name still gets its answer, but no list is added. The OrRule count, taken over all
    // descendants of the rule, stays at two.
    user = wordList(BannedWordListAddDialog.class, " ", new String[] {"ignored"});
    lists.addButton_actionPerformed(null);
    assertTrue(user.answered());
    assertEquals(1, lists.bannedPhraseList.getModel().getSize());
    assertEquals(2, rule.getElementsByTagName("OrRule").getLength());
  }

  /** The Conditionally Banned tab is labelled, and adds and deletes context lists. */
  @Test
  public void conditionallyBannedTabAddsAndDeletes() throws Exception {
    ConditionalWordsPanel lists = tabbed.conditionallyBanned;
    assertEquals("Add", lists.addButton.getText());
    assertEquals("Delete", lists.removeButton.getText());
    // The tab is selected first, so the buttons are clicked on the tab the user would see.
    tabbed.tabbedPane.setSelectedComponent(lists);
    DialogAnswerer user = new DialogAnswerer(ConditionalContextListAddDialog.class) {
      protected void answer(Component found) {
        ConditionalContextListAddDialog dialog = (ConditionalContextListAddDialog) found;
        dialog.matchText.setText("winner");
        dialog.okButton.doClick();
      }
    }.begin();
    // doClick goes through the button's listener, unlike the direct handler calls in
    // ContextListJobsTest.
    lists.addButton.doClick();
    assertTrue(user.answered());
    TableModel rows = lists.conditionalWordTable.getModel();
    assertEquals(5, rows.getRowCount());
    assertEquals("winner", rows.getValueAt(4, 0));

    // Row 4 is the winner list just added; OK on the question removes it.
    lists.conditionalWordTable.setRowSelectionInterval(4, 4);
    DialogAnswerer ok = DialogAnswerer.option(JOptionPane.OK_OPTION);
    lists.removeButton.doClick();
    assertTrue(ok.answered());
    assertEquals(4, rows.getRowCount());
  }
}
