/*
 * Base for protocol-specific access to a device: subclasses read and write values by OID, singly
 * or in arrays, ping the device, and report the properties they were built from. The static
 * factories choose the concrete class from the runtime class of the properties object.
 */
package MDS.Nodes;

import MDS.Nodes.Types.Node;
import MDS.Nodes.Types.TransparentNode;

/**
 * This is the abstract class that will be inherited by interfaces that implement a particular hardware protocol.
 * 
 * This abstract class should be implemented in support of different hardware protocols, such as 
 * SNMPv1, SNMPv2, SNMPv3, D Link devices and EntraNet remotes.  
 */
public abstract class HardwareInterface {
	protected Node node;
	protected String sAddress;
	public abstract String getValue(String oid);
	public abstract String[] getValue(String[] oid);
	public abstract void putValue(String oid, DataValue val);
	public abstract void putValue(String[] oid, DataValue[] val);
	public abstract boolean ping();
	public abstract HardwareProperties getProperties();
	/**
	 * Only the three SNMP property classes are recognised here; any other properties, including
	 * null, give a null result that callers must check.
	 */
	public static HardwareInterface createSNMPHardwareInterface(String sAddress, HardwareProperties props){
		HardwareInterface hwIntf=null;
		if (props instanceof HardwarePropertiesV1){
			hwIntf=new SNMPV1Interface(sAddress,(HardwarePropertiesV1)props);
		}else if(props instanceof HardwarePropertiesV2){
			hwIntf=new SNMPV2Interface(sAddress,(HardwarePropertiesV2)props);
		}else if(props instanceof HardwarePropertiesV3){
			hwIntf=new SNMPV3Interface(sAddress,(HardwarePropertiesV3)props);
		}
		return hwIntf;
	}
	public static HardwareInterface createHardwareInterface(Node node, HardwareProperties props){
		HardwareInterface hwIntf=null;
		if (props instanceof HardwarePropertiesV1){
			hwIntf=new SNMPV1Interface(node,(HardwarePropertiesV1)props);
		}else if(props instanceof HardwarePropertiesV2){
			hwIntf=new SNMPV2Interface(node,(HardwarePropertiesV2)props);
		}else if(props instanceof HardwarePropertiesV3){
			hwIntf=new SNMPV3Interface(node,(HardwarePropertiesV3)props);
		}else if(props instanceof HardwarePropertiesDLink){
			// D-Link access requires the node to be a TransparentNode; otherwise this cast throws
			// ClassCastException.
			hwIntf=new DLinkInterface((TransparentNode)node,(HardwarePropertiesDLink)props);
		}else if(props instanceof HardwarePropertiesEntraNetRemote){
			// The EntraNet remote interface is built from its properties alone; the node is not
			// passed to it.
			hwIntf=new EntraNetRemInterface((HardwarePropertiesEntraNetRemote) props);
		}
		return hwIntf;
	}
	public static HardwareInterface createDefaultSNMPInterface(Node node) {
		// Uses the SNMPv1 properties as set by their no-argument constructor.
		HardwareInterface hWInterface = new SNMPV1Interface(node, new HardwarePropertiesV1());
		return hWInterface;
	}
}
