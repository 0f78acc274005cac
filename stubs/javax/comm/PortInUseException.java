/*
 * Stand-in for javax.comm.PortInUseException (Java Communications API, which no registry serves):
 * the port is held by another owner, or the device cannot be opened.
 */
package javax.comm;

public class PortInUseException extends Exception {
	/** Who holds the port. */
	public String currentOwner;

	public PortInUseException(String currentOwner) {
		super("Port in use by " + currentOwner);
		this.currentOwner = currentOwner;
	}
}
