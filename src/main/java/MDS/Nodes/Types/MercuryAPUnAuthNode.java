/*
 * Node type for a Mercury access point that is not authorized. Its type string matches the one
 * MercuryAPNode.getAuthorization returns, and each constructor passes its arguments straight to
 * UnAuthorizedNode.
 */
package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

public class MercuryAPUnAuthNode extends UnAuthorizedNode {

    /**
     * Static, so the name can be read without an instance; getThisType gives the same string
     * through an instance.
     */
    public static String getType() {
        return "Mercury AP UnAuthorized";
    }

    public String getThisType() {
        return "Mercury AP UnAuthorized";
    }

    public MercuryAPUnAuthNode(String sName, String sMACAddress[]) {
        super(sName, sMACAddress);
    }

    public MercuryAPUnAuthNode(String sName, String sMACAddress[], HardwareProperties hwp) {
        super(sName, sMACAddress, hwp);
    }

    public MercuryAPUnAuthNode(String sName, String sMACAddress[], HardwareProperties hwp, String sAuthorized, boolean bUnmanaged) {
        super(sName, sMACAddress, hwp, sAuthorized, bUnmanaged);
    }
}
