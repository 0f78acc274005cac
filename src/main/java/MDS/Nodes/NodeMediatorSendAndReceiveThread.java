package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.Message;

/**
 * Delivers one message on its own thread, stores the reply, then wakes every thread waiting on
 * waitKey. The reply is written before the notify inside the same lock, so a woken waiter sees it.
 */
public class NodeMediatorSendAndReceiveThread extends Thread {
	NodeMediatorColleague destination;
	
	Object message;
	
	Object waitKey;
	
	Object replyMessage = null;
	
	int replyReg;
	
	/*
	** Function: NodeMediatorSendAndReceive()
	** Purpose: We need the object send to, an object to store in the send location,
	** a waitkey to wake when a reply has been received, and a reply register
	** @param NodeMediatorColleague dest the destination of this send and receive
	** @param Object o the message to send
	** @param Object waitKey a place to put threads to sleep waiting on this objects notification.
	** @param int reg the reply register
	*/
	public NodeMediatorSendAndReceiveThread(NodeMediatorColleague dest, Object o, Object waitKey, int reg) {
		// dest must not be null, because its id is read for the thread name.
		this.setName("NodeMediatorSendAndReceiveThread Send to " + dest.getColleagueID());
		
		destination = dest;
		
		message = o;
		
		this.waitKey = waitKey;
		this.replyReg = reg;
	}
	
	public NodeMediatorSendAndReceiveThread(NodeMediatorColleague dest, Object o, Object waitKey) {
		this.setName("NodeMediatorSendAndReceiveThread Send to " + dest.getColleagueID());
		
		destination = dest;
		
		message = o;
		
		this.waitKey = waitKey;
		this.replyReg = 0;
	}
	
	/*
	** Function: getAddress()
	** Purpose: Since we are packing the message into this object, it's nice to have
	** a way to get the address from it.
	** @return int The unit address of the message, or 0
	*/
	public int getAddress() {
		// Returns 0 for any message that is neither a Message nor a PollRequestDLink.
		if(message instanceof Message)
			return ((Message)message).getUnitAddress();
		else if(message instanceof PollRequestDLink)
			return ((PollRequestDLink)message).getMessage().getUnitAddress();
		else
			return 0;
	}
	
	public NodeMediatorColleague getDestination() {
		return destination;
	}
	
	/*
	** Function: run()
	** Sends the message, stores the reply and wakes the threads waiting on waitKey.
	*/
	public void run() {
		try {
			// If this throws MDSException, the reply stays null, and the waiters are still woken.
			replyMessage = destination.receiveFromNodeMediator(message);
		} catch (MDSException e) {
			e.printStackTrace();
		} finally {
			synchronized (waitKey) {
				waitKey.notifyAll();
			}
		}
	}
	
	public void setDestination(NodeMediatorColleague dest) {
		this.destination = dest;
	}
	
	public int getRegister() {
		return this.replyReg;
	}
	
	public Object getReply() {
		return replyMessage;
	}
	
}
