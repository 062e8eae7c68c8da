/*
 * Shows a dialog for editing one threshold-value DOM element: a name field, a trigger-level text
 * field paired with a slider, and a rule panel that shares the same source node. setSourceDOMRoot
 * must be called before the dialog is used, because refresh and the OK handler both cast that node
 * to Element. The text field and the slider keep each other in step through two listeners that
 * lock on the dialog. OK writes the name and the slider's value back into the element as the
 * "text" and "value" attributes; Cancel and closing the window discard the edits.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.Invokable;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ThresholdValueEditDialog extends JDialog implements IRefreshable {
    static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");
    JPanel panel1 = new JPanel();
    JPanel mainPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    Border border1;
    JPanel jPanel1 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridLayout gridLayout1 = new GridLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    JLabel triggerLabel = new JLabel();
    JTextField triggerField = new JTextField();
    JSlider triggerSlider = new JSlider();

    /**
     * Receives the same node as this dialog in setSourceDOMRoot, so edits made in it apply to the
     * same element.
     */
    TabbedPolicyPanel rulePanel = new TabbedPolicyPanel();
    /**
     * The element being edited; refresh reads from it and the OK handler writes to it.
     */
    private Node sourceDOMRoot;

    /**
     * Exceptions from jbInit are only printed, so pack still runs and sizes whatever part of the
     * layout was built.
     */
    public ThresholdValueEditDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    public ThresholdValueEditDialog(Frame frame, String title) {
        this(frame, title, false);
    }

    public ThresholdValueEditDialog(Frame frame) {
        this(frame, "", false);
    }


    private void jbInit() throws Exception {
        border1 = BorderFactory.createRaisedBevelBorder();
        jPanel1.setLayout(gridLayout1);
        mainPanel.setBorder(border1);
        mainPanel.setLayout(gridBagLayout2);
        okButton.setText(res.getString("OK"));
        okButton.addActionListener(new ThresholdValueEditDialog_okButton_actionAdapter(this));
        cancelButton.setText(res.getString("Cancel"));
        gridLayout1.setHgap(4);
        cancelButton.addActionListener(new ThresholdValueEditDialog_cancelButton_actionAdapter(this));
        this.addWindowListener(new ThresholdValueEditDialog_this_windowAdapter(this));
        panel1.setLayout(gridBagLayout1);
        nameLabel.setLabelFor(nameField);
        nameLabel.setText(res.getString("Threshold_Value_name"));
        triggerLabel.setLabelFor(triggerSlider);
        triggerLabel.setText(res.getString("Trigger_level"));
        // These starting values (field "10", slider 20) don't match; refresh overwrites the field
        // once a source node is set, and the field listener then moves the slider.
        triggerField.setText("10");
        triggerField.setColumns(3);
        triggerField.getDocument().addDocumentListener(new ThresholdTriggerAdapter(this));
        triggerSlider.setValue(20);
        triggerSlider.setMajorTickSpacing(10);
        triggerSlider.setPaintTicks(true);
        triggerSlider.setMinorTickSpacing(2);
        triggerSlider.setPaintLabels(true);
        triggerSlider.addChangeListener(new ThresholdValueEditDialog_thresholdTriggerValue_changeAdapter(this));
        rulePanel.setBorder(BorderFactory.createLoweredBevelBorder());
        // mainPanel holds all the editors and takes all extra space; the button row below it has
        // no vertical weight and keeps its size.
        panel1.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(nameLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(nameField, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(triggerLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(triggerField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 34, 0));
        mainPanel.add(triggerSlider, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The rule panel is the only editor with vertical weight, so it alone grows when the
        // dialog is made taller.
        mainPanel.add(rulePanel, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel1.add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
        jPanel1.add(okButton, null);
        jPanel1.add(cancelButton, null);
        getContentPane().add(panel1);
    }

    /**
     * The saved value comes from the slider, not the text field, so text that never reached the
     * slider (for example "abc") leaves the last slider value in place. dispose is in finally, so
     * the dialog closes even when the cast or setAttribute throws.
     */
    void okButton_actionPerformed(ActionEvent e) {
        try {
            Element n = (Element)this.getSourceDOMRoot();
            n.setAttribute("text", nameField.getText());
            n.setAttribute("value", Integer.toString(triggerSlider.getValue()));
        }
        finally {
            dispose();
        }
    }

    void cancelButton_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Pushes the text field's number onto the slider. Both edit events call invokeLater rather
     * than execute directly.
     */
    class ThresholdTriggerAdapter extends Invokable implements DocumentListener {
        ThresholdValueEditDialog adaptee;

        ThresholdTriggerAdapter(ThresholdValueEditDialog adaptee) {
            this.adaptee = adaptee;
        }

        protected void execute() {
            synchronized (adaptee) {
                String text = adaptee.triggerField.getText();
                try {
                    // Text that isn't an integer, including the empty string that getAttribute
                    // gives for a missing attribute, throws NumberFormatException, which is
                    // ignored so the slider keeps its value.
                    int val = Integer.parseInt(text);
                    // Skipping the update when the slider already holds the value stops the loop:
                    // the slider writes the field, the field reparses the same number, and nothing
                    // changes.
                    if (adaptee.triggerSlider.getValue() != val) {
                        // Clamps to 1..100. For example, "250" becomes 100 and "-5" becomes 1. The
                        // maximum is raised only if the slider's current maximum is below the
                        // clamped value.
                        if (val > 100) val = 100;

                        if (val > adaptee.triggerSlider.getMaximum())
                            adaptee.triggerSlider.setMaximum(val);

                        if (val < 1)
                            val = 1;
                        adaptee.triggerSlider.setValue(val);
                    }
                }
                catch (NumberFormatException nfe) {
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        public void insertUpdate(DocumentEvent e) {
            invokeLater();
        }

        public void removeUpdate(DocumentEvent e) {
            invokeLater();
        }

        /**
         * A plain text field has no attribute changes to report, so only inserts and removals
         * trigger a sync.
         */
        public void changedUpdate(DocumentEvent e) {
        }
    }

    class ThresholdValueEditDialog_thresholdTriggerValue_changeAdapter extends Invokable
            implements ChangeListener {
        ThresholdValueEditDialog adaptee;

        ThresholdValueEditDialog_thresholdTriggerValue_changeAdapter(ThresholdValueEditDialog adaptee) {
            this.adaptee = adaptee;
        }

        /**
         * While the user is still dragging, the field is left alone; the value is written once the
         * drag ends and getValueIsAdjusting is false.
         */
        protected void execute() {
            synchronized (adaptee) {
                if (!adaptee.triggerSlider.getValueIsAdjusting())
                    adaptee.triggerField.setText(Integer.toString(adaptee.triggerSlider.getValue()));
            }
        }

        public void stateChanged(ChangeEvent e) {
            invokeLater();
        }

    }

    /**
     * Closing the window works like Cancel and writes nothing back to the element.
     */
    void this_windowClosing(WindowEvent e) {
        dispose();
    }

    /**
     * The order is: store the node, hand it to the rule panel, then refresh. refresh depends on
     * the stored node, so it has to come last.
     */
    public void setSourceDOMRoot(Node sourceDOMRoot) {
        this.sourceDOMRoot = sourceDOMRoot;
        rulePanel.setSourceDOMRoot(sourceDOMRoot);
        refresh();
    }

    public Node getSourceDOMRoot() {
        return sourceDOMRoot;
    }

    /**
     * Setting the field's text fires the document listener, which also moves the slider to the
     * element's value when that value parses.
     */
    public void refresh() {
        Element n = (Element)this.getSourceDOMRoot();
        nameField.setText(n.getAttribute("text"));
        triggerField.setText(n.getAttribute("value"));
    }
}
