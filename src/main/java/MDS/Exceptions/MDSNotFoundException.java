package MDS.Exceptions;

/**
 * This exception is thrown when a list of entities with certain properties is searched and no such
 * entities are located. It is generally used in any "getXXXX" methods that return lists of objects
 * which have certain properties.
 *
 */
public class MDSNotFoundException extends MDSException {

	/**
	 * Creates a new instance of <code>MDSNotFoundException</code> without detail message.
	 */
	public MDSNotFoundException() {
		// No message is set, so getMessage() returns null for instances built this way.
		super();
	}


	/**
	 * Constructs an instance of <code>MDSNotFoundException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public MDSNotFoundException(String msg) {
		super(msg);
	}

}
