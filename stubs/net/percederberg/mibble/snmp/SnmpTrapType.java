// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.snmp;

import java.util.ArrayList;

import net.percederberg.mibble.MibType;
import net.percederberg.mibble.MibValue;

/**
 * TRAP-TYPE (RFC 1215); the symbol's value is the specific trap number.
 */
public class SnmpTrapType extends MibType {
	private final MibValue enterprise;
	private final ArrayList<MibValue> variables;
	private final String description;

	public SnmpTrapType(MibValue enterprise, ArrayList<MibValue> variables, String description) {
		this.enterprise = enterprise;
		this.variables = variables;
		this.description = description;
	}

	public MibValue getEnterprise() {
		return enterprise;
	}

	/** The VARIABLES, as OID values named by their descriptors; empty when absent. */
	public ArrayList<MibValue> getVariables() {
		return variables;
	}

	public String getDescription() {
		return description;
	}
}
