package MDS.Nodes.DLink.DCI;

/**
 * Abstract class for all DCI Messages
 * <strong><code>Message  ::=  GetActiveMessage | PutActiveMessage |
 *                  GetPassiveMessage | PutPassiveMessage | PassMessage |
 *				    FailureMessage | SignalMessage </code></strong>
 * @see GetActiveMessage
 * @see PutActiveMessage
 * @see GetPassiveMessage
 * @see PutPassiveMessage
 * @see GetMessage
 * @see PutMessage
 * @see SignalMessage
 *
 * @see PassMessage
 * @see FailureMessage
 * @see SignalMessage
 * <p><code>GetActiveMessage  ::=  !47  ValueLength  UnitAddress  Register  CR LF</code>
 * <p><code>PutActiveMessage  ::=  !50  ValueLength  UnitAddress  Register RS-485Data  CR LF</code>
 * <p><code>GetPassiveMessage  ::=  !67  ValueLength  UnitAddress  Register  CR LF</code>
 * <p><code>PutPassiveMessage  ::=  !70  ValueLength  UnitAddress  Register RS-485Data  CR LF</code>
 * <p><code>SignalMessage  ::= !53  ValueLength  UnitAddress  HexadecimalInteger RS-485Text CR LF</code>
 * <p><code>PassAckMessage  ::=  !70  ValueLength  UnitAddress   5FFFFFFF RS-485Text CR LF</code>
 * <p><code>PassNackMessage  ::=  !70  ValueLength  UnitAddress   7FFFFFFF RS-485Text CR LF</code>
 * <p><code>FailMessage  ::=  !66  ValueLength  UnitAddress  5FFFFFFF RS-485Text CR LF</code>
 * <p><code>GetRegisterResponseMessage  ::=  !72  ValueLength  UnitAddress  5FFFFFFF RS-485Data  CR LF</code>
 * <p><code>PutRegisterResponseMessage  ::=  !73  ValueLength  UnitAddress  5FFFFFFF  CR LF</code> 		
 * <p><code>PassMessage  ::=  PassAckMessage | PassNackMessage</code>
 * <p><code>FailureMessage  ::=  FailMessage | GetRegisterResponseMessage | PutRegisterResponseMessage</code>
 * <p><strong><code>GetActiveMessage   ::=  !47</code></strong>
 * <p><strong><code>PutActiveMessage   ::=  !50</code></strong>
 * <p><strong><code>GetPassiveMessage   ::=  !67</code></strong>
 * <p><strong><code>PutPassiveMessage   ::=  !70</code></strong>			
 * <p><strong><code>SignalMessage   ::=   !53</code></strong>   
 * <p><strong><code>PassAckMessage   ::=  !70</code></strong>    
 * <p><strong><code>PassNackMessage   ::=  !70</code></strong>   
 * <p><strong><code>FailMessage   ::=  !66</code></strong>      
 * <p><strong><code>GetRegisterResponseMessage   ::=  !72</code></strong>    
 * <p><strong><code>PutRegisterResponseMessage   ::=  !73</code></strong>  */
public abstract class Message {
	/**
	 * The first byte of every message; all of the is*Message checks below read it, so it must be
	 * set before they are called.
	 */
	Tag tag;
	Length len;		//covers the unit address, the register and the data
	UnitAddress addr;
	
	/**constants to identify type of message*/
	static public final int ACTIVE = 0;         //=000
    static public final int PASSIVE = 1;        //=001
    static public final int PASS = 2;           //=010
    static public final int FAIL = 3;           //=011
    static public final int GET = 4;            //=100
    static public final int PUT = 5;            //=101
    static public final int RESPONSE = 6;       //=110
    static public final int SIGNAL = 7;         //=111
    
    /**gets the type of message as defined by the class*/
    protected abstract String getType();
    
    /**The message as a byte array*/
    public abstract byte[] getMessageByteArray();
    
    /**Returns the length of bytes stored in the header of the message*/
    protected abstract int getValueHeaderLength();

    /**Returns the length of bytes stored in the data portion of the message*/
    protected abstract int getValueDataLength();

    /**Converts any message to an active version of the message*/
    public static Message toActiveMessage(Message msg){
    	// The new message shares the same addr and reg objects; len and dciIndex are not carried
    	// over, and len is rebuilt when it is serialized.
    	if(msg instanceof GetMessage) return new GetActiveMessage((GetMessage)msg);
    	if(msg instanceof PutMessage) return new PutActiveMessage((PutMessage)msg);
    	if(msg instanceof SignalMessage) return new SignalActiveMessage((SignalMessage)msg);
    	// Messages of any other type are returned as the same object, unchanged.
    	return msg;
    }
    
    /**Converts any message to a passive version of the message*/
    public static Message toPassiveMessage(Message msg){
    	// As with toActiveMessage, the fields are shared rather than rebuilt, and other types pass
    	// through unchanged.
    	if(msg instanceof GetMessage) return new GetPassiveMessage((GetMessage)msg);
    	if(msg instanceof PutMessage) return new PutPassiveMessage((PutMessage)msg);
    	if(msg instanceof SignalMessage) return new SignalPassiveMessage((SignalMessage)msg);
    	return msg;
    }
    
    /**Returns the number of bytes contained in the message's value portion*/
    protected int getValueLength(){ try{ return len.getValue(); }catch(Exception e){ e.printStackTrace(); } return 0; }

    /**
     * Set the index of this dci message in relation to others on the same channel
     */
    public void setDCIIndex(int index){ this.dciIndex = index;}
    
    /**
     * Get the index of this dci message in relation to others on the same channel
     */
    public int getDCIIndex(){ return this.dciIndex;}
    
    /**
     * Defaults to 0 until setDCIIndex is called.
     */
    public int dciIndex ;

    /**Sets the number of bytes contained in the message*/
    protected void setValueLength(){ len = new Length((getValueDataLength()+getValueHeaderLength())/2); }
    
    /**Sets the number of bytes contained in the message
     * @param length the length (number of bytes)*/
    protected void setValueLength(int length){ len = new Length(length); }
    
    /**Sets the number of bytes contained in the message
     * @param length the length (number of bytes)
     * @throws Exception if the length is invalid*/
    protected void setValueLength(byte[] length) throws Exception{ len = new Length(length); }
    
    /**Sets the unit address number
     * @param uAddr the unit address
     * @throws Exception if the address is invalid*/
    protected void setUnitAddress(int uAddr) throws Exception{ addr = new UnitAddress(uAddr); }
    
    /**Sets the unit address number
     * @param uAddr the unit address*/
    protected void setUnitAddress(byte[] uAddr){ addr = new UnitAddress(uAddr); }
    
    /**Returns the unit address number*/
    public int getUnitAddress(){ return addr.getValue(); }
	
    /**Returns true if the message is a GET message*/
    public boolean isGetMessage(){ return tag.isGetMessage(tag.getTag());}
    
    /**Returns true if the message is a PUT message*/
    public boolean isPutMessage(){ return tag.isPutMessage(tag.getTag());}
    
    /**Returns true if the message is a FAILURE message*/
    public boolean isFailureMessage(){ return tag.isFailureMessage(tag.getTag());}
    
    /**Returns true if the message is a PASSIVE message*/
    public boolean isPassiveMessage(){ return tag.isPassiveMessage(tag.getTag());}
    
    /**Returns true if the message is a SIGNAL message*/
    public boolean isSignalMessage(){ return tag.isSignalMessage(tag.getTag());}
    
    /**Returns true if the message is a RESPONSE message*/
    public boolean isResponseMessage(){ return tag.isResponseMessage(tag.getTag()); }
    
    /**Returns true if the message is a SUCCESS message*/
    public boolean isSuccessMessage(){ return tag.isSuccessMessage(tag.getTag());}
    
    /**Returns true if the message is a ACTIVE message*/
    public boolean isActiveMessage(){ return tag.isActiveMessage(tag.getTag());    }
    
    /**Returns true if the message is a OPEN CHANNEL signal message*/
    public boolean isOpenChannelRequest(){
    	boolean bool = false;
    	// Only a passive signal can count as an open request; active signals never qualify.
    	boolean signalCheck = (tag.isSignalMessage(tag.getTag()))?tag.isPassiveMessage(tag.getTag()):false;
    	if(signalCheck){
    		// The cast assumes that any message with a signal tag is a SignalMessage.
    		SignalMessage message = (SignalMessage)this;
    		// An event code that cannot be read counts as "not an open request".
    		try{ bool = (message.eventCode.getValue()==EventCode.OPEN_REQUEST); }catch(Exception e){ };
    	}
    	return bool;
    }
    
    /**Returns true if the message is an undefined GET or PUT message*/
    public boolean isUndefined(){ return (tag.getTag() == 'U'); }
    
    public String toStringOneLine(){
    	// Serializing here also recomputes len as a side effect of getMessageByteArray.
    	String out = "Message to "+getUnitAddress()+" - ";
    	byte[] temp = getMessageByteArray();
    	for(int i = 0; i < temp.length; i++) out += (char)temp[i];
    	return out;
    }
    /**
     * Defaults to false; PutMessage overrides this for register 124.
     */
    public boolean isSpecialFunctionCommandBufferPutMessage(){return false;}
}
