package MDS.GUI.Nodes;

import static MDS.testutil.GuiDriver.find;
import static org.junit.Assert.assertEquals;

import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;
import MDS.TFTP.TFTPCommand;
import MDS.TFTP.TFTPManager;
import MDS.TFTP.TFTPMessage;
import MDS.testutil.Recorder;
import MDS.testutil.SnmpSetRecorder;
import MDS.testutil.TestNetwork;
import MDS.testutil.TestRadios;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JTextArea;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;
import org.junit.Test;

/**
 * View a device's event log: the radio is told by SNMP where to send its log, sends it to the
 * TFTP server, and the log opens in the event log window.
 */
public class EventLogTest {

	@Test(timeout = 60000)
	public void radioSendsItsEventLogWhichOpensInTheViewer() throws Exception {
		SnmpSetRecorder radio = new SnmpSetRecorder("127.0.0.1/161", "public");
		Properties p = TestRadios.prepareFiles();
		TestNetwork.start(p);
		new TFTPManager(p);
		Recorder gui = new Recorder(TFTPCommand.class);
		TestRadios.addINetAP("1234", "127.0.0.1");

		// what GUIManager.displayEventLog sends
		assertEquals(1, MDSMediator.sendAndReceive(new NodeCommand("1234", "", "UpEventLog", "ev_1234.log")));
		MDSMediator.send(new TFTPMessage(0));
		String m = TestRadios.MDS;
		assertEquals(Arrays.asList(m + ".1.0 = " + InetAddress.getLocalHost().getHostAddress(),
				m + ".2.0 = ev_7f000001.log", m + ".3.0 = 1"), radio.getSets(m));

		// the radio sends the file it was told to (to this host, on loopback), over an older, longer log
		Files.write(Paths.get("tftp/ev_7f000001.log"), new byte[2000]);
		TFTPClient client = new TFTPClient();
		client.open();
		client.sendFile("ev_7f000001.log", TFTP.ASCII_MODE,
				new ByteArrayInputStream("12:00 power up\n12:01 link up\n".getBytes()), "127.0.0.1",
				TFTPManager.TFTP_PORT);
		client.close();
		TFTPCommand t = gui.await(TFTPCommand.class, null, 10000);

		// what GUIManager.showEvent opens for a finished transfer of a log
		EventLogWindow window = new EventLogWindow(t.getFilename(), t.getAddr());
		assertEquals("12:00 power up\n12:01 link up\n", find(window, JTextArea.class, null).getText());
		window.dispose();
		radio.close();
	}
}
