/*
 * Concrete SNMPv1 device: requests are PDUv1 objects with one binding, and targets are version-1
 * community targets. The read community is used for GETs and tables, the write community for SETs.
 */
package MDS.Nodes;

import MDS.Nodes.Types.Node;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Target;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * This represents the SNMP V1 node.
 * 
 */

public class SNMPV1Interface extends SNMPV1V2Interface {

	/**
	 * Exactly one of node and sAddress is set, which decides where getAddress sends requests;
	 * editProperties then replaces the default community strings.
	 */
	public SNMPV1Interface(Node n, HardwarePropertiesV1 hw){
		super();
		node=n;
		sAddress = null;
		editProperties(hw);
	}
	
	public SNMPV1Interface(String address, HardwarePropertiesV1 hw) {
		super();
		sAddress = address;
		node = null;
		editProperties(hw);
	}

	public String toString() {
		return "V1"+" "+getReadCommunity()+" "+getWriteCommunity();
	}

	@Override
	protected PDU getPDU(String sOid) {
		PDUv1 pdu = new PDUv1();
		pdu.add(new VariableBinding(new OID(sOid)));
		return pdu;
	}

	@Override
	protected PDU getPDU(String sOid,Variable val) {
		PDUv1 pdu = new PDUv1();
		pdu.add(new VariableBinding(new OID(sOid),val));
		return pdu;
	}
	
	
	@Override
	protected Target getReadTarget() {
		// A new target is built on every call, so later community, retry or timeout changes take
		// effect on the next request.
		CommunityTarget t = new CommunityTarget();
		t.setAddress(getAddress());
		t.setVersion(SnmpConstants.version1);
		t.setCommunity(new OctetString(sReadCommunity));
		t.setRetries(snmp_retry);
		t.setTimeout(snmp_timeout);
		
		return t;
	}

	@Override
	protected Target getWriteTarget() {
		CommunityTarget t = new CommunityTarget();
		t.setAddress(getAddress());
		t.setVersion(SnmpConstants.version1);
		t.setCommunity(new OctetString(sWriteCommunity));
		t.setRetries(snmp_retry);
		t.setTimeout(snmp_timeout);
		return t;
	}

	public void editProperties(HardwarePropertiesV1 hw){
		this.setReadCommunity(hw.sReadCommunity);
		this.setWriteCommunity(hw.sWriteCommunity);
	}
	
	/**
	 * Returns a new snapshot holding the current communities; changing it has no effect until it
	 * is passed back through editProperties.
	 */
	public HardwareProperties getProperties(){
		HardwarePropertiesV1 p = new HardwarePropertiesV1();
		p.sReadCommunity = getReadCommunity();
		p.sWriteCommunity = getWriteCommunity();
		return p;
	}
}
