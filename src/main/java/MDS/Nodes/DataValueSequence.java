/*
 * Groups child DataValues in one list and plain strings in another, each filled only by its own
 * add method. toString prints the name followed by one indented line per child, and setValue does
 * nothing, so contents change only through those add methods.
 */
package MDS.Nodes;

import java.util.Vector;

public class DataValueSequence extends DataValue {
	
	static final long serialVersionUID = -3840850861303939885L;

	Vector<DataValue> values;
	Vector<String> sValues;

	public DataValueSequence(){
		super();
		values = new Vector<DataValue>();
		sValues = new Vector<String>();
	}
	
	/**
	 * The copy shares both Vectors, so adding to either instance shows up in the other.
	 */
	protected DataValue copy(DataValue dv) {
		((DataValueSequence)dv).values = values;
		((DataValueSequence)dv).sValues = sValues;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueSequence() );
	}

	
	public void addToSequence(DataValue dv){
		values.add(dv);
	}
	
	public void addToSequenceString(String s){
		sValues.add(s);
	}
	
	protected String[] getSequenceStringArray(){
		Object[] objs = sValues.toArray();
		String[] s = new String[objs.length];
		for(int i=0; i<objs.length; i++){
			s[i] = (String)objs[i];
		}
		return s;
	}
	
	public String getType(){
		return "Sequence";
	}
	
	public String toString(){
		String sDescription = getName();
		for(int i=0; i<values.size(); i++){
			sDescription += "\n          |-"+((DataValue)values.get(i)).toString();
		}
		return sDescription;
	}
	
	public Vector getValue(){
		return values;
	}
	
	public void setValue(String sValue){
		
	}
}
