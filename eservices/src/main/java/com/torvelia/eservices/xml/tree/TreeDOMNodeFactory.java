package com.torvelia.eservices.xml.tree;

import java.util.Hashtable;

import org.w3c.dom.Node;

/**
 * The Tree Node Factory maps the XML nodes to their equivalent nodes used by the TreeView model.  It constructs 
 * and returns nodes based on the XML source node.  
 */
public class TreeDOMNodeFactory {

	static TreeDOMNodeFactory factory = null;
	/**
	 * Initial capacity 8 with load factor 2 gives a rehash threshold of 16, the number of names
	 * the constructor registers.
	 */
	private Hashtable lookup=new Hashtable(8,2);

	/**
	 * The Tree Node Factory maps the XML nodes to their equivalent nodes used by the TreeView model.  The
	 * lookup table maps the XML nodes to the corresponding Tree Nodes.
	 */
	protected TreeDOMNodeFactory() {
		super();
		lookup.put(IMutableTreeDOMNode.textName,(new TextNode()).getClass());
		// Each instance is built only to read its name() and class; a repeated name replaces the
		// earlier entry.
		put(new AndNode());
		put(new OrNode());
		put(new NearNode());
		put(new NotNode());
		put(new NearAllNode());
		put(new NearAnyNode());
		put(new NearNoneNode());
		put(new MatchNode());
		put(new PatternNode());
		put(new ListNode());
		put(new RuleContainerNode());
		put(new ThresholdNode());
		put(new ThresholdValueNode());
		put(new ActionNode());
		put(new AppliesNode());
	}

	protected void put(MutableTreeDOMNode node) {
		lookup.put(node.name(),node.getClass());
	}

	/*
	* A singleton.  If factory isn't initialized, initialize it now !
	*/
	public static TreeDOMNodeFactory getFactory() {
		// Built on first call unless setFactory has already installed an instance.
		if(factory == null) 
		  setFactory(new TreeDOMNodeFactory());

		return(factory);
	}

	protected static void setFactory(TreeDOMNodeFactory treeViewFactory) {
		factory=treeViewFactory;
	}

	protected Hashtable getLookup() {
		return(lookup);
	}

	protected MutableTreeDOMNode createDefaultNode() {
		return new MutableTreeDOMNode();
	}

	public MutableTreeDOMNode newTreeNode(Node treeDOMNode) {
		// Unknown DOM names, and classes whose no-argument construction fails, yield a plain
		// MutableTreeDOMNode, so this never returns null.
		Class treeViewNodeClass = (Class) getLookup().get(treeDOMNode.getNodeName());
		MutableTreeDOMNode treeViewNode = null;
		try {
			if(treeViewNodeClass != null) {
				treeViewNode = (MutableTreeDOMNode)treeViewNodeClass.newInstance();
			}
		} catch (Exception ex) {
			// fall back to the default node below
		} finally {
			if(treeViewNode == null)
			  treeViewNode = createDefaultNode();
		}
		return(treeViewNode);
	}
}
