/*
 * Forwards the None button's action events to MapCheckPanel, which then clears every item through
 * setAll(false).
 */
package com.torvelia.eservices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapCheckPanel_noneButton_actionAdapter implements ActionListener {
  MapCheckPanel adaptee;
  MapCheckPanel_noneButton_actionAdapter(MapCheckPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.noneButton_actionPerformed(e);
  }
}
