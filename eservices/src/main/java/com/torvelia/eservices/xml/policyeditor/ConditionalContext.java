package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.lang.ref.WeakReference;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classifies a conditional DOM node as Match, Any, All, None or Unknown and builds a readable
 * description. Results are cached until setCurrentNode, refresh or clear.
 */
public class ConditionalContext implements KeyField {
  /**
   * Resource Bundle providing localizable text.
   */
  static ResourceBundle res = null;


  /**
   * Current node to process.
   */
  private Node currentNode = null;

  /**
   * Current node valid indicator.
   * @see isValidated
   */
  private boolean validated = false;
  private FlatChildNodes children = null;


  /**
   * Current context of Current node.  If Current node is not a proper
   * conditional then the context will be Context.Unknown.
   * @see Context
   * @see FlatChildNodes
   */
  protected Context context = Context.Unknown;

  /**
   * A shared empty reference whose get() returns null, so the caches never need a null check and
   * are rebuilt on demand.
   */
  private static final WeakReference nullRef = new WeakReference(null);
  private WeakReference stringForm =ConditionalContext.nullRef;
  private WeakReference listVector = ConditionalContext.nullRef;
  private Node listParent = null;


  /**
   * Static and rebuilt by every constructor, so the formats and the PRESENT and NEAR_RANGE keys
   * are shared by all instances and follow the last locale given.
   */
  protected static Hashtable messages;

  /**
   * Identity keys kept apart from the Context values in messages.
   */
  protected static Object PRESENT;
  protected static Object NEAR_RANGE;

  static String whenany = null;
  static String whenall = null;
  static String whennone = null;
  static String match = null;
  static String whenunknown = null;
  static String arepresent = null;
  static String arewithin = null;



  public ConditionalContext(Locale l) {
    // InitStrings reads res, so the bundle must be set before it and before the formats are built.
    res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res", l);
    InitStrings();
    // Capacity 7 with load factor 1 holds the seven formats without a rehash.
    messages = new Hashtable(7, 1f);

    synchronized (messages) {



      PRESENT = new Object();
      NEAR_RANGE = new Object();

      messages.put(Context.Any, new MessageFormat(whenany));
      messages.put(Context.All, new MessageFormat(whenall));
      messages.put(Context.None, new MessageFormat(whennone));
      messages.put(Context.Match, new MessageFormat(match));
      messages.put(Context.Unknown, new MessageFormat(whenunknown));
      messages.put(PRESENT, new MessageFormat(arepresent));
      messages.put(NEAR_RANGE, new MessageFormat(arewithin));
    }
  }

  public ConditionalContext(Node currentNode, Locale l) {
    this(l);
    this.setCurrentNode(currentNode);
  }

  /**
   * Only the bundle changes. The cached strings and formats keep their old locale until
   * InitStrings runs or a constructor is called, but getTypeString's nearness text follows the new
   * bundle at once.
   */
  public void setLocale2(Locale l) {
    res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res", l);
  }

  public void InitStrings()
  {
    whenany = res.getString("When_ANY_of_0_1_");
    whenall = res.getString("When_ALL_of_0_1_");
    whennone = res.getString("When_NONE_of_0_1_");
    match = res.getString("Match");
    whenunknown = res.getString("Unknown_when_0_1_");
    arepresent = res.getString("are_present");
    arewithin = res.getString("are_near_within_1");


  }

  public Node getCurrentNode() {
    return currentNode;
  }

  /**
   * stringForm is briefly null here. The setValidated(false) call below runs refresh(), which
   * resets it to nullRef so toString() can call get(). Keep that call after this line.
   */
  public void setCurrentNode(Node currentNode) {
    context = Context.Unknown;
    stringForm = null;
    this.setValidated(false);
    children = null;
    this.currentNode = currentNode;
  }

  /** isValidContext - returns true if the current node is any conditional or
   *    not.
   * @return true if current node is a conditional context,
   *         false Otherwise
   */
  public boolean isValidContext() {
    if (! isValidated())
      validate();
    return context != Context.Unknown;
  }


  /**
   * setValidated() sets valid state. If current state is invalid, then refresh() occurs
   * @param b boolean indicates valid state.
   * @see refresh
   */
  protected void setValidated(boolean b) {
    // Only an invalid state clears the caches; marking the node valid leaves them as they are.
    validated = b;
    if (! validated)
      refresh();
  }

  /**
   * clear() resets fields to initialized states.
   * <p>  Resets:
   * <ul>
   * <li>children to null.</li>
   * <li>stringForm WeakReference to null.</li>
   * <li>listVector WeakReference to null.</li>
   * <li>listParent Node to null.</li>
   * </ul>
   * <p> This allows weakreference objects to be free'd or rebuilt as necessary,
   * also forcing new formatting.
   */
  public void clear() {
    // Context and the validated flag are left as they are; only the derived caches are dropped.
    children = null;
    stringForm = nullRef;
    listVector = nullRef;
    listParent = null;
  }


  /**
   * refresh() method resets the state so that new information may be queried
   * from the object.  It is used after rebuilding or adjusting the DOM since
   * the last validated() method call.
   * @see validated
   */
  public void refresh() {
    clear();
  }

  /**
   * isValidated() returns whether the current node has been validated
   * since the last reset.
   * @see validate
   * @see #setValidated
   * @return boolean
   */
  protected boolean isValidated() {
    return validated;
  }

  /**
   * validate() method determines the type of conditional phrase passed along into the
   * structure.
   */
  protected void validate() {
    // Caches are cleared before classifying. The finally marks the node validated even if
    // classification throws, so it is not retried until the next reset.
    setValidated(false);
    context = Context.Unknown;
    try {
      if (isValidRootName()) {
        processType();
      }
    } finally {
      setValidated(true);
    }
  }

  /**
   * isValidRootName() shortcut method for valid conditional nodes
   * @return boolean - indicator for a valid conditional node or not
   */
   protected boolean isValidRootName() {
     return isValidRootName(currentNode);
   }
   /**
    * isValidRootName() shortcut method for valid conditional nodes
    * @return boolean - indicator for a valid conditional node or not
    */
   public static boolean isValidRootName(Node root) {
     boolean isValid = false;
     // A null root throws here.
     String name = root.getNodeName();
     if (isMatch(name) || isAnd(name) || isNear(name) || isNearAll(name) ||
         isNearAny(name) || isNearNone(name)) {
       isValid = true;
     }
     return isValid;
   }

    /**
     * Built lazily and shared by the rule checks until clear() drops it.
     */
    public FlatChildNodes getChildren() {
      if (children == null) {
          children = new FlatChildNodes(this.getCurrentNode());
      }
      return children;
    }


   protected void processType() {
     context = Context.Unknown;
     try {
       // 1. isMatch() ==> Context.Match
       if (isMatch(currentNode)) {
         context = Context.Match;
       }
       // 2. isAnd() == true
       else if (isAnd(currentNode)) {
         // Use FlatChildNodes facilities
         FlatChildNodes fcn = this.getChildren();
         // 2.1. If no match child nodes then Context.Unknown
         // 2.2. If one match child node && matchesAnyRule => Context.Any
         // 2.3. If one match child node && matchesNoneRule => Context.None
         // 2.4. Else if matchesAllRule => Context.All
         switch (fcn.size(NodeName.MATCH) + fcn.size(NodeName.PATTERN)) {
           case 0: return; // Context.Unknown
           case 1:
             // matchesAnyRule
             if (matchesAnyRule()) {
               context = Context.Any;
               return;
             }
             // matchesNoneRule
             else if (matchesNoneRule()) {
               context = Context.None;
               return;
             }
             // else
           default: // fall-thru
         }
         if (matchesAllRule()) {
          context = Context.All;
         }
       }
       // 3. Must be NEAR IMPLICITLY =>
       // 3.1. isNearNone => Context.None
       else if (isNearNone(currentNode)) {
         context = Context.None;
       }
       // 3.2. isNearAll => Context.All
       // 3.3. isNearAny => Context.Any
       else { // Only NEAR is left
         // A plain NEAR node matches neither test and keeps Context.Unknown.
         if (isNearAll(currentNode)) {
           context = Context.All;
         }
         if (isNearAny(currentNode)) {
           context = Context.Any;
         }
       }
     } catch (Exception e) {
       e.printStackTrace();
     }
   }


  /**
   * isAnd()
   * @param e Element to test
   * @return boolean
   */
  public static boolean isAnd(Node e) {
    return isAnd(e.getNodeName());
  }
  public static boolean isAnd(String nodeName) {
    return nodeName.equals(NodeName.AND.getName());
  }

  /**
   * isNear()
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isNear(Node e) {
    return isNear(e.getNodeName());
  }
  public static boolean isNear(String nodeName) {
    return nodeName.equals(NodeName.NEAR.getName());
  }

  /**
   * isNearNone()
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isNearNone(Node e) {
    return isNearNone(e.getNodeName());
  }
  public static boolean isNearNone(String nodeName) {
    return nodeName.equals(NodeName.NEARNONE.getName());
  }

  /**
   * isNearAll()
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isNearAll(Node e) {
    return isNearAll(e.getNodeName());
  }
  public static boolean isNearAll(String nodeName) {
    return nodeName.equals(NodeName.NEARALL.getName());
  }

  /**
   * isNearAny()
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isNearAny(Node e) {
    return isNearAny(e.getNodeName());
  }
  public static boolean isNearAny(String nodeName) {
    return nodeName.equals(NodeName.NEARANY.getName());
  }

  /**
   * isOr()
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isOr(Node e) {
    return isOr(e.getNodeName());
  }
  public static boolean isOr(String nodeName) {
    return nodeName.equals(NodeName.OR.getName());
  }

  /**
   * isNot()
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isNot(Node e) {
    return isNot(e.getNodeName());
  }
  public static boolean isNot(String nodeName) {
    return nodeName.equals(NodeName.NOT.getName());
  }

  /**
   * isMatch()
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isMatch(String nodeName) {
    // PATTERN counts as a match, so every rule accepts patterns wherever matches are accepted.
    return nodeName.equals(NodeName.MATCH.getName()) ||
            isPattern(nodeName);
  }
  public static boolean isMatch(Node e) {
    return isMatch(e.getNodeName());
  }


  public static boolean isPattern(String nodeName) {
    return nodeName.equals(NodeName.PATTERN.getName());
  }
  public static boolean isPattern(Node e) {
    return isPattern(e.getNodeName());
  }

  /**
   * isIgnored()
   * returns true if the childNode is not required to make this a conditional
   * phrase.  For example, TEXT nodes are ignored.
   * @param e Element to test node name of.
   * @return boolean
   */
  public static boolean isIgnored(String nodeName) {
    // TEXT nodes, such as whitespace between elements, never disqualify a rule.
    return nodeName.equals(NodeName.TEXT.getName());
  }
  public static boolean isIgnored(Node e) {
    return isIgnored(e.getNodeName());
  }

  public Context getContext() {
    if (! isValidated())
      validate();
    return context;
  }

  /**
   * matchesAllRule() returns true if every child is a match, pattern or
   * ignored node.
   * @return boolean
   */
  protected boolean matchesAllRule() {
    // Keys are child node names. With no children the rule holds vacuously.
    boolean hasAll = true;
    Iterator keys = getChildren().keySet().iterator();
    while (keys.hasNext() && hasAll) {
      String key = (String)keys.next();
      hasAll = isMatch(key) ||
              isIgnored(key);
    }
    return hasAll;
  }


  /**
   * matchesAnyRule() determines the form for context Any: besides match and
   * ignored nodes only OR nodes holding only match children, at least one OR.
   * @return boolean
   */
  protected boolean matchesAnyRule() {
    boolean hasOnly = true;
    boolean hasOr = false;
    Iterator keys = getChildren().keySet().iterator();
    String keyStr = null;
    // Stops at the first child name that is not ignored, a match or an OR whose children are all
    // matches.
    while (keys.hasNext() && hasOnly) {
      keyStr = (String)(keys.next());
      if (!(isIgnored(keyStr) || isMatch(keyStr))) {
        if (isOr(keyStr)) {
          hasOr = true;
          Vector tmp = getChildren().get(keyStr);
          Node child = null;
          Iterator kids = tmp.iterator();
          while (kids.hasNext() && hasOnly) {
            child = (Node)kids.next();
            hasOnly = hasOnlyMatchChildren(child);
          }
        } else {
          hasOnly = false;
        }
      }
    }
    return hasOnly && hasOr;
  }

  /**
   * matchesInnerOr() returns true if the node is not a NOT node, or if all
   * its children are OR or ignored nodes holding only match children.
   * @param e Element
   * @return boolean
   */
  private static boolean matchesInnerOr(Node e) {
    // Nodes other than NOT pass unchecked. An empty NOT also passes.
    boolean matches = true;
    if (isNot(e)) {
      Node child = e.getFirstChild();
      while (matches && child != null) {
        if (isOr(child) || isIgnored(child)) {
          matches = hasOnlyMatchChildren(child);
        } else {
          matches = false;
        }
        child = child.getNextSibling();
      }
    }
    return matches;
  }

  /**
   * matches to NoneRule: besides match and ignored nodes only NOT nodes
   * accepted by matchesInnerOr(), at least one NOT.
   * @return boolean
   */
  protected boolean matchesNoneRule() {
    boolean hasOnly = true;
    boolean hasNot = false;
    Iterator keys = getChildren().keySet().iterator();
    String keyStr = null;
    while (keys.hasNext() && hasOnly) {
      keyStr = (String)(keys.next());
      if (!(isIgnored(keyStr) || isMatch(keyStr))) {
        if (isNot(keyStr)) {
          hasNot = true;
          Iterator kids = getChildren().get(keyStr).iterator();
          Node child = null;
          while (kids.hasNext() && hasOnly) {
            child = (Node)kids.next();
            hasOnly = matchesInnerOr(child);
          }
        } else {
          hasOnly = false;
        }
      }
    }
    return hasOnly && hasNot;
  }

  /**
   * hasOnlyMatchChildren() returns true if every child of the node is a
   * match, pattern or ignored node.
   * @param e Element
   * @return boolean
   */
  protected static boolean hasOnlyMatchChildren(Node e){
    boolean trueSoFar = true;
    // A null node counts as having only match children.
    if (e != null) {
      Node child = e.getFirstChild();
      while (trueSoFar && child != null) {
        trueSoFar = isIgnored(child) || isMatch(child);
        child = child.getNextSibling();
      }
    }
    return trueSoFar;
  }

  /**
   * getMessageFormat() returns any message format used in generating a readable string.
   * @return java.text.MessageFormat
   */
  protected java.text.MessageFormat getMessageFormat() {
    return (MessageFormat)messages.get(this.getContext());
  }

  protected Integer getNumExtraMatches() {
    return new Integer(999);
  }

  /**
   * typeString identifies the type details for the conditional.
   */
  protected String getTypeString() {
    boolean presentKey = ! isNearnessRule();

    // Have presence or nearness rule(s)
    MessageFormat mf = (MessageFormat)messages.get(presentKey ? PRESENT : NEAR_RANGE);
    String typeString;
    // Synchronize as per API docs
    synchronized (mf) {
      if (presentKey) {
        // TypeString for Plain PRESENT
        typeString = mf.format(null);
      }
      else {
        // Nearness rules use this plain bundle string rather than the NEAR_RANGE format.
        typeString = res.getString("are_nearby");
      }
    }
    return typeString;
  } // getTypeString


  // getsubListItems() returns the match and pattern nodes found directly
  // under each child node of the given NodeName.
  private Vector getsubListItems(NodeName nodeName){
    Vector result = new Vector();
    Vector children = this.getChildren().get(nodeName);
    if (children != null) {
      // The first child of the requested name becomes listParent unless one is already set.
      if (listParent == null && children.size() > 0) {
        listParent = (Node)children.get(0);
      }
      Iterator i = children.iterator();
      while (i.hasNext()) {
        Object obj = i.next();
        try {
          if (obj != null){
            Node n = ((Node)obj).getFirstChild();
            while (n != null) {
              if (isMatch(n)){
                result.add(n);
              }
              n = n.getNextSibling();
            }
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      return result;
    } // end check
    else {
      return result; // children d.n.e
    }
  }


  //getNearListItems()  returns nearListItems
  private Vector getNearListItems(){
    // child node of specified subName
    return this.getsubListItems(NodeName.LIST);
  } // end

  //getAnyListItems()  returns OR Listing
  private Vector getAnyListItems(){
    // child node of specified subName
    return this.getsubListItems(NodeName.OR);
  }
  //getNoneListItems()  returns NOT-OR listing
  private Vector getNoneListItems(){
    // Collects the MATCH and PATTERN nodes under each OR inside each NOT. The two FlatChildNodes
    // are reused by re-pointing them with setParent.
    Vector noneListItems = new Vector();
    // Extract normal NOTs
    Iterator i = this.getChildren().get(NodeName.NOT).iterator();
    FlatChildNodes notNode = new FlatChildNodes(null);
    FlatChildNodes orNode = new FlatChildNodes(null);
    boolean findList = (listParent == null);
    while(i.hasNext()) {
        notNode.setParent((Element)(i.next()));
        Iterator ii = notNode.get(NodeName.OR).iterator();
        while (ii.hasNext()) {
            Element e = (Element)ii.next();
            // The first OR found becomes listParent, but only when none was set before this call.
            if (findList) {
              // make the first Element the found listparent
              listParent = e;
              findList = false;
            }
            orNode.setParent(e);
            Vector tmpVector = orNode.get(NodeName.MATCH);
              if (tmpVector != null) {
                noneListItems.addAll(tmpVector);
              }
            tmpVector = orNode.get(NodeName.PATTERN);
              if (tmpVector != null) {
                noneListItems.addAll(tmpVector);
              }
        }
    }
    return noneListItems;
  } // end noneListItem()

  /**
   * Returns the match children except the main phrase. For an AND with matches A, B and C, the
   * list is B, C and A is the main phrase.
   */
  private Vector getAllListItems(){
    Vector listItems = new Vector();
    Element matchNode = this.getMainPhrase();
    try {
      Node n = this.getCurrentNode().getFirstChild();
      while (n != null) {
        if ((isMatch(n)) && (n != matchNode)) {
          listItems.add(n);
        }
        n = n.getNextSibling();
      }
      return listItems;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return listItems;
  }

  private Vector getMatchListItems(){
    return this.getAllListItems();
  }

  /**
   * Falls back to the parent of the first list item, then to the current node. The result is
   * cached until clear().
   */
  public Node getListParent(){
    // Beginning vars
    Node result = listParent;
    if (listParent == null) {
      try {
        Vector listItems = this.getListItems();
        if (listItems != null) {
          if(listItems.size() > 0) {
            Node n = (Node)listItems.get(0);
            result = n.getParentNode();
          }
        }
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
      finally {
        if (result == null) {
          result = this.getCurrentNode();
        }
        listParent = result;
      }
    }
    return result;
  }

  public Vector getListItems(){
    // Weakly cached, so the list may be rebuilt after collection. Unknown context caches an empty
    // list. If building throws, nothing is cached.
    Vector result = (Vector)listVector.get();
    if (result == null){
      boolean isNearnessRule = this.isNearnessRule();
      result = new Vector();
      try{
        if (isNearnessRule){
          result = this.getNearListItems();
        }
        else { // ALL, ANY, NONE or MATCH
          Context context = this.getContext();
          if (context == Context.All){
            result = this.getAllListItems();
          }
          else if (context == Context.Any){
            result = this.getAnyListItems();
          }
          else if (context == Context.None){
            result = this.getNoneListItems();
          }
          else if (context == Context.Match) {
            result = this.getMatchListItems();
          }
        }
        listVector = new WeakReference(result);
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }
    return result;
  }
  /**
   * For Match context this is the node itself; otherwise it is the first match or pattern child,
   * or null if there is none.
   */
  public Element getMainPhrase(){
    Node n = this.getCurrentNode();
    if (this.getContext() != Context.Match){
      n = n.getFirstChild();
      while ((n!= null) && (!isMatch(n))){
        n = n.getNextSibling();
      }
    }
    // otherwise passes over loop if match
    return (Element)n;
  }

  /**
   * getListString() returns the comma separated texts of the list items,
   * with '?' appended on error.
   * @return java.lang.String
   */
  protected String getListString() {
    // With texts "a" and "b" the result is "a,b". An empty list makes next() throw, giving just
    // "?". Because the return sits in finally, a string is always returned.
    StringBuffer listString = new StringBuffer();
    try {
      Iterator i = this.getListItems().iterator();
      Element phrase = (Element)i.next();
      listString.append(phrase.getAttribute("text"));
      while (i.hasNext()) {
        phrase = (Element)i.next();
        listString.append(',').append(phrase.getAttribute("text"));
      }
    } catch (Exception e) {
      listString.append('?');
    } finally {
      return listString.toString();
    }
  } //getListString


  public String getDescription(){
    Element  me = (Element)this.getCurrentNode();
    String result;
    if (this.getContext() == Context.Match){
     result = me.getAttribute("text");
    }
    else {
      // DOM getAttribute returns an empty string for a missing attribute, so an absent name falls
      // back to the main phrase text, and stays empty without a main phrase.
      result = me.getAttribute("name"); // lets go for short description
      if (result.length() == 0 && this.getMainPhrase() != null){
         result = this.getMainPhrase().getAttribute("text");
      }
    }
    return result;
  }

  /**
   * isNearnessRule()
   * @return boolean
   */
  public static boolean isNearnessRule(String nodeName) {
    return isNear(nodeName) ||
            isNearAll(nodeName) ||
            isNearAny(nodeName) ||
            isNearNone(nodeName);
  }

  public static boolean isNearnessRule(Node e) {
    return isNearnessRule(e.getNodeName());
  }

  public boolean isNearnessRule() {
    return isNearnessRule(this.getCurrentNode());
  }


  /**
   * toString()
   * Refreshes current weak reference to stringForm so that subsequent calls to toString
   * will return a valued object.
   */
  public String toString() {
    // Weakly cached. {0} is the list string and {1} the type string. Object.toString is used only
    // when no format is registered for the context.
    String resString = (String)(stringForm.get());
    if (resString == null) {
      Format mf = getMessageFormat();
      if (mf != null) {
        synchronized (mf) {
          resString = mf.format(new Object[] {getListString(), getTypeString()});
        }
      }
      else {
        resString = super.toString();
      }
      stringForm = new WeakReference(resString);
    }
    return resString;
  }


}
