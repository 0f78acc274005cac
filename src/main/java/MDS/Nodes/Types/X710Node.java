/*
 * Models the x710 transparent radio, using the Transparent and X710 definition modules and
 * skipping radio type discovery.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DefinitionFactory;

public class X710Node extends TransparentNode implements TransparentMasterNode,TransparentRemoteNode {

	public X710Node(String ipAddress, int offset)
	{
		super(ipAddress,offset);
	}

	public static String getType(){return "x710";}
	public String getThisType(){return "x710";}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(
			getType(),
			DefinitionFactory.getModule("Transparent")
		);
		DefinitionFactory.assignMib(
			getType(),
			DefinitionFactory.getModule("X710")
		);
	}
	
	/**
	 * Left empty, so receiveFromNodeMediator sends no type query after each message.
	 */
	public void requestRadioType(){}
	
	/**
	 * Empty: a register 102 reply is still stored through receiveInformation, but no discovery
	 * command reaches the network manager.
	 */
	protected void receiveType(ResponseMessage m){}
}
