package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.KeyField;

import org.w3c.dom.Element;

/**
 * Represents the Near node.
 */
public class NearNode extends RuleNode implements KeyField
{
   private static final String NEAR_RULE = "[NEAR] : ";
   
   /**
    * Creates a node for the near jtree node.
    */
   public NearNode()
   {
      // Uses "[NEAR] : " as the rule name passed to RuleNode.
      this(NEAR_RULE);
   }
   
   public NearNode(String ruleName)
   {
      super(ruleName);
   }
   
   public NearNode(RuleNode source)
   {
      this(source, NEAR_RULE);
   }
   
   public NearNode(RuleNode source, String text)
   {
      super(source, text);
   }
   
   /**
    * returns true as it is a near node.
    * @return true
    */
   public boolean isNearRule()
   {
      return true;
   }
   
   /**
    * Name of the node in the document.
    * @return String name of this node.
    */
   public String name()
   {
      return NodeName.NEAR.getName();
   }
   
   /**
    * returns a compact and descriptive string.
    * @return the node image text.
    */
   public String compose()
   {
      // The text is the display name, a space, the distance, and then a space and the name when
      // the name attribute is present. If the display name is "[NEAR] : ", distance 5 and name x
      // give "[NEAR] :  5 x". A missing distance appends "".
      StringBuffer s = new StringBuffer(super.getDisplayName());
      String name = getName();
      String distance = getDistance();
      s.append(' ');
      s.append(distance);
      if (name != null)
      {
         s.append(' ');
         s.append(name);
      }
      return s.toString();
   }

   public String getName()
   {
      // Returns null rather than "" when the attribute is absent, so compose can leave it out.
      // This requires a non-null Element DOM node.
      String rslt = null;
      Element nd = (Element)getDOMNode();
      if (nd.hasAttribute("name"))
      {
         rslt = nd.getAttribute("name");
      }
      return rslt;
   }

   public String getDistance()
   {
      return getAttribute("distance");
   }
}
