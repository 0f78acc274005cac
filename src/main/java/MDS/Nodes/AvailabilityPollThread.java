package MDS.Nodes;

import java.util.LinkedList;

/**
    * Periodically sends an availability poll command to each node in the list.
 */
public class AvailabilityPollThread extends AbstractPollThread {

    /**
     * The caller's list is shared, not copied, so later changes to it affect polling.
     */
    public AvailabilityPollThread(LinkedList<String> nodeList) {
        this.nodeList = nodeList;
        
    }
    
    public void pollAction(int index) {
        
        // Each cycle sends an AvailPoll command to one node, addressed by serial number.
        NodeCommand mtPing = new NodeCommand("", "", "AvailPoll",null);
        
        NodeMediator.sendBySerialNumber(nodeList.get(index), mtPing);
        
    }
    
}
