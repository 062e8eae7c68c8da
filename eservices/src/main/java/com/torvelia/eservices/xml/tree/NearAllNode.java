package com.torvelia.eservices.xml.tree;

import com.torvelia.eservices.xml.NodeName;

/**
 * Represents the Near All node of the XML document tree.
 */
public class NearAllNode extends NearnessNode
{
   /**
    * Prefix passed to NearnessNode for the tree text. The element name comes from name().
    */
   private static final String NEARALL_RULE = "[NEAR ALL] : ";
   
   public NearAllNode()
   {
      super(NEARALL_RULE);
   }
   
   /**
    * Builds this node from an existing RuleNode, with the NEAR ALL prefix.
    */
   public NearAllNode(RuleNode source)
   {
      super(source, NEARALL_RULE);
   }
   
   public String name()
   {
      return NodeName.NEARALL.getName();
   }
}
