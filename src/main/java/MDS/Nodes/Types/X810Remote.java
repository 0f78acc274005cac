/*
 * Models the x810 remote radio, using the Transparent and X810 definition modules; it inherits
 * type register 1006 but never sends the type query or handles its reply.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DefinitionFactory;

public class X810Remote extends X810Node implements TransparentRemoteNode {

	public static String getType(){return "x810 Remote";}
	public String getThisType(){return "x810 Remote";}
	
	public static void registerMIBS() {
		DefinitionFactory.assignMib(
			getType(),
			DefinitionFactory.getModule("Transparent")
		);
		DefinitionFactory.assignMib(
			getType(),
			DefinitionFactory.getModule("X810")
		);
	}

	public void requestRadioType(){}

	public X810Remote(String ipAddress, int offset)
	{
		super(ipAddress,offset);
	}

	protected void receiveType(ResponseMessage m){}
}
