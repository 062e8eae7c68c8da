/*
 * Shows a title above a column of radio buttons or check boxes, one for each map entry, in the
 * map's key order. setMap and setRadioButtons each rebuild the panel: the old buttons are removed,
 * rows are rebuilt from the map, and a fresh unselected button, named by its key, is laid out for
 * each row. Item events from every button go on to the panel's own listeners. Buttons are found by
 * key through a weak cache backed by a list scan, and selection is read back as keys.
 */
package com.torvelia.eservices;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

public class MapButtonPanel extends JPanel implements ItemListener {
  public MapButtonPanel() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

	static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");

  final static String BUTTON_KEY = "BUTTON_KEY";

  JLabel titleLabel = new JLabel();

  /**
   * MapCheckData rows rebuilt from map on each populate; null before the first one.
   */
  private ArrayList dataMap = null;
  /**
   * Buttons in display order; used for lookup, selection and removal.
   */
  private ArrayList buttonList = new ArrayList(8);
  private Map map;
  /**
   * Key to button, filled by getButton and emptied whenever the buttons are rebuilt.
   */
  private WeakHashMap keyButtonCache = new WeakHashMap();

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Makes radio buttons exclusive; a fresh group replaces it on each rebuild, so old buttons are
   * not in it.
   */
  ButtonGroup radioButtonGroup = new ButtonGroup();
  private boolean radioButtons = false;
	/**
	 * Copy-on-write: adding or removing a listener swaps in a new Vector, so firing iterates a
	 * list that is never changed in place.
	 */
	private transient Vector  itemListeners;

  void jbInit() throws Exception {
    titleLabel.setText("");
    this.setLayout(gridBagLayout2);
    this.setOpaque(false);

    // The title takes row 0, and the buttons, placed with RELATIVE rows, stack below it.
    this.add(titleLabel, new GridBagConstraints(0, 0, GridBagConstraints.RELATIVE, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    configureTable();
  }

  protected void configureTable() {
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }

  public String getTitle() {
    return titleLabel.getText();
  }

  /**
   * Rebuilds the buttons at once; a null map leaves only the title.
   */
  public void setMap(Map inMap) {
    this.map = inMap;
    populateRadioButtons();
  }

  public Map getMap() {
    return map;
  }

  /**
   * The group and cache are reset before the buttons are removed, so no lookup can return a
   * removed button.
   */
  protected void clearRadioButtons() {
    radioButtonGroup = new ButtonGroup();
    keyButtonCache.clear();
    Iterator iter = buttonList.iterator();
    while (iter.hasNext()) {
      this.remove((AbstractButton) iter.next());
    }
    buttonList.clear();

  }

  protected void populateRadioButtons() {
    clearRadioButtons();
    createDefaultDataMap();
    Insets zeroInsets = new Insets(0, 0, 0, 0);

    buttonList.ensureCapacity(dataMap.size());

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // RELATIVE places each button in the row after the last component added, one per row.
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;

    for (int i = 0; i < dataMap.size(); i++) {
      MapCheckData data = (MapCheckData) dataMap.get(i);
      String label = data.getDescription();
      String name = data.getIdentity();

      JToggleButton  button;
      if (hasRadioButtons()) {
        // Rows come from createDefaultDataMap, which always sets the selected flag to false, so
        // every button starts unselected.
        button = new JRadioButton(label, data.getSelected().booleanValue());
        this.add(button);
        radioButtonGroup.add(button);
      }
      else {
        button = new JCheckBox(label, data.getSelected().booleanValue());
      }
      button.setOpaque(false);

      button.setMargin(zeroInsets);
      button.setToolTipText(label);
      button.setName(name);
      // getButton and addItemListener match on the component name; the client property holds the
      // same key.
      button.putClientProperty(BUTTON_KEY, name);
			this.add(button, gridBagConstraints);

      buttonList.add(button);
      // The listener is added after the initial state is set, so building a button fires no event.
      button.addItemListener(this);
    }
		gridBagConstraints.fill = GridBagConstraints.BOTH;
  }

  /**
   * Keys and values must be Strings. Given an ExplicitOrderedKeyMap, rows follow its insertion
   * order.
   */
  protected synchronized void createDefaultDataMap() {
    if (map != null) {
      dataMap = new ArrayList(map.size());
      Set keys = map.keySet();
      Iterator iterator = keys.iterator();
      String key;

      while (iterator.hasNext()) {
        key = (String) iterator.next();
        MapCheckData temp = new MapCheckData();
        temp.setIdentity(key);
        temp.setDescription((String) map.get(key));
        temp.setSelected(false);
        dataMap.add(temp);
      }
    }
    else {
      dataMap = new ArrayList(0);
    }
  }

	/**
	 * An unknown key changes nothing.
	 */
	public void setItem(String item, boolean state) {
		AbstractButton button = getButton(item);
		if (button != null) {
			button.setSelected(state);
		}
	}

	public void setDisabled(String key, boolean disabled) {
		AbstractButton button = getButton(key);
		if (button != null) {
			button.setEnabled(!disabled);
		}
	}

	public AbstractButton getButton(String item) {
		// Cache lookup
		AbstractButton button = (AbstractButton) keyButtonCache.get(item);

		// Not located?
		if (button == null) {
			// Search list
			Iterator iter = buttonList.iterator();
			// The scan stops at the first button whose name equals item; item must not be null.
			while (iter.hasNext() && (button == null)) {
				AbstractButton temp = (AbstractButton) iter.next();
				if (item.equals(temp.getName())) {
					button = temp;
				}
			}

			// Cache list lookup
			keyButtonCache.put(item, button);
		}

		return button;
	}

  /**
   * A selected button that is disabled is left out. Example: keys a, b and c, with a and c
   * selected and c disabled, give [a].
   */
  public Vector getSelectedItems() {
    Iterator it = buttonList.iterator();
    Vector data = new Vector(1);
    AbstractButton button;

    while (it.hasNext()) {
      button = (AbstractButton) it.next();
      if (button.isSelected() && button.isEnabled()) {
        data.add(button.getName());
      }
    }

    return data;
  }

  /**
   * If the value is unchanged, the buttons and their selection are kept.
   */
  public void setRadioButtons(boolean radioButtons) {
    // Only if the values are different.
    if (this.radioButtons != radioButtons) {
      this.radioButtons = radioButtons;
      populateRadioButtons();
    }
  }

  public boolean hasRadioButtons() {
    return isRadioButtons();
  }

  public boolean isRadioButtons() {
    return this.radioButtons;
  }

	/**
	 * The event is passed on unchanged, so its source is the button.
	 */
	public void itemStateChanged(ItemEvent e) {
		fireItemStateChanged(e);
	}

	public synchronized void removeItemListener(ItemListener l) {
		if (itemListeners != null && itemListeners.contains(l)) {
			Vector v = (Vector) itemListeners.clone();
			v.removeElement(l);
			itemListeners = v;
		}
	}

	/**
	 * Only the first button with that name gets the listener, and an unknown item adds nothing.
	 * The listener sits on the button itself, so a rebuild drops it.
	 */
	public synchronized void addItemListener(String item, ItemListener l) {
		boolean found = false;
		Iterator iter = buttonList.iterator();
		while (iter.hasNext() && !found) {
			AbstractButton button = (AbstractButton) iter.next();
			if (button.getName().equals(item)) {
				found = true;
				button.addItemListener(l);
			}
		}
	}

	/**
	 * A listener already present is not added a second time.
	 */
	public synchronized void addItemListener(ItemListener l) {
	   Vector v = itemListeners == null ? new Vector(2): (Vector) itemListeners.clone();
	   if (!v.contains(l)) {
		   v.addElement(l);
		   itemListeners = v;
	   }
	}

	/**
	 * This needs no lock because it iterates the current Vector, which add and remove replace
	 * rather than change.
	 */
	protected void fireItemStateChanged(ItemEvent e) {
		if (itemListeners != null) {
			Iterator listeners = itemListeners.iterator();
			while (listeners.hasNext()) {
				((ItemListener) listeners.next()).itemStateChanged(e);
			}
		}
	}
}
