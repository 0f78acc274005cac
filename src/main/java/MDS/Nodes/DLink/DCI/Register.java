package MDS.Nodes.DLink.DCI;

/**<code>Register  ::=  ShortRegisterNumber | LongRegisterNumber</code>
 * <p><strong><code>ShortRegisterNumber  ::=  !1!</code></strong>
 * <p><strong><code>LongRegisterNumber  ::=  5FFF!1!</code></strong>
 * */
public abstract class Register extends DataType{
	/**Returns the value of the register as a integer*/
	protected abstract int getValue();
	
	/**Returns a Register object for the num
	 * @param num the register number
	 * @throws Exception if Register number is invalid*/
	protected static Register createRegister(int num) throws Exception{ 
		// 0 through 127 become short registers; anything above 127 or below 0 becomes long.
		if(num > 127 || num < 0) return new RegisterLong(num);
		else return new RegisterShort(num);
	}
	/**Returns a Register object for the num
	 * @param num the register number in byte array format
	 * @throws Exception if Register number is invalid*/
	protected static Register createRegister(byte[] num) throws Exception{ 
		String temp = new String(num);
		try{
			// The register text is read as hex.
			int tempNum = Integer.parseInt(temp,16);
			if (num.length == 4 )
			//if either the longRegister or longSpecialRegister
				tempNum = tempNum^0x8000;
			// A parse failure or a rejected number is reported as an invalid register, together
			// with the raw text.
			return createRegister(tempNum);
		}catch(Exception e){ throw new Exception("Invalid Register Number "+temp); }
	}
	
	/**Returns true if the hex representation of the register is not a Short Register*/
	protected static boolean isLong(byte[] value){
		// A first hex digit from 8 to F means a long register; a non-hex character throws
		// NumberFormatException.
		if(Integer.parseInt(new String(value),16) >= 0x08) return true;
		return false;
	}
}
