/*
 * Wraps one shared SNMP4J session for the whole program: setUp binds the UDP transport and
 * installs a user-based security model, after which the static get, getByteArray, send, put and
 * table methods send requests over that session and turn the replies into strings. The session and
 * the USM are static fields shared by every caller, so setUp must run first; until then they are
 * null and the other public calls fail with a NullPointerException. SNMPv3 users and device engine
 * IDs are registered in the same USM and MPv3 model that sending uses, and close releases the
 * transport.
 */
package MDS;

import MDS.Exceptions.MDSException;
import MDS.Nodes.HardwarePropertiesV3;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.security.UsmUserEntry;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public class MDSSnmpManager {
	/**
	 * Session used by every request; null until setUp assigns it.
	 */
	static Snmp snmp;
	/**
	 * Set by createDefaultUSM; the user methods below read and change this same instance, which is
	 * also the one added to SecurityModels.
	 */
	static USM usm;
	public static OctetString enc_mdsadmin = new OctetString("enc_mdsadmin");
	public static OctetString auth_mdsadmin = new OctetString("auth_mdsadmin");
	public static OctetString enc_mdsviewer = new OctetString("enc_mdsviewer");
	public static OctetString auth_mdsviewer = new OctetString("auth_mdsviewer");
	public static OctetString def_mdsviewer = new OctetString("def_mdsviewer");

	/** Call initially before any other methods can be called. */
	public static void setUp() throws MDSException {
		try {
			// Binding port 162 lets the session receive traps; the constructor throws IOException
			// when that port cannot be bound, which leads to the fallback below.
			TransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(162));
			snmp = new Snmp(transport);
			// createDefaultUSM reads the MPv3 model from snmp, so the session must exist before
			// this call.
			SecurityModels.getInstance().addSecurityModel(createDefaultUSM());
			transport.listen();

			// The trap responder is registered only when the trap port was bound.
			receiveTraps();
		} catch (IOException e1) {
			try {
				// The fallback binds any free local port so that requests can still be sent and
				// answered, but traps sent to port 162 are not received, and the MDSException is
				// thrown anyway so the caller learns of it.
				TransportMapping transport = new DefaultUdpTransportMapping();
				snmp = new Snmp(transport);
				SecurityModels.getInstance().addSecurityModel(createDefaultUSM());
				transport.listen();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			throw new MDSException("NETview cannot listen for traps.\n "
					+ "Please make sure no other applications are running\n"
					+ " on the SNMP Trap Port (port 162)");
		}
	}

	public static String get(PDU pdu, Target target) throws IOException {
		// Sends and waits; on a timeout getResponse is null, and the NullPointerException on the
		// next lines is caught and turned into a null result.
		ResponseEvent event = snmp.send(pdu, target);
		PDU response = event.getResponse();

		VariableBinding vb = null;
		try {
			vb = (VariableBinding) response.getVariableBindings().get(0);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		}

		// A reply whose first OID differs from the first one requested counts as no value.
		if (!pdu.get(0).getOid().equals(vb.getOid()))
			return null;

		String ret;
		// An OctetString becomes ASCII text; noSuchObject and noSuchInstance, which SNMP4J
		// represents as Null, give null; any other type uses its toString form.
		if (vb.getVariable() instanceof OctetString)
			ret = convertOctetStringToString((OctetString) vb.getVariable());
		else if (vb.getVariable() instanceof Null)
			ret = null;
		else
			ret = vb.getVariable().toString();
		return ret;
	}

	public static byte[] getByteArray(PDU pdu, Target target) throws IOException {
		ResponseEvent event = snmp.send(pdu, target);
		PDU response = event.getResponse();

		VariableBinding vb = null;
		try {
			vb = (VariableBinding) response.getVariableBindings().get(0);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		}

		if (!pdu.get(0).getOid().equals((vb.getOid())))
			return null;

		// Returns the bytes of the variable's string form in the platform charset, not the raw
		// octets of the value.
		return vb.getVariable().toString().getBytes();
	}

	/** Returns a matrix [i][0] = oid, [i][1] = value */
	public static String[][] send(PDU pdu, Target target) throws IOException {
		ResponseEvent event = snmp.send(pdu, target);
		PDU response = event.getResponse();

		// A null response means the request timed out.
		if (response == null)
			return null;
		VariableBinding vb = null;
		// One row per returned binding, so a reply with three bindings gives a 3×2 matrix, with
		// values converted the same way as in get.
		String[][] matrix = new String[response.getVariableBindings().size()][2];
		for (int i = 0; i < matrix.length; i++) {
			try {
				vb = (VariableBinding) response.getVariableBindings().get(i);
			} catch (NullPointerException e) {
				e.printStackTrace();
				return null;
			}
			matrix[i][0] = vb.getOid().toString();
			if (vb.getVariable() instanceof OctetString)
				matrix[i][1] = convertOctetStringToString((OctetString) vb.getVariable());
			else if (vb.getVariable() instanceof Null)
				matrix[i][1] = null;
			else
				matrix[i][1] = vb.getVariable().toString();
		}
		return matrix;
	}

	private static String convertOctetStringToString(OctetString var) {
		// Control characters in the octets are replaced by a space.
		return var.toASCII(' ');
	}

	/** Registers a command responder class to handle traps */
	public static void addCommandResponder(CommandResponder responder) {
		snmp.addCommandResponder(responder);
	}

	public static void put(PDU pdu, Target target) throws IOException {
		// Blocks until the agent replies or the request times out; the reply is not inspected.
		snmp.set(pdu, target).getResponse();
	}

	public static String[][] retrieveTable(String oid, Target target, int columns) {
		// Walks the single column OID with GETNEXT requests; every returned event is counted in
		// rows, including events that carry errors.
		TableUtils utils = new TableUtils(snmp, new DefaultPDUFactory(PDU.GETNEXT));
		OID[] columnOID = { new OID(oid) };
		List rows = utils.getTable(target, columnOID, null, null);

		int c = columns;
		// columns must be positive; for example, 7 events with columns = 3 give r = 2, and the
		// seventh value is lost.
		int r = rows.size() / columns;
		String[][] retrieved = new String[r][c];

		// Values arrive column by column; fill each column top to bottom
		int i = 0;
		int j = 0;
		// Values past the last full row are dropped.
		for (Iterator iter = rows.iterator(); iter.hasNext() && i < r && j < c;) {
			TableEvent row = (TableEvent) iter.next();
			if (row.getColumns() == null)
				continue;
			// Only index 0 exists, because a single column OID was requested.
			retrieved[i][j] = row.getColumns()[0].getVariable().toString();
			if (i == r - 1)
				j++;
			if (i < r - 1)
				i++;
			else
				i = 0;
		}
		return retrieved;
	}

	public static String[] retrieveTableColumn(int column, String oid, int columns, Target t) {
		String[][] values = retrieveTable(oid, t, columns);
		// column is 1-based: column 1 reads values[i][0], and a column above the table width
		// throws ArrayIndexOutOfBoundsException.
		String[] ret = new String[values.length];
		for (int i = 0; i < values.length; i++)
			ret[i] = values[i][column - 1];
		return ret;
	}

	public static void addV3Device(Address address, OctetString engineID) {
		((MPv3) snmp.getMessageProcessingModel(MessageProcessingModel.MPv3)).addEngineID(address, engineID);
	}

	private static void receiveTraps() {
		CommandResponder trapPrinter = new CommandResponder() {
			public synchronized void processPdu(CommandResponderEvent e) {
				if (e.getPDU() != null) {
				}
			}
		};
		snmp.addCommandResponder(trapPrinter);

	}

	private static USM createDefaultUSM() {
		MPv3 mpv3 = (MPv3) snmp.getMessageProcessingModel(MessageProcessingModel.MPv3);
		// The local engine ID comes from the session's MPv3 model, and engine boots start at 0.
		usm = new USM(SecurityProtocols.getInstance(), new OctetString(mpv3.createLocalEngineID()), 0);
		// Level 1 falls into createUsmUser's last branch, so this default user has neither
		// authentication nor privacy.
		addV3User(new OctetString("MDS"), 1, null, null);
		return usm;
	}

	public static HardwarePropertiesV3 getV3UserPropertes(OctetString userName, OctetString engine) {
		// getUser returns null for an unknown user; both lookups below then throw a
		// NullPointerException that is caught, so the result keeps its passwords unset. The same
		// happens when the user has no authentication or privacy passphrase.
		UsmUserEntry entry = usm.getUser(userName, engine);
		HardwarePropertiesV3 p = new HardwarePropertiesV3();
		try {
			p.sAuthPwd = entry.getUsmUser().getAuthenticationPassphrase().toString();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try {
			p.sPrivPwd = entry.getUsmUser().getPrivacyPassphrase().toString();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return p;
	}

	/** Security level: 2 = authentication only, 3 = authentication and privacy, otherwise none. */
	private static UsmUser createUsmUser(OctetString userName, int securityLevel, String sAuth, String sPriv) {
		OID authProtocol, privProtocol;
		OctetString sAuthProtocol, sPrivProtocol;

		// The protocols are fixed: MD5 for authentication, and DES added for privacy at level 3;
		// level 2 ignores sPriv.
		if (securityLevel == 2) {
			authProtocol = AuthMD5.ID;
			sAuthProtocol = new OctetString(sAuth);
			sPrivProtocol = null;
			privProtocol = null;
		} else if (securityLevel == 3) {
			authProtocol = AuthMD5.ID;
			privProtocol = PrivDES.ID;
			sAuthProtocol = new OctetString(sAuth);
			sPrivProtocol = new OctetString(sPriv);
		} else {
			authProtocol = null;
			privProtocol = null;
			sAuthProtocol = null;
			sPrivProtocol = null;
		}

		return new UsmUser(userName, authProtocol, sAuthProtocol, privProtocol, sPrivProtocol);
	}

	private static void addV3User(OctetString userName, int securityLevel, String sAuth, String sPriv) {
		usm.addUser(userName, createUsmUser(userName, securityLevel, sAuth, sPriv));
	}

	public static void addV3User(OctetString userName, OctetString engineID, int securityLevel, String sAuth,
			String sPriv) {
		// The entry is keyed by user name and engine ID, so the same name can hold different
		// credentials per device engine.
		usm.addUser(userName, engineID, createUsmUser(userName, securityLevel, sAuth, sPriv));
	}

	public static void editV3User(OctetString userName, OctetString engineID, int securityLevel, String sAuth,
			String sPriv) {
		try {
			// Replaces an existing entry in place; when getUser finds none it returns null, and
			// the catch removes and re-adds the user instead.
			usm.getUser(userName, engineID).setUsmUser(createUsmUser(engineID, securityLevel, sAuth, sPriv));
		} catch (NullPointerException e) {
			e.printStackTrace();
			usm.removeUser(userName, engineID);
			addV3User(engineID, userName, securityLevel, sAuth, sPriv);
		}
	}

	public static void close() {
		try {
			// Closes the transport, which stops both listening and sending.
			snmp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
