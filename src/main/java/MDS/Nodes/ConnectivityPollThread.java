/*
 * Polling thread that sends a "ping" NodeCommand through NodeMediator.sendBySerialNumber to one
 * node serial per interval.
 */
package MDS.Nodes;

import java.util.LinkedList;

public class ConnectivityPollThread extends AbstractPollThread {
    

    static final long serialVersionUID = -7881580152097771967L;

    public ConnectivityPollThread(LinkedList<String> nodeList) {
        // Keeps the given list object itself, so the caller's later changes reach the poll loop.
        this.nodeList = nodeList;
        
    }
    
    public void pollAction(int index) {
        NodeCommand mtPing = new NodeCommand("", "", "ping",null);
        NodeMediator.sendBySerialNumber(nodeList.get(index), mtPing);
        
    }
    
}
