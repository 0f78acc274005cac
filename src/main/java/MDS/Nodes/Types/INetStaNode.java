/*
 * Models an INet remote station that is managed over SNMP. The static methods take only an address
 * or an interface, so they can run before a node object exists: they probe whether a device is an
 * INet remote, whether it is authorized, and what its wireless MAC is. The instance methods start
 * TFTP transfers and reboots by writing SNMP values through the inherited hardwareInterface. Each
 * transfer OID is built from a MIB definition, the inherited local sTFTPAddress and the
 * str2dd-encoded file name. The wireless MAC sits in slot 1 of the MAC arrays, and setAPSerial
 * keeps the association flag and publishes a ConnectionMessage.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSBadValueException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.ConnectionMessage;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueIP;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.SNMPInterface;
import MDS.Nodes.SNMPV1Interface;

/**
 * INet remote base node
 */
public class INetStaNode extends RemoteNode {
	/**
	 * Wireless MAC of the station. It is filled from slot 1 of the property sheet's sMacAddr and
	 * returned at index 1 of getMACAddress, and it stays null until an edit sets it.
	 */
	public String sWirelessMACAddress;

	/**
	 * Type string returned by both type accessors and used as the key for DefinitionFactory
	 * lookups and MIB registration of this node type.
	 */
	public static final String sType = "INet Remote";
	
	/**
	 * Serial of the access point this station is associated with; an empty string means not
	 * associated, and setAPSerial derives bAssociated from it.
	 */
	private String sAPSerial = "";
	private boolean bAssociated = false;

	/**
	 * Creates an INet Remote node from its name and address.
	 */
	public INetStaNode(String name,String[] sAddress) {
		super(name,sAddress);
	}
	
	/**
	 * Creates an INet Remote node from its name, address, and parent
	 */
	public INetStaNode(String name,String[] sAddress,HardwareProperties parent) {
		super(name,sAddress,parent);
	}

	/**
	 * Creates an INet Remote node from its name, address, parent and MAC address.
	 *
	 * @param	name		The name of the node.
	 * @param	sAddress	The address of the node.
	 * @param	parent		The parent node (#).
	 * @param	mac			The nodes MAC address.
	 */
	public INetStaNode(String name,String[] sAddress,HardwareProperties parent,String mac,
						boolean enableName) {
		super(name,sAddress,parent,mac,enableName);
	}
	
	public void editNodeProperties(MapNodeModelProperties props)
	{
		super.editNodeProperties(props);
		// Takes slot 1 after the superclass has applied the rest of the sheet;
		// getMapNodeModelProperties writes the same slot back, so an edit round-trips.
		sWirelessMACAddress = props.sMacAddr[1];
	}
	
	public MapNodeModelProperties getMapNodeModelProperties()
	{
		MapNodeModelProperties props = super.getMapNodeModelProperties();
		props.sMacAddr[1] = sWirelessMACAddress;
		return props;
	}

	/**
	 * Static type accessor.
	 *
	 * @return	The text identifier of the object's type.
	 */
	public static String getType() {
		return sType;
	}
	
	/**
	  * Generic type accessor.
	  *
	  * @return	The text identifier of the object's type.
	  */
	public String getThisType() {
		return sType;
	}

	/**
	 * Returns the MAC Address of the Node
	 *
	 * @return MAC Address of a Node
	 */
	public String[] getMACAddress() {
		// Builds a fresh array on each call, with the inherited wired address at index 0 and the
		// wireless address at index 1; either entry may be null.
		return new String[] {sMACAddress, sWirelessMACAddress};
	}

	/**
	 * Reads the iNetStaRssi scalar (instance .0) with read community "public", and any non-null
	 * reply marks the address as an INet remote. A missing definition gives false, so the lookup
	 * depends on registerMIBS having assigned this type's modules.
	 */
	public static boolean identify(String sAddress) {
		boolean returnValue = false;
		try {
			String sOID = DefinitionFactory.getDefinition(getType(),"iNetStaRssi")
																.getIdentifier();
			String sValue = SNMPV1Interface.getStaticValue(sOID + ".0",sAddress,"public");
			if (sValue != null) {
				returnValue = true;
			}
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * Writes 1 to the firmware-retrieve OID extended by the TFTP address and the encoded file
	 * name. It returns 1 unless the definition is missing, because the outcome of putValue is not
	 * inspected.
	 */
	public int downloadFirmware(String sFilename) {
		int iResult = 1;
		try {
			String baseOID = DefinitionFactory.getDefinition(this,
					"mdsFirmwareRetrieveFile").getIdentifier();
			baseOID = baseOID + "." + sTFTPAddress;
			
			String strFilename = str2dd(sFilename);
			baseOID += strFilename;
			DataValueInteger dv = new DataValueInteger(1);
			hardwareInterface.putValue(baseOID,dv);
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			iResult = 0;
		}
		return iResult;
	}

	/**
	 * Uses the same transfer OID as uploadConfigFile; the written value 1 selects a download to
	 * the device.
	 */
	public int downloadConfigFile(String sFilename) {
		int iResult = 1;
		try {
			String baseOID = DefinitionFactory.getDefinition(this,
					"mdsTransferConfigFile").getIdentifier();
			baseOID = baseOID + "." + sTFTPAddress;
			
			String strFilename = str2dd(sFilename);
			baseOID += strFilename;
			DataValueInteger dv = new DataValueInteger(1);
			hardwareInterface.putValue(baseOID,dv);
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			iResult = 0;
		}
		return iResult;
	}

	public int uploadConfigFile(String sFilename) {
		int iResult = 1;
		try {
			String baseOID = DefinitionFactory.getDefinition(this,
					"mdsTransferConfigFile").getIdentifier();
			baseOID = baseOID + "." + sTFTPAddress;
			
			String strFilename = str2dd(sFilename);
			baseOID += strFilename;
			// Value 2 on the same OID selects an upload from the device to the TFTP server.
			DataValueInteger dv = new DataValueInteger(2);
			hardwareInterface.putValue(baseOID,dv);
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			iResult = 0;
		}
		return iResult;
	}

	public int uploadEventLog(String sFilename) {
		String[] sOIDs = new String[2];
		DataValue[] dvs = new DataValue[2];
		int returnValue = 1;
		sFilename = "ev_" + toHexStr(getAddress()) + ".log";
		try {
			sOIDs[0] = DefinitionFactory.getDefinition(getType(),
				"mdsEventLogIPAddress").getIdentifier()
				+ ".0";
			dvs[0] = new DataValueIP(sTFTPAddress);
			sOIDs[1] = DefinitionFactory.getDefinition(getType(),
				"mdsEventLogFilename").getIdentifier()
				+ ".0";
			dvs[1] = new DataValueString(sFilename);

			// The TFTP address and the file name are written together in one request before the
			// send trigger, so the device has its destination before it is told to send.
			hardwareInterface.putValue(sOIDs,dvs);
			if (returnValue == 1) {
				// The trigger is written only if the first write threw nothing; an exception there
				// skips it and yields 0.
				String sOID = DefinitionFactory.getDefinition(getType(),
					"mdsEventLogSend").getIdentifier()
					+ ".0";
				DataValueInteger dv = new DataValueInteger(1);
				hardwareInterface.putValue(sOID,dv);
			}
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			returnValue = 0;
		} catch (MDSBadValueException e) {
			e.printStackTrace();
			e.printStackTrace();
			returnValue = 0;
		}
		
		return returnValue;
	}

	private String toHexStr(String sAddress) {
		String returnValue = new String("");
		for (int i = 0;i < 4;i++) {
			String sBuffer = sAddress;
			int delimPosition = sAddress.indexOf(".");
			// A leading dot is dropped, and the drop uses up one of the four iterations.
			if (delimPosition == 0) {
				sAddress = sAddress.substring(1);
				continue;
			}
			if (delimPosition > 0) {
				sBuffer = sAddress.substring(0,delimPosition);
				// A trailing dot marks this as the last part, so the loop stops after it.
				if (sAddress.length() == delimPosition + 1) {
					delimPosition = -1;
				} else {
					sAddress = sAddress.substring(delimPosition + 1);
				}
			}
			int value = 0;
			try {
				// A part that is not a number counts as 0 after its stack trace is printed.
				value = Integer.valueOf(sBuffer).intValue();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Pads to two digits; a part above 255 produces more than two hex digits.
			if (value < 16)
				returnValue += "0";
			returnValue += Integer.toHexString(value);
			if (delimPosition < 0)
				break;
		}
		// Results shorter than four characters become a placeholder, for example an input of "7"
		// gives 07, which turns into xxxxxxxx.
		if (returnValue.length() < 4)
			returnValue = "xxxxxxxx";
		return returnValue;
	}

	/**
	 * Writes the image number to the reboot-device scalar, so the reboot request itself names the
	 * image. It returns 0 only when the definition is missing.
	 */
	public int activateFirmwareImage(int imageNumber) {
		int returnValue = 1;
		try {
			String sOID = DefinitionFactory.getDefinition(this,
						"mdsRpgRebootDevice").getIdentifier() + ".0";
			DataValueInteger dv = new DataValueInteger(imageNumber);
			hardwareInterface.putValue(sOID,dv);
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			returnValue = 0;
		}
		return returnValue;
	}

	/**
	 * Registers all of the INet Remotes
	 * MIBs in the correct order (most generic MIBs first).
	 */
	public static void registerMIBS() {
		// Module loading
		String sType = INetStaNode.getType();
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsGlobalRegModule"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsCommon"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("snmpMIB"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsINet2"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsINetV2Traps"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsINetCommon"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsINetRegModule"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsINetSecurity"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsINetStation"));
	}

	/**
	 * These poll names resolve against the modules assigned in registerMIBS.
	 */
	public void setDefaultParameters() {
		addPollParam("iNetStaRssi");
		addPollParam("iNetStaSNR");
		addPollParam("iNetPInfoCurrentRFOutputPower");
	}

	/**
	 * Defaults to the authorized type. A reply of "1" from inetAuthNETviewMS switches to the
	 * unauthorized type string, which matches INetStaUnAuthNode.getType(). Any other reply, a null
	 * reply or a missing definition keeps the default.
	 */
	public static String getAuthorization(String sAddress) {
		String sType = getType();
		try {
			String sOID = DefinitionFactory.getDefinition(getType(),"inetAuthNETviewMS")
				.getIdentifier() + ".0";
			String sValue = SNMPV1Interface.getStaticValue(sOID,sAddress,"public");
			if ("1".equals(sValue)) sType = "INet Remote UnAuthorized";
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
		}
		return sType;
	}

	public static String getWirelessMACAddress(HardwareInterface inf) {
		// This is the standard IF-MIB ifPhysAddress for interface index 3. The cast throws
		// ClassCastException for a non-SNMP interface, and the bytes are decoded with the platform
		// default charset.
		byte[] value = ((SNMPInterface) inf).getValueByteArray("1.3.6.1.2.1.2.2.1.6.3");
		return new String(value);
	}

	public String getAPSerial() {
		return sAPSerial;
	}

	public void setAPSerial(String string) {
		sAPSerial = string;
		
		// A null argument is stored and then throws NullPointerException here, before any message
		// is sent.
		if(string.equals("")) bAssociated = false;
		else bAssociated = true;
		
		// A message is sent on every call, even if the serial is unchanged; it carries this node's
		// serial, the flag and the access point serial.
		ConnectionMessage message = new ConnectionMessage();
		message.serial = getSerialNumber();
		message.bAssociated = bAssociated;
		message.associatedSerial = string;
		
		MDSMediator.send(message);

	}

	public boolean getAssociated() {
		return bAssociated;
	}

}
