package MDS.Exceptions;

/**
 * Checked base type for several exceptions in this package, so callers must catch or declare it.
 */
public class MDSException extends Exception {

	/**
	 * Creates a new instance of <code>MDSException</code> without detail message.
	 */
	public MDSException() {
	}


	/**
	 * Constructs an instance of <code>MDSException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public MDSException(String msg) {
		super(msg);
	}
}
