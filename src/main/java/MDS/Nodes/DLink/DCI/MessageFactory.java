package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * Turns received byte arrays into message subclasses and builds outgoing messages.
 */
public class MessageFactory{
	/**Creates a new Message based on a received byte array
	 * @param msg received message in byte array format
	 * @return new message
	 * @throws MDSException if the message creation was invalid*/
	public static Message createMessage(byte[] msg) throws MDSException{
		try{
			Message message = null;
			// The response tests come first in this else-if chain, so a tag that also satisfies a
			// get or put test is still parsed as a response.
			if(Tag.isResponseMessage(msg) && Tag.isSuccessMessage(msg)){
				//Assign the message to a subclass of Response Success Message 
				//if it is a response success message
				if(Tag.isActiveMessage(msg)) message = new ResponseSuccessActiveMessage();
				else message = new ResponseSuccessPassiveMessage();
				
				//parse the message into its parts and assign them to their associated variables
				message.setValueLength(parseByteArray(msg,1,2));
				// Fixed layout: tag at 0, two-character length at 1–2, four-character unit address
				// at 3–6, and the register from 7.
				message.setUnitAddress(parseByteArray(msg,3,4));
				// The register is 4 characters if its first hex digit is 8 or above, otherwise 2;
				// msgIndex then points at the data.
				int msgIndex = 7;
				//check a potentially long register
				if(Register.isLong(parseByteArray(msg,msgIndex,1))){
					((ResponseSuccessMessage)message).setRegister(parseByteArray(msg,msgIndex,4)); //sets the register
					msgIndex += 4;
				}else{
					((ResponseSuccessMessage)message).setRegister(parseByteArray(msg,msgIndex,2)); //sets the register
					msgIndex += 2;
				}
				//check if this is a message with data
				if(msg.length > msgIndex){
					byte[] data = parseByteArray(msg, msgIndex, message.getValueDataLength());
					((ResponseSuccessMessage)message).setData(data); //the data starts right after the register
				}
				
			}else if(Tag.isResponseMessage(msg) && Tag.isFailureMessage(msg)){
				//Assign the message to a subclass of Response Failure Message 
				//if it is a response failure message
				if(Tag.isActiveMessage(msg)) message = new ResponseFailureActiveMessage();
				else message = new ResponseFailurePassiveMessage();
				
				//parse the message into its parts and assign them to their associated variables
				message.setValueLength(parseByteArray(msg,1,2));
				// Same fixed header layout as a success response.
				message.setUnitAddress(parseByteArray(msg,3,4));
				byte[] data;
				int msgIndex = 7;
				//check a potentially long register
				if(Register.isLong(parseByteArray(msg,msgIndex,1))){
					((ResponseFailureMessage)message).setRegister(parseByteArray(msg,msgIndex,4)); //sets the register
					msgIndex += 4;
				}else{
					((ResponseFailureMessage)message).setRegister(parseByteArray(msg,msgIndex,2)); //sets the register
					msgIndex += 2;
				}
				//the failure message always carries data
				data = parseByteArray(msg,msgIndex, message.getValueDataLength());
				((ResponseFailureMessage)message).setData(data); //the data starts right after the register
			
			}else if(Tag.isSignalMessage(msg)){
				//Assign the message to a subclass of Signal Message 
				//if it is a signal message
				if(Tag.isActiveMessage(msg)) message = new SignalActiveMessage();
				else message = new SignalPassiveMessage();
				
				//parse the message into its parts and assign them to their associated variables
				message.setValueLength(parseByteArray(msg,1,2));
				// The event code is always the two characters at 7–8; signals have no register.
				message.setUnitAddress(parseByteArray(msg,3,4));
				((SignalMessage)message).setEventCode(parseByteArray(msg,7,2)); //the event code always starts after the unit address
				// The received array includes CR LF: a 15-byte message gives 15 - 9 - 2 = 4 data
				// bytes at offsets 9–12.
				int len = msg.length - 9 - 2; // MsgLength - (header up to the end of the event code) - (CR+LF)
				//check if this message has data
				if(len > 0){
					//just dump the remaining data from event code to the CR+LF into the data variable
					((SignalMessage)message).setData(parseByteArray(msg,9,len)); 
				}
				
			}else if(Tag.isGetMessage(msg)){ 
				//Assign the message to a subclass of Get Message 
				//if it is a Get message
				if(Tag.isActiveMessage(msg)) message = new GetActiveMessage();
				else message = new GetPassiveMessage();
				
				//parse the message into its parts and assign them to their associated variables
				message.setValueLength(parseByteArray(msg,1,2));
				message.setUnitAddress(parseByteArray(msg,3,4));
				// Same register-width rule as the response branches; a get carries nothing after
				// the register.
				int msgIndex = 7;
				//check a potentially long register
				if(Register.isLong(parseByteArray(msg,msgIndex,1))){
					((GetMessage)message).setRegister(parseByteArray(msg,msgIndex,4)); //sets the register
					msgIndex += 4;
				}else{
					((GetMessage)message).setRegister(parseByteArray(msg,msgIndex,2)); //sets the register
					msgIndex += 2;
				}
				//there is never data associated with a GET message
				
			}else if(Tag.isPutMessage(msg)){ 
				//Assign the message to a subclass of Put Message 
				//if it is a Put message
				if(Tag.isActiveMessage(msg)) message = new PutActiveMessage();
				else message = new PutPassiveMessage();
				
				//parse the message into its parts and assign them to their associated variables
				message.setValueLength(parseByteArray(msg,1,2));
				message.setUnitAddress(parseByteArray(msg,3,4));
				byte[] data;
				
				// Same register-width rule; the data begins right after the register.
				int msgIndex = 7;
				//check a potentially long register
				if(Register.isLong(parseByteArray(msg,msgIndex,1))){
					((PutMessage)message).setRegister(parseByteArray(msg,msgIndex,4)); //sets the register
					msgIndex += 4;
				}else{
					((PutMessage)message).setRegister(parseByteArray(msg,msgIndex,2)); //sets the register
					msgIndex += 2;
				}
				//there is always data associated with a PUT message so assign them as necessary
				data = parseByteArray(msg,msgIndex,message.getValueDataLength());
				((PutMessage)message).setData(data);
			}
			// If the tag matches no branch, null is returned instead of an exception.
			return message;
		}catch(Exception e){ e.printStackTrace(); throw new MDSException("Cannot Create Message"); }
	}
	
	/**Creates a new get message
	 * @param destUnitNum the unit address to send the get message to; if -1 will send it to current unit address
	 * @param register the register to get data from
	 * @return new message
	 * @throws Exception if the message creation was invalid*/
	public static GetMessage createGetMessage(int destUnitNum, int register) throws Exception{
		//this is a send message from this unit to send to the other unit address
		GetMessage gm = null;
		// -1 addresses this unit; any other value goes through UnitAddress validation.
		if(destUnitNum == -1) gm = new GetMessage(register);
		else gm = new GetMessage(destUnitNum, register);
		return gm;
	}
	
	/**Creates a new put message
	 * @param destUnitNum the unit address to send the put message to
	 * @param register the register to store the data into
	 * @param data the data to store into the register
	 * @return new message
	 * @throws Exception if the message creation was invalid*/
	public static PutMessage createPutMessage(int destUnitNum, int register, byte[] data) throws Exception{
		// The result carries the undefined tag 'U'; convert it with Message.toActiveMessage or
		// toPassiveMessage.
		return new PutMessage(destUnitNum, register, data);
	}
	
	/**Creates a new signal message
	 * @param activeFlag true if the message is active, otherwise passive
	 * @param destUnitNum the unit address to send the signal message to
	 * @param eventCode the event code of the signal
	 * @param data the data carried by the signal
	 * @return new message
	 * @throws Exception if the message creation was invalid*/
	public static SignalMessage createSignalMessage(boolean activeFlag, int destUnitNum, int eventCode, String data) throws Exception{
		SignalMessage msg;
		if(activeFlag) msg = new SignalActiveMessage(destUnitNum, eventCode, data);
		else msg = new SignalPassiveMessage(destUnitNum, eventCode, data);
		return msg;
	}
	
	/**Creates a new passive broadcast put message
	 * @param register the register to store the data into
	 * @param tempData the data to store into the register
	 * @return new message
	 * @throws Exception if the message creation was invalid*/
	public static PutMessage createBroadcastPutMessage(int register, byte[] tempData) throws Exception{
		// This always writes to stderr, and throws NullPointerException if tempData is null.
		System.err.println("Create PutMessage with Data length = "+tempData.length);
		
		// Built with the broadcast address and then rebuilt as passive; the passive copy shares
		// the register and data objects.
		return (PutMessage)Message.toPassiveMessage(new PutMessage(true, register, tempData));
		
	}
	/**Parses the msg by extracting the parts of the msg that start at the offset and are the 
	 * length specified and returns as a byte array
	 * @param msg the message to parse
	 * @param offset the index to start copying from
	 * @param length the number of bytes to copy into the return array
	 * @return the parsed byte array*/
	protected static byte[] parseByteArray(byte[] msg, int offset, int length){
		// Throws if offset + length passes the end of msg, or if length is negative; offset 7 with
		// length 4 copies bytes 7–10.
		byte[] returnValue = new byte[length];
		for(int i = 0; i < length; i++) 
			returnValue[i] = msg[i+offset];
		return returnValue;
	}
	
}
