/*
 * Holds the read and write community strings shared by v1 and v2c devices, defaulting to "public"
 * and "private" until editProperties replaces them.
 */
package MDS.Nodes;

/**
 * 
 * This represents the SNMP V1/V2 node.
 * 
 */

public abstract class SNMPV1V2Interface extends SNMPInterface {


	protected String sReadCommunity = "public";
	protected String sWriteCommunity = "private";
	
	public void setReadCommunity(String community){
		sReadCommunity = community;
	}
	
	public void setWriteCommunity(String community){
		sWriteCommunity = community;
	}
	
	public String getReadCommunity(){
		return sReadCommunity;
	}
	
	public String getWriteCommunity(){
		return sWriteCommunity;
	}
}
