/*
 * Pairs the map node model that changed with a command string naming what happened; the constants
 * are the command names, such as RSSI, SNR, NAME or START_TRAP.
 */
package MDS.GUI.Nodes;

public class MapNodeEvent
{
	MapNodeModel source;
	String command;
	
	public static final String RSSI = "RSSI";
	public static final String ICON = "ICON";
	public static final String NAME = "NAME";
	public static final String ADDR = "ADDR";
	public static final String SNR = "SNR";
	public static final String POLL_TIME = "POLL_TIME";
	public static final String START_TRAP = "START_TRAP";
	public static final String STOP_TRAP = "STOP_TRAP";
	public static final String CONN_POLL = "CONN_POLL";
	public static final String PERF_POLL = "PERF_POLL";
	public static final String TYPE = "TYPE";
	
	public MapNodeEvent(MapNodeModel source, String command)
	{
		this.source = source;
		this.command = command;
	}
	
	
}
