/*
 * Models the x810 radio, sending its type query to register 1006; poll looks definitions up under
 * the inherited "Transparent" type name.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

public class X810Node extends TransparentNode {

	public X810Node(String ipAddress, int offset)
	{
		super(ipAddress,offset);
	}
	
	public static String getType(){return "x810";}
	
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
	
	/**
	 * Replies from 1006 skip receiveType, which receiveMessage keys to 102.
	 */
	protected int getRadioTypeRegister(){return 1006;}
	
}
