package MDS.GUI.Nodes;

import static org.junit.Assert.assertEquals;
import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.answerMessage;
import static MDS.testutil.GuiDriver.dialog;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.onEdt;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.selectTab;
import static MDS.testutil.GuiDriver.type;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.IPAddressField;
import MDS.GUI.Utilities.TableSorter;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.PerfStats;
import MDS.Nodes.PollEngineCommand;
import MDS.testutil.DLinkRadio;
import MDS.testutil.Recorder;
import MDS.testutil.SnmpResponder;
import MDS.testutil.SnmpSetRecorder;
import MDS.testutil.TestNetwork;
import MDS.testutil.TestRadios;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.comm.SerialPort;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * Node jobs from the Global Network Display and a map's Tools menu (run under Xvfb): the toolbar,
 * the table pop-up and the windows they open, against SNMP responders and a DLink radio on loopback.
 */
public class NodeJobsTest {
	/**
	 * Enterprise subtree that holds the test MIB's objects. The values put at .1.0 to .5.0 under
	 * it answer the module's five objects in order.
	 */
	private static final String INET = "1.3.6.1.4.1.4130.97";
	/**
	 * Text of a small SMIv2 module, written to the MIB directory in setup. It names five read-only
	 * objects under enterprises 4130 97, which the dashboard looks up by name.
	 */
	private static final String MIB =
		"TEST-INET-MIB DEFINITIONS ::= BEGIN\n" +
		"IMPORTS MODULE-IDENTITY, OBJECT-TYPE, enterprises FROM SNMPv2-SMI DisplayString FROM SNMPv2-TC;\n" +
		"mdsINetCommon MODULE-IDENTITY LAST-UPDATED \"200701010000Z\" ORGANIZATION \"test\" CONTACT-INFO \"test\"\n" +
		"    DESCRIPTION \"Test iNET objects.\" ::= { enterprises 4130 97 }\n" +
		object("mdsDeviceUnitName", 1) + object("mdsDeviceSerialNumber", 2) + object("mdsDeviceUptime", 3) +
		object("mdsDeviceFirmwareVersion", 4) + object("mdsDeviceHardwareVersion", 5) +
		"END\n";

	/**
	 * Builds one read-only DisplayString OBJECT-TYPE numbered n under mdsINetCommon.
	 */
	private static String object(String name, int n) {
		return name + " OBJECT-TYPE SYNTAX DisplayString MAX-ACCESS read-only STATUS current\n"
			+ "    DESCRIPTION \"" + name + "\" ::= { mdsINetCommon " + n + " }\n";
	}

	/**
	 * These fields are shared by every test: the recorder behind node 1234, the responder behind
	 * the generic node, the generic node's identifier, the GUI, and the display's node table.
	 */
	private static SnmpSetRecorder radio;
	private static SnmpResponder other;
	private static String generic;
	private static GUIManager gui;
	private static NodeTable table;

	@BeforeClass
	public static void startProgram() throws Exception {
		radio = new SnmpSetRecorder("127.0.0.1/161", "public");
		// Order matches the MIB: unit name, serial number, uptime, firmware version and hardware
		// version, put at suffixes .1.0 to .5.0.
		String[] values = { "Tower AP", "1234", "5 days", "06.04.05", "Rev B" };
		for (int i = 0; i < values.length; i++)
			radio.put(INET + "." + (i + 1) + ".0", new OctetString(values[i]));
		radio.put(TestRadios.MDS + ".4.0", new Integer32(1)); // active image, then the images' firmware
		radio.put(TestRadios.MDS + ".5.0", new OctetString("4.1.2"));
		radio.put(TestRadios.MDS + ".6.0", new OctetString("4.2.0"));
		FileManagerIO.mibsDir.mkdirs();
		FileWriter w = new FileWriter(new File(FileManagerIO.mibsDir, "TEST-INET-MIB.txt"));
		w.write(MIB);
		w.close();
		other = new SnmpResponder("127.0.0.2/161", "public");
		other.put("1.3.6.1.2.1.1.1.0", new OctetString("Other radio"));
		Properties p = TestRadios.prepareFiles();
		p.setProperty(FileManagerIO.snmpTimeout, "1");
		p.setProperty(FileManagerIO.connPoll, "1");
		TestNetwork.start(p);
		TestRadios.addINetAP("1234", "127.0.0.1");
		generic = TestNetwork.addNode("127.0.0.2", new HardwarePropertiesV1(), false, false, "sysDescr");

		answer("Login", "Login");
		gui = new GUIManager(p);
		// Waits until both nodes have map node models, since the table rows and pop-ups act on
		// them.
		while (GUIManager.getMapNodeModel("1234") == null || GUIManager.getMapNodeModel(generic) == null)
			Thread.sleep(100);
		onEdt(new Callable<Object>() {
			public Object call() {
				gui.showNetworkDisplay();
				return null;
			}
		});
		// The table is found once and reused, so every test works in the window opened here.
		table = find(window("Global Network Display"), NodeTable.class, null);
	}

	@AfterClass
	public static void stop() throws Exception {
		radio.close();
		other.close();
	}

	@Test(timeout = 60000)
	public void dashboardRefreshShowsTheRadiosValues() throws Exception {
		popupItem("1234", "View Dashboard...");
		DeviceDashboard dashboard =
				(DeviceDashboard) window(GUIManager.getMapNodeModel("1234").getDeviceName() + " Dashboard");
		press(dashboard, "Refresh");
		List<String> expected = Arrays.asList("Tower AP", "06.04.05", "Rev B"), shown = null;
		// Refresh completes asynchronously. The first label of each named object is read every 100
		// ms, up to 100 times, until all three labels match.
		for (int i = 0; i < 100 && !expected.equals(shown); i++) {
			Thread.sleep(100);
			shown = Stream.of("mdsDeviceUnitName", "mdsDeviceFirmwareVersion", "mdsDeviceHardwareVersion")
					.map(a -> dashboard.getLabel(a)[0].getText()).collect(Collectors.toList());
		}
		assertEquals(expected, shown);
		press(dashboard, "Close");
	}

	@Test(timeout = 60000)
	public void rebootActivatesTheChosenImage() throws Exception {
		popupItem("1234", "Configuration/Upgrades", "Reboot");
		Window reboot = window("Reboot Device");
		press(reboot, "Image 2 (4.2.0)"); // image 1 is the active one
		press(reboot, "OK");
		// The confirmation message's text is compared word for word.
		assertEquals("NetView has successfully commanded 127.0.0.1 to reboot.", answerMessage("Message"));
		// Only the sets under .7 are fetched. A single set of 2 shows that image 2 was chosen.
		assertEquals(Arrays.asList(TestRadios.MDS + ".7.0 = 2"), radio.getSets(TestRadios.MDS + ".7"));
	}

	@Test(timeout = 60000)
	public void webServerAndTelnetLaunchTheirProgramsWithTheNodesAddress() throws Exception {
		// bin/ heads the PATH of the test JVM (pom.xml): stand-ins that note how they were called
		File log = new File("launched").getAbsoluteFile();
		log.delete();
		new File("bin").mkdir();
		for (String name : new String[] { "xdg-open", "xterm" }) {
			File f = new File("bin", name);
			FileWriter w = new FileWriter(f);
			// Each script appends its own name and its arguments as one line of the launched file,
			// so the two launches give one line each.
			w.write("#!/bin/sh\necho " + name + " \"$@\" >> " + log + "\n");
			w.close();
			f.setExecutable(true);
		}
		popupItem(generic, "Connect to WebServer");
		popupItem(generic, "Telnet");
		List<String> launched = new ArrayList<String>();
		// The programs run in their own processes, so the file is reread every 100 ms until it has
		// two lines. The lines are then sorted, because the order in which the scripts finish can
		// vary.
		for (int i = 0; i < 100 && launched.size() < 2; i++) {
			Thread.sleep(100);
			launched = log.exists() ? Files.readAllLines(log.toPath()) : launched;
		}
		Collections.sort(launched);
		// The web server gets an http URL built from the node's address, and telnet runs inside
		// xterm -e.
		assertEquals(Arrays.asList("xdg-open http://127.0.0.2", "xterm -e telnet 127.0.0.2"), launched);
	}

	@Test(timeout = 60000)
	public void pollNowAndPollingSwitchesTakeEffect() throws Exception {
		final MapNodeModel model = GUIManager.getMapNodeModel(generic);
		// Poll Node acts on the selected row, so the generic node is selected first. The Recorder
		// is created before the press so it can catch the resulting PerfStats.
		select(generic);
		Recorder stats = new Recorder(PerfStats.class);
		press(window("Global Network Display"), "Poll Node");
		assertNotNull(stats.await(PerfStats.class, polled(), 10000));

		// Edit Polling Properties of Selection: Connectivity, Enable, Set
		press(window("Global Network Display"), "Edit Polling Properties of Selection");
		Window dialog = window("Set Polling Parameters");
		press(dialog, "Set");
		// After Set, the test waits for the connection status before asking the node itself. The
		// node must report connectivity polling on and performance polling off.
		while (!model.getConnectionStatus())
			Thread.sleep(100);
		assertEquals(Arrays.asList(true, false), pollSettings());
		// Disable followed by Set turns connectivity polling off again.
		press(dialog, "Disable");
		press(dialog, "Set");
		press(dialog, "Close");
		// the Perf Polling check box
		onEdt(new Callable<Object>() {
			public Object call() {
				// The Perf Polling column's model index is converted to its view index, since a
				// view column can differ from the model's. Afterwards both the model and the node
				// must show only performance polling.
				table.setValueAt(true, table.getSelectedRow(),
						table.convertColumnIndexToView(table.getColumnExt("Perf Polling").getModelIndex()));
				return null;
			}
		});
		assertEquals(false, model.getConnPoll());
		assertEquals(true, model.getPerfPoll());
		assertEquals(Arrays.asList(false, true), pollSettings());
	}

	@Test(timeout = 60000)
	public void pollingManagerOfAMapPollsTheNodeAtTheChosenAddress() throws Exception {
		new File("maps").mkdirs();
		// In one event-thread call, the map selection dialog is shown, a Poll map is opened, and
		// the generic node is placed on it at (60, 80).
		final MapUI map = onEdt(new Callable<MapUI>() {
			public MapUI call() {
				MapAttributes attrs = new MapAttributes();
				attrs.name = "Poll";
				attrs.file = new File("maps/Poll.map");
				gui.showMapSelectionDialog();
				MapUI m = gui.addMaps(new MapAttributes[] { attrs }, null)[0];
				m.getView().placeNode(new MapNodeView(GUIManager.getMapNodeModel(generic)), new Point(60, 80));
				return m;
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				JMenu tools = null;
				JMenuBar bar = map.getFrame().getJMenuBar();
				// Finds the Tools menu by its text and clicks Polling Manager. JMenu.getItem
				// returns null for entries that are not menu items, hence the null check.
				for (int i = 0; i < bar.getMenuCount(); i++)
					if (bar.getMenu(i).getText().equals("Tools"))
						tools = bar.getMenu(i);
				for (int i = 0; i < tools.getItemCount(); i++)
					if (tools.getItem(i) != null && "Polling Manager".equals(tools.getItem(i).getText()))
						tools.getItem(i).doClick();
				return null;
			}
		});
		Window pollManager = window("Poll Manager");
		final JComboBox addresses = find(pollManager, JComboBox.class, null);
		onEdt(new Callable<Object>() {
			public Object call() {
				addresses.setSelectedItem("127.0.0.2");
				return null;
			}
		});
		Recorder stats = new Recorder(PerfStats.class);
		press(pollManager, "OK");
		assertNotNull(stats.await(PerfStats.class, polled(), 10000));
		press(pollManager, "Cancel");
	}

	/** The generic node's poll values. */
	private static Recorder.Match<PerfStats> polled() {
		return new Recorder.Match<PerfStats>() {
			public boolean matches(PerfStats o) {
				// Matches only statistics from the generic node whose sysDescr is the responder's
				// "Other radio".
				return generic.equals(o.sAddress) && "Other radio".equals(o.getStat("sysDescr"));
			}
		};
	}

	/** The node's connectivity and performance polling as the node itself reports them. */
	private static List<Boolean> pollSettings() throws InterruptedException {
		// The half-second pause lets a change made in the GUI reach the node before it is asked.
		// The answer is a Boolean array of connectivity polling, then performance polling.
		Thread.sleep(500);
		return Arrays.asList((Boolean[]) MDSMediator.sendAndReceive(new NodeCommand(generic, "", "PollSettings",
				new PollEngineCommand(0, PollEngineCommand.COMM_GET, generic))));
	}

	@Test(timeout = 60000)
	public void extendedTrapInfoShowsTheTrapAndAcknowledgeClearsIt() throws Exception {
		MapNodeModel model = GUIManager.getMapNodeModel(generic);
		TestNetwork.sendTrap("127.0.0.2");
		while (!model.getMostRecentTrapName().equals("testMajorAlarm"))
			Thread.sleep(100);
		final JTable traps = GUIManager.getTrapDisplay().getTable();
		int rows = traps.getRowCount();

		popupItem(generic, "View Extended Trap Info");
		Window info = window("Extended Trap Information For " + model.getDeviceName());
		assertTrue(find(info, JOptionPane.class, null).getMessage().toString().contains("testMajorAlarm"));
		press(info, "OK");

		popupItem(generic, "Acknowledge Trap");
		// Acknowledge clears the most recent trap name to empty, and the trap table must lose
		// exactly one row.
		while (!model.getMostRecentTrapName().equals(""))
			Thread.sleep(100);
		assertEquals(rows - 1, (int) onEdt(new Callable<Integer>() {
			public Integer call() {
				return traps.getRowCount();
			}
		}));
	}

	@Test(timeout = 60000)
	public void dlinkInterfaceAddedInItsDialogConnectsAndADashboardSetReachesTheRadio() throws Exception {
		DLinkRadio dlink = new DLinkRadio(5).setText(102, "TRANSPARENT").set(52, "1E");
		// The radio for unit 5 listens on the port that listen returns. The Remote Connection
		// fields point the new interface at that port.
		int port = dlink.listen();

		// Add Node, Transparent Device tab, Add interface: Remote Connection to the terminal server
		press(window("Global Network Display"), "New Node");
		Window addNode = window("Add Node");
		selectTab(addNode, "Transparent Device");
		press(find(addNode, TransPanel.class, null), "Add");
		Window dci = window("Add New Connection");
		selectTab(dci, "Remote Connection");
		type(dci, IPAddressField.class, null, "127.0.0.1");
		type(dci, JTextField.class, "30000", "" + port); // the Port field with its default
		final JComboBox pollType = find(dci, JComboBox.class, "Cooperative");
		onEdt(new Callable<Object>() {
			public Object call() {
				pollType.setSelectedItem("Invasive");
				return null;
			}
		});
		// Yes is arranged before Add raises the Confirm dialog. The message that follows must read
		// Success.
		answer("Confirm", "Yes");
		press(dci, "Add");
		assertEquals("Success", answerMessage("Message"));
		// Waits up to 5 s for exactly one connection to reach the radio.
		for (int i = 0; i < 50 && dlink.getConnections() == 0; i++)
			Thread.sleep(100);
		assertEquals(1, dlink.getConnections());
		JComboBox interfaces = find(find(addNode, TransPanel.class, null), JComboBox.class, null);
		// The interface list fills asynchronously. Its first entry must become a
		// HardwarePropertiesDLink that carries the radio's port.
		while (!(interfaces.getItemAt(0) instanceof HardwarePropertiesDLink))
			Thread.sleep(100);
		HardwarePropertiesDLink added = (HardwarePropertiesDLink) interfaces.getItemAt(0);
		assertEquals(port, added.nPort);
		press(addNode, "Close");

		// a radio behind it; its dashboard sets the power on the radio
		MapNodeModelProperties m = new MapNodeModelProperties();
		m.deviceAddress = "5";
		m.hardwareProperties = added;
		m.serialNumber = "t_5";
		m.displayName = "Unit 5";
		m.sMacAddr = new String[] { "", "" };
		m.deviceType = "Transparent";
		// Unit 5 is added behind the new interface by sending AddNode through the mediator, under
		// serial t_5.
		MDSMediator.sendAndReceive(new NodeCommand("t_5", "GUI", "AddNode", m));
		while (GUIManager.getMapNodeModel("t_5") == null)
			Thread.sleep(100);
		popupItem("t_5", "View Dashboard...");
		Window dashboard = window("Unit 5 Dashboard");
		selectTab(dashboard, "Power Settings");
		final DeviceDashboardValueSet power = find(dashboard, DeviceDashboardValueSet.class, null);
		onEdt(new Callable<Object>() {
			public Object call() {
				// A left click is delivered straight to the value set's listener on the event
				// thread before its text field is typed into.
				power.mouseClicked(new MouseEvent(power, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
				return null;
			}
		});
		type(power, JTextField.class, null, "33");
		answer("Comfirm", "Yes");
		press(power, "Set this Radio");
		// Waits up to 15 s for the radio to record a put.
		for (int i = 0; i < 150 && dlink.puts.isEmpty(); i++)
			Thread.sleep(100);
		assertEquals(Arrays.asList("52=21"), dlink.puts); // 33 dBm
		press(dashboard, "Close");
	}

	@Test(timeout = 60000)
	public void localInterfaceTakesTheOfferedOneAndAHalfStopBits() throws Exception {
		// the Local Connection tab of Add New Connection with 1.5 stop bits, then the interface list's card
		final HardwarePropertiesDLink picked = onEdt(new Callable<HardwarePropertiesDLink>() {
			public HardwarePropertiesDLink call() throws Exception {
				// Builds the Local Connection panel directly, picks 1.5 stop bits and reads back
				// its hardware properties. A second panel built from those properties must show
				// 1.5 again.
				DLinkOptionsPanelLocal local = new DLinkOptionsPanelLocal(true);
				local.jcbStopBits.setSelectedItem("1.5");
				return local.getHardwareProperties();
			}
		});
		assertEquals(SerialPort.STOPBITS_1_5, picked.stopbits);
		assertEquals("1.5", onEdt(new Callable<String>() {
			public String call() {
				return new DLinkOptionsPanelLocal(picked, false).jtfStopBits.getText();
			}
		}));
	}

	/**
	 * Selects the node's row, opens the table pop-up on it (trigger on the press, as under X11) and
	 * clicks the items in turn (a sub-menu, then its item).
	 */
	private static void popupItem(final String serial, final String... items) throws Exception {
		// The row is selected first, so the pop-up acts on that node.
		select(serial);
		onEdt(new Callable<Object>() {
			public Object call() {
				table.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true,
						MouseEvent.BUTTON3));
				return null;
			}
		});
		// Each item is searched for across all windows every 100 ms, for up to 5 s. It is then
		// clicked later on the event thread, so a sub-menu can open before its item is searched
		// for.
		for (String item : items) {
			AbstractButton b = null;
			for (int i = 0; i < 50 && (b = find(null, AbstractButton.class, item)) == null; i++)
				Thread.sleep(100);
			assertNotNull(item, b); // shown: the pop-up opens on the press
			SwingUtilities.invokeLater(b::doClick);
		}
	}

	private static void select(final String serial) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				// The table's model is a TableSorter, so rows are searched in the NodeTableModel
				// inside it by the identifier column. Each row whose identifier equals serial is
				// selected, so a later match replaces an earlier one.
				NodeTableModel model = (NodeTableModel) ((TableSorter) table.getModel()).getTableModel();
				for (int r = 0; r < model.getRowCount(); r++)
					if (serial.equals(model.getValueAt(r, model.getIdentifierColumnPosition())))
						table.setRowSelectionInterval(r, r);
				return null;
			}
		});
	}
}
