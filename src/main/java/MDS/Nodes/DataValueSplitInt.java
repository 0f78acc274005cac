/*
 * Stores a list of integer fields whose widths are counted in hex digits. setValue(String) reads
 * them from binary text, four bits per digit. setValue(String[]) takes decimal text or a field's
 * display names. toDataString joins the fields with commas, using names where set.
 * getValueByteArray writes zero-padded hex text. copy shares the arrays and maps by reference with
 * the new object.
 */
package MDS.Nodes;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class DataValueSplitInt extends DataValue
{
   static final long serialVersionUID = -3004613511495757575L;
	
	HashMap<String, String>[] namedNumbers;
	int[] lengths; //each index is the number of hex digits for the corresponding namedNumbers index
	int totalLength;
	Integer[] value;

	protected DataValueSplitInt()
	{
	}

	public DataValueSplitInt(int[] numbers)
	{
		namedNumbers = new HashMap[numbers.length];
		for (int i = 0; i < namedNumbers.length; i++)
			namedNumbers[i] = new HashMap<String, String>();
		lengths = new int[numbers.length];
		totalLength = 0;
		for (int i = 0; i < numbers.length; i++)
		{
			// numbers are byte counts at two hex digits each. {1,2} gives lengths {2,4} and
			// totalLength 6.
			lengths[i] = numbers[i] * 2;
			totalLength += numbers[i] * 2;
		}
	}

	protected DataValue copy(DataValue toReturn)  {
		((DataValueSplitInt)toReturn).value = value;
		((DataValueSplitInt)toReturn).namedNumbers = namedNumbers;
		((DataValueSplitInt)toReturn).lengths = lengths;
		((DataValueSplitInt)toReturn).totalLength = totalLength;
		super.copy(toReturn);
		return toReturn;
	}
	public DataValue copy()  {
	   return copy(new DataValueSplitInt());
	}
	
	public int[] getLengths()
	{
		return lengths;
	}
	
	public void addNamedNumber(int index, String number, String name)
	{
		namedNumbers[index].put(number, name);
	}
	
	public String getNameByNumber(int index, String number)
	{
	   String ret = namedNumbers[index].get(number);
	    if (ret == null)
	        ret = number;
	    return ret;
		
	}
	
	/**
	 * A missing name gives null. Any exception also gives null, for example an index past the
	 * number of fields.
	 */
	public String getNumberByName(int index, String name)
	{
	   try {
      	if (namedNumbers[index].containsValue(name))
      	{
      		Iterator<String> i = namedNumbers[index].keySet().iterator();
      		String j;
      		while (i.hasNext())
      		{
      			j = i.next();
      			if (namedNumbers[index].get(j).equals(name))
      			{
      				return j;
      			}
      		}
      		return null;
      	}
      	else
      		return null;
	   } catch (Exception e) {
	      return null;
	   }
	}
	
	public String getType()
	{
		String sizes = "Split Integer(";
		for (int i = 0; i < lengths.length; i++)
			sizes += lengths[i] + ",";
		sizes = sizes.substring(0, sizes.length() - 1);
		sizes += ")";
		return sizes;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(String[] newValue)
	{
	    value = new Integer[lengths.length];
        //insert the value;
        for (int i = 0; i < newValue.length; i++)
        {
            // A known name is turned back into its number. Otherwise the text itself must be
            // decimal, or parseInt throws out of this method. Entries past newValue.length stay
            // null.
            String tempString = getNumberByName(i,newValue[i]);
            if (tempString == null)
                tempString = newValue[i];
            Integer tempInt = Integer.parseInt(tempString);
            value[i] = (tempInt);
        }
        lastCollectionTime = new Date(System.currentTimeMillis());
	}
	
	public void setValue(String newValue)
	{
	  // Every raw input string is echoed to standard error.
	  System.err.println("SetValue SplitInt = " +newValue);
		try
		{
			String workValue = newValue;
			value = new Integer[lengths.length];
			int n = 0;
			for (int i = 0; i < lengths.length; i++)
			{
				// With lengths {2,4}, field 0 takes characters 0–7 and field 1 takes characters
				// 8–23.
				String s = workValue.substring(n,n+lengths[i]*4);
				// An eight-digit field with its top bit set exceeds int range, so parseInt throws.
				// The catch prints it and the remaining fields stay null.
				Integer tempInt = Integer.parseInt(workValue.substring(n,n+lengths[i]*4),2);
				// The 256 offset treats an 8-bit field as two's complement, so "11111111" gives
				// 255 - 256 = -1. Wider fields are read as unsigned.
				if (s.charAt(0) == '1' && lengths[i] == 2)
				   tempInt = tempInt - 256;
				value[i] = (tempInt);
				n += lengths[i]*4;
			}
			lastCollectionTime = new Date(System.currentTimeMillis());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public String toDataString() {
		String toReturn = "";
		for (int i = 0; i < value.length; i++) {
			try {
				// A null field throws here and is skipped, so it simply drops out of the list.
				toReturn += getNameByNumber(i,value[i].toString())+",";
			} catch (NullPointerException e) {
			}
		}
		// Removes the final comma.
		toReturn = toReturn.substring(0,toReturn.length()-1);
		return toReturn;
	}
	
	/**
	 * Each field is zero-padded to lengths[i] hex digits; 5 in a two-digit field gives "05". A
	 * negative value keeps only its low lengths[i] digits.
	 */
	public byte[] getValueByteArray() {
		String toReturn = "";
		//For each integer in value[]...
		for (int i = 0; i < value.length; i++) {
			// toHexString gives two's complement digits for negatives: -1 is "ffffffff", trimmed
			// to "ff" for a two-digit field.
			String toAdd = Integer.toHexString(value[i]);
			if (toAdd.length() > lengths[i])
				toAdd = toAdd.substring(toAdd.length() - lengths[i]);
			//Append the necessary padding
			for (int j = 0; j < (lengths[i] - toAdd.length()); j++) {
				toReturn+="0";
			}
			toReturn+=toAdd;
		}
		// The bytes are the characters of the hex text, not the packed numeric values.
		return toReturn.getBytes();
	}
}
