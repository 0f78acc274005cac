/*
 * Keeps the given text unchanged as the value and stamps the collection time on each setValue;
 * copy gives the new instance the same value object.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueElement extends DataValue {
	
	static final long serialVersionUID = 8350902699803093805L;

	Object value;
	
	public DataValueElement(){
		super();
	}
	
	public DataValueElement(String sValue){
		super();
		setValue(sValue);
	}
	
	protected DataValue copy(DataValue dv) {
		((DataValueElement)dv).value = value;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueElement() );
	}
	
	
	public String getType(){
		return "Element";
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
