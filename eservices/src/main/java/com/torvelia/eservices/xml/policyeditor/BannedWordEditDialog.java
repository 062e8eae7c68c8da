/*
 * Modal Swing dialog that edits one Match or MatchPattern DOM element. setSourceDOMNode loads the
 * element's text, case, isstart and isend attributes into a text field and four check boxes. The
 * OK handler validates the entry, writes the values back, and swaps the element for one of the
 * other type when the pattern box no longer agrees with it. Button, check box, key and window
 * events arrive through small adapter classes that call the package-private handlers. Labels come
 * from the Res bundle chosen by setLocale2, which runs before the controls are laid out.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.DialogModalListener;
import com.torvelia.eservices.xml.CareTag;
import com.torvelia.eservices.xml.NodeName;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

import org.w3c.dom.Element;

public class BannedWordEditDialog extends JDialog implements KeyField
{
   /**
    * Static, so it is shared by every instance; setLocale2 replaces it, and the last locale set by
    * any dialog applies to all later label and message lookups.
    */
   static ResourceBundle res = ResourceBundle.getBundle( "com.torvelia.eservices.xml.policyeditor.Res" );

   JPanel editPanel = new JPanel( );
   JPanel mainPanel = new JPanel( );
   JButton okButton = new JButton();
   JButton cancelButton = new JButton();
   JTextField matchText = new JTextField();
   Border border1;
   JPanel bottomPanel = new JPanel();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   GridLayout gridLayout1 = new GridLayout();
   JLabel jLabel1 = new JLabel();
   GridBagLayout gridBagLayout2 = new GridBagLayout();
   JCheckBox endWord = new JCheckBox();
   JCheckBox startWord = new JCheckBox();
   JCheckBox ignoreCase = new JCheckBox();

   /**
    * The element being edited; it must be non-null before setSourceDOMNode reads it or OK writes
    * to it, since its attributes are accessed directly.
    */
   protected Element sourceDOMNode;
   JCheckBox patternMatch = new JCheckBox();
   JPanel checkPanel = new JPanel();
   GridBagLayout gridBagLayout3 = new GridBagLayout();

   /**
    * Window listener attached in jbInit; verifyOk detaches it while an error box is open and
    * cancelDialog detaches it before closing.
    */
   private DialogModalListener pusher = new DialogModalListener( );

   private transient Vector actionListeners;
   /**
    * Replaced, never changed in place, by the add and remove methods, so a fire loop that took the
    * old Vector keeps iterating a stable list.
    */
   private transient Vector tableColumnModelListeners;


   /**
    * When null, centreDialog centres on the screen instead of on this container.
    */
   Container parentFrame = null;
   /**
    * The locale is applied before jbInit, so setNames fills the labels before layout. Any
    * exception from setup is printed and swallowed, and pack still runs, so the dialog is sized to
    * whatever controls were built.
    */
   public BannedWordEditDialog( java.util.Locale loc, Container parent, String title, boolean modal )
   {
      try
      {
         parentFrame = parent;

         setTitle( title );
         setLocale2( loc );
         jbInit();
      }
      catch ( Exception e )
      {
         e.printStackTrace( );
      }
      pack();
   }

   /**
    * Defaults the modal flag to true.
    */
   public BannedWordEditDialog( java.util.Locale loc, Container parent, String title )
   {
      this( loc, parent, title, true );
   }

   public BannedWordEditDialog( java.util.Locale loc, Container parent )
   {
      this( loc, parent, "", true );
   }

   private void jbInit() throws Exception
   {
      setModal( true );
      border1 = BorderFactory.createRaisedBevelBorder();
      bottomPanel.setLayout(gridLayout1);
      mainPanel.setBorder(border1);
      mainPanel.setLayout(gridBagLayout2);
      okButton.addActionListener(new BannedWordEditDialog_okButton_actionAdapter(this));
      gridLayout1.setHgap(4);
      cancelButton.addActionListener(new BannedWordEditDialog_cancelButton_actionAdapter(this));
      addWindowListener(new BannedWordEditDialog_this_windowAdapter(this));
      addWindowListener( pusher );
      editPanel.setLayout( gridBagLayout1 );
      jLabel1.setLabelFor( matchText );
      endWord.setActionCommand("endWord");
      // Height is pinned to 21 pixels so the field stays one line high while it can still widen;
      // its preferred width is 200.
      matchText.setMaximumSize( new Dimension( Integer.MAX_VALUE, 21 ) );
      matchText.setPreferredSize( new Dimension( 200, 21 ) );
      patternMatch.addActionListener(new BannedWordEditDialog_patternMatch_actionAdapter(this));
      checkPanel.setLayout(gridBagLayout3);
      addKeyListener(new BannedWordEditDialog_this_keyAdapter(this));
      editPanel.add(mainPanel,               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.add(jLabel1,   new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
              ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.add(matchText,   new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the check panel takes the rest of row
      // 2.
      mainPanel.add(checkPanel,    new GridBagConstraints(0, 2, 0, 1, 0.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      // The check boxes form a two-by-two grid: ignore case and pattern in column 0, start and end
      // word in column 2.
      checkPanel.add(ignoreCase,      new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      checkPanel.add(patternMatch,    new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      checkPanel.add(startWord,      new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      checkPanel.add(endWord,     new GridBagConstraints(2, 1, 1, 1, 0.5, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      editPanel.add(bottomPanel,    new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      bottomPanel.add(okButton, null);
      bottomPanel.add(cancelButton, null);
      getContentPane().add( editPanel );
      // Enter activates OK through the root pane's default button.
      getRootPane().setDefaultButton( okButton );
   }

   /**
    * Ends by calling setNames, so a locale change after construction also relabels the existing
    * controls.
    */
   public void setLocale2( Locale loc )
   {
      super.setLocale( loc );
      res = ResourceBundle.getBundle( "com.torvelia.eservices.xml.policyeditor.Res", loc );
      System.out.println( getClass().getName() + " Locale " + loc );
      setNames();
   }

   /**
    * Every key must exist in the Res bundle, or getString throws MissingResourceException.
    */
   protected void setNames()
   {
      okButton.setText( res.getString( "OK" ) );
      cancelButton.setText( res.getString( "Cancel" ) );
      jLabel1.setText( res.getString( "Match_Text" ) );
      endWord.setText( res.getString( "Ends_with_word" ) );
      startWord.setText( res.getString( "Starts_with_word" ) );
      ignoreCase.setText( res.getString( "Ignore_Case" ) );
      patternMatch.setText( res.getString( "Match_pattern" ) );
   }

   /**
    * Uses the current size, so call it after pack. For example, a 300 by 200 dialog on a 1920 by
    * 1080 screen lands at (810, 440). With a parent, the same offset is added to the parent's
    * screen position, which needs the parent to be showing.
    */
   public void centreDialog()
   {
      if( parentFrame == null )
      {
         Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
         setLocation( ( screen.width - getSize().width ) / 2, ( screen.height - getSize().height ) / 2 );
      }
      else
      {
         Dimension parent = parentFrame.getSize();
         Point parentLoc = parentFrame.getLocationOnScreen();
         setLocation( parentLoc.x + ( parent.width - getSize().width ) / 2, parentLoc.y + ( parent.height - getSize().height ) / 2 );
      }
   }

   // Sets the field only, without refreshing the controls
   protected final void assignSourceDOMNode( Element sourceNode )
   {
      this.sourceDOMNode = sourceNode;
   }

   /**
    * Loads the controls in a fixed order: the pattern box is set before refreshCheckBoxes, so the
    * word-boundary boxes end up disabled for pattern nodes. Values map through CareTag, where only
    * the exact string care counts as true, so a missing attribute, which DOM returns as an empty
    * string, reads as false.
    */
   public void setSourceDOMNode( Element sourceNode )
   {
      assignSourceDOMNode( sourceNode );

      boolean pattern = ConditionalContext.isPattern( sourceDOMNode );

      if( pattern )
      {
         // Pattern nodes carry no word boundaries, so both boxes show checked but are disabled by
         // refreshCheckBoxes.
         startWord.setSelected( true );
         endWord.setSelected( true );
      }
      else
      {
         startWord.setSelected( CareTag.getState( sourceDOMNode.getAttribute( "isstart" ) ) );
         endWord.setSelected( CareTag.getState( sourceDOMNode.getAttribute( "isend" ) ) );
      }

      // Ignore case is the inverse of the stored flag: case=care leaves the box unchecked.
      ignoreCase.setSelected( !CareTag.getState( sourceDOMNode.getAttribute( "case" ) ) );
      matchText.setText( sourceDOMNode.getAttribute( "text"  ) );
      patternMatch.setSelected( pattern );
      refreshCheckBoxes();
   }

   public Element getSourceDOMNode()
   {
      return sourceDOMNode;
   }

   /**
    * Reached through Cancel and Escape; BannedWordAddDialog overrides it to remove a node it
    * created before calling this version.
    */
   protected void cancelDialog()
   {
      removeWindowListener( pusher );
      setVisible( false );
      dispose();
   }

   void cancelButton_actionPerformed(ActionEvent e)
   {
      cancelDialog();
   }

   /**
    * When validation fails nothing happens, and the dialog stays open for correction. Otherwise
    * the element type may change: a checked pattern box on a Match element creates a MatchPattern
    * element, and an unchecked box on a MatchPattern creates a Match. The new element then
    * replaces the old one in its parent, so the old element must already have a parent.
    */
   void okButton_actionPerformed(ActionEvent e)
   {
      if( verifyOk( ) )
      {
         try
         {
            Element elem = getSourceDOMNode();
            Element newElem = elem;

            boolean pattern = ConditionalContext.isPattern( elem );
            if( patternMatch.isSelected() )
            {
               if( !pattern )
                  newElem = createPatternNode( );
            }
            else if( pattern )
                  newElem = createMatchNode( );


            // Word boundaries only apply to the resulting match node
            if( !patternMatch.isSelected() )
            {
               newElem.setAttribute( "isstart", CareTag.getState( startWord.isSelected() ) );
               newElem.setAttribute( "isend",   CareTag.getState( endWord.isSelected() ) );
            }
            // The case flag is written as care when ignore case is unchecked. Only the attributes
            // set here end up on a newly created element, and others on the old element are not
            // carried over.
            newElem.setAttribute( "case",    CareTag.getState( !ignoreCase.isSelected() ) );
            newElem.setAttribute( "text",    matchText.getText() );

            // We used a new type of node, so replace the old
            if( elem != newElem )
               elem.getParentNode().replaceChild( newElem, elem );
         }
         finally
         {
            // Runs even if a DOM call throws, so the dialog closes once validation has passed; the
            // exception still propagates.
            setVisible( false );
            dispose();
         }
      }
   }

   /**
    * The pusher listener is removed for the duration, so it gets no window events from this dialog
    * while a message box is up. Blank or space-only text is rejected before the pattern check.
    */
   protected boolean verifyOk( )
   {
      boolean ok = false;
      removeWindowListener( pusher );

      if( matchText.getText().trim().length() == 0 )
         JOptionPane.showMessageDialog( this, res.getString( "Invalid_blank_entry" ), res.getString( "Error" ), JOptionPane.ERROR_MESSAGE );
      else if( !verifyPattern( ) )
         JOptionPane.showMessageDialog( this, res.getString( "NotValidPattern" ), res.getString( "Error" ), JOptionPane.ERROR_MESSAGE );
      else
         ok = true;

      addWindowListener( pusher );
      return ok;
   }

   // A pattern is valid only if it has at least one character that is not a wildcard
   boolean verifyPattern( )
   {
      boolean valid = true;

      if( patternMatch.isSelected() )
      {
         String  patternText = matchText.getText().trim();
         valid = false;

         // The loop stops at the first character that is neither * nor ?. For example, a*? is
         // valid at index 0, while *?* never sets valid and is rejected. The text is trimmed, and
         // when the pattern box is off every entry passes.
         for( int i = 0; i < patternText.length() && !valid; i++ )
         {
            if( patternText.charAt( i ) != '*' && patternText.charAt( i ) != '?' )
               valid = true;
         }
      }

      return  valid;
   }

   /**
    * Closing from the window frame disposes directly rather than going through cancelDialog.
    */
   void this_windowClosing(WindowEvent e)
   {
      dispose();
   }

   /**
    * Creates an unattached element in the same document and namespace as the current source;
    * okButton_actionPerformed inserts it with replaceChild.
    */
   protected Element createPatternNode()
   {
      return sourceDOMNode.getOwnerDocument().createElementNS( sourceDOMNode.getNamespaceURI(), NodeName.PATTERN.getName() );
   }

   /**
    * Used when the pattern box has been cleared on a pattern node; the element is likewise
    * unattached until replaceChild.
    */
   protected Element createMatchNode()
   {
      return sourceDOMNode.getOwnerDocument().createElementNS( sourceDOMNode.getNamespaceURI(), NodeName.MATCH.getName() );
   }

   void patternMatch_actionPerformed(ActionEvent e)
   {
      refreshCheckBoxes();
   }

   /**
    * The word-boundary boxes are enabled only for plain matches, in line with
    * okButton_actionPerformed, which writes isstart and isend only for Match elements.
    */
   protected void refreshCheckBoxes()
   {
      boolean enableBoxes = !patternMatch.isSelected();
      endWord.setEnabled( enableBoxes );
      startWord.setEnabled( enableBoxes );
   }

   /**
    * Escape closes through cancelDialog, the same path as Cancel; other keys are ignored.
    */
   void keyPressed( KeyEvent e )
   {
      if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
         cancelDialog();
   }

   public synchronized void removeOkActionListener( ActionListener l )
   {
      okButton.removeActionListener( l );
   }

   /**
    * Extra listeners sit on the OK button beside the adapter registered in jbInit, so they run on
    * the same click.
    */
   public synchronized void addOkActionListener(ActionListener l)
   {
      okButton.addActionListener( l );
   }

   /**
    * Copy-on-write: the Vector is cloned and replaced only when it holds the listener, and
    * otherwise nothing changes.
    */
   public synchronized void removeTableColumnModelListener(TableColumnModelListener l)
   {
      if( tableColumnModelListeners != null && tableColumnModelListeners.contains(l))
      {
         Vector v = (Vector) tableColumnModelListeners.clone();
         v.removeElement(l);
         tableColumnModelListeners = v;
      }
   }

   /**
    * Duplicates are ignored; the first add creates a Vector of capacity 2.
    */
   public synchronized void addTableColumnModelListener( TableColumnModelListener l )
   {
      Vector v = tableColumnModelListeners == null ? new Vector(2) : (Vector) tableColumnModelListeners.clone();
      if( !v.contains( l ) )
      {
         v.addElement( l );
         tableColumnModelListeners = v;
      }
   }

  /**
   * Sends <code>columnAdded</code> events to all the listeners.
   *
   * @param e the event
   */
  protected void fireColumnAdded(TableColumnModelEvent e) {
    // Reading the field into a local and caching the count means listeners added or removed during
    // delivery affect only later events, because those calls replace the Vector instead of editing
    // it; the other fire methods iterate the same way.
    if (tableColumnModelListeners != null) {
      Vector                   listeners = tableColumnModelListeners;
      int                      count = listeners.size();

      for (int i = 0; i < count; i++) {
	((TableColumnModelListener)listeners.elementAt(i)).columnAdded(e);
      }
    }
  }

  /**
   * Sends <code>columnRemoved</code> events to all the listeners.
   *
   * @param e the event
   */
  protected void fireColumnRemoved(TableColumnModelEvent e) {
    if (tableColumnModelListeners != null) {
      Vector                   listeners = tableColumnModelListeners;
      int                      count = listeners.size();

      for (int i = 0; i < count; i++) {
	((TableColumnModelListener)listeners.elementAt(i)).columnRemoved(e);
      }
    }
  }

  /**
   * Sends <code>columnMoved</code> events to all the listeners.
   *
   * @param e the event
   */
  protected void fireColumnMoved(TableColumnModelEvent e) {
    if (tableColumnModelListeners != null) {
      Vector                   listeners = tableColumnModelListeners;
      int                      count = listeners.size();

      for (int i = 0; i < count; i++) {
	((TableColumnModelListener)listeners.elementAt(i)).columnMoved(e);
      }
    }
  }

  /**
   * Sends <code>columnMarginChanged</code> events to all the listeners.
   * @param e the event
   */
  protected void fireColumnMarginChanged(ChangeEvent e) {
    if (tableColumnModelListeners != null) {
      Vector                   listeners = tableColumnModelListeners;
      int                      count = listeners.size();

      for (int i = 0; i < count; i++) {
	((TableColumnModelListener)listeners.elementAt(i)).columnMarginChanged(e);
      }
    }
  }

  /**
   * Sends <code>columnSelectionChanged</code> events to all the listeners.
   * @param e the event
   */
  protected void fireColumnSelectionChanged(ListSelectionEvent e) {
    if (tableColumnModelListeners != null) {
      Vector                   listeners = tableColumnModelListeners;
      int                      count = listeners.size();

      for (int i = 0; i < count; i++) {
	((TableColumnModelListener)listeners.elementAt(i)).columnSelectionChanged(e);
      }
    }
  }
}
