package com.torvelia.eservices;

import static org.junit.Assert.assertEquals;

import com.torvelia.eservices.xml.policyeditor.DialogAnswerer;
import com.torvelia.eservices.xml.policyeditor.OnEventThread;
import com.torvelia.eservices.xml.policyeditor.ExampleJobsTest;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import javax.swing.AbstractButton;
import javax.swing.JTable;

/**
 * MapCheckPanel on the applies keys and MapRadioPanel on the actions, as the example
 * shows them.
 */
public class MapPanelsTest {
  @Rule
  public OnEventThread onEventThread = new OnEventThread();

  Frame frame;

  @Before
  public void open() throws Exception {
    frame = ExampleJobsTest.openExample();
  }

  @After
  public void close() {
    frame.dispose();
  }

  /** All and None set every row; getSelectedItems gives the ticked keys. */
  @Test
  public void checkPanelAllNoneAndSelection() {
    MapCheckPanel applies = (MapCheckPanel) DialogAnswerer.find(frame, MapCheckPanel.class, null);
    assertEquals(8, applies.checkTable.getRowCount());
    applies.allButton.doClick();
    assertEquals(new HashSet(applies.getMap().keySet()), new HashSet(applies.getSelectedItems()));
    applies.noneButton.doClick();
    assertEquals(0, applies.getSelectedItems().size());
    applies.setItem("MAILMSG:SNDR", true);
    applies.setItem("MAILMSG:BODY", true);
    applies.setItem("MAILMSG:BODY", false);
    applies.setItem("MAILMSG:ATT", true);
    assertEquals(new HashSet(Arrays.asList(new String[] {"MAILMSG:SNDR", "MAILMSG:ATT"})),
        new HashSet(applies.getSelectedItems()));

    // a tick cancelled with Escape is not written back when another row is edited
    applies.noneButton.doClick();
    JTable table = applies.checkTable;
    table.editCellAt(2, 0);
    ((AbstractButton) table.getEditorComponent()).doClick();
    table.getActionMap().get("cancel").actionPerformed(new ActionEvent(table, 0, "cancel"));
    table.editCellAt(6, 0);
    assertEquals(0, applies.getSelectedItems().size());
  }

  /** One radio group; setItem selects one key and deselects the one before. */
  @Test
  public void radioPanelSelectsOne() {
    MapRadioPanel actions = (MapRadioPanel) DialogAnswerer.find(frame, MapRadioPanel.class, null);
    assertEquals(0, actions.getSelectedItems().size());
    actions.setItem("DELETE", true);
    assertEquals(Arrays.asList(new String[] {"DELETE"}), actions.getSelectedItems());
    actions.setItem("PASSMOD", true);
    assertEquals(Arrays.asList(new String[] {"PASSMOD"}), actions.getSelectedItems());
  }
}
