package MDS.Nodes;

import java.util.LinkedList;

public class PerformancePollThread extends AbstractPollThread {

	public PerformancePollThread(LinkedList<String> nodeList) {
		super();
		this.nodeList = nodeList;
	}

	/*
	** Function: pollAction()
	** Sends a poll command to the node at the given index, through the DCI
	** path when the reference starts with "dci".
	*/
	public void pollAction(int index) {
		NodeCommand pollCommand = new NodeCommand("", "", "poll", null);
		// index must lie within nodeList.
		String ref = (String)nodeList.get(index);
		// References starting with "dci" are DCI ids and all others are node serials. Both receive
		// the same "poll" command.
		if(ref.startsWith("dci")) {
			NodeMediator.sendToDCI(ref, pollCommand);
		}
		else
			NodeMediator.sendBySerialNumber(ref, pollCommand);
	}
}
