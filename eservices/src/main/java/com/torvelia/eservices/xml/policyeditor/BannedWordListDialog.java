/*
 * A Swing dialog edits one banned-word list element: a text field for the element's name
 * attribute, and a list of its word children shown through BannedWordModel. Add, Edit and Remove
 * change the DOM at once, through child dialogs or by direct removal, and each then rebuilds the
 * list from the DOM and resets the buttons. OK writes the name and closes, while Cancel, window
 * closing and Escape all go through cancelDialog. A source element must be set, or supplied by a
 * subclass's getSourceDOMNode, before OK is used.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.DialogModalListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BannedWordListDialog extends JDialog implements KeyField
{
	/**
	 * Enables Edit and Remove only while a row is selected; events flagged as still adjusting are
	 * skipped, so the buttons change once per finished selection.
	 */
	class BannedWordListListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			if (!e.getValueIsAdjusting())
			{
				boolean nonEmptySelection =
					bannedWords.getSelectedIndex() != -1;
				editButton.setEnabled(nonEmptySelection);
				removeButton.setEnabled(nonEmptySelection);
			}
		}
	};


	/**
	 * Supplies every button, label and prompt text; a missing key throws out of jbInit, which the
	 * constructor catches and prints, leaving the rest of the layout unbuilt.
	 */
	static ResourceBundle res =
		ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

	JPanel mainPanel = new JPanel();
	JPanel dataPanel = new JPanel();
	JButton oKButton = new JButton();
	JButton cancelButton = new JButton();
	Border border1;
	JPanel jPanel1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridLayout gridLayout1 = new GridLayout();
	JPanel buttonPanel = new JPanel();
	JPanel topPanel = new JPanel();
	JPanel listPanel = new JPanel();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel nameLabel = new JLabel();
	JTextField listName = new JTextField();
	BorderLayout borderLayout2 = new BorderLayout();
	BoxLayout boxLayout21 = new BoxLayout(buttonPanel, BoxLayout.Y_AXIS);
	JButton addButton = new JButton();
	JButton removeButton = new JButton();
	JButton editButton = new JButton();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JLabel listLabel = new JLabel();
	JList bannedWords = new JList();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Backs bannedWords; setSourceDOMNode rebinds it to the source element and it is rebuilt after
	 * every add, edit or remove.
	 */
	protected BannedWordModel listModel = new BannedWordModel();

	/**
	 * The list element being edited; on OK its name attribute takes the text of listName.
	 */
	private Element sourceDOMNode;

	public BannedWordListDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		pack();
	}
	public BannedWordListDialog(Frame frame, String title)
	{
		this(frame, title, false);
	}
	public BannedWordListDialog(Frame frame)
	{
		this(frame, "", false);
	}
	private void jbInit() throws Exception
	{
		border1 = BorderFactory.createRaisedBevelBorder();
		jPanel1.setLayout(gridLayout1);
		dataPanel.setBorder(border1);
		dataPanel.setLayout(borderLayout1);
		oKButton.setMnemonic('O');
		oKButton.setText(res.getString("OK"));
		oKButton.addActionListener(
			new BannedWordListDialog_oKButton_actionAdapter(this));
		cancelButton.setMnemonic('C');
		cancelButton.setText(res.getString("Cancel"));
		gridLayout1.setHgap(4);
		cancelButton.addActionListener(
			new BannedWordListDialog_cancelButton_actionAdapter(this));
		this.addWindowListener(new BannedWordListDialog_this_windowAdapter(this));
		mainPanel.setLayout(gridBagLayout1);
		nameLabel.setLabelFor(listName);
		nameLabel.setText(res.getString("Enter_a_name_for_this"));
		topPanel.setLayout(borderLayout2);
		buttonPanel.setLayout(boxLayout21);
		addButton.setMaximumSize(new Dimension(81, 27));
		addButton.setMinimumSize(new Dimension(81, 27));
		addButton.setMnemonic('A');
		addButton.setText(res.getString("Add"));
		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addButton_actionPerformed(e);
			}
		});
		// Edit and Remove start disabled and stay so until the selection listener sees a chosen
		// row.
		removeButton.setEnabled(false);
		removeButton.setMnemonic('R');
		removeButton.setText(res.getString("Remove"));
		removeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeButton_actionPerformed(e);
			}
		});
		editButton.setEnabled(false);
		editButton.setMaximumSize(new Dimension(81, 27));
		editButton.setMinimumSize(new Dimension(81, 27));
		editButton.setMnemonic('E');
		editButton.setText(res.getString("Edit"));
		editButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				editButton_actionPerformed(e);
			}
		});
		listPanel.setLayout(gridBagLayout2);
		listLabel.setLabelFor(jScrollPane1);
		listLabel.setText(res.getString("Banned_Words"));
		// Single selection makes getSelectedIndex the one row that Edit and Remove act on.
		bannedWords.setSelectionMode(
			ListSelectionModel.SINGLE_SELECTION);
		bannedWords.addListSelectionListener(new BannedWordListListener());
		bannedWords.setModel(listModel);
		jScrollPane1.setMinimumSize(new Dimension(200, 100));
		this.addKeyListener(new BannedWordListDialog_this_keyAdapter(this));
		mainPanel.add(
			dataPanel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0),
				0,
				0));
		dataPanel.add(topPanel, BorderLayout.NORTH);
		topPanel.add(nameLabel, BorderLayout.NORTH);
		topPanel.add(listName, BorderLayout.CENTER);
		dataPanel.add(listPanel, BorderLayout.CENTER);
		// ipadx 37 and ipady 66 add to the 200 by 100 minimum, giving at least 237 by 166.
		listPanel.add(
			jScrollPane1,
			new GridBagConstraints(
				0,
				1,
				3,
				3,
				0.0,
				0.0,
				GridBagConstraints.SOUTH,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				37,
				66));
		listPanel.add(
			listLabel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				0,
				0));
		jScrollPane1.getViewport().add(bannedWords, null);
		dataPanel.add(buttonPanel, BorderLayout.EAST);
		buttonPanel.add(addButton, null);
		buttonPanel.add(editButton, null);
		buttonPanel.add(removeButton, null);
		mainPanel.add(
			jPanel1,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(4, 8, 4, 8),
				0,
				0));
		jPanel1.add(oKButton, null);
		jPanel1.add(cancelButton, null);
		this.getContentPane().add(mainPanel);
		// Pressing Enter acts as OK, so it also writes the name and closes.
		this.getRootPane().setDefaultButton(oKButton);
		
		addWindowListener(new DialogModalListener());
	}
	/**
	 * Uses the current size, so call it after pack; a 1024 by 768 screen and a 300 by 200 dialog
	 * give (362, 284), and a dialog larger than the screen gets negative coordinates.
	 */
	public void centreDialog()
	{
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(
			(scrSize.width - getSize().width) / 2,
			(scrSize.height - getSize().height) / 2);
	}
	/**
	 * dispose sits in finally, so the dialog closes even when the attribute write throws, as it
	 * does with no source element.
	 */
	void oKButton_actionPerformed(ActionEvent e)
	{
		try
		{
			this.getSourceDOMNode().setAttribute("name", listName.getText());
		}
		finally
		{
			dispose();
		}
	}
	/**
	 * Shared close path for Cancel, window closing and Escape; it drops the typed name but does
	 * not undo removals already applied to the DOM.
	 */
	protected void cancelDialog()
	{
		dispose();
	}
	void cancelButton_actionPerformed(ActionEvent e)
	{
		this.cancelDialog();
	}
	void this_windowClosing(WindowEvent e)
	{
		this.cancelDialog();
	}
	/**
	 * A null element leaves the name field as it was but still rebinds the model with null, so its
	 * refresh adds no rows.
	 */
	public void setSourceDOMNode(Element sourceDOMNode)
	{
		this.sourceDOMNode = sourceDOMNode;
		if (this.sourceDOMNode != null)
			listName.setText(sourceDOMNode.getAttribute("name"));
		listModel.setSourceDOMRoot(sourceDOMNode);
	}
	public Element getSourceDOMNode()
	{
		return sourceDOMNode;
	}
	/**
	 * Opens the edit dialog on the selected word element, or with none when nothing is selected,
	 * owned by the first entry of Frame.getFrames(); once show returns, the list is rebuilt from
	 * the DOM and the buttons reset.
	 */
	void editButton_actionPerformed(ActionEvent e)
	{
		//Get a dialog for banned words
		BannedWordEditDialog d =
			new BannedWordEditDialog(
				getLocale(),
				Frame.getFrames()[0],
				res.getString("Edit_Banned_Word"),
				true);
		//assign it to the selected DOM node.
		int index = bannedWords.getSelectedIndex();
		if (index >= 0)
		{
			d.setSourceDOMNode((Element) listModel.get(index));
		}
		//allow editing 
		d.show();
		listModel.refresh();
		refreshButtons();
	}
	// Update the state of the edit, remove and OK buttons;
	protected void refreshButtons()
	{
		// OK is disabled while the list is empty, so a list must keep at least one word; OK starts
		// enabled until the first add, edit or remove calls this.
		boolean notEmpty = !(bannedWords.isSelectionEmpty());
		editButton.setEnabled(notEmpty);
		removeButton.setEnabled(notEmpty);
		oKButton.setEnabled(listModel.size() > 0);
	}
	/**
	 * After the user confirms, the selected word element is deleted from its parent; the finally
	 * block rebuilds the list and buttons even if removal throws, and a word with no parent is
	 * left as is.
	 */
	void removeButton_actionPerformed(ActionEvent e)
	{
		Component root = (Component) e.getSource();
		int index = bannedWords.getSelectedIndex();
		if (index < 0)
		{
			return; // Disabled -> no selection
		}
		if (JOptionPane.showConfirmDialog(
			root,
			res.getString("Do_you_want_to_delete"),
			res.getString("Delete_Phrase"),
			JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE)
			== JOptionPane.OK_OPTION)
		{
			try
			{
				Node node = (Node) listModel.get(index);
				Node parent = node.getParentNode();
				if (parent != null)
					parent.removeChild(node);
			}
			finally
			{
				listModel.refresh();
				refreshButtons();
			}
		}
	}
	/**
	 * getSourceDOMNode is overridable, so in BannedWordListAddDialog this passes the new,
	 * still-detached list element and words attach to it before the list itself is attached.
	 */
	void addButton_actionPerformed(ActionEvent e)
	{
		//Get a dialog for banned words
		BannedWordAddDialog d =
			new BannedWordAddDialog(
				getLocale(),
				Frame.getFrames()[0],
				res.getString("Add_Banned_Word"),
				true);
		//attach it to this list's DOM node.
		d.setParentDOMNode(this.getSourceDOMNode());

		d.show();
		listModel.refresh();
		refreshButtons();
	}
	/**
	 * Only Escape acts, through cancelDialog; the listener sits on the dialog itself, not on its
	 * child components.
	 */
	void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			this.cancelDialog();
		}
	}
}
