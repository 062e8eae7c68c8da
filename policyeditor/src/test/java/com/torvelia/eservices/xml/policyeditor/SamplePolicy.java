package com.torvelia.eservices.xml.policyeditor;

import java.io.File;
import java.io.StringReader;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The sample policy file at the repository root, parsed as the program parses it.
 */
public class SamplePolicy {
  public static final File FILE = new File("../policies.xml");

  public static Document parse(File file) throws Exception {
    DOMParser parser = new DOMParser();
    parser.parse(file.toURI().toString());
    return parser.getDocument();
  }

  public static Document load() throws Exception {
    return parse(FILE);
  }

  /** The root element of a small XML text, e.g. "<AndRule><Match text='a'/></AndRule>". */
  public static Element element(String xml) throws Exception {
    DOMParser parser = new DOMParser();
    parser.parse(new InputSource(new StringReader(xml)));
    return parser.getDocument().getDocumentElement();
  }

  /** The rule element with this name attribute. */
  public static Element rule(Document doc, String name) {
    NodeList rules = doc.getElementsByTagName("Rule");
    for (int i = 0; i < rules.getLength(); i++) {
      Element rule = (Element) rules.item(i);
      if (rule.getAttribute("name").equals(name)) {
        return rule;
      }
    }
    return null;
  }

  /** The first child element of parent with this node name and, when given, this name attribute. */
  public static Element child(Element parent, String nodeName, String name) {
    NodeList kids = parent.getChildNodes();
    for (int i = 0; i < kids.getLength(); i++) {
      if (kids.item(i).getNodeName().equals(nodeName)
          && (name == null || ((Element) kids.item(i)).getAttribute("name").equals(name))) {
        return (Element) kids.item(i);
      }
    }
    return null;
  }
}
