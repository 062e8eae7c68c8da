package com.torvelia.eservices.example;

import com.torvelia.eservices.MapCheckPanel;
import com.torvelia.eservices.MapRadioPanel;
import com.torvelia.eservices.xml.NodeName;
import com.torvelia.eservices.xml.policyeditor.TabbedPolicyPanel;
import com.torvelia.eservices.xml.tree.ActionsLookup;
import com.torvelia.eservices.xml.tree.AppliesLookup;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Element;

/**
 * The library panels on the first Rule of a policy file: a TabbedPolicyPanel, a MapCheckPanel of
 * the applies keys and a MapRadioPanel of the actions. Closing the window prints the rule and the
 * two panels' selections, then ends the program.
 */
public class PolicyPanelExample extends WindowAdapter {
  // Created first: BannedWordsPanel's dialogs take the first frame as their owner
  JFrame frame = new JFrame("Policy panel example");
  TabbedPolicyPanel tabbedPanel = new TabbedPolicyPanel();
  MapCheckPanel appliesPanel = new MapCheckPanel();
  MapRadioPanel actionPanel = new MapRadioPanel();
  JPanel mapPanel = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  Element rule;

  public PolicyPanelExample(String fileName) throws Exception {
    DOMParser xmlParser = new DOMParser();
    xmlParser.parse("file:///" + new File(fileName).getAbsolutePath());
    rule = (Element) xmlParser.getDocument().getElementsByTagName(NodeName.RULE.getName()).item(0);
    jbInit();
  }

  private void jbInit() throws Exception {
    tabbedPanel.setSourceDOMRoot(rule);
    appliesPanel.setMap(AppliesLookup.getMap());
    actionPanel.setMap(ActionsLookup.getMap());
    mapPanel.setLayout(gridLayout1);
    mapPanel.add(appliesPanel, null);
    mapPanel.add(actionPanel, null);
    frame.getContentPane().add(tabbedPanel, BorderLayout.CENTER);
    frame.getContentPane().add(mapPanel, BorderLayout.SOUTH);
    frame.addWindowListener(this);
    frame.pack();
    frame.setVisible(true);
  }

  /** Prints the rule as PolicyPaneApplet.writeResult writes a document, then the selections. */
  public void windowClosing(WindowEvent e) {
    try {
      Writer out = new OutputStreamWriter(System.out);
      XMLSerializer xmlSerializer = new XMLSerializer();
      xmlSerializer.setOutputCharStream(out);
      xmlSerializer.setOutputFormat(new OutputFormat(rule.getOwnerDocument()));
      xmlSerializer.serialize(rule);
      out.flush();
      System.out.println();
      System.out.println("Applies: " + appliesPanel.getSelectedItems());
      System.out.println("Action: " + actionPanel.getSelectedItems());
    } catch (Exception x) {
      x.printStackTrace();
    }
    System.exit(0);
  }

  public static void main(String[] args) throws Exception {
    new PolicyPanelExample(args.length > 0 ? args[0] : "policies.xml");
  }
}
