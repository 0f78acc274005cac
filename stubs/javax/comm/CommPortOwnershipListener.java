/*
 * Stand-in for javax.comm.CommPortOwnershipListener (Java Communications API, which no registry
 * serves): the ownership event codes a listener is told about.
 */
package javax.comm;

import java.util.EventListener;

public interface CommPortOwnershipListener extends EventListener {
	int PORT_OWNED = 1;
	int PORT_UNOWNED = 2;
	int PORT_OWNERSHIP_REQUESTED = 3;

	void ownershipChange(int type);
}
