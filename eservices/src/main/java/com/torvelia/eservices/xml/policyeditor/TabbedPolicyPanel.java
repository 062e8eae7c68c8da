/*
 * Hosts three editor panels in tabs and hands all of them the same DOM root. setSourceDOMRoot
 * passes the node to each panel. Whenever the selected tab changes, stateChanged casts the newly
 * selected panel to IRefreshable and calls refresh, so that panel redraws from the shared DOM. The
 * tabs are built once by jbInit from the constructor.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.tree.AdvancedRulePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Node;

public class TabbedPolicyPanel extends JPanel implements ChangeListener {
   BorderLayout borderLayout1 = new BorderLayout();
   JTabbedPane tabbedPane = new JTabbedPane();
   BannedWordsPanel bannedWords = new BannedWordsPanel();
   ConditionalWordsPanel conditionallyBanned = new ConditionalWordsPanel();
   AdvancedRulePanel advanced = new AdvancedRulePanel();

   public TabbedPolicyPanel() {
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void stateChanged(ChangeEvent e) {
      // Any exception from the cast or from refresh is printed and swallowed, so a failing panel
      // does not block the tab switch.
      try {
         ((IRefreshable)tabbedPane.getSelectedComponent()).refresh();
      } catch (Exception x) {
         x.printStackTrace();
      }
   }

   private Node sourceDOMRoot;

   public void setSourceDOMRoot(Node node) {
      sourceDOMRoot = node;
      bannedWords.setSourceDOMRoot(sourceDOMRoot);
      conditionallyBanned.setSourceDOMRoot(sourceDOMRoot);
      advanced.setSourceDOMRoot(node);
   }

   public Node getSourceDOMRoot() {
      return sourceDOMRoot;
   }

   private void jbInit() throws Exception {
      this.setLayout(borderLayout1);
      this.setMinimumSize(new Dimension(400, 200));
      this.setPreferredSize(new Dimension(400, 200));
      this.add(tabbedPane, BorderLayout.CENTER);
      conditionallyBanned.setLocale2(getLocale());
      tabbedPane.add(bannedWords, "Banned Words");
      tabbedPane.add(conditionallyBanned, "Conditionally Banned");
      tabbedPane.add(advanced, "Advanced");
      // The first tab is selected before this panel is registered as the change listener, so the
      // initial selection does not trigger a refresh.
      tabbedPane.setSelectedIndex(0);
      tabbedPane.addChangeListener(this);
   }
}
