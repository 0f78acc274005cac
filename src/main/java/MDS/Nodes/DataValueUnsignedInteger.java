/*
 * Keeps one Integer parsed from decimal text and gives its hex digits as text bytes. Both value
 * constructors go through setValue, which also stamps the collection time.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueUnsignedInteger extends DataValue
{
	public DataValueUnsignedInteger()
	{
	}

	/** Create an integer from an int value */
	
	public DataValueUnsignedInteger(int num)
	{
		setValue(num+"");
		
	}

	/** Create an integer with a specific value */
	
	public DataValueUnsignedInteger(String newValue)
	{
		setValue(newValue);
	}

	Integer value;
	static final long serialVersionUID = -6825703856415032605L;

   protected DataValue copy(DataValue toReturn)  {
      ((DataValueUnsignedInteger)toReturn).value = value;
      super.copy(toReturn);
      return toReturn;
   }
   public DataValue copy()  {
      return copy(new DataValueUnsignedInteger());
   }
   
	public String getType()
	{
		return "Integer";
	}
	
	public Object getValue()
	{
		return value;
	}

	public void setValue(String newValue)
	{
		// Non-decimal text throws NumberFormatException. A leading '-' is accepted, so negative
		// values can be stored.
		value = new Integer(newValue);
		setCollectionTime(new Date(System.currentTimeMillis()));
	}

	public byte[] getValueByteArray() {
		// No padding: 255 gives "ff", and -1 gives "ffffffff".
		byte[] toReturn = Integer.toHexString(value).getBytes();
		return toReturn;
	}
	
}
