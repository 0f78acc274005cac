// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.type;

import net.percederberg.mibble.MibType;

/**
 * SEQUENCE { name type, ... }, the row type of a table.
 */
public class SequenceType extends MibType {
	private final ElementType[] elements;

	public SequenceType(ElementType[] elements) {
		this.elements = elements;
	}

	public ElementType[] getAllElements() {
		return elements;
	}
}
