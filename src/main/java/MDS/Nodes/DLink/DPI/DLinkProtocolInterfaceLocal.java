/*
 * Protocol interface over a local serial port: the constructor opens a CommPort, shares its output
 * stream, starts the reader and prepares an idle send thread, turning each javax.comm open failure
 * into an MDSException with a readable text. Writes go through the port's stream after lastMessage
 * is recorded. edit reapplies the port name and line settings, and the reported properties are
 * read back from the CommPort fields. errorDetected does nothing, so a failing serial stream is
 * not recovered.
 */
package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSException;
import MDS.Nodes.HardwarePropertiesDLink;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

public class DLinkProtocolInterfaceLocal extends DLinkProtocolInterface{
	CommPort port;
	public DLinkProtocolInterfaceLocal(String sPort, int nBaud, int nData, char parity, int nStop) throws MDSException{
		try{
			port = new CommPort(this, sPort, nBaud, nData, parity, nStop);
			outStream = port.outputStream;
			converseThreads();
		}catch(UnsupportedCommOperationException e){
			throw new MDSException("Port " + sPort + " does not support the requested settings.");
		}catch(PortInUseException e){
			// Each open failure is reported to the caller and stops construction.
			throw new MDSException("Port " + sPort + " is currently in use by " + e.currentOwner + ".");		
		} catch(NoSuchPortException e){
			throw new MDSException("Port " + sPort + " does not exist.");
		}
		// Gives messageReceived a thread to abort even before any packet has been sent.
		sendThread = new SendAndReceiveThread(this);		
	}
	
	protected void errorDetected(){
		//Do Nothing.
	}

	public HardwarePropertiesDLink getDCIProperties() {
		HardwarePropertiesDLink hardwareProperties = new HardwarePropertiesDLink();
		hardwareProperties . local    = true;
		hardwareProperties . baudRate = port . nBaud;
		hardwareProperties . databits = port . nData;
		hardwareProperties . parity   = port . getParityBits();		
		hardwareProperties . stopbits = port . nStop;
		hardwareProperties . portID   = port . sPort;
		return hardwareProperties;
	}
	protected void sendMessage(byte[] message) {
		System.err.println("                                    DPI->Sending Message " + new String(message));
		lastMessage = message;
		try{
			port . outputStream.write(message);
		}catch(IOException e){
			e.printStackTrace();		
		}		
	}
	
	public String toString(){
		String result = "Local DPI";
		result        = result + "\nPort="     + port.sPort;
		result        = result + "\nBaud="     + port.nBaud;
		result        = result + "\nData="     + port.nData;
		// Parity is printed as the javax.comm constant, not as a letter.
		result        = result + "\nParity="   + port.nParity;
		result        = result + "\nStop="     + port.nStop;
		return result;
		
	}
	
	/**
	 * A failed port change is only printed, and the four settings are then applied to whichever
	 * port is open; each setter reconfigures the port once, so four reconfigurations follow.
	 */
	public void edit(HardwarePropertiesDLink hardwareProperties) {
		try{
			port . setCommPort(hardwareProperties . portID);
		}catch(NoSuchPortException e){
			e.printStackTrace();
		}catch(PortInUseException e){
			e.printStackTrace();
		}
		port . setBaudRate(hardwareProperties . baudRate);
		port . setDataBits(hardwareProperties . databits);
		port . setParityBits(hardwareProperties . parity);
		port . setStopBits(hardwareProperties . stopbits);		
	}

	public void close() {
		port.close();		
	}

}
