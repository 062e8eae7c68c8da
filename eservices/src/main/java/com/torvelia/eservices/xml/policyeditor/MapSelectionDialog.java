/*
 * A dialog that lists the values of a Map in a combo box and, on OK, records the key of the chosen
 * entry for getSelectedEntry, while Cancel records null. The combo is filled once from the map's
 * entry set, and OK maps the combo index back through a fresh entry array, so both steps rely on
 * the map keeping the same iteration order in between. Reads of the map are synchronized on the
 * map object itself.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class MapSelectionDialog
        extends JDialog
{
    /**
     * Labels for OK, Cancel and Select come from this bundle, loaded once when the class
     * initialises.
     */
    static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");
    private Map dataMap;

    /**
     * Any failure while laying out or filling the combo is printed rather than thrown, and the
     * dialog is still packed; setDataMap must follow jbInit because it adds items to the combo.
     */
    public MapSelectionDialog(Frame frame,
            String heading, boolean modal, Map data,
            String comboLabel)
    {
        super(frame, heading, modal);
        try
        {
            jbInit();
            if (comboLabel != null)
                this.comboLabel.setText(comboLabel);
            setDataMap(data);
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }
        pack();
    }

    public MapSelectionDialog(Frame frame, String heading, Map data)
    {
        this(frame, heading, true, data, null);
    }

    /**
     * Lay out the combo box and the OK and Cancel buttons.
     */
    private void jbInit()
            throws Exception
    {

        border1 = BorderFactory.createRaisedBevelBorder();
        jPanel1.setLayout(gridLayout1);
        mainPanel.setBorder(border1);
        mainPanel.setLayout(gridBagLayout2);
        okButton.setText(res.getString("OK"));
        okButton.addActionListener(new MapSelectionDialog_okButton_actionAdapter(this));
        cancelButton.setText(res.getString("Cancel"));
        gridLayout1.setHgap(4);
        cancelButton.addActionListener(new MapSelectionDialog_cancelButton_actionAdapter(this));
        addWindowListener(new MapSelectionDialog_this_windowAdapter(this));
        panel1.setLayout(gridBagLayout1);
        comboLabel.setLabelFor(selectionCombo);
        comboLabel.setText(res.getString("Select"));
        selectionCombo.setMinimumSize(new Dimension(130, 21));
        selectionCombo.setPreferredSize(new Dimension(130, 21));
        panel1.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(selectionCombo, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(comboLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel1.add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
        jPanel1.add(okButton, null);
        jPanel1.add(cancelButton, null);
        getContentPane().add(panel1);
    }
/**
 * put the compound items (value lists)of the descriptor
 * into a combo box.
 */
    void populateCombo()
    {
        // Items are appended in entry order, so combo index i matches getEntryArray()[i] as long
        // as the map's iteration order does not change.
        Object[] entries = getEntryArray();
        for (int i = 0; i < entries.length; i++)
        {
            Map.Entry entry = (Map.Entry) entries[i];
            selectionCombo.addItem(entry.getValue());
        }
    }

   public Object[] getEntryArray()
   {
      Map entries = getDataMap();
      synchronized (entries)
      {
         // toArray copies the entries while holding the map's lock, giving the caller a snapshot
         // to index into.
         return entries.entrySet().toArray();
      }
   }
    protected void okButton_actionPerformed(ActionEvent e)
    {
        try
        {
            // Cleared first so a previous result never survives; for a map {"a"->"Alpha"} with
            // Alpha chosen, index 0 yields key "a".
            setSelectedEntry(null);
            int entry = selectionCombo.getSelectedIndex();
            // nothing selected (e.g. empty map) leaves the selection null
            if (entry >= 0)
                setSelectedEntry(((Map.Entry)getEntryArray()[entry]).getKey());

        }
        finally
        {
            // Disposed in finally so the dialog closes even if the index lookup throws.
            dispose();
        }
    }

    void cancelButton_actionPerformed(ActionEvent e)
    {
        setSelectedEntry(null);
        dispose();
    }

    /**
     * Closing the window leaves selectedEntry as it was, which is null unless OK set it earlier.
     */
    void this_windowClosing(WindowEvent e)
    {
        dispose();
    }

    public void setDataMap(Map data)
    {
        // Locks the incoming map while storing it and filling the combo, matching the lock
        // getEntryArray takes.
        synchronized (data)
        {
            dataMap = data;
            populateCombo();
        }
    }

    public Map getDataMap()
    {
        return dataMap;
    }
    public void setSelectedEntry(Object key)
    {
        selectedEntry = key;
    }

    /**
     * Selects the map value stored under key, so callers pass a key even though the combo holds
     * values; failures are printed, not thrown.
     */
    public void setDefaultEntry(Object key)
    {
        try
        {
            selectionCombo.setSelectedItem(getDataMap().get(key));
        }
        catch(Exception x)
        {
            x.printStackTrace();
        }
    }

    public Object getSelectedEntry()
    {
        return selectedEntry;
    }

    private Object selectedEntry;


    JPanel panel1 = new JPanel();
    JPanel mainPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    Border border1;
    JPanel jPanel1 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridLayout gridLayout1 = new GridLayout();
    JComboBox selectionCombo = new JComboBox();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel comboLabel = new JLabel();
}
