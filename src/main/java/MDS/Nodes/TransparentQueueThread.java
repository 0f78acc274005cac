package MDS.Nodes;

import java.util.LinkedList;

public class TransparentQueueThread extends Thread {
	private DLinkInterface myInterface;
	private LinkedList<String> myQueue;
	
	public TransparentQueueThread(DLinkInterface inZE) {
		myInterface = inZE;
		myQueue = new LinkedList<String>();
	}
	
	/**
	 * After handling one entry, the thread blocks until another thread calls notify on this
	 * object.
	 */
	public void run() {
		while(true) {
			if (!myQueue.isEmpty()) {
				String browsedTable = (String) myQueue.poll();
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
	
	public void addToQueue(String poll) {
		myQueue.add(poll);
	}
	
	public void clearQueue() {
		myQueue.clear();
	}
}
