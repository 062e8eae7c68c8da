/*
 * Forwards the All button's action events to MapCheckPanel, which then selects every item through
 * setAll(true).
 */
package com.torvelia.eservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapCheckPanel_allButton_actionAdapter implements ActionListener {
  MapCheckPanel adaptee;
  MapCheckPanel_allButton_actionAdapter(MapCheckPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.allButton_actionPerformed(e);
  }
}
