/*
 * Writes three MIB sources into mibs/, runs NetViewFileCreator.main, then loads the resulting
 * definitions.nvf into DefinitionFactory and TrapFactory and checks OIDs, types, enumeration names
 * and trap naming. The second test only runs the compiler again and reads register definitions of
 * named modules. Both tests share the mibs/ directory and definitions.nvf on disk, so what the
 * second compiles depends on what mibs/ holds when it runs.
 */
package MDS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueSequenceOf;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.DefinitionsFile;
import MDS.Nodes.Module;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;
import MDS.Traps.TrapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * NetViewFileCreator compiles the MIBs in mibs/ into definitions.nvf; loaded as NetworkManager
 * loads it, it gives the objects and names received traps.
 */
public class NetViewFileCreatorTest {
	/**
	 * The module sits at { enterprises 99999 }, so under the standard enterprises arc its objects
	 * live at 1.3.6.1.4.1.99999.n. testRowStatus uses RowStatus from SNMPv2-TC, and the test reads
	 * that enumeration back.
	 */
	private static final String TEST_MIB = "TEST-MIB DEFINITIONS ::= BEGIN\n"
			+ "IMPORTS MODULE-IDENTITY, OBJECT-TYPE, NOTIFICATION-TYPE, Integer32, enterprises FROM SNMPv2-SMI\n"
			+ "    RowStatus FROM SNMPv2-TC;\n"
			+ "testMIB MODULE-IDENTITY LAST-UPDATED \"200601010000Z\" ORGANIZATION \"t\" CONTACT-INFO \"t\"\n"
			+ "    DESCRIPTION \"Test module.\" ::= { enterprises 99999 }\n"
			+ "testStatus OBJECT-TYPE SYNTAX INTEGER { up(1), down(2) } MAX-ACCESS read-write STATUS current\n"
			+ "    DESCRIPTION \"Link status.\" ::= { testMIB 1 }\n"
			+ "testTable OBJECT-TYPE SYNTAX SEQUENCE OF TestEntry MAX-ACCESS not-accessible STATUS current\n"
			+ "    DESCRIPTION \"Rows.\" ::= { testMIB 2 }\n"
			+ "testEntry OBJECT-TYPE SYNTAX TestEntry MAX-ACCESS not-accessible STATUS current\n"
			+ "    DESCRIPTION \"Row.\" INDEX { testIndex } ::= { testTable 1 }\n"
			+ "TestEntry ::= SEQUENCE { testIndex Integer32, testRowStatus RowStatus }\n"
			+ "testIndex OBJECT-TYPE SYNTAX Integer32 (1..9) MAX-ACCESS not-accessible STATUS current\n"
			+ "    DESCRIPTION \"Index.\" ::= { testEntry 1 }\n"
			+ "testRowStatus OBJECT-TYPE SYNTAX RowStatus MAX-ACCESS read-create STATUS current\n"
			+ "    DESCRIPTION \"Row status.\" ::= { testEntry 2 }\n"
			+ "testLinkCritical NOTIFICATION-TYPE OBJECTS { testStatus } STATUS current\n"
			+ "    DESCRIPTION \"Link lost.\" ::= { testMIB 0 1 }\n"
			+ "END\n";
	/**
	 * An SMIv1 module that depends on TEST-MIB. Its trap has enterprise testV1 ({ testMIB 3 }) and
	 * specific number 4, the pair the first test builds.
	 */
	private static final String V1_MIB = "TEST-V1-MIB DEFINITIONS ::= BEGIN\n"
			+ "IMPORTS TRAP-TYPE FROM RFC-1215 testMIB, testStatus FROM TEST-MIB;\n"
			+ "testV1 OBJECT IDENTIFIER ::= { testMIB 3 }\n"
			+ "testMajorAlarm TRAP-TYPE ENTERPRISE testV1 VARIABLES { testStatus }\n"
			+ "    DESCRIPTION \"Alarm.\" ::= 4\n"
			+ "END\n";
	/**
	 * Names an undefined parent, nowhere, so it cannot be compiled; it is the single failure the
	 * error count expects.
	 */
	private static final String BAD_MIB = "BAD-MIB DEFINITIONS ::= BEGIN\n"
			+ "badValue OBJECT IDENTIFIER ::= { nowhere 1 }\n"
			+ "END\n";

	@Test
	public void definitionsFromMibsNameObjectsAndTraps() throws Exception {
		// Emptying mibs/ leaves exactly the three files written next, so the one expected error
		// can come only from bad.mib.
		FileManagerIO.mibsDir.mkdirs();
		for (File other : FileManagerIO.mibsDir.listFiles())
			other.delete();
		write("TEST-MIB.txt", TEST_MIB);
		write("test-v1.mib", V1_MIB);
		write("bad.mib", BAD_MIB);
		// System.err is captured while main runs. The later assertion splits the capture on the
		// MDSException class name with limit -1, which yields one more piece than there are
		// occurrences, so 2 means exactly one report. Restoring the stream in finally keeps later
		// output visible even if main throws.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			NetViewFileCreator.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		// the MIB that cannot be compiled is reported, and only it; the others are compiled (below)
		assertEquals(log.toString(), 2, log.toString().split(MDSException.class.getName(), -1).length);

		DefinitionsFile f = (DefinitionsFile) FileManagerIO.openFile(FileManagerIO.definitionsFile);
		DefinitionFactory.loadDefinitions(f);
		TrapFactory.loadDefinitions(f);
		// The lookups by "Test" below depend on this binding of that name to the testMIB module,
		// so it must come first.
		DefinitionFactory.assignMib("Test", DefinitionFactory.getModule("testMIB"));

		DataValue status = DefinitionFactory.getDefinition("Test", "testStatus");
		// testStatus is { testMIB 1 } and testMIB is enterprises (1.3.6.1.4.1) plus 99999, which
		// gives 1.3.6.1.4.1.99999.1.
		assertEquals("1.3.6.1.4.1.99999.1", status.getIdentifier());
		assertEquals("Integer", status.getType());
		assertEquals("down", ((DataValueInteger) status).getNameByNumber("2"));
		assertTrue(DefinitionFactory.getDefinition("Test", "testTable") instanceof DataValueSequenceOf);
		// testTable (.2), then testEntry (.1), then testRowStatus (.2) gives
		// 1.3.6.1.4.1.99999.2.1.2. Value 4 is createAndGo in the standard RowStatus enumeration.
		DataValue rowStatus = DefinitionFactory.getDefinitionByOID("1.3.6.1.4.1.99999.2.1.2");
		assertEquals("testRowStatus", rowStatus.getName());
		assertEquals("createAndGo", ((DataValueInteger) rowStatus).getNameByNumber("4"));

		// Enterprise ...99999.3 with specific 4 is testMajorAlarm. The bound value 2 is shown with
		// its enumeration name as "2(down)".
		MDSTrapInfo v1 = TrapFactory.create(trap("1.3.6.1.4.1.99999.3", 4));
		assertEquals("testMajorAlarm", v1.sTrapName);
		assertEquals(MDSTrapInfo.nSeverityMajor, v1.nTrapSev);
		assertEquals("2(down)", ((MDSVarBind) v1.vVarBinds.get(0)).getVariable());
		// Under the standard v1/v2 trap mapping, notification { testMIB 0 1 } travels in v1 as
		// enterprise testMIB with specific trap 1, which is why this pair names testLinkCritical.
		MDSTrapInfo v2 = TrapFactory.create(trap("1.3.6.1.4.1.99999", 1));
		assertEquals("testLinkCritical", v2.sTrapName);
		assertEquals(MDSTrapInfo.nSeverityCritical, v2.nTrapSev);
	}

	@Test
	public void registerDefinitionsMatchTheirDescriptions() throws Exception {
		// Unlike the first test, this one neither clears nor writes mibs/.
		NetViewFileCreator.main(new String[0]);
		DefinitionsFile f = (DefinitionsFile) FileManagerIO.openFile(FileManagerIO.definitionsFile);
		DefinitionFactory.loadDefinitions(f);
		Module transparent = DefinitionFactory.getModule("Transparent");

		assertEquals("126", transparent.getDataValue("Trending Command register").getIdentifier());
		assertEquals("292", transparent.getDataValue("RXTOT Setting").getIdentifier());
		// Unit B registers are Unit A (2126) plus 128
		assertEquals("2254", DefinitionFactory.getModule("X790").getDataValue("Unit B LNA Current Measurement").getIdentifier());
		// 1 means an encryption code is active
		DataValueInteger code = (DataValueInteger) DefinitionFactory.getModule("TransNet").getDataValue("Encryption Setting (CODE)");
		assertEquals("Enabled", code.getNameByNumber("1"));
		assertEquals("Disabled", code.getNameByNumber("0"));
	}

	private static void write(String name, String text) throws Exception {
		FileWriter w = new FileWriter(new File(FileManagerIO.mibsDir, name));
		w.write(text);
		w.close();
	}

	/** An SNMPv1 enterprise-specific trap with testStatus = 2, as the trap responder receives it. */
	private static CommandResponderEvent trap(String enterprise, int specific) {
		// The trap is enterprise-specific, so TrapFactory must resolve it from the enterprise OID
		// and the specific number, not from a generic trap code.
		PDUv1 pdu = new PDUv1();
		pdu.setType(PDU.V1TRAP);
		pdu.setEnterprise(new OID(enterprise));
		pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
		pdu.setSpecificTrap(specific);
		// Instance .0 of the scalar testStatus (...99999.1) with value 2, the down state asserted
		// above.
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.99999.1.0"), new Integer32(2)));
		// Only the peer address and the PDU carry meaning here; the other arguments are zero, null
		// or empty.
		return new CommandResponderEvent(new MessageDispatcherImpl(), null, GenericAddress.parse("udp:127.0.0.1/162"),
				0, 0, new byte[0], 0, null, pdu, 0, null);
	}
}
