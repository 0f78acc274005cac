/*
 * Implements SNMPv3 access with user-based security for one IPv4 device. Construction derives an
 * engine ID from the address and registers it through addV3Device. Only then does it register the
 * user through editV3User, since that registration is keyed by the engine ID. Every request is a
 * ScopedPDU carrying the context name and engine ID, sent to a UserTarget built from the security
 * name and level; reads and writes share that target. Table retrieval is replaced by a single
 * GETBULK whose bindings are laid into a column-major grid.
 */
package MDS.Nodes;

import MDS.MDSSnmpManager;
import MDS.Nodes.Types.Node;

import java.io.IOException;

import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * This represents the SNMP V3 node.
 * 
 */

public class SNMPV3Interface extends SNMPInterface {
	/**
	 * Security level codes stored in securityLevel and passed to UserTarget.setSecurityLevel; they
	 * match SNMP4J's SecurityLevel values.
	 */
	public final static int NOAUTH_NOPRIV = 1; // no authentication / no privacy
	public final static int AUTH_NOPRIV = 2;   // authentication and no privacy
	public final static int AUTH_PRIV = 3;     // authentication and privacy

	private OctetString securityName;
	private int securityLevel;
	private OctetString contextName;
	private OctetString engineID;

	public SNMPV3Interface(Node n, HardwarePropertiesV3 hw){
		super();
		node=n;
		sAddress = null;
		setEngineID();
		MDSSnmpManager.addV3Device(getAddress(), getEngineID());
		editProperties(hw);
	}

	public SNMPV3Interface(String address, HardwarePropertiesV3 hw) {
		super();
		node = null;
		sAddress = address;
		setEngineID();
		MDSSnmpManager.addV3Device(getAddress(), getEngineID());
		editProperties(hw);
	}
	public String toString() {
		return "V3"+" "+getSecurityName()+" "+getSecurityLevel();
	}

	protected OctetString getEngineID() {
		return engineID;
	}
	/**
	 * getProperties must run first, because it looks the user up under the old engine ID. Those
	 * settings are then registered again under the engine ID of the new address.
	 */
	public void setAddress(String strAdd) {
		HardwarePropertiesV3 hw = (HardwarePropertiesV3) getProperties();
		sAddress = strAdd;
		setEngineID();
		MDSSnmpManager.addV3Device(getAddress(), getEngineID());
		editProperties(hw);
	}
	
	// builds the engine ID from the fixed prefix and the four octets of the IPv4 address
	private void setEngineID() {
		String engID = "80:00:10:22:01:";
		String ip;
		if (node != null)
			ip = node.getAddress();
		else
			ip = sAddress;
		String hexStr;

		int first = 0;
		int second = ip.indexOf('.');
		hexStr = ip.substring(first, second);
		hexStr = Integer.toHexString(new Integer(hexStr));
		if (hexStr.length() == 1) hexStr = "0"+hexStr;
		engID += hexStr+":";

		first = second+1;
		second = ip.indexOf('.', first);
		hexStr = ip.substring(first, second);
		hexStr = Integer.toHexString(new Integer(hexStr));
		if (hexStr.length() == 1) hexStr = "0"+hexStr;
		engID += hexStr+":";

		first = second+1;
		second = ip.indexOf('.', first);
		hexStr = ip.substring(first, second);
		hexStr = Integer.toHexString(new Integer(hexStr));
		if (hexStr.length() == 1) hexStr = "0"+hexStr;
		engID += hexStr+":";

		hexStr = ip.substring(second+1);
		hexStr = Integer.toHexString(new Integer(hexStr));
		if (hexStr.length() == 1) hexStr = "0"+hexStr;
		engID += hexStr;

		engineID = OctetString.fromHexString(engID);
	}

	/**
	 * The five fixed names resolve to shared OctetString objects held by MDSSnmpManager; any other
	 * name gets a new OctetString.
	 */
	private void setSecurityName(String sSecName) {
		OctetString secName;
		if (sSecName.equals("enc_mdsadmin"))
			secName = MDSSnmpManager.enc_mdsadmin;
		else if (sSecName.equals("auth_mdsadmin"))
			secName = MDSSnmpManager.auth_mdsadmin;
		else if (sSecName.equals("auth_mdsviewer"))
			secName = MDSSnmpManager.auth_mdsviewer;
		else if (sSecName.equals("def_mdsviewer"))
			secName = MDSSnmpManager.def_mdsviewer;
		else if (sSecName.equals("enc_mdsviewer"))
			secName = MDSSnmpManager.enc_mdsviewer;
		else // if custom name
			secName = new OctetString(sSecName);
		this.securityName = secName;
	}

	private OctetString getSecurityName() {
		return securityName;
	}

	private void setContextName(String sConName) {
		contextName = new OctetString(sConName);
	}

	private void setSecurityLevel(int secLvl) {
		securityLevel = secLvl;
	}

	private int getSecurityLevel() {
		return securityLevel;
	}

	@Override
	protected PDU getPDU(String sOid) {
		ScopedPDU pdu = new ScopedPDU();
		pdu.add(new VariableBinding(new OID(sOid)));
		pdu.setContextName(contextName);
		pdu.setContextEngineID(engineID);
		return pdu;
	}

	@Override
	protected PDU getPDU(String sOid,Variable val) {
		ScopedPDU pdu = new ScopedPDU();
		pdu.add(new VariableBinding(new OID(sOid),val));
		pdu.setContextName(contextName);
		pdu.setContextEngineID(engineID);
		return pdu;
	}

	@Override
	protected Target getReadTarget() {
		UserTarget t = new UserTarget();
		t.setAddress(getAddress());
		t.setRetries(snmp_retry);
		t.setTimeout(snmp_timeout);
		t.setVersion(SnmpConstants.version3);
		t.setSecurityLevel(securityLevel);
		t.setSecurityName(securityName);
		return t;
	}
	@Override
	protected Target getWriteTarget() {
		return getReadTarget();
	} 

	@Override
	public String[][] retrieveTable(String sOid,int columns) {
		String[][] tableData = new String[0][0];
		int numRet = 0;
        ScopedPDU pdu = (ScopedPDU)getPDU(sOid);
        // One GETBULK asks for up to 10 repetitions; nothing beyond that single response is
        // fetched.
        pdu.setMaxRepetitions(10);
        pdu.setType(PDU.GETBULK);
		try {
			tableData=MDSSnmpManager.send(pdu, getReadTarget());

			// record number of rows retrieved that have oid common
			// to sOid (discard those after last of sOid)
			for (int i = 0; tableData != null && i < tableData.length; i+=1) {
				if (tableData[i][0].startsWith(sOid)) numRet = i+1;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} // end try/catch

    	int cols = columns;
		// Integer division drops a partial row: 7 matching bindings with 2 columns give 3 rows,
		// and the seventh value is ignored.
		int rows = numRet / cols;
		
		String[][] al = new String[rows][cols];
		
		int x = 0;
		int y = 0;
		// Fills column by column. With 3 rows and 2 columns, bindings 0 to 2 go to rows 0 to 2 of
		// column 0. Then x wraps to 0 and y moves to column 1 for bindings 3 to 5.
		for (int i = 0; i < rows*cols; i+=1) {
			String s = tableData[i][1];
			
			al[x][y] = s;
			
			if (x == rows-1) y+=1;
			if (x < rows-1) x+=1;
			else x = 0;
		} // end for

		return al;
	}
	public void editProperties(HardwarePropertiesV3 hw){
		this.setContextName(hw.sContextName);
		this.setSecurityLevel(hw.securityLevel);
		this.setSecurityName(hw.sSecurityName);
		MDSSnmpManager.editV3User(getEngineID(), this.getSecurityName(), hw.securityLevel, hw.sAuthPwd, hw.sPrivPwd);
	}

	public HardwareProperties getProperties(){
		// Starts from the user settings MDSSnmpManager holds for this engine ID and name, then
		// overwrites context, level and name with the locally stored values.
		HardwarePropertiesV3 p = MDSSnmpManager.getV3UserPropertes(engineID, securityName);
		p.sContextName = contextName.toString();
		p.securityLevel = securityLevel;
		p.sSecurityName = securityName.toString();
		return p;
	}
}
