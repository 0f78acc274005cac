/*
 * Drives an LEDR radio over SNMP by overriding the MDSRadioNode transfer, reboot and
 * firmware-query hooks with LEDR-specific MIB objects. It also adds static probes that read
 * identity values from an interface or address without a node object. Each transfer method builds
 * an OID from a definition, the local TFTP address and the str2dd-encoded file name, then writes
 * one integer whose OID suffix and value pick the operation. updateFirmwareParams fills both
 * valuesCollection and the fields read by getFirmwareParams, so getFirmwareParams shows device
 * values only after a refresh.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSNotFoundException;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.SNMPInterface;
import MDS.Nodes.SNMPV1Interface;

/**
 * LEDR Radio Node.
 */
public class LEDRNode extends MDSRadioNode {
	public LEDRNode(String name,String[] sAddress) {
		super(name,sAddress);
	}
	public LEDRNode(String name, String[] sAddress, HardwareProperties parent) {
		super(name, sAddress, parent);
	}
	public LEDRNode(String name,String[] sAddress,HardwareProperties parent,String mac,
										  boolean enableName) {
		super(name,sAddress,parent,mac,enableName);
	}
	
	/**
	 * Static so that lookups can run before an instance exists; getThisType returns the same
	 * string.
	 */
	public static String getType() {
		return "LEDR";
	}
	
	public String getThisType() {
		return "LEDR";
	}

	/**
	 * Writes 1 to ledrStartProgramming extended by the TFTP address and the encoded file name. It
	 * returns 0 only for a missing definition, because the reply to putValue is not checked.
	 */
	public int downloadFirmware(String sFilename) {

		int iResult = 1;
		try {

			String baseOID =
				DefinitionFactory.getDefinition(this,
				"ledrStartProgramming").getIdentifier();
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

	public int downloadConfigFile(String sFilename) {
		
		int iResult = 1;
		try {

			String baseOID
				= DefinitionFactory.getDefinition(this,
			   "ledrTransferConfigFile").getIdentifier();
			baseOID = baseOID + "." + sTFTPAddress;
			
			String strFilename = str2dd(sFilename);
			baseOID += strFilename;
			// The download appends .0 and writes 1, while uploadConfigFile appends .1 and writes 0
			// on the same base OID. Both the suffix and the value therefore carry the direction.
			String sOID = baseOID + ".0";
			DataValueInteger dv = new DataValueInteger(1);

			hardwareInterface.putValue(sOID,dv);

		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			iResult = 0;
		}

		return iResult;
	}

	/**
	 * Writes the chosen image number to ledrBootFlashImage; this is the LEDR counterpart of the
	 * generic image switch that executeCommand calls.
	 */
	public int activateFirmwareImage(int nImageToActivate) {
		int retval = 1;
		try {

			String sOID =
				DefinitionFactory.getDefinition(this,
				"ledrBootFlashImage").getIdentifier()
				+ ".0";
			DataValueInteger dv = new DataValueInteger(nImageToActivate);

			hardwareInterface.putValue(sOID,dv);

		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			retval = 0;
		}
		return retval;
	}

	public int uploadConfigFile(String sFilename) {
		// transferConfigFile value = 0
		int retval = 1;
		try {

			String baseOID = DefinitionFactory.getDefinition(this,
			   "ledrTransferConfigFile").getIdentifier();
			baseOID = baseOID + "." + sTFTPAddress;
			
			String strFilename = str2dd(sFilename);
			baseOID += strFilename;
			String sOID = baseOID + ".1";
			DataValueInteger dv = new DataValueInteger(0);

			hardwareInterface.putValue(sOID,dv);

		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			retval = 0;
		}
		return retval;
	}

	/**
	 * Unlike the INet version, it keeps the caller's file name and writes 0 to the
	 * ledrSendEventLog OID with no instance suffix. The definition is found through the static
	 * type string rather than this instance.
	 */
	public int uploadEventLog(String sFilename) {
		// sendEventLog value = 0
		int retval = 1;
		try {

			String baseOID = DefinitionFactory.getDefinition(getType(),
											"ledrSendEventLog").getIdentifier();
			baseOID = baseOID + "." + sTFTPAddress;
			
			String strFilename = str2dd(sFilename);
			baseOID += strFilename;
			
			DataValueInteger dv = new DataValueInteger(0);

			hardwareInterface.putValue(baseOID,dv);

		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			retval = 0;
		}
		return retval;
	}

	/**
	 * Reads eleven scalars in one getValue request. The order of sOIDs fixes the meaning of each
	 * sValues index used below.
	 */
	public int updateFirmwareParams() {
		int returnValue = 1;
		try {
			String[] sOIDs = new String[11];

			sOIDs[0] = DefinitionFactory.getDefinition(this,
						"ledrActiveImage").getIdentifier() + ".0";
			sOIDs[1] = DefinitionFactory.getDefinition(this,
						"ledrImage1Firmware").getIdentifier() + ".0";
			sOIDs[2] = DefinitionFactory.getDefinition(this,
						"ledrImage1Dsp").getIdentifier() + ".0";
			sOIDs[3] = DefinitionFactory.getDefinition(this,
						"ledrImage1Fpga").getIdentifier() + ".0";
			sOIDs[4] = DefinitionFactory.getDefinition(this,
						"ledrImage1Scripts").getIdentifier() + ".0";
			sOIDs[5] = DefinitionFactory.getDefinition(this,
						"ledrImage1Option").getIdentifier() + ".0";
			sOIDs[6] = DefinitionFactory.getDefinition(this,
						"ledrImage2Firmware").getIdentifier() + ".0";
			sOIDs[7] = DefinitionFactory.getDefinition(this,
						"ledrImage2Dsp").getIdentifier() + ".0";
			sOIDs[8] = DefinitionFactory.getDefinition(this,
						"ledrImage2Fpga").getIdentifier() + ".0";
			sOIDs[9] = DefinitionFactory.getDefinition(this,
						"ledrImage2Scripts").getIdentifier() + ".0";
			sOIDs[10] = DefinitionFactory.getDefinition(this,
						"ledrImage2Option").getIdentifier() + ".0";

			String[] sValues = hardwareInterface.getValue(sOIDs);

			// A reply with a different count yields 0 and leaves valuesCollection and the fields
			// untouched.
			if (sValues.length == sOIDs.length) {
				valuesCollection.put("sActiveImage",sValues[0]);
				valuesCollection.put("sFirmwareVersion1",sValues[1]);
				valuesCollection.put("sDSPFirmwareVersion1",sValues[2]);
				valuesCollection.put("sFPGAFirmwareVersion1",sValues[3]);
				valuesCollection.put("sScriptsFirmwareVersion1",sValues[4]);
				valuesCollection.put("sOptionFirmwareVersion1",sValues[5]);
				valuesCollection.put("sFirmwareVersion2",sValues[6]);
				valuesCollection.put("sDSPFirmwareVersion2",sValues[7]);
				valuesCollection.put("sFPGAFirmwareVersion2",sValues[8]);
				valuesCollection.put("sScriptsFirmwareVersion2",sValues[9]);
				valuesCollection.put("sOptionFirmwareVersion2",sValues[10]);
			
				// A non-numeric active image throws NumberFormatException, which is not caught
				// here, after valuesCollection has already been updated.
				nActiveImage = Integer.parseInt(sValues[0]);
				// Only the main firmware versions of image 1 (index 1) and image 2 (index 6) go
				// into the fields that getFirmwareParams reports.
				sFirmwareVersion1 = sValues[1];
				sFirmwareVersion2 = sValues[6];
			} else {
				returnValue = 0;
			}
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			returnValue = 0;
		}

		return returnValue;
	}

	/**
	 * Treats any non-null reply for ledrUnitID.0 under community "public" as an LEDR; a missing
	 * definition gives false.
	 */
	public static boolean identify(String sAddress) {
		boolean returnValue = false;
		try {
			String sOID = DefinitionFactory.getDefinition(getType(),"ledrUnitID")
																.getIdentifier();
			String sValue = SNMPV1Interface.getStaticValue(sOID + ".0",sAddress,"public");
			if (sValue != null) {
				returnValue = true;
			}
		} catch (MDSNotFoundException e) {
			returnValue = false;
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * Assigns the generic modules followed by the LEDR ones, so that lookups keyed by "LEDR"
	 * resolve.
	 */
	public static void registerMIBS() {
		// Module loading
		String sType = LEDRNode.getType();
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsGlobalRegModule"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsCommon"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("snmpMIB"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsCommonLedrModule"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsFramedE1T1LedrModule"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsRedundantLedrModule"));
		DefinitionFactory.assignMib(sType,DefinitionFactory.getModule("mdsUnframed530LedrModule"));
	}

	/**
	 * Polled values resolve against the modules assigned in registerMIBS.
	 */
	public void setDefaultParameters() {
		addPollParam("ledrSnr");
		addPollParam("ledrRssiNumeric");
		addPollParam("ledrTxPowerOut");
		addPollParam("ledrInternalTemp");
	}
	
	/**
	 * Hides the MDSRadioNode static method of the same signature, so the version used depends on
	 * the class named at the call. A missing definition returns null.
	 */
	public static String getSerialNumber(HardwareInterface inf){
		String sReturnValue = null;
		DataValue dvDefinition;
		try {
			dvDefinition = DefinitionFactory.getDefinition(getType(), "ledrSerialNumber");
			sReturnValue = inf.getValue(dvDefinition.getIdentifier()+ ".0");
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
		}
		return sReturnValue;
	}

	public static String getMACAddress(HardwareInterface inf) {
		// Reads ifPhysAddress for interface index 1 and upper-cases it; a non-SNMP interface
		// causes a ClassCastException.
		byte[] value = ((SNMPInterface) inf).getValueByteArray("1.3.6.1.2.1.2.2.1.6.1");
		
		return new String(value).toUpperCase();
	}
	public static String getDeviceName(HardwareInterface inf){
		String sReturnValue = null;
		DataValue dvDefinition;
		try {
			dvDefinition = DefinitionFactory.getDefinition(getType(), "ledrUnitID");
			// A null reply produces "Unit null"; a missing definition returns null.
			sReturnValue = "Unit " + inf.getValue(dvDefinition.getIdentifier()+ ".0");
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
		}
		return sReturnValue;
	}
}
