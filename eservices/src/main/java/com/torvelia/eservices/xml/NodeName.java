/*
 * Type-safe names for the XML elements of filter configuration files. Each constant wraps one
 * element name string, and getName or toString yields it for DOM calls such as createElementNS.
 * There is no equals override, so two constants match only by identity or by comparing getName.
 * The protected constructor lets subclasses add further names.
 */
package com.torvelia.eservices.xml;

// Class to define type safe constants for data contained in filter config files
public class NodeName
{
   private final String name;

   protected NodeName( String name )
   {
       this.name = name;
   }

   public String getName( )
   {
      return name;
   }

   public String toString()
   {
      return getName();
   }

   /**
    * Constant names need not equal the element names: NEARNONE holds NotNear and OR holds OrRule.
    */
   public static final NodeName CONTENTSETTINGS = new NodeName( "ContentSettings" );
   public static final NodeName RULE            = new NodeName( "Rule" );
   public static final NodeName ACTION          = new NodeName( "Action" );
   public static final NodeName APPLIES         = new NodeName( "Applies" );
   public static final NodeName OR              = new NodeName( "OrRule" );
   public static final NodeName AND             = new NodeName( "AndRule" );
   public static final NodeName NEAR            = new NodeName( "NearRule" );
   public static final NodeName NEARALL         = new NodeName( "NearAll" );
   public static final NodeName NEARNONE        = new NodeName( "NotNear" );
   public static final NodeName NEARANY         = new NodeName( "NearAny" );
   public static final NodeName NOT             = new NodeName( "NotRule" );
   public static final NodeName LIST            = new NodeName( "List" );
   public static final NodeName PATTERN         = new NodeName( "MatchPattern" );
   public static final NodeName MATCH           = new NodeName( "Match" );
   public static final NodeName THRESHOLD       = new NodeName( "Threshold" );
   public static final NodeName THRESHVALUE     = new NodeName( "ThreshValue" );

   /**
    * #text is the DOM node name of text nodes, so this can be compared with getNodeName results.
    */
   public static final NodeName TEXT            = new NodeName( "#text" );

}
