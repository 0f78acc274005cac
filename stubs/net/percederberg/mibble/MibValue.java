// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

/**
 * A resolved value: an OBJECT IDENTIFIER as dotted numbers (with the name it was given by) or a
 * number.
 */
public class MibValue {
	private final String name;
	private final String text;

	MibValue(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return text;
	}
}
