package MDS.Nodes;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

/***
**	NodeProperties
**	NodeProperties is a class that manages the properties needed by Java Listeners.
**	A Listener has an array of NodeProperties objects and looks to types to find what
**	classes it needs to start up/manage.
***/

public class NodeProperties extends DeviceProperties implements Serializable {
	/**
	 * Fixed value, so serialized instances stay readable while the class shape stays compatible.
	 */
	static final long serialVersionUID = 4069468893455773574L;
	
	public String serialNumber;
	public String deviceAddress;
	public String macAddress[]; //A device can have many MAC addresses

	public boolean bStatic;
	public String sType;
	public String sAPSerial;
	public String sName;
	
	public Collection values; //This is the list of sql querys that have been pulled from the database.

	public Vector pollParams;

	public HardwareProperties hardwareProperties;	//Most of the data about the realworld networking device goes here, these are the hardware sensitive properties
	
	public boolean bPerformancePoll; // Local indication of what device to poll for performance
	public boolean bConnectivityPoll; // Local indication of what device to poll for Connectivity
	
	public File fCustomIcon;	//The Icon, presumably set by the user
	
	/**
	 * Equality is by serialNumber alone. If the argument is a NodeProperties with a null
	 * serialNumber, this throws NullPointerException.
	 */
	public boolean equals(Object o) {
		boolean bEquals = false;
		if((o instanceof NodeProperties) && (((NodeProperties)o).serialNumber).equals(this.serialNumber))
			bEquals = true;
		return bEquals;
	}
	
	public String toString() {
		// Arrays.toString prints "null" when macAddress is not set.
		String str = "Type="+sType+" Serial="+serialNumber+" Address="+deviceAddress+" MAC="+Arrays.toString(macAddress)+" PollParams="+pollParams;
		return str;
	}
}
