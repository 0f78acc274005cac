package MDS.GUI;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;

import MDS.GUI.Nodes.NodeTable;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.testutil.TestNetwork;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A trap sent to the trap port shows in the live trap display and colours its node's row in the
 * global network display with the severity's colour.
 */
public class TrapDisplayTest {

	@Test(timeout = 120000)
	public void trapShowsAndHighlightsItsNode() throws Exception {
		Properties p = TestNetwork.prepareFiles();
		TestNetwork.start(p);
		new File("TrapDisplay.nvf").delete(); // the default colours
		answer("Login", "Login");
		final GUIManager manager = new GUIManager(p);
		TestNetwork.addNode("127.0.0.1", new HardwarePropertiesV1(), false, false);

		TestNetwork.sendTrap("127.0.0.1");

		JTable traps = GUIManager.getTrapDisplay().getTable();
		for (int i = 0; i < 100 && traps.getRowCount() == 0; i++)
			Thread.sleep(100);
		assertEquals(1, traps.getRowCount());
		assertEquals("MAJOR", ((JLabel) traps.getValueAt(0, traps.getColumnModel().getColumnIndex("Severity"))).getText());
		assertEquals("127.0.0.1", traps.getValueAt(0, traps.getColumnModel().getColumnIndex("Source IP")));

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				manager.showNetworkDisplay();
			}
		});
		final Window display = window("Global Network Display");
		final Color[] foreground = new Color[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				NodeTable t = find(display, NodeTable.class, null);
				foreground[0] = t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0).getForeground();
			}
		});
		assertEquals(Color.orange, foreground[0]);
	}
}
