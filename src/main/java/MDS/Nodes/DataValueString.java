package MDS.Nodes;

import java.util.Date;

public class DataValueString extends DataValue
{
	static final long serialVersionUID = -3738069631938508357L;

	public DataValueString()
	{
	}

	public DataValueString(String newString)
	{
		super();
		setValue(newString);
	}

	String value;

   protected DataValue copy(DataValue toReturn)  {
      ((DataValueString)toReturn).value = value;
      super.copy(toReturn);
      return toReturn;
   }
   
   public DataValue copy()  {
      return copy(new DataValueString());
   }
   
	public String getType()
	{
		return "String";
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public String toDataString() {
	    // NUL characters are shown as spaces; the stored value keeps them.
	    return value.replace('\0', ' ');
	}
	public void setValue(String newValue)
	{
		value = newValue;
		setCollectionTime(new Date(System.currentTimeMillis()));
	}
	
	/**
	 * Each character becomes at least two hex digits: 'A' gives "41", a tab gives "09", and
	 * characters above 0xFF give more than two digits.
	 */
	public byte[] getValueByteArray() {
	    //Convert each character of "value" to hex and return the bytes of that text
		System.err.println("String value = "+value);
		String toReturn = "";
		for (int i = 0; i < value.length(); i++) {
			char temp = value.charAt(i);
			String tempString = String.format("%02x", (int) temp);
			toReturn+=tempString;
		}
		return toReturn.getBytes();
	}
}
