package com.torvelia.eservices.xml.tree;

/**
 * Enumeration of node categories. Instances are compared by identity, as ListNode.canMakeNew does.
 * The protected constructor limits new instances to this package and to subclasses.
 */
public class INodeCategory
{
   /**
    *  node category representing threshold elements
    */
   public final static INodeCategory ADD_THRESHOLD = new INodeCategory();
   /**
    * node category representing Match elements
    */
   public final static INodeCategory ADD_MATCH = new INodeCategory();
   /**
    * node category representing Logical elements
    */
   public final static INodeCategory ADD_LOGICAL = new INodeCategory();
   /**
    * node category representing Nearness elements
    */
   public final static INodeCategory ADD_NEARNESS = new INodeCategory();
   protected INodeCategory()
   {
      //can not  be instantiated
   }
}
