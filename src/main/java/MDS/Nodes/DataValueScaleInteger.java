/*
 * Converts a raw reading into a scaled real by dividing it by precision/max, and getValueByteArray
 * multiplies that factor back in. setPrecision and setMax, or setDivideBy, must therefore run
 * before setValue.
 */
package MDS.Nodes;

import java.util.Date;

public class DataValueScaleInteger extends DataValue {
	static final long serialVersionUID = 2192429025011555852L;;
	
	Double value;
	double max;
	int precision;
	
	protected DataValue copy(DataValue dv) {
		((DataValueScaleInteger)dv).value = value;
		((DataValueScaleInteger)dv).max = max;
		((DataValueScaleInteger)dv).precision = precision;
		super.copy(dv);
		return dv;
	}
	
	public DataValue copy() {
		return copy( new DataValueScaleInteger() );
	}	
	
	public String getType(){
		return "Scaled Integer";
	}
	
	public Object getValue(){
		return value;
	}
	
	public void setPrecision(int iPrecision){
		precision=iPrecision;
	}
	
	public void setMax(double dMax){
		max = dMax;
	}
	
	public void setValue(String sValue){
		value = new Double(sValue);
		//scale the raw reading down by precision/max
		value = new Double(value.doubleValue()/((double)precision/max));
		setCollectionTime( new Date(System.currentTimeMillis()));
	}
	
	public void setDivideBy(int i){
		precision = i;
		max=1.0;
	}
	
	public double getMultiplyBy(){
		return (precision/max);
	}
	
	public String toDataString(){
		return value.toString();
	}
	
	public byte[] getValueByteArray(){
		// Reverses the scaling, casts to int (truncating toward zero) and returns the hex text as
		// bytes; 25.3 with factor 10 gives 253 and "fd".
		return Integer.toHexString((int)(new Double(value.doubleValue()*((double)precision/max)).doubleValue())).getBytes();
	}
	
}
