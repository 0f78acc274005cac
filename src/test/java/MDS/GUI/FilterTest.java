package MDS.GUI;

import static org.junit.Assert.assertEquals;

import MDS.GUI.Nodes.NodeTable;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NetworkManager;
import MDS.testutil.TestNetwork;

import java.awt.Window;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Filtering the global network display shows a sub-table holding only the matching rows.
 */
public class FilterTest {

	@Test(timeout = 120000)
	public void filterKeepsOnlyMatchingRows() throws Exception {
		Properties p = TestNetwork.prepareFiles();
		new NetworkManager(p);
		Thread start = GuiSupport.start(p);
		GuiSupport.login("admin", "admin");
		start.join();
		TestNetwork.addNode("127.0.0.1", new HardwarePropertiesV1(), false, false);
		TestNetwork.addNode("127.0.0.2", new HardwarePropertiesV1(), false, false);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				GuiSupport.manager.showNetworkDisplay();
			}
		});
		Window display = GuiSupport.waitWindow("Global Network Display");
		GuiSupport.press(display, "Filter");
		final Window filter = GuiSupport.waitWindow("Filter");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// first filter row: column, then "contains" (the default option), then the text
				GuiSupport.find(filter, JComboBox.class, null).setSelectedItem("Address");
			}
		});
		GuiSupport.type(filter, null, "0.2");
		GuiSupport.press(filter, "OK");

		final Window sub = GuiSupport.waitWindow("Filtered Network Table");
		final Object[] shown = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				NodeTable t = GuiSupport.find(sub, NodeTable.class, null);
				shown[0] = t.getRowCount();
				shown[1] = t.getValueAt(0, 0);
			}
		});
		assertEquals(1, shown[0]);
		assertEquals("127.0.0.2", shown[1]);
	}
}
