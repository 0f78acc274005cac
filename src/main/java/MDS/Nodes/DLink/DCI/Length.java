package MDS.Nodes.DLink.DCI;

/**<code>Length  ::=  LengthOfMessage RS-485Message | LengthOfData RS-485Data</code>
 * <p><strong><code>LengthOfMessage  ::=  ValueLength</code></strong>
 * <p><strong><code>ValueLength  ::=  !1!</code></strong>
 * <p><strong><code>LengthOfData  ::=  DataLength</code></strong>
 * <p><strong><code>DataLength  ::=  !1!</code></strong>
 * <br>The value length is stored as the number of bytes as a hexadecimal
 * String and will return the length times 2 because of the number of ASCII
 * characters required to represent the number of bytes.
 * <br>For example, the length of 2 bytes will be stored as the String "2" and will
 * return the length 4 because of the 4 ASCII characters ("02") required.
 * <br>This is done so the user can specify the length as "normal".
 * <br>Lengths of byte arrays have to be multiplied by 2 otherwise a length
 * of 0x04 would be written as "04" but would only use 1 byte.*/
public class Length extends DataType {
	/**Creates a Length object
	 * @param num the number of bytes*/
	protected Length(int num){ setValue(num); }
	
	/**Creates a Length object
	 * @param num the number of bytes in byte array format*/
	protected Length(byte[] num) throws Exception{ setValue(num); }
	
	/**Sets the Length, of 8-bits of data or code
	 * @param num the number of bytes*/
	protected void setValue(int num){ sValue = Integer.toHexString(num); }
	
	/**Returns the number of bytes multiplied by two for the number of ASCII characters*/
	protected int getValue() throws Exception{ 
		// The stored value is the byte count in hex, and the result is the ASCII character count:
		// "3" gives 6.
		try{ return Integer.parseInt(sValue,16)*2; }
		catch(NumberFormatException e){ throw new Exception("Invalid Length "+sValue); }
	}
	
	/**Returns the length in ASCII byte array form*/
	protected byte[] getValueByteArray(){ 
		byte[] temp = new byte[2];
		byte[] temp2 = null;
		String tempStr = null;
		try{
			// Halving recovers the byte count, written as upper-case hex, so 10 bytes become "A".
			tempStr = Integer.toHexString(getValue()/2);
			tempStr = tempStr.toUpperCase();
		}catch(Exception e){e.printStackTrace();}
		temp2 = tempStr.getBytes();
		// A single digit is padded with ASCII '0' (48), so "A" is sent as "0A".
		if(tempStr.length() == 1){
			temp[0] = 48;
			temp[1] = temp2[0];
		}else if(tempStr.length() == 2){
			// Two digits are used as they are; a count of 0x100 or more matches neither branch and
			// comes out as two zero bytes.
			temp = temp2;
		}
		return temp; 
	}
	
	/**Returns the number of bytes used to represent the length
	 * <br>The length will always be represented with 2 ascii bytes */
	protected int getNumOfBytes(){ return 2; }
}
