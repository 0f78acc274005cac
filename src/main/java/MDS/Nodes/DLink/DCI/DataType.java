package MDS.Nodes.DLink.DCI;

/**
 * Base class for values stored as a hex string.
 */
public abstract class DataType
{
	String sValue; // stored as hex string
	
	// get the value of the data type as a byte array
	// (a single hex digit is padded with a leading '0')
	protected byte[] getValueByteArray()
	{
		byte[] pszOut;
		byte[] pszValue; 
		
		// the message can be one or more octet in length
		// as such there will be placeholders for each octet
		pszOut= new byte[2];
		// Only a single digit is padded, so "a" becomes "0a". Longer values are returned as they
		// are, whatever their length.
		pszValue= sValue.getBytes();
		
		// since this is an internal method only ...
		// assume value string is valid (even number of digits)
		if(sValue.length()==1)
		{
				pszOut[0] = '0';
				pszOut[1] = pszValue[0];
		}
		else
		{
				pszOut=pszValue;
		}
		
		// return the value
		return pszOut;
	}
	
	// Set the value of the data type
	protected void setValue(int value) throws Exception
	{
		// Lowercase and unpadded, so 126 becomes "7e".
		sValue = Integer.toHexString(value);
	}
	
	// Set the value of the data type
		protected void setValue(byte[] value) throws Exception
	{
			sValue = new String(value);
	}
		
		// Set the value of the data type
		protected void setValue(String value) throws Exception
	{
			sValue = value;
	}
		
	// get the length of the value string in bytes
	protected int getNumOfBytes()
	{
		// One byte per hex digit.
		return sValue.getBytes().length;
	}

}
