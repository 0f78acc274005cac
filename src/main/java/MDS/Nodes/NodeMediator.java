package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.Node;
import MDS.Traps.TrapCommand;
import MDS.Traps.TrapManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/* ******************************************************************************
**	Routes messages between nodes, DCIs, the network manager, the poll engine
**	and the trap manager.
*/
public class NodeMediator {
	//Networking Listeners and Engines
	private static NetworkManager networkManager;
	private static PollEngineSupervisor pollEngine;
	private static TrapManager trapManager;
	
	//HashMaps
	private static HashMap<String, DLinkCommunicationInterface> dcis = new HashMap<String, DLinkCommunicationInterface>();
	
	/**
	 * Returns null until a PollEngineSupervisor has registered.
	 */
	protected static PollEngineSupervisor getPollEngineForTest() {
		return pollEngine;
	}
	
	private static TwoWayHashMap serial_object_map = new TwoWayHashMap();	//Hashes Node objects by serial number
	private static HashMap<String, String> mac_serial_map = new HashMap<String, String>();	//Hashes Node serial numbers by mac addresses
	private static TwoWayHashMap serial_addr_map = new TwoWayHashMap();	//Hashes Node addresses by serial numbers
	
	/**
	 * Dispatches on the runtime type of the colleague. Nodes and DCIs are keyed by getColleagueID.
	 * The network manager, poll engine and trap manager each have one slot, so a later
	 * registration of the same kind replaces the earlier one. Any other kind throws MDSException.
	 */
	public static void registerColleague(NodeMediatorColleague colleague) throws MDSException {
		if (colleague instanceof Node) {
			serial_object_map.put(colleague.getColleagueID(), colleague);
			Node tmp = (Node)colleague;
			
			//Only Map Device Types based on IP Address
			if(NodeFactory.isIPBasedType(tmp.getThisType())) {
				// Every type that NodeFactory reports as IP based must be a GenericSNMPNode, or
				// this cast throws ClassCastException.
				GenericSNMPNode snmpColleague = (GenericSNMPNode)colleague;
				//If this is a snmp node it has mac addresses, register those
				String[] macs = snmpColleague.getMACAddress();
				// Each MAC maps back to this serial as given, without upper-casing. A MAC already
				// held by another node is overwritten, so the latest registration wins.
				for(int i=0; i<macs.length; i++) {
					mac_serial_map.put(macs[i], colleague.getColleagueID());
				}
			}
			
			//If the address field is not null, add it to the map.
			if(tmp.getAddress() != null)
				serial_addr_map.put(colleague.getColleagueID(), tmp.getAddress());
		}
		else if(colleague instanceof DLinkCommunicationInterface) {
			dcis.put(colleague.getColleagueID(), (DLinkCommunicationInterface)colleague);
		}
		else if(colleague instanceof NetworkManager)
			networkManager = (NetworkManager)colleague;
		else if(colleague instanceof PollEngineSupervisor)
			pollEngine = (PollEngineSupervisor)colleague;
		else if(colleague instanceof TrapManager)
			trapManager = (TrapManager)colleague;
		else
			throw new MDSException();
	}
	
	/**
	 * The DCI is removed from the map before it is closed. An unknown id is ignored.
	 */
	public static void unregisterDCIColleague(String id) {
		DLinkCommunicationInterface dci = dcis.remove(id);
		if(dci != null)
			dci.close();
	}
	
	/**
	 * id is the serial the node was registered under.
	 */
	public static void unregisterNodeColleague(String id) {
		serial_object_map.remove(id);
		unregisterAddress(id);
		unregisterMACAddress(id);
	}
	
	public static void registerAddress(String id, String address) {
		serial_addr_map.put(id,address);
	}
	
	public static void registerMACAddress(String id, String address) {
		mac_serial_map.put(address.toUpperCase(), id);
	}
	
	public static void unregisterMACAddress(String id) {
		//TODO
	}
	
	public static void unregisterAddress(String id) {
		serial_addr_map.remove(id);
	}
	
	/**
	 * Fire and forget: each call starts a new thread. If no network manager has registered, the
	 * NodeMediatorThread constructor throws NullPointerException in the caller.
	 */
	public static void sendToNetworkManager(Object o)  {
		new NodeMediatorThread(networkManager, o).start();
	}
	
	public static void sendToPollEngineManager(Object o) {
		new NodeMediatorThread(pollEngine, o).start();
	}
	
	/**
	 * Sends a command to the trap manager and waits for its response.
	 * @param o the TrapCommand to send to the trap manager
	 * @return the response sent back by the trap manager
	 */
	public static Object sendToTrapManagerAndReceive(TrapCommand o) {
		// The caller blocks on this private lock until the send thread has stored the reply and
		// called notifyAll. An interrupt is printed, and whatever reply is present, possibly null,
		// is returned.
		Object wait = new Object();
		NodeMediatorSendAndReceiveThread sr_thread = new NodeMediatorSendAndReceiveThread(trapManager, o, wait);
		synchronized(wait) {
			sr_thread.start();
			try { wait.wait(); } catch(InterruptedException e) { e.printStackTrace(); }
		}
		return sr_thread.getReply();
	}
	
	/**
	 * The reply comes from PollEngineSupervisor.receiveFromNodeMediator: a Boolean[] for COMM_GET,
	 * null otherwise.
	 */
	public static Object sendToPollEngineAndReceive(Object o) {
		Object wait = new Object();
		NodeMediatorSendAndReceiveThread sr_thread = new NodeMediatorSendAndReceiveThread(pollEngine, o, wait);
		synchronized(wait) {
			sr_thread.start();
			try { wait.wait(); } catch(InterruptedException e) { e.printStackTrace(); }
		}
		return sr_thread.getReply();
	}
	
	public static void sendToTrapManager(Object o) {
		new NodeMediatorThread(trapManager,o).start();
	}
	
	public static void sendBySerialNumber(String serial, Object o) {
		// An unknown serial gives null here, and the NodeMediatorThread constructor then throws
		// NullPointerException in the caller.
		Node soc = (Node)serial_object_map.getByKey(serial);
		new NodeMediatorThread(soc, o).start();
	}
	
	public static Object sendBySerialNumberAndReceive(String serial, Object o) {
		Node soc = (Node)serial_object_map.getByKey(serial);
		Object wait = new Object();
		NodeMediatorSendAndReceiveThread sr_thread = new NodeMediatorSendAndReceiveThread(soc, o, wait);
		synchronized(wait) {
			sr_thread.start();
			try { wait.wait(); } catch (InterruptedException e) { e.printStackTrace(); }
		}
		return sr_thread.getReply();
	}
	
	/**
	 * The MAC is looked up exactly as given, without upper-casing. An unknown MAC goes to
	 * failedRequest.
	 */
	public static void sendByMACAddress(String address, Object o) {
		String serial = mac_serial_map.get(address);
		if(serial != null) {
			sendBySerialNumber(serial, o);
		}
		else {
			failedRequest(address, o);
		}
	}
	
	/**
	 * Starts one new thread per registered node.
	 */
	public static void sendToAllNodes(Object o) {
		Object[] o_array = serial_object_map.getValues();
		for(int i=0; i<o_array.length; i++) {
			sendBySerialNumber(((Node)o_array[i]).getSerialNumber(), o);
		}
	}
	
	public static void sendToType(String type,  Object o) {
		Object[] o_array = serial_object_map.getValues();
		for(int i=0; i<o_array.length; i++) {
			if(((Node)o_array[i]).getThisType().equals(type))
				sendBySerialNumber(((Node)o_array[i]).getSerialNumber(), o);
		}
	}
	
	/**
	 * Lookup order: the address map first, then a MAC read through an SNMP interface at address,
	 * then the MAC map. A device found by MAC is first sent an "IPChanged" command carrying the
	 * new address, then the message. Each send runs on its own thread, so the two are not
	 * guaranteed to arrive in that order.
	 */
	public static void sendByAddress(String address, Object o) {
		String serial = (String)serial_addr_map.getByValue(address);
		if(serial != null)
			sendBySerialNumber(serial, o);
		else {
			//Try to get an mac address
			String mac_address = null;
			try {
				// A NullPointerException here is printed and treated as no MAC found.
				// A DLink message carries a unit address, not an IP address, so no MAC is read for it.
				if(!(o instanceof Message))
					mac_address = NodeFactory.getMacAddress(new SNMPV1Interface(address, new HardwarePropertiesV1()));
			} catch (NullPointerException n_e) {
				n_e.printStackTrace();
			}
			if(mac_address != null) {
				serial = mac_serial_map.get(mac_address);
				//If we found an existing device
				if(serial != null) {
					//Now that we have the device and we got the MAC address, let's change the IP addr field to address.
					sendBySerialNumber(serial, new NodeCommand(serial, null, "IPChanged", address));
					//Now attempt to send the message.
					sendBySerialNumber(serial, o);
				}
				else
					failedRequest(address,o);
			}
			else
				failedRequest(address,o);
		}
	}
	
	/*
	** Called when a message could not be delivered. A DLink message at an unknown address comes
	** from a unit that is not a node yet, such as a reply to self-discovery, so it goes to the
	** network manager as an AddNode; anything else is dropped.
	*/
	private static void failedRequest(String address, Object o) {
		if(o instanceof Message)
			sendToNetworkManager(new NodeCommand(address, "", "AddNode", o));
	}
	
	//Static Sorta dangerous
	public static Node[] getAllRegisteredNodes() {
		// Each value must be a Node. The array is new, but the Node objects in it are the
		// registered ones.
		Object[] o_array = serial_object_map.getValues();
		Node[] soc_array = new Node[o_array.length];
		for (int i=0; i<o_array.length; i++) {
			soc_array[i] = (Node)o_array[i];
		}
		
		return soc_array;
	}
	
	public static HardwarePropertiesDLink getDCIProperties(String DCIReference) {
		HardwarePropertiesDLink dci_properties = null;
		
		try {
			// For an unknown DCIReference, dcis.get returns null. The resulting
			// NullPointerException is printed and null is returned.
			dci_properties = dcis.get(DCIReference).getDCIProperties();
		} catch(NullPointerException n_e) {
			n_e.printStackTrace();
		}
		return dci_properties;
	}
	
	public static HardwarePropertiesDLink[] getAllDCIProperties() {
		List<HardwarePropertiesDLink> props = new LinkedList<HardwarePropertiesDLink>();
		// Order follows the HashMap key set, not registration order.
		Collection<String> coll = dcis.keySet();
		Iterator<String> itr = coll.iterator();
		while(itr.hasNext()) {
			String key = itr.next();
			props.add(dcis.get(key).getDCIProperties());//The important part
		}
		
		HardwarePropertiesDLink[] dci_array = new HardwarePropertiesDLink[props.size()];
		for(int i=0; i<props.size(); i++) {
			dci_array[i] = (HardwarePropertiesDLink)props.get(i);
		}
		
		return dci_array;
	}
	
	/*
	** Function: sendToDCIAndReceive
	** Purpose: Sends the request to the given DCI and waits for the reply
	** @param dci a String referrent to the dci
	** @param message the message to send
	** @return the reply, or null if the dci is unknown
	*/
	public static Object sendToDCIAndReceive(final String dci, final Object message) {
		Object reply = null;
		if(dcis.containsKey(dci)) {
			Object wait = new Object();
			DLinkCommunicationInterface dci_ref = (DLinkCommunicationInterface)dcis.get(dci);
			NodeMediatorSendAndReceiveThread sr_thread = new NodeMediatorSendAndReceiveThread(dci_ref, message, wait);
			
			try {
				synchronized(wait) {
					sr_thread.start();//Started in a sync block because thread 1 could be spawn and wait that notifyAll before this thread calls wait on the wait object.
					wait.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			reply = sr_thread.getReply();
		}
		else {
			failedRequest(dci, message);
		}
		return reply;
	}
	

	/*
	** Function: sendToDCIAndReceive
	** @param dci a String referrent to the dci
	** @param message is an object which should probably be a lower level object representing a transmitted packet
	** @param register the reply register passed to the send thread
	** @return the reply, or null if the dci is unknown
	*/
	public static Object sendToDCIAndReceive(final String dci, final Object message,  final int register) {		
		Object reply = null;
		if(dcis.containsKey(dci)) {
			Object wait = new Object();
			DLinkCommunicationInterface dci_ref = (DLinkCommunicationInterface)dcis.get(dci);
			// register is only stored on the thread for getRegister. The DCI receives the message
			// alone.
			NodeMediatorSendAndReceiveThread sr_thread = new NodeMediatorSendAndReceiveThread(dci_ref, message, wait, register);
			try {
				synchronized(wait) {
					sr_thread.start();
					wait.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			reply = sr_thread.getReply();
		}
		else {
			failedRequest(dci, message);
		}
		return reply;
	}
	
	//Waits without a timeout
	public static Object sendToNodeAndReceive(final String serial, final Object message) {
		// -1 selects the untimed wait in the overload below.
		return sendToNodeAndReceive(serial, message, -1);
	}
	
	/**
	 * Sends a message to the node with the given serial and waits for the reply.
	 * @param serial the serial number of the node
	 * @param message the message to send
	 * @param timeout the time to wait in milliseconds, negative to wait without limit
	 * @return the reply, or null if none arrived
	 */
	public static Object sendToNodeAndReceive(final String serial, final Object message, int timeout) {
		Object reply = null;
		//Send
		Object wait = new Object();
		// An unknown serial gives a null n, and the thread constructor throws NullPointerException
		// before anything is sent.
		Node n = getNodeBySerial(serial);
		NodeMediatorSendAndReceiveThread sr_thread = new NodeMediatorSendAndReceiveThread(n, message, wait);
		try {
			synchronized(wait) {
				sr_thread.start();
				// A timeout of 0 also waits without limit, as Object.wait(0) does. When a positive
				// timeout expires, getReply returns whatever has arrived so far, possibly null.
				if(timeout < 0) {
					wait.wait();
				}
				else
					wait.wait(timeout);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		reply = sr_thread.getReply();

		return reply;
	}
	
	/**
	**	Used so that other classes (such as Shells) don't have
	**	to have the system serial-to-address & visa-versa,
	**	which will become twice as complicated.
	**/
	public static Node getNodeBySerial(String serial) {
		return (Node)serial_object_map.getByKey(serial);
	}
	
	public static Node getNodeByAddress(String addr) {
		return getNodeBySerial((String)serial_addr_map.getByValue(addr));
	}
	
	public static Node getNodeByMAC(String mac) {
		// mac must not be null, since it is upper-cased before the lookup.
		return getNodeBySerial(mac_serial_map.get(mac.toUpperCase()));
	}
	
	/**
	**	Used so that other classes (such as Shells) don't have
	**	to have the system serial-to-address & visa-versa,
	**	which will become twice as complicated.
	**/
	public static boolean containsSerial(String serial) {
		return serial_object_map.containsKey(serial);
	}
	
	public static boolean containsAddress(String addr) {
		return serial_addr_map.containsValue(addr);
	}
	
	public static boolean containsMACAddres(String mac) {
		return mac_serial_map.containsKey(mac.toUpperCase());
	}
	
	public static void sendToDCI(String serial, Object message) {
		// Runs on the calling thread, unlike the other sends. serial is the DCI id. For an unknown
		// id the NullPointerException is printed and the message is dropped.
		try {
			((DLinkCommunicationInterface)dcis.get(serial)).receiveFromNodeMediator(message);
		} catch(NullPointerException n_e) {
			n_e.printStackTrace();
		}
	}
	
	/**
	** Interface used by the shell class. This is to simply sendAndReceive through the serial
	** number.
	**/
	public static Object sendAndReceive(String serial, NodeCommand command) {
		// Tries the argument as a serial first, then as an address. Returns null when neither
		// matches.
		Object reply = null;
		if(serial_object_map.containsKey(serial)) {
			reply = sendBySerialNumberAndReceive(serial, (Object)command);
		}
		else if(serial_addr_map.containsValue(serial)) {
			reply = sendBySerialNumberAndReceive((String)serial_addr_map.getByValue(serial), (Object)command);
		}
		return reply;
	}
	
	public static String toStringSerialMAC() {
		return "Serial    | MAC\n" + mac_serial_map.toString();
	}
	
	public static String toStringSerialAddress() {
		return "Serial    | IP\n" + serial_addr_map.toString();
	}
	
	public static String toStringNetwork() {
		String ret = "   |   SERIAL|   IP ADDRESS|\n";
		
		Object[] obj_array = serial_object_map.getValues();
		
		for(int i=0;i<obj_array.length;i++) {
			ret += obj_array[i].toString() + '\n';
		}
		
		return ret;
	}
	
	public static String toStringNetworkLinks() {
		String ret = "";
		
		Object[] obj_array = serial_object_map.getValues();
		
		for(int i=0;i<obj_array.length;i++) {
			if(obj_array[i] instanceof INetStaNode) {
				ret += obj_array[i].toString() + " -> " + ((INetStaNode)obj_array[i]).getAPSerial() + '\n';
			}
			else if(obj_array[i] instanceof INetAPNode) {
				ret += obj_array[i].toString() + " -> ";
				for(int j=0;j<((INetAPNode)obj_array[i]).getAssociatedRemotes().size();j++) {
					// Each associated remote must be a String, or this cast throws
					// ClassCastException.
					ret += "\n Remote-" + (String)((INetAPNode)obj_array[i]).getAssociatedRemotes().get(j);
				}
				ret += '\n';
			}
			else {
				ret += obj_array[i].toString() + '\n';
			}
		}
		
		return ret;
	}
	
	public static String toStringStatic() {
		return toStringSerialMAC() + '\n' + toStringSerialAddress();
	}
}//endclass
