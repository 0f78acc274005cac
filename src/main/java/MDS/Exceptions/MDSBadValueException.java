package MDS.Exceptions;

/**
 * This exception is thrown when a value being used internally by NetView is out of the allowed range. It should
 * only be thrown when there is something wrong with program code, rather than anything that an end user 
 * should expect to occur.
 *
 */
public class MDSBadValueException extends MDSException{

	/**
	 * Creates a new instance of <code>MDSBadValueException</code> without detail message.
	 */
	public MDSBadValueException() {
	}


	/**
	 * Constructs an instance of <code>MDSBadValueException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public MDSBadValueException(String msg) {
		// Passes the message up to MDSException, so a handler that catches MDSException also
		// catches this type.
		super(msg);
	}
}
