/*
 * Stores an object identifier as plain text without parsing it; setValue replaces the text and
 * stamps the collection time, and copy passes the same string to the new instance.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueObjectIdentifier extends DataValue {
	static final long serialVersionUID = 1788479747451680983L;

	String value;

	public DataValueObjectIdentifier(){
		super();
	}
	
	public DataValueObjectIdentifier(String sValue){
		super();
		setValue(sValue);
	}
	
	protected DataValue copy(DataValue dv) {
		((DataValueObjectIdentifier)dv).value = value;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueObjectIdentifier() );
	}	
	
	public String getType(){
		return "ObjectIdentifier";
	}
	
	public Object getValue(){
		return value;
	}
	
	public void setValue(String sValue){
		value = sValue;
		setCollectionTime( new Date(System.currentTimeMillis()));
	}
}
