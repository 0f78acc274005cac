/*
 * Provides SNMP GET, SET, table retrieval and a reachability check for one device. Each protocol
 * version supplies its own PDUs and targets through the four abstract methods. Every public
 * operation builds a fresh PDU with getPDU, sets its type, and hands it to MDSSnmpManager with a
 * freshly built read or write target. Because of that, changes to the static retry and timeout
 * values reach every later request. IOExceptions are printed rather than thrown; reads then return
 * null and ping returns false.
 */
package MDS.Nodes;

import MDS.MDSSnmpManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Target;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * 
 * This represents the characteristics shared among all SNMP nodes.
 * SNMPInterfaces implement put and get operations using calls to MDSSnmpManager.
 * 
 */
public abstract class SNMPInterface extends HardwareInterface {
	/**
	 * Retry count and timeout are shared by every instance, and each request builds a new target
	 * from them. SNMP4J reads the target timeout in milliseconds, so 3000 means three seconds.
	 */
	protected static int snmp_retry = 2;
	protected static int snmp_timeout = 3000;
	/**
	 * Milliseconds passed to InetAddress.isReachable by ping; setPingTimeout changes it for all
	 * instances.
	 */
	static int pingTimeout = 3000;
	
	/***** Protected - implementation dependent values **************************************/
	protected abstract Target getReadTarget();
	protected abstract Target getWriteTarget();
	protected abstract PDU getPDU(String oid);
	protected abstract PDU getPDU(String oid,Variable variable);
	
	/**
	 * SNMP timeout value
	 */
	public static void setTimeout(int timeout){
		snmp_timeout = timeout;
	}
	
	/*** General calls that should go through MDSSnmpManager ************************************/
	/**
	 * SNMP GET
	 */
	public String[] getValue(String[] sOids){
		// Sends one separate GET per OID rather than one combined PDU; a slot whose request fails
		// stays null.
		String[] values = new String[sOids.length];
		for (int i=0;i<sOids.length;i++){
			values[i] = getValue(sOids[i]);
		}
		return values;
	}

	/**
	 * SNMP GET
	 */
	public String getValue(String sOid){
		try {
			PDU pdu= getPDU(sOid);
			// The subclass only builds the PDU and its binding; the request type is set here, so
			// one factory serves both GET and SET.
			pdu.setType(PDU.GET);
			return MDSSnmpManager.get(pdu, getReadTarget());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	} 

	/**
	 * SNMP GET (bytearray)
	 */
	public byte[] getValueByteArray(String s) {
		try {
			PDU pdu= getPDU(s);
			pdu.setType(PDU.GET);
			return MDSSnmpManager.getByteArray(pdu, getReadTarget());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * SNMP SET
	 */
	public void putValue(String[] sValues, DataValue[] oids) {
		// If the lengths differ, the call does nothing and reports no error; otherwise each pair
		// goes out as its own SET, in order.
		if (sValues.length != oids.length)
			return;
		for (int i=0;i<sValues.length;i++){
			putValue(sValues[i],oids[i]);
		}
	}

	/**
	 * SNMP SET
	 */
	public void putValue(String sOid,DataValue value) {
		PDU pdu = getPDU(sOid,convertDataValueToVariable(value));
		pdu.setType(PDU.SET);
		try {
			MDSSnmpManager.put(pdu, getWriteTarget());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a DataValue subtype to the variable placed in the SET binding. Booleans must hold an
	 * Integer. Reals are truncated into a Counter64, so 3.9 becomes 3. Bit sets and any unmatched
	 * type are sent as the OctetString of their toString().
	 */
	private Variable convertDataValueToVariable(DataValue value) {
		Variable var;
		if (value instanceof DataValueBitSet){
			String temp = ((DataValueBitSet)value).getValue().toString();
			var = new OctetString(temp);
		}
		else if (value instanceof DataValueBoolean){
			int temp = (Integer)value.getValue();
			var = new Integer32(temp);
		}
		else if (value instanceof DataValueInteger){
			int temp = ((Integer)value.getValue()).intValue();
			var = new Integer32(temp);
		}
		else if (value instanceof DataValueIP){
			String temp = ((DataValueIP)value).getValue();
			var = new IpAddress(temp);
		}
		else if (value instanceof DataValueNull){
			var = new Null();
		}
		else if (value instanceof DataValueObjectIdentifier){
			String temp = (String)((DataValueObjectIdentifier)value).getValue();
			var = new OID(temp);
		}
		else if (value instanceof DataValueReal){
			long temp = ((Double)((DataValueReal)value).getValue()).longValue();
			var = new Counter64(temp);
		}
		else{
			String temp = value.getValue().toString();
			var = new OctetString(temp);
		}
		return var;
	}
	
	/*** General table concatenation call for all SNMP implementations **********************/
	public String[][] retrieveTable(String variable,int columns) { 
		return MDSSnmpManager.retrieveTable(variable, getReadTarget(),columns);
	}
	
	public String[] retrieveTableColumn(int column,String oid,int entries){
		return MDSSnmpManager.retrieveTableColumn(column, oid, entries,getReadTarget());
	}
	
	/*** General ping call for all SNMP implementations *************************************/
	/**
	 * @return whether or not the device is active (pingable)
	 */
	public boolean ping() {
		// Stays false when the host cannot be resolved or the probe fails. The attached node's
		// address is used in preference to the plain address string.
		boolean reachable = false;
		try {
			String address = (node != null) ? node.getAddress() : sAddress;
			NetworkInterface ni = NetworkInterface.getByInetAddress(
					InetAddress.getLocalHost());
			InetAddress ia = InetAddress.getByName(address);
			// A TTL of 0 lets isReachable use its default; the probe goes out through the
			// interface bound to the local host address.
			reachable = ia.isReachable(ni, 0, pingTimeout);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reachable;
	}

	/*** Static SNMP GET to address and community string specified *******************************************/
	public static String getStaticValue(String sOid,String sAddress,String readCom) {
		// Needs no instance: it sends a one-off v1 GET to port 161 with the given community and
		// the shared retry and timeout values, and returns null on IOException.
		PDUv1 pdu = new PDUv1();
		pdu.add(new VariableBinding(new OID(sOid)));
		pdu.setType(PDU.GET);
		
		CommunityTarget t = new CommunityTarget();
		t.setCommunity(new OctetString(readCom));
		t.setAddress(GenericAddress.parse("udp:"+sAddress+"/"+161));
		t.setRetries(snmp_retry);
		t.setTimeout(snmp_timeout);
		t.setVersion(SnmpConstants.version1);
		String val = null;
		try {
			val = MDSSnmpManager.get(pdu, t);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return val;
	}

	
	/**
	 * SNMP ping timeout value
	 */
	public static void setPingTimeout(int timeout){
		pingTimeout = timeout;
	}
	

	/*** Utility ***********************************************************************************************/
	public Address getAddress(){
		// Always UDP port 161; the node's address wins whenever a node is attached.
		if (node != null)
			return GenericAddress.parse("udp:"+node.getAddress()+"/"+161);
		else
			return GenericAddress.parse("udp:"+sAddress+"/"+161);
	}
}
