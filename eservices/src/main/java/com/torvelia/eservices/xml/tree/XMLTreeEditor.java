/*
 * Shows a rule tree built from a DOM root in a scrolling JTree and opens each node's own popup
 * menu on a right click. setSourceDOMRoot stores the DOM root, and refresh either wraps it in a
 * new WorkingTree or hands it to the existing one, which rebuilds its root node. A selection is
 * saved as an XMLTreePath that keeps each node's row. findNearestPath maps that saved path onto
 * the current nodes in three stages: by tree node, then by matching DOM nodes, then by child
 * positions.
 */
package com.torvelia.eservices.xml.tree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Node;

public class XMLTreeEditor extends JComponent implements MouseListener, PopupMenuListener
{
	public XMLTreeEditor()
	{
		this(null);
	}
	public XMLTreeEditor(WorkingTree tree)
	{
		jbInit();
		if(tree != null) setModel(tree);
	}
	public JTree getSimpleTree()
	{
		return simpleTree;
	}
	public void setModel(WorkingTree tree)
	{

        simpleTree.setModel(tree);
		simpleTree.setCellRenderer(new RuleRenderer());


	}
	void jbInit()
	{
		this.setLayout(new GridBagLayout());
		this.setSize(669, 437);
		TreePane.setOpaque(false);
		// This BorderLayout replaces the GridBagLayout set above, so the scroll pane added at
		// CENTER fills the component.
		this.setLayout(borderLayout1);
		simpleTree.setAutoscrolls(true);
		simpleTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.add(TreePane,  BorderLayout.CENTER);
		simpleTree.setRowHeight(16);
		simpleTree.setScrollsOnExpand(false);
		simpleTree.setEditable(false);
		TreePane.getViewport().add(simpleTree);
		simpleTree.setBounds(0,0,331,434);
		simpleTree.putClientProperty("JTree.lineStyle", "Angled");
		simpleTree.addMouseListener(this);
	}

	JScrollPane TreePane = new JScrollPane();
	private JTree simpleTree=new JTree();
	BorderLayout borderLayout1 = new BorderLayout();

	public void setSourceDOMRoot( Node sourceDOMRoot ) {
		this.sourceDOMRoot = sourceDOMRoot;
		refresh();
	}

	public void refresh(){
		WorkingTree wtree = null;
		
		try {
		  // The cast throws while the model is still the one created by new JTree(), and the
		  // exception is swallowed so the finally block builds a WorkingTree instead; a null model
		  // takes the same branch.
		  wtree = (WorkingTree)this.simpleTree.getModel();
		} catch (Exception ex){
			// the model is not a WorkingTree yet; a new one is created below
		} finally {
			if ( wtree == null ){
				// getSourceDOMRoot() must be non-null here, since WorkingTree passes it to the
				// node factory, which reads its node name.
				setModel(new WorkingTree(getSourceDOMRoot()));
			} else {
				// An existing WorkingTree rebuilds its root node from the DOM root, so the tree
				// nodes shown before are replaced.
				wtree.setSourceDOMRoot(getSourceDOMRoot());
			}
		}
	}

	private Node sourceDOMRoot;

	// Event listener methods

	public void mouseEntered( MouseEvent me ){
		return;
	}

	public void mouseExited( MouseEvent me ){
		return;
	}
	public void mousePressed( MouseEvent e ){
		return;
	}
	public void mouseReleased( MouseEvent e ){
	}
	public void mouseClicked( MouseEvent e ) {
		javax.swing.tree.TreePath tp = simpleTree.getPathForLocation( e.getX(), e.getY() );
		
		if( tp != null ) {
			try {
				// && binds tighter than ||, so the menu opens on a single right click or on any
				// popup-trigger click. A node that is not a MutableTreeDOMNode makes the cast
				// throw, and then only a stack trace is printed.
				if( e.getClickCount() == 1  && SwingUtilities.isRightMouseButton( e ) || e.isPopupTrigger() ){

						MutableTreeDOMNode mtdn = (MutableTreeDOMNode)tp.getLastPathComponent();
						JPopupMenu rclick = mtdn.getPopupMenu(simpleTree);
						Component comp = e.getComponent();
						rclick.addPopupMenuListener(this);
						// left, top
						rclick.setInvoker( comp );
						rclick.setLocation( e.getX(), e.getY() );
						rclick.show( comp, e.getX(), e.getY() );
						
				}
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
	}

	public Node getSourceDOMRoot() {
		return sourceDOMRoot;
	}
	// PopupMenuListener methods

	public void popupMenuCanceled(PopupMenuEvent pme){
		System.out.print("Menu cancelled: ");
		System.out.println(pme);
    }

	public void popupMenuWillBecomeInvisible(PopupMenuEvent pme){
		System.out.print("Menu becoming invisible: ");
		System.out.println(pme);
    }

	public void popupMenuWillBecomeVisible(PopupMenuEvent pme){
		System.out.print("Menu becoming visible: ");
		System.out.println(pme);
    }

    // Selection memory

    public XMLTreePath getSelectionPath(){
    	JTree simptree = this.getSimpleTree();
    	// Wrapping the path records each node's current row, which findNearestPathbyNumbers later
    	// turns into child positions; with no selection the result is null.
    	TreePath stp = simptree.getSelectionPath();
    	XMLTreePath xp = null;
    	
    	if ( stp != null ){
    		xp = new XMLTreePath(simptree, stp );
    	}
    	return xp;
    }
    
    public void setNearestSelectionPath( XMLTreePath selectionPath ) {
    	// When no nearby path is found, the current selection is left as it is. This includes a
    	// null argument, whose exception findNearestPath catches.
    	TreePath tp = findNearestPath(selectionPath);
    	JTree simptree = this.getSimpleTree();
    	if ( tp != null ){
        	simptree.setSelectionPath( tp );
    		simptree.scrollPathToVisible(tp);
    	}
    }
    
    private TreePath findNearestPathByNode( DefaultMutableTreeNode model, TreePath tp ){
    	// Walks up the saved path one parent per call and returns the path of the first node for
    	// which isNodeDescendant(model) holds. Past the top the parent path is null, and the
    	// resulting exception, caught by the calling frame, ends the search with null.
    	DefaultMutableTreeNode dtm = (DefaultMutableTreeNode)tp.getLastPathComponent();
    	TreePath returnpath = null;
    	
    	try {
	    	if (dtm != null ){
	    		if (dtm.isNodeDescendant(model)){
	    			returnpath = new TreePath(dtm.getPath());
	    		} else {
	    			returnpath = findNearestPathByNode(model, tp.getParentPath());
	    		}
	    	} 
    	} catch (Exception ex ){
    		ex.printStackTrace();
    	}
    	return returnpath;
    }
    
    /*
     * Walks down from the end of currentPath, matching children by their DOM node
     * against the nodes of selectionPath.
     */
    private TreePath findNearestPathByDOMNode( TreePath currentPath, TreePath selectionPath ){
    	TreePath returnpath = currentPath;
    	
    	try {
	    	int cpdepth = currentPath.getPathCount();
	    	int spdepth = selectionPath.getPathCount();
	    	DefaultMutableTreeNode dtm = (MutableTreeDOMNode)currentPath.getLastPathComponent();
	    	if (dtm != null ){
	    		boolean searching = true;
	    		// cpdepth is the index in selectionPath of the node sought among dtm's children.
	    		// For example, from a root-only path (count 1) the search looks for the saved node
	    		// at index 1.
	    		while (searching && cpdepth < spdepth ) 
	    		{
	    			MutableTreeDOMNode currentSPTson =(MutableTreeDOMNode)selectionPath.getPathComponent(cpdepth);
    				boolean matchfound = false;
	    			if ( currentSPTson != null ) { 
	    				Node domspson = currentSPTson.getDOMNode();
	    				if ( domspson != null ) {
		    				MutableTreeDOMNode mson = null;
		    				try {
			    				// Scanning from the last child means that when several children
			    				// share the same DOM node, the one with the highest index is
			    				// taken.
			    				for ( int x = dtm.getChildCount()-1; x >= 0 && !matchfound; x-- ){
			    					mson = (MutableTreeDOMNode) dtm.getChildAt(x);
			    					
			    					matchfound = domspson.equals(mson.getDOMNode());
			    				}
		    				} catch ( Exception e ) {
		    					e.printStackTrace();
		    					matchfound = false;
		    				} finally {
				    			// mson holds the matching child only when matchfound is true;
				    			// otherwise it is just the last child tried, so dtm moves only on
				    			// a match.
				    			if ( matchfound ){
			    					dtm = mson;
			    				}
		    					
		    				}
	    				}
	    				// child found...continue loop
	    				cpdepth++;
	    			}
	    			// if no match then we can stop
	    			searching = matchfound;
	    			
	    		}
	        	if ( dtm != null){
	        		// and for the last one...
	        		returnpath = new TreePath(dtm.getPath());
	    		}
	    	}
    	} catch ( Exception ex){
    		ex.printStackTrace();
    	}
    	
    	return returnpath;
    	
    }
    
    /*
     * This find method goes as deep as possible thru the tree
     * finding nodes by matching only DOM properties.
     * Once it exhausts the match-by-dom technique the algorithm
     * falls back on matching by position
     */
    private TreePath findNearestPath(XMLTreePath selectionPath){
    	TreePath foundpath = null;
    	TreePath returnpath = null;
    	
    	try {
	    	JTree simptree = this.getSimpleTree();
	    	DefaultMutableTreeNode dtm = (DefaultMutableTreeNode)simptree.getModel().getRoot();
    		// does the root of the selection path equal the current root?
    		Object sptson0 = selectionPath.getPathComponent(0);
    		
    		// if not then skip nearest node routine
    		if ( dtm.equals(sptson0) )
    		{
    		    //first get the "nearest" path in the current tree
    		    foundpath = findNearestPathByNode(dtm, selectionPath);
    		}
    		
    		// Only a saved path that starts at the current root is matched by node. Otherwise
    		// returnpath stays null, and the stages below restart from the root.
    		returnpath = foundpath;
    		
    		if ( foundpath == null ){
    			//lets start at the root
    			foundpath = new TreePath(dtm);
    		}
    		
    		// The later stages run only while the found path is shorter than the saved one. For
    		// example, 2 found nodes against 4 saved leave two levels to resolve by DOM node, then
    		// by position.
    		int foundDepth = foundpath.getPathCount();
    		int selectionDepth = selectionPath.getPathCount();
    		
    		
    		if ( foundDepth < selectionDepth )
    		{
    			// got more nodes to check before we are done
    			TreePath domPath = findNearestPathByDOMNode(foundpath, selectionPath);
    			if ( domPath != null ){
    				returnpath = domPath;
    				// still not as deep as the selection: fall back on positions
    				if ( domPath.getPathCount() < selectionDepth ){
    					TreePath currentPath = findNearestPathbyNumbers(domPath, selectionPath);
    					if ( currentPath != null )
    						returnpath = currentPath;
    				}
    			}
    		}
    	} catch(Exception ex){
    		ex.printStackTrace();
    	}
    	return returnpath;
    }
    
    /*
     * Walks down from the end of currentPath, picking children by the
     * positions stored in selectionPath.
     */
    private TreePath findNearestPathbyNumbers(TreePath currentPath, XMLTreePath selectionPath ){
    	// Positions come from the saved rows: a parent at row 3 and its child at row 5 give 5 - 3
    	// - 1 = 1, the second child. This equals the child index only if each earlier sibling
    	// showed as a single row when the path was saved.
    	int curdepth = currentPath.getPathCount();
    	int seldepth = selectionPath.getPathCount();
    	
    	DefaultMutableTreeNode dtm = (MutableTreeDOMNode)currentPath.getLastPathComponent();
    	TreePath returnpath = null;
    	
    	if (dtm != null ){
    		boolean searching = true;
    		while (searching && curdepth < seldepth) 
    		{
    			// if this is true we will get the node
    			// and edit the last path component value
    			boolean matchfound = true;
    			MutableTreeDOMNode mson = null;
    			
    			try {
    				int nodePOS = selectionPath.getPositionNumber(curdepth);
	    			// A position at or past the child count stops the descent, and a negative one
	    			// makes getChildAt throw, which also stops it.
	    			matchfound = dtm.getChildCount() > nodePOS;
	    			
					if ( matchfound ) {
    					mson = (MutableTreeDOMNode) dtm.getChildAt(nodePOS);
    				}
    				
    			} catch ( Exception e ) {
    				e.printStackTrace();
    				matchfound = false;
    			} finally {
	    			if ( matchfound ){
    					dtm = mson;
    				}
    				
    			}
    			// if no match then we can stop
				searching = matchfound;
    			curdepth++;
    		}
        	if ( dtm != null ) {
        		// The path ends at the deepest node reached, which is the starting node when the
        		// first position already fails.
        		returnpath = new TreePath(dtm.getPath());
    		}
    	}
    	
    	
    	
    	return returnpath;
    }
}
