/*
 * Holds a bit string: setValue reads character i into bit i and remembers the string's length,
 * which toDataString and getValueByteArray use to restore the trailing zeros a BitSet does not
 * keep.
 */
package MDS.Nodes;

import java.util.BitSet;
import java.util.Date;

public class DataValueBitSet extends DataValue {

	static final long serialVersionUID = -7917958584720719721L;
	BitSet value;
	/**
	 * Length of the last string given to setValue; BitSet.length only counts up to the highest set
	 * bit.
	 */
	int length = 0;

	public DataValueBitSet(){
		super();
	}
	
	public DataValueBitSet(String sValue){
		super();
		setValue(sValue);
	}
	
	/**
	 * The copy shares the same BitSet and carries over length.
	 */
	protected DataValue copy(DataValue dv) {
		((DataValueBitSet)dv).value = value;
		((DataValueBitSet)dv).length = length;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueBitSet() );
	}
	
	
	
	public String getType(){
		return "BitSet";
	}
	
	public BitSet getValue(){
		return value;
	}
	
	public String toDataString(){
		String s = "";
		// value.length() stops after the highest set bit, so "0100" first yields "01" and is then
		// padded back to "0100".
		for(int i=0; i<value.length(); i++){
			if(value.get(i))
				s+="1";
			else
				s+="0";
		}
		
		if(s.length()<length){
			s = extendString(s,'0',length);
		}	
		return s;
	}
	
	private static String extendString(String vInput,char cWhat, int iLengthNeeded){
		String sRet = vInput;
		for(int i=0; i<iLengthNeeded-vInput.length(); i++)
			sRet+=cWhat;
		return sRet;
	}
	
	public void setValue(String sValue){
		length = sValue.length();
		value = new BitSet(sValue.length());
		for(int i=0; i<sValue.length(); i++){
			// Any character other than '1' counts as a zero bit.
			if(sValue.charAt(i)=='1')
				value.set(i,true);
			else
				value.set(i,false);
		}
		setCollectionTime( new Date(System.currentTimeMillis()));
	}

	public byte[] getValueByteArray(){
		String s = "";
		for(int i=0; i<length; i++){
			if(value.get(i))
				s+="1";
			else
				s+="0";
		}
		// Reads the bits in string order as binary, with bit 0 most significant; in main only
		// character 7 is '1', giving 256 and the text "100".
		long iValue = Long.parseLong(s,2);
		return Long.toHexString(iValue).getBytes();
	}
	
	public static void main(String[] nothing){
		DataValueBitSet bob = new DataValueBitSet("0000000100000000");
		System.err.println(new String(bob.getValueByteArray()));
		
	}
}
