/*
 * Drives the node add, edit, delete, import and auto-discover flows of one map through its Nodes
 * menu. Results are checked in GUIManager's model registry, NodeMediator's serial set, the map
 * document and the saved nodes file. A one-time setup starts the loopback SNMP responders, writes
 * a test MIB into the MIBs directory, starts the test network, pre-answers the login dialog and
 * opens a map named Nodes. Every test shares that GUI, map and responders, so nodes added by one
 * test stay for the others. UI work runs through onEdt or invokeLater, while the test thread polls
 * with short sleeps and relies on the JUnit timeouts to end a wait that never succeeds.
 */
package MDS.GUI.Nodes;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.onEdt;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.selectTab;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.IPAddressField;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.DeviceProperties;
import MDS.Nodes.HardwarePropertiesEntraNetRemote;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeProperties;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.testutil.SnmpResponder;
import MDS.testutil.TestNetwork;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * Adding, editing, deleting, importing and discovering nodes from a map's Nodes menu (run under
 * Xvfb), against SNMP responders on loopback: an LEDR radio on 127.0.0.41 and generic agents.
 */
public class NodeLifecycleTest {
	/**
	 * Prefix under which the LEDR responder answers; the MIB below declares the same branch as
	 * enterprises 4130 96, with objects 1 and 2 named as the unit ID and the serial number.
	 */
	private static final String LEDR = "1.3.6.1.4.1.4130.96";
	/**
	 * Written into the MIBs directory during setup, it gives names to the two objects the LEDR
	 * responder serves.
	 */
	private static final String MIB =
		"TEST-LEDR-MIB DEFINITIONS ::= BEGIN\n" +
		"IMPORTS MODULE-IDENTITY, OBJECT-TYPE, enterprises, Integer32 FROM SNMPv2-SMI DisplayString FROM SNMPv2-TC;\n" +
		"mdsCommonLedrModule MODULE-IDENTITY LAST-UPDATED \"200701010000Z\" ORGANIZATION \"test\" CONTACT-INFO \"test\"\n" +
		"    DESCRIPTION \"Test LEDR objects.\" ::= { enterprises 4130 96 }\n" +
		"ledrUnitID OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only STATUS current\n" +
		"    DESCRIPTION \"unit\" ::= { mdsCommonLedrModule 1 }\n" +
		"ledrSerialNumber OBJECT-TYPE SYNTAX DisplayString MAX-ACCESS read-only STATUS current\n" +
		"    DESCRIPTION \"serial\" ::= { mdsCommonLedrModule 2 }\n" +
		"END\n";
	/**
	 * Ends in a dot because callers append an index: index 1 on the LEDR responder and index 2 on
	 * the generic ones, each holding a MAC-style string.
	 */
	private static final String IF_PHYS = "1.3.6.1.2.1.2.2.1.6.";

	private static SnmpResponder ledr, gen11, gen12, gen22;
	private static GUIManager gui;
	private static MapUI map;

	@BeforeClass
	public static void startProgram() throws Exception {
		ledr = new SnmpResponder("127.0.0.41/161", "public");
		ledr.put(LEDR + ".1.0", new Integer32(7));
		ledr.put(LEDR + ".2.0", new OctetString("4321"));
		ledr.put(IF_PHYS + "1", new OctetString("00:06:3D:00:00:01"));
		gen11 = generic("127.0.0.11");
		gen12 = generic("127.0.0.12");
		gen22 = generic("127.0.0.22");
		FileManagerIO.mibsDir.mkdirs();
		FileWriter w = new FileWriter(new File(FileManagerIO.mibsDir, "TEST-LEDR-MIB.txt"));
		w.write(MIB);
		w.close();
		Properties p = TestNetwork.prepareFiles(FileManagerIO.snmpTimeout, "1");
		TestNetwork.start(p);
		// Registered before the GUIManager is built, so the Login window it opens is answered by
		// pressing Login.
		answer("Login", "Login");
		gui = new GUIManager(p);
		new File("maps").mkdirs();
		// Runs on the EDT. addMaps returns one MapUI per attributes entry, and the single entry
		// names the map Nodes and stores it in maps/Nodes.map, whose directory was just created.
		map = onEdt(new Callable<MapUI>() {
			public MapUI call() {
				gui.showMapSelectionDialog();
				MapAttributes attrs = new MapAttributes();
				attrs.name = "Nodes";
				attrs.file = new File("maps/Nodes.map");
				return gui.addMaps(new MapAttributes[] { attrs }, null)[0];
			}
		});
	}

	/**
	 * A system description plus one MAC-style string at index 2; the discovery test expects such
	 * an agent to be listed as "Generic".
	 */
	private static SnmpResponder generic(String address) throws Exception {
		SnmpResponder r = new SnmpResponder(address + "/161", "public");
		r.put("1.3.6.1.2.1.1.1.0", new OctetString("Generic agent"));
		r.put(IF_PHYS + "2", new OctetString("00:06:3D:00:00:02"));
		return r;
	}

	@AfterClass
	public static void stop() throws Exception {
		for (SnmpResponder r : new SnmpResponder[] { ledr, gen11, gen12, gen22 })
			r.close();
	}

	@Test(timeout = 60000)
	public void autoPopulatedSnmpNodeIsAddedAndOneWithoutSerialRefused() throws Exception {
		menu("New Node");
		Window dlg = window("Add Node");
		final SNMPPanel panel = find(dlg, SNMPPanel.class, null);
		onEdt(new Callable<Object>() {
			public Object call() {
				panel.ip.setText("127.0.0.41");
				return null;
			}
		});
		press(panel, "Auto-Populate Required Fields");
		// the answer fills serial, type, then name in one event: wait for the last
		while (!"Unit 7".equals(panel.deviceNameText.getText()))
			Thread.sleep(100);
		// Serial and type were set in the same event as the name, so they are checked only after
		// the wait above.
		assertEquals("4321", panel.serialText.getText());
		assertEquals("LEDR", panel.typeBox.getSelectedItem());
		press(panel, "OK");
		// await polls until GUIManager registers a model under the serial the panel filled in.
		MapNodeModel m = await("4321");
		assertEquals("LEDR", m.getDeviceType());
		assertEquals("127.0.0.41", m.getDeviceAddress());
		assertTrue(NodeMediator.containsSerial("4321"));

		menu("New Node");
		final SNMPPanel second = find(window("Add Node"), SNMPPanel.class, null);
		onEdt(new Callable<Object>() {
			public Object call() {
				second.ip.setText("127.0.0.43");
				second.typeBox.setSelectedItem("LEDR");
				return null;
			}
		});
		press(second, "OK");
		Window error = window("No Serial Number");
		assertTrue(String.valueOf(find(error, JOptionPane.class, null).getMessage())
				.startsWith("No Serial Number entered"));
		press(error, "OK");
		press(second, "Close");
		// The key is the address with dots turned into underscores, the form the import and
		// discovery tests expect as serials; null shows nothing was registered under it.
		assertNull(GUIManager.getMapNodeModel("127_0_0_43"));
	}

	@Test(timeout = 60000)
	public void editedNameAndCommunitiesReachTheNodesFile() throws Exception {
		String serial = placeSelected("127.0.0.31");
		menu("Edit Node Properties");
		final SNMPPanel panel = find(window("Add Node"), SNMPPanel.class, null);
		onEdt(new Callable<Object>() {
			public Object call() {
				panel.deviceNameText.setText("Tower 31");
				// Both read-community fields of the v1 box get the same value; the check below
				// reads sReadCommunity from the saved hardware properties.
				for (JPasswordField f : new JPasswordField[] { panel.snmpoptions.v1box.jtfReadCommunity1,
						panel.snmpoptions.v1box.jtfReadCommunity2 })
					f.setText("secret");
				return null;
			}
		});
		press(panel, "OK");
		MapNodeModel m = GUIManager.getMapNodeModel(serial);
		// The edit lands later than OK returns, so the test waits for the new name before Save;
		// otherwise Save could write the unedited node.
		while (!"Tower 31".equals(m.getDeviceName()))
			Thread.sleep(100);
		menu("Save");
		NodeProperties saved = null;
		// Rereads the nodes file until the entry carries the new community, since right after Save
		// it may still hold earlier contents; the name is then checked from that same entry.
		while (saved == null || !"secret".equals(((HardwarePropertiesV1) saved.hardwareProperties).sReadCommunity))
			saved = saved(serial);
		assertEquals("Tower 31", saved.sName);
	}

	@Test(timeout = 60000)
	public void parametersTabOfATypeWithoutPollParametersShowsApply() throws Exception {
		// an EntraNet remote: its type's MIB is not in mibs/, so it has no poll parameters
		MapNodeModelProperties m = new MapNodeModelProperties();
		m.deviceType = EntraNetRemoteNode.getType();
		m.deviceAddress = "45";
		m.serialNumber = "e_45";
		m.hardwareProperties = new HardwarePropertiesEntraNetRemote();
		// Adds the node straight through the mediator instead of the dialog; "45" and "e_45" are
		// just this test's address and serial.
		MDSMediator.sendAndReceive(new NodeCommand("e_45", "GUI", "AddNode", m));
		place("e_45");
		menu("Edit Node Properties");
		final Window edit = window("Add Node");
		try {
			selectTab(edit, "Parameters");
			PollParametersPanel params = find(edit, PollParametersPanel.class, null);
			// The panel gets its components later; this waits up to 50 × 100 ms = 5 s before
			// looking for Apply.
			for (int i = 0; i < 50 && params.getComponentCount() == 0; i++)
				Thread.sleep(100);
			assertNotNull(find(params, JButton.class, "Apply"));
		} finally {
			onEdt(new Callable<Object>() {
				public Object call() {
					edit.dispose();
					return null;
				}
			});
		}
	}

	@Test(timeout = 60000)
	public void nodeDeletedFromTheMapLeavesTheNetwork() throws Exception {
		String serial = placeSelected("127.0.0.32");
		answer("Deleting Node", "Yes", "Yes"); // delete it, and from the whole network too
		menu("Delete Node");
		// The mediator's set is polled first; the GUI model and map document are then checked, and
		// the saved file is polled until its entry is gone.
		while (NodeMediator.containsSerial(serial))
			Thread.sleep(100);
		assertNull(GUIManager.getMapNodeModel(serial));
		assertNull(map.getDocument().findNode(serial));
		while (saved(serial) != null)
			Thread.sleep(100);
	}

	@Test(timeout = 90000)
	public void importedIpAndTransparentListsJoinTheNetworkAndTheMap() throws Exception {
		// One IP per line, written in the working directory under the name later typed into the
		// import dialog.
		write("radios.txt", "127.0.0.11\n127.0.0.12\n");
		answer("Message", "OK");
		// Both answers are registered before the import: OK for a Message window, then Yes to
		// adding the two radios found.
		answer("2 Radios Found!", "Yes");
		importFile("radios.txt");
		for (String serial : new String[] { "127_0_0_11", "127_0_0_12" }) {
			// Each address becomes a Generic node keyed by the address with underscores; the loop
			// waits until it is in both the mediator and the map document.
			assertEquals("Generic", await(serial).getDeviceType());
			while (!NodeMediator.containsSerial(serial) || map.getDocument().findNode(serial) == null)
				Thread.sleep(100);
		}

		// Tab-separated number and name per line; each becomes a Transparent node whose serial is
		// "t_" plus the number.
		write("radios.m00", "12\tRadio 12\t\n13\tRadio 13\t\n");
		answer("2 Radios Found!", "Yes");
		importFile("radios.m00");
		for (String serial : new String[] { "t_12", "t_13" }) {
			assertEquals("Transparent", await(serial).getDeviceType());
			while (!NodeMediator.containsSerial(serial) || map.getDocument().findNode(serial) == null)
				Thread.sleep(100);
		}
	}

	@Test(timeout = 90000)
	public void discoveredRangeAddsTheRadioThatAnswers() throws Exception {
		menu("Auto Discover Nodes");
		Window setup = window("Auto Discover Nodes");
		press(setup, "Search Local Subnet");
		final Window s = setup;
		onEdt(new Callable<Object>() {
			public Object call() {
				// collect puts the first IPAddressField found at index 0 and every later one at
				// index 1, so with two fields the range holds start and end in component order.
				IPAddressField[] range = { null, null };
				collect(s, range);
				range[0].setText("127.0.0.21");
				range[1].setText("127.0.0.23");
				return null;
			}
		});
		press(setup, "OK");
		Window status = window("Status");
		final JList found = find(status, JList.class, null);
		// Waits for three entries, one per address in the range, and for the completion label;
		// find yields null until that label exists.
		while (found.getModel().getSize() < 3 || find(status, javax.swing.JLabel.class, "Search Operation Complete.") == null)
			Thread.sleep(100);
		// Entry 1 is the middle address, the only one with a responder.
		assertEquals("127.0.0.22 - Generic", found.getModel().getElementAt(1));
		press(status, "Select All");
		press(status, "Add Node(s)");
		assertEquals("127.0.0.22", await("127_0_0_22").getDeviceAddress());
		while (!NodeMediator.containsSerial("127_0_0_22"))
			Thread.sleep(100);
		// No model may be registered under an empty serial; the discovered node is keyed only by
		// its address-derived serial.
		assertNull("a model under the network's serial only", GUIManager.getMapNodeModel(""));
	}

	// ---- helpers ----

	/** Adds a Generic node, places it on the map and selects it; returns its serial. */
	private static String placeSelected(String address) throws Exception {
		// TestNetwork returns the serial, and place waits until the GUI has a model for it before
		// putting it on the map.
		String serial = TestNetwork.addNode(address, new HardwarePropertiesV1(), false, false);
		place(serial);
		return serial;
	}

	/** Places the node on the map and selects it. */
	private static void place(String serial) throws Exception {
		final MapNodeModel m = await(serial);
		onEdt(new Callable<Object>() {
			public Object call() {
				// A new view of the model is placed at (200, 200) and selected, so the following
				// Nodes menu commands act on this node.
				MapNodeView v = new MapNodeView(m);
				map.getView().placeNode(v, new Point(200, 200));
				map.selectObject(v);
				return null;
			}
		});
	}

	/**
	 * Polls every 100 ms with no limit of its own; only the test timeout ends a wait for a serial
	 * that never appears.
	 */
	private static MapNodeModel await(String serial) throws InterruptedException {
		MapNodeModel m;
		while ((m = GUIManager.getMapNodeModel(serial)) == null)
			Thread.sleep(100);
		return m;
	}

	/** The node's entry in nodes.nvf, or null (read again while the file is being written). */
	private static NodeProperties saved(String serial) throws Exception {
		DeviceProperties[] all = null;
		// Retries every 50 ms while opening throws IOException, as happens while the file is being
		// written; the result is cast to a DeviceProperties array.
		while (all == null)
			try {
				all = (DeviceProperties[]) FileManagerIO.openFile(FileManagerIO.nodesFile);
			} catch (java.io.IOException e) {
				Thread.sleep(50);
			}
		// Only NodeProperties entries are matched by serial; null means the node is absent from
		// the file.
		for (DeviceProperties d : all)
			if (d instanceof NodeProperties && serial.equals(((NodeProperties) d).serialNumber))
				return (NodeProperties) d;
		return null;
	}

	private static void write(String name, String text) throws Exception {
		FileWriter w = new FileWriter(name);
		w.write(text);
		w.close();
	}

	/** Nodes > Import Nodes from File, then imports the file. */
	private static void importFile(final String name) throws Exception {
		menu("Import Nodes from File");
		final Window w = window("Import Files");
		onEdt(new Callable<Object>() {
			public Object call() {
				// The first JTextField found in the dialog takes the file name, relative to the
				// working directory like the file write.
				find(w, JTextField.class, null).setText(name);
				return null;
			}
		});
		press(w, "Import");
	}

	private static void collect(Container c, IPAddressField[] out) {
		for (Component k : c.getComponents()) {
			if (k instanceof IPAddressField)
				out[out[0] == null ? 0 : 1] = (IPAddressField) k;
			else if (k instanceof Container)
				collect((Container) k, out);
		}
	}

	/** Clicks the item with this action command in the map window's menus. */
	private static void menu(final String command) throws Exception {
		// Searches on the EDT the direct components of each toolbar menu for a non-menu item with
		// this action command; items inside submenus are not reached, and the last match wins.
		final JMenuItem item = onEdt(new Callable<JMenuItem>() {
			public JMenuItem call() {
				JMenuItem found = null;
				for (int i = 0; i < map.getToolbar().getMenuCount(); i++)
					for (Component k : map.getToolbar().getMenu(i).getMenuComponents())
						if (k instanceof JMenuItem && !(k instanceof JMenu)
								&& command.equals(((JMenuItem) k).getActionCommand()))
							found = (JMenuItem) k;
				return found;
			}
		});
		assertNotNull(command, item);
		// Clicked with invokeLater so that a modal dialog opened by the click does not block the
		// test thread, which then looks that window up.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
	}
}
