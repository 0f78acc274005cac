package MDS.Nodes.Types;

import MDS.Exceptions.MDSBadValueException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueIP;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.SNMPInterface;
import MDS.Nodes.SNMPV1Interface;
import MDS.Nodes.TrapHandlerINetAssociate;
import MDS.Nodes.TrapHandlerINetDisAssociate;

import java.util.Vector;

/**
 * This class defines an INetAPNode Node
 */
public class INetAPNode extends APNode {

	/**
	 * This is set only by the five-argument constructor and editNodeProperties. Otherwise it stays
	 * null.
	 */
	String sWirelessMACAddress;
	
	// remotes currently associated to this AP
	private Vector<String> associatedRemotes = new Vector<String>();
	
	/**
	 * Creates a Node of the type INetAPNode.  Both a MAC address 
	 * (String[] - both wired and wireless) and an IP address need to be involved in 
	 * order to refer to Nodes.   Creates the trap handlers for associating and 
	 * disassociating remotes
	 * 
	 * @param nameOrAddress String name or ip address to pass to super
	 * @param macAddr String macAddress needed for signature match
	 */
	public INetAPNode(String nameOrAddress, String[] macAddr) {		
		super(nameOrAddress, macAddr);
		
		// Every constructor registers the same two handlers so that association traps update
		// associatedRemotes.
		addTrapHandler(new TrapHandlerINetAssociate(this));
		addTrapHandler(new TrapHandlerINetDisAssociate(this));
	}

	public INetAPNode(String sName, String[] MACAddr, HardwareProperties props) {
		super(sName, MACAddr, props);
		
		addTrapHandler(new TrapHandlerINetAssociate(this));
		addTrapHandler(new TrapHandlerINetDisAssociate(this));
	}
	
	public INetAPNode(String sName, String[] MACAddr, HardwareProperties props, String sAddress, boolean bIPMode) {
		super(sName, MACAddr, props, sAddress, bIPMode);
		
        // MACAddr needs at least two entries here, with index 1 being the wireless address.
        sWirelessMACAddress = MACAddr[1];
		
		addTrapHandler(new TrapHandlerINetAssociate(this));
		addTrapHandler(new TrapHandlerINetDisAssociate(this));
	}
	
	/**
	 * Method for editing the node props, including the wireless MAC address
	 */
	@Override
	public void editNodeProperties(MapNodeModelProperties n) {
		
		super.editNodeProperties(n);
		
		// n.sMacAddr must have at least two entries.
		sWirelessMACAddress = n.sMacAddr[1];
	}
	
	/**
	 * Method for retrieving the MapNodeModelProperties for a Node, including the wireless MAC address
	 */
	@Override
	public MapNodeModelProperties getMapNodeModelProperties() {
		
		MapNodeModelProperties mapNodeModelProperties = super.getMapNodeModelProperties();
		// This overwrites index 1 of the array built by super, so that array must have two slots.
		mapNodeModelProperties.sMacAddr[1] = this.sWirelessMACAddress;
		return mapNodeModelProperties;
	}
	
	/**
	 * Returns the node model type for display in the GUI
	 */
	public static String getType() {
		return "INet AP";
	}
	
	/**
	 * Retrieves the node model type for display in the GUI.
	 */
	@Override
	public String getThisType() {
		return "INet AP";
	}
	
	/**
	 * Used to get the MAC Addresses of this Node.
	 * 
	 * @return String[] the wired and the wireless MAC address
	 */
	@Override
	public String[] getMACAddress() {
	
	    // return the MAC Addresses
		return new String[] {sMACAddress, sWirelessMACAddress};
    }
	
	/**
     * Checks for the existence of an INet AP device at the specified address.
     * This is done by checking for the INet AP Max Remote static value
     * 
     * @param sAddress String IP address of Node; must be resolvable.
     * @returns boolean indication of existence
     */
	public static boolean identify(String sAddress) {

		boolean bResult = false;
		
		// Does it have an AP Max Remotes object
		// with a value on a get 
		try {
			String sOid = DefinitionFactory.getDefinition(getType(), "mdsINetAPMaxRemotes").
										getIdentifier() + ".0";
			
			if (SNMPV1Interface.getStaticValue(sOid, sAddress, "public") != null) {
				bResult = true;
			}
		} catch (MDSNotFoundException mnfe) {
			// shouldn't get to here - def file is screwed up.
			mnfe.printStackTrace();
			bResult = false;
		}
		
		return bResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int downloadFirmware(String fileName) {
		
		int bResult = 1;
		int op = 1; // download
		
		try {
			// get the necessary identifiers
			String idDef = DefinitionFactory.getDefinition(this, "mdsFirmwareRetrieveFile"). 
						getIdentifier();
			
			// The TFTP address and the converted file name form the index of the written instance.
			// The result is 0 only when the definition lookup fails.
			String sOid = idDef + "." + sTFTPAddress + str2dd(fileName);
			DataValueInteger dvint = new DataValueInteger(op);		
			
			hardwareInterface.putValue(sOid, dvint);
			
		} catch (MDSNotFoundException mnfe) {
			mnfe.printStackTrace();
			bResult = 0;
		}
		
		return bResult;
	}
	
	
	// download config file
	@Override
	public int downloadConfigFile(String fileName) {
		
		int bResult = 1;
		int op = 1; // download
		
		try {
			// get the necessary identifiers
			String idDef = DefinitionFactory.getDefinition(this, "mdsTransferConfigFile"). 
						getIdentifier();
			
			String sOid = idDef + "." + sTFTPAddress + str2dd(fileName);
			DataValueInteger dvint = new DataValueInteger(op);		
			hardwareInterface.putValue(sOid, dvint);
			
		} catch (MDSNotFoundException mnfe) {
			mnfe.printStackTrace();
			bResult = 0;
		}
		
		return bResult;
	}
	
	// upload config file
	@Override
	public int uploadConfigFile(String fileName) {
		
		int bResult = 1;
		int op = 2; // upload
		
		try {
			String idDef = DefinitionFactory.getDefinition(this, "mdsTransferConfigFile"). 
						getIdentifier();
			
			String sOid = idDef + "." + sTFTPAddress + str2dd(fileName);
			DataValueInteger dvint = new DataValueInteger(op);				
			hardwareInterface.putValue(sOid, dvint);			
			
		} catch (MDSNotFoundException mnfe) {
			mnfe.printStackTrace();
			bResult = 0;
		}
		
		return bResult;
	}
	
	// the event log file is named after the hex form of the address, e.g. ev_C0A87FBC.log
	@Override
	public int uploadEventLog(String fileName) {
		
		String []oids = new String[2];
		DataValue[] datavalues = new DataValue[2];
		int bResult = 1;
		
		String eventLogFilename = "ev_" + toHexStr(getAddress()) + ".log";
		
		try {
			// The TFTP address and file name are written in one request, before the send action
			// triggers the transfer.
			oids[0] = DefinitionFactory.getDefinition(this.getType(), "mdsEventLogIPAddress").
				getIdentifier() + ".0";
        	datavalues[0] = new DataValueIP(sTFTPAddress);

        	oids[1] = DefinitionFactory.getDefinition(this.getType(), "mdsEventLogFilename").
				getIdentifier() + ".0";
        	datavalues[1] = new DataValueString(eventLogFilename);
        	hardwareInterface.putValue(oids, datavalues);
        	
        	if(bResult == 1)
        	{
        		// oid is for sending the eventLog
        		String oid = DefinitionFactory.getDefinition(this.getType(), "mdsEventLogSend").
        			getIdentifier() + ".0";
        		DataValueInteger sendAction = new DataValueInteger(1); // 1 is for sending
        		hardwareInterface.putValue(oid, sendAction);
        	}        	
        } catch (MDSNotFoundException mnfe) {
           	mnfe.printStackTrace();
           	bResult = 0;
        } catch (MDSBadValueException mbve) {
           	mbve.printStackTrace();
           	bResult = 0;
        }		
		
		return bResult;
	}
	
	private String toHexStr(String str) {

		String result = new String("");
		
		for (int i = 0; i < 4; i++)
		{			
			String dd = "";
			
			// find the next "."
			int idx = str.indexOf(".");
			
			// A leading dot is skipped but uses up one of the four passes, so ".1.2.3.4" yields
			// only "010203".
			if (idx == 0)
			{
				str = str.substring(1);
				continue;
			}
						
			if (idx > 0)
			{
				dd = str.substring(0, idx);
				
				// if the "." is the last character, treat this as the last iteration
				if (str.length() == (idx + 1))
				{
					// A trailing dot makes this part the last one converted.
					idx = -1;
				} else {
					// str = f8.4.25.88 => 4.25.88 
					str = str.substring(idx + 1);
				}
			} else {
				// this is the last iteration
				dd = str;
			}
 			
			int ddInt = 0;
			
			try {
				ddInt = Integer.valueOf(dd).intValue();
			}
			catch (NumberFormatException nfe) {
				nfe.printStackTrace();				
			}
			
			// need 8 characters
			if (ddInt < 16)
			{
				result += "0";
			}
			result += Integer.toHexString(ddInt);
						
			// last iteration?
			if (idx < 0)
			{
				break;
			}			
		}
		
		if (result.length() < 4)
		{
			// A result under four characters is replaced by a fixed placeholder.
			result = "xxxxxxxx";
		}
		
		return result;
	}
	
	
	
	@Override
	public int activateFirmwareImage(int nType) {
		
		String oid;
		DataValueInteger dvint;
		int bResult = 1;
		
		try {
			// nType is written unchanged to the reboot object.
			oid = DefinitionFactory.getDefinition(this, "mdsRpgRebootDevice").getIdentifier() + ".0";
			
			dvint = new DataValueInteger(nType);
			hardwareInterface.putValue(oid, dvint);
			
		} catch (MDSNotFoundException mnfe) {
			mnfe.printStackTrace();
			bResult = 0;
		}
		
		return bResult;
	}
	

	/**
	 * Register MIBS with the DefinitionFactory.
	 */
	public static void registerMIBS() {
		
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsGlobalRegModule" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsCommon" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "snmpMIB" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsINet2" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsINetV2Traps" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsINetCommon" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsINetRegModule" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsINetSecurity" ) );
		DefinitionFactory.assignMib( getType(), DefinitionFactory.getModule( "mdsINetAP" ) );
	}
    
    /**
     * Determines the node type by checking the authorization value of the device with a get. 
     * 
     * @param addr String the address of the device
     * @return String the authorized or unauthorized node type
     */
	public static String getAuthorization(String addr) {
		
		String sType = getType();
		
		try {
			String mdsMSOid = DefinitionFactory.getDefinition(getType(), "inetAuthNETviewMS").
			getIdentifier();
			
			mdsMSOid += ".0";
			// Get!
			String sValue = SNMPV1Interface.getStaticValue(mdsMSOid, addr, "public");
		
			// Only the value "1" marks the device as unauthorized. A null reply or a missing
			// definition leaves it as "INet AP".
			if ("1".equals(sValue))
				sType = getType() + " UnAuthorized";
			
		} catch(MDSNotFoundException e){
			e.printStackTrace();
		}
		
		return sType;
	}
	
	/**
	 * Returns the wireless MAC address for this device.
	 * 
	 * @param hardwareInterface
	 * @return String wireless MAC address
	 */
	public static String getWirelessMACAddress(HardwareInterface hardwareInterface) {
		
		byte [] mac;
		// This is ifPhysAddress for interface index 3. Unlike the wired MAC, it is not
		// upper-cased.
		mac = ((SNMPInterface)hardwareInterface).getValueByteArray("1.3.6.1.2.1.2.2.1.6.3");
		if (mac == null) {
			return null;
		}
		String retMAC = new String(mac);
		return retMAC;
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// Methods for Adding, Removing, Getting the associated Remote Node to this AP
	
	public void addAssociatedRemote(String remote) {
		
		// Duplicates are ignored, so each remote appears at most once.
		if (!associatedRemotes.contains(remote)) {
			associatedRemotes.add(remote);
		}
	}
	
	public void removeAssociatedRemote(String remote) {
		
		try {
			// Only the first matching entry is removed. An absent remote leaves the list
			// unchanged.
			associatedRemotes.remove(remote);
		}
		catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	public Vector<String> getAssociatedRemotes() {
		
		// Callers get the same Vector that the trap handlers modify.
		return associatedRemotes;
	}	
}
