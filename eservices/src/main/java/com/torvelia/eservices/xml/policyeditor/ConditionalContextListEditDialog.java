/*
 * Swing dialog that edits one conditional-context element of a policy DOM: a main phrase with its
 * match options, an optional list of context words joined by an All, Any or None condition, and an
 * optional nearness distance. A caller passes the element to setSourceDOMRoot, which points a
 * ConditionalContext at it and fills the form. On OK the form is validated, a
 * DOMContextConstructor builds a replacement element, and that element takes the source's place in
 * the source's parent. Context words are added, edited and removed in the DOM through child
 * dialogs, whose OK events this dialog relays to its own listeners.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.Invokable;
import com.torvelia.eservices.xml.CareTag;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Listens to its own word list's selection to enable buttons, and acts as the OK listener of the
 * child word dialogs so it can pass their events on.
 */
public class ConditionalContextListEditDialog extends JDialog implements KeyField, ListSelectionListener, ActionListener {
	/**
	 * Ignores intermediate events while a selection is still being dragged, so the buttons follow
	 * only the settled selection.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			refreshButtons();
		}
	}

	/**
	 * Static, so the bundle is shared by every instance; setLocale2 replaces it for all of them.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");
	/**
	 * Toggle labels: the "<<" text is shown while the context panel is expanded, and ">>" while it
	 * is collapsed (see advancedButton_itemStateChanged).
	 */
	static String becomeAdvancedString = res.getString("Advanced") + ">>", ceaseAdvancedString = res.getString("Advanced") + "<<";
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	Border border1;
	JPanel jPanel1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridLayout gridLayout1 = new GridLayout();
	JTextField listName = new JTextField();
	JPanel topPanel = new JPanel();
	JLabel nameLabel = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel bannedPhrasePanel = new JPanel();
	JLabel bannedPhraseLabel = new JLabel();
	BorderLayout borderLayout3 = new BorderLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel bannedContextPanel = new JPanel();
	JLabel contextLabel = new JLabel();
	JTextField matchText = new JTextField();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JButton addButton = new JButton();
	JPanel buttons = new JPanel();
	BoxLayout boxLayout1 = new BoxLayout(buttons, BoxLayout.Y_AXIS);
	JButton removeButton = new JButton();
	JButton editButton = new JButton();
	JLabel conditionLabel = new JLabel();
	JCheckBox searchNear = new JCheckBox();
	JList contextWordList = new JList();
	JComboBox conditionComboBox = new JComboBox();
	JPanel interpretationPanel = new JPanel();
	JCheckBox endWord = new JCheckBox();
	JCheckBox startWord = new JCheckBox();
	JCheckBox ignoreCase = new JCheckBox();
	/**
	 * Shows the word elements of sourceContext; it must be refreshed after any child dialog or
	 * removal changes the DOM.
	 */
	protected ConditionalWordListModel listModel = new ConditionalWordListModel();
	private Element sourceDOMRoot;
	JTextField distance = new JTextField();
	/**
	 * Built during field initialisation, before the constructor body runs; it has no node to read
	 * until setSourceDOMRoot supplies one.
	 */
	private ConditionalContext sourceContext = new ConditionalContext(getLocale());
	JScrollPane jScrollPane1 = new JScrollPane();
	JCheckBox patternMatch = new JCheckBox();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	JToggleButton advancedButton = new JToggleButton();
	/**
	 * Copy-on-write list of OK listeners, null until the first add; add and remove swap in a
	 * modified clone instead of changing the vector in place.
	 */
	private transient java.util.Vector actionListeners;
	Container parentFrame;

	/**
	 * Any exception while building the form is printed and swallowed, so a failed build still
	 * returns a packed but possibly incomplete dialog.
	 */
	public ConditionalContextListEditDialog(Container frame, String title, boolean modal) {
		parentFrame = null;

		try {
			parentFrame = frame;
			setTitle(title);
			jbInit();
			pack();
			// Must follow pack, because centreDialog reads the packed size through getSize.
			centreDialog();
			addWindowListener(new ThisWindowMonitor());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		pack();
	}

	public ConditionalContextListEditDialog(Container frame, String title) {
		this(frame, title, false);
	}

	public ConditionalContextListEditDialog(Container frame) {
		this(frame, "", false);
	}

	public ConditionalContextListEditDialog() {
		this(null, "", false);
	}

	/**
	 * Hides and disposes the window on close; the window adapter added in jbInit also disposes
	 * through cancelDialog, so closing runs both.
	 */
	static class ThisWindowMonitor extends WindowAdapter {
		public void windowClosing(WindowEvent evt) {
			Window w = evt.getWindow();
			w.setVisible(false);
			w.dispose();
		}
	}

	/**
	 * Reloads every label from the current bundle and rebuilds the condition items. Their order is
	 * a contract: index 0 is All, 1 is Any and 2 is None, which primeDOMConstructor and
	 * setConditionalPropertiesValue both rely on.
	 */
	protected void setNames() {
		becomeAdvancedString = res.getString("Advanced") + ">>";
		ceaseAdvancedString = res.getString("Advanced") + "<<";
		okButton.setText(res.getString("OK"));
		cancelButton.setText(res.getString("Cancel"));
		nameLabel.setText(res.getString("Enter_a_name_for_this1"));
		contextLabel.setText(res.getString("Context"));
		bannedPhraseLabel.setText(res.getString("Banned_phrase"));
		addButton.setText(res.getString("Add"));
		editButton.setText(res.getString("Edit"));
		conditionLabel.setText(res.getString("Select_a_condition"));
		searchNear.setText(res.getString("Search_contextual"));
		ignoreCase.setText(res.getString("Ignore_Case"));
		endWord.setText(res.getString("Ends_with_word"));
		startWord.setText(res.getString("Starts_with_word"));
		patternMatch.setText(res.getString("Match_pattern"));

		// On the first call from jbInit the box is still empty, so -1 is saved and restored,
		// leaving no selection; jbInit selects index 0 later.
		int is = conditionComboBox.getSelectedIndex();
		conditionComboBox.removeAllItems();
		conditionComboBox.addItem(res.getString("Ban_if_ALL_of_the"));
		conditionComboBox.addItem(res.getString("Ban_if_ANY_of_the"));
		conditionComboBox.addItem(res.getString("Ban_if_NONE_of_the"));
		conditionComboBox.setSelectedIndex(is);
	}

	/**
	 * Wires listeners and lays out the form. Defaults are: nearness on with distance 50,
	 * start-word, end-word and ignore-case checked, condition All, and the advanced panel
	 * expanded.
	 */
	private void jbInit() throws Exception {
		setNames();
		// Always modal, so a caller's show() blocks until the dialog is disposed.
		this.setModal(true);
		border1 = BorderFactory.createRaisedBevelBorder();
		jPanel1.setLayout(gridLayout1);
		panel2.setBorder(BorderFactory.createLineBorder(Color.black));
		panel2.setLayout(gridBagLayout2);
		// The adapter validates, writes the DOM and disposes; only a written context is then
		// relayed to the registered OK listeners.
		okButton.addActionListener(new ConditionalContextListEditDialog_okButton_actionAdapter(this));
		gridLayout1.setHgap(4);
		cancelButton.addActionListener(new ConditionalContextListEditDialog_cancelButton_actionAdapter(this));
		this.addWindowListener(new ConditionalContextListEditDialog_this_windowAdapter(this));
		panel1.setLayout(gridBagLayout1);
		topPanel.setLayout(borderLayout2);
		nameLabel.setLabelFor(listName);
		bannedContextPanel.setLayout(borderLayout3);
		bannedContextPanel.setLayout(gridBagLayout3);
		contextLabel.setLabelFor(contextWordList);
		bannedPhrasePanel.setLayout(borderLayout1);
		addButton.addActionListener(new ConditionalContextListEditDialog_addButton_actionAdapter(this));
		addButton.setMinimumSize(new Dimension(80, 27));
		addButton.setMaximumSize(new Dimension(100, 27));
		removeButton.setText(res.getString("Remove"));
		removeButton.addActionListener(new ConditionalContextListEditDialog_removeButton_actionAdapter(this));
		removeButton.setMinimumSize(new Dimension(80, 27));
		removeButton.setMaximumSize(new Dimension(100, 27));
		removeButton.setEnabled(false);
		editButton.setEnabled(false);
		editButton.setMaximumSize(new Dimension(100, 27));
		editButton.setMinimumSize(new Dimension(80, 27));
		editButton.addActionListener(new ConditionalContextListEditDialog_editButton_actionAdapter(this));
		buttons.setMaximumSize(new Dimension(80, 80));
		buttons.setMinimumSize(new Dimension(80, 80));
		buttons.setLayout(boxLayout1);
		conditionLabel.setMinimumSize(new Dimension(1, 17));
		conditionLabel.setLabelFor(conditionComboBox);
		searchNear.setSelected(true);
		searchNear.addItemListener(new ConditionalContextListEditDialog_searchNear_itemAdapter(this));
		bannedContextPanel.setBorder(BorderFactory.createEtchedBorder());
		bannedPhrasePanel.setBorder(BorderFactory.createEtchedBorder());
		topPanel.setBorder(BorderFactory.createEtchedBorder());
		endWord.setSelected(true);
		startWord.setSelected(true);
		ignoreCase.setSelected(true);
		conditionComboBox.setSelectedIndex(0);
		conditionComboBox.setOpaque(true);
		distance.setText("50");
		distance.setColumns(5);
		// Each edit of the distance field triggers the adapter that strips non-digit characters.
		distance.getDocument().addDocumentListener(new DistanceAdapter(this));
		contextWordList.setModel(listModel);
		contextWordList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		contextWordList.addListSelectionListener(this);
		patternMatch.addActionListener(new ConditionalContextListEditDialog_patternMatch_actionAdapter(this));
		interpretationPanel.setLayout(gridBagLayout4);
		advancedButton.setText(ceaseAdvancedString);
		// Starts expanded; setMainPhraseDetails later sets it from the loaded context.
		advancedButton.setSelected(true);
		advancedButton.addItemListener(new ConditionalContextListEditDialog_advancedButton_itemAdapter(this));
		advancedButton.addActionListener(new ConditionalContextListEditDialog_advancedButton_actionAdapter(this));
		// Escape on the dialog cancels it, the same as the Cancel button.
		addKeyListener(new ConditionalContextListEditDialog_this_keyAdapter(this));
		panel1.add(panel2,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(topPanel,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		topPanel.add(nameLabel, BorderLayout.NORTH);
		topPanel.add(listName, BorderLayout.CENTER);
		panel2.add(bannedPhrasePanel,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		bannedPhrasePanel.add(bannedPhraseLabel, BorderLayout.NORTH);
		bannedPhrasePanel.add(matchText, BorderLayout.CENTER);
		bannedPhrasePanel.add(interpretationPanel, BorderLayout.SOUTH);
		interpretationPanel.add(ignoreCase,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		interpretationPanel.add(startWord,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		interpretationPanel.add(endWord,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		interpretationPanel.add(patternMatch,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		interpretationPanel.add(advancedButton,
				new GridBagConstraints(2, 0, 1, 0, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(bannedContextPanel,
				new GridBagConstraints(0, 2, 1, 1, 1.0, 0.8, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		bannedContextPanel.add(searchNear,
				new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		bannedContextPanel.add(
				contextLabel, new GridBagConstraints(0, 2, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		bannedContextPanel.add(jScrollPane1,
				new GridBagConstraints(0, 3, 1, 1, 0.8, 0.2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		bannedContextPanel.add(buttons,
				new GridBagConstraints(1, 2, 1, 2, 0.2, 0.2, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		buttons.add(addButton, null);
		buttons.add(editButton, null);
		buttons.add(removeButton, null);
		bannedContextPanel.add(
				conditionLabel, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		bannedContextPanel.add(conditionComboBox,
				new GridBagConstraints(0, 1, 0, 1, 0.9, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		bannedContextPanel.add(distance,
				new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jScrollPane1.getViewport().add(contextWordList, null);
		panel1.add(jPanel1,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		this.getContentPane().add(panel1, null);
		this.getRootPane().setDefaultButton(okButton);
		// The name row is hidden, but listName's text is still sent to the constructor and loaded
		// from the "name" attribute.
		topPanel.setVisible(false);
	}

	/**
	 * Centres on the parent, or on the screen when there is none. For example, with a 1920-wide
	 * screen and a 400-wide dialog, x = (1920-400)/2 = 760. A parent that is not showing on screen
	 * makes getLocationOnScreen throw.
	 */
	public void centreDialog() {
		if (parentFrame == null) {
			Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation((scrSize.width - getSize().width) / 2, (scrSize.height - getSize().height) / 2);
		} else {
			Dimension frmSize = parentFrame.getSize();
			Point loc = parentFrame.getLocationOnScreen();
			int x = loc.x + (frmSize.width - getSize().width) / 2;
			int y = loc.y + (frmSize.height - getSize().height) / 2;

			this.setLocation(x, y);
		}
	}

	/* Copies the content from the form into a DOMContextConstructor */

	protected void primeDOMConstructor(DOMContextConstructor constructor) {
		// The distance is set only when nearness is on. Text that cannot be parsed falls back to
		// 25; verifyNearness normally rejects such text before this runs.
		boolean nearness = searchNear.isSelected();
		constructor.setListName(listName.getText());
		constructor.setMainPhrase(matchText.getText());
		constructor.setNearness(nearness);

		if (nearness) {
			try {
				int distanceSet = Integer.parseInt(distance.getText());
				constructor.setDistance(distanceSet);
			} catch (NumberFormatException nfe) {
				constructor.setDistance(25);
			}
		}

		// The checkbox means ignore case, so it is inverted to give the constructor's
		// case-sensitive flag.
		constructor.setPhraseCaseSensitive(!ignoreCase.isSelected());

		constructor.setPhraseWordEnd(endWord.isSelected());

		constructor.setPhraseWordStart(startWord.isSelected());

		constructor.setPhrasePattern(patternMatch.isSelected());

		// A collapsed panel with existing words turns the rule into a plain Match. Otherwise the
		// combo index maps to All, Any or None, and -1 or any other index falls back to All.
		if (isLosingContext()) {
			constructor.setContext(Context.Match);
		} else {
			int contextIndex = conditionComboBox.getSelectedIndex();

			switch (contextIndex) {
			case 0:
				constructor.setContext(Context.All);
				break;

			case 1:
				constructor.setContext(Context.Any);
				break;

			case 2:
				constructor.setContext(Context.None);
				break;

			default:
				constructor.setContext(Context.All);
			}
		}
	}

	/**
	 * Returns the smallest value that the nearness could take and still correctly reflect the condition determine by the child word list.
	 */

	protected final int minimumAllNearness() {
		// Adds up the text lengths of all the words. After each word it also adds the larger of
		// the running start and end counts so far, plus one when both counts are non-zero. The
		// counts are cumulative, so they are added again on every later word. For example, two
		// non-pattern words "ab" and "cde", each flagged start and end, give 2+1+1 = 4 after the
		// first word, then 4+3+2+1 = 10 after the second. Pattern words do not raise the counts,
		// but they still receive the current maximum.
		int min = 0;
		int starts = 0;
		int ends = 0;
		ConditionalContext lCurrentContext = getSourceContext();

		for (Enumeration e = lCurrentContext.getListItems().elements(); e.hasMoreElements();) {
			Element tempElement = (Element) e.nextElement();

			min += tempElement.getAttribute("text").length();

			if (!ConditionalContext.isPattern(tempElement)) {
				if (CareTag.getState(tempElement.getAttribute("isstart"))) {
					starts++;
				}

				if (CareTag.getState(tempElement.getAttribute("isend"))) {
					ends++;
				}
			}

			if (starts > ends)
				min += starts;
			else
				min += ends;

			if (starts != 0 && ends != 0) {
				min++;
			}
		}

		return min;
	}

	/**
	 * Keeps the length of the longest word, with later words winning ties, plus one if that word
	 * is flagged start or end. For example, "abc" without flags followed by "de" flagged start
	 * gives 3, because "de" is shorter and is skipped. A flagged longest word "ab" gives 3, and a
	 * later unflagged "abc" resets it to 3.
	 */
	protected final int minimumAnyNearness() {
		int min = 0;
		ConditionalContext lCurrentContext = getSourceContext();

		for (Enumeration e = lCurrentContext.getListItems().elements(); e.hasMoreElements();) {
			Element tempElement = (Element) e.nextElement();
			int length = tempElement.getAttribute("text").length();

			if (length >= min) {
				min = length;

				if (CareTag.getState(tempElement.getAttribute("isstart")) || CareTag.getState(tempElement.getAttribute("isend"))) {
					min++;
				}
			}
		}

		return min;
	}

	/**
	 * Returns the smallest value that the nearness can possibly take and still make sense.
	 */

	protected int minimumNearness() {
		// Main phrase length, plus one for each start-word or end-word box that is enabled, not
		// checked; both are disabled for patterns. For example, "spam" as a non-pattern gives
		// 4+1+1 = 6. With Any selected and a longest word "abc" without flags, the result is 6+3 =
		// 9.
		int min = matchText.getText().length() + (startWord.isEnabled() ? 1 : 0) + (endWord.isEnabled() ? 1 : 0);

		// Any index other than 0, including None and -1, uses the Any rule; only index 0 uses the
		// All rule.
		if (conditionComboBox.getSelectedIndex() != 0) {
			min += minimumAnyNearness();
		} else {
			min += minimumAllNearness();
		}

		return min;
	}

	/**
	 * The source element must be set and have a parent. Otherwise an exception is printed, the DOM
	 * is left unchanged and the finally block still closes the dialog.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		Node domContext = null;

		if (!verifyOK()) {
			return;
		}

		try {
			DOMContextConstructor constructor = new DOMContextConstructor();

			constructor.setParentDOMNode(getSourceDOMRoot().getParentNode());

			// The existing word elements are carried over only when the context is kept; when it
			// is being lost they are not passed on.
			if (!isLosingContext()) {
				constructor.setContextNodes(getSourceContext().getListItems());
			}

			primeDOMConstructor(constructor);
			domContext = constructor.constructDOMContext();
			// The new element replaces the old one in the parent. sourceDOMRoot still points at
			// the old, now detached element.
			constructor.getParentDOMNode().replaceChild(domContext, getSourceDOMRoot());
			fireOkActionPerformed(e);
		} catch (Exception fault) {
			fault.printStackTrace();
		} finally {
			dispose();
		}
	}

	/**
	 * True only when the panel is collapsed and at least one word exists. Collapsing with an empty
	 * list keeps the combo's condition.
	 */
	protected boolean isLosingContext() {
		ConditionalContext lCurrentContext = getSourceContext();

		return (!advancedButton.isSelected()) && (lCurrentContext.getListItems().size() > 0);
	}

	/**
	 * Passes at once when the context is being lost or nearness is off. A distance below the
	 * minimum shows a warning, writes the minimum into the field and returns false, so the user
	 * must press OK again. For example, distance 5 with minimum 10 leaves 10 in the field. An
	 * empty or out-of-range number fails the parse and shows an error instead.
	 */
	protected boolean verifyNearness() {
		boolean verified = isLosingContext() || (!searchNear.isSelected());

		if (!verified) {
			try {
				int distanceSet = Integer.parseInt(distance.getText());
				int nearnessMin = minimumNearness();

				if (nearnessMin > distanceSet) {
					JOptionPane
							.showMessageDialog(this,
									res.getString("Minimum_required") + nearnessMin + res.getString("Please_adjust_the"),
									res.getString("Distance_requested") + distanceSet, JOptionPane.WARNING_MESSAGE);
					distance.setText(nearnessMin + "");
				} else {
					verified = true;
				}
			} catch (NumberFormatException numfault) {
				JOptionPane.showMessageDialog(this, res.getString("The_distance_field") + minimumNearness(),
						res.getString("Distance_field") + distance.getText() + "\"", JOptionPane.ERROR_MESSAGE);
			} catch (Exception fault) {
				fault.printStackTrace();
			}
		}

		return verified;
	}

	protected boolean verifyMatchField() {
		return (matchText.getText().trim().length() > 0);
	}

	/**
	 * With pattern matching on, the phrase needs at least one character other than '*' or '?'. For
	 * example, "*?*" and an empty phrase are rejected, while "a*" passes. Without pattern matching
	 * it always passes.
	 */
	boolean VerifyPattern() {

		if (patternMatch.isSelected()) {

			String value = matchText.getText();
			boolean valid = false;
			for (int n = 0; n < value.length() && !valid; n++) {
				char c = value.charAt(n);

				if (c != '*' && c != '?')
					valid = true;
			}

			return valid;
		}

		return true;
	}

	/**
	 * The checks run one after another, so one press can show several messages. A blank phrase
	 * skips only the loss confirmation; the pattern and nearness checks still run.
	 */
	protected boolean verifyOK() {
		boolean valid = true;

		if (!verifyMatchField()) {
			JOptionPane.showMessageDialog(this, res.getString("Invalid_blank_entry"), res.getString("Confirm_blank"), JOptionPane.ERROR_MESSAGE);
			valid = false;
		} else

		if (isLosingContext()) {
			int warned = JOptionPane.showConfirmDialog(this, res.getString("Do_you_want_to_lose"), res.getString("Confirm_loss_of"), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);

			valid = warned == JOptionPane.YES_OPTION;

			if (!valid) {
				// Declining the loss re-expands the panel, so the words stay in use on the next
				// OK.
				advancedButton.setSelected(true);
				bannedContextPanel.setVisible(true);
				this.pack();
			}
		}

		if (!VerifyPattern()) {
			JOptionPane.showMessageDialog(this, res.getString("NotValidPattern"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			valid = false;
		}

		valid &= verifyNearness();

		return valid;
	}

	/**
	 * Only disposes the dialog. Words already removed with Remove were taken out of the DOM at
	 * that time, and this does not put them back.
	 */
	protected void cancelDialog() {
		dispose();
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		cancelDialog();
	}

	void this_windowClosing(WindowEvent e) { // repeat of window monitor event
		cancelDialog();
	}

	/**
	 * Must be called before OK. A null element is stored, but the form keeps its current values.
	 */
	public void setSourceDOMRoot(Element DOMRoot) {
		sourceDOMRoot = DOMRoot;

		if (sourceDOMRoot != null) {
			if (sourceDOMRoot.hasAttribute("name")) {
				listName.setText(sourceDOMRoot.getAttribute("name"));
			}

			getSourceContext().setCurrentNode(sourceDOMRoot);
			setContextUI();
		}
	}

	protected void setContextUI() {
		ConditionalContext lCurrentContext = getSourceContext();

		setMainPhraseDetails();
		setConditionalPropertiesValue(lCurrentContext);
		listModel.setSourceContext(lCurrentContext);
		pack();
	}

	/**
	 * Match or any other unlisted context leaves index -1, which clears the combo's selection.
	 * When nearness is on, the distance comes from the source element's "distance" attribute, and
	 * an absent attribute leaves the field empty.
	 */
	protected void setConditionalPropertiesValue(ConditionalContext sourceContext) {
		int index = -1;
		Context source = sourceContext.getContext();

		if (source == Context.All) {
			index = 0;
		} else if (source == Context.Any) {
			index = 1;
		} else if (source == Context.None) {
			index = 2;
		}

		conditionComboBox.setSelectedIndex(index);

		boolean nearness = sourceContext.isNearnessRule();

		searchNear.setSelected(nearness);

		// With nearness off, the field keeps its earlier text, by default 50.
		if (nearness) {
			distance.setText(getSourceDOMRoot().getAttribute("distance"));
		}
	}

	/**
	 * Start and end flags are not loaded for patterns; refreshCheckBoxes then disables those
	 * boxes. The "case" attribute is stored inverted in the ignore-case box.
	 */
	protected void setMainPhraseDetails() {
		Element mainPhrase = getSourceContext().getMainPhrase();
		boolean isPattern = ConditionalContext.isPattern(mainPhrase);

		if (!isPattern) {
			startWord.setSelected(CareTag.getState(mainPhrase.getAttribute("isstart")));
			endWord.setSelected(CareTag.getState(mainPhrase.getAttribute("isend")));
		}

		ignoreCase.setSelected(!CareTag.getState(mainPhrase.getAttribute("case")));

		matchText.setText(mainPhrase.getAttribute("text"));
		patternMatch.setSelected(isPattern);
		refreshCheckBoxes();

		boolean matchOnly = getSourceContext().getContext() == Context.Match;

		// setSelected fires only an item event, which updates the label but does not fire the
		// action that shows or hides the panel, so visibility is set on the next line.
		advancedButton.setSelected(!matchOnly);
		bannedContextPanel.setVisible(!matchOnly);
	}

	public Element getSourceDOMRoot() {
		return (sourceDOMRoot);
	}

	protected ConditionalContext getSourceContext() {
		return (sourceContext);
	}

	/**
	 * The distance field is editable only while nearness search is on.
	 */
	void searchNear_itemStateChanged(ItemEvent e) {
		boolean nearness = e.getStateChange() == ItemEvent.SELECTED;

		distance.setEnabled(nearness);
	}

	class ConditionalContextListEditDialog_cancelButton_actionAdapter implements java.awt.event.ActionListener {
		ConditionalContextListEditDialog adaptee;

		ConditionalContextListEditDialog_cancelButton_actionAdapter(ConditionalContextListEditDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.cancelButton_actionPerformed(e);
		}
	}

	class ConditionalContextListEditDialog_okButton_actionAdapter implements java.awt.event.ActionListener {
		ConditionalContextListEditDialog adaptee;

		ConditionalContextListEditDialog_okButton_actionAdapter(ConditionalContextListEditDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.okButton_actionPerformed(e);
		}
	}

	static class ConditionalContextListEditDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
		ConditionalContextListEditDialog adaptee;

		ConditionalContextListEditDialog_this_windowAdapter(ConditionalContextListEditDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent e) {
			adaptee.this_windowClosing(e);
		}
	}

	/**
	 * Keeps the distance field numeric. Edits are handled through invokeLater instead of changing
	 * the text inside the document notification.
	 */
	class DistanceAdapter extends Invokable implements DocumentListener {
		ConditionalContextListEditDialog adaptee;

		DistanceAdapter(ConditionalContextListEditDialog adaptee) {
			this.adaptee = adaptee;
		}

		/**
		 * Text that already parses, including a leading minus, is left as it is. Otherwise every
		 * non-digit character is deleted, so "5a0" becomes "50".
		 */
		protected void execute() {

			synchronized (adaptee.distance) {
				String proposedNumber = adaptee.distance.getText();

				try {
					Integer.parseInt(proposedNumber);
				} catch (NumberFormatException nfe) {
					StringBuffer buff = new StringBuffer(proposedNumber);

					// Scans backwards so each deletion does not shift characters that have not
					// been checked yet.
					for (int n = proposedNumber.length() - 1; n >= 0; n--) {
						if (!Character.isDigit(buff.charAt(n))) {
							buff.deleteCharAt(n);
						}
					}

					adaptee.distance.setText(buff.toString());
				}
			}
		}

		public void insertUpdate(DocumentEvent e) {
			invokeLater();
		}

		public void removeUpdate(DocumentEvent e) {
			invokeLater();
		}

		public void changedUpdate(DocumentEvent e) {
			invokeLater();
		}
	}

	class ConditionalContextListEditDialog_searchNear_itemAdapter implements java.awt.event.ItemListener {
		ConditionalContextListEditDialog adaptee;

		ConditionalContextListEditDialog_searchNear_itemAdapter(ConditionalContextListEditDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void itemStateChanged(ItemEvent e) {
			adaptee.searchNear_itemStateChanged(e);
		}
	}

	/**
	 * The element that holds the word list; the add dialog inserts new words under it.
	 */
	protected Node getListHolderDOMNode() {
		return getSourceContext().getListParent();
	}

	/**
	 * Edit and Remove need a selected word; the list allows at most one.
	 */
	protected void refreshButtons() {

		boolean selected = !contextWordList.isSelectionEmpty();

		editButton.setEnabled(selected);
		removeButton.setEnabled(selected);
	}

	/**
	 * The start and end options do not apply to patterns. Disabling them also lowers
	 * minimumNearness, which counts the enabled boxes.
	 */
	protected void refreshCheckBoxes() {
		boolean activate = !patternMatch.isSelected();

		endWord.setEnabled(activate);
		startWord.setEnabled(activate);
	}

	/**
	 * This dialog is registered as the child's OK listener only while the modal child is showing,
	 * so the child's OK reaches this dialog's listeners through actionPerformed.
	 */
	void addButton_actionPerformed(ActionEvent e) {
		BannedWordAddDialog dialog = new BannedWordAddDialog(getLocale(), this, res.getString("Add_Banned_Phrase"), true);
		dialog.setParentDOMNode(getListHolderDOMNode());
		dialog.centreDialog();
		dialog.addOkActionListener(this);
		dialog.show();
		dialog.removeOkActionListener(this);
		listModel.refresh();

		// A context loaded as Match leaves no condition selected, so All is chosen once words can
		// exist.
		if (conditionComboBox.getSelectedIndex() == -1) {
			conditionComboBox.setSelectedIndex(0);
		}

		refreshButtons();
	}

	/**
	 * With no selection, the edit dialog is shown without a source node.
	 */
	void editButton_actionPerformed(ActionEvent e) {
		BannedWordEditDialog editDialog = new BannedWordEditDialog(getLocale(), this, res.getString("Edit_Banned_Phrase"), true);

		editDialog.centreDialog();

		int selectedIndex = contextWordList.getSelectedIndex();

		if (selectedIndex >= 0) {
			editDialog.setSourceDOMNode((Element) listModel.get(selectedIndex));
		}

		editDialog.addOkActionListener(this);
		editDialog.show();
		editDialog.removeOkActionListener(this);
		listModel.refresh();
		refreshButtons();
	}

	/**
	 * After a confirmed deletion, the finally block refreshes the list and notifies OK listeners
	 * with the "DELETE SUB PHRASE" command, even if the removal threw.
	 */
	void removeButton_actionPerformed(ActionEvent e) {
		Component compContainer = (Component) e.getSource();

		int selectedIndex = contextWordList.getSelectedIndex();

		if (selectedIndex >= 0) {
			int answer = JOptionPane.showConfirmDialog(compContainer, res.getString("Do_you_want_to_delete2"), res.getString("Delete_Phrase"),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (answer == JOptionPane.YES_OPTION) {
				try {
					Node deletionNode = (Node) listModel.get(selectedIndex);
					Node containerNode = deletionNode.getParentNode();

					if (containerNode != null) {
						containerNode.removeChild(deletionNode);
					}
				} finally {
					listModel.refresh();
					refreshButtons();
					fireOkActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "DELETE SUB PHRASE"));
				}
			}
		}
	}

	/**
	 * Only shows or hides the panel; the words stay in the DOM until OK decides whether to keep
	 * them.
	 */
	void advancedButton_actionPerformed(ActionEvent e) {
		bannedContextPanel.setVisible(advancedButton.isSelected());
		pack();
	}

	void patternMatch_actionPerformed(ActionEvent e) {
		refreshCheckBoxes();
	}

	/**
	 * Keeps the toggle text in step with its state, including changes made by setSelected in code.
	 */
	void advancedButton_itemStateChanged(ItemEvent e) {
		String actionM = e.getStateChange() == ItemEvent.SELECTED ? ceaseAdvancedString : becomeAdvancedString;

		advancedButton.setText(actionM);
	}

	void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			cancelDialog();
		}
	}

	/**
	 * A listener that is not registered is ignored; the clone keeps any vector already being fired
	 * unchanged.
	 */
	public synchronized void removeOkActionListener(ActionListener l) {
		if (actionListeners != null && actionListeners.contains(l)) {
			Vector v = (Vector) actionListeners.clone();
			v.removeElement(l);
			actionListeners = v;
		}
	}

	/**
	 * A listener is never added twice; a repeated add returns without replacing the vector.
	 */
	public synchronized void addOkActionListener(ActionListener l) {
		Vector v = actionListeners == null ? new Vector(2) : (Vector) actionListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			actionListeners = v;
		}
	}

	/**
	 * Iterates the vector it read at the start, so adds or removes made during firing affect only
	 * later events.
	 */
	protected void fireOkActionPerformed(ActionEvent e) {
		if (actionListeners != null) {
			Vector listeners = actionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}

	/**
	 * Relays OK events from the add and edit dialogs to this dialog's own listeners.
	 */
	public void actionPerformed(ActionEvent e) {
		fireOkActionPerformed(e);
	}

	/**
	 * Replaces the static bundle shared by all instances and relabels this dialog; the advanced
	 * toggle keeps its current text until it is next toggled.
	 */
	public void setLocale2(Locale locale) {
		super.setLocale(locale);
		res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res", locale);
		System.out.println(getClass().getName() + " Locale " + locale);
		setNames();
	}
}
