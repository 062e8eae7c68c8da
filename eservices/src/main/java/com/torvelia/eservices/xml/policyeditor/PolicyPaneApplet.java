/*
 * Shows a policy editor panel inside an applet or, through main, inside a frame. On start the user
 * picks an XML file, which Xerces parses into a DOM document held in a field, and one element of
 * it is handed to the panel, which edits that shared document in place. Pressing the exit button
 * serializes the same document to a file the user chooses and ends the program once the write
 * succeeds. The nested filter limits the open dialog to files by extension.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PolicyPaneApplet extends JApplet implements WindowListener, ActionListener {
  /**
   * Supplies every user-visible text here, looked up by the keys Exit, Applet_Information1,
   * XML_file1, Error and Applet_Frame1.
   */
  static ResourceBundle res = ResourceBundle.getBundle("com.torvelia.eservices.xml.policyeditor.Res");
  protected static String BASEFILE = "./policies.xml";
  /**
   * Set only by main, before init and start run; it decides where getParameter reads values from.
   */
  boolean isStandalone = false;
  MultiRulePolicyPanel jPanel1 = new MultiRulePolicyPanel();
  JButton exitButton = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  
  public String getParameter(String key, String def) {
	// As a standalone program values come from system properties, and inside a browser from the
	// applet parameters, with def used whenever the key is absent.
	return isStandalone ? System.getProperty(key, def) :
	  (getParameter(key) != null ? getParameter(key) : def);
  }
  org.w3c.dom.Document document;
  DOMParser xmlParser = new DOMParser();
  static {
	try {
	  // Runs once when the class loads, before any component is built, so all widgets share the
	  // cross-platform look; a failure leaves the default look in place.
	  UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	} catch (Exception e) { }
  }

  //Construct the applet
  public PolicyPaneApplet() {
	try {
	  init();
	}
	catch(Exception e) {
	  System.out.println(e);
	  e.printStackTrace();
	}
  }
  //Initialize the applet
  public void init() {
	try {
	  jbInit();
	}
	catch(Exception e) {
	  e.printStackTrace();
	}
  }
  //Component initialization
  private void jbInit() throws Exception {
	this.setBackground(java.awt.SystemColor.desktop);
	this.setEnabled(true);
	this.setSize( new Dimension(510, 332) );
	this.getContentPane().setLayout(gridBagLayout1);
	exitButton.setText(res.getString("Exit"));
	jPanel1.setOpaque(true);
	jPanel1.setMinimumSize(new Dimension(300, 150));
	jPanel1.setPreferredSize(new Dimension(400, 180));
	// The panel in column 0 and the button in column 1 split spare width 0.8 to 0.2, so of 100
	// extra pixels the panel gains 80 and the button 20; only the panel stretches, since the
	// button uses NONE.
	this.getContentPane().add(exitButton, new GridBagConstraints(1, 0, 1, 1, 0.2, 0.2,
														   GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
	this.getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 0.8, 0.8,
														   GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 5, 5));
	exitButton.addActionListener(this);
  }
  
  //Start the applet
  public void start() {
	try {
	  // Shows the open dialog before parsing, so starting blocks until the user chooses a file;
	  // any failure here leaves document unset and is only printed.
	  xmlParser.parse(getFileName());
	  document = xmlParser.getDocument();
	  // The policy element sits behind the whitespace text nodes of the document layout
	  Element contentNode = (Element) document.getFirstChild().getNextSibling().getFirstChild().getNextSibling();
	  // The panel receives a node of the parsed document itself, so its edits change what
	  // writeResult later serializes.
	  jPanel1.setPolicyNode(contentNode);
	} catch (Exception e) {
	  e.printStackTrace();
	}
  }
  //Stop the applet
  public void stop() {
  }
  //Destroy the applet
  public void destroy() {
  }
  //Get Applet information
  public String getAppletInfo() {
	return res.getString("Applet_Information1");
  }
  //Get parameter info
  public String[][] getParameterInfo() {
	return null;
  }
  
  /**
   * Accepts files whose name ends in one of the registered extensions, and shows directories only
   * when the constructor flag allows; each extension maps to the Boolean given when it was added.
   */
  public static class ExtensionFileFilter extends FileFilter {
	protected String desc;
	protected boolean allowDirs;
	protected Hashtable extensions;
	protected boolean allowAll;
	
	public ExtensionFileFilter(boolean allowAllDirs) {
	  extensions = new Hashtable();
	  allowDirs = allowAllDirs;
	}
	
	public void addExtension(String ext, boolean case_sensitive) {
	  if(case_sensitive)
		ext = ext.toLowerCase();
	  
	  if(!extensions.containsKey(ext)) {
		extensions.put(ext, new Boolean(case_sensitive));
		// Either wildcard makes accept pass every file that is not a directory.
		if (ext.equals("*") || ext.equals("*.*")) {
		  allowAll = true;
		}
	  }
	}
	
	public boolean accept(File f) {
	  if (f.isDirectory())
		return allowDirs;
	  if (allowAll)
		return true;
	  String name = f.getName();
	  
	  // Only the text after the last dot counts: for "rules.policy.xml" the extension is "xml",
	  // while a name with no dot is refused.
	  int i = name.lastIndexOf('.');
	  if(i == -1)
		return false;
	  
	  String extension = name.substring(i+1);
	  // An exact, case-sensitive match wins first; otherwise entries stored with FALSE are
	  // compared ignoring case, and a ".*" entry stored with FALSE accepts any dotted name.
	  if (extensions.containsKey(extension))
		return true;
	  for (Enumeration keys = extensions.keys(); keys.hasMoreElements(); ) {
		String key = (String) keys.nextElement();
		if (((Boolean)extensions.get(key)).equals(Boolean.FALSE)) {
		  if (key.equals(".*")) {
			return true;
		  } else if (key.equalsIgnoreCase(extension)) {
			return true;
		  }
		}
	  }
	  return false;
	}
	
	public void setDescription(String _desc) {
	  desc = _desc;
	}
	
	public String getDescription() {
	  return desc;
	}
  }
  
  public String getFileName() {
	String filename = null;
	JFileChooser fileDialog = new JFileChooser(BASEFILE);
	ExtensionFileFilter filter = new ExtensionFileFilter(false);
	filter.addExtension("xml", true);
	filter.setDescription(res.getString("XML_file1"));
	fileDialog.setFileFilter(filter);
	if (fileDialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
	  // The absolute path becomes a file URI for the parser; when the dialog is cancelled null is
	  // returned.
	  filename = "file:///" + fileDialog.getSelectedFile().getAbsolutePath();
	}
	return filename;
  }
  
  /**
   * False when the write failed, after telling the user; cancelling writes nothing and gives true.
   */
  public boolean writeResult(Document data) {
	JFileChooser fileDialog = new JFileChooser(BASEFILE);
	try {
	  if (fileDialog.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
        String filename = fileDialog.getSelectedFile().getAbsolutePath();
        FileWriter file = new FileWriter(filename);
        XMLSerializer xmlSerializer = new XMLSerializer();
        xmlSerializer.setOutputCharStream(file);
        OutputFormat format = new OutputFormat(data);
        xmlSerializer.setOutputFormat(format);
        // Writes the whole document, including the edits the panel made since start.
        xmlSerializer.serialize(data);
        file.close();
      }
	} catch (Exception e) {
	  e.printStackTrace();
	  JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
	  return false;
	}
	return true;
  }
  
  //Main method
  public static void main(String[] args) {
	PolicyPaneApplet applet = new PolicyPaneApplet();
	applet.isStandalone = true;
	javax.swing.JFrame frame = new javax.swing.JFrame();
	frame.setTitle(res.getString("Applet_Frame1"));
	frame.getContentPane().add(applet, BorderLayout.CENTER);
	frame.addWindowListener(applet);
	applet.init();
	applet.start();
	frame.setSize(400,250);
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	// Centres the frame: on a 1280 by 1024 screen the 400 by 250 frame lands at (440, 387).
	frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
	frame.setVisible(true);
  }
  public void windowOpened(WindowEvent e) {
  }
  public void windowClosing(WindowEvent e) {
	// Closing the frame ends the program at once, without the save dialog the exit button shows.
	System.exit(0);
  }
  public void windowClosed(WindowEvent e) {
  }
  public void windowIconified(WindowEvent e) {
  }
  public void windowDeiconified(WindowEvent e) {
  }
  public void windowActivated(WindowEvent e) {
  }
  public void windowDeactivated(WindowEvent e) {
  }
  public void actionPerformed(ActionEvent e) {
	// The save dialog comes first; the program exits unless the write fails, so the edits can be
	// saved again.
	if (e.getSource() == exitButton) {  // the exit button was selected
	  if (writeResult(document))
		System.exit(0);
	}
  }
}
