package MDS.Nodes;

/**
 * This class stores the hardware properties requireed to establish a SNMPv2 hardware connection.
 */
public class HardwarePropertiesV2 extends HardwareProperties{
	static final long serialVersionUID = 1L;
	public String sReadCommunity = "public";
	public String sWriteCommunity = "private";
	public String toString(){
		return "V2(READ="+sReadCommunity+",WRITE="+sWriteCommunity+")";
	}
}
