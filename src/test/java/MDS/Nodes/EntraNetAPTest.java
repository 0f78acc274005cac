package MDS.Nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Traps.MDSTrapInfo;
import MDS.testutil.Recorder;
import MDS.testutil.SnmpSetRecorder;
import MDS.testutil.TestNetwork;
import MDS.testutil.TestRadios;

import org.junit.Test;
import org.snmp4j.smi.Integer32;

/**
 * EntraNet AP remote tracking, with the APs played on loopback: the remotes an AP's remote table
 * lists are added behind it and follow the AP whose table lists them.
 */
public class EntraNetAPTest {
	@Test
	public void remoteListedByAnAPIsAddedAndFollowsTheAPThatListsIt() throws Exception {
		Recorder recorder = new Recorder(MapNodeModelProperties.class, MDSTrapInfo.class, ConnectionMessage.class);
		TestNetwork.start(TestRadios.prepareFiles());
		ap("127.0.0.5", true);
		SnmpSetRecorder ap2 = ap("127.0.0.6", false);

		// an AP polls its table as it is added; unit 20 is not a node yet
		TestRadios.addAP(EntraNetAPNode.getType(), "127_0_0_5", "127.0.0.5");
		assertNotNull(recorder.await(MapNodeModelProperties.class, o -> isRemoteBehind(o, "127_0_0_5"), 5000));

		// the remote moves to a second AP; that AP's next poll of its table (every minute) takes it over
		TestRadios.addAP(EntraNetAPNode.getType(), "127_0_0_6", "127.0.0.6");
		listRemote20(ap2);
		EntraNetAPNode second = (EntraNetAPNode) NodeMediator.getNodeBySerial("127_0_0_6");
		second.setRemoteList(second.getConnectedRemoteList());
		assertNotNull(recorder.await(MapNodeModelProperties.class, o -> isRemoteBehind(o, "127_0_0_6"), 5000));

		// no AP gives the remote's output power, so it stops answering: PollSetting (2) failed pings
		// send one linkDown trap, delivered once
		for (int i = 0; i < 2; i++)
			MDSMediator.sendAndReceive(new NodeCommand("e_20", "GUI", "ping", null));
		MDSTrapInfo down = recorder.await(MDSTrapInfo.class, o -> "e_20".equals(o.deviceSerialNumber), 5000);
		assertEquals("linkDown", down.sTrapName);
		int[] delivered = { 0 };
		assertNull(recorder.await(MDSTrapInfo.class, o -> "e_20".equals(o.deviceSerialNumber) && ++delivered[0] == 2, 1000));
		// a ping tells nothing of the association, so the display keeps the one it knows
		assertNull(recorder.await(ConnectionMessage.class, o -> "e_20".equals(o.serial), 1000).associatedSerial);
	}

	/** An EntraNet AP that takes every SET and holds a remote table, listing unit 20 or empty. */
	private static SnmpSetRecorder ap(String address, boolean listing) throws Exception {
		SnmpSetRecorder ap = new SnmpSetRecorder(address + "/161", "public");
		// the remote to manage follows the table, so a walk of the table ends there
		ap.put(TestRadios.MDS + ".9.0", new Integer32(0));
		if (listing)
			listRemote20(ap);
		return ap;
	}

	/** One row of the seven-column remote table; column 2 holds the unit. */
	private static void listRemote20(SnmpSetRecorder ap) {
		for (int column = 1; column <= 7; column++)
			ap.put(TestRadios.MDS + ".8.1." + column + ".1", new Integer32(column == 2 ? 20 : 1));
	}

	private static boolean isRemoteBehind(MapNodeModelProperties o, String ap) {
		return "e_20".equals(o.serialNumber) && ap.equals(o.sAccessPoint);
	}
}
