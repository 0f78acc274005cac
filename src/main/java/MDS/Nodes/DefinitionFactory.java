package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.Nodes.Types.Node;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Node;
import MDS.Traps.TrapFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import net.percederberg.mibble.Mib;
import net.percederberg.mibble.MibLoader;
import net.percederberg.mibble.MibLoaderException;
import net.percederberg.mibble.MibSymbol;
import net.percederberg.mibble.MibType;
import net.percederberg.mibble.MibTypeSymbol;
import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.snmp.SnmpAccess;
import net.percederberg.mibble.snmp.SnmpModuleIdentity;
import net.percederberg.mibble.snmp.SnmpNotificationType;
import net.percederberg.mibble.snmp.SnmpObjectType;
import net.percederberg.mibble.snmp.SnmpStatus;
import net.percederberg.mibble.snmp.SnmpTrapType;
import net.percederberg.mibble.type.BitSetType;
import net.percederberg.mibble.type.BooleanType;
import net.percederberg.mibble.type.ChoiceType;
import net.percederberg.mibble.type.ElementType;
import net.percederberg.mibble.type.IntegerType;
import net.percederberg.mibble.type.NullType;
import net.percederberg.mibble.type.ObjectIdentifierType;
import net.percederberg.mibble.type.RealType;
import net.percederberg.mibble.type.SequenceOfType;
import net.percederberg.mibble.type.SequenceType;
import net.percederberg.mibble.type.StringType;

/**
 * This class is used for the handling and storage of mib data definitions. This class stores the system wide mib definitions
 * and contains public methods to manipulate them.  
 */

public class DefinitionFactory {
	/**
	 * Process-wide definition stores shared by every caller. loadDefinitions and saveDefinitions
	 * hand these same instances back and forth by reference.
	 */
	private static Vector<Module> moduleCollection=new Vector<Module>();
	/**
	 * Keyed by the OID string set in buildDataValue. A later value with the same OID replaces the
	 * earlier one.
	 */
	private static HashMap<String, DataValue> valueCollection=new HashMap<String, DataValue>();
	/**
	 * Keyed by device type string. Entries are created on first use by assignMib.
	 */
	private static HashMap<String, DeviceDefinition> deviceCollection=new HashMap<String, DeviceDefinition>();

	/**
	 * Retrieves a general MIB object name from the set of MIB definitions specific to the type of
	 * a particular node.
	 * 
	 * @param node Node from which to retrieve the MIB Definition
	 * @param defName name of the MIB object to be found
	 * @return DataValue object that represents the MIB object
	 * @throws MDSNotFoundException
	 */
	public static DataValue getDefinition(Node node, String defName) throws MDSNotFoundException{
		// Lookup goes through the node's type string, so every node of one type resolves to the
		// same definitions.
		return getDefinition(node.getThisType(), defName);
	}
	/**
	 * Retrieves a generic transparent definition
	 *
	 * @param defName definition name
	 * @return DataValue object to be requested
	 * @throws MDSNotFoundException
	 */
	public static DataValue getDefinitionTransparent(String defName) throws MDSNotFoundException{
		DataValue val = null;
		// This order is the search priority. The first device type that defines defName wins, and
		// later types are not consulted.
		String[] types = new String[]{TransparentNode.getType(), X710Node.getType(), TransNetNode.getType(),X790Node.getType(),X810Node.getType()};
		for(int i=0;i<types.length;i++){
			// A miss for one type is expected here. It is logged and the next type is tried.
			try {
				val=DefinitionFactory.getDefinition(types[i],defName);
			} catch (MDSNotFoundException e) {
				e.printStackTrace();
				continue;
			}
			break;
		}
		// val is still null only when every type in the list missed.
		if (val==null){
			throw new MDSNotFoundException(defName);
		}
		return val;
	}
	/**
	 * Retrieves the general definition for a node given the <code>deviceType</code> as a String
	 * 
	 * @param deviceType String that specifies the device type.
	 * @param defName name of the MIB object to be found
	 * @return a generic copy of the data value specified
	 * @throws MDSNotFoundException
	 */
	public static DataValue getDefinition(String deviceType,String defName) throws MDSNotFoundException{
		// An unknown device type and an unknown definition name both surface as
		// MDSNotFoundException.
		DeviceDefinition def=deviceCollection.get(deviceType);
		if (def==null){ throw new MDSNotFoundException("Device is not defined");}
		return def.search(defName).copy();
	}

	/**
	 * Retrieves the <code>DataValue</code> specific for the requested identifier(OID) object
	 *
	 * @param identifier String representing the requested OID
	 * @return DataValue object that defines the OID specified
	 * @throws MDSNotFoundException
	 */
	public static DataValue getDefinitionByOID(String identifier) throws MDSNotFoundException{
		// Needs the exact OID string stored by addDataValue. A string with an instance suffix
		// appended, as ping builds, does not match.
		DataValue dat=valueCollection.get(identifier);
		if (dat==null) throw new MDSNotFoundException("Did not find definition for "+identifier );
		return dat.copy();
	}

	/**
	 * Retrieves the set of data values <code>DataValue[]</code> loaded for the specified device type
	 *
	 * @param deviceType String representing the requested device type
	 * @return DataValue[] objects defined for the device type; will be null if no definitions for deviceType exist
	 */
	public static DataValue[] getAllDataDefinitions(String deviceType){
		// Returns null, not an empty array, when the device type has no definitions.
		DeviceDefinition def=deviceCollection.get(deviceType);
		if (def!=null){
			return def.getAllDataValues();
		}
		return null;
	}
	/**
	 * Retrieves the set of currently defined device types in the definition factory for this instance of MDS
	 *
	 * @return String[] where each element in the array represents a different device type. Each is a valid device type string
	 */
	public static String[] getAllDeviceCollections(){
		// The order of the returned types follows HashMap iteration and is not fixed.
		Set<String> keys=deviceCollection.keySet();
		Iterator<String> it=keys.iterator();
		String[] str=new String[keys.size()];
		int i=0;
		while(it.hasNext()){
			str[i] = it.next();
			i++;
		}
		return str;
	}
	/**
	 * Compiles every MIB file found directly in the given directory.
	 *
	 * @param file Java file object that represents the directory to be compiled
	 * @throws MDSException
	 */
	public static void compileDirectory(File file)throws MDSException{
		// Precondition: file must be a readable directory. listFiles returns null otherwise, and
		// the loop would throw NullPointerException. Subdirectories are skipped, not recursed
		// into.
		File[] file2 = file.listFiles();
		for (int i = 0; i < file2.length; i++) {
			if (!file2[i].isDirectory())
				DefinitionFactory.compileMib(file2[i]);
		}
	}
	/**
	 * Adds a previos instantiation of <code>Module</code> to the collection of modules; this is NOT equivalent
	 * to adding device mib definitions.
	 *
	 * @param module previously instantiated module
	 */
	public static void addModule(Module module){
		// Duplicates are allowed. getModule returns the first module with a matching name.
		moduleCollection.add(module);
	}

	/**
	 * Adds a <code>DataValue</code> to the collection of MIB definitions
	 *
	 * @param value DataValye to add to the collection of MIB definitions
	 */
	public static void addDataValue(DataValue value){
		// The identifier is the key, so it must be set before this call.
		valueCollection.put(value.getIdentifier(), value);
	}
	/**
	 * Compiles the definitions from a MIB file
	 *
	 * @param file MIB file to be compiled
	 * @throws MDSException
	 */
	public static void compileMib(File file) throws MDSException{
		Mib mib;
		// Holds object types that appear before any MODULE-IDENTITY. It is never added to
		// moduleCollection.
		Module currMod=new Module("INIT");
		
		MibLoader loader = new MibLoader();
		File parent=file.getParentFile();
		// Adding the file's own directory lets the loader resolve imported MIBs stored next to it.
		loader.addDir(parent);

		mib=null;
		try {
			mib=loader.load(file);
		}
		catch (MibLoaderException e) {
			throw new MDSException(e.getMessage());
		}
		catch (IOException e) {
			throw new MDSException(e.getMessage());
		}
		// Symbols are handled in the order getAllSymbols returns them. Each MODULE-IDENTITY starts
		// a new current module, and later objects are filed under it.
		Collection<MibSymbol> coll=mib.getAllSymbols();
		Iterator<MibSymbol> it=coll.iterator();
		MibSymbol symbol;
		while (it.hasNext()) {
			symbol = (MibSymbol) it.next();
			if (symbol instanceof MibTypeSymbol){
			}
			if (symbol instanceof MibValueSymbol){
				MibType subType=((MibValueSymbol)symbol).getType();
				if (subType instanceof SnmpModuleIdentity){
					currMod=new Module(symbol.getName());
					DefinitionFactory.addModule(currMod);
				}else if (subType instanceof SnmpObjectType){

					DataValue newDat = buildDataValue(symbol);
					// Each object type is registered twice: globally by OID, and in the current
					// module by name.
					DefinitionFactory.addDataValue(newDat);
					currMod.addDataValue(newDat);
					
				}else if (subType instanceof ObjectIdentifierType){
				}else if (subType instanceof SnmpNotificationType){
					
					TrapFactory.addTrapDefinition(symbol, (SnmpNotificationType)subType);
					
				}else if (subType instanceof SnmpTrapType){
					
					TrapFactory.addTrapDefinition(symbol, (SnmpTrapType)subType);
					
				}
			}

		}
		
		// This pass runs after all symbols are loaded, because a SEQUENCE may name columns
		// declared after it. Only currMod, the last module seen, is resolved here.
		DataValue[] values=currMod.getAllDataValue();
		for(int i=0;i<values.length;i++){
			if(values[i] instanceof DataValueSequence){
				DefinitionFactory.refactorDataValueSequence((DataValueSequence) values[i],currMod);
			}else if(values[i] instanceof DataValueSequenceOf){
				DefinitionFactory.refactorDataValueSequenceOf((DataValueSequenceOf) values[i],currMod);
			}
		}
		
	}
	/**
	 * Resolves each column name of a SEQUENCE to its DataValue in the same module and attaches it.
	 * Names not found are logged and skipped, which leaves the sequence partial.
	 */
	private static void refactorDataValueSequence(DataValueSequence dat,Module mod){
		String[] strs = dat.getSequenceStringArray();
		for(int i=0;i<strs.length;i++){
			try {
				DataValue d=mod.getDataValue(strs[i]);
				dat.addToSequence(d);
				mod.remoteDataValue(d);
			} catch (MDSNotFoundException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * The value found for the element type name must be a DataValueSequence, or the cast throws
	 * ClassCastException.
	 */
	private static void refactorDataValueSequenceOf(DataValueSequenceOf dat,Module mod){
		String str = dat.getSequenceString();
		try {
			DataValue d=mod.getDataValue(str);
			dat.setSequence((DataValueSequence) d);
			mod.remoteDataValue(d);
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Maps an OBJECT-TYPE's syntax to a DataValue subclass. An unknown syntax class throws
	 * MDSException, which aborts compileMib for the whole file.
	 */
	private static DataValue buildDataValue(MibSymbol symbol)throws MDSException{
		DataValue dat;
		MibType subType=((MibValueSymbol)symbol).getType();
		// Precondition: symbol is a MibValueSymbol whose type is SnmpObjectType. compileMib calls
		// this only in that branch.
		MibType syntax=((SnmpObjectType)subType).getSyntax();
		MibValueSymbol[] mibSyms=null;
		if (syntax instanceof BitSetType){
			dat=new DataValueBitSet();
		}else if (syntax instanceof BooleanType){
			dat=new DataValueBoolean();
		}else if (syntax instanceof ChoiceType){
			dat=new DataValueChoice();
		}else if (syntax instanceof ElementType){
			dat=new DataValueElement();
		}else if (syntax instanceof IntegerType){
			dat = new DataValueInteger();
			// Named numbers are stored as value string to name. For example, an enumeration member
			// up(1) is stored as "1" with name "up".
			mibSyms=((IntegerType)syntax).getAllSymbols();
			for (int i=0;i<mibSyms.length;i++){
				String str = mibSyms[i].getValue().toString();
				String name = mibSyms[i].getName();
				((DataValueInteger)dat).addNamedNumber(str, name);
			}
		}else if (syntax instanceof NullType){
			dat=new DataValueNull();
			//--Null doesn't have anything
		}else if (syntax instanceof ObjectIdentifierType){
			dat=new DataValueObjectIdentifier();
		}else if (syntax instanceof RealType){
			dat=new DataValueReal();
		}else if (syntax instanceof SequenceOfType){
			dat=new DataValueSequenceOf();
			// Only the element type's name is kept here. refactorDataValueSequenceOf links the
			// actual sequence later.
			MibTypeSymbol sym=((SequenceOfType)syntax).getElementType().getReferenceSymbol();
			((DataValueSequenceOf)dat).setSequenceName(sym.getName());
		
		}else if (syntax instanceof SequenceType){
			dat = new DataValueSequence();
			//--Sequence is a definition (unnamed)
			//--need to fill out the sequence with stored collections
			ElementType[] seq = ((SequenceType)syntax).getAllElements();
			for(int i=0;i<seq.length;i++){
				((DataValueSequence)dat).addToSequenceString(seq[i].getName());
			}
		}else if (syntax instanceof StringType){
			dat=new DataValueString();
		}else{
			throw new MDSException("Unknown Syntax Type:"+syntax.getClass().getName());
		}
		dat.setName(symbol.getName());
		// Access codes: 1 read-only, 2 read-write, 3 write-only, 5 read-create, 0 any other
		// access. 4 is never produced here.
		SnmpAccess sA=((SnmpObjectType)subType).getAccess();
		if(sA==SnmpAccess.READ_CREATE){
			dat.setAccess(5);
		}else if(sA==SnmpAccess.READ_ONLY){
			dat.setAccess(1);
		}else if(sA==SnmpAccess.READ_WRITE){
			dat.setAccess(2);
		}else if(sA==SnmpAccess.WRITE_ONLY){
			dat.setAccess(3);
		}else{
			dat.setAccess(0);
		}
		// Status codes run from 0 current to 4 optional. Any other status leaves the DataValue's
		// status as it was.
		SnmpStatus sS = ((SnmpObjectType)subType).getStatus();
		if (sS==SnmpStatus.CURRENT){
			dat.setStatus(0);
		}else if (sS==SnmpStatus.DEPRECATED){
			dat.setStatus(1);
		}else if (sS==SnmpStatus.MANDATORY){
			dat.setStatus(2);
		}else if (sS==SnmpStatus.OBSOLETE){
			dat.setStatus(3);
		}else if (sS==SnmpStatus.OPTIONAL){
			dat.setStatus(4);
		}
			
		// Newlines are flattened to spaces so the description stays on one line.
		dat.setDescription(((SnmpObjectType)subType).getDescription().replace('\n', ' '));
		dat.setIdentifier(((MibValueSymbol)symbol).getValue().toString() );
		
		return dat;
	}
	public static void assignMib(Node node, Module mib){
		assignMib(node.getThisType(),mib);
	}
	public static void assignMib(String deviceType,Module mib){
		// A device definition exists only after its first assignMib, so getDefinition for a type
		// fails until then.
		DeviceDefinition dev=deviceCollection.get(deviceType);
		if (dev==null){
			dev=new DeviceDefinition(deviceType);
			deviceCollection.put(deviceType, dev);
		}
		if (!dev.dataDefinitions.containsKey(mib)){
			dev.addModuleToDefinition(mib);
		}
	}
	public static String toStringAllDefinitions(){
		// A header line with the module count comes first, then one block per module.
		String str = moduleCollection.size()+" Modules";
		Iterator<Module> itr = moduleCollection.iterator();
		Module modl;
		while(itr.hasNext()){
			modl = itr.next();
			str+='\n'+modl.toString();
		}
		return str;
	}
	public static Module[] getAllModules(){
		Module[] modls = new Module[moduleCollection.size()];
		Iterator<Module> itr = moduleCollection.iterator();
		int i=0;
		while(itr.hasNext()){
			modls[i]=itr.next();
			i++;
		}
		return modls;
	}
	/**
	 * Linear search by exact name. Returns null rather than throwing when absent, and the first
	 * match when names repeat.
	 */
	public static Module getModule(String modName){
		Iterator<Module> itr = moduleCollection.iterator();
		Module modl;
		while(itr.hasNext()){
			modl = itr.next();
			if(modl.getName().equals(modName)){
				return modl;
			}
		}
		return null;
	}
	public static void loadDefinitions(DefinitionsFile mibDef){
		// Replaces the live stores with the file's collections by reference. Lookups after this
		// see only the loaded definitions.
		deviceCollection=mibDef.deviceCollection;
		moduleCollection=mibDef.moduleCollection;
		valueCollection=mibDef.valueCollection;
	}
	public static DefinitionsFile saveDefinitions(){
		// Shares the live collections, so changes made after this call also show in the returned
		// object.
		DefinitionsFile mibDef = new DefinitionsFile();
		mibDef.deviceCollection=deviceCollection;
		mibDef.valueCollection=valueCollection;
		mibDef.moduleCollection=moduleCollection;
		return mibDef;
	}
}
