/*
 * Background loop that polls the serials in nodeList one at a time, passing the chosen index to
 * the subclass's pollAction. The delay between polls spreads one full pass over the list across
 * nPollCycle seconds. calculateDelay and setInterval recompute that delay and notify waitKey, so a
 * sleeping loop wakes and picks up the new value. List changes and each poll step synchronize on
 * the nodeList object itself, so the lock follows whatever list a subclass assigns to that field.
 */
package MDS.Nodes;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class AbstractPollThread extends Thread {
    
    protected int nPollCycle;							   // time in seconds
    
    protected LinkedList<String> nodeList = new LinkedList();
    private int index = 0;
    protected int initNodeSize = 0;
    int nDelayInterval;
    
    private Object waitKey = new Object();
    
    public int calculateDelay() {
        
        
        if (nodeList.size() > 0) {
            // Example: a 30 s cycle over 6 nodes gives 30000/6 = 5000 ms between polls; integer
            // division truncates, so 10 s over 3 nodes gives 3333 ms. An empty list waits 60000
            // ms, and a result of 0 makes wait(0) block until the next notify.
            nDelayInterval = (nPollCycle * 1000) / nodeList.size();
        } else {
            nDelayInterval=60000;
        }
        
        // Waking the loop ends its current wait early, so the next poll runs right away and later
        // waits use the new delay.
        synchronized (waitKey) {
            waitKey.notifyAll();
        }
        
        return nDelayInterval;
    }
    
    @Override
    public void run() {
        
        if (nodeList.size() > 0) {
            nDelayInterval = (nPollCycle * 1000) / nodeList.size();
        } else {
            nDelayInterval=60000;
        }
        while (true) {
            try {
                synchronized (waitKey) {
                    waitKey.wait(nDelayInterval);
                }
                
                synchronized (nodeList) {
                    // The index advances before polling and wraps to 0 once it reaches the last
                    // slot or beyond, so a shrunken list never yields an out-of-range index; with
                    // 3 nodes the polls go 1, 2, 0, 1 and so on.
                    if (index >= nodeList.size() - 1) {
                        index = 0;
                    } else {
                        index++;
                    }
                    
                    if (nodeList.size() > 0) {
                        pollAction(index);
                    }
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    abstract public void pollAction(int index);
    
    /**
     * Duplicate serials are ignored, and the delay is not recomputed here, only by calculateDelay
     * or setInterval.
     */
    public void addNode(String serial) {
        synchronized (nodeList) {
            if (!nodeList.contains(serial)) {
                nodeList.add(serial);
            }
        }
    }
    
    public String toString() {
        String strList=this.getClass().getName()+" {";
        Iterator iter=nodeList.listIterator();
        while (iter.hasNext()) {
            strList+=iter.next()+",";
        }
        
        strList+="}";
        return strList;
    }
    
    public void removeNode(String serial) {
        synchronized (nodeList) {
            if (nodeList.contains(serial)) {
                nodeList.remove(serial);
            }
        }
    }
    
    public void setInterval(int interval) {
        nPollCycle = interval;
        calculateDelay();
    }
    
    public int getInterval() {
        return nPollCycle;
    }
    
    public LinkedList<String> getNodeList() {
        return nodeList;
    }
    
    public boolean contains(String id) {
        return nodeList.contains(id);
    }
}
