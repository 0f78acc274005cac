/*
 * Groups MIB modules under one device type, keyed by module name, so a definition can be found by
 * name across all modules assigned to that type, or all their values listed together.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSNotFoundException;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This is a collection of datatypes for grouping types of devices together
 */
public class DeviceDefinition {
	String sName;
	HashMap<String, Module> dataDefinitions;
	public DeviceDefinition(String name){
		sName=name;
		dataDefinitions=new HashMap<String, Module>();
	}
	public void addModuleToDefinition(Module module){
		if (module!=null)
			dataDefinitions.put(module.getName(), module);
	}
	public void removeModuleFromDefinition(Module module){
		dataDefinitions.remove(module.getName());
	}
	public Module getModuleFromDefinition(String sName){
		return dataDefinitions.get(sName);
	}
	/**
	 * Tries each module in turn; Module.getDataValue throws when the name is absent, so each miss
	 * is printed and skipped, and the first hit ends the loop. HashMap order is not fixed, so if
	 * two modules hold the same name either one may be returned. The stored instance is returned,
	 * not a copy.
	 */
	public DataValue search(String defName)throws MDSNotFoundException{
		Iterator<?> i=dataDefinitions.values().iterator();
		Module mod;
		DataValue dat=null;
		Boolean exists=false;
		while (i.hasNext()){
			mod=(Module)i.next();
			try{
				dat=mod.getDataValue(defName);
				if (dat!=null){
					exists=true;
					break;
				}
			}catch(MDSNotFoundException e){
				e.printStackTrace();
				continue;
			}
		}
		if (!exists) throw new MDSNotFoundException("Did not find "+defName);
		return dat;
	}
	/**
	 * Joins each module's values by allocating a larger array per module; with no modules the
	 * result is an empty array, not null.
	 */
	public DataValue[] getAllDataValues(){
		Object[] mods=dataDefinitions.values().toArray();
		DataValue[] vals=new DataValue[0];
		DataValue[] temp;
		for (int i=0;i<mods.length;i++){
			temp=((Module)mods[i]).getAllDataValue();
			DataValue[] valsTemp = vals;
			vals=new DataValue[vals.length+temp.length];
			System.arraycopy(valsTemp,0,vals,0,valsTemp.length);
			System.arraycopy(temp,0,vals,valsTemp.length,temp.length);
		}
		return vals;
	}
}
