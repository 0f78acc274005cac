/*
 * Concrete SNMPv2c device: it builds plain PDU objects and sets the target version to version2c.
 * The read community is used for GETs and tables, the write community for SETs.
 */
package MDS.Nodes;

import MDS.Nodes.Types.Node;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Target;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * This represents the SNMP V2 node.
 * 
 */

public class SNMPV2Interface extends SNMPV1V2Interface {

	/**
	 * The constructors set either the node or the address string and null the other, so getAddress
	 * knows which to use; the communities from hw overwrite the defaults.
	 */
	public SNMPV2Interface(Node n, HardwarePropertiesV2 hw){
		super();
		node=n;
		sAddress = null;
		editProperties(hw);
	}
	public SNMPV2Interface(String address, HardwarePropertiesV2 hw) {
		super();
		node = null;
		sAddress = address;
		editProperties(hw);
	}

	public String toString() {
		return "V2"+" "+getReadCommunity()+" "+getWriteCommunity();
	}
	@Override
	protected PDU getPDU(String sOid) {
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(sOid)));
		return pdu;
	}

	@Override
	protected PDU getPDU(String sOid,Variable val) {
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(sOid),val));
		return pdu;
	}
	
	@Override
	protected Target getReadTarget() {
		// Built anew on each call, so the current read community and the shared retry and timeout
		// values are picked up.
		CommunityTarget t = new CommunityTarget();
		t.setAddress(getAddress());
		t.setVersion(SnmpConstants.version2c);
		t.setCommunity(new OctetString(sReadCommunity));
		t.setRetries(snmp_retry);
		t.setTimeout(snmp_timeout);
		
		return t;
	}
	@Override
	protected Target getWriteTarget() {
		CommunityTarget t = new CommunityTarget();
		t.setAddress(getAddress());
		t.setVersion(SnmpConstants.version2c);
		t.setCommunity(new OctetString(sWriteCommunity));
		t.setRetries(snmp_retry);
		t.setTimeout(snmp_timeout);
		
		return t;
	}
	
	public void editProperties(HardwarePropertiesV2 hw){
		this.setReadCommunity(hw.sReadCommunity);
		this.setWriteCommunity(hw.sWriteCommunity);
	}

	/**
	 * A snapshot of the current communities in a new properties object.
	 */
	public HardwareProperties getProperties(){
		HardwarePropertiesV2 p = new HardwarePropertiesV2();
		p.sReadCommunity = getReadCommunity();
		p.sWriteCommunity = getWriteCommunity();
		return p;
	}
}
