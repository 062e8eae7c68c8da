/*
 * Tests the classes beneath the rule and context-list jobs, each on its own, using small XML
 * fragments or the sample policy. ConditionalContext turns a list element into a Context with a
 * description. DOMContextConstructor goes the other way, and shape prints the built tree so its
 * structure can be compared as text. The remaining tests cover RulePanelData's disable lists, the
 * display values of applies and action keys, ExplicitOrderedKeyMap ordering, the context-list
 * dialog's minimum nearness and duplicate rule names. Dialogs are created, so every test runs on
 * the event thread.
 */
package com.torvelia.eservices.xml.policyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvelia.eservices.ExplicitOrderedKeyMap;
import com.torvelia.eservices.IRuleDataReader;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The rules under the rule and context-list jobs.
 */
public class PolicyRulesTest {
  @Rule
  public OnEventThread onEventThread = new OnEventThread();

  /**
   * Template for a plain Match; %s is the text, and it cares about both word start and word end.
   */
  static final String M = "<Match text='%s' case='nocare' isstart='care' isend='care'/>";

  static String m(String text) {
    return String.format(M, text);
  }

  /**
   * Parses the fragment and reads it with Locale.ENGLISH, so the descriptions come out in English.
   */
  static ConditionalContext context(String xml) throws Exception {
    return new ConditionalContext(SamplePolicy.element(xml), Locale.ENGLISH);
  }

  /** ConditionalContext: Match, All, Any, None and Unknown, with their descriptions. */
  @Test
  public void conditionalContextClassifiesAndDescribes() throws Exception {
    // For a plain Match, the description is its text and toString is the kind, Match.
    ConditionalContext match = context(m("spam"));
    assertSame(Context.Match, match.getContext());
    assertEquals("spam", match.getDescription());
    assertEquals("Match", match.toString());
    assertSame(Context.Match, context("<MatchPattern text='sp*m'/>").getContext());

    // Three Matches under an unnamed AndRule: the first is the main phrase and the rest are the
    // ALL words. With no name, the description falls back to the phrase a.
    ConditionalContext all = context("<AndRule>" + m("a") + m("b") + m("c") + "</AndRule>");
    assertSame(Context.All, all.getContext());
    assertEquals("a", all.getDescription());
    assertEquals("When ALL of [b,c] are present", all.toString());

    // A name attribute takes the place of the phrase in the description, giving n.
    ConditionalContext any = context("<AndRule name='n'>" + m("a") + "<OrRule>" + m("b") + m("c")
        + "</OrRule></AndRule>");
    assertSame(Context.Any, any.getContext());
    assertEquals("n", any.getDescription());
    assertEquals("When ANY of [b,c] are present", any.toString());

    ConditionalContext none = context("<AndRule>" + m("a") + "<NotRule><OrRule>" + m("b")
        + "</OrRule></NotRule></AndRule>");
    assertSame(Context.None, none.getContext());
    assertEquals("When NONE of [b] are present", none.toString());

    // A NotNear is classed as None, and its text says nearby instead of present. NearAll and
    // NearAny are classed by element name, even over an empty List.
    ConditionalContext near = context("<NotNear distance='30'>" + m("a") + "<List>" + m("b")
        + "</List></NotNear>");
    assertSame(Context.None, near.getContext());
    assertEquals("When NONE of [b] are nearby", near.toString());
    assertSame(Context.All, context("<NearAll>" + m("a") + "<List/></NearAll>").getContext());
    assertSame(Context.Any, context("<NearAny>" + m("a") + "<List/></NearAny>").getContext());

    // Unknown covers a missing leading Match, an OrRule holding something other than Matches, and
    // a NearRule. A bare OrRule is not a valid context.
    ConditionalContext unknown = context("<AndRule><OrRule>" + m("b") + "</OrRule></AndRule>");
    assertSame(Context.Unknown, unknown.getContext());
    // no name and no main phrase: an empty description
    assertEquals("", unknown.getDescription());
    assertSame(Context.Unknown, context("<AndRule>" + m("a") + "<OrRule><AndRule/></OrRule></AndRule>")
        .getContext());
    assertSame(Context.Unknown, context("<NearRule>" + m("a") + "</NearRule>").getContext());
    assertFalse(context("<OrRule>" + m("a") + "</OrRule>").isValidContext());
  }

  /**
   * Builds under a Rule holding Matches x and y, which become the context words for every case but
   * Match, where the list stays empty. The main phrase is main, the distance 30, and word start is
   * set.
   */
  static Element build(Context context, boolean near, boolean pattern) throws Exception {
    Element rule = SamplePolicy.element("<Rule>" + m("x") + m("y") + "</Rule>");
    Vector words = new Vector();
    if (context != Context.Match) {
      words.add(rule.getElementsByTagName("Match").item(0));
      words.add(rule.getElementsByTagName("Match").item(1));
    }
    DOMContextConstructor constructor = new DOMContextConstructor();
    constructor.setParentDOMNode(rule);
    constructor.setContextNodes(words);
    constructor.setContext(context);
    constructor.setMainPhrase("main");
    constructor.setNearness(near);
    constructor.setDistance(30);
    constructor.setPhrasePattern(pattern);
    constructor.setPhraseWordStart(true);
    return (Element) constructor.constructDOMContext();
  }

  /**
   * Prints an element as Name(child,child). It casts every child to Element, so it is only used on
   * the built trees compared below.
   */
  static String shape(Element e) {
    StringBuffer shape = new StringBuffer(e.getNodeName());
    if (e.hasChildNodes()) {
      shape.append('(');
      for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
        shape.append(n == e.getFirstChild() ? "" : ",").append(shape((Element) n));
      }
      shape.append(')');
    }
    return shape.toString();
  }

  /** DOMContextConstructor: a phrase alone, with All/Any/None words, and near each of them. */
  @Test
  public void domContextConstructorShapes() throws Exception {
    // Word start was set, so isstart is care while isend stays nocare. A pattern phrase becomes
    // MatchPattern with no isstart.
    Element match = build(Context.Match, true, false);
    assertEquals("Match", shape(match));
    assertEquals("care", match.getAttribute("isstart"));
    assertEquals("nocare", match.getAttribute("isend"));
    Element pattern = build(Context.Match, false, true);
    assertEquals("MatchPattern", shape(pattern));
    assertFalse(pattern.hasAttribute("isstart"));

    // The main phrase also names the AndRule. ANY wraps the words in an OrRule, and NONE puts a
    // NotRule around that OrRule.
    Element all = build(Context.All, false, false);
    assertEquals("AndRule(Match,Match,Match)", shape(all));
    assertEquals("main", all.getAttribute("name"));
    assertEquals("AndRule(Match,OrRule(Match,Match))", shape(build(Context.Any, false, false)));
    assertEquals("AndRule(Match,NotRule(OrRule(Match,Match)))", shape(build(Context.None, false, false)));

    // Near variants write the distance, 30, and move the words into a List; Unknown builds nothing
    // and gives null.
    Element nearAll = build(Context.All, true, false);
    assertEquals("NearAll(Match,List(Match,Match))", shape(nearAll));
    assertEquals("30", nearAll.getAttribute("distance"));
    assertEquals("NearAny(Match,List(Match,Match))", shape(build(Context.Any, true, false)));
    assertEquals("NotNear(Match,List(Match,Match))", shape(build(Context.None, true, false)));
    assertNull(build(Context.Unknown, true, false));
  }

  /** RulePanelData: radio/check disables are mirrored, check/check ones are not. */
  @Test
  public void rulePanelDataMirrorsDisablesAcrossGroups() {
    // R, a radio action, disables A, a check key, so A's list gets R back. B disables S, a radio,
    // and C, a check: S gets B back, but C gets nothing because B and C are both checks. A second
    // call for R adds B to its list, giving two entries, and mirrors R into B's list.
    RulePanelData data = new RulePanelData();
    data.addAppliesCheckButtons("Applies", new String[][] {{"A", "a"}, {"B", "b"}, {"C", "c"}});
    data.addActionRadioButtons("Actions", new String[][] {{"R", "r"}, {"S", "s"}});
    data.addKeyDisabledList("R", new String[] {"A"});
    data.addKeyDisabledList("B", new String[] {"S", "C"});
    assertEquals(Arrays.asList(new String[] {"R"}), data.getDisabledList("A"));
    assertEquals(Arrays.asList(new String[] {"B"}), data.getDisabledList("S"));
    assertNull(data.getDisabledList("C"));
    data.addKeyDisabledList("R", new String[] {"B"});
    assertEquals(2, data.getDisabledList("R").size());
    assertTrue(data.getDisabledList("B").contains("R"));
  }

  /** getDisplayValue: the text of an action or applies key, null for an unknown one. */
  @Test
  public void displayValueOfActionAndAppliesKeys() {
    // The bundle's APPLIES_ACTION_DATA object serves as the reader for both action keys and
    // applies keys.
    IRuleDataReader data = (IRuleDataReader) ResourceBundle.getBundle(
        "com.torvelia.eservices.xml.policyeditor.ApplyActionRes", Locale.ENGLISH)
        .getObject("APPLIES_ACTION_DATA");
    assertEquals("Quarantine message", data.getDisplayValue("QUARANTINE"));
    assertEquals("Body", data.getDisplayValue("MAILMSG:BODY"));
    assertNull(data.getDisplayValue("NOSUCHKEY"));
  }

  /** ExplicitOrderedKeyMap keeps insertion order, not key order, also after a remove. */
  @Test
  public void explicitOrderedKeyMapKeepsInsertionOrder() {
    // The initial pairs give the order c, a; the put appends b; the remove of a leaves c, b.
    ExplicitOrderedKeyMap map = new ExplicitOrderedKeyMap(new Object[][] {{"c", "3"}, {"a", "1"}});
    map.put("b", "2");
    assertEquals(Arrays.asList(new Object[] {"c", "a", "b"}), new Vector(map.keySet()));
    map.remove("a");
    Iterator entries = map.entrySet().iterator();
    assertEquals("c", ((Map.Entry) entries.next()).getKey());
    assertEquals("b", ((Map.Entry) entries.next()).getKey());
    assertEquals("2", map.get("b"));
    assertNull(map.get("z"));

    // a key put again keeps its place and takes the new value
    map = new ExplicitOrderedKeyMap(new Object[][] {{"a", "1"}, {"b", "2"}, {"c", "3"}, {"a", "4"}});
    assertEquals(Arrays.asList(new Object[] {"a", "b", "c"}), new Vector(map.keySet()));
    assertEquals("4", map.get("a"));
    // a key not in the map ranks before the others, seen from either side
    assertEquals(-1, map.comparator().compare("z", "a"));
    assertEquals(1, map.comparator().compare("a", "z"));
  }

  /** minimumNearness: the phrase with its word ends, plus the All or the Any rule over the words. */
  @Test
  public void minimumNearnessForAllAndAny() throws Exception {
    ConditionalContextListEditDialog dialog = new ConditionalContextListEditDialog();
    Document doc = SamplePolicy.load();
    // The sample's first NearAll is the invoice list with overdue and payment, on the ALL
    // condition.
    dialog.setSourceDOMRoot((Element) doc.getElementsByTagName("NearAll").item(0));
    // "invoice" 7 + 2 ends; overdue: 7 + 1 + 1, payment: 7 + 2 + 1
    assertEquals(28, dialog.minimumNearness());
    dialog.conditionComboBox.setSelectedIndex(1);
    // the longest word, 7, plus one for its ends
    assertEquals(17, dialog.minimumNearness());
    // Pattern matching brings the ANY minimum from 17 down to 15.
    dialog.patternMatch.setSelected(true);
    dialog.refreshCheckBoxes();
    assertEquals(15, dialog.minimumNearness());
  }

  /** RuleEditDialog: another rule's name, trimmed, is a duplicate; the rule's own name is not. */
  @Test
  public void duplicateRuleName() throws Exception {
    // The name is checked against the other rules only; the second check shows that Attachments'
    // own name is not a duplicate.
    Document doc = SamplePolicy.load();
    RuleEditDialog dialog = new RuleEditDialog(Locale.ENGLISH);
    dialog.setRuleNode(SamplePolicy.rule(doc, "Attachments"));
    assertTrue(dialog.isDuplicateRuleName("Confidential"));
    assertFalse(dialog.isDuplicateRuleName("Attachments"));
    assertFalse(dialog.isDuplicateRuleName("Other"));
    // The stored name is trimmed before comparing, so " Other " counts as a duplicate of Other.
    SamplePolicy.rule(doc, "Confidential").setAttribute("name", " Other ");
    assertTrue(dialog.isDuplicateRuleName("Other"));
  }
}
