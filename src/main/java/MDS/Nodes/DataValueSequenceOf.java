/*
 * Wraps one DataValueSequence together with a separately stored name; getValue returns that
 * sequence, setValue does nothing, and copy shares the same sequence object.
 */
package MDS.Nodes;

public class DataValueSequenceOf extends DataValue {
	static final long serialVersionUID = 8537880811082710131L;

	DataValueSequence sequence;
	String sSequenceName;

	protected DataValue copy(DataValue dv) {
		((DataValueSequenceOf)dv).sequence = sequence;
		((DataValueSequenceOf)dv).sSequenceName = sSequenceName;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueSequenceOf() );
	}

	
	public String getSequenceString(){
		return sSequenceName;
	}
	
	public void setSequenceName(String s){
		sSequenceName = s;
	}
	
	public void setSequence(DataValueSequence s){
		sequence = s;
	}
	
	public String getType(){
		return "SequenceOf";
	}
	
	public String toString(){
		String sDescription = getName();
		try{
			sDescription += "\n        |-"+sequence.toString();
		} catch(NullPointerException npe){
			npe.printStackTrace();
			sDescription+="NullPtr - "+sSequenceName;
		}
		return sDescription;	}

	public Object getValue(){
		return sequence;
	}
	
	public void setValue(String sValue){
	
	}
	
}
