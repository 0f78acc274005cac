package MDS.Exceptions;

/**
 * Exception thrown when the OID format is incorrect
 */
public class MDSOIDFormatException  extends Exception {
    /**
     * Creates a new instance of <code>MDSOIDFormatException</code> without detail message.
     */
    public MDSOIDFormatException() {
        //do nothing
    }
    
    /**
     * Constructs an instance of <code>MDSOIDFormatException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public MDSOIDFormatException(String msg) {
        super(msg);
    }
    
    /**
     * Constructs an instance of <code>MDSOIDFormatException</code> with the specified cause.
     * @param cause
     */
    public MDSOIDFormatException(Throwable cause) {
        // Throwable uses cause.toString() as the detail message here, or null when the cause is
        // null.
        super(cause);
    }
    
    /**
     * Constructs an instance of <code>MDSOIDFormatException</code> with the specified cause & message.
     * @param msg
     * @param cause
     */
    public MDSOIDFormatException(String msg, Throwable cause) {
        // msg stays the detail message, and the cause is still reachable through getCause() and
        // appears in stack traces.
        super(msg, cause);
    }
}
