/*
 * Collects named statistic values for one address and records, as text, when the latest one was
 * added; sendToDB is only stored here.
 */
package MDS.Nodes;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class PerfStats {
	public HashMap<String, String> stats;
	public String sAddress;
	public String pollTime;
	public boolean sendToDB;

	public PerfStats(String sAddress) {

		this(sAddress, false);
	}
	
	private void setPollTime(String time){
		this.pollTime = time;
	}
	
	public PerfStats(String sAddress, boolean sendToDB) {
		super();
		this.sAddress = sAddress;
		this.stats = new HashMap<String, String>();
		this.sendToDB = sendToDB;
	}

	/**
	 * A repeated name replaces its value, and every call resets pollTime to the current time.
	 */
	public void addStat(String statName, String statValue) {
		this.stats.put(statName, statValue);
		setPollTime(new Date().toString());
	}
	
	/**
	 * pollTime is set only by addStat, so this needs at least one stat added first.
	 */
	public String getDate() {
		return this.pollTime.toString();
	}

	public Set getAllStats() {
		return stats.keySet();
	}

	public String getStat(String key) {
		return stats.get(key);
	}

	public String removeStat(String value) {
		return stats.remove(value);
	}
	
	/**
	 * Lines follow HashMap iteration order, which is not sorted.
	 */
	public String toString() {
		String ret = stats.size() + " Statistics from " + sAddress + '\n';
		
		Iterator itr = stats.keySet().iterator();
		String key;
		
		while(itr.hasNext()) {
			key = (String)itr.next();
			ret += key + " - " + stats.get(key) + '\n';
		}

		
		return ret;
	}
}
