package MDS.Nodes;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class stores the propertiees required to establish a hardware interface to a D Link legacy device.
 */
public class HardwarePropertiesDLink extends HardwareProperties implements Serializable{
	static final long serialVersionUID=127013543485950750L;
	public boolean local; //false=TCP/IP, true=local port
	public String portID;
	public int baudRate;
	public int databits;
	public int stopbits;
	public char parity;
	public String sIPAddress;
	public int nPort;
	public int tcpTimeout = 60;
	public int dciIndex = -1;
	public int mode;
	/**
	 * Values for mode. toString reports any other value as an unknown mode.
	 */
	public static final int INVASIVE = 1;
	public static final int SUBMISSIVE = 2;
	public static final int COOPERATIVE = 3;
	/**
	 * toString shows these only in COOPERATIVE mode, for example "Sending 3 messages every 500
	 * milliseconds".
	 */
	public int numMessagesToSend = 0;
	public long gapTimeMillis = 0;
	public boolean bEnable;
	
	// Generic polling parameters
	public Vector<String> pollParameters;
	
/**
 * This function checks that two instantiations of hardware type 'DLINK' refer to the same location.
 * @param p2 properties to compare with
 * @return true if both use the same local port, or the same IP address and port
 */
	public boolean equals(HardwarePropertiesDLink p2){
	  // This overloads rather than overrides Object.equals, so collections calling equals(Object)
	  // do not use it. A local and a network location never compare equal. p2's portID or
	  // sIPAddress must be non-null for its mode.
	  boolean bRet = false;
	  
	  if (local && p2.local) {
		  bRet = p2.portID.equals(portID);
	  }
	  else if (!local && !p2.local) {
		  bRet = p2.sIPAddress.equals(sIPAddress) && p2.nPort==nPort;
	  }
	  
	  return bRet;
	}
	public String toString(){
		// A local port renders like "COM1, 9600bps, 8N1", with databits, the parity char and
		// stopbits run together.
		String str = ((local)?portID+", "+baudRate+"bps, "+databits+parity+stopbits:sIPAddress+", port "+nPort);
		String outStr;
		if (mode==COOPERATIVE) {
		  outStr = (str+", Cooperative:");
		  outStr += " Sending "+numMessagesToSend+" messages";
		  outStr += " every "+gapTimeMillis+" milliseconds";
		  
		  
		} else if (mode == INVASIVE) {
		  outStr = (str + ", Invasive");
		}
		else if (mode == SUBMISSIVE) {
			  outStr = (str + ", Submissive");
			}
		else {
		  outStr = str+", UNKNOWN MODE";
		}
		return outStr;
	}
	
	public String getLocationString() {
	  String outStr;
	  
	  if (local) {
		  outStr = portID;
	  }
	  else {
		  outStr = sIPAddress+", port "+nPort;
	  }
	  
	  return outStr;
	}
}
