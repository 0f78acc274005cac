/*
 * Background worker that removes queued OID strings one at a time, under this object's monitor,
 * and issues a GET for each through the given DLinkInterface. After each GET it waits on this
 * object until notified before taking the next.
 */
package MDS.Nodes;

import java.util.LinkedList;

public class TransparentQueueThread extends Thread {
	private DLinkInterface myInterface;
	private LinkedList<String> myQueue;
	
	public TransparentQueueThread(DLinkInterface inZE) {
		myInterface = inZE;
		myQueue = new LinkedList<String>();
	}
	
	public void run() {
		while(true) {
			String browsedTable = null;
			boolean hasEntry;
			synchronized (this) {
				hasEntry = !myQueue.isEmpty();
				if (hasEntry) {
					browsedTable = (String) myQueue.poll();
				}
			}
			if (hasEntry) {
				myInterface.getValue(browsedTable);
				synchronized (this) {
					try {
						this.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public synchronized void addToQueue(String poll) {
		myQueue.add(poll);
	}
	
	public synchronized void clearQueue() {
		myQueue.clear();
	}
}
