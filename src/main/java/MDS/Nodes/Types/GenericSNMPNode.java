package MDS.Nodes.Types;

import MDS.Exceptions.MDSNotFoundException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.HardwarePropertiesV2;
import MDS.Nodes.HardwarePropertiesV3;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeProperties;
import MDS.Nodes.PerfStats;
import MDS.Nodes.SNMPInterface;
import MDS.Nodes.SNMPV1Interface;
import MDS.Nodes.SNMPV2Interface;
import MDS.Nodes.SNMPV3Interface;
import MDS.Traps.MDSTrapInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Iterator;

/**
 * This class defines a generic Node of unknown proprietary type. This corresponds to the usual 
 * SNMP agent
 */
public class GenericSNMPNode extends Node {

	
	protected String sMACAddress;
	protected boolean ipModeStatic;
	
	/**
	 * Creates a Node of the type GenericSNMPNode given a name and determines
	 * if whether this IP address is static or dynamic.
	 * 
	 * @param nameOrAddress primary identity of the device
	 * @param properties Properties for talking to this device. Can be null indicating to use default.
	 * @param ipModeStatic true if static IP address.
	 */
	public GenericSNMPNode(String nameOrAddress, HardwareProperties properties, boolean ipModeStatic) {		
		super(nameOrAddress.replace('.', '_'));
		// The hardware interface is created before the address and IP mode are set. A null
		// properties argument gives the default SNMP interface.
		initiateHardwareInterface(properties);
		setAddress(nameOrAddress);
		setIPMode(ipModeStatic);
	}

    /**
     * Creates a barebones, non-usable GenericSNMPNode
     * 
     * @param sName String internal name of this node 
     * @param MACAddr String[] MAC address(es) for this device
     */
    protected GenericSNMPNode(String sName, String[] MACAddr) {
        
        super(sName);
        
        // store mac address
        sMACAddress = MACAddr[0];
        // The MAC is registered under the serial number. delete() unregisters it with the same
        // key, so the two must stay in step.
        NodeMediator.registerMACAddress(getSerialNumber(), sMACAddress);
        
        // A barebones node has no address until one is supplied.
        setAddress( null );
    }

    protected GenericSNMPNode(String sName, String[] MACAddr, HardwareProperties props) {
        this(sName, MACAddr);
        initiateHardwareInterface(props);
    }
    
    protected GenericSNMPNode(String sName, String[] MACAddr, HardwareProperties props, String sAddress, boolean bIPMode) {
    	this(sName, props, bIPMode);
        setAddress( sAddress ); // correct address
        // The interface is built again after the address is set, and the IP mode is set again
        // here.
        initiateHardwareInterface(props);
        setIPMode(bIPMode);
    }
    

    /**
     * Creates a generic SNMP interface to a node
     * 
     * @param props HardwareProperties - properties to construct the device with; can be v1, v2, or v3.
     *              can be null to imply the default SNMP interface.
     */
    protected void initiateHardwareInterface(HardwareProperties props) {

        if (props == null) {
            // if null is passed in, then this is a default SNMP device
            hardwareInterface = HardwareInterface.createDefaultSNMPInterface(this);
        }
        else
        	hardwareInterface = HardwareInterface.createHardwareInterface(this, props); 
    }


	
    /**
     * Used to get the MAC Address of this device.
     * since some devices, e.g. 4500's, have multiple MAC addresses
     * the return type of this function is a String[] instead of a String.
     * In the list of MAC addresses, the first MAC Address must always represent 
     * the wired MAC Address and the second MAC Address must represent the 
     * wireless MAC address if there is one.
     * 
     * @return String[] the MAC address(es); the second entry is empty for generic nodes
     */
	public String[] getMACAddress() {
		// The second slot is always empty here. Subclasses and getMapNodeModelProperties rely on
		// the array having two entries.
		return new String[] {sMACAddress, ""};
	}
    

	
	/**
	 * Returns the serial number of this Node.
	 * 
	 * @return String always "" for generic nodes
	 */
	public static String getSerialNumber(HardwareInterface hardwareInterface) {
		
		// this is a model specific operation
		return "";
	}

    /**
     * Returns the MAC address for this device.
     * 
     * @param hardwareInterface
     * @return String MAC address, upper-cased
     */
    public static String getMACAddress(HardwareInterface hardwareInterface) 
	{
        // This is ifPhysAddress for interface index 2. The raw bytes become a String and are
        // upper-cased.
        byte [] mac = ((SNMPInterface)hardwareInterface).getValueByteArray("1.3.6.1.2.1.2.2.1.6.2");
		return new String(mac).toUpperCase();
	}

    /**
     * Tells if this node is dynamic or static
     * 
     * @param hardwareInterface - the communications mechanism
     * @return boolean true if yes, false otherwise
     */
    public static boolean getIPMode(HardwareInterface hardwareInterface) {

		// Always true for generic nodes, whatever the device reports.
		return true;
    }

	/**
     * Retrieves the node model type for display in the GUI - Generic
	 */
	public static String getType() {
		return "Generic";
	}

	/**
     * Retrieves the node model type for display in the GUI - Generic
	 */
	@Override
	public String getThisType() {
		return "Generic";
	}
	
	/**
	 * Method for retrieving the MapNodeModelProperties for a Node.
	 * Should be shadowed/overridden to add any additional needed parameters to the resulting MapNodeModelProperties
	 */
	@Override
	public MapNodeModelProperties getMapNodeModelProperties() {
		MapNodeModelProperties mapNodeModelProperties = super.getMapNodeModelProperties();
		// This calls the instance getMACAddress, so a subclass override decides which addresses
		// are shown.
		mapNodeModelProperties.sMacAddr = getMACAddress();
		mapNodeModelProperties.bStaticIP = getIPMode();
		return mapNodeModelProperties;
    }
	
	/**
	 * sets the IP Mode - static or dynamic
	 */
	protected void setIPMode(boolean ipModeStatic) {
		this.ipModeStatic = ipModeStatic;
	}
	
	/**
	 * gets the IP Mode - static or dynamic
	 */
	protected boolean getIPMode() {
		return ipModeStatic;
	}
	
	
	/**
	 * Method for retrieving the NodeProperties for a Node.
	 * Should be shadowed/overridden to add any additional needed parameters to the resulting NodeProperties
	 */
	@Override
	public NodeProperties getNodeProperties() {
		NodeProperties nodeProperties = super.getNodeProperties();
		nodeProperties.macAddress = this.getMACAddress();
		nodeProperties.bStatic = this.getIPMode();
        return nodeProperties;
    }
	
	/**
	 * Method for editing the node props.
	 * Should be shadowed/overridden to handle any additional parameters of the MapNodeModelProperties
	 */
	@Override
	public void editNodeProperties(MapNodeModelProperties n) {
		super.editNodeProperties(n);
		setIPMode(n.bStaticIP);
		// n.sMacAddr must have at least one element.
		sMACAddress = n.sMacAddr[0];  
		setAddress( n.deviceAddress ); // correct address
		
		// If the current interface already has the version of the new properties, it is edited in
		// place. Otherwise, including when n.hardwareProperties is null, a new interface is built.
		if( this.hardwareInterface instanceof SNMPV3Interface &&
				n.hardwareProperties instanceof HardwarePropertiesV3) {
			SNMPV3Interface hwi = (SNMPV3Interface)hardwareInterface;
			hwi.editProperties((HardwarePropertiesV3)n.hardwareProperties);
		}
		else if( this.hardwareInterface instanceof SNMPV2Interface &&
				n.hardwareProperties instanceof HardwarePropertiesV2) {
			SNMPV2Interface hwi = (SNMPV2Interface)hardwareInterface;
			hwi.editProperties((HardwarePropertiesV2)n.hardwareProperties);
		}
		else if( this.hardwareInterface instanceof SNMPV1Interface &&
				n.hardwareProperties instanceof HardwarePropertiesV1) {
			SNMPV1Interface hwi = (SNMPV1Interface)hardwareInterface;
			hwi.editProperties((HardwarePropertiesV1)n.hardwareProperties);
		}
		else {
			// A null n.hardwareProperties falls through to here and yields the default SNMP
			// interface.
			initiateHardwareInterface(n.hardwareProperties);
		}
	}
	
    /**
     * Checks for the existence of a generic SNMP device at the specified address.
     * The check is done using the public community.
     * 
     * @param sAddress String IP address of Node
     * @returns boolean indication of existence
     */
	public static boolean identify(String sAddress) {

		boolean bResult = false;
		
		// Does it have a sysDescr OID 
		try {
			// ".0" selects the scalar instance of sysDescr. Any non-null reply on the "public"
			// community counts as a generic SNMP device.
			String sOid = DefinitionFactory.getDefinition(getType(), "sysDescr").
										getIdentifier() + ".0";
			
			if (SNMPV1Interface.getStaticValue(sOid, sAddress, "public") != null)
			{
				bResult = true;
			}
		} catch (MDSNotFoundException mnfe) {
			// shouldn't get to here - def file is screwed up.
			mnfe.printStackTrace();
			// A missing sysDescr definition reports the device as absent rather than throwing.
			bResult = false;
		}
		
		return bResult;
	}

	/**
	 * Gets the unknown value from the device and stores it in the values collection.
	 * Returns null if no definition was found.
	 */
	@Override
	public DataValue getUnknownValue(String oid) {

		try {
			// The device is queried before the definition lookup, so an unknown OID still costs
			// one request before null is returned.
			String sValue = hardwareInterface.getValue(oid + ".0");
			
			DataValue definition = DefinitionFactory.getDefinitionByOID(oid);
			valuesCollection.put(definition.getName(), sValue);

			// This returns what the collection holds under the definition's name, not the raw
			// string.
			return valuesCollection.get(definition.getName());
			
		} catch (MDSNotFoundException mnfe) {
			mnfe.printStackTrace();
			return null;
		}
	}
	

	/**
	 * Polls a Node - specifically sending polled values to the Network Manager
	 * for performance viewing.  If any values were retrieved, they are sent to 
	 * the network manager.  A poll complete message with the number of polled and 
	 * retrieved parameters is always sent to the network manager for the GUI to display
	 */
	@Override
	public void poll() {

		super.poll();
		
		int parametersRetrieved = 0;
		
		// mark the time - info
		FileManagerIO.logText("Starting Performance " + this.getAddress() + " " + (new Timestamp(System.currentTimeMillis())).toString(), "PollTime.txt");
		
		if (pollParameters.size() > 0)
		{
			Iterator it = pollParameters.iterator();
			
			// to hold the value from the poll
			String sValue = "";
			
			
			// Create the aggregate object for carrying the performance information
			PerfStats perfStats = new PerfStats(getColleagueID(), true);
			// One poll time is stamped for the whole batch, not per parameter.
			perfStats.pollTime = (new Timestamp(System.currentTimeMillis())).toString();	
			
			while (it.hasNext())
			{
				
				String dvName = (String)it.next();
			
				try {
					// NOTE - count .0 (until new method that leaves out the .0)
					String oid = valuesCollection.getIdentifier(dvName) + ".0";
									 										
					// Null or empty replies are not counted and not added. With 5 parameters and 3
					// answers, the message reports "5 parameters polled - 3 parameters retrieved".
					sValue = hardwareInterface.getValue(oid);
										
					// test if we got a value back
					if (sValue != null && !sValue.equals(""))
					{						
						perfStats.addStat(dvName, sValue);
						parametersRetrieved++;						
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					// The exception is caught per parameter, so one bad entry does not stop the
					// rest of the poll.
					e.printStackTrace();
				}					
			}
			
			// there is at least one value polled - send out the perfStats message
			if (perfStats.stats.size() > 0)
			{
				// Stats are sent only when at least one value came back. The completion message
				// below is always sent, even with no poll parameters.
				NodeMediator.sendToNetworkManager(perfStats);			
			}
		} 
		
		// future - perhaps should have an ERROR GUIMessage type
		GUIMessage m = new GUIMessage(this.getColleagueID(), GUIMessage.POLLCOMPLETE, GUIMessage.PERFORMANCE, "Performance Poll Complete " +
											this.getAddress() + ": " + pollParameters.size() + " parameters polled - " +
											parametersRetrieved + " parameters retrieved ");
		
		// send it
		NodeMediator.sendToNetworkManager(m);
		
		// mark the time - info
		FileManagerIO.logText("End Performance " + this.getAddress() + " " + (new Timestamp(System.currentTimeMillis())).toString(), "PollTime.txt");

	}

	
	/**
	 * This method is a pass through - going back to the def file. 
	 * Register MIBS with the DefinitionFactory.
	 */
	public static void registerMIBS() {
		
		// Generic nodes get only the standard SNMP module.
		DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("snmpMIB"));
	}
	
	/**
	 * {@inheritDoc} - GenericNodes do not retrieve default parameters.
	 */
	@Override
	public void setDefaultParameters() {
		// generic nodes do not retrieve default parameters
	}
	
	/**
	 * {@inheritDoc} If the MACAddresses were registered, they must be deregistered
	 * here
	 */
    @Override
    public void delete() {
    	super.delete();
    	// This runs after super.delete() and uses the same key that the constructor registered.
    	NodeMediator.unregisterMACAddress(this.getSerialNumber());
    }	
    
    @Override
    protected void sendGenericTrap(byte bGenericNum) {
        // 1. create a trap object
        MDSTrapInfo info = new MDSTrapInfo();
        
        // The enterprise is snmpTraps; TrapFactory looks the trap up as enterprise plus the generic
        // number plus one, so linkDown (2) is found as "1.3.6.1.6.3.1.1.5.3".
        info.sEnterpriseOid = "1.3.6.1.6.3.1.1.5";
        
        // 2. Population: 
        info.sAgentAddress = this.getAddress();
        
        info.nGenericTrap = bGenericNum;
        info.nSpecificTrap = 0; // this is a generic trap, specific does not mean anything
        
        // - Version
        info.sVersion = "SNMPv1";
        
        // - Arrive time
        Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
		// hh with "a" gives a 12-hour clock with an AM/PM marker.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
		info.sArriveTime = sdf.format(timeStamp);
		
        // - Trap name and severity: Get the name of the generic trap and the sev
        if (bGenericNum == 2) { // linkDown
            info.sGenericTrap = "linkDown";
            info.nTrapSev = 5;
            info.sSpecificTrap = "linkDown";
        } else if (bGenericNum == 3) { // linkUp
            info.sGenericTrap = "linkUp";
            info.nTrapSev = 10 + 5;
            info.sSpecificTrap = "linkUp";
        }
         
           // - Source address
        String sSourceAddress = null;
        
        try {
            sSourceAddress = InetAddress.getLocalHost().getHostName();
            info.sSourceAddress = sSourceAddress;
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace();
        }
        
        // If the local host lookup failed, sSourceAddress is still null when the trap is sent.
        info.send(sSourceAddress, "public");
    }
}
