/*
 * Holds counts of reachability attempts and successes for one address over a time window and
 * derives the success ratio.
 */
package MDS.Nodes;

import java.sql.Timestamp;

/**
 * Stores the availability for an address over a time period, as the number of
 * attempts and successes.
 */
public class NetAvailabilityObject {
	private String sAddress;
	private Timestamp startTime;
	private Timestamp endTime;
	private int attempts;
	private int successes;
	public String comments = "";
	public NetAvailabilityObject(String sAddress, Timestamp startTime, Timestamp endTime, int attempts, int successes){
		this.sAddress=sAddress;
		this.startTime=startTime;
		this.endTime=endTime;
		this.attempts=attempts;
		this.successes=successes;
	}
	/**
	 * Returns a ratio from 0.0 to 1.0, not a percentage: 45 successes of 50 attempts give 0.9.
	 * Zero attempts are reported as fully available, and successes above attempts are capped at
	 * 1.0.
	 */
	public double availabilityPercentage(){
		double availability=((double)successes)/(double)attempts;
		if (attempts==0){
			availability=1.0;
		}
		if (availability>1.0) availability=1.0;
		return availability;
	}
	public String getAddress(){
		return sAddress;
	}
	public Timestamp getStartTime(){
		return startTime;
	}
	public Timestamp getEndTime(){
		return endTime;
	}
	public int getAttempts(){
		return attempts;
	}
	public int getSuccesses(){
		return successes;
	}

}
