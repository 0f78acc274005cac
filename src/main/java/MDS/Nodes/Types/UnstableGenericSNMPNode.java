/*
 * Defines an SNMP node type that never polls: poll does nothing, connection checks run as in
 * GenericSNMPNode, and identification accepts any address that NodeFactory reports reachable.
 */
package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;
import MDS.Nodes.NodeFactory;

public class UnstableGenericSNMPNode extends GenericSNMPNode 
{
	public UnstableGenericSNMPNode(String nAddress,String[] nCommunities)
    {
        super(nAddress,nCommunities);
    }
    public UnstableGenericSNMPNode(String nAddress,String[] nCommunities,HardwareProperties hw)
    {
        super(nAddress,nCommunities,hw);
    }
    public UnstableGenericSNMPNode(String nAddress,String[] nCommunities,HardwareProperties hw,String nInst,boolean nId)
    {
        super(nAddress,nCommunities,hw,nInst,nId);
    }
    
	public static String getType(){return "Unstable Generic";}
	public String getThisType(){return "Unstable Generic";}
	public void checkConnection()
	{
		super.checkConnection();
	}



	public void poll()
	{
	}

	/**
	 * Identification rests on reachability alone, so this type matches any device that answers,
	 * whatever its model.
	 */
	public static boolean identify(String s){
		return NodeFactory.isDeviceReachable(s);
	}
}
