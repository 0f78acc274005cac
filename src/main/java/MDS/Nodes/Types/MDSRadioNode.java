/*
 * Base for MDS radios managed over SNMP. At construction it records the local host's address as
 * the TFTP server, and it holds the active image number and the firmware versions of both images.
 * executeCommand maps NodeCommand strings onto the transfer and firmware methods. The transfer,
 * progress and reboot methods here only return 0, so they act on a device only where a subclass
 * overrides them. updateFirmwareParams reads the three generic values in one request, and
 * getFirmwareParams reports them.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSNotFoundException;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.NodeCommand;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class MDSRadioNode extends GenericSNMPNode {
	/**
	 * Stays 0 until the device is read; executeCommand treats 0 as not yet known.
	 */
	protected int nActiveImage;

	protected String sFirmwareVersion1;

	protected String sFirmwareVersion2;
	
	/**
	 * Host address of the local machine, embedded in the transfer OIDs; it stays null if the
	 * lookup fails.
	 */
	protected String sTFTPAddress;

	public MDSRadioNode(String name, String[] sAddress)
	{
		super(name,sAddress);
		// Each constructor sets the TFTP address only after the superclass constructor has run.
		setTFTPServerAddress();
	}

	public MDSRadioNode(String name,String[] sAddress,HardwareProperties parent) {
		super(name,sAddress,parent);
		setTFTPServerAddress();
	}
	
	public MDSRadioNode(String name,String[] sAddress,HardwareProperties parent,String mac,boolean enableName) {
		super(name,sAddress,parent,mac,enableName);
		setTFTPServerAddress();
	}
	
	private void setTFTPServerAddress()
	{
		try {
			InetAddress local = InetAddress.getLocalHost();
			sTFTPAddress = local.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}

	public int getActiveImage() {
		return nActiveImage;
	}

	/**
	 * The default implementations report 0, the failure code used throughout these methods.
	 */
	public int downloadFirmware(String sFilename) {
		return 0;
	}

	public int downloadConfigFile(String sFilename) {
		return 0;
	}

	public int uploadConfigFile(String sFilename) {
		return 0;
	}

	public int uploadEventLog(String sFilename) {
		return 0;
	}

	public int updateReprogStatus() {
		return 0;
	}

	public int activateFirmwareImage(int nImageToActivate) {
		return 0;
	}


	/**
	 * Fetches the active image and both firmware versions in one request. It returns 1 only when
	 * all three values came back.
	 */
	public int updateFirmwareParams() {
		int retval = 1;
		try {

			DataValue dvActiveImage = DefinitionFactory.getDefinition(this,
					"mdsRpgActiveImage");
			DataValue dvImage1FW = DefinitionFactory.getDefinition(this,
					"mdsRpgImage1Firmware");
			DataValue dvImage2FW = DefinitionFactory.getDefinition(this,
					"mdsRpgImage2Firmware");

			String[] sOIDs = { dvActiveImage.getIdentifier() + ".0",
					dvImage1FW.getIdentifier() + ".0",
					dvImage2FW.getIdentifier() + ".0" };

			String[] sValues = hardwareInterface.getValue(sOIDs);

			if (sValues.length == sOIDs.length) {
				nActiveImage = Integer.parseInt(sValues[0]);
				sFirmwareVersion1 = sValues[1];
				sFirmwareVersion2 = sValues[2];
			} else {
				retval = 0;
			}
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			retval = 0;
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			retval = 0;
		}

		return retval;
	}

	public Object executeCommand(NodeCommand cmd) {
		String sCommand = cmd.getCommand();

		Integer integer = null;
		if (sCommand.equals("ActFirmware")) {
			// reboot the radio with image specified, or the other image if none is given
			int iResult;
			if (cmd.getParameter() == null) {
				// With no image given, 3 - nActiveImage swaps between images: active 1 gives 2,
				// and active 2 gives 1. If the active image has not been read yet it is read first,
				// and if it is still unknown the command fails.
				if (nActiveImage == 0) {
					updateFirmwareParams();
				}
				iResult = (nActiveImage == 1 || nActiveImage == 2)
						? activateFirmwareImage(3 - nActiveImage) : 0;
			} else {
				iResult = activateFirmwareImage(((Integer) cmd.getParameter())
						.intValue());
			}
			if (iResult == 1) {
				return "NetView has successfully commanded "
						+ getAddress()
						+ " to reboot.";
			}
			return "NetView experienced an error when attempting to reboot "
					+ getAddress();
		} else if (sCommand.equals("DownFirmware")) {
			// The results of these three transfers are discarded, so the caller receives null.
			downloadFirmware((String) cmd.getParameter());
		} else if (sCommand.equals("DownConfig")) {
			downloadConfigFile((String) cmd.getParameter());
		} else if (sCommand.equals("UpConfig")) {
			uploadConfigFile((String) cmd.getParameter());
		} else if (sCommand.equals("UpEventLog")) {
			// Unlike the other transfers, the event log upload returns its 1/0 result wrapped in
			// an Integer.
			integer = new Integer(
					uploadEventLog((String) cmd.getParameter()));
			return integer;
		} else if (sCommand.equals("GetProgress")) {
			integer = new Integer(updateReprogStatus());
			return integer;
		} else if (sCommand.equals("UpdateFirmwareParams")) {
			updateFirmwareParams();
			return getFirmwareParams();
		} else if (sCommand.equals("GetFirmwareParams")) {
			return getFirmwareParams();
		} else {
			// Commands not recognized here are passed to the superclass.
			return super.executeCommand(cmd);
		}
		return null;
	}

	/**
	 * Returns the versions of images 1 and 2 and then the active image as text; before any update
	 * this is null, null and "0".
	 */
	public String[] getFirmwareParams() {
		String[] returnValue = new String[3];
		returnValue[0] = sFirmwareVersion1;
		returnValue[1] = sFirmwareVersion2;
		returnValue[2] = "" + nActiveImage;
		return returnValue;
	}
	
	/**
	 * The getType call here is bound at compile time, so it never uses a subclass's type string. A
	 * missing definition returns null and prints nothing.
	 */
	public static String getSerialNumber(HardwareInterface inf){
		DataValue dvDefinition = null;
		String sReturnValue = null;
		try {
			dvDefinition = DefinitionFactory.getDefinition(getType(), "mdsDeviceSerialNumber");
			sReturnValue = inf.getValue(dvDefinition.getIdentifier()+ ".0");
		} catch (MDSNotFoundException e) {
		}
		return sReturnValue;
	}

	/**
	 * The result is true only for a reply of "1", or when the definition is missing. A null reply
	 * throws NullPointerException at equals.
	 */
	public static boolean getIPMode(HardwareInterface inf) {
		DataValue dvDefinition = null;
		String sReturnValue = null;
		boolean IPEnabled = true;
		try {
			dvDefinition = DefinitionFactory.getDefinition(getType(), "mdsDeviceSerialNumber");
			sReturnValue = inf.getValue(dvDefinition.getIdentifier()+ ".0");
			if(sReturnValue.equals("1")) IPEnabled = true;
			else IPEnabled = false;
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
		}
		return IPEnabled;
	}
	
	/**
	 * Assigns only the three generic modules; subclasses register their own sets.
	 */
	public static void registerMIBS(){
		// Module loading
		String sType = MDSRadioNode.getType();
		DefinitionFactory.assignMib(sType, DefinitionFactory.getModule("mdsGlobalRegModule"));
		DefinitionFactory.assignMib(sType, DefinitionFactory.getModule("mdsCommon"));
		DefinitionFactory.assignMib(sType, DefinitionFactory.getModule("snmpMIB"));
	}
	/**
	 * Returns null when the definition is missing, or whatever the interface replies otherwise.
	 */
	public static String getDeviceName(HardwareInterface inf){
		DataValue dvDefinition = null;
		String sReturnValue = null;
		try {
			dvDefinition = DefinitionFactory.getDefinition(getType(), "mdsDeviceUnitName");
			sReturnValue = inf.getValue(dvDefinition.getIdentifier()+ ".0");
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
		}
		return sReturnValue;
	}
}
