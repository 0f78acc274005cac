/*
 * Drives one NetworkManager through MDSMediator NodeCommands, the way the GUI does, against
 * DLinkRadio instances that play radios over loopback TCP or, in one test, a pseudo-terminal pair.
 * A static Recorder collects PerfStats, traps, GUI messages, node property updates and connection
 * messages, and the tests wait on it for matching items. The usual order is: AddDCI, then read the
 * list back with listedDCI to get the interface as the manager holds it (including its dciIndex),
 * then add a node on it and poll. All tests share the manager and recorder, so each test uses its
 * own unit address and listening port to keep matches apart.
 */
package MDS.Nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.Types.X710Node;
import MDS.Traps.MDSTrapInfo;
import MDS.testutil.DLinkRadio;
import MDS.testutil.Recorder;
import MDS.testutil.TestNetwork;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DLink interfaces and the transparent radios behind them, driven through the NetworkManager as
 * the GUI drives it; each test has its own radio (unit address) and interface.
 */
public class NetworkManagerDLinkTest {
	private static Recorder recorder;

	@BeforeClass
	public static void startNetworkManager() throws Exception {
		Properties settings = TestNetwork.prepareFiles();
		// The recorder is built before the NetworkManager is constructed.
		recorder = new Recorder(PerfStats.class, MDSTrapInfo.class, GUIMessage.class,
				MapNodeModelProperties.class, ConnectionMessage.class);
		new NetworkManager(settings);
	}

	@Test
	public void dciAddedThroughNetworkManagerConnectsDiscoversAndPollsItsRadio() throws Exception {
		// Unit 5 answers RSSI register 100 with B5, the equipment-type text register 102 with
		// "9710A", and register 92 with a value.
		DLinkRadio radio = new DLinkRadio(5).set(100, "B5").setText(102, "9710A").set(92, "80000000");
		int port = radio.listen();

		assertEquals("Success", command("AddDCI", remote(port)));
		// The interface is re-read from GetDCIList because the manager fills in dciIndex, which
		// later commands use.
		HardwarePropertiesDLink dci = listedDCI("127.0.0.1", port);
		// Waits until the manager has opened exactly one connection to the radio before a node is
		// added on it.
		awaitConnections(radio, 1);

		addTransparentNode(5, dci);
		// The tests pair RSSI bytes with readings B5/-75, C4/-60 and B0/-80. Each pair is the hex
		// byte read as a signed octet: 0xB5 = 181, and 181 - 256 = -75.
		assertNotNull(pollUntil("t_5", PerfStats.class, stat("t_5", "RSSI measurement", "-75")));
		// the reply makes the plain Transparent node ask its equipment type: "9710A" is an x710
		assertNotNull(recorder.await(MapNodeModelProperties.class, typed("t_5", "x710"), 5000));
		// After the type change the node for address "5" is an X710Node.
		assertTrue(NodeMediator.getNodeByAddress("5") instanceof X710Node);

		// The alarm is matched by agent address "5", the unit address, rather than an IP address.
		MDSTrapInfo alarm = pollUntil("t_5", MDSTrapInfo.class, new Recorder.Match<MDSTrapInfo>() {
			public boolean matches(MDSTrapInfo o) {
				return "5".equals(o.sAgentAddress);
			}
		});
		assertNotNull(alarm);
		assertEquals("DLINK", alarm.sVersion);

		// The interface was also written to nodes.nvf.
		assertNotNull(savedDCI(port));
	}

	@Test
	public void selfDiscoveryThroughAnInterfaceAddsEachUnitThatAnswers() throws Exception {
		// unit 11 answers the probe of register 104 (0x68); no unit 10 answers
		DLinkRadio radio = new DLinkRadio(11).set(104, "000B").setText(102, "9710A");
		int port = radio.listen();
		assertEquals("Success", command("AddDCI", remote(port)));
		HardwarePropertiesDLink dci = listedDCI("127.0.0.1", port);

		// as Auto Discover's Transparent search sends it for units 10 to 11
		command("dci" + dci.dciIndex, "SelfDiscovery", new int[] { 10, 12 });
		// The range { 10, 12 } covers units 10 and 11 (per the comment above), so the upper bound
		// is exclusive. Only unit 11 answers, so only t_11 should appear.
		assertNotNull(recorder.await(MapNodeModelProperties.class, typed("t_11", "x710"), 20000));
		assertFalse(NodeMediator.containsAddress("10"));
	}

	@Test
	public void interfaceListRefusesDuplicatesAndIsEditedAndDeleted() throws Exception {
		int port = new DLinkRadio(3).listen();
		assertEquals("Success", command("AddDCI", remote(port)));
		// A second AddDCI with the same IP and port is refused with an error string instead of
		// "Success".
		assertTrue(((String) command("AddDCI", remote(port))).startsWith("ERROR: Interface already exists"));

		assertTrue(savedDCI(port).bEnable);

		HardwarePropertiesDLink dci = listedDCI("127.0.0.1", port);
		// The listed copy is changed and sent back whole through Edit_Dlink. Both the manager's
		// list and the saved file must then show the new value.
		dci.bEnable = false;
		assertEquals("Success", command("Edit_Dlink", dci));
		assertFalse(listedDCI("127.0.0.1", port).bEnable);
		assertFalse(savedDCI(port).bEnable);

		// Deletion is keyed by the string "dci" plus the index. Both lookups return null once the
		// interface is gone.
		command("Delete_Dlink", "dci" + dci.dciIndex);
		assertNull(listedDCI("127.0.0.1", port));
		assertNull(savedDCI(port));
	}

	@Test
	public void failureReplyAndDroppedConnectionTakeTheErrorAndReconnectPaths() throws Exception {
		// no RSSI (100) or alarm (92) register: those GETs are answered with a failure reply
		DLinkRadio radio = new DLinkRadio(7).setText(102, "9710A");
		int port = radio.listen();
		assertEquals("Success", command("AddDCI", remote(port)));
		addTransparentNode(7, listedDCI("127.0.0.1", port));

		command("t_7", "poll", null);
		// only the failure reply can have reached the node, which then asks its equipment type
		assertNotNull(recorder.await(MapNodeModelProperties.class, typed("t_7", "x710"), 8000));
		assertTrue(radio.requests.contains(100));
		// With timeout 0 this checks only what has already been recorded. The empty value matches
		// any RSSI text, so no RSSI stat of any value may exist for t_7.
		assertNull(recorder.await(PerfStats.class, stat("t_7", "RSSI measurement", ""), 0));

		// The radio gains the register, then drops the link. The second connection proves the
		// manager reconnected, and the next poll reads C4 as -60.
		radio.set(100, "C4");
		radio.drop();
		awaitConnections(radio, 2);
		assertNotNull(pollUntil("t_7", PerfStats.class, stat("t_7", "RSSI measurement", "-60")));

		// With the radio no longer listening, the drop cannot be repaired, and the manager reports
		// it as a GUI message naming the address and port.
		radio.stopListening();
		radio.drop();
		assertNotNull(recorder.await(GUIMessage.class, new Recorder.Match<GUIMessage>() {
			public boolean matches(GUIMessage o) {
				return ("Unable to connect to master radio at 127.0.0.1/" + port + ".").equals(o.message);
			}
		}, 5000));
	}

	@Test
	public void unitAnsweringAgainAfterMissedPollsSendsLinkUpTrap() throws Exception {
		DLinkRadio radio = new DLinkRadio(13).set(100, "B5").setText(102, "9710A");
		int port = radio.listen();
		assertEquals("Success", command("AddDCI", remote(port)));
		addTransparentNode(13, listedDCI("127.0.0.1", port));
		command("t_13", "poll", null);
		assertNotNull(recorder.await(MapNodeModelProperties.class, typed("t_13", "x710"), 8000));

		// with the interface disabled the polls go unanswered; the third miss passes the threshold of 2
		HardwarePropertiesDLink dci = listedDCI("127.0.0.1", port);
		dci.bEnable = false;
		assertEquals("Success", command("Edit_Dlink", dci));
		for (int i = 0; i < 3; i++)
			command("t_13", "poll", null);
		// Generic trap 2 is the standard SNMPv1 linkDown code; the trap carries "linkDown" in
		// sEnterpriseOid.
		MDSTrapInfo down = recorder.await(MDSTrapInfo.class, genericTrap("13", 2), 5000);
		assertNotNull(down);
		assertEquals("linkDown", down.sEnterpriseOid);

		dci.bEnable = true;
		assertEquals("Success", command("Edit_Dlink", dci));
		// Re-enabling the interface makes the manager connect again, so the radio counts a second
		// connection before polling resumes.
		awaitConnections(radio, 2);
		// Generic trap 3 is the standard SNMPv1 linkUp code.
		MDSTrapInfo up = pollUntil("t_13", MDSTrapInfo.class, genericTrap("13", 3));
		assertNotNull(up);
		assertEquals("linkUp", up.sEnterpriseOid);
		assertEquals("This transparent radio has been discovered to have regained connectivity.", up.sDescription);
	}

	@Test
	public void splitIntegerFieldWiderThanAnOctetIsReadUnsigned() throws Exception {
		// Synchronization Status (1270): XADDR 1, depth 2, UNIT address 40000 (0x9C40)
		DLinkRadio radio = new DLinkRadio(15).set(1270, "01029C40");
		int port = radio.listen();
		assertEquals("Success", command("AddDCI", remote(port)));
		// The node is added as "TransNet Remote" instead of the default "Transparent".
		addTransparentNode(15, listedDCI("127.0.0.1", port), "TransNet Remote");

		// as the device dashboard asks the radio itself
		command("t_15", "GetValueFromRadio", "Synchronization Status");
		// The empty value matches whatever the stat holds; the exact text is checked next.
		PerfStats stats = recorder.await(PerfStats.class, stat("t_15", "Synchronization Status", ""), 8000);
		assertNotNull(stats);
		// "01029C40" splits into 01, 02 and 9C40. Read as unsigned, 0x9C40 is 40000; read as a
		// signed 16-bit value it would be 40000 - 65536 = -25536.
		assertEquals("1,2,40000", stats.getStat("Synchronization Status"));
	}

	@Test
	public void localPortThroughJavaxCommOnPseudoTerminals() throws Exception {
		File dir = Files.createTempDirectory("dlink").toFile();
		final File netview = new File(dir, "netview"), line = new File(dir, "radio");
		Process socat;
		try {
			// socat links two raw pseudo terminals: one end for the manager, one for the simulated
			// radio. An IOException from start is taken to mean socat is absent.
			socat = new ProcessBuilder("socat", "pty,rawer,link=" + netview, "pty,rawer,link=" + line).start();
		} catch (java.io.IOException e) {
			socat = null;
		}
		// Assume aborts the test as skipped before the try, so the finally block never runs with
		// socat null.
		Assume.assumeTrue("socat is not installed", socat != null);
		try {
			// Waits up to 5 seconds for socat to create both links before they are used.
			for (int i = 0; i < 50 && !(netview.exists() && line.exists()); i++)
				Thread.sleep(100);
			// Get_Ports is then expected to list the manager's end.
			System.setProperty("javax.comm.ports", netview.getPath());
			assertTrue(Arrays.asList((String[]) command("Get_Ports", null)).contains(netview.getPath()));

			final DLinkRadio radio = new DLinkRadio(9).set(100, "B0").setText(102, "9710A");
			// The radio is served on the far end from this thread. An IOException there ends it
			// quietly once the line closes.
			Thread far = new Thread() {
				public void run() {
					try {
						radio.serve(new FileInputStream(line), new FileOutputStream(line));
					} catch (java.io.IOException e) {
						// line closed
					}
				}
			};
			// As a daemon, the thread cannot keep the JVM alive after the test.
			far.setDaemon(true);
			far.start();

			// A local serial interface at 19200 baud, 8 data bits, no parity, 1 stop bit, on the
			// manager's end of the pair.
			HardwarePropertiesDLink local = new HardwarePropertiesDLink();
			local.local = true;
			local.portID = netview.getPath();
			local.baudRate = 19200;
			local.databits = 8;
			local.parity = 'N';
			local.stopbits = 1;
			local.mode = HardwarePropertiesDLink.INVASIVE;
			local.bEnable = true;
			assertEquals("Success", command("AddDCI", local));
			HardwarePropertiesDLink dci = null;
			// A local interface has no IP or port, so it is found by its port path; if several
			// match, the last one wins.
			for (HardwarePropertiesDLink p : (HardwarePropertiesDLink[]) command("GetDCIList", null))
				if (p.local && netview.getPath().equals(p.portID))
					dci = p;

			addTransparentNode(9, dci);
			assertNotNull(pollUntil("t_9", PerfStats.class, stat("t_9", "RSSI measurement", "-80")));
		} finally {
			socat.destroy();
		}
	}

	/**
	 * An empty node name sends the command to the manager level rather than to a node.
	 */
	private static Object command(String command, Object parameter) {
		return command("", command, parameter);
	}

	/**
	 * Commands go with an empty source, and the reply of sendAndReceive is returned as is.
	 */
	private static Object command(String node, String command, Object parameter) {
		return MDSMediator.sendAndReceive(new NodeCommand(node, "", command, parameter));
	}

	private static HardwarePropertiesDLink remote(int port) {
		HardwarePropertiesDLink p = new HardwarePropertiesDLink();
		p.local = false;
		p.sIPAddress = "127.0.0.1";
		p.nPort = port;
		p.mode = HardwarePropertiesDLink.INVASIVE;
		p.bEnable = true;
		return p;
	}

	/**
	 * Matches only non-local interfaces by IP and port, and returns null when none is listed. The
	 * deletion check relies on that null.
	 */
	private static HardwarePropertiesDLink listedDCI(String ip, int port) {
		for (HardwarePropertiesDLink p : (HardwarePropertiesDLink[]) command("GetDCIList", null))
			if (!p.local && ip.equals(p.sIPAddress) && p.nPort == port)
				return p;
		return null;
	}

	/** The interface at the port as saved in nodes.nvf, where interfaces come ahead of the nodes. */
	private static HardwarePropertiesDLink savedDCI(int port) throws Exception {
		boolean nodeSeen = false;
		HardwarePropertiesDLink found = null;
		for (DeviceProperties p : (DeviceProperties[]) FileManagerIO.openFile(FileManagerIO.nodesFile)) {
			// Fails as soon as an interface follows a NodeProperties entry. found keeps the last
			// interface with the port.
			assertFalse(nodeSeen && p instanceof HardwarePropertiesDLink);
			nodeSeen |= p instanceof NodeProperties;
			if (p instanceof HardwarePropertiesDLink && ((HardwarePropertiesDLink) p).nPort == port)
				found = (HardwarePropertiesDLink) p;
		}
		return found;
	}

	/** As the Transparent Device panel adds a node on a chosen interface. */
	private static void addTransparentNode(int address, HardwarePropertiesDLink dci) {
		addTransparentNode(address, dci, "Transparent");
	}

	/**
	 * The unit address doubles as deviceAddress and in the serial "t_" plus address, which the
	 * polls and matchers use.
	 */
	private static void addTransparentNode(int address, HardwarePropertiesDLink dci, String type) {
		MapNodeModelProperties p = new MapNodeModelProperties();
		p.deviceAddress = "" + address;
		p.hardwareProperties = dci;
		p.serialNumber = "t_" + address;
		p.displayName = "Unit " + address;
		p.sMacAddr = new String[] { "", "" };
		p.deviceType = type;
		p.bStaticIP = true;
		// Performance polling follows the interface's enable flag.
		p.bPerformancePoll = dci.bEnable;
		// AddNode answers with an empty string on success.
		assertEquals("", command("AddNode", p));
	}

	/**
	 * Waits up to 5 seconds, then requires exactly n connections, so an extra reconnect fails the
	 * test too.
	 */
	private static void awaitConnections(DLinkRadio radio, int n) throws InterruptedException {
		for (int i = 0; i < 50 && radio.getConnections() < n; i++)
			Thread.sleep(100);
		assertEquals(n, radio.getConnections());
	}

	/** Polls the node (as "Poll Node" does) until what is looked for arrives. */
	private static <T> T pollUntil(String serial, Class<T> c, Recorder.Match<T> match) throws InterruptedException {
		// Up to four polls, each followed by a 1.5-second wait, so about 6 seconds at most. It
		// returns null when nothing matches, and callers assert on that.
		for (int i = 0; i < 4; i++) {
			command(serial, "poll", null);
			T o = recorder.await(c, match, 1500);
			if (o != null)
				return o;
		}
		return null;
	}

	/**
	 * contains makes the value a substring test: "-75" must appear in the stat text, and ""
	 * matches any value present.
	 */
	private static Recorder.Match<PerfStats> stat(final String serial, final String name, final String value) {
		return new Recorder.Match<PerfStats>() {
			public boolean matches(PerfStats o) {
				return serial.equals(o.sAddress) && o.getStat(name) != null && o.getStat(name).contains(value);
			}
		};
	}

	/**
	 * Matches on agent address and generic trap code only.
	 */
	private static Recorder.Match<MDSTrapInfo> genericTrap(final String address, final int generic) {
		return new Recorder.Match<MDSTrapInfo>() {
			public boolean matches(MDSTrapInfo o) {
				return address.equals(o.sAgentAddress) && o.nGenericTrap == generic;
			}
		};
	}

	/**
	 * Matches a property update by serial and device type, which is how the tests see a node's
	 * type change.
	 */
	private static Recorder.Match<MapNodeModelProperties> typed(final String serial, final String type) {
		return new Recorder.Match<MapNodeModelProperties>() {
			public boolean matches(MapNodeModelProperties o) {
				return serial.equals(o.serialNumber) && type.equals(o.deviceType);
			}
		};
	}
}
