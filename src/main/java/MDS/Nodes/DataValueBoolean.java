/*
 * Stores a flag parsed from text, reported as "True" or "False" by toDataString and as "1" or "0"
 * by getValueByteArray.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueBoolean extends DataValue {
	static final long serialVersionUID = 9163142351784017012L;
	
	Boolean value;

	public DataValueBoolean(){
		super();
	}
	
	public DataValueBoolean(String sValue){
		super();
		setValue(sValue);
	}
	
	protected DataValue copy(DataValue dv) {
		((DataValueBoolean)dv).value = value;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueBoolean() );
	}
	
	public String getType(){
		return "Boolean";
	}
	
	public Boolean getValue(){
		return value;
	}
	
	public void setValue(String sValue){
		try{
			// Any integer is accepted: 0 is false and every other number, negative included, is
			// true.
			int i = Integer.parseInt(sValue);
			if(i==0)
				value = new Boolean(false);
			else
				value = new Boolean(true);
		}catch(NumberFormatException e){
			e.printStackTrace();
			// For non-numeric text, Boolean(String) is true only for "true" in any letter case, so
			// "yes" gives false.
			value = new Boolean(sValue);
		}
		setCollectionTime( new Date(System.currentTimeMillis()));
	}
	
	public String toDataString(){
		if(value)
			return "True";
		return "False";
	}
	
	
	public byte[] getValueByteArray(){
		String s = "";
		if(value)s = "1";
		else s="0";
		return s.getBytes();
	}
}
