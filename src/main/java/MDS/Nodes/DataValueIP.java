/*
 * Holds a dotted four-part address as text. The constructor rejects bad input with
 * MDSBadValueException and does not stamp a collection time, while setValue keeps the old value
 * whenever isValidIPAddress returns false.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSBadValueException;

import java.util.Date;

public class DataValueIP extends DataValueString {
	static final long serialVersionUID = 5992115112465593189L;

	public DataValueIP(){
		super();
	}
	
	public DataValueIP(String sValue) throws MDSBadValueException{
		super();
		int iStart=0;
		int iEnd=0;
		int iComponentNum = 0;
		try{
			while(iStart>=0 && iStart<sValue.length()){
				iEnd = sValue.indexOf(".",iStart);
				if(iEnd==-1)
					iEnd=sValue.length();
				iComponentNum++;
				int iComponent = Integer.parseInt(sValue.substring(iStart,iEnd));
				if((iComponent<0) || (iComponent>255))
					throw new MDSBadValueException("IP Address components must have a value between 0 and 255");
				iStart = iEnd+1;
			}
			if(iComponentNum != 4)
				throw new MDSBadValueException("IP addresses must have 4 components");
			value = sValue;
		}catch(NumberFormatException nfe){
			throw new MDSBadValueException("IP Addresses must have 4 components and components must have a value between 0 and 255");
		}
	}
	
	protected DataValue copy(DataValue dv) {
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueIP() );
	}
	
	public String getType(){
		return "IPAddress";
	}
	
	public void setValue(String sValue){
		// A rejected address still updates the collection time.
		if(isValidIPAddress(sValue))
			value = sValue;
		setCollectionTime( new Date(System.currentTimeMillis()));
	}
	
	public String getValue(){
		return value;
	}
	
	public boolean isValidIPAddress(String sAddress){
		int iStart=0;
		int iEnd=0;
		int iComponentNum = 0;
		// An empty string never enters the loop, so the count stays 0 and false is returned; a
		// non-numeric component makes Integer.parseInt throw out of this method.
		while(iStart>=0 && iStart<sAddress.length()){
			iEnd = sAddress.indexOf(".",iStart);
			if(iEnd==-1)
				iEnd=sAddress.length();
			iComponentNum++;
			int iComponent = Integer.parseInt(sAddress.substring(iStart,iEnd));
			if((iComponent<0) || (iComponent>255))
				return false;
			iStart = iEnd+1;
		}
		if(iComponentNum != 4)
			return false;
		return true;
	}
}
