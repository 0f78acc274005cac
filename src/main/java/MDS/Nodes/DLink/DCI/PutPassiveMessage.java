package MDS.Nodes.DLink.DCI;

/**A DCI PUT PASSIVE MESSAGE
 * <p><code>PutMessage  ::=  !70  ValueLength  UnitAddress  Register
 * <br>RS-485Data  CR LF</code>
 * @see PutMessage*/
public class PutPassiveMessage extends PutMessage{
    /**Constructs an empty Put Message*/
	protected PutPassiveMessage(){ tag = new Tag('p'); }
		
	/**Constructs a PUT PASSIVE MESSAGE
	 * @param unitAddress the destination address
	 * @param register the register number
	 * @param data the data to PUT to the register
	 * @throws Exception if the parameters are invalid
	 */
	protected PutPassiveMessage(int unitAddress, int register, String data) throws Exception{
		// PutMessage() sets nothing, so every field must be assigned here.
		super();
		addr = new UnitAddress(unitAddress);
		reg = Register.createRegister(register);
		this.data = new Data(data);
		// Lower-case 'p' marks a passive put.
		tag = new Tag('p');
	}
	
	/**Constructs a PUT PASSIVE MESSAGE
	 * @param broadCast if it is a broadcast message or not
	 * @param register the register number
	 * @param data the data to PUT to the register
	 * @throws Exception if the parameters are invalid
	 */
	protected PutPassiveMessage(boolean broadCast, int register, String data) throws Exception{
		super();
		// true targets the broadcast address; false targets this unit.
		if(broadCast) addr = UnitAddress.getBroadcastAddress();
		else addr = UnitAddress.getThisUnitAddress();
		reg = Register.createRegister(register);
		this.data = new Data(data);
		tag = new Tag('p');			
	}
	
	/**Creates a PutPassiveMessage from a PutMessage
	 * @param message the message to convert to a PutPassiveMessage*/
	public PutPassiveMessage(PutMessage message){ addr = message.addr; reg = message.reg; data = message.data; tag = new Tag('p'); }
	
	/**
	 * This name heads the toString output inherited from PutMessage.
	 */
	protected String getType(){ return "PUT PASSIVE MESSAGE"; }
}
