package MDS.Nodes.DLink.DCI;

/**
 * All event codes defined with the DCI standard
 * <p><code>EventCode  ::=  OpenRequestedEventCode | ChannelOpenedEventCode |
 * CloseRequestEventCode | CloseEventCode | PingEventCode |
 * PingAckEventCode</code>
 * <p><strong><code>OpenRequestedEventCode ::= !10!</code></strong>
 * <p><strong><code>ChannelOpenedEventCode ::= !10!</code></strong>
 * <p><strong><code>CloseRequestEventCode ::= !10!</code></strong>
 * <p><strong><code>CloseEventCode ::= !10!</code></strong>
 * <p><strong><code>PingEventCode ::= !10!</code></strong>
 * <p><strong><code>PingAckEventCode ::=  !10!</code></strong>
 */
public class EventCode extends DataType {
	/**A driver has requested that another driver form a RS-485 Network Channel*/
	static protected final int OPEN_REQUEST = 0x01;
	/**The driver has formed a RS-485 Network Channel*/
	static protected final int CHANNEL_OPENED = 0x02;
	/**A driver has requested that another driver un-form a RS-485 Network Channel*/
	static protected final int CLOSE_REQUEST = 0x03;
	/**The driver has un-formed a RS-485 Network Channel*/
	static protected final int CHANNEL_CLOSED = 0x04;
	/**A driver has requested that another driver verify the communication path*/
	static protected final int PING = 0x05;
	/**The driver has heard the PING request message*/
	static protected final int PING_ACK = 0x06;
	
	/**Constructs an EventCode object
	 * @param code the code
	 * @throws Exception if the code is invalid*/
	protected EventCode(int code) throws Exception { setValue(code); }
	
	/**Constructs an EventCode object
	 * @param num the code in byte array format
	 * @throws Exception if the code is invalid*/
	protected EventCode(byte[] num) throws Exception{ setValue(num); }
	
	/**Sets the event code
	 * @param code the code
	 * @throws Exception if the code is invalid*/
	protected void setValue(int code) throws Exception{
		// Only codes 1 through PING_ACK (6) are accepted; zero and negative codes throw as well.
		if(code <= 0 || code > PING_ACK) throw new Exception("Invalid Event Code "+code);
		// Stored as unpadded lower-case hex, so 6 becomes "6"; getValue parses it back in base 16.
		sValue = Integer.toHexString(code);
	}

	/**Sets the event code
	 * @param code the code
	 * @throws Exception if the code is invalid*/
	protected void setValue(String code) throws Exception{ setValue(Integer.parseInt(code,16)); }
	
	/**Returns the code
	 * @throws Exception if the code is invalid*/
	protected int getValue() throws Exception{
		// A stored string that does not parse as hex is rethrown as a plain Exception naming the
		// raw text.
		try{ return Integer.parseInt(sValue,16); }catch(NumberFormatException e){ throw new Exception("Invalid Event Code "+sValue); }
	}
	
	/**Returns the number of bytes contained in the code*/
	protected int getNumOfBytes(){ return 2; }
	
	/**Returns the name of the code*/
	public String toString(){
		// Any code that matches no case, or a value that cannot be read, yields an empty string
		// rather than an exception.
		try{
			switch(getValue()){
				case OPEN_REQUEST: return "OPEN_REQUEST"; 
				case CHANNEL_OPENED: return "CHANNEL_OPENED"; 
				case CLOSE_REQUEST: return "CLOSE REQUEST"; 
				case CHANNEL_CLOSED: return "CHANNEL_CLOSED";
				case PING: return "PING"; 
				case PING_ACK: return "PING_ACK"; 
			}
		}catch(Exception e){ e.printStackTrace(); }
		// Reached for unreadable or unmatched values, after any stack trace has been printed.
		return "";
	}
}
