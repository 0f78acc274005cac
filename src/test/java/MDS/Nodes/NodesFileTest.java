package MDS.Nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.Types.Node;
import MDS.testutil.Recorder;
import MDS.testutil.TestNetwork;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * Nodes saved to nodes.nvf with SaveNodes are re-created by a new NetworkManager at start.
 */
public class NodesFileTest {
	@Test
	public void savedNodesAreLoadedByNewNetworkManager() throws Exception {
		Properties p = TestNetwork.prepareFiles();
		TestNetwork.start(p);
		HardwarePropertiesV2 hw = new HardwarePropertiesV2();
		hw.sReadCommunity = "rd";
		hw.sWriteCommunity = "wr";
		String serial = TestNetwork.addNode("127.0.0.3", hw, false, true, "sysDescr");
		Node before = NodeMediator.getNodeBySerial(serial);
		MDSMediator.sendAndReceive(new NodeCommand("Network", "GUI", "SaveNodes", null));

		Recorder recorder = new Recorder(MapNodeModelProperties.class);
		new NetworkManager(p);
		assertNotNull(recorder.await(MapNodeModelProperties.class, null, 5000));

		Node after = NodeMediator.getNodeBySerial(serial);
		assertNotSame(before, after);
		NodeProperties np = after.getNodeProperties();
		assertEquals("127.0.0.3", np.deviceAddress);
		assertEquals("Generic", np.sType);
		assertEquals(Arrays.asList("sysDescr"), np.pollParams);
		assertEquals(true, np.bPerformancePoll);
		assertEquals(false, np.bConnectivityPoll);
		HardwarePropertiesV2 loaded = (HardwarePropertiesV2) np.hardwareProperties;
		assertEquals("rd", loaded.sReadCommunity);
		assertEquals("wr", loaded.sWriteCommunity);
	}
}
