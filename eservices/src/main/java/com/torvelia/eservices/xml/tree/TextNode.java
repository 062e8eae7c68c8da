package com.torvelia.eservices.xml.tree;

import org.w3c.dom.Node;

/**
 * TextNode shows its string form, falling back to the value of its DOM node.
 */
public class TextNode extends MutableTreeDOMNode 
{
/**
 * With no string form, shows the DOM node's value plus a star and caches it, e.g. "abc" becomes
 * "abc*".
 */
public String toString() 
{
  	String internal=getStringForm();
  	if(internal == null) {
		Node dom=getDOMNode();
  		StringBuffer text=new StringBuffer(dom.getNodeValue());
  		text.append("*");
  		internal = text.toString().trim();
  		setStringForm(internal);
  	}
	return internal;
}
}
