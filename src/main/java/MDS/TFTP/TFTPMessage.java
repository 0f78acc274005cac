package MDS.TFTP;

/**
 * Message to the TFTPManager. GUIManager sends LISTEN after a radio has been told to upload
 * its event log, so the server must be listening for the transfer.
 */
public class TFTPMessage {

	public final static int LISTEN = 0;

	public int nCommand;

	public TFTPMessage(int command) {
		nCommand = command;
	}
}
