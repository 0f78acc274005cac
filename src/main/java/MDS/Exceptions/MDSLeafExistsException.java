package MDS.Exceptions;

/**
 * Extends Exception directly, not MDSException, so a handler catching MDSException does not catch
 * this one.
 */
public class MDSLeafExistsException extends Exception {

	/**
	 * Creates a new instance of <code>MDSLeafExistsException</code> without detail message.
	 */
	public MDSLeafExistsException() {
	}


	/**
	 * Constructs an instance of <code>MDSLeafExistsException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public MDSLeafExistsException(String msg) {
		super(msg);
	}
        
    /**
     * Constructs an instance of <code>MDSLeafExistsException</code> with the specified cause.
     * @param cause
     */
    public MDSLeafExistsException(Throwable cause) {
        // Throwable takes cause.toString() as the message here, or null when cause is null.
        super(cause);
    }
   
    /**
     * Constructs an instance of <code>MDSLeafExistsException</code> with the specified message and cause.
     * @param msg
     * @param cause
     */
    public MDSLeafExistsException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
