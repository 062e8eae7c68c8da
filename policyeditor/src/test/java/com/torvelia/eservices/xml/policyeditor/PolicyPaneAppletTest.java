package com.torvelia.eservices.xml.policyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.w3c.dom.Document;

public class PolicyPaneAppletTest {
  @Rule
  public OnEventThread onEventThread = new OnEventThread();


  static PolicyPaneApplet open(File file) throws Exception {
    PolicyPaneApplet applet = new PolicyPaneApplet();
    DialogAnswerer user = DialogAnswerer.chooser(file);
    applet.start();
    assertTrue(user.answered());
    return applet;
  }

  /** The chosen file's first ContentSettings shows its rules, applies, action and lists. */
  @Test
  public void openShowsTheRulesOfTheChosenFile() throws Exception {
    MultiRulePolicyPanel panel = open(SamplePolicy.FILE).jPanel1;
    assertEquals(2, panel.ruleCombo.getItemCount());
    assertEquals("Confidential", panel.ruleCombo.getSelectedItem());
    assertEquals("Attachments", panel.ruleCombo.getItemAt(1));
    // Two applies keys show in the combo box, the one action in the label that replaces it.
    assertTrue(panel.appliesCombo.isVisible());
    assertFalse(panel.appliesAlternative.isVisible());
    assertEquals("Subject line", panel.appliesCombo.getItemAt(0));
    assertEquals("Body", panel.appliesCombo.getItemAt(1));
    assertFalse(panel.actionCombo.isVisible());
    assertTrue(panel.actionAlternative.isVisible());
    assertEquals("Quarantine message", panel.actionAlternative.getText());
    javax.swing.table.TableModel rows = panel.conditionallyBanned.conditionalWordTable.getModel();
    assertEquals(4, rows.getRowCount());
    assertEquals("confidential", rows.getValueAt(0, 0));
    assertEquals("merger", rows.getValueAt(2, 0));
    assertEquals("When ANY of [acquisition,takeover] are present", rows.getValueAt(2, 1));
  }

  /** Cancelling the chooser, or a malformed file, leaves the panel empty. */
  @Test
  public void cancelOrMalformedFileShowsNothing() throws Exception {
    assertNull(open(null).document);
    File bad = File.createTempFile("bad", ".xml");
    bad.deleteOnExit();
    java.io.FileWriter w = new java.io.FileWriter(bad);
    w.write("<Policies><Policy>");
    w.close();
    assertEquals(0, open(bad).jPanel1.ruleCombo.getItemCount());
  }

  /** writeResult saves the edited document to the file chosen in the save dialog. */
  @Test
  public void exitWritesTheEditedDocument() throws Exception {
    PolicyPaneApplet applet = open(SamplePolicy.FILE);
    RuleEditDialog edit = new RuleEditDialog(applet.getLocale());
    edit.setRuleNode(applet.jPanel1.getRule());
    edit.ruleNameField.setText("Renamed");
    edit.oKButton_actionPerformed(null);
    File out = File.createTempFile("saved", ".xml");
    out.deleteOnExit();
    DialogAnswerer user = DialogAnswerer.chooser(out);
    applet.writeResult(applet.document);
    assertTrue(user.answered());
    Document saved = SamplePolicy.parse(out);
    assertEquals("Renamed", saved.getElementsByTagName("Rule").item(0).getAttributes()
        .getNamedItem("name").getNodeValue());
    assertEquals(2, saved.getElementsByTagName("Rule").getLength());

    // a failed write is told to the user and reported, so Exit keeps the program open
    user = DialogAnswerer.chooser(new File(out, "no-folder.xml"));
    DialogAnswerer told = DialogAnswerer.option(javax.swing.JOptionPane.OK_OPTION);
    assertFalse(applet.writeResult(applet.document));
    assertTrue(user.answered());
    assertTrue(told.answered());
  }
}
