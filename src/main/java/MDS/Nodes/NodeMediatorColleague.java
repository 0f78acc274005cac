package MDS.Nodes;

import MDS.Exceptions.MDSException;

/**
 * A party that the NodeMediator can register and deliver messages to.
 */
public interface NodeMediatorColleague {
	/**
	 * The ID the NodeMediator keys this colleague by (a node's serial number, "Network", ...).
	 */
	public String getColleagueID();

	/**
	 * Handles a message delivered by the NodeMediator and returns the reply, if any.
	 */
	public Object receiveFromNodeMediator(Object message) throws MDSException;
}
