package MDS.Traps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import MDS.FileManager.FileManagerIO;
import MDS.MDSSnmpManager;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.testutil.Recorder;
import MDS.testutil.TestNetwork;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Traps sent to the trap port reach the managers through TrapManager, the node and MDSMediator;
 * MDSTrapInfo.main sends its sample trap to the trap port of MDS.trapHost.
 */
public class TrapManagerTest {
	/**
	 * A minimal SMI module defining sysUpTime under 1.3.6.1.2.1.1.3; the v2c test expects its
	 * uptime binding to be named from it.
	 */
	private static final String UPTIME_MIB = "UPTIME-MIB DEFINITIONS ::= BEGIN\n"
			+ "IMPORTS OBJECT-TYPE, TimeTicks FROM SNMPv2-SMI;\n"
			+ "sysUpTime OBJECT-TYPE SYNTAX TimeTicks MAX-ACCESS read-only STATUS current\n"
			+ "    DESCRIPTION \"Time since the agent was last re-initialized.\" ::= { 1 3 6 1 2 1 1 3 }\n"
			+ "END\n";
	private static Recorder recorder;
	private static Snmp sender;

	@BeforeClass
	public static void setUp() throws Exception {
		// The directory may not exist yet; the file is written before TestNetwork.start.
		FileManagerIO.mibsDir.mkdirs();
		FileWriter w = new FileWriter(new File(FileManagerIO.mibsDir, "UPTIME-MIB.txt"));
		w.write(UPTIME_MIB);
		w.close();
		TestNetwork.start(TestNetwork.prepareFiles());
		// No poll parameters and both polls off; later assertions expect this node's serial
		// 127_0_0_1 on traps from this address.
		TestNetwork.addNode("127.0.0.1", new HardwarePropertiesV1(), false, false);
		recorder = new Recorder(MDSTrapInfo.class);
		// A UDP mapping with no address takes any free local port; sending traps does not require
		// listen().
		sender = new Snmp(new DefaultUdpTransportMapping());
	}

	@AfterClass
	public static void tearDown() throws Exception {
		sender.close();
		// Removes the MIB file this class added, leaving mibsDir as it was.
		new File(FileManagerIO.mibsDir, "UPTIME-MIB.txt").delete();
	}

	private static MDSTrapInfo sendTrap(int specific) throws Exception {
		PDUv1 pdu = new PDUv1();
		pdu.setType(PDU.V1TRAP);
		pdu.setEnterprise(new OID(TestNetwork.ENTERPRISE));
		// Generic trap 6 (enterprise-specific), so the specific code chooses the trap under the
		// enterprise OID.
		pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
		pdu.setSpecificTrap(specific);
		pdu.setAgentAddress(new IpAddress("127.0.0.1"));
		// The text differs for each specific code, which is how the wait below tells this trap
		// from the others recorded.
		pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.1.1.0"), new OctetString("radio " + specific)));
		CommunityTarget t = new CommunityTarget(GenericAddress.parse("udp:127.0.0.1/162"), new OctetString("public"));
		t.setVersion(SnmpConstants.version1);
		sender.trap(pdu, t);
		final String value = "radio " + specific;
		return recorder.await(MDSTrapInfo.class, new Recorder.Match<MDSTrapInfo>() {
			public boolean matches(MDSTrapInfo o) {
				return ((MDSVarBind) o.vVarBinds.get(0)).getVariable().equals(value);
			}
		}, 10000);
	}

	@Test
	public void trapIsNamedFromDefinitionsAndRouted() throws Exception {
		// Specific code 7 is expected to get its name and major severity from the definitions.
		MDSTrapInfo info = sendTrap(7);
		assertNotNull("trap not delivered", info);
		assertEquals("testMajorAlarm", info.sTrapName);
		assertEquals(MDSTrapInfo.nSeverityMajor, info.nTrapSev);
		assertEquals("127_0_0_1", info.deviceSerialNumber);
		assertEquals("sysDescr", ((MDSVarBind) info.vVarBinds.get(0)).getName());
	}

	@Test
	public void unknownTrapOidKeepsEnterpriseAsName() throws Exception {
		// With no definition for code 42, the name falls back to the enterprise OID, the severity
		// is unknown and the description is a fixed placeholder.
		MDSTrapInfo info = sendTrap(42);
		assertNotNull("trap not delivered", info);
		assertEquals(TestNetwork.ENTERPRISE, info.sTrapName);
		assertEquals(MDSTrapInfo.nSeverityUnknown, info.nTrapSev);
		assertEquals("No Description Found", info.sDescription);
	}

	@Test
	public void v2cTrapTakesUptimeFromSysUpTimeBindingAndKeepsBindingOids() throws Exception {
		PDU pdu = new PDU();
		pdu.setType(PDU.NOTIFICATION);
		// A v2c notification carries sysUpTime first and the trap OID second, here enterprise.0.7,
		// the SNMPv2 form of specific trap 7, with the payload after them.
		pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(4200)));
		pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(TestNetwork.ENTERPRISE + ".0.7")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.1.1.0"), new OctetString("radio v2c")));
		CommunityTarget t = new CommunityTarget(GenericAddress.parse("udp:127.0.0.1/162"), new OctetString("public"));
		t.setVersion(SnmpConstants.version2c);
		sender.notify(pdu, t);
		// This is the only SNMPv2 trap the class sends, so the version alone identifies it.
		MDSTrapInfo info = recorder.await(MDSTrapInfo.class, new Recorder.Match<MDSTrapInfo>() {
			public boolean matches(MDSTrapInfo o) {
				return o.sVersion.equals("SNMPv2");
			}
		}, 10000);
		assertNotNull("trap not delivered", info);
		// The uptime is taken from the sysUpTime binding and kept in TimeTicks text form.
		assertEquals(new TimeTicks(4200).toString(), info.sSysUpTime);
		MDSVarBind upTime = (MDSVarBind) info.vVarBinds.get(0);
		assertEquals("sysUpTime", upTime.getName());
		assertEquals("1.3.6.1.2.1.1.3.0", upTime.getOID());
		// Index 2 because the trap OID binding sits at index 1; binding OIDs keep their .0
		// instance suffix.
		MDSVarBind descr = (MDSVarBind) info.vVarBinds.get(2);
		assertEquals("sysDescr", descr.getName());
		assertEquals("1.3.6.1.2.1.1.1.0", descr.getOID());
		assertEquals("radio v2c", descr.getVariable());
	}

	@Test
	public void sampleTrapOfMDSTrapInfoMainReachesTheTrapHost() throws Exception {
		final BlockingQueue<PDU> got = new LinkedBlockingQueue<PDU>();
		// Every PDU that MDSSnmpManager's responders receive is queued for this test.
		MDSSnmpManager.addCommandResponder(e -> got.add(e.getPDU()));
		// main reads the trap destination and the agent address from these system properties; both
		// point at loopback.
		System.setProperty("MDS.trapHost", "127.0.0.1");
		System.setProperty("MDS.trapAgent", "127.0.0.1");
		MDSTrapInfo.main(new String[0]);

		PDUv1 trap = (PDUv1) got.poll(10, TimeUnit.SECONDS);
		assertEquals(new OID("1.3.6.1.4.1.4130.2.1.1.5"), trap.getEnterprise());
		assertEquals(3, trap.getSpecificTrap());
		assertEquals(new IpAddress("127.0.0.1"), trap.getAgentAddress());
		assertEquals("66", trap.get(0).getVariable().toString());
	}

	@Test
	public void trapSentByTheProgramKeepsAHighMacBindingAndReleasesItsSocket() throws Exception {
		final BlockingQueue<PDU> got = new LinkedBlockingQueue<PDU>();
		MDSSnmpManager.addCommandResponder(e -> got.add(e.getPDU()));
		// Specific trap 9 with a single HEX_OCTET_STRING binding whose twelve hex digits stand for
		// six bytes, the first of them 0x8a.
		MDSTrapInfo info = new MDSTrapInfo();
		info.nGenericTrap = 6;
		info.nSpecificTrap = 9;
		info.sAgentAddress = "127.0.0.1";
		info.sEnterpriseOid = "1.3.6.1.4.1.4130.2.1.1.5";
		info.vVarBinds.add(new MDSVarBind("1.3.6.1.4.1.4130.2.1.1.4.2.1.3.1.2", "inetRemoteMACAddress",
				"8a063d0106a9", MDSVarBind.HEX_OCTET_STRING));
		// Counts this process's open file descriptors on Linux; twenty sends must add fewer than
		// ten, so each send has to close its socket.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++)
			info.send("127.0.0.1", "public");
		assertTrue(new File("/proc/self/fd").list().length - open < 10);

		PDUv1 trap = null;
		// Drains all twenty traps and keeps the last one for the checks.
		for (int i = 0; i < 20; i++)
			trap = (PDUv1) got.poll(10, TimeUnit.SECONDS);
		assertEquals(9, trap.getSpecificTrap());
		// "8a063d0106a9" must arrive as the raw bytes 8a 06 3d 01 06 a9; the first byte is above
		// 0x7f and is still carried as a plain byte.
		assertEquals(OctetString.fromHexString("8a:06:3d:01:06:a9"), trap.get(0).getVariable());
	}

	@Test
	public void longDescriptionWithoutASpaceIsShownWhole() {
		MDSTrapInfo info = new MDSTrapInfo();
		// Forty-four characters with no space, so there is no point at which the text could be
		// broken.
		info.sDescription = "synthesizer.out.of.lock.on.the.transmit.side";
		assertTrue(info.toParsedString().endsWith(info.sDescription));
	}
}
