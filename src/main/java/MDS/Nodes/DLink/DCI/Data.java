package MDS.Nodes.DLink.DCI;

/**
 * 		1.    The Data class holds the data that is for each Message.
 *  	  There are various methods to get the different types of data
 *  	  from the Data object, and the method calls are dependent on
 *  	  what is sent by the Register.
 *  	2.	Various ways to input the Data object (byte array, integer, hex string)
 */
public class Data 
{
	/**
	 * Stored as a hex string. The int constructor gives lowercase digits without padding, so -1
	 * becomes "ffffffff".
	 */
	private String data;
	
	// Constructors

	protected Data(byte[] data)
	{
		this.data = new String(data);
	}
	
	protected Data(String data)
	{
		this.data = data;
	}
	
	protected Data(int d)
	{
		data=Integer.toHexString(d);
	}
	
	// get the hex string of data store with padding of leading zeros
	public byte[] getDataByteArray()
	{
		int nBytesRequired=0;
		int i,j;
		
		// An odd number of digits gets one leading '0', so "abc" becomes "0abc".
		byte[] data_in = data.getBytes();
		
		// check that we have a full amount of data in the message
		// if not pad it with out leading zeros
		if(data_in.length%2 == 1)
			nBytesRequired = data_in.length + 1;
		else
			nBytesRequired= data_in.length;
		
		byte[] data_out = new byte[nBytesRequired];
		i = nBytesRequired - data_in.length;
		
		// data type conversion
		for(j=0;j<i;j++)
			data_out[j] = '0';
		
		j=0;
		for(int h=i;h<nBytesRequired;h++)
		{
			data_out[h] = data_in[j];
			j++;
		}
		
		return data_out;
	}

	// get the length of the data string in bytes
	protected int getDataNumOfBytes()
	{
		return getDataByteArray().length;
	}

	// get the length of the data string in octets
	// (note an octet is able to store the value 0x00 to 0xFF
	//  so an octet is represented by two bytes)
	protected int getDataNumOfOctets()
	{
		return getDataNumOfBytes()/2;
	}
	
	public int getDataInteger()
	{
		int i;
		// The sign comes from the first hex digit. A digit of 8 or higher takes the two's
		// complement path.
		if((Integer.parseInt(""+(char)getDataByteArray()[0], 16))<8)
			i=Integer.parseInt(data,16);
		else
			i=getDataIntegerTwosComplement();
		return i;
	}
	
	public int getDataUnsignedInteger()
	{
		// Throws NumberFormatException for values above 7fffffff, such as "ffffffff".
		return Integer.parseInt(data,16);
		
	}

	public String getDataBitString()
	{
		int len=data.length()*4;
		String binString="";
		
		try{
		
			// "0a" gives "00001010". When the value does not fit in an int, the fallback converts
			// one digit at a time, 4 bits each.
			binString = Integer.toBinaryString(Integer.parseInt(data,16));
			int nPad = len-binString.length();
			for(int j = 0; j<nPad;j++)
				binString="0"+binString;
			
		}catch(NumberFormatException e)
		{
			binString="";
			for(int i = 0;i<data.length();i++)
			{
				String s = Integer.toBinaryString(Integer.parseInt(new String(new char[]{data.charAt(i)}),16));
				
				int nPad = 4-s.length();
				for(int j = 0; j<nPad;j++)
					s="0"+s;
				binString+=s;
				
			}
		}
		
		return binString;
	}
	
	public String getDataString()
	{
		int j;
		
		String str="";
		String tempStr=new String(getDataByteArray());
		
		// Each pair of hex digits becomes one char, so "4142" gives "AB". An odd number of
		// digits gets one leading '0'.
		for(int i= 0; i< this.getDataNumOfBytes(); i+=2)
		{
			j=Integer.parseInt(tempStr.substring(i,i+2),16);
			str+=(char)j;
		}
		
		return str;
	}

	// private method
	private int getDataIntegerTwosComplement()
	{
		// Worked for two digits: "ff" gives -1 and "80" gives -128.
		String padded = new String(getDataByteArray());
		int val=(int)(Long.parseLong(padded,16) - (1L << (4*padded.length())));
		return val;
	}
}
