/*
 * Stand-in for javax.comm.NoSuchPortException (Java Communications API, which no registry serves):
 * the named port is not one of this machine's serial device files.
 */
package javax.comm;

public class NoSuchPortException extends Exception {
	public NoSuchPortException(String message) {
		super(message);
	}
}
