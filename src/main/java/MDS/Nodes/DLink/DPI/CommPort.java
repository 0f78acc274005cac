/*
 * Opens a named serial port through javax.comm, applies baud rate, data bits, stop bits and
 * parity, and links the port's streams to a DLinkProtocolInterface. The input stream is handed to
 * that interface for its reader thread, and the output stream is kept here for writing. The
 * settings live in the public fields, and every setter stores its value and then reapplies all
 * four together, so the fields hold what was last requested. setCommPort swaps the underlying port
 * at run time and restarts the interface's reader on the new stream.
 */
package MDS.Nodes.DLink.DPI;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.JOptionPane;

public class CommPort {
	/**
	 * Seconds; it is multiplied by 1000 when opening, so an open waits up to 30000 ms for a port
	 * held elsewhere.
	 */
	public int nTimeout = 30;
	public int nBaud    = 19200;
	public int nData    = 8;
	public int nParity  = SerialPort.PARITY_NONE;
	public int nStop    = 49;
	
	public String sPort = "COM1";
	
	/**
	 * Autoflushing stream over the port's output; setCommPort replaces it when moving to another
	 * port and also points the interface's outStream at the new one.
	 */
	protected PrintStream outputStream;	
	private CommPortIdentifier _CommPortIdentifier;
	private SerialPort         _SerialPort;
	private DLinkProtocolInterface _dlpi;

	/**
	 * Tracks whether the port is owned here, and when ownership is requested while owned, asks the
	 * user in a dialog and closes the port on a yes.
	 */
	class MyResolver implements CommPortOwnershipListener
	{
		
	    protected boolean owned = false;
	         
	    public void ownershipChange( int aMessage )
	    {

	        switch ( aMessage )
	        {
	            case PORT_OWNED:
	            	owned         = true;
	                break;
	            case PORT_UNOWNED:
	            	owned         = false;
	                break;
	            case PORT_OWNERSHIP_REQUESTED:
	            	if (owned){
		            	String message = "I've been asked to give up the port, should I?";
		            	int na = JOptionPane.showConfirmDialog( 
		                        null, message, "Port Conflict (" + 
		                        _SerialPort.getName() + ")", 
		                        JOptionPane.OK_CANCEL_OPTION );
		            	if (na == JOptionPane.YES_OPTION){
			            	_SerialPort.close();
		            	}
	            	}
	                break;	                
	            default:
	                break;
	        }
	    }
	}	
	
	//****************************************************************
    // Constructor.
    //***************************************************************	
    public CommPort(DLinkProtocolInterface dlpi, String sPort, int nBaud, int nData, char parity, int nStop) throws NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
    	_dlpi = dlpi;
    	this.nBaud = nBaud;
    	this.nData = nData;
    	// The letters N, O, E, S and M in either case pick the matching parity; any other
    	// character falls back to none.
    	switch (parity){
    	case 'N':
    	case 'n':
    		nParity = SerialPort.PARITY_NONE;
    		break;
    	case 'O':
    	case 'o':
    		nParity = SerialPort.PARITY_ODD;
    		break;
    	case 'E':
    	case 'e':
    		nParity = SerialPort.PARITY_EVEN;
    		break;
    	case 'S':
    	case 's':
    		nParity = SerialPort.PARITY_SPACE;
    		break;
    	case 'M':
    	case 'm':
    		nParity = SerialPort.PARITY_MARK;
    		break;
    	default:
    		nParity = SerialPort.PARITY_NONE;
    	}
    	if (nStop == 1.5){
    		this.nStop = SerialPort.STOPBITS_1_5;
    	} else {
    		this.nStop = nStop;
    	}    	
    	this.sPort = sPort;    	
    	_CommPortIdentifier = CommPortIdentifier.getPortIdentifier(sPort);    	
    	// The first argument is the owner name javax.comm records for the port, which a later
    	// opener sees as the current owner.
    	_SerialPort = (SerialPort) _CommPortIdentifier.open("NetView Diagnostics", nTimeout * 1000);
    	// Unsupported settings end construction with UnsupportedCommOperationException.
    	_SerialPort.setSerialPortParams(this . nBaud, this . nData, this . nStop, nParity);    	
    	try{
    		// Only stores the stream; reading starts when the owner calls converseThreads.
    		dlpi.setInputStream(new DataInputStream(_SerialPort.getInputStream()));
    	} catch(IOException e){
    		e.printStackTrace();
    	}
    	try{
    		outputStream = new PrintStream(_SerialPort.getOutputStream(), true);
    	} catch(IOException e){
    		e.printStackTrace();
    	}    	
    }
    
    
    /**
     * Does nothing when the name is unchanged. Otherwise the new port is opened before the reader
     * is stopped and the old port is closed, so an open failure throws before either is touched;
     * then the settings are reapplied, both streams go to the interface and converseThreads starts
     * a fresh reader.
     */
    protected void setCommPort(String sPort) throws PortInUseException, NoSuchPortException{
    	if (!sPort.equals(this.sPort)){
    		this . sPort=sPort;
    		_CommPortIdentifier=CommPortIdentifier . getPortIdentifier(sPort); 
    		SerialPort oldPort = _SerialPort;
    		_SerialPort=(SerialPort)_CommPortIdentifier . open("NetView Diagnostics",nTimeout*1000);
    		// The reader is stopped before its port closes, so the ending stream finishes it
    		// without it calling errorDetected.
    		_dlpi.inputThread.stopThread();
    		oldPort.close();
    		try{
    			 _SerialPort . setSerialPortParams(nBaud,nData,nStop, nParity);
    		} catch(UnsupportedCommOperationException e){
    			e.printStackTrace();
    		}    		
    		try{
    			_dlpi.setInputStream(new DataInputStream(_SerialPort.getInputStream()));
    			outputStream = new PrintStream(_SerialPort.getOutputStream(), true);
    			_dlpi.outStream = outputStream;
    		} catch(IOException e){
    			e.printStackTrace();
    		}
    		_dlpi.converseThreads();
    	}
    }   
    
    //****************************************************************
    // shutdown.
    //***************************************************************
    public void close(){
    	_SerialPort.close();
    }
    
    //****************************************************************
    // Interface routines.
    //***************************************************************
    protected void setBaudRate(int nBaud){
    	// Stores the value first, then reapplies all four settings; if the driver rejects them the
    	// error is only printed and the field keeps the new value.
    	this.nBaud = nBaud;
    	try{
    		_SerialPort.setSerialPortParams(this.nBaud, this.nData, this.nStop, this.nParity);
    	} catch (UnsupportedCommOperationException e){
    		e.printStackTrace();
    	}
    }
    
    protected void setDataBits(int nData){
    	this.nData = nData;
    	try{
    		_SerialPort.setSerialPortParams(this.nBaud, this.nData, this.nStop, this.nParity);
    	} catch (UnsupportedCommOperationException e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * The argument is stored as given and handed to the driver together with the other three
     * settings.
     */
    protected void setStopBits(int nStop){
    	if (nStop == 1.5){
    		this.nStop = SerialPort.STOPBITS_1_5;
    	} else {
    		this.nStop = nStop;
    	}    	
    	try{
    		_SerialPort.setSerialPortParams(this.nBaud, this.nData, this.nStop, this.nParity);
    	} catch (UnsupportedCommOperationException e){
    		e.printStackTrace();
    	}    	
    }
    
    /**
     * Accepts only N, O and E in either case; any other letter, including S and M, sets no parity.
     */
    protected void setParityBits(char parity){
    	switch (parity){
    	case 'N':
    	case 'n':
    		nParity = SerialPort.PARITY_NONE;
    		break;
    	case 'O':
    	case 'o':
    		nParity = SerialPort.PARITY_ODD;
    		break;
    	case 'E':
    	case 'e':
    		nParity = SerialPort.PARITY_EVEN;
    		break;    	
    	default:
    		nParity = SerialPort.PARITY_NONE;
    	} 
    	try{
    		_SerialPort.setSerialPortParams(this.nBaud, this.nData, this.nStop, this.nParity);
    	} catch (UnsupportedCommOperationException e){
    		e.printStackTrace();
    	}       	
    }
    
    /**
     * Maps the stored constant back to a letter; any parity other than odd or even, such as space
     * or mark set by the constructor, is reported as 'N'.
     */
    protected char getParityBits(){
    	switch (nParity){
    	case SerialPort.PARITY_NONE:
    		return 'N';
    	case SerialPort.PARITY_ODD:
    		return 'O';
    	case SerialPort.PARITY_EVEN:
    		return 'E';
    	default:
    		return 'N';
    	}
    }
    
    /**
     * Writes the whole array through the autoflushing stream, so it is sent without an explicit
     * flush.
     */
    protected void sendMessage(byte[] data){
    	try{
    		outputStream.write(data);
    	} catch (IOException e){
    		e.printStackTrace();
    	}    	
    }
}
