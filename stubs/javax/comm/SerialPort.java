/*
 * Stand-in for javax.comm.SerialPort (Java Communications API, which no registry serves). The port
 * is a serial device file of this machine (or a pseudo-terminal) opened for reading and writing;
 * line settings are accepted and left to the device as it is.
 */
package javax.comm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort extends CommPort {
	public static final int STOPBITS_1_5 = 3;
	public static final int PARITY_NONE = 0;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2;
	public static final int PARITY_MARK = 3;
	public static final int PARITY_SPACE = 4;

	private CommPortIdentifier owner;
	private FileInputStream in;
	private FileOutputStream out;

	SerialPort(CommPortIdentifier owner) throws IOException {
		this.owner = owner;
		name = owner.getName();
		File device = new File(name);
		in = new FileInputStream(device);
		try {
			out = new FileOutputStream(device);
		} catch (IOException e) {
			in.close();
			throw e;
		}
	}

	/** Baud rate, data bits, stop bits and parity are accepted and not applied. */
	public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException {
	}

	public InputStream getInputStream() throws IOException {
		return in;
	}

	public OutputStream getOutputStream() throws IOException {
		return out;
	}

	public void close() {
		try {
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		owner.release(this);
	}
}
