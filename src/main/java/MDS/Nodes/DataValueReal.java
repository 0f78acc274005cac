/*
 * Holds a double parsed from text; with only the default constructor, value stays null until
 * setValue runs.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueReal extends DataValue {
	static final long serialVersionUID = -7779433749109956440L;
	
	Double value;

	protected DataValue copy(DataValue dv) {
		((DataValueReal)dv).value = value;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueReal() );
	}	
	
	public String getType(){
		return "Real";
	}
	
	public Object getValue(){
		return value;
	}
	
	public void setValue(String sValue){
		// Double(String) throws NumberFormatException on unparsable text before the value or time
		// changes.
		value = (Double)new Double(sValue);
		setCollectionTime( new Date(System.currentTimeMillis()));
	}
	
}
