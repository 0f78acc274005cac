// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

/**
 * A MIB file that could not be read or resolved; the message names the file and the fault.
 */
public class MibLoaderException extends Exception {
	private static final long serialVersionUID = 1L;

	public MibLoaderException(String message) {
		super(message);
	}
}
