package MDS.GUI.FirmwareConfigUpgrades;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.onEdt;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.selectTab;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;

import MDS.GUI.GUIManager;
import MDS.Nodes.NodeCommand;
import MDS.testutil.Recorder;
import MDS.testutil.SnmpSetRecorder;
import MDS.testutil.TestNetwork;
import MDS.testutil.TestRadios;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * "Reboot inactive image" in the batch firmware dialog activates, on each selected radio, the
 * image that is not running; "Download to Units" in the batch configuration dialog saves the
 * configuration file for the TFTP server and tells the units to fetch it.
 */
public class BatchRebootTest {
	private static GUIManager gui;

	@BeforeClass
	public static void startProgram() throws Exception {
		Properties p = TestRadios.prepareFiles();
		TestNetwork.start(p);
		answer("Login", "Login");
		gui = new GUIManager(p);
	}

	@Test(timeout = 60000)
	public void eachSelectedRadioIsToldToActivateItsInactiveImage() throws Exception {
		String m = TestRadios.MDS;
		SnmpSetRecorder radio1 = new SnmpSetRecorder("127.0.0.1/161", "public");
		SnmpSetRecorder radio2 = new SnmpSetRecorder("127.0.0.2/161", "public");
		for (SnmpSetRecorder r : new SnmpSetRecorder[] { radio1, radio2 }) {
			r.put(m + ".5.0", new OctetString("4.1.2"));
			r.put(m + ".6.0", new OctetString("4.2.0"));
		}
		radio1.put(m + ".4.0", new Integer32(1));
		radio2.put(m + ".4.0", new Integer32(2));
		// as GUIManager hands each node's properties to the controller
		BatchOpsController controller = new BatchOpsController(null);
		controller.addNode(TestRadios.addINetAP("1111", "127.0.0.1"));
		controller.addNode(TestRadios.addINetAP("2222", "127.0.0.2"));

		List<Object> shown = answerDialogs();
		controller.reboot(controller.getINetList());

		assertEquals(Arrays.asList(m + ".7.0 = 2"), radio1.getSets(m + ".7"));
		assertEquals(Arrays.asList(m + ".7.0 = 1"), radio2.getSets(m + ".7"));
		assertEquals("NetView has successfully commanded 127.0.0.1 to reboot.\n"
				+ "NetView has successfully commanded 127.0.0.2 to reboot.\n", shown.get(shown.size() - 1));
		radio1.close();
		radio2.close();
	}

	@Test(timeout = 60000)
	public void configurationDownloadSavesTheTextAndTellsTheUnits() throws Exception {
		Recorder commands = new Recorder(NodeCommand.class);
		BatchOpsController controller = new BatchOpsController(gui);
		controller.addNode(TestRadios.addINetAP("3333", "127.0.0.3"));
		File saved = new File("tftp/iNetUserConfig.cfg");
		saved.getParentFile().mkdirs(); // the TFTP server's folder
		saved.delete();
		onEdt(() -> {
			controller.showBatchOps();
			return null;
		});
		// Configuration tab, iNet: Contact, Location and UnitName set, the unit checked
		BatchConfigDlg dlg = find(window("Batch Upgrades"), BatchConfigDlg.class, null);
		selectTab(dlg, "iNet");
		InetConfigPanel config = find(dlg, InetConfigPanel.class, null);
		onEdt(() -> {
			config.contact.setText("Ann Lee");
			config.location.setText("Hill 4");
			config.unitName.setText("North");
			return null;
		});
		press(dlg, "Check all boxes");
		answer("Proceed with download?", "Yes");
		press(dlg, "Download to Units");

		NodeCommand sent = commands.await(NodeCommand.class, c -> c.getCommand().equals("DownConfig"), 10000);
		assertEquals("3333", sent.getNodeAddress());
		assertEquals("iNetUserConfig.cfg", sent.getParameter());
		// the text alone (no serialization header), each line without its padding and comment
		String text = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
		assertEquals("iNetUserConfig.cfg\nUnit Name: North\nContact: Ann Lee\nLocation: Hill 4\n",
				text.replaceAll(" *;.*", "").replaceAll(" +", " "));
	}

	/** Answers Yes/OK to every option pane shown from now on; returns their messages. */
	private static List<Object> answerDialogs() {
		final List<Object> shown = new Vector<Object>();
		Thread t = new Thread() {
			public void run() {
				while (true) {
					for (Window w : Window.getWindows()) {
						final JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class, null) : null;
						if (pane != null && !shown.contains(pane.getMessage())) {
							shown.add(pane.getMessage());
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									pane.setValue(JOptionPane.YES_OPTION);
								}
							});
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return shown;
	}
}
