/*
 * Node type for an EntraNet AP whose authorization check failed. Its type string equals the one
 * EntraNetAPNode.getAuthorization returns when the device reports "1", and its three constructors
 * forward unchanged to UnAuthorizedNode.
 */
package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

public class EntraNetAPUnAuthNode extends UnAuthorizedNode{
    
    public static String getType(){
        return "EntraNet AP UnAuthorized";    
    }
    
    public String getThisType(){
        return "EntraNet AP UnAuthorized";
    }
    
    public EntraNetAPUnAuthNode(String address, String[] colleagues){
        super(address,colleagues);
    }
    
    public EntraNetAPUnAuthNode(String address, String[] colleagues, HardwareProperties hwProps){
        super(address,colleagues,hwProps);
    }
    
    public EntraNetAPUnAuthNode(String address, String[] colleagues, HardwareProperties hwProps, String address2, boolean verified){
        super(address,colleagues,hwProps,address2,verified);
    }
    
}
