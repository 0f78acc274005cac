package MDS.testutil;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.INetAPNode;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

/**
 * Files and nodes for tests of the radios' firmware, reboot and event log commands and of the
 * EntraNet AP's remote table. The radio vendor's MIBs are not available, so a test MIB names the
 * objects those commands use under made-up OIDs.
 */
public class TestRadios {
	/** OID of the test MIB's module; object n is MDS + "." + n. */
	public static final String MDS = "1.3.6.1.4.1.4130.98";

	private static final String MIB =
		"TEST-MDS-MIB DEFINITIONS ::= BEGIN\n" +
		"IMPORTS MODULE-IDENTITY, OBJECT-TYPE, enterprises, Integer32, IpAddress FROM SNMPv2-SMI\n" +
		"        DisplayString FROM SNMPv2-TC;\n" +
		"mdsCommon MODULE-IDENTITY LAST-UPDATED \"200701010000Z\" ORGANIZATION \"test\" CONTACT-INFO \"test\"\n" +
		"    DESCRIPTION \"Test radio objects.\" ::= { enterprises 4130 98 }\n" +
		object("mdsEventLogIPAddress", "IpAddress", 1) +
		object("mdsEventLogFilename", "DisplayString", 2) +
		object("mdsEventLogSend", "Integer32", 3) +
		object("mdsRpgActiveImage", "Integer32", 4) +
		object("mdsRpgImage1Firmware", "DisplayString", 5) +
		object("mdsRpgImage2Firmware", "DisplayString", 6) +
		object("mdsRpgRebootDevice", "Integer32", 7) +
		object("entraNetWnRemoteDatabaseTable", "Integer32", 8) +
		object("entraNetRemoteToManage", "Integer32", 9) +
		object("entraNetRemRadioOutputPower", "Integer32", 10) +
		"END\n";

	private static String object(String name, String syntax, int n) {
		return name + " OBJECT-TYPE SYNTAX " + syntax + " MAX-ACCESS read-write STATUS current\n"
			+ "    DESCRIPTION \"" + name + "\" ::= { mdsCommon " + n + " }\n";
	}

	/** TestNetwork.prepareFiles with the test radio MIB added to mibs/. */
	public static Properties prepareFiles() throws Exception {
		FileManagerIO.mibsDir.mkdirs();
		FileWriter w = new FileWriter(new File(FileManagerIO.mibsDir, "TEST-MDS-MIB.txt"));
		w.write(MIB);
		w.close();
		return TestNetwork.prepareFiles();
	}

	/**
	 * Adds an iNET access point through NodeCommand AddNode, as the Add Node dialog does.
	 * @return the properties sent
	 */
	public static MapNodeModelProperties addINetAP(String serial, String address) {
		return addAP(INetAPNode.getType(), serial, address);
	}

	/** Adds an access point of the given type as addINetAP does. */
	public static MapNodeModelProperties addAP(String type, String serial, String address) {
		MapNodeModelProperties m = new MapNodeModelProperties();
		m.serialNumber = serial;
		m.deviceType = type;
		m.deviceAddress = address;
		m.hardwareProperties = new HardwarePropertiesV1();
		MDSMediator.sendAndReceive(new NodeCommand(serial, "GUI", "AddNode", m));
		return m;
	}
}
