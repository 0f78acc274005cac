// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

/**
 * A type assignment or TEXTUAL-CONVENTION ("Name ::= type").
 */
public class MibTypeSymbol extends MibSymbol {
	final MibType type;

	MibTypeSymbol(String name, MibType type) {
		super(name);
		this.type = type;
		if (type.ref == null) {
			type.ref = this;
		}
	}
}
