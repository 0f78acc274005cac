/*
 * Carries one SNMP trap as public fields that callers fill in, then turns it into text or sends it
 * on. Severities are integer codes 0 to 6, with 10 added to mark an alarm's clearing, and the two
 * static getSeverity overloads convert between those codes and names. toString and toParsedString
 * format the same fields, the latter wrapping the description. send builds an SNMPv1 trap PDU from
 * the fields and bindings with SNMP4J and sends it over UDP.
 */
package MDS.Traps;

import MDS.Mediator.MDSMediator;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class MDSTrapInfo implements Serializable {
    static final long serialVersionUID = 7564985645734986147L;
    final static public int nSeverityNone = 0;
    final static public int nSeverityInfo = 1;
    final static public int nSeverityWarn = 2;
    final static public int nSeverityMinor = 3;
    final static public int nSeverityMajor = 4;
    final static public int nSeverityCritical = 5;
    final static public int nSeverityUnknown = 6;
    /**
     * Added to a severity for its cleared form, so a cleared major alarm is 10 + 4 = 14.
     */
    final static public int nClearAlarm = 10;
    public String deviceSerialNumber = "";
    public int nPacketLength = 0;
    public String sVersion = "";
    /**
     * -1 means unset; the text methods print the generic and specific lines only when either value
     * is 0 or more.
     */
    public int nGenericTrap = -1;
    public int nSpecificTrap = -1;
    public String sGenericTrap = " ";
    public String sSpecificTrap = " ";
    public String sArriveTime = "";
    public String sSysUpTime = "";
    public String sAgentAddress = "";
    public String sSourceAddress = "";
    public String sEnterpriseOid = "";
    public String sTrapName = "";
    /**
     * Holds MDSVarBind objects; the text methods and send cast each entry to that type.
     */
    public Vector vVarBinds = new Vector();
    /**
     * Defaults to unknown, so an unset trap's heading reads "UNKNOWN TRAP:".
     */
    public int nTrapSev = nSeverityUnknown;
    public String sDescription = "";

    /**
     * Matching ignores case. Any unlisted name, such as "CLEAR NONE", gives nSeverityUnknown, so
     * the starting -1 is never returned; "NONE CLEAR" gives 10, the cleared form of none.
     */
    public static int getSeverity(String aName) {
        int nSeverity = -1;
        if (aName.equalsIgnoreCase("NONE")) {
            nSeverity = nSeverityNone;
        } else if (aName.equalsIgnoreCase("CRITICAL")) {
            nSeverity = nSeverityCritical;
        } else if (aName.equalsIgnoreCase("INFO")) {
            nSeverity = nSeverityInfo;
        } else if (aName.equalsIgnoreCase("MAJOR")) {
            nSeverity = nSeverityMajor;
        } else if (aName.equalsIgnoreCase("MINOR")) {
            nSeverity = nSeverityMinor;
        } else if (aName.equalsIgnoreCase("WARN")) {
            nSeverity = nSeverityWarn;
        } else if (aName.equalsIgnoreCase("NONE CLEAR")) {
            nSeverity = nClearAlarm;
        } else if (aName.equalsIgnoreCase("CLEAR CRITICAL")) {
            nSeverity = nClearAlarm + nSeverityCritical;
        } else if (aName.equalsIgnoreCase("CLEAR INFO")) {
            nSeverity = nClearAlarm + nSeverityInfo;
        } else if (aName.equalsIgnoreCase("CLEAR MAJOR")) {
            nSeverity = nClearAlarm + nSeverityMajor;
        } else if (aName.equalsIgnoreCase("CLEAR MINOR")) {
            nSeverity = nClearAlarm + nSeverityMinor;
        } else if (aName.equalsIgnoreCase("CLEAR WARN")) {
            nSeverity = nClearAlarm + nSeverityWarn;
        } else if (aName.equalsIgnoreCase("UNKNOWN")) {
            nSeverity = nSeverityUnknown;
        } else if (aName.equalsIgnoreCase("CLEAR UNKNOWN")) {
            nSeverity = nClearAlarm + nSeverityUnknown;
        } else {
            nSeverity = nSeverityUnknown;
        }
        return nSeverity;
    }

    /**
     * Not the exact inverse of the name lookup: 0 prints as "CLEAR" and 10 as "CLEAR CLEAR", so
     * "NONE" read in comes back out as "CLEAR". Codes outside 0 to 6 and 10 to 16 give "N/A".
     */
    public static String getSeverity(int aSeverity) {
        String sSeverity = "";
        switch (aSeverity) {
            case nSeverityNone:
                sSeverity = "CLEAR";
                break;
            case nSeverityInfo:
                sSeverity = "INFO";
                break;
            case nSeverityWarn:
                sSeverity = "WARN";
                break;
            case nSeverityMinor:
                sSeverity = "MINOR";
                break;
            case nSeverityMajor:
                sSeverity = "MAJOR";
                break;
            case nSeverityCritical:
                sSeverity = "CRITICAL";
                break;
            case nSeverityUnknown:
                sSeverity = "UNKNOWN";
                break;
            case nClearAlarm + nSeverityNone:
                sSeverity = "CLEAR CLEAR";
                break;
            case nClearAlarm + nSeverityInfo:
                sSeverity = "CLEAR INFO";
                break;
            case nClearAlarm + nSeverityWarn:
                sSeverity = "CLEAR WARN";
                break;
            case nClearAlarm + nSeverityMinor:
                sSeverity = "CLEAR MINOR";
                break;
            case nClearAlarm + nSeverityMajor:
                sSeverity = "CLEAR MAJOR";
                break;
            case nClearAlarm + nSeverityCritical:
                sSeverity = "CLEAR CRITICAL";
                break;
            case nClearAlarm + nSeverityUnknown:
                sSeverity = "CLEAR UNKNOWN";
                break;
            default:
                sSeverity = "N/A";
                break;
        }
        return sSeverity;
    }

    public String getTrapName() {
        return this.sTrapName;
    }

    /**
     * The heading uses the int overload, so a code of 4 gives "MAJOR TRAP:"; bindings are numbered
     * from 1.
     */
    public String toString() {
        String str = this.getSeverity(nTrapSev) + " TRAP:";
        str += ("\nReceive Time    " + sArriveTime);
        str += ("\nType            " + sVersion);
        str += ("\nName            " + sTrapName);
        str += ("\nEnterprise      " + sEnterpriseOid);
        str += ("\nAgentAddr       " + sAgentAddress);
        str += ("\nSourceAddr      " + sSourceAddress);
        str += ("\nPacket Length   " + nPacketLength);

        if ((nGenericTrap >= 0) || (nSpecificTrap >= 0)) {
            str += ("\nGenericTrap     " + nGenericTrap + "(" + sGenericTrap +
                    ")");
            str += ("\nSpecificTrap    " + nSpecificTrap + "(" + sSpecificTrap +
                    ")");
        }
        int nVarIndex = 1;

        for (MDSVarBind nextVar : (Vector<MDSVarBind>) vVarBinds) {
            str += ("\nVariable " + nVarIndex + "      " + nextVar.getName() +
                    " = " + nextVar.getVariable());
            nVarIndex++;
        }
        str += ("\nDescription     " + sDescription);
        return str;
    }

    /**
     * Same layout as toString, except the description goes through parseDescription.
     */
    public String toParsedString() {
        String str = this.getSeverity(nTrapSev) + " TRAP:";
        str += ("\nReceive Time    " + sArriveTime);
        str += ("\nType            " + sVersion);
        str += ("\nName            " + sTrapName);
        str += ("\nEnterprise      " + sEnterpriseOid);
        str += ("\nAgentAddr       " + sAgentAddress);
        str += ("\nSourceAddr      " + sSourceAddress);
        str += ("\nPacket Length   " + nPacketLength);

        if ((nGenericTrap >= 0) || (nSpecificTrap >= 0)) {
            str += ("\nGenericTrap     " + nGenericTrap + "(" + sGenericTrap +
                    ")");
            str += ("\nSpecificTrap    " + nSpecificTrap + "(" + sSpecificTrap +
                    ")");
        }
        int nVarIndex = 1;

        for (MDSVarBind nextVar : (Vector<MDSVarBind>) vVarBinds) {
            str += ("\nVariable " + nVarIndex + "      " + nextVar.getName() +
                    " = " + nextVar.getVariable());
            nVarIndex++;
        }
        str += ("\nDescription     " + parseDescription(sDescription));
        return str;
    }

    /**
     * Wraps text near 40 characters, breaking only at spaces; each continuation line gets a
     * newline and a 20-space indent. Text of 40 characters or fewer, or with no space at or after
     * index 39, is returned unchanged.
     */
    public String parseDescription(String aStr) {
        String parsedDescription = "";
        int lineWidth = 40;
        int nextSpacePosition = 0;
        // The search starts at index 39, so the first line always holds at least 39 characters.
        int firstSpacePosition = aStr.indexOf(" ", lineWidth - 1);
        if (aStr.length() <= lineWidth || firstSpacePosition < 0) {
            parsedDescription = aStr;
        } else {
            // For a 100-character text with spaces only at 42 and 85, nLineCount is 2. The first
            // line is 0 to 42. The next runs from the space at 42 to the first space at or after
            // 82, which is 85. The last runs from 86 to the end, since no space lies at or after
            // 126. So the first continuation line starts with a space and later ones do not.
            int nLineCount = aStr.length() / lineWidth;
            // The first line runs to the first space at or after index 39.
            parsedDescription = parsedDescription +
                    aStr.substring(0, firstSpacePosition);
            int startPosition = parsedDescription.length();
            for (int index = 0; index < nLineCount; index++) {
                if (index != 0) {
                    startPosition = nextSpacePosition + 1;
                }
                nextSpacePosition = aStr.indexOf(" ",
                        startPosition + lineWidth);

                if ((nextSpacePosition > aStr.length()) ||
                        (nextSpacePosition < 0)) {
                    nextSpacePosition = aStr.length();
                    // When an earlier pass already reached the end, the start is one past it;
                    // stepping back makes the slice empty, so that pass adds only a newline and
                    // indent.
                    if (startPosition >= nextSpacePosition) {
                        startPosition--;
                    }
                }
                parsedDescription = parsedDescription +
                        "\n                    " +
                        aStr.substring(startPosition, nextSpacePosition);
            }
        }
        return parsedDescription;
    }

    /**
     * Sends to port 162 of aToHost with the given community. An IOException is only printed, while
     * any IllegalArgumentException from this block hands the object to MDSMediator.send instead.
     */
    public void send(String aToHost, String aToCommunity) {
        try {
            CommunityTarget comtarget = new CommunityTarget();
            comtarget.setCommunity(new OctetString(aToCommunity));
            comtarget.setAddress(GenericAddress.parse(aToHost + "/162"));
            // In SNMP4J version 0 is SNMPv1, matching the v1 PDU below.
            comtarget.setVersion(0);

            PDUv1 pdu = new PDUv1();
            // -92 is SNMP4J's PDU.V1TRAP type code.
            pdu.setType(-92);

            // An agent address with no dot goes to the IllegalArgumentException handler, so
            // nothing is sent over UDP for it.
            if (!sAgentAddress.contains(".")) {
                throw new IllegalArgumentException();
            }
            pdu.setAgentAddress(new IpAddress(sAgentAddress));
            pdu.setEnterprise(new OID(sEnterpriseOid));
            pdu.setGenericTrap(nGenericTrap);
            pdu.setSpecificTrap(nSpecificTrap);
            for (int i = 0; i < vVarBinds.size(); i++) {
                // Each binding has its own catch, so one that fails to convert is printed and left
                // out while the rest are still added.
                try {
                    MDSVarBind vb = (MDSVarBind) vVarBinds.get(i);
                    OID newOid = new OID(vb.getOID());
                    Variable newVar = null;
                    if (vb.getType() == MDSVarBind.HEX_OCTET_STRING) {
                        BigInteger aHex = new BigInteger(vb.getVariable(), 16);
                        // Leading zero bytes are dropped: "00063d0106a9" gives the 5 bytes 06 3d
                        // 01 06 a9, offset 1, and the buffer becomes 00 06 3d 01 06 a9. The sign
                        // byte toByteArray adds when the top bit of a 6-byte value is set is
                        // dropped too.
                        byte[] aHexOctet = aHex.toByteArray();
                        if (aHexOctet.length == 7 && aHexOctet[0] == 0) {
                            aHexOctet = Arrays.copyOfRange(aHexOctet, 1, 7);
                        }

                        byte[] aHexOctToMulti =
                        {0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
                        // More than 6 bytes gives a negative offset; the copy then throws and the
                        // binding is skipped.
                        int offset = aHexOctToMulti.length - aHexOctet.length;

                        for (int j = aHexOctet.length - 1; j >= 0; j--) {
                            aHexOctToMulti[j + offset] = aHexOctet[j];
                        }
                        newVar = new OctetString(aHexOctToMulti);

                    } else if (vb.getType() == MDSVarBind.INTEGER32) {
                        // A value that is not a decimal int throws here and its binding is
                        // skipped.
                        newVar = new Integer32(Integer.parseInt(vb.getVariable()));
                    } else {
                        // Any other type is sent as its raw text in an OctetString.
                        newVar = new OctetString(vb.getVariable());
                    }
                    VariableBinding newVB = new VariableBinding(newOid, newVar);
                    pdu.add(newVB);
                } catch (Exception e) {e.printStackTrace();
                }
            }
            // A new UDP transport is made on each call and closed after the trap is sent (Snmp.close
            // closes only listening transports); an IOException from it or from trap() is only
            // printed.
            DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
            Snmp snmp = new Snmp(transport);
            try {
                snmp.trap(pdu, comtarget);
            } finally {
                transport.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException mex) {
            MDSMediator.send(this);
        }
    }

    /**
     * Builds an enterprise-specific trap, generic code 6, with two bindings and sends it to
     * community "public". The MDS.trapAgent and MDS.trapHost system properties set the agent
     * address and the target host.
     */
    public static void main(String[] args) {
        MDSTrapInfo test = new MDSTrapInfo();
        test.nGenericTrap = 6;
        test.nSpecificTrap = 3;
        test.sAgentAddress = System.getProperty("MDS.trapAgent", "10.4.141.26");
        test.sEnterpriseOid = "1.3.6.1.4.1.4130.2.1.1.5";
        test.sSysUpTime = "0";
        MDSVarBind eventVar = new MDSVarBind("1.3.6.1.4.1.4130.2.1.1.2.5.1",
                "eventRemote", "66");
        test.vVarBinds.add(eventVar);
        MDSVarBind macVar = new MDSVarBind(
                "1.3.6.1.4.1.4130.2.1.1.4.2.1.3.1.2", "inetRemoteMACAddress",
                "00063d0106a9");
        test.vVarBinds.add(macVar);
        test.send(System.getProperty("MDS.trapHost", "10.4.146.112"), "public");
    }

    /**
     * Each binding adds "name = value;" with nothing between entries; no bindings give "None".
     */
    public String varBindsToString() {
        String strVarBinds = "";
        for (MDSVarBind nextVar : (Vector<MDSVarBind>) vVarBinds) {
            strVarBinds += (nextVar.getName() + " = " + nextVar.getVariable() +
                    ";");
        }
        if (strVarBinds.equals("")) {
            strVarBinds = "None";
        }
        return strVarBinds;
    }

    /**
     * Numeric text is returned as parsed, with no range check. Otherwise the SNMPv1 generic trap
     * names map to 0 to 5, and any other name keeps 6, the enterpriseSpecific code.
     */
    public int getGenericValue(String aValue) {
        int genericValue = 6;
        try {
            genericValue = Integer.parseInt(aValue);
        } catch (NumberFormatException nfe) {
            if (aValue.equals("coldStart")) {
                genericValue = 0;
            } else if (aValue.equals("warmStart")) {
                genericValue = 1;
            } else if (aValue.equals("linkDown")) {
                genericValue = 2;
            } else if (aValue.equals("linkUp")) {
                genericValue = 3;
            } else if (aValue.equals("authenticationFailure")) {
                genericValue = 4;
            } else if (aValue.equals("egpNeighborLoss")) {
                genericValue = 5;
            }
        }
        return genericValue;
    }
}
