// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

/**
 * A resolved MIB type (an ASN.1 base type) or an SNMP macro type.
 */
public abstract class MibType {
	MibTypeSymbol ref;

	/** The type assignment this type was declared by, or null. */
	public MibTypeSymbol getReferenceSymbol() {
		return ref;
	}
}
