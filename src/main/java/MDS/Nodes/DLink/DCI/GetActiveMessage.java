package MDS.Nodes.DLink.DCI;

/**A DCI GET ACTIVE MESSAGE
 * <p><code>GetActiveMessage  ::=  !47  ValueLength  UnitAddress  Register  CR LF</code>
 * @see GetMessage*/
public class GetActiveMessage extends GetMessage{
	/**
	 * This name heads the toString output inherited from GetMessage.
	 */
	protected String getType(){ return "GET ACTIVE MESSAGE"; }
	
	/**Constructs an empty Get Active Message*/
	public GetActiveMessage(){ tag = new Tag('G'); }
	
	/**Creates a GetActiveMessage from a GetMessage
	 * @param message the message to convert to a GetActiveMessage*/
	public GetActiveMessage(GetMessage message){ addr = message.addr; reg = message.reg; tag = new Tag('G'); }
	
	/**Creates a Get Message
	 * @param unitAddress the unit to send the message to
	 * @param register the register to get data from*/
	public GetActiveMessage(int unitAddress, int register) throws Exception{ 
		// GetMessage() sets nothing, so the address, register and tag must all be assigned here.
		super();
		addr = new UnitAddress(unitAddress); 
		reg = Register.createRegister(register);
		// Upper-case 'G' marks an active get; the is*Message checks read this tag.
		tag = new Tag('G');
	}
	
	/**Creates a Get Message to this unit
	 * @param register the register to get data from*/
	public GetActiveMessage(int register) throws Exception{ 
		super();
		// Addresses this unit rather than a given destination.
		addr = UnitAddress.getThisUnitAddress();
		reg = Register.createRegister(register);
		tag = new Tag('G');
	}
}
