package MDS.Exceptions;

/**
 * This exception is thrown when a manager is handed an object of a class it cannot process.
 *
 */
public class MDSClassHandleException extends MDSException{

	/**
	 * Creates a new instance of <code>MDSClassHandleException</code> without detail message.
	 */
	public MDSClassHandleException() {
	}


	/**
	 * Constructs an instance of <code>MDSClassHandleException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public MDSClassHandleException(String msg) {
		super(msg);
	}
}
