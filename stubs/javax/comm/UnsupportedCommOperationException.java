/*
 * Stand-in for javax.comm.UnsupportedCommOperationException (Java Communications API, which no
 * registry serves). The stand-in port accepts every setting, so nothing throws it; callers catch it.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
	public UnsupportedCommOperationException(String message) {
		super(message);
	}
}
