/*
 * Protocol layer between a transport interface and a radio link: packets from the transport become
 * text commands for the link, and text lines read back by a DataInputThread become reply packets.
 * One command is in flight at a time, tracked by bBusy and driven by a SendAndReceiveThread that
 * resends it and reports a timeout; a reply aborts that thread. Mode probing and mode switching
 * share messageReceived with normal traffic, using bTesting and the ignoreNext counter to route or
 * drop the link's answers. Subclasses supply the byte transport through sendMessage, outStream and
 * the input stream, and call converseThreads once the input stream is set.
 */
package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DTI.TransportInterface;
import MDS.Nodes.HardwarePropertiesDLink;

import java.io.DataInputStream;
import java.io.PrintStream;

public abstract class DLinkProtocolInterface {
	protected PrintStream outStream;
	protected DataInputStream inputStream;
	protected DataInputThread inputThread;
	TransportInterface transport;
	SendAndReceiveThread sendThread;
	/**
	 * Monitor on which self-discovery waits between probes; timeout and a forwarded reply notify
	 * it.
	 */
	Object testingKey = new Object();
	boolean bBusy     = false;	
	boolean bTesting  = false;
	/**
	 * Also the monitor discoverMode waits on and messageReceived notifies.
	 */
	Mode myMode       = new Mode(Mode.UNKNOWN);
	/**
	 * Number of incoming lines still to discard after a mode switch, for example 2 after the close
	 * command.
	 */
	private int ignoreNext = 0;
	/**
	 * Set by the subclasses' sendMessage to the bytes last written.
	 */
	protected byte[] lastMessage = null;

	protected void setInputStream(DataInputStream input){
		inputStream = input;
	}
	
	
	public void sendPacket(DLinkTransportPacket packet){
		transport.sendToDCI(packet);
	}

	public void registerTransportInterface(TransportInterface transportInterface){
		transport = transportInterface;
		transport.registerDPI(this);
	}
	
	public void unregisterTransportInterface(){		
		try{
			transport.unregisterDPI();
		} catch (NullPointerException e){
			// With no transport registered the resulting NullPointerException is printed, and the
			// field ends null either way.
			e.printStackTrace();
		}		
		transport=null;		
	}
	
	abstract public HardwarePropertiesDLink getDCIProperties();
	abstract public void edit(HardwarePropertiesDLink hardwarePropertiesDCI) throws MDSException;
	
	//****************************************************************
	// Handles packets coming from the Transport Layer.
	//***************************************************************
	public void receivePacket(DLinkTransportPacket packet){
		// A command arriving while another is in flight is bounced back with its message in a (2,
		// 10) packet instead of being queued; otherwise a new thread sends it with the packet's
		// timeout and retry count, and bBusy stays set until a reply, an abort or a timeout clears
		// it.
		if (packet.isDLinkMessage()){
			if (bBusy){
				DLinkTransportPacket dlinkPacket= new DLinkTransportPacket(2, 10);
				dlinkPacket . setMessage(packet . getMessage());
				sendPacket(dlinkPacket);
			}else{
				bBusy  = true; 
				sendThread = new SendAndReceiveThread(this);
				sendThread . message=packet.getMessage();
				sendThread . nTimeout=packet.getTimeout();
				sendThread . nRetry  =packet.getRetry();
				sendThread . start();
			}
		}else if(packet.isAbortMessage()){			
			bBusy=false;
			// abort marks the thread successful, so it stops resending without reporting a
			// timeout.
			if (sendThread != null) sendThread . abort();
		}else if (packet.isSwitchModeMessage()){
			byte[] message = packet.getMessage();
			// Only the first byte is read, 'D' or 'T'; any other value is ignored, and so is a
			// switch to the mode already recorded.
			if (message[0]=='D'){
				if (!isDiagnosticMode())switchToDiagnosticMode();
			}else if (message[0]=='T'){
				if (!isTerminalMode())switchToTerminalMode();
			}
		}else if (packet.isSelfDiscoveryMessage()){
			int nTimeout=packet.getTimeout();
			int nRetry=packet.getRetry();
			byte[] message=packet.getMessage();
			// The message carries two 4-character hexadecimal numbers, start then end; for example
			// "00100020" probes 16 up to 31. This runs on the calling thread and returns only once
			// every probe has been answered or timed out.
			executeSelfDiscovery(Integer.parseInt(new String(message,0,4),16),Integer.parseInt(new String(message,4,4),16),nTimeout,nRetry);
		}else if (packet.isGetModeMessage()){			
			// Blocks up to about a second while the probe reply is awaited; without a reply the
			// mode stays diagnostics.
			discoverMode();
			DLinkTransportPacket response = new DLinkTransportPacket(3);
			if (myMode.isDiagnosticsMode())response . setMessage("Diagnostic Mode".getBytes());
			else if (myMode.isTerminalMode()) response . setMessage("Terminal Mode".getBytes());
			else response . setMessage("Undefined Mode".getBytes());
			sendPacket(response);			
		}else{							
			DLinkTransportPacket dlinkPacket= new DLinkTransportPacket(2, 14);
			dlinkPacket . setMessage(packet.getMessage());
			sendPacket(dlinkPacket);
		}
	}
	
	public abstract void close();
	
	//****************************************************************
	//
	// Interface to the DPI hardware.
	//
	//***************************************************************
	protected void converseThreads(){		
		// Starts a new reader on the current inputStream, so setInputStream must come first; any
		// previous reader is not stopped here.
		inputThread = new DataInputThread(this, inputStream);
		inputThread.start();
	}
	
	protected abstract void errorDetected();
	
	protected void timeout(byte[] message){
		DLinkTransportPacket tpacket = new DLinkTransportPacket(2, 11);
		tpacket .setMessage(message);
		sendPacket(tpacket);
		synchronized(testingKey){
			testingKey.notifyAll();
		}
		// Clearing the busy flag lets the next command start; the notify above releases a waiting
		// self-discovery loop.
		bBusy = false;
	}
	
	public synchronized void messageReceived(byte[] message){
		System.err.println("                                  Message Received: " + new String(message));
		String sMessage = "";
		for (int i = 0; i < message.length; i++){
			sMessage = sMessage + (char)message[i];
		}
		// The link rejected the command: it is switched to diagnostic mode, lastMessage is written
		// once more and the line is not forwarded.
		if (sMessage.contains("UNKNOWN COMMAND")){
			switchToDiagnosticMode();
			sendMessage(lastMessage);
			return;
		}
		// Normal traffic: the reply ends the pending command, frees the busy flag, wakes
		// self-discovery and goes to the transport as a packet.
		if (!bTesting && ignoreNext==0){
			sendThread . abort();
			bBusy=false;
			synchronized(testingKey){
				testingKey .notifyAll();
			}
			sendPacket(new DLinkTransportPacket(message));
		}else if (bTesting && ignoreNext==0){
			// During discoverMode the reply sets the mode: a first byte equal to either listed
			// value means terminal mode and the next line is skipped via ignoreNext; anything else
			// means diagnostics.
			if (message[0]==(byte)0x67 || message[0]==(byte)0x3E)
			{
				myMode.set(Mode.TERMINAL);
				ignoreNext=1;
			}
			else
			{
				myMode.set(Mode.DIAGNOSTICS);
			}
			synchronized(myMode){
				myMode.notifyAll();
			}
		}else{
			// Lines counted by a mode switch are dropped one by one; after switchToTerminalMode
			// the next five lines are discarded.
			ignoreNext--;
		}
	}
	protected abstract void sendMessage(byte[] message);
	
	/**
	 * Mutable holder for the detected mode, shared as a lock between discoverMode and
	 * messageReceived.
	 */
	class Mode{
		public static final int TERMINAL    =1;
		public static final int DIAGNOSTICS =2;
		public static final int UNKNOWN     =3;
		int value;
		
		public Mode(int mode){
			value=mode;
		}
		
		public void set(int mode){
			value = mode;
		}
		
		public boolean isTerminalMode(){
			if (value==TERMINAL){
				return true;
			}else{
				return false;
			}
		}
		public boolean isDiagnosticsMode(){
			if (value==DIAGNOSTICS){
				return true;
			}else{
				return false;
			}
		}
	}
	
	private boolean isDiagnosticMode(){
		return myMode.isDiagnosticsMode();
	}
	
	private boolean isTerminalMode(){
		return myMode.isTerminalMode();
	}
	
	private void discoverMode(){
		// bTesting routes the reply to mode detection instead of forwarding it; it is cleared
		// after the wait whether or not a reply came.
		bTesting=true;
		sendMessage(new byte[]{10});
		// Diagnostics is assumed unless the reply says otherwise.
		myMode.set(Mode.DIAGNOSTICS);
		try{
			synchronized(myMode){
				//Probe the radio; the reply decides the mode in messageReceived.
				sendMessage("g03FEFF68\n".getBytes());
				myMode.wait(1000);
			}
		}catch(InterruptedException e){
			e.printStackTrace();
		}
		bTesting=false;
	}

	private void switchToDiagnosticMode(){
		byte[] message="CLOS\n".getBytes();
		// The two lines that answer the close command are discarded by messageReceived.
		ignoreNext=2;
		sendMessage(message);
	}
	private void switchToTerminalMode(){
		byte[] message;
		// Eight bytes written one every 250 ms straight to outStream, about two seconds in all;
		// this bypasses sendMessage, so lastMessage is left unchanged.
		message=".\n.\n.\n.\n".getBytes();
		ignoreNext=5;
		for (int i = 0; i < message.length; i++){
			outStream.write((char)message[i]);
			try{
				synchronized (this){
					wait(250);
				}
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends one G03 probe per value in [nStart, nStop) and waits on testingKey until a reply or a
	 * timeout releases it. Each probe reads register 0x68, the register discoverMode probes and
	 * whose successful reply NodeFactory.createNodeFromMessage turns into a new node. For example,
	 * i = 26 gives "G03001A68\n".
	 */
	private void executeSelfDiscovery(int nStart, int nStop, int nTimeout, int nRetry){		
		String sMessageBase = "G03";		
		String sMessageEndings = "68\n";
		
		for (int i = nStart; i < nStop; i++){			
			String data = Integer.toHexString(i);
			data = expandString(data);
			String sMessage = sMessageBase + data + sMessageEndings;
			sMessage = sMessage . toUpperCase();			
			byte[] message = sMessage.getBytes();
			try{
				// A timed-out probe wakes this loop just before its thread ends, so that thread
				// is waited for; the next probe starts inside the lock, so its reply cannot wake
				// the loop before it waits.
				if (sendThread != null) sendThread . join();
				sendThread = new SendAndReceiveThread(this);
				sendThread . message  = message;
				sendThread . nTimeout = nTimeout;
				sendThread . nRetry   = nRetry;
				synchronized(testingKey){
					sendThread . start();
					testingKey.wait();
				}
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Left-pads a hex string to four characters, so "1a" becomes "001a"; strings of four or more
	 * characters come back unchanged, so values from 0x10000 up give longer probes.
	 */
	private String expandString(String data){
		String result = data;
		if (data . length() == 1){
			result = "000" + data;
		} else if (data.length() == 2){
			result = "00" + data;
		} else if (data.length() == 3){
			result = "0" + data;
		}
		return result;
	}
}
