package MDS.Nodes;

import MDS.Exceptions.MDSException;

import java.util.LinkedList;

/***
**	PollEngineSupervisor
**	This class is responsible for managing its several other objects used for 
**	device monitoring. Communication with the class is done inline to keep the 
**	class generic and flexible.
***/

public class PollEngineSupervisor implements NodeMediatorColleague {
	private PerformancePollThread perfPollThread;
	private ConnectivityPollThread connPollThread;
	private AvailabilityPollThread availPollThread;
	
	/**
	 * The threads start before registration, so polling runs even if registration fails. A second
	 * supervisor replaces the first in NodeMediator.
	 */
	public PollEngineSupervisor() {
		connPollThread = new ConnectivityPollThread(new LinkedList<String>());
		availPollThread = new AvailabilityPollThread(new LinkedList<String>());
		perfPollThread = new PerformancePollThread(new LinkedList<String>());
		
		startThreads();
		
		//Registration
		try {
			NodeMediator.registerColleague(this);
		} catch (MDSException e) {
			//Ignored
		}
	}
	
	public String getColleagueID() {
		return "PollEngine";
	}
	
	/**
	 * Only PollEngineCommand is handled; any other message returns null.
	 */
	public Object receiveFromNodeMediator(Object message) throws MDSException {
		Object reply = null;
		if(message instanceof PollEngineCommand)
			reply = handlePollCommand((PollEngineCommand)message);
		return reply;
	}
	
	/*
	** Function: startThreads
	** Description: starts the performance, connectivity and availability threads
	*/
	private void startThreads() {
		perfPollThread.start();
		connPollThread.start();
		availPollThread.start();
	}
	
	/*
	** Function: setPerfInterval
	** Description: sets the interval between polling in the performance
	**  poll thread
	** @param i the interval
	*/
	public void setPerfInterval(int i) {
		perfPollThread.setInterval(i);
	}
	
	/*
	** Function: setAvailInterval
	** Description: sets the interval used by the availability thread
	** @param i an int giving the interval.
	*/
	public void setAvailInterval(int i) {
		availPollThread.setInterval(i);
	}
	
	/*
	** Function: setConnInterval
	** Description: sets the interval used by the connectivity thread
	*/
	public void setConnInterval(int i) {
		connPollThread.setInterval(i);
	}
	
	/*
	** Function: addDeviceToPerfPoll
	** Description: adds devices to the list of objects to be polled by the
	**	performance poll thread. It also tells the poll thread to recalculate
	**	the time interval between device polling
	**
	** @param serialNumber an array of Strings that distinguish the devices
	*/
	public void addDeviceToPerfPoll(String[] serialNumber) {
		// calculateDelay runs once after the whole batch rather than once per node.
		for(int i =0; i< serialNumber.length; i++)
			perfPollThread.addNode(serialNumber[i]);
		perfPollThread.calculateDelay();
	}
	
	/*
	** Function: addDeviceToAvailabiltyPoll
	** Description: adds devices to the list of objects to be polled by
	**	the availability poll thread.  It also tells the poll thread to
	**	recalculate the interval between polling.
	**
	** @param serialNumber the identifying serial numbers of the devices to be added
	*/
	public void addDeviceToAvailabiltyPoll(String[] serialNumber) {
		for(int i =0; i< serialNumber.length; i++)
			availPollThread.addNode(serialNumber[i]);
		availPollThread.calculateDelay();
	}
	
	/*
	** Function: addDeviceToConnectivityPoll
	** Description: adds devices to a list of objects that will be polled
	**	for connectivity.  It also tells the connectivity thread to 
	**	recalculate the interval between polls.
	**	
	** @param serialNumber the serials of the nodes to be polled
	*/
	public void addDeviceToConnectivityPoll(String[] serialNumber) {
		for(int i=0; i< serialNumber.length; i++)
			connPollThread.addNode(serialNumber[i]);
		connPollThread.calculateDelay();
	}
	
	/*
	** Function: removeDevice
	** Description: This removes the device from connectivity, availability
	**	and performance polling
	** @param String addr
	*/
	public void removeDevice(String addr) {
		// Clears the device from all three lists, because availability is removed together with
		// connectivity.
		removeFromConnectivityPolling(new String[] {addr});
		removeFromPerformancePolling(new String[] {addr});
	}
	
	/*
	** Function: removeFromConnectivityPolling
	** Description: Takes serial numbers and
	**	removes them from the connectivity and
	**	availability polling lists.
	*/
	public void removeFromConnectivityPolling(String[] serialNumber) {
		// Connectivity and availability are always changed together here, so through this class
		// they hold the same serials.
		for(int i=0; i<serialNumber.length; i++) {
			connPollThread.removeNode(serialNumber[i]);
			availPollThread.removeNode(serialNumber[i]);
		}
		connPollThread.calculateDelay();
		availPollThread.calculateDelay();
	}
	
	/*
	** Function: removeFromPerformancePolling
	** Description: Takes serial numbers and
	**	removes them from the performance polling
	**	list.
	*/
	public void removeFromPerformancePolling(String[] serialNumber) {
		for(int i=0; i<serialNumber.length; i++)
			perfPollThread.removeNode(serialNumber[i]);
		perfPollThread.calculateDelay();
	}
	
	public Boolean[] getPollInformationFor(String serialNumber)
	{
		// Index 0 is connectivity, which also governs availability. Index 1 is performance.
		Boolean[] pollInfo = new Boolean[2];
		pollInfo[0] = new Boolean(connPollThread.contains(serialNumber));
		pollInfo[1] = new Boolean(perfPollThread.contains(serialNumber));
		return pollInfo;
	}
	
	/*
	** Function: handlePollCommand
	** Description: Queries or changes polling for the addresses in the command
	*/
	public Object handlePollCommand(PollEngineCommand pec) {
		Object results = null;
		
		// COMM_GET reads only the first address and ignores nPollThread. Set commands return null.
		// Unknown commands or poll types change nothing and return null.
		switch(pec.nCommand) {
			case PollEngineCommand.COMM_GET:
				results = getPollInformationFor(pec.sAddress[0]);
				break;
			case PollEngineCommand.COMM_SET_TRUE:
				switch(pec.nPollThread) {
					case PollEngineCommand.PERF_POLL:
						addDeviceToPerfPoll(pec.sAddress);
						break;
					// Enabling connectivity also enables availability, matching
					// removeFromConnectivityPolling.
					case PollEngineCommand.CONN_POLL:
						addDeviceToConnectivityPoll(pec.sAddress);
						addDeviceToAvailabiltyPoll(pec.sAddress);
						break;
				}
				break;
			case PollEngineCommand.COMM_SET_FALSE:
				switch(pec.nPollThread) {
					case PollEngineCommand.PERF_POLL:
						removeFromPerformancePolling(pec.sAddress);
						break;
					case PollEngineCommand.CONN_POLL:
						removeFromConnectivityPolling(pec.sAddress);
						break;
				}
				break;
		}
		
		return results;
	}
}
