/*
 * Unauthorized variant of the EntraNet Remote, chosen by EntraNetRemoteNode.getAuthorization; it
 * adds only its own type name to UnAuthorizedNode.
 */
package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

/**
 * Represents an unauthorized EntraNet Remote node
 */
public class EntraNetRemoteUnAuthNode  extends UnAuthorizedNode {


  public EntraNetRemoteUnAuthNode(String sAddress,String sNames[]){
    super(sAddress,sNames);
  }
  public EntraNetRemoteUnAuthNode(String sAddress,String sNames[],HardwareProperties p){
    super(sAddress,sNames,p);
  }
  public EntraNetRemoteUnAuthNode(String sAddress,String sNames[], HardwareProperties p,String parentAddress,boolean b){
    super(sAddress,sNames,p,parentAddress,b);
  }

  public static String getType(){
    return "EntraNet Remote UnAuthorized";
  }
  public String getThisType(){
    return getType();
  }

}
