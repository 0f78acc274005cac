package MDS.Nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.Mediator.MDSMediator;
import MDS.Traps.MDSTrapInfo;
import MDS.testutil.Recorder;
import MDS.testutil.SnmpResponder;
import MDS.testutil.TestNetwork;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * Connectivity, performance and availability polling of SNMP nodes against a responder on
 * loopback, and "poll now" of a node that does not answer (NodeJobsTest polls one that does from
 * the network display).
 */
public class PollingTest {
	/**
	 * Shared across tests; because await rescans everything received so far, a wait also finds
	 * messages that arrived before it was called.
	 */
	private static Recorder recorder;
	private static SnmpResponder agent1;

	@BeforeClass
	public static void setUp() throws Exception {
		agent1 = new SnmpResponder("127.0.0.1/161", "public");
		agent1.put("1.3.6.1.2.1.1.1.0", new OctetString("Test radio"));
		// The value that the first test later reads back under the poll parameter testRssi.
		agent1.put(TestNetwork.ENTERPRISE + ".1.0", new Integer32(-71));
		recorder = new Recorder(ConnectionMessage.class, PerfStats.class, NetAvailabilityObject.class,
				MDSTrapInfo.class, GUIMessage.class);
		NetworkManager network = TestNetwork.start(TestNetwork.prepareFiles(FileManagerIO.connPoll, "1",
				FileManagerIO.snmpTimeout, "1"));
		// Set on the running poll engine after start, so the periodic performance and availability
		// reports come soon enough for the waits below.
		network.pollEngine.setPerfInterval(1);
		network.pollEngine.setAvailInterval(3);
	}

	@AfterClass
	public static void tearDown() throws Exception {
		agent1.close();
	}

	/**
	 * Each recorded class names its node in a different field; any object outside the first four
	 * classes is cast to GUIMessage, so this match only suits what the Recorder was registered
	 * for.
	 */
	private static Recorder.Match<Object> from(final String serial) {
		return new Recorder.Match<Object>() {
			public boolean matches(Object o) {
				return serial.equals(o instanceof ConnectionMessage ? ((ConnectionMessage) o).serial
						: o instanceof PerfStats ? ((PerfStats) o).sAddress
						: o instanceof NetAvailabilityObject ? ((NetAvailabilityObject) o).getAddress()
						: o instanceof MDSTrapInfo ? ((MDSTrapInfo) o).deviceSerialNumber
						: ((GUIMessage) o).from);
			}
		};
	}

	@SuppressWarnings("unchecked")
	private static <T> T await(Class<T> c, String serial) throws InterruptedException {
		return await(c, serial, 10000);
	}

	/**
	 * The unchecked cast works because matches treats its argument only as Object.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T await(Class<T> c, String serial, long timeoutMs) throws InterruptedException {
		return recorder.await(c, (Recorder.Match<T>) from(serial), timeoutMs);
	}

	@Test
	public void pollingThreadsReportStateValuesAndAvailability() throws Exception {
		// Connectivity and performance polling both on, with two parameters, against the
		// responder's address.
		String serial = TestNetwork.addNode("127.0.0.1", new HardwarePropertiesV1(), true, true, "sysDescr", "testRssi");
		ConnectionMessage cm = await(ConnectionMessage.class, serial);
		assertNotNull(cm);
		assertEquals(true, cm.bAssociated);
		PerfStats ps = await(PerfStats.class, serial);
		assertNotNull(ps);
		assertEquals("Test radio", ps.getStat("sysDescr"));
		assertEquals("-71", ps.getStat("testRssi"));
		NetAvailabilityObject av = await(NetAvailabilityObject.class, serial);
		assertNotNull(av);
		// Equal attempt and success counts mean that every availability check in the report got an
		// answer.
		assertEquals(av.getAttempts(), av.getSuccesses());
	}

	@Test
	public void unreachableNodeGoesDownWithLinkDownTrapAndNoValues() throws Exception {
		// The loopback broadcast address answers neither ping nor SNMP.
		String serial = TestNetwork.addNode("127.255.255.255", new HardwarePropertiesV1(), true, false, "sysDescr");
		ConnectionMessage cm = await(ConnectionMessage.class, serial);
		assertNotNull(cm);
		assertEquals(false, cm.bAssociated);
		MDSTrapInfo trap = await(MDSTrapInfo.class, serial);
		assertNotNull("no linkDown trap", trap);
		assertEquals("linkDown", trap.sTrapName);
		assertEquals(MDSTrapInfo.nSeverityCritical, trap.nTrapSev);

		// Asks for an immediate poll of this node by serial.
		MDSMediator.send(new NodeCommand(serial, "", "poll", null));
		final String from = serial;
		// Waits 20000 ms, twice the default, for the performance POLLCOMPLETE from this node,
		// since every request in this poll can only time out.
		GUIMessage done = recorder.await(GUIMessage.class, new Recorder.Match<GUIMessage>() {
			public boolean matches(GUIMessage m) {
				return from.equals(m.from) && m.command.equals(GUIMessage.POLLCOMPLETE)
						&& m.pollType == GUIMessage.PERFORMANCE;
			}
		}, 20000);
		assertNotNull(done);
		// One parameter (sysDescr) was requested and none came back; the expected text includes
		// the trailing space.
		assertEquals(true, ((String) done.message).endsWith("1 parameters polled - 0 parameters retrieved "));
		// A short 500 ms wait is enough here, because await also scans every message received
		// since setUp, so any PerfStats for this serial would already be there.
		assertNull(await(PerfStats.class, serial, 500));
	}
}
