package MDS.Nodes;

import MDS.Exceptions.MDSException;

/** Used for creating a thread in the NodeMediator to send information
*	through a Colleague.
*/
public class NodeMediatorThread extends Thread {
	/**
	 * The reply from the colleague is discarded, and an MDSException is only printed.
	 */
	NodeMediatorColleague colleague;
	Object message;
	
	public NodeMediatorThread(NodeMediatorColleague colleague, Object message) {
		this.colleague = colleague;
		this.message = message;
		
		// colleague must not be null; the name lookup throws in the creating thread.
		this.setName("NodeMediatorThread Send to " + colleague.getColleagueID());
	}
	
	public void run() {
		try {
			colleague.receiveFromNodeMediator(message);
		} catch (MDSException e) {
			e.printStackTrace();
		}
	}
}
