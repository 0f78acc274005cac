package MDS.Nodes;

import MDS.Traps.MDSOIDTree;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * The contents of the definitions file: the data definitions of DefinitionFactory and the trap
 * definitions of TrapFactory.
 */
public class DefinitionsFile implements Serializable {
	static final long serialVersionUID = 1L;
	public HashMap<String, DeviceDefinition> deviceCollection;
	public Vector<Module> moduleCollection;
	public HashMap<String, DataValue> valueCollection;
	public MDSOIDTree defs;
}
