/*
 * Protocol interface over a TCP connection to a terminal server, kept alive by a TCPTimeoutTimer.
 * init connects, starts the reader and a fresh send thread and arms the timer; every received line
 * rearms it. A write error, the timer running out, or the reader hitting end of stream or a read
 * error all lead to errorDetected, which drops the connection and calls init again, reporting to
 * the GUI if that fails. edit reconnects only when the address or port changes.
 */
package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSConnectionFailed;
import MDS.GUI.GUIMessage;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;

import java.io.IOException;

public class DLinkProtocolInterfaceRemote extends DLinkProtocolInterface{
	private String ip;
	private int nPort;
	TerminalServer term;
	TCPTimeoutTimer timer;
	public DLinkProtocolInterfaceRemote(String IPAddress, int nPort) throws MDSConnectionFailed{
		this.ip = IPAddress;
		this.nPort = nPort;
		// Only stores the address; the connection is made in init.
		term = new TerminalServer(ip, nPort);
		timer = new TCPTimeoutTimer(this);
		timer.start();
		init();
	}
	
	private void init() throws MDSConnectionFailed{
		term.connect();
		setInputStream(term.getInputStream());
		converseThreads();
		sendThread = new SendAndReceiveThread(this);
		// Not reached when connect throws, so the caller decides when to rearm.
		startTimer();
	}

	protected void sendMessage(byte[] message) {
		System.err.println("DPI->Sending Message " + new String(message) + " to " + term.toString());
		lastMessage = message;
		try{
			term . getOutputStream() . write(message);
		}catch(IOException e){
			errorDetected();
			e.printStackTrace();
		}
	}
	
	/**
	 * Any incoming line counts as activity and restarts the countdown.
	 */
	public synchronized void messageReceived(byte[] message){
		super.messageReceived(message);
		timer.reset();
	}
	
	public String toString(){
		return ip + "/" + nPort;
	}

	public HardwarePropertiesDLink getDCIProperties() {
		HardwarePropertiesDLink hardwareProperties = new HardwarePropertiesDLink();
		hardwareProperties . local       = false;
		hardwareProperties . sIPAddress  = ip;
		hardwareProperties . nPort       = nPort;
		hardwareProperties . tcpTimeout  = timer . getTimeout();
		return hardwareProperties;
	}
	
	/*****************************************************************
	*
	* Error detected. This will be called when the IOThread DataInputThread 
	* closes, and when there is a timeout.
	*****************************************************************/
	protected void errorDetected() {		
		inputThread.stopThread();
		// The input stream is set only after a successful connect, so close is skipped for a
		// connection that never opened.
		if (term!=null && term.getInputStream()!=null)	term.close();		
		try {
			init();
		} catch (MDSConnectionFailed e) {
			MDSMediator.send(new GUIMessage("DPI", GUIMessage.ADDTEXT, GUIMessage.NONE, "Unable to connect to master radio at " + this.toString() + "."));
		}
		// Rearms the timer even when init failed, so with the default 70 seconds another reconnect
		// is tried about every 70 seconds until the server answers.
		startTimer();
	}
	
	private void startTimer(){
		timer.reset();
	}

	public void edit(HardwarePropertiesDLink hardwareProperties) throws MDSConnectionFailed {
		if (!ip.equals(hardwareProperties.sIPAddress) || nPort!=hardwareProperties.nPort){
			inputThread.stopThread();
			term . close();
			ip = hardwareProperties.sIPAddress;
			nPort = hardwareProperties.nPort;
			term = new TerminalServer(ip, nPort);
			// The new TCP timeout is stored only here, on an address change, and takes effect at
			// the next reset.
			setMaxTcpTimeout(hardwareProperties . tcpTimeout);
			try{
				init();
			}catch(MDSConnectionFailed e){
				// errorDetected tries the connection once more before the failure is reported to
				// the caller.
				errorDetected();
				throw new MDSConnectionFailed();
			}
		}
	}
	
	private void setMaxTcpTimeout(int tcpTimeout){
		timer . nTimeout = tcpTimeout;
	}

	public void close() {
		inputThread.stopThread();
		timer.stopTimer();
		this.unregisterTransportInterface();
		term.close();
	}	
}
