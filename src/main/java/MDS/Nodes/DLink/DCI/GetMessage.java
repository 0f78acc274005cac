package MDS.Nodes.DLink.DCI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**A DCI GET MESSAGE
 * <p><code>GetMessage  ::=  !55  ValueLength  UnitAddress  Register  CR LF</code>
 * <br>The default type is an undefined Get Message, but it can be converted 
 * to a passive or an active message.
 * @see GetActiveMessage
 * @see GetPassiveMessage
 * @see PutMessage*/
public class GetMessage extends Message {
	/**
	 * Null until a constructor or setRegister assigns it; serializing or printing needs it.
	 */
	Register reg;
	
	/**
	 * Leaves addr, reg and tag null; subclasses and the factory must fill them before the message
	 * is used.
	 */
	protected GetMessage(){ }
	
	/**Creates a Get Message
	 * @param unitAddress the unit to send the message to
	 * @param register the register to get data from*/
	protected GetMessage(int unitAddress, int register) throws Exception{ 
		super();
		addr = new UnitAddress(unitAddress);
		reg = Register.createRegister(register);
		// 'U' marks an undefined get; isUndefined tests for it, and toActiveMessage or
		// toPassiveMessage replace it.
		tag = new Tag('U');
	}
	
	/**Creates a Get Message to this unit
	 * @param register the register to get data from*/
	public GetMessage(int register) throws Exception{ 
		super();
		addr = UnitAddress.getThisUnitAddress();
		reg = Register.createRegister(register);
		// 'U' marks an undefined get; see Message.toActiveMessage and toPassiveMessage.
		tag = new Tag('U');
	}
	
	/**Returns GetMessage*/
	protected String getType(){ return "GET MESSAGE"; }
	
	/**Returns the register to get the data from*/
	public int getRegister(){ return reg.getValue(); }
	
	/**Sets the register to get the data from
	 * @param register the register number
	 * @throws Exception if the register parameter is invalid*/
	public void setRegister(byte[] register) throws Exception{ reg = Register.createRegister(register); }
	
	/**Returns the get message in byte array format*/
	public byte[] getMessageByteArray(){
		byte[] messageData = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(tag.getTag());
		// The length is recomputed from the current address and register on every call, so it has
		// to run before len is written.
		setValueLength();
		try{
			// The order here is length, unit address, then register, matching the layout the
			// factory parses.
			bos.write(len.getValueByteArray());
			bos.write(addr.getValueByteArray());
			bos.write(reg.getValueByteArray());
		}catch(IOException e){ e.printStackTrace(); }
		
		// Every message ends in CR LF (13, 10).
		bos.write(13);
		bos.write(10);
		messageData = bos.toByteArray();
		return messageData;
	}

	/**Returns the length of the message without the data*/
	protected int getValueHeaderLength(){ return addr.getNumOfBytes() + reg.getNumOfBytes(); }
	
	/**A Get Message does not have any data perimeter bytes*/
	protected int getValueDataLength(){ return 0; }
	
	/**Returns the get message as text*/
	public String toString(){
		String toString = "*************************"+"\n"+getType();
		// len is null until serialization or parsing sets it; until then this line is skipped and
		// a stack trace is printed.
		try{toString += "\nValue Length = "+len.getValue();}catch(Exception e){e.printStackTrace();}
		toString += "\nUnit Address = "+addr.getValue();
		toString += "\nRegister     = "+reg.getValue();		
		toString += "\n*************************";
		return toString;
	}
}
