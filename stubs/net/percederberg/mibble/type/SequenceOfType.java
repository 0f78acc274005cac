// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.type;

import net.percederberg.mibble.MibType;

/**
 * SEQUENCE OF RowType, the type of a table.
 */
public class SequenceOfType extends MibType {
	private final MibType elementType;

	public SequenceOfType(MibType elementType) {
		this.elementType = elementType;
	}

	public MibType getElementType() {
		return elementType;
	}
}
