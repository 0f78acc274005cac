package MDS.Exceptions;

/**
 * This exception is thrown when a connection to a target device cannot be established.
 *
 */
public class MDSConnectionFailed extends MDSException {

	/**
	 * Creates an instance of <code>MDSConnectionFailed</code> with a message indicating 
	 * that a connection could not be made.
	 */
    public MDSConnectionFailed() {
        // Every instance carries this fixed message. No constructor accepts another one.
        super("Unable to Connect.");
    }

    
}
