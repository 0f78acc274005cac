// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

/**
 * A named assignment of a MIB module.
 */
public abstract class MibSymbol {
	private final String name;

	MibSymbol(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
