/*
 * A nearness rule node whose label is "[NEAR ANY] : ". It reports itself as a near-any rule and
 * names its DOM element with the NEARANY node name.
 */
package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

/**
 * Represents a Near Any Node.
 *
 */
public class NearAnyNode extends NearnessNode
{
   private static final String NEARANY_RULE = "[NEAR ANY] : ";
   
   public NearAnyNode()
   {
      super(NEARANY_RULE);
   }
   
   public NearAnyNode(RuleNode source)
   {
      super(source, NEARANY_RULE);
   }

   public boolean isNearAnyRule()
   {
      return true;
   }

   public String name()
   {
      return NodeName.NEARANY.getName();
   }
}
