package MDS.testutil;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.MDSSnmpManager;
import MDS.Mediator.MDSMediator;
import MDS.NetViewFileCreator;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.NetworkManager;
import MDS.Nodes.NodeCommand;
import MDS.Traps.TrapManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Prepares the working-directory files and starts the network side as NetViewMain does.
 */
public class TestNetwork {
	/** Enterprise of the test MIB's objects and notifications. */
	public static final String ENTERPRISE = "1.3.6.1.4.1.4130.99";

	private static final String MIB =
		"TEST-MIB DEFINITIONS ::= BEGIN\n" +
		"IMPORTS MODULE-IDENTITY, OBJECT-TYPE, NOTIFICATION-TYPE, enterprises, Integer32 FROM SNMPv2-SMI\n" +
		"        DisplayString FROM SNMPv2-TC;\n" +
		"snmpMIB MODULE-IDENTITY LAST-UPDATED \"200701010000Z\" ORGANIZATION \"test\" CONTACT-INFO \"test\"\n" +
		"    DESCRIPTION \"Test objects and notifications.\" ::= { enterprises 4130 99 }\n" +
		"system OBJECT IDENTIFIER ::= { 1 3 6 1 2 1 1 }\n" +
		"snmpTraps OBJECT IDENTIFIER ::= { 1 3 6 1 6 3 1 1 5 }\n" +
		"sysDescr OBJECT-TYPE SYNTAX DisplayString MAX-ACCESS read-only STATUS current\n" +
		"    DESCRIPTION \"A textual description of the entity.\" ::= { system 1 }\n" +
		"testRssi OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only STATUS current\n" +
		"    DESCRIPTION \"Received signal strength.\" ::= { snmpMIB 1 }\n" +
		"testMajorAlarm NOTIFICATION-TYPE OBJECTS { sysDescr } STATUS current\n" +
		"    DESCRIPTION \"A major alarm.\" ::= { snmpMIB 0 7 }\n" +
		"linkDown NOTIFICATION-TYPE STATUS current DESCRIPTION \"A link went down.\" ::= { snmpTraps 3 }\n" +
		"linkUp NOTIFICATION-TYPE STATUS current DESCRIPTION \"A link came up.\" ::= { snmpTraps 4 }\n" +
		"END\n";

	/**
	 * Writes mibs/TEST-MIB.txt, builds definitions.nvf from it with NetViewFileCreator, writes the
	 * default settings.nvf and returns the settings with the given key/value overrides.
	 */
	public static Properties prepareFiles(String... overrides) throws Exception {
		FileManagerIO.mibsDir.mkdirs();
		FileWriter w = new FileWriter(new File(FileManagerIO.mibsDir, "TEST-MIB.txt"));
		w.write(MIB);
		w.close();
		NetViewFileCreator.createDefinitions();
		new File("nodes.nvf").delete();
		Properties p = defaultSettings();
		for (int i = 0; i < overrides.length; i += 2)
			p.setProperty(overrides[i], overrides[i + 1]);
		return p;
	}

	/** The default settings.nvf, as NetViewMain writes it on a first start; returns the settings. */
	public static Properties defaultSettings() throws Exception {
		NetViewFileCreator.createProperties();
		return (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
	}

	/** SNMP session, trap manager and network manager, built as NetViewMain builds them. */
	public static NetworkManager start(Properties p) throws Exception {
		MDSSnmpManager.setUp();
		new TrapManager(p);
		return new NetworkManager(p);
	}

	/**
	 * Adds a Generic SNMP node through NodeCommand AddNode, as the Add Node dialog does, then sets
	 * its poll parameters. Returns its serial.
	 */
	public static String addNode(String address, HardwareProperties hw, boolean conn, boolean perf,
			String... pollParams) throws IOException {
		MapNodeModelProperties m = new MapNodeModelProperties();
		m.deviceType = "Generic";
		m.deviceAddress = address;
		m.hardwareProperties = hw;
		m.bConnectivityPoll = conn;
		m.bPerformancePoll = perf;
		String serial = address.replace('.', '_');
		MDSMediator.sendAndReceive(new NodeCommand(serial, "GUI", "AddNode", m));
		MDSMediator.sendAndReceive(new NodeCommand(serial, "GUI", "UpdatePollParams",
				new Vector<String>(Arrays.asList(pollParams))));
		return serial;
	}

	/** Sends the test MIB's testMajorAlarm as an SNMPv1 trap from agentAddress to the trap port on loopback. */
	public static void sendTrap(String agentAddress) throws IOException {
		PDUv1 pdu = new PDUv1();
		pdu.setType(PDU.V1TRAP);
		pdu.setEnterprise(new OID(ENTERPRISE));
		pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
		pdu.setSpecificTrap(7);
		pdu.setAgentAddress(new IpAddress(agentAddress));
		CommunityTarget target = new CommunityTarget(GenericAddress.parse("udp:127.0.0.1/162"), new OctetString("public"));
		target.setVersion(SnmpConstants.version1);
		Snmp sender = new Snmp(new DefaultUdpTransportMapping());
		sender.trap(pdu, target);
		sender.close();
	}
}
