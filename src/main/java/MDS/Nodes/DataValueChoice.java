/*
 * Keeps the given text unchanged as the value and stamps the collection time on each setValue;
 * copy gives the new instance the same value object.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueChoice extends DataValue {

	static final long serialVersionUID = -3241665773009140372L;
	Object value;
	
	public DataValueChoice(){
		super();
	}
	
	public DataValueChoice(String sValue){
		super();
		setValue(sValue);
	}
	
	protected DataValue copy(DataValue dv) {
		((DataValueChoice)dv).value = value;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueChoice() );
	}
	
	public String getType(){
		return "Choice";
	}
	
	public Object getValue(){
		return value;
	}
	
	public void setValue(String sValue){
		// No parsing or checking is done, so any string, including an empty one, is stored.
		value = (Object)sValue;
		setCollectionTime( new Date(System.currentTimeMillis()));
	}
}
