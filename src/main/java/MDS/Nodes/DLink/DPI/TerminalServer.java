/*
 * Holds the host and port of a TCP terminal server and opens a socket only when connect is called,
 * wrapping its streams as a DataInputStream and an autoflushing PrintStream. Any failure in
 * connect is printed and rethrown as MDSConnectionFailed; the getters return null until connect
 * succeeds.
 */
package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSConnectionFailed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

public class TerminalServer {
	private String sIPAddress;
	private int nPort;
	private PrintStream outputStream;
	private DataInputStream inputStream;
	private Socket sock;
	
	
	public TerminalServer(String IPAddress, int port) throws MDSConnectionFailed{
		sIPAddress = IPAddress;
		nPort = port;		
	}
	
	public String toString(){
		return this.sIPAddress + " " + this.nPort;
	}
	
	public void connect() throws MDSConnectionFailed{
		try{
			sock = new Socket(sIPAddress, nPort);
			inputStream = new DataInputStream(sock.getInputStream());
			outputStream = new PrintStream(sock.getOutputStream(), true);
		}catch (Exception e){
			e.printStackTrace();
			throw new MDSConnectionFailed();
		}
	}
	
	public DataInputStream getInputStream(){
		return inputStream;
	}
	
	public PrintStream getOutputStream(){
		return outputStream;
	}
	
	public void close(){
		try{
		// Closes output, input and socket in that order; an IOException on the way is printed.
		outputStream.close();
		inputStream.close();
		sock.close();
		}catch(IOException e){
			e.printStackTrace();
			/*The connection is being closed anyway; nothing else to do here.*/
		}
	}	
}
