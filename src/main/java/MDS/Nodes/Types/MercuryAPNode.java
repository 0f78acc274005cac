/*
 * Represents a Mercury access point managed over SNMP. Static methods need only an IP address or a
 * HardwareInterface: identify and getAuthorization probe a device with SNMP v1 gets, and the
 * getters read its serial number, name and wireless MAC. Instance methods start transfers or a
 * reboot by writing integers to objects whose OIDs come from DefinitionFactory; they return 1 once
 * the write is issued and 0 when a definition lookup throws. A wireless MAC is kept beside the
 * inherited one and passes to and from the property model through slot 1.
 */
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

public class MercuryAPNode extends APNode {
    /**
     * Null until assigned, for instance by editNodeProperties, and always the second element that
     * getMACAddress returns.
     */
    public String sWirelessMACAddress;

    public static String getType() {
        return "Mercury AP";
    }

    public String getThisType() {
        return "Mercury AP";
    }

    public MercuryAPNode(String sName, String[] sMACAddress) {
        super(sName, sMACAddress);
    }

    public MercuryAPNode(String sName, String[] sMACAddress, HardwareProperties properties) {
        super(sName, sMACAddress, properties);
    }

    public MercuryAPNode(String sName, String[] sMACAddress, HardwareProperties properties, String sAuthorized, boolean bUnmanaged) {
        super(sName, sMACAddress, properties, sAuthorized, bUnmanaged);
    }

    public void editNodeProperties(MapNodeModelProperties model) {
        super.editNodeProperties(model);
        // Slot 1 is read after the superclass call, and it is the same slot that
        // getMapNodeModelProperties fills.
        sWirelessMACAddress = model.sMacAddr[1];
    }

    public MapNodeModelProperties getMapNodeModelProperties() {
        MapNodeModelProperties model =  super.getMapNodeModelProperties();
        model.sMacAddr[1] = sWirelessMACAddress;
        return model;
    }

    public String[] getMACAddress() {
        String sAddress[] = { sMACAddress, sWirelessMACAddress };
        return sAddress;
    }

    /**
     * Needs no node instance: it does an SNMP v1 get of deviceMode.0 with community "public". Only
     * the reply "2" counts as an access point, while MercuryRemoteNode.identify reads the same
     * object and accepts "1". A null reply or a missing definition gives false.
     */
    public static boolean identify(String sIP) {
        boolean bResult = false;

        try {
            String sResult = SNMPV1Interface.getStaticValue(DefinitionFactory.getDefinition(getType(), "deviceMode").getIdentifier() + ".0", sIP, "public");
            if ((sResult != null) && (sResult.equals("2"))) {
                bResult = true;
            }
        } catch (MDSNotFoundException MDSe) {
            MDSe.printStackTrace();
            bResult = false;
        }
        return bResult;
    }

    public int downloadFirmware(String sFirmwareFileName) {
        int nError = 1;
        try {
            // The OID is the definition's identifier, a dot, sTFTPAddress, then str2dd of the file
            // name.
            String sOID = DefinitionFactory.getDefinition(this, "mdsFirmwareRetrieveFile").getIdentifier() + "." + sTFTPAddress + str2dd(sFirmwareFileName);
            DataValueInteger  dataValue = new DataValueInteger(1);

            hardwareInterface.putValue(sOID, dataValue);
        } catch (MDSNotFoundException MDSe) {
            MDSe.printStackTrace();
            // Only a missing definition gives 0; otherwise the result is 1 once putValue returns.
            nError = 0;
        }
        return nError;
    }

    public int downloadConfigFile(String sConfigFileName)
    {
        int nError = 1;
        try {
            // Uses the same OID scheme as downloadFirmware. uploadConfigFile writes 2 to this
            // exact OID, so the value written is the only thing that separates the two directions.
            String sOID = DefinitionFactory.getDefinition(this, "mdsTransferConfigFile").getIdentifier() + "." + sTFTPAddress + str2dd(sConfigFileName);

            DataValueInteger  dataValue = new DataValueInteger(1);

            hardwareInterface.putValue(sOID, dataValue);
        } catch (MDSNotFoundException MDSe) {
            MDSe.printStackTrace();
            nError = 0;
        }
        return nError;
    }

    public int uploadConfigFile(String sConfigFileName)
    {
        int nError = 1;
        try {
            String sOID = DefinitionFactory.getDefinition(this, "mdsTransferConfigFile").getIdentifier() + "." + sTFTPAddress + str2dd(sConfigFileName);
            DataValueInteger  dataValue = new DataValueInteger(2);

            hardwareInterface.putValue(sOID, dataValue);
        } catch (MDSNotFoundException MDSe) {
            MDSe.printStackTrace();
            nError = 0;
        }
        return nError;
    }

    /**
     * Writes the TFTP address and a file name built from this node's address together. It then
     * sets mdsEventLogSend to 1, so the destination is in place before the send is requested.
     * Either MDSNotFoundException or MDSBadValueException from the try block gives 0.
     */
    public int uploadEventLog(String sFileName) {
        
        String sOID[] = new String[2];
        DataValue dataValue[] = new DataValue[2];
        int nError = 1;

        String sUploadFileName = "ev_" + toHexStr(getAddress()) + ".log";

        try {
            sOID[0] = DefinitionFactory.getDefinition(getType(), "mdsEventLogIPAddress").getIdentifier() + ".0";
            dataValue[0] = new DataValueIP(sTFTPAddress);

            sOID[1] = DefinitionFactory.getDefinition(getType(), "mdsEventLogFilename").getIdentifier() + ".0";
            dataValue[1] = new DataValueString(sUploadFileName);

            hardwareInterface.putValue(sOID, dataValue);

            if( nError == 1 )
            {
                sOID[0] = DefinitionFactory.getDefinition(this, "mdsEventLogSend").getIdentifier() + ".0";
                dataValue[0] = new DataValueInteger(1);
    
                hardwareInterface.putValue(sOID[0], dataValue[0]);
            }
        } catch (MDSNotFoundException MDSe) {
            MDSe.printStackTrace();
            nError = 0;
        } catch (MDSBadValueException MDSbv) {
            MDSbv.printStackTrace();
            nError = 0;
        }

        return nError;
    }

    // Turns a dotted IP address into an eight-digit hex string
    private String toHexStr(String sNum) {
        int nEnd = 0;
        String sResult = new String("");

        for (int i = 0; i < 4; i++) {
            nEnd = sNum.indexOf(".");
            String sNum1 = sNum;
            // A leading dot is dropped with no output, but it still uses up one of the four
            // passes.
            if (nEnd == 0) {
                sNum = sNum.substring(1);
            } else {
                if (nEnd > 0) {
                    sNum1 = sNum.substring(0, nEnd);
                    // A trailing dot makes this part the last one.
                    if (sNum.length() == nEnd + 1) {
                        nEnd = -1;
                    } else {
                        sNum = sNum.substring(nEnd + 1);
                    }
                }
                int num = 0;
                try {
                    num = Integer.valueOf(sNum1).intValue();
                } catch (NumberFormatException NFEe) {
                    NFEe.printStackTrace();
                }
                if (num < 16) {
                    sResult = sResult + "0";
                }

                sResult = sResult + Integer.toHexString(num);
                if (nEnd < 0) {
                    break;
                }
            }
        }

        // A single part, such as 10 giving 0a, is too short and is replaced by xxxxxxxx.
        if (sResult.length() < 4) {
            sResult = "xxxxxxxx";
        }
        return sResult;
    }
    /**
     * The caller's swVersion is written unchanged to mdsRpgRebootDevice.0; 0 is returned only if
     * that definition is missing.
     */
    public int activateFirmwareImage(int swVersion) {

        int nError = 1;

        try {
            String sOID = DefinitionFactory.getDefinition(this, "mdsRpgRebootDevice").getIdentifier() + ".0";
            DataValueInteger dataValue = new DataValueInteger(swVersion);

            hardwareInterface.putValue(sOID, dataValue);
        } catch (MDSNotFoundException MDSe) {
            MDSe.printStackTrace();
            nError = 0;
        }
        return nError;
    }

    /**
     * Assigns nine MIB modules to the type name that getType returns, which is the key the static
     * lookups here use. Unlike MercuryRemoteNode, it includes mdsMercuryAP and
     * mercurySecurityConfig and not mercuryRem.
     */
    public static void registerMIBS() {
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsGlobalRegModule"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsCommon"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("snmpMIB"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsMercuryAP"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mercurySecurityConfig"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mercuryV2Traps"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mercuryCommon"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsMercury"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mercurySecurity"));
    }

    /**
     * An access point adds no poll parameters, whereas MercuryRemoteNode adds two.
     */
    public void setDefaultParameters(){
    }

    /**
     * Chooses the node type for the device at sIP. A netviewAuthorized.0 reply of "1" gives
     * MercuryAPUnAuthNode's type name; any other reply, a null reply or a missing definition keeps
     * "Mercury AP".
     */
    public static String getAuthorization(String sIP) {
        String sType = getType();
        try {
            // Check if unauthorized
            if ("1".equals(SNMPV1Interface.getStaticValue(DefinitionFactory.getDefinition(getType(), "netviewAuthorized").getIdentifier() + ".0", sIP, "public"))) {
                sType = "Mercury AP UnAuthorized";
            }
        } catch (MDSNotFoundException MDSe) {
            MDSe.printStackTrace();
        }
        return sType;
    }

    public static String getWirelessMACAddress(HardwareInterface hardwareInterface) {
        // The cast requires an SNMPInterface. The object is read by a fixed numeric OID rather
        // than through DefinitionFactory, and the bytes become text in the platform's default
        // charset.
        byte[] b = ((SNMPInterface)hardwareInterface).getValueByteArray("1.3.6.1.2.1.2.2.1.6.3");
        // A missing reply gives null. The bytes are the reply's text, already hex with colons.
        if (b == null) {
            return null;
        }
        return new String(b);
    }
    /**
     * Returns the reply for serialNumber.0, or null if the definition is missing; getDeviceName
     * below follows the same scheme for deviceName.0.
     */
    public static String getSerialNumber(HardwareInterface hardwareInterface) {

        DataValue dataValue = null;
        String sSerialNumber = null;

        try {
            dataValue = DefinitionFactory.getDefinition(getType(), "serialNumber");
            sSerialNumber = hardwareInterface.getValue(dataValue.getIdentifier() + ".0");
        } catch (MDSNotFoundException MDSe) {MDSe.printStackTrace();}

        return sSerialNumber;
    }

    public static String getDeviceName(HardwareInterface hardwareInterface) {

        DataValue dataValue = null;
        String sDeviceName = null;

        try {
            dataValue = DefinitionFactory.getDefinition(getType(), "deviceName");
            sDeviceName = hardwareInterface.getValue(dataValue.getIdentifier() + ".0");
        } catch (MDSNotFoundException MDSe) {MDSe.printStackTrace();}

        return sDeviceName;
    }
}
