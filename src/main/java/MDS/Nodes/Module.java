/*
 * Holds a named set of MIB data values keyed by each value's name; DefinitionFactory fills one per
 * module identity while compiling a MIB, and DeviceDefinition searches them by name.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSNotFoundException;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 *Contains a collection of <code>DataValues</code>
 */
public class Module implements Serializable{
	static final long serialVersionUID=1851231813368925779L;
	private String sName;
	private HashMap<String, DataValue> entries;
	public Module(String name){
		sName=name;
		entries=new HashMap<String, DataValue>();
	}
	public String getName(){
		return sName;
	}
	/**
	 * A value whose name is already present replaces the earlier one.
	 */
	public void addDataValue(DataValue dat){
		entries.put(dat.getName(),dat);
		
	}
	/**
	 * Returns a new array in HashMap order, which callers should not rely on.
	 */
	public DataValue[] getAllDataValue(){
		Object[] obj = entries.values().toArray();
		DataValue[] dat=new DataValue[obj.length];
		for(int i=0;i<obj.length;i++){
			dat[i]=(DataValue)obj[i];
		}
		return dat;
	}
	public void remoteDataValue(DataValue dat){
		entries.remove(dat);
	}
	/**
	 * Throws instead of returning null when the name is absent, so callers detect misses by
	 * catching MDSNotFoundException.
	 */
	public DataValue getDataValue(String defName) throws MDSNotFoundException{
		DataValue d = entries.get(defName);
		if (d==null){
			throw new MDSNotFoundException(defName+" not found in Module "+sName);
		}
		return d;
	}
	public String toString(){
		String str=sName+" has "+entries.size()+" Definitions";
		Collection<DataValue> coll = entries.values();
		Iterator<DataValue> itr = coll.iterator();
		DataValue def;
		while(itr.hasNext()){
			def = itr.next();
			str+="\n       -----------------------------";
			str+="\n       "+def.toString();
		}
		return str;
	}
}
