package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

/**
 * INet Remote UnAuthorized base node
 */
public class INetStaUnAuthNode extends UnAuthorizedNode {
	/**
	 * Static type accessor.
	 *
	 * @return	The text identifier of the object's type.
	 */
	public static String getType() {
		// Must stay equal to the text INetStaNode.getAuthorization returns for an unauthorized
		// remote, and to getThisType below.
		return "INet Remote UnAuthorized";
	}

	/**
	  * Generic type accessor.
	  *
	  * @return	The text identifier of the object's type.
	  */
	public String getThisType() {
		return "INet Remote UnAuthorized";
	}

	public INetStaUnAuthNode(String name, String[] sAddress) {
		super(name, sAddress);
	}
	public INetStaUnAuthNode(String name, String[] sAddress,HardwareProperties parent) {
		super(name, sAddress, parent);
	}
	public INetStaUnAuthNode(String name, String[] sAddress,HardwareProperties parent,String mac,boolean enableName) {
		super(name, sAddress, parent, mac, enableName);
	}
}
