/*
 * Models the x790 transparent radio, using the Transparent and X790 definition modules and
 * skipping radio type discovery.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DefinitionFactory;

public class X790Node extends TransparentNode implements TransparentMasterNode,TransparentRemoteNode {

	public X790Node(String ipAddress, int offset)
	{
		super(ipAddress,offset);
	}
	
	public static String getType(){return "x790";}
	public String getThisType(){return "x790";}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(
			getType(),
			DefinitionFactory.getModule("Transparent")
		);
		DefinitionFactory.assignMib(
			getType(),
			DefinitionFactory.getModule("X790")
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
