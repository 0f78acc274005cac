/*
 * Carries a request for the poll engine: which polling kind, which action, and the target
 * addresses.
 */
package MDS.Nodes;

public class PollEngineCommand {
	//Poll Thread Type Constants
	public static final int PERF_POLL = 0;//Performance polling only 
	public static final int CONN_POLL = 1;//Connectivity polling, including availability stats.
	public static final int ALL_POLL = 2;
	
	//Commands
	public static final int COMM_GET = 3;
	public static final int COMM_SET_TRUE = 4;
	public static final int COMM_SET_FALSE = 5;
	
	//Members
	public int nPollThread;
	public int nCommand;
	public String[] sAddress;
	
	/**
	 * Wraps one address in a one-element array; COMM_GET handling reads only sAddress[0].
	 */
	public PollEngineCommand(int nPollThread, int nCommand, String address) {
		this.nPollThread = nPollThread;
		this.nCommand= nCommand;
		sAddress = new String[1];
		sAddress[0] = address;
	}

	/**
	 * The array is stored as given, not copied.
	 */
	public PollEngineCommand(int nPollThread, int nCommand, String[] sAddress) {
		this.nPollThread = nPollThread;
		this.nCommand= nCommand;
		this.sAddress = sAddress;
	}

}
