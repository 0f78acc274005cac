// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.type;

import net.percederberg.mibble.MibType;

/**
 * A named component of a SEQUENCE.
 */
public class ElementType extends MibType {
	private final String name;

	public ElementType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
