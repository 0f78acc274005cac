package MDS.Nodes.DLink.DCI;

/**A DCI GET PASSIVE MESSAGE
 * <p><code>GetMessage  ::=  !67  ValueLength  UnitAddress  Register  CR LF</code>
 * @see GetMessage*/
public class GetPassiveMessage extends GetMessage{
	/**
	 * This name heads the toString output inherited from GetMessage.
	 */
	protected String getType(){ return "GET PASSIVE MESSAGE"; }

	/**Constructs an empty Get Passive Message*/
	public GetPassiveMessage(){ tag = new Tag('g'); }

	/**Creates a GetPassiveMessage from a GetMessage
	 * @param message the message to convert to a GetPassiveMessage*/
	public GetPassiveMessage(GetMessage message){ addr = message.addr; reg = message.reg; tag = new Tag('g'); }
	
	/**Creates a Get Message
	 * @param unitAddress the unit to send the message to
	 * @param register the register to get data from*/
	public GetPassiveMessage(int unitAddress, int register) throws Exception{ 
		// GetMessage() sets nothing, so the address, register and tag must all be assigned here.
		super();
		addr = new UnitAddress(unitAddress); 
		reg = Register.createRegister(register);
		// Lower-case 'g' marks a passive get; the is*Message checks read this tag.
		tag = new Tag('g');
	}
	
	/**Creates a Get Message to this unit
	 * @param register the register to get data from*/
	public GetPassiveMessage(int register) throws Exception{ 
		super();
		// Addresses this unit rather than a given destination.
		addr = UnitAddress.getThisUnitAddress();
		reg = Register.createRegister(register);
		tag = new Tag('g');
	}
}
