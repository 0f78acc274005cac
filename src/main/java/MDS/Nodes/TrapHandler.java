package MDS.Nodes;

import MDS.Nodes.Types.Node;
import MDS.Traps.MDSTrapInfo;

/**
 * This represents a handler for a trap. Extend and override equal() method
 * to handle a specific trap.
 * 
 */

public abstract class TrapHandler {

	/**
	 * The node this handler acts for; subclasses read it while processing.
	 */
	protected Node node;
	
	/**
	 * Subclasses use this node when matching and processing traps.
	 */
	public TrapHandler(Node n){
		node = n;
	}
	
	/**
	 * @return the name of the trap
	 */
	abstract public String getName();
	
	/**
	 * @return whether or not a given trap is equal to this trap
	 */
	abstract protected boolean equal(MDSTrapInfo t);
	
	
	/**
	 * processes a given trap
	 */
	abstract public void process(MDSTrapInfo t);
}
