// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.snmp;

import net.percederberg.mibble.MibType;

/**
 * OBJECT-TYPE, with its SYNTAX resolved to the base type.
 */
public class SnmpObjectType extends MibType {
	private final MibType syntax;
	private final SnmpAccess access;
	private final SnmpStatus status;
	private final String description;

	public SnmpObjectType(MibType syntax, SnmpAccess access, SnmpStatus status, String description) {
		this.syntax = syntax;
		this.access = access;
		this.status = status;
		this.description = description;
	}

	public MibType getSyntax() {
		return syntax;
	}

	public SnmpAccess getAccess() {
		return access;
	}

	public SnmpStatus getStatus() {
		return status;
	}

	/** The DESCRIPTION text, "" when absent. */
	public String getDescription() {
		return description;
	}
}
