/*
 * Holds an int value plus an optional table that maps number strings to names. A value can be set
 * either as digits or as one of those names, and toDataString shows the name wherever one exists.
 */
package MDS.Nodes;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class DataValueInteger extends DataValue {

	static final long serialVersionUID = -1975521864555689306L;
	
	Integer value;
	/**
	 * Keys are number strings and values their names; copies share this same map.
	 */
	HashMap<String,String> namedNumbers = new HashMap<String,String>();

	/**
	 * Set only through setLength and read only by getValueByteArray for negative values.
	 */
	int length;
	
	public DataValueInteger(){
		super();
	}

	public DataValueInteger(int iValue){
		super();
		setValue(""+iValue);
	}
	
	public DataValueInteger(String sValue){
		super();
		setValue(sValue);
	}
	
	protected DataValue copy(DataValue dv) {
		((DataValueInteger)dv).value = value;
		((DataValueInteger)dv).length = length;
		((DataValueInteger)dv).namedNumbers = namedNumbers;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueInteger() );
	}	
	
	public String getType(){
		return "Integer";
	}
	
	public Object getValue(){
		return value;
	}
	
	public void setValue(String sValue){
		try{
			value = new Integer(sValue);
		}catch(NumberFormatException e){
			e.printStackTrace();
			// A name with no matching entry gives null, and new Integer(null) then throws
			// NumberFormatException out of setValue.
			String sNew = getNumberByName(sValue);
			value = new Integer(sNew);
		}
		setCollectionTime( new Date(System.currentTimeMillis()));
	}

	public void addNamedNumber(String sNumber, String sName){
		namedNumbers.put(sNumber,sName);
	}
	
	/**
	 * returns the number itself if no name exists
	 */
	public String getNameByNumber(String sNumber){
		String sName = (String)namedNumbers.get(sNumber);
		if(sName==null)
			sName = sNumber;
		return sName;
	}
	
	/**
	 * returns null if no match exists
	 */
	public String getNumberByName(String sName){
		if(namedNumbers.containsValue(sName)){
			// Linear search over the keys; if two numbers share a name, whichever the HashMap
			// iterates first is returned.
			Iterator itNumbers = namedNumbers.keySet().iterator();
			while(itNumbers.hasNext()){
				String sNumber = (String)itNumbers.next();
				if(((String)namedNumbers.get(sNumber)).equals(sName))
					return sNumber;
			}
		}
		return null;
	}
	
	public void setLength(int iNewLength){
		length = iNewLength;
	}
	
	public int getLength(){
		return length;
	}
	
	public String toDataString(){
		return getNameByNumber(value.toString());
	}
	
	public byte[] getValueByteArray(){
		String s = Integer.toHexString(value);
		
		// For a negative value only the last 2*length hex digits are kept, so -256 with length 2
		// gives "ff00"; positive values are neither trimmed nor padded, so 5 gives "5".
		if(value<0){
			//negative values come out as ffff... so the leading digits are stripped off
			//e.g, Integer (value = 305419896) --> String s = "12345678"
			//e.g, Integer (value = -256) --> String s = "ffffff00"
			s = s.substring(s.length()- (2*length));
		}
		return s.getBytes();
	}
	
}
