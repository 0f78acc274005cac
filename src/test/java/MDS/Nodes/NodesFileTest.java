/*
 * Checks that the node list in the nodes file comes back when a fresh NetworkManager is built from
 * the same settings. Both tests construct that NetworkManager themselves and learn that loading
 * has happened from a Recorder registered for MapNodeModelProperties. The first test fills the
 * file through the running network's SaveNodes command. The second test writes the file directly,
 * with an entry that cannot load placed first, then reads the file back after loading.
 */
package MDS.Nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.Types.Node;
import MDS.testutil.Recorder;
import MDS.testutil.TestNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Nodes saved to nodes.nvf with SaveNodes are re-created by a new NetworkManager at start.
 */
public class NodesFileTest {
	/**
	 * Built once by prepareFiles and shared by both tests, each of which starts its own
	 * NetworkManager from it.
	 */
	private static Properties settings;

	/** Once for the class: definitions.nvf cannot be built again after a NetworkManager has loaded it. */
	@BeforeClass
	public static void prepareFiles() throws Exception {
		settings = TestNetwork.prepareFiles();
	}

	@Test
	public void savedNodesAreLoadedByNewNetworkManager() throws Exception {
		Properties p = settings;
		TestNetwork.start(p);
		HardwarePropertiesV2 hw = new HardwarePropertiesV2();
		hw.sReadCommunity = "rd";
		hw.sWriteCommunity = "wr";
		// Judging by the assertions below, the two booleans turn connectivity polling off and
		// performance polling on, with sysDescr as the only poll parameter.
		String serial = TestNetwork.addNode("127.0.0.3", hw, false, true, "sysDescr");
		// Kept so the reloaded node can be shown to be a new object rather than the same instance
		// found again.
		Node before = NodeMediator.getNodeBySerial(serial);
		// The save has to come before the new NetworkManager is built, because that constructor is
		// what reads the nodes back.
		MDSMediator.sendAndReceive(new NodeCommand("Network", "GUI", "SaveNodes", null));

		// Registered before the NetworkManager exists so that the map entries sent while it loads
		// are kept for await.
		Recorder recorder = new Recorder(MapNodeModelProperties.class);
		new NetworkManager(p);
		assertNotNull(recorder.await(MapNodeModelProperties.class, null, 5000));

		Node after = NodeMediator.getNodeBySerial(serial);
		// The serial lookup now yields a rebuilt node, and the assertions that follow check each
		// saved field against what addNode was given.
		assertNotSame(before, after);
		NodeProperties np = after.getNodeProperties();
		assertEquals("127.0.0.3", np.deviceAddress);
		assertEquals("Generic", np.sType);
		assertEquals(Arrays.asList("sysDescr"), np.pollParams);
		assertEquals(true, np.bPerformancePoll);
		assertEquals(false, np.bConnectivityPoll);
		// The cast fails unless the hardware properties come back with their concrete class.
		HardwarePropertiesV2 loaded = (HardwarePropertiesV2) np.hardwareProperties;
		assertEquals("rd", loaded.sReadCommunity);
		assertEquals("wr", loaded.sWriteCommunity);
	}

	@Test
	public void entryThatFailsToLoadIsKeptInTheNodesFile() throws Exception {
		// a stored node of a type this program does not know, ahead of a Generic node
		NodeProperties unknown = new NodeProperties();
		unknown.sType = "Unknown Type";
		unknown.serialNumber = "unknown_1";
		unknown.deviceAddress = "127.0.0.5";
		NodeProperties good = new NodeProperties();
		good.sType = "Generic";
		good.serialNumber = "127_0_0_6";
		good.deviceAddress = "127.0.0.6";
		good.hardwareProperties = new HardwarePropertiesV2();
		// Written straight to the file, skipping SaveNodes; the unknown entry has no hardware
		// properties at all.
		FileManagerIO.saveFile(FileManagerIO.nodesFile, new DeviceProperties[] { unknown, good });

		Recorder recorder = new Recorder(MapNodeModelProperties.class);
		new NetworkManager(settings);
		// Waits for the Generic node's entry in particular, which shows that loading went on past
		// the entry that failed.
		assertNotNull(recorder.await(MapNodeModelProperties.class, new Recorder.Match<MapNodeModelProperties>() {
			public boolean matches(MapNodeModelProperties o) {
				return "127_0_0_6".equals(o.serialNumber);
			}
		}, 5000));

		// Reads the file as it stands after loading: both serials, in their original order, must
		// still be there.
		List<String> saved = new ArrayList<String>();
		for (DeviceProperties d : (DeviceProperties[]) FileManagerIO.openFile(FileManagerIO.nodesFile))
			saved.add(((NodeProperties) d).serialNumber);
		assertEquals(Arrays.asList("unknown_1", "127_0_0_6"), saved);
	}
}
