package MDS.GUI.FirmwareConfigUpgrades;

import static MDS.testutil.GuiDriver.find;
import static org.junit.Assert.assertEquals;

import MDS.testutil.SnmpSetRecorder;
import MDS.testutil.TestNetwork;
import MDS.testutil.TestRadios;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * "Reboot inactive image" in the batch firmware dialog activates, on each selected radio, the
 * image that is not running.
 */
public class BatchRebootTest {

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
		TestNetwork.start(TestRadios.prepareFiles());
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
