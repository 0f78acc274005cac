/*
 * Models the x810 master radio, using the Transparent and X810 definition modules; it inherits
 * type register 1006 from X810Node but never sends the type query.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DefinitionFactory;

public class X810Master extends X810Node implements TransparentMasterNode {

	public X810Master(String ipAddress, int offset)
	{
		super(ipAddress,offset);
	}
	
	public static String getType(){return "x810 Master";}
	public String getThisType(){return "x810 Master";}


	/**
	 * Registers under "x810 Master", a separate name from the "x810" that X810Node uses.
	 */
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
	
	protected void receiveType(ResponseMessage m){}
 		
 		
}
