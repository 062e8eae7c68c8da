package com.torvelia.eservices.xml.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvelia.eservices.xml.policyeditor.BannedWordAddDialog;
import com.torvelia.eservices.xml.policyeditor.ContextListJobsTest;
import com.torvelia.eservices.xml.policyeditor.DialogAnswerer;
import com.torvelia.eservices.xml.policyeditor.OnEventThread;
import com.torvelia.eservices.xml.policyeditor.ExampleJobsTest;
import com.torvelia.eservices.xml.policyeditor.MapSelectionDialog;
import com.torvelia.eservices.xml.policyeditor.RuleEditDialog;
import com.torvelia.eservices.xml.policyeditor.SamplePolicy;

import java.awt.Component;
import java.awt.Frame;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Advanced tab: AdvancedRulePanel and its tree nodes, in the example's TabbedPolicyPanel
 * on the sample policy's first rule.
 */
public class AdvancedTreeJobsTest {
  @Rule
  public OnEventThread onEventThread = new OnEventThread();

  Frame frame;
  AdvancedRulePanel panel;
  Element rule;

  @Before
  public void open() throws Exception {
    frame = ExampleJobsTest.openExample();
    panel = (AdvancedRulePanel) DialogAnswerer.find(frame, AdvancedRulePanel.class, null);
    rule = (Element) panel.getSourceDOMRoot();
  }

  @After
  public void close() {
    frame.dispose();
  }

  /** The tree node that shows this DOM node, selected. */
  MutableTreeDOMNode select(Node dom) {
    MutableTreeDOMNode root = (MutableTreeDOMNode) panel.tree.getSimpleTree().getModel().getRoot();
    for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
      MutableTreeDOMNode node = (MutableTreeDOMNode) e.nextElement();
      if (node.getDOMNode() == dom) {
        panel.tree.getSimpleTree().setSelectionPath(new TreePath(node.getPath()));
        return node;
      }
    }
    return null;
  }

  /** Clicks the item of the node's popup menu with this text. */
  void popup(MutableTreeDOMNode node, String item) {
    ((AbstractButton) DialogAnswerer.find(node.getPopupMenu(panel.tree.getSimpleTree()), null, item))
        .doClick();
  }

  Element child(String nodeName, String name) {
    return SamplePolicy.child(rule, nodeName, name);
  }

  /** Answers the next RuleChangeDialogue (or RuleAddDialogue) with a name and a type. */
  static DialogAnswerer logical(Class kind, final String name, final boolean or) {
    return new DialogAnswerer(kind) {
      protected void answer(Component found) {
        RuleChangeDialogue dialog = (RuleChangeDialogue) found;
        dialog.nameField.setText(name);
        (or ? dialog.orButton : dialog.andButton).setSelected(true);
        dialog.OKButton.doClick();
      }
    }.begin();
  }

  /**
   * Remove asks first, then takes the node out of the tree and the DOM; the popup's Delete on the
   * selected node leaves nothing selected and nothing to edit.
   */
  @Test
  public void removeAsksThenDeletes() throws Exception {
    Element match = child("Match", null);
    select(match);
    DialogAnswerer cancel = DialogAnswerer.option(JOptionPane.CANCEL_OPTION);
    panel.removeButton_actionPerformed(null);
    assertTrue(cancel.answered());
    assertSame(rule, match.getParentNode());

    DialogAnswerer ok = DialogAnswerer.option(JOptionPane.OK_OPTION);
    panel.removeButton_actionPerformed(null);
    assertTrue(ok.answered());
    assertNull(match.getParentNode());
    assertNull(select(match));

    ok = DialogAnswerer.option(JOptionPane.OK_OPTION);
    popup(select(child("MatchPattern", null)), "Delete");
    assertTrue(ok.answered());
    assertEquals(0, panel.tree.getSimpleTree().getSelectionCount());
    assertFalse(panel.editButton.isEnabled());
    assertFalse(panel.removeButton.isEnabled());
    assertFalse(panel.negateButton.isEnabled());
  }

  /**
   * Edit renames an AndRule that stays And, and the popup's Edit too, shown in full at once; Edit
   * turns it into an OrRule with its children.
   */
  @Test
  public void editRenamesAndChangesType() throws Exception {
    select(child("AndRule", "merger"));
    DialogAnswerer user = logical(RuleChangeDialogue.class, "takeover talk", false);
    panel.editButton_actionPerformed(null);
    assertTrue(user.answered());
    Element and = child("AndRule", "takeover talk");
    assertEquals("[AND] takeover talk", select(and).toString());

    user = logical(RuleChangeDialogue.class, "merger and takeover talk", false);
    popup(select(and), "Edit");
    assertTrue(user.answered());
    JTree tree = panel.tree.getSimpleTree();
    TreePath path = new TreePath(select(and).getPath());
    JLabel shown = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
        path.getLastPathComponent(), true, false, false, tree.getRowForPath(path), false);
    assertEquals("[AND] merger and takeover talk", shown.getText());
    assertEquals(shown.getPreferredSize().width, tree.getPathBounds(path).width);

    user = logical(RuleChangeDialogue.class, "takeover", true);
    panel.editButton_actionPerformed(null);
    assertTrue(user.answered());
    assertNull(child("AndRule", null));
    Element or = child("OrRule", "takeover");
    assertEquals(3, or.getElementsByTagName("Match").getLength());
    assertEquals("[OR] takeover", select(or).toString());
  }

  /** Edit on the rule node opens the rule's editor; the tree shows the new name and applies. */
  @Test
  public void editTheRuleNode() throws Exception {
    select(rule);
    DialogAnswerer user = new DialogAnswerer(JDialog.class) {
      protected void answer(Component found) {
        RuleEditDialog dialog = (RuleEditDialog) found;
        ((JTextField) DialogAnswerer.find(dialog, JTextField.class, null)).setText("Secret");
        ((AbstractButton) DialogAnswerer.find(dialog, null, "MAILMSG:SNDR")).doClick();
        ((AbstractButton) DialogAnswerer.find(dialog, null, "OK")).doClick();
      }
    }.begin();
    panel.editButton_actionPerformed(null);
    assertTrue(user.answered());
    assertEquals("Secret", rule.getAttribute("name"));
    assertEquals("Rule Definition: Secret", select(rule).toString());
    Element sender = (Element) rule.getElementsByTagName("Applies").item(0);
    assertEquals("MAILMSG:SNDR", sender.getAttribute("section"));
    assertEquals("[APPLIES TO] : Sender", select(sender).toString());
  }

  /** Negate wraps a node in a NotRule; negating a NotRule puts its child in its place. */
  @Test
  public void negateAndUnNegate() {
    Element pattern = child("MatchPattern", null);
    Node next = pattern.getNextSibling();
    select(pattern);
    panel.negateButton_actionPerformed(null);
    Element not = (Element) next.getPreviousSibling();
    assertEquals("NotRule", not.getNodeName());
    assertEquals("secr?t*", SamplePolicy.child(not, "MatchPattern", null).getAttribute("text"));

    Element sampleNot = (Element) rule.getElementsByTagName("NotRule").item(1);
    next = sampleNot.getNextSibling();
    assertTrue(select(sampleNot) instanceof NotNode);
    panel.negateButton_actionPerformed(null);
    Element back = (Element) next.getPreviousSibling();
    assertEquals("newsletter", back.getAttribute("text"));
    assertEquals(1, rule.getElementsByTagName("NotRule").getLength());
    assertTrue(select(back) instanceof MatchNode);
  }

  /** Add > Logical appends a named AndRule that the refreshed tree shows. */
  @Test
  public void addLogicalRule() throws Exception {
    select(rule);
    DialogAnswerer user = logical(RuleAddDialogue.class, "new and", false);
    panel.addLogical_actionPerformed(null);
    assertTrue(user.answered());
    Element and = child("AndRule", "new and");
    assertSame(rule, and.getParentNode());
    assertEquals("[AND] new and", select(and).toString());
  }

  /** Add > Matching appends a Match under the selected node. */
  @Test
  public void addMatch() throws Exception {
    Element or = child("OrRule", "Swear words");
    select(or);
    DialogAnswerer user = ContextListJobsTest.word(BannedWordAddDialog.class, "drat");
    panel.addMatch_actionPerformed(null);
    assertTrue(user.answered());
    assertEquals(3, or.getElementsByTagName("Match").getLength());
    assertTrue(select(or.getLastChild()) instanceof MatchNode);
  }

  /** Answers the next map dialog of this kind with the entry of key. */
  static DialogAnswerer entry(Class kind, final String key) {
    return new DialogAnswerer(kind) {
      protected void answer(Component found) {
        ((MapSelectionDialog) found).setDefaultEntry(key);
        ((AbstractButton) DialogAnswerer.find(found, AbstractButton.class, "OK")).doClick();
      }
    }.begin();
  }

  /** The Applies and Action buttons add an element of the chosen key after the others. */
  @Test
  public void addAppliesAndAction() throws Exception {
    select(rule);
    DialogAnswerer user = entry(AppliesAddDialog.class, "MAILMSG:SNDR");
    panel.addAppliesButton_actionPerformed(null);
    assertTrue(user.answered());
    select(rule);
    user = entry(ActionAddDialog.class, "DELETE");
    panel.addActionButton_actionPerformed(null);
    assertTrue(user.answered());
    assertEquals(3, rule.getElementsByTagName("Applies").getLength());
    assertEquals(2, rule.getElementsByTagName("Action").getLength());
    Element applies = (Element) rule.getElementsByTagName("Applies").item(0);
    assertEquals("MAILMSG:SNDR", applies.getAttribute("section"));
    assertEquals("[APPLIES TO] : Sender", select(applies).toString());
  }

  /** The popup's New adds a logical rule under a rule, and a match under a List. */
  @Test
  public void popupNewAddsAChild() throws Exception {
    Element or = child("OrRule", "Swear words");
    MutableTreeDOMNode node = select(or);
    DialogAnswerer user = logical(RuleAddDialogue.class, "inner", true);
    popup(node, "New");
    assertTrue(user.answered());
    assertEquals("inner", SamplePolicy.child(or, "OrRule", null).getAttribute("name"));
    assertTrue(select(SamplePolicy.child(or, "OrRule", null)) instanceof OrNode);

    Element list = (Element) rule.getElementsByTagName("List").item(0);
    node = select(list);
    user = ContextListJobsTest.word(BannedWordAddDialog.class, "reminder");
    popup(node, "New");
    assertTrue(user.answered());
    assertEquals(3, list.getElementsByTagName("Match").getLength());
    assertTrue(select(list.getLastChild()) instanceof MatchNode);
  }
}
