/*
 * Node type for a Mercury remote that is not authorized. Its type string is the one
 * MercuryRemoteNode.getAuthorization returns, and each constructor passes its arguments straight
 * to UnAuthorizedNode.
 */
package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

public class MercuryRemoteUnAuthNode extends UnAuthorizedNode {

    /**
     * Static, so the name can be read without an instance; getThisType returns the same string.
     */
    public static String getType() {
        return "Mercury Remote UnAuthorized";
    }

    public String getThisType() {
        return "Mercury Remote UnAuthorized";
    }

    public MercuryRemoteUnAuthNode(String sName, String sMACAddress[]) {
        super(sName, sMACAddress);
    }

    public MercuryRemoteUnAuthNode(String sName, String sMACAddress[], HardwareProperties hwp) {
        super(sName, sMACAddress, hwp);
    }

    public MercuryRemoteUnAuthNode(String sName, String sMACAddress[], HardwareProperties hwp, String sAuthorized, boolean bUnmanaged) {
        super(sName, sMACAddress, hwp, sAuthorized, bUnmanaged);
    }
}
