package MDS.TFTP;

/**
 * Report of one TFTP transfer, sent by the TFTPManager to the GUI manager.
 */
public class TFTPCommand {

	/**
	 * "finished", "failed" or "timed out".
	 */
	private String status;
	private String fileType;
	/**
	 * File name relative to the tftp directory.
	 */
	private String filename;
	/**
	 * "received" for a file written into the tftp directory, "sent" for a file read from it.
	 */
	private String mode;
	/**
	 * Address of the device on the other end.
	 */
	private String addr;

	public TFTPCommand(String status, String fileType, String filename, String mode, String addr) {
		this.status = status;
		this.fileType = fileType;
		this.filename = filename;
		this.mode = mode;
		this.addr = addr;
	}

	public String getStatus() {
		return status;
	}

	public String getFileType() {
		return fileType;
	}

	public String getFilename() {
		return filename;
	}

	public String getMode() {
		return mode;
	}

	public String getAddr() {
		return addr;
	}
}
