package MDS.GUI;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.type;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;

import MDS.GUI.Nodes.NodeTable;
import MDS.GUI.Nodes.NodeTableModel;
import MDS.GUI.Utilities.TableSorter;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NetworkManager;
import MDS.testutil.TestNetwork;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Filtering the global network display shows a sub-table holding only the matching rows; a
 * table sorted by a header acts on the rows as shown.
 */
public class FilterTest {

	@Test(timeout = 120000)
	public void filterAndSortedTableKeepTheRowsShown() throws Exception {
		Properties p = TestNetwork.prepareFiles();
		new NetworkManager(p);
		answer("Login", "Login");
		final GUIManager manager = new GUIManager(p);
		TestNetwork.addNode("127.0.0.1", new HardwarePropertiesV1(), false, false);
		TestNetwork.addNode("127.0.0.2", new HardwarePropertiesV1(), false, false);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				manager.showNetworkDisplay();
			}
		});
		Window display = window("Global Network Display");
		press(display, "Filter");
		final Window filter = window("Filter");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// first filter row: column, then "contains" (the default option), then the text
				find(filter, JComboBox.class, null).setSelectedItem("Address");
			}
		});
		type(filter, JTextComponent.class, null, "0.2");
		press(filter, "OK");

		final Window sub = window("Filtered Network Table");
		final Object[] shown = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				NodeTable t = find(sub, NodeTable.class, null);
				shown[0] = t.getRowCount();
				shown[1] = t.getValueAt(0, 0);
			}
		});
		assertEquals(1, shown[0]);
		assertEquals("127.0.0.2", shown[1]);

		// the whole table, sorted by its Address header, then polling set for the first row shown
		final NodeTable t = find(display, NodeTable.class, null);
		final NodeTableModel model = (NodeTableModel) ((TableSorter) t.getModel()).getTableModel();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// two clicks on the Address header: descending, so 127.0.0.2 is the first row
				Rectangle r = t.getTableHeader().getHeaderRect(t.convertColumnIndexToView(model.getAddressColumnPosition()));
				for (int i = 0; i < 2; i++)
					t.getTableHeader().dispatchEvent(new MouseEvent(t.getTableHeader(), MouseEvent.MOUSE_CLICKED,
							0, 0, r.x + 2, r.y + 2, 1, false));
				t.setRowSelectionInterval(0, 0);
			}
		});
		press(display, "Edit Polling Properties of Selection");
		Window dialog = window("Set Polling Parameters");
		press(dialog, "Set");
		press(dialog, "Close");

		for (int row = 0; row < model.getRowCount(); row++)
			assertEquals(model.getValueAt(row, model.getAddressColumnPosition()).equals("127.0.0.2"),
					model.getValueAt(row, model.getConnPollPosition()));
	}
}
