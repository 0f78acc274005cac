package MDS.Nodes.DLink.DCI;

/**
 * A DCI PUT ACTIVE MESSAGE
 * <p><code>PutActiveMessage  ::=  !50  ValueLength  UnitAddress  Register
 * <br>RS-485Data  CR LF</code>
 * @see PutMessage*/
public class PutActiveMessage extends PutMessage {
	/**
	 * This name heads the toString output inherited from PutMessage.
	 */
	protected String getType(){ return "PUT ACTIVE MESSAGE"; }
	
    /**Constructs an empty Put Message*/
	protected PutActiveMessage(){ tag = new Tag('P'); }
	
	/**Constructs a PUT ACTIVE MESSAGE
	 * @param unitAddress the destination address
	 * @param register the register number
	 * @param data the data to PUT to the register
	 * @throws Exception if the parameters are invalid
	 */
	protected PutActiveMessage(int unitAddress, int register, String data) throws Exception{
		// PutMessage() sets nothing, so every field must be assigned here.
		super();
		addr = new UnitAddress(unitAddress);
		reg = Register.createRegister(register);
		this.data = new Data(data);
		// Upper-case 'P' marks an active put.
		tag = new Tag('P');
	}
	
	/**Constructs a PUT ACTIVE MESSAGE
	 * @param broadCast if it is a broadcast message or not
	 * @param register the register number
	 * @param data the data to PUT to the register
	 * @throws Exception if the parameters are invalid
	 */
	protected PutActiveMessage(boolean broadCast, int register, String data) throws Exception{
		super();
		// true targets the broadcast address; false targets this unit.
		if(broadCast) addr = UnitAddress.getBroadcastAddress();
		else addr = UnitAddress.getThisUnitAddress();
		reg = Register.createRegister(register);
		this.data = new Data(data);
		tag = new Tag('P');
	}
	
	/**Creates a PutActiveMessage from a PutMessage
	 * @param message the message to convert to a PutActiveMessage*/
	public PutActiveMessage(PutMessage message){ addr = message.addr; reg = message.reg; data = message.data; tag = new Tag('P'); }
}
