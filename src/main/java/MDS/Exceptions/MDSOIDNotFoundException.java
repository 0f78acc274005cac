package MDS.Exceptions;

/**
 * Exception thrown when trying to convert an invalid OID to a name.
 * 
 */

public class MDSOIDNotFoundException extends Exception {
    /**
     * Creates a new instance of <code>MDSOIDNotFoundException</code> without detail message.
     */
    public MDSOIDNotFoundException() {
        //do nothing
    }
    
    /**
     * Constructs an instance of <code>MDSOIDNotFoundException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public MDSOIDNotFoundException(String msg) {
        // This type extends Exception directly, so a handler catching MDSException will not catch
        // it.
        super(msg);
    }

    /**
     * Constructs an instance of <code>MDSOIDNotFoundException</code> with the specified cause.
     * @param cause
     */
    public MDSOIDNotFoundException(Throwable cause) {
       // The detail message becomes cause.toString(), or null if no cause is given.
       super(cause);
    }

    /**
     * Constructs an instance of <code>MDSOIDNotFoundException</code> with the specified cause & message.
     * @param msg
     * @param cause
     */
    public MDSOIDNotFoundException(String msg, Throwable cause) {
       // The explicit msg wins over the cause's text, and the cause is kept for getCause().
       super(msg, cause);
    }
}
