package MDS.Nodes.DLink.DCI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**A DCI PUT MESSAGE.
 * <p><code>PutMessage  ::=  !55  ValueLength  UnitAddress  Register RS-485Data  CR LF</code>
 * <p>The default type is an undefined Put Message, but it can be converted 
 * to a passive or active message.
 * @see PutActiveMessage
 * @see PutPassiveMessage
 * @see GetMessage*/
public class PutMessage extends Message{
	Register reg;
	/**
	 * May be null; getValueDataLength then reports 0, but toString needs it set.
	 */
	Data data;
	
	/**
	 * Leaves every field null; subclasses and the factory must fill them.
	 */
	protected PutMessage(){ }
	
	/**Load the PUT MESSAGE with the data
	 * @param 	broadCast true to address the broadcast unit, otherwise this unit
	 * @param 	register the register number to store into
	 * @param	data the byte values to store as data
	 * @throws Exception if the parameters are invalid
	 */
	protected PutMessage(boolean broadCast, int register, byte[] data) throws Exception{
		super();
		if(broadCast) addr = UnitAddress.getBroadcastAddress();
		else addr = UnitAddress.getThisUnitAddress();
		reg = Register.createRegister(register);
		// This always writes to stderr; new String decodes the bytes with the platform default
		// charset.
		System.err.println("Create Data with parameter = "+new String(data));
		this.data = new Data(data);
		// 'U' marks an undefined put until it is converted to active or passive.
		tag = new Tag('U');
	}
	
	/**Load the PUT MESSAGE with the data
	 * @param 	unitAddress the destination unit 
	 * @param 	register the register number to store into
	 * @param	data the byte values to store as data
	 * @throws Exception if the parameters are invalid
	 */
	protected PutMessage(int unitAddress, int register, byte[] data) throws Exception{
		super();
		addr = new UnitAddress(unitAddress);
		reg = Register.createRegister(register);
		this.data = new Data(data);
		// 'U' marks an undefined put until it is converted to active or passive.
		tag = new Tag('U');
	}
	
	/**Returns the type of message as a string*/
	protected String getType(){ return "PUT MESSAGE"; }
	
	/**Sets the destination register number
	 * @param register the register number to store to
	 * @throws Exception if it is an invalid register
	 */
	public void setRegister(byte[] register) throws Exception{ reg = Register.createRegister(register); }
	
	/**Sets the data to store in the register
	 * @param rawData - data in byte array format
	 */
	protected void setData(byte[] rawData){ data = new Data(rawData); }
	
	/**Returns the data from the message*/
	public Data getData(){ return data; }
	
	/**Returns the destination register number*/
	public int getRegister(){ return reg.getValue(); }
		
	/**Returns the it as a byte array*/
	public byte[] getMessageByteArray(){
		byte[] messageData = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(tag.getTag());
		// The length is recomputed from the address, register and data before len is written.
		setValueLength();
		try{
			bos.write(len.getValueByteArray());
			bos.write(addr.getValueByteArray());
			bos.write(reg.getValueByteArray());
			// The data goes after the register and before CR LF, matching the order the factory
			// parses.
			bos.write(data.getDataByteArray());
		}catch(IOException e){ e.printStackTrace(); }
		
		bos.write(13);
		bos.write(10);
		messageData = bos.toByteArray();
		return messageData;
	}

	/**Returns the length of the message without the data*/
	protected int getValueHeaderLength(){ return addr.getNumOfBytes() + reg.getNumOfBytes(); }

	/**Returns the number of bytes in the data field of the message*/
	protected int getValueDataLength(){ int dataSize; try{dataSize = data.getDataNumOfBytes(); }catch(NullPointerException e){ dataSize = 0; } return dataSize; }
	
	/**Returns the message as text*/
	public String toString(){
		String toString = "*************************"+"\n"+getType();
		// Unlike GetMessage, a missing length is left out silently.
		try{toString += "\nValue Length = "+len.getValue();}catch(Exception e){}
		toString += "\nUnit Address = "+addr.getValue();
		toString += "\nRegister     = "+reg.getValue();
		// Requires data to be set; the three data lines read it directly.
		toString += "\nData (int)   = "+data.getDataInteger();
		toString += "\nData (String)= "+data.getDataString();
		toString += "\nData (Bits)  = "+data.getDataBitString();
		toString += "\n*************************";
		return toString;
	}
	
	/** Returns true if the message is put to the special function command buffer register (124). */
	public boolean isSpecialFunctionCommandBufferPutMessage(){
		if (this.reg.getValue() == 124)
			return true;
		else
			return false;
	}
}
