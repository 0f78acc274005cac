/*
 * Maps device-type strings to concrete Node subclasses and builds those nodes from saved
 * properties, GUI properties or incoming DCI messages. Four static type lists decide which
 * constructor path a type takes: createIPNode for SNMP/IP devices, createTransparentNode for
 * serially addressed radios, or createEntraNetRemote for the one special type. Detection helpers
 * probe a live device (reachability, then per-model identify calls) to pick a type string, which
 * can then be passed back into the creation methods. Lookup helpers dispatch serial number, device
 * name, MAC and IP-mode queries to the class that matches the type. registerMDSMibs must run
 * before SNMP use, and the constructor is one place that triggers it.
 */
package MDS.Nodes;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DLink.DCI.ResponseSuccessMessage;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetAPUnAuthNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.EntraNetRemoteUnAuthNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetAPUnAuthNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.INetStaUnAuthNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.MDSRadioNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryAPUnAuthNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.MercuryRemoteUnAuthNode;
import MDS.Nodes.Types.Node;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.UnstableGenericSNMPNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

import java.net.InetAddress;

public class NodeFactory {
	/**
	 * Types routed to createIPNode by isIPBasedType; the first entry is the generic SNMP type,
	 * which mds_types leaves out.
	 */
	private static String[] ip_types = {
		GenericSNMPNode.getType(),
		INetAPNode.getType(),
		INetStaNode.getType(),
		MercuryAPNode.getType(),
		MercuryRemoteNode.getType(),
		LEDRNode.getType(),
		EntraNetAPNode.getType(),
		FiveSeriesNode.getType(),
		GateNetNode.getType()
	};
	/**
	 * Same as ip_types minus GenericSNMPNode, so isMDSIPType is true only for device types that
	 * have their own MDS class.
	 */
	private static String[] mds_types = {
		INetAPNode.getType(),
		INetStaNode.getType(),
		MercuryAPNode.getType(),
		MercuryRemoteNode.getType(),
		LEDRNode.getType(),
		EntraNetAPNode.getType(),
		FiveSeriesNode.getType(),
		GateNetNode.getType()
	};
	/**
	 * Holds only the EntraNet remote type, which is built by createEntraNetRemote with its own
	 * hardware-properties class.
	 */
	private static String[] special_types = {
		EntraNetRemoteNode.getType()
	};
	
	/**
	 * Types routed to createTransparentNode; TransNetNode and X810Node are not listed here, though
	 * createTransparentNode can build them.
	 */
	private static String[] transparent_types = {
		TransparentNode.getType(),
		TransNetMaster.getType(),
		TransNetRemote.getType(),
		X710Node.getType(),
		X790Node.getType(),
		X810Master.getType(),
		X810Remote.getType()
	};
	
	
	
	/**
	 * Concatenates the three routed lists in order ip, special, transparent; with the current
	 * contents that is 9 + 1 + 7 = 17 entries, so transparent entries start at index 10; mds_types
	 * is not added because its entries already appear in ip_types.
	 */
	public static String[] getAllTypes() {
		String[] types = new String[NodeFactory.ip_types.length + NodeFactory.special_types.length + NodeFactory.transparent_types.length];
		
		for (int x = 0; x < NodeFactory.ip_types.length; x++) {
			types[x] = NodeFactory.ip_types[x];
		}
		
		for (int x = 0; x < NodeFactory.special_types.length; x++) {
			types[x + NodeFactory.ip_types.length] = NodeFactory.special_types[x];
		}

		for (int x = 0; x < NodeFactory.transparent_types.length; x++) {
			types[x + NodeFactory.ip_types.length + NodeFactory.special_types.length] = NodeFactory.transparent_types[x];
		}
		
		return types;
	}
	
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what
	 * isTransparentType and getAllTypes see.
	 */
	public static String[] getTransparentTypes() {
		return NodeFactory.transparent_types;
	}
	
	public static String[] getSpecialTypes() {
		return NodeFactory.special_types;
	}
	
	public static String[] getSNMPTypes() {
		return NodeFactory.ip_types;
	}
	
	/**
	 * The static methods work without an instance; constructing one only serves to register the
	 * MIBs for all node classes.
	 */
	public NodeFactory() {
		NodeFactory.registerMDSMibs();
	}

	/**
	 * The unit address, turned into a string, is the key for NodeMediator lookups and for every
	 * node built here. Returns null when the address is unknown and the message is not a
	 * successful response to register 0x68; otherwise a known node is refined into a more specific
	 * subclass when the response carries model or role data.
	 */
	public static Node createNodeFromMessage(Message msg) {
		TransparentNode srcNode, node;
		// A fresh DLink hardware record carries only the message's DCI index into any node built
		// below.
		HardwarePropertiesDLink hardware = new HardwarePropertiesDLink();
		hardware.dciIndex = msg.getDCIIndex();
		
		if (NodeMediator.containsAddress(msg.getUnitAddress()+"")) {
			srcNode = (TransparentNode)NodeMediator.getNodeByAddress(msg.getUnitAddress()+"");
		} else {
			/*
			 * It looks like the node is not in the Mediator.  Let's create a Node of this type
			 */
			if (!msg.isResponseMessage() || !msg.isSuccessMessage()) return null;
			// The cast is valid because the line above has already returned for anything that is
			// not a response message.
			if (((ResponseMessage)msg).getRegister() == 0x68) {
				//Only a successful response for register 0x68 creates a new node.
				((ResponseSuccessMessage)msg).getData().getDataInteger();
			} else {
				return null;
			}
			
			// A node seen for the first time starts as a plain transparent node; a later 0x66
			// response can replace it with a model class.
			srcNode = (TransparentNode)createTransparentNode(TransparentNode.getType(), msg.getUnitAddress() + "", hardware);
		}
		
		node = srcNode;
		
		// Only success responses can change the class; other messages fall through with node still
		// equal to srcNode.
		if (msg instanceof ResponseSuccessMessage) {
			if (((ResponseSuccessMessage)msg).getRegister() == 0x66) {
				// Substrings are tested in order, so a string holding both "710" and "810" becomes
				// an X710Node; a string matching none of the four keeps the current node.
				String s_msg = ((ResponseSuccessMessage)msg).getData().getDataString();
				
				if (s_msg.indexOf("710") >= 0) {
					node = new X710Node(msg.getUnitAddress() + "", hardware.dciIndex);
				} else if (s_msg.indexOf("810") >= 0) {
					node = new X810Node(msg.getUnitAddress() + "", hardware.dciIndex);
				} else if (s_msg.indexOf("790") >= 0) {
					node = new X790Node(msg.getUnitAddress() + "", hardware.dciIndex);
				} else if (s_msg.indexOf("TransNET") >= 0) {
					node = new TransNetNode(msg.getUnitAddress() + "", hardware.dciIndex);
				}
			} else if (srcNode.getThisType().equals(TransNetNode.getType()) && ((ResponseSuccessMessage)msg).getRegister() == 0x4ee) {
				// For a TransNet node, value 0 gives a master and 1 or 2 a remote; any other value
				// leaves the node unchanged.
				int index = ((ResponseSuccessMessage)msg).getData().getDataInteger();
				
				if (index == 0) {
					node = new TransNetMaster(msg.getUnitAddress() + "", hardware.dciIndex);
				} else if (index == 1 || index == 2) {
					node = new TransNetRemote(msg.getUnitAddress() + "", hardware.dciIndex);
				}
			} else if (srcNode.getThisType().equals(X810Node.getType()) && ((ResponseSuccessMessage)msg).getRegister() == 0x3ee) {
				// Same role rule for an X810 node: 0 gives a master, 1 or 2 a remote.
				int index = ((ResponseSuccessMessage)msg).getData().getDataInteger();
				
				if (index == 0) {
					node = new X810Master(msg.getUnitAddress() + "", hardware.dciIndex);
				} else if (index == 1 || index == 2) {
					node = new X810Remote(msg.getUnitAddress() + "", hardware.dciIndex);
				}
			}
			
			// Carries state from the existing node into its replacement; when no branch above
			// replaced it, node and srcNode are the same object.
			node.copy(srcNode);
		}
		
		// Each condition compares static type strings and not the node, and the last one compares
		// TransparentNode's type with itself, so requestRadioType is called on the returned node.
		if (TransparentNode.getType().equals(TransNetNode.getType())) {
			node.requestRadioType();
		} else if (TransparentNode.getType().equals(X810Node.getType())) {
			node.requestRadioType();
		} else if (TransparentNode.getType().equals(TransparentNode.getType())) {
			node.requestRadioType();
		}
		
		return node;
	}

	protected static Node loadNode(NodeProperties prop) {
		return newNodeFromType(prop);
	}
	
	/**
	 * The device type must belong to one of the three routed groups; otherwise node stays null
	 * when editNodeProperties is called. The hardware properties are cast to the class each group
	 * expects.
	 */
	protected static Node createNode(MapNodeModelProperties prop) {
		Node node = null;
		
		if (isIPBasedType(prop.deviceType)) {
			node = createIPNode(prop.deviceType, prop.serialNumber, prop.sMacAddr, prop.hardwareProperties, prop.deviceAddress, prop.bStaticIP);
		} else if (isTransparentType(prop.deviceType)) {
			node = createTransparentNode(prop.deviceType, prop.deviceAddress, (HardwarePropertiesDLink)prop.hardwareProperties);
		} else if (isEntraNetRemoteType(prop.deviceType)) {
			node = createEntraNetRemote(prop.deviceAddress, (HardwarePropertiesEntraNetRemote)prop.hardwareProperties);
		}
		
		node.editNodeProperties(prop);
		
		return node;
	}
	
	/**
	 * Linear scan with equals, so a null type throws NullPointerException and a type must match
	 * exactly, case included.
	 */
	public static boolean isIPBasedType(String type) {
		boolean result = false;
		
		for (int x = 0; x < NodeFactory.ip_types.length; x++){
			if (type.equals(NodeFactory.ip_types[x])) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	public static boolean isMDSIPType(String type) {
		boolean result = false;
		
		for (int x = 0; x < NodeFactory.mds_types.length; x++){
			if (type.equals(NodeFactory.mds_types[x])) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	public static boolean isTransparentType(String type) {
		boolean result = false;
		
		for (int x = 0; x < NodeFactory.transparent_types.length; x++){
			if (type.equals(NodeFactory.transparent_types[x])) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Compared with equals on the argument, so a null type throws NullPointerException here as
	 * well.
	 */
	public static boolean isEntraNetRemoteType(String type) {
		if (type.equals(EntraNetRemoteNode.getType())) return true;
		else return false;
	}
	
	/**
	 * Builds a node from stored properties, then lets the node read the remaining properties
	 * itself through extractNodeProperties.
	 */
	public static Node newNodeFromType(NodeProperties props) {
		Node created_node = null;
		
		// Saved properties may lack MAC addresses; two empty strings stand for the ethernet and
		// wireless entries, matching the array layout returned by getMacAddress(type, ...).
		if (props.macAddress == null) {
			props.macAddress = new String[2];
			props.macAddress[0] = "";
			props.macAddress[1] = "";
		}
		
		if (isIPBasedType(props.sType)) {
			created_node = createIPNode(props.sType, props.serialNumber, props.macAddress, props.hardwareProperties, props.deviceAddress, props.bStatic);
		} else if (isTransparentType(props.sType)) {
			created_node = createTransparentNode(props.sType, props.deviceAddress, (HardwarePropertiesDLink)props.hardwareProperties);
		} else if (isEntraNetRemoteType(props.sType)) {
			created_node = createEntraNetRemote(props.deviceAddress, (HardwarePropertiesEntraNetRemote)props.hardwareProperties);
		}
		
		created_node.extractNodeProperties(props);
		
		return created_node;
	}
	

	private static Node createEntraNetRemote(String deviceAddress, HardwarePropertiesEntraNetRemote hardwareProperties) {
		Node node = new EntraNetRemoteNode(deviceAddress, hardwareProperties);
		
		return node;
	}


	/**
	 * Earlier branches win, so repeated type tests further down are never reached for those types.
	 * TransNetNode, X810Node and the plain fallback ask the device for its radio type as soon as
	 * they are built, and any unknown type becomes a plain TransparentNode.
	 */
	private static Node createTransparentNode(String type, String deviceAddress, HardwarePropertiesDLink hardware) {
		Node node = null;
		// Stays -1 when no hardware record is given, since reading dciIndex from null throws and
		// is only logged.
		int dciIndex = -1;
		
		try {
			dciIndex = hardware.dciIndex;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		if (type.equals(X810Remote.getType())) {
			node = new X810Remote(deviceAddress, dciIndex);
		} else if (type.equals(X810Master.getType())) {
			node = new X810Master(deviceAddress, dciIndex);
		} else if (type.equals(TransNetRemote.getType())) {
			node = new TransNetRemote(deviceAddress, dciIndex);
		} else if (type.equals(TransNetMaster.getType())) {
			node = new TransNetMaster(deviceAddress, dciIndex);
		} else if (type.equals(TransNetNode.getType())) {
			node = new TransNetNode(deviceAddress, dciIndex);
			((TransNetNode)node).requestRadioType();
		} else if (type.equals(TransNetMaster.getType())) {
			node = new TransNetMaster(deviceAddress, dciIndex);
		} else if (type.equals(TransNetRemote.getType())) {
			node = new TransNetRemote(deviceAddress, dciIndex);
		} else if (type.equals(X710Node.getType())) {
			node = new X710Node(deviceAddress, dciIndex);
		} else if (type.equals(X790Node.getType())) {
			node = new X790Node(deviceAddress, dciIndex);
		} else if (type.equals(X810Node.getType())) {
			node = new X810Node(deviceAddress, dciIndex);
			((X810Node)node).requestRadioType();
		} else if (type.equals(X810Master.getType())) {
			node = new X810Master(deviceAddress, dciIndex);
		} else if (type.equals(X810Remote.getType())) {
			node = new X810Remote(deviceAddress, dciIndex);
		} else {
			node = new TransparentNode(deviceAddress, dciIndex);
			((TransparentNode)node).requestRadioType();
		}
		
		
		return node;
	}
	
	/**
	 * Constructor arguments differ by class: EntraNetAPNode takes no serial number and
	 * GenericSNMPNode takes neither serial nor MAC. Any type not matched, including unknown
	 * strings, becomes an UnstableGenericSNMPNode.
	 */
	private static Node createIPNode(String type, String serialNumber,
				String[] sMacAddr, HardwareProperties hardwareProperties,
				String deviceAddress, boolean bStaticIP) {
		Node node = null;
		
		if (type.equals(FiveSeriesNode.getType())) {
			node = new FiveSeriesNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(LEDRNode.getType())) {
			node = new LEDRNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(EntraNetAPNode.getType())) {
			node = new EntraNetAPNode(sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(GateNetNode.getType())) {
			node = new GateNetNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(INetAPNode.getType())) {
			node = new INetAPNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(INetStaNode.getType())) {
			node = new INetStaNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(GenericSNMPNode.getType())) {
			node = new GenericSNMPNode(deviceAddress, hardwareProperties, bStaticIP);
		} else if (type.equals(MercuryAPNode.getType())) {
			node = new MercuryAPNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(MercuryRemoteNode.getType())) {
			node = new MercuryRemoteNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(EntraNetAPUnAuthNode.getType())) {
			node = new EntraNetAPUnAuthNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(INetAPUnAuthNode.getType())) {
			node = new INetAPUnAuthNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(INetStaUnAuthNode.getType())) {
			node = new INetStaUnAuthNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(MercuryAPUnAuthNode.getType())) {
			node = new MercuryAPUnAuthNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else if (type.equals(MercuryRemoteUnAuthNode.getType())) {
			node = new MercuryRemoteUnAuthNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		} else {
			node = new UnstableGenericSNMPNode(serialNumber, sMacAddr, hardwareProperties, deviceAddress, bStaticIP);
		}
		
		return node;
	}
	
	/**
	 * Picks a type string by probing the device: an unreachable device gets the unstable generic
	 * type, and a reachable one is tested against each model's identify in a fixed order with the
	 * first match winning, falling back to the generic SNMP type.
	 */
	public static String discoverSNMPType(String deviceAddress, HardwareProperties properties) {
		String result = "";
		
		if (NodeFactory.isDeviceReachable(deviceAddress)) {
			System.err.println("Device is Reachable");
			// For the INet, Mercury and EntraNet AP classes the result comes from getAuthorization
			// instead of getType, so it can differ from that class's plain type.
			if (INetAPNode.identify(deviceAddress)) {
				result = INetAPNode.getAuthorization(deviceAddress);
			} else if (INetStaNode.identify(deviceAddress)) {
				result = INetStaNode.getAuthorization(deviceAddress);
			} else if (MercuryAPNode.identify(deviceAddress)) {
				result = MercuryAPNode.getAuthorization(deviceAddress);
			} else if (MercuryRemoteNode.identify(deviceAddress)) {
				result = MercuryRemoteNode.getAuthorization(deviceAddress);
			} else if (EntraNetAPNode.identify(deviceAddress)) {
				result = EntraNetAPNode.getAuthorization(deviceAddress);
			} else if (LEDRNode.identify(deviceAddress)) {
				result = LEDRNode.getType();
			} else if (GateNetNode.identify(deviceAddress)) {
				result = GateNetNode.getType();
			} else if (FiveSeriesNode.identify(deviceAddress)) {
				result = FiveSeriesNode.getType();
			} else {
				result = GenericSNMPNode.getType();
			}
		} else {
			System.err.println("Device Unreachable");
			result = UnstableGenericSNMPNode.getType();
		}
		
		return result;
	}

	/**
	 * Registers MIBs for every node class, including MDSRadioNode, which is not itself a routed
	 * type; it can be called directly or through the constructor.
	 */
	public static void registerMDSMibs() {
		GenericSNMPNode.registerMIBS();
		FiveSeriesNode.registerMIBS();
		LEDRNode.registerMIBS();
		EntraNetAPNode.registerMIBS();
		EntraNetRemoteNode.registerMIBS();
		GateNetNode.registerMIBS();
		INetAPNode.registerMIBS();
		INetStaNode.registerMIBS();
		TransparentNode.registerMIBS();
		TransNetNode.registerMIBS();
		TransNetMaster.registerMIBS();
		TransNetRemote.registerMIBS();
		X710Node.registerMIBS();
		X790Node.registerMIBS();
		X810Node.registerMIBS();
		X810Master.registerMIBS();
		X810Remote.registerMIBS();
		MercuryAPNode.registerMIBS();
		MercuryRemoteNode.registerMIBS();
		MDSRadioNode.registerMIBS();
	}

	/**
	 * Resolves a host name or literal address, then waits up to 2000 ms for a reply; any failure,
	 * including an unknown host, is printed and reported as unreachable.
	 */
	public static boolean isDeviceReachable(String deviceAddress) {
		boolean result = false;
		
		try {
			InetAddress inet = InetAddress.getByName(deviceAddress);
			result = inet.isReachable(2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Treats a device as SNMP-enabled exactly when the generic SNMP identify probe succeeds.
	 */
	public static boolean isSNMPEnabled(String deviceAddress) {
		return GenericSNMPNode.identify(deviceAddress);
	}

	/**
	 * EntraNet AP types get an empty serial, other MDS IP types without a branch of their own use
	 * MDSRadioNode, and all remaining types, transparent ones included, fall back to
	 * GenericSNMPNode.
	 */
	public static String getSerialNumber(String type, HardwareInterface hardwareInterface) {
		if (type.equals(MercuryAPNode.getType())) {
			return MercuryAPNode.getSerialNumber(hardwareInterface);
		} else if (type.equals(MercuryRemoteNode.getType())) {
			return MercuryAPNode.getSerialNumber(hardwareInterface);
		} else if (type.equals(EntraNetAPNode.getType())) {
			return "";
		} else if (type.equals(LEDRNode.getType())) {
			return LEDRNode.getSerialNumber(hardwareInterface);
		} else if (type.equals(FiveSeriesNode.getType())) {
			return FiveSeriesNode.getSerialNumber(hardwareInterface);
		} else if (NodeFactory.isMDSIPType(type)) {
			return MDSRadioNode.getSerialNumber(hardwareInterface);
		} else {
			return GenericSNMPNode.getSerialNumber(hardwareInterface);
		}
	}
	
	/**
	 * True for the six UnAuth node types and the unstable generic type; the comparisons run on the
	 * argument, so a null deviceType throws NullPointerException.
	 */
	protected static boolean isUnstableType(String deviceType) {
		if (deviceType.equals(EntraNetAPUnAuthNode.getType()) ||
				deviceType.equals(INetAPUnAuthNode.getType()) ||
				deviceType.equals(INetStaUnAuthNode.getType()) ||
				deviceType.equals(MercuryAPUnAuthNode.getType()) ||
				deviceType.equals(MercuryRemoteUnAuthNode.getType()) ||
				deviceType.equals(EntraNetRemoteUnAuthNode.getType()) ||
				deviceType.equals(UnstableGenericSNMPNode.getType()))
			return true;
		else
			return false;
	}

	/**
	 * Returns null for any type outside mds_types, such as the generic SNMP, special and
	 * transparent types; GateNet and the INet types are answered by MDSRadioNode.
	 */
	public static String getDeviceName(String type, HardwareInterface hardwareInterface) {
		if (type.equals(EntraNetAPNode.getType())) {
			return EntraNetAPNode.getDeviceName(hardwareInterface);
		} else if (type.equals(LEDRNode.getType())) {
			return LEDRNode.getDeviceName(hardwareInterface);
		} else if (type.equals(FiveSeriesNode.getType())) {
			return FiveSeriesNode.getDeviceName(hardwareInterface);
		} else if (type.equals(MercuryAPNode.getType())) {
			return MercuryAPNode.getDeviceName(hardwareInterface);
		} else if (type.equals(MercuryRemoteNode.getType())) {
			return MercuryRemoteNode.getDeviceName(hardwareInterface);
		} else if (isMDSIPType(type)) {
			return MDSRadioNode.getDeviceName(hardwareInterface);
		}
		
		return null;
	}
	
	/**
	 * Tries the generic, LEDR and FiveSeries readers in turn and returns the first non-null MAC,
	 * or null if all three give none.
	 */
	public static String getMacAddress(HardwareInterface hardwareInterface) {
		String mac = GenericSNMPNode.getMACAddress(hardwareInterface);
		
		if (mac == null) {
			mac = LEDRNode.getMACAddress(hardwareInterface);
			
			if (mac == null) {
				mac = FiveSeriesNode.getMACAddress(hardwareInterface);				
			}
		}
		return mac;
	}

	/**
	 * Always returns two entries, ethernet first and wireless second; the ethernet entry can be
	 * null when the reader finds none.
	 */
	public static String[] getMacAddress(String type, HardwareInterface hardwareInterface) {
		String ethernet = null;
		
		if (type.equals(LEDRNode.getType())) {
			ethernet = LEDRNode.getMACAddress(hardwareInterface);
		} else if (type.equals(FiveSeriesNode.getType())) {
			ethernet = FiveSeriesNode.getMACAddress(hardwareInterface);
		} else {
			ethernet = GenericSNMPNode.getMACAddress(hardwareInterface);
		}
		
		String wireless = null;
		// Only the INet and Mercury AP/station types have a wireless MAC; every other type returns
		// an empty string in the second slot.
		if (type.equals(INetAPNode.getType())) {
			wireless = INetAPNode.getWirelessMACAddress(hardwareInterface);
		} else if (type.equals(MercuryAPNode.getType())) {
			wireless = MercuryAPNode.getWirelessMACAddress(hardwareInterface);
		} else if (type.equals(INetStaNode.getType())) {
			wireless = INetStaNode.getWirelessMACAddress(hardwareInterface);
		} else if (type.equals(MercuryRemoteNode.getType())) {
			wireless = MercuryRemoteNode.getWirelessMACAddress(hardwareInterface);
		} else {
			return new String[]{ethernet, ""};
		}
		
		return new String[]{ethernet, wireless};
	}

	/**
	 * Only MDS IP types query the device through GenericSNMPNode; every other type gets true
	 * without any device access.
	 */
	public static boolean getIPMode(String deviceType,
			HardwareInterface hardwareInterface) {
		if (NodeFactory.isMDSIPType(deviceType)) {
			return GenericSNMPNode.getIPMode(hardwareInterface);
		} else {
			return true;
		}
	}
}
