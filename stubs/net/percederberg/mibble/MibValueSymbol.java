// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

import java.util.List;
import java.util.Map;

/**
 * A value assignment: an OBJECT IDENTIFIER, a macro such as OBJECT-TYPE, or a named number of
 * an enumeration. Type and value are filled in when the module is resolved.
 */
public class MibValueSymbol extends MibSymbol {
	MibType type;
	MibValue value;
	/** Parse state: the macro name, its clauses and the OID components after "::=". */
	String macro;
	Map<String, Object> clauses;
	List<String> oid;
	boolean resolving;

	MibValueSymbol(String name, MibType type, MibValue value) {
		super(name);
		this.type = type;
		this.value = value;
	}

	public MibType getType() {
		return type;
	}

	public MibValue getValue() {
		return value;
	}
}
