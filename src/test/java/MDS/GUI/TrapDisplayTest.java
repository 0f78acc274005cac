package MDS.GUI;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.onEdt;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import MDS.GUI.Nodes.NodeTable;
import MDS.GUI.TrapDisplay.TrapDisplay;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.testutil.TestNetwork;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The live trap display (Trap Manager): a trap shows and colours its node's row in the global
 * network display; a filtered window shows only the matching traps; acknowledging removes traps.
 * Each test uses its own nodes, 127.0.0.1 to 127.0.0.8.
 */
public class TrapDisplayTest {
	private static TrapDisplay traps;
	private static NodeTable nodes;

	@BeforeClass
	public static void startProgram() throws Exception {
		Properties p = TestNetwork.prepareFiles();
		TestNetwork.start(p);
		new File("TrapDisplay.nvf").delete(); // the default colours
		for (int i = 1; i <= 8; i++)
			TestNetwork.addNode("127.0.0." + i, new HardwarePropertiesV1(), false, false);
		answer("Login", "Login");
		final GUIManager manager = new GUIManager(p);
		while (GUIManager.getMapNodeModel("127_0_0_8") == null)
			Thread.sleep(100);
		traps = GUIManager.getTrapDisplay();
		onEdt(() -> {
			manager.showNetworkDisplay();
			manager.showTrapDisplay();
			return null;
		});
		nodes = find(window("Global Network Display"), NodeTable.class, null);
	}

	@Test(timeout = 60000)
	public void trapShowsAndHighlightsItsNode() throws Exception {
		trap("127.0.0.1");
		JTable t = traps.getTable();
		assertEquals("MAJOR", ((JLabel) t.getValueAt(row(t, "127.0.0.1"), 2)).getText()); // Severity
		assertEquals(Color.orange, colour("127.0.0.1"));
	}

	@Test(timeout = 60000)
	public void filteredWindowShowsOnlyTheMatchingTraps() throws Exception {
		trap("127.0.0.2");
		// Filter > New Filter: Source IP 127.0.0.3, New Window
		SwingUtilities.invokeLater(() -> traps.getFilterListener().actionPerformed(
				new ActionEvent(traps, ActionEvent.ACTION_PERFORMED, "New Filter")));
		Window dialog = window("Create New Filter");
		JComboBox byIP = find(dialog, JComboBox.class, "Source IPs");
		onEdt(() -> {
			byIP.setSelectedItem("127.0.0.3");
			return null;
		});
		press(dialog, "New Window");
		JTable filtered = ((TrapDisplay) window("Trap Manager - Displaying Filtered Trap View")).getTable();
		trap("127.0.0.3");
		assertEquals(1, filtered.getRowCount());
		assertEquals(0, row(filtered, "127.0.0.3"));
	}

	@Test(timeout = 60000)
	public void acknowledgingRemovesTheTraps() throws Exception {
		trap("127.0.0.4");
		trap("127.0.0.5");
		final JTable t = traps.getTable();
		// the row's right-click menu, "Acknowledge this trap": also clears the node's highlight
		onEdt(() -> {
			int r = row(t, "127.0.0.4");
			t.setRowSelectionInterval(r, r);
			traps.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
			return null;
		});
		press(null, "Acknowledge this trap");
		assertEquals(-1, row(t, "127.0.0.4"));
		assertNotEquals(Color.orange, colour("127.0.0.4"));

		// the toolbar's Acknowledge Trap(s) window: every trap of the checked source, and its node's highlight
		press(traps, "Acknowledge Traps");
		Window ack = window("Acknowledge Trap(s)");
		press(ack, "127.0.0.5");
		press(ack, "Acknowledge Traps");
		assertEquals(-1, row(t, "127.0.0.5"));
		assertNotEquals(Color.orange, colour("127.0.0.5"));
	}

	@Test(timeout = 60000)
	public void acknowledgingInAFilterWindowRemovesThatTrapFromTheSortedDisplay() throws Exception {
		trap("127.0.0.6");
		trap("127.0.0.7");
		trap("127.0.0.8");
		final JTable t = traps.getTable();
		// two clicks on the Source IP header: sorted by source, descending
		for (int i = 0; i < 2; i++)
			onEdt(() -> {
				JTableHeader h = t.getTableHeader();
				Rectangle r = h.getHeaderRect(3);
				h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + r.width / 2, r.y + r.height / 2, 1, false));
				return null;
			});
		assertEquals("127.0.0.8", t.getValueAt(0, 3));
		int shown = t.getRowCount();
		// row 0's right-click menu, "Display This Node in New Window"; there, "Acknowledge this trap"
		rowMenu(traps, 0);
		press(null, "Display This Node in New Window");
		TrapDisplay filtered = null;
		while (filtered == null) {
			for (Window w : Window.getWindows())
				if (w instanceof TrapDisplay && w != traps && w.isShowing() && row(((TrapDisplay) w).getTable(), "127.0.0.8") >= 0)
					filtered = (TrapDisplay) w;
			Thread.sleep(100);
		}
		rowMenu(filtered, 0);
		press(null, "Acknowledge this trap");
		assertEquals(0, filtered.getTable().getRowCount());
		// the main display loses that trap and only that one
		assertEquals(-1, row(t, "127.0.0.8"));
		assertEquals(shown - 1, t.getRowCount());
		assertNotEquals(-1, row(t, "127.0.0.7"));
		assertNotEquals(-1, row(t, "127.0.0.6"));
		final TrapDisplay done = filtered;
		onEdt(() -> {
			done.dispose();
			return null;
		});
	}

	/** Selects the row of the display's table and opens its right-click menu. */
	private static void rowMenu(final TrapDisplay d, final int r) throws Exception {
		onEdt(() -> {
			d.getTable().setRowSelectionInterval(r, r);
			d.mouseClicked(new MouseEvent(d.getTable(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
			return null;
		});
	}

	/** Sends a trap from the address and waits until the program has taken it in. */
	private static void trap(String address) throws Exception {
		TestNetwork.sendTrap(address);
		while (!GUIManager.getMapNodeModel(address.replace('.', '_')).getMostRecentTrapName().equals("testMajorAlarm"))
			Thread.sleep(100);
	}

	/** The row of a trap table holding a trap from the address (the Source IP column), or -1. */
	private static int row(JTable t, String address) {
		for (int r = 0; r < t.getRowCount(); r++)
			if (address.equals(t.getValueAt(r, 3)))
				return r;
		return -1;
	}

	/** The text colour of the node's row (Address column first) in the global network display. */
	private static Color colour(String address) throws Exception {
		return onEdt(() -> {
			for (int r = 0; r < nodes.getRowCount(); r++)
				if (address.equals(nodes.getValueAt(r, 0)))
					return nodes.prepareRenderer(nodes.getCellRenderer(r, 0), r, 0).getForeground();
			return null;
		});
	}
}
