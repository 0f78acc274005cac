// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble.type;

import net.percederberg.mibble.MibType;
import net.percederberg.mibble.MibValueSymbol;

/**
 * INTEGER and the types based on it, with their named numbers (possibly none).
 */
public class IntegerType extends MibType {
	private final MibValueSymbol[] symbols;

	public IntegerType(MibValueSymbol[] symbols) {
		this.symbols = symbols;
	}

	public MibValueSymbol[] getAllSymbols() {
		return symbols;
	}
}
