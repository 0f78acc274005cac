package MDS.GUI.Nodes;

import MDS.Nodes.HardwareProperties;

import java.io.File;
import java.io.Serializable;

/**
 * Holds all the information required to keep the map node model
 * up to date. This class does not do any processing.
 */
public class MapNodeModelProperties implements Serializable 
{
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * changes.
	 */
	static final long serialVersionUID = -5569220454087127465L;      
	
	public String serialNumber = "";
	public String[] sMacAddr = { "", "" };
	public HardwareProperties hardwareProperties = null;
	
	public String deviceAddress = "";
	public boolean bStaticIP = false;

	public String displayName = "";
	public String deviceType = "";
	public String sAccessPoint = "";

	public File customIcon = null;

	//Polling Settings
	public boolean bPerformancePoll = false;
	public boolean bConnectivityPoll = false;

	public String toString()
	{
		// Index 0 is printed as the Ethernet MAC and index 1 as the wireless MAC. The icon,
		// hardware properties and access point are left out.
		return "SER=" + serialNumber + ",ETH_MAC=" + sMacAddr[0] + ",WL_MAC=" + sMacAddr[1] +
		",ADDR=" + deviceAddress + ",STATIC=" + bStaticIP + ",NAME=" + displayName +
		",TYPE=" + deviceType + ",PERF=" + bPerformancePoll + ",CONN=" + bConnectivityPoll;
	}
		
}
