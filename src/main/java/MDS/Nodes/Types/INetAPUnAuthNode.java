package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

/**
 * An INet AP Node that is not authorized
 */
public class INetAPUnAuthNode extends UnAuthorizedNode {

	/**
	 * Returns the UnAuthorized Node model type
	 */
	public static String getType() {
		// This must equal INetAPNode.getType() + " UnAuthorized", the string that getAuthorization
		// returns for unauthorized devices.
		return "INet AP UnAuthorized";
	}

	/**
	 * Returns the UnAuthorized Node model type
	 */
	@Override
	public String getThisType() {
		return "INet AP UnAuthorized";
	}
	
	/**
	 * Constructs an UnAuthorized INetAP Node 
	 * @see UnAuthorizedNode#UnAuthorizedNode(String, String[]) 
	 */
	public INetAPUnAuthNode(String sName, String[] sMACAddress) {
		super(sName, sMACAddress);
	}
	
	/**
	 * Constructs an UnAuthorized INetAP Node 
	 * @see UnAuthorizedNode#UnAuthorizedNode(String, String[], HardwareProperties) 
	 */
	public INetAPUnAuthNode(String sName, String[] sMACAddress, HardwareProperties hp) {
		super(sName, sMACAddress, hp);
	}
	
	public INetAPUnAuthNode(String sName, String[] MACAddr, HardwareProperties props, String sAddress, boolean bIPMode) {
		super(sName, MACAddr, props, sAddress, bIPMode);
	}

}
