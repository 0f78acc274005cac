/*
 * Represents an absent value: getValue is always null, and setValue ignores its text and only
 * stamps the collection time.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueNull extends DataValue {
	static final long serialVersionUID = 4416329358877964550L;

	protected DataValue copy(DataValue dv) {
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueNull() );
	}
	
	public String getType(){
		return "Null";
	}
	
	public Object getValue(){
		return null;
	}
	
	public void setValue(String sValue){
		setCollectionTime( new Date(System.currentTimeMillis()));
	}
}
