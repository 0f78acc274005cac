package MDS.Nodes;

import java.util.Vector;

/**
 * This represents a thread for polling performance values.
 * The list of DataValues associated with a PerformancePollThread
 * refer to performance statistics.
 * 
 */
public abstract class TransparentPerformancePollThread extends Thread {	
	/**
	 * Vector's methods are synchronized, so other threads can add or remove parameters while
	 * polling runs.
	 */
	protected Vector<DataValue> valuesToGet;
	/**
	 * "All" until a subclass sets a specific DCI.
	 */
	protected String sDCI="All";
	protected int nPollInterval;
	static final long serialVersionUID = -8275149324710116304L;
	
	public TransparentPerformancePollThread() {
		super();
		valuesToGet = new Vector<DataValue>();
	}
	
	/**
	 * Set the polling interval
	 */
	public void setInterval(int interval) {
		nPollInterval = interval;
	}
	
	/**
	 * Adds a DataValue to list
	 */
	public void addParam(DataValue v) {
		valuesToGet.add(v);
	}
	
	public void removeParam(DataValue v){
		valuesToGet.remove(v);
	}

	public String getDCI() {
		return sDCI;
	}
}
