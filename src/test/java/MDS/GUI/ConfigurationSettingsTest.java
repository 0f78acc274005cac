/*
 * Changes the link-down ping count in the configuration settings window and checks that Apply both
 * updates the threshold the nodes use and writes the value into the settings file.
 */
package MDS.GUI;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;

import MDS.FileManager.FileManagerIO;
import MDS.Nodes.NetworkManager;
import MDS.Nodes.Types.Node;
import MDS.testutil.TestNetwork;

import java.awt.Window;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A setting changed in the configuration settings window is written to settings.nvf and reaches
 * the network manager.
 */
public class ConfigurationSettingsTest {

	@Test(timeout = 120000)
	public void appliedSettingIsSavedAndReachesNetworkManager() throws Exception {
		Properties p = TestNetwork.prepareFiles();
		new NetworkManager(p);
		// This is the threshold from the default settings, so a later 5 can only come from the
		// change.
		assertEquals(2, Node.linkDownThreshold);
		answer("Login", "Login");
		final GUIManager manager = new GUIManager(p);

		// The window is opened on the event thread, and window() then waits until a window with
		// that title appears.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				manager.showSettings();
			}
		});
		Window view = window("Configuration Settings");
		press(view, "System Settings");
		final JComboBox pings = find(view, JComboBox.class, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pings.setSelectedItem("5");
			}
		});
		press(view, "Apply");

		// Apply reaches the network manager asynchronously, so the threshold is polled for up to
		// 10 s.
		for (int i = 0; i < 100 && Node.linkDownThreshold != 5; i++)
			Thread.sleep(100);
		assertEquals(5, Node.linkDownThreshold);
		Properties saved = (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
		assertEquals("5", saved.getProperty(FileManagerIO.pollSetting));
	}
}
