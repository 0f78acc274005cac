package MDS.TFTP;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.Mediator.MDSMediator;
import MDS.PackageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Properties;

import org.apache.commons.net.io.FromNetASCIIOutputStream;
import org.apache.commons.net.io.ToNetASCIIInputStream;
import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPAckPacket;
import org.apache.commons.net.tftp.TFTPDataPacket;
import org.apache.commons.net.tftp.TFTPErrorPacket;
import org.apache.commons.net.tftp.TFTPPacket;
import org.apache.commons.net.tftp.TFTPPacketException;
import org.apache.commons.net.tftp.TFTPRequestPacket;
import org.apache.commons.net.tftp.TFTPWriteRequestPacket;

/**
 * The program's TFTP server (RFC 1350). The radios are told this host's address and a file
 * name by SNMP, then read firmware and configuration files from the tftp directory or write
 * configuration files and event logs into it. Every transfer is reported to the GUI as a
 * TFTPCommand.
 */
public class TFTPManager extends PackageManager implements Runnable {

	/**
	 * The radios are not told a port, so the server answers on the standard TFTP port.
	 */
	public final static int TFTP_PORT = 69;
	private final static int TIMEOUT = 5000;
	private final static int RETRIES = 5;

	private File tftpDir = new File("tftp");
	private TFTP server;
	private Thread listener;

	/**
	 * Registers with the MDSMediator and starts listening.
	 * @param props Properties of the MDS program
	 * @throws SocketException the TFTP port could not be opened
	 */
	public TFTPManager(Properties props) throws SocketException {
		super("TFTPManager");
		MDSMediator.registerManager(this, new Class[] {TFTPMessage.class, Properties.class});
		loadProperties(props);
		startServer();
	}

	/**
	 * The settings hold no TFTP server values.
	 */
	public void loadProperties(Properties p) {
	}

	public Object receive(Object obj) throws MDSClassHandleException, MDSException {
		if (obj instanceof TFTPMessage) {
			if (((TFTPMessage) obj).nCommand == TFTPMessage.LISTEN) {
				try {
					startServer();
				} catch (SocketException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		return super.receive(obj);
	}

	/**
	 * Opens the TFTP port and starts the listening thread, unless it is already running.
	 */
	private synchronized void startServer() throws SocketException {
		if (listener != null && listener.isAlive())
			return;
		tftpDir.mkdirs();
		server = new TFTP();
		// the server waits for requests without a time limit
		server.setDefaultTimeout(0);
		server.open(TFTP_PORT);
		listener = new Thread(this, "TFTP Server");
		listener.setDaemon(true);
		listener.start();
	}

	/**
	 * Waits for read and write requests; each is served on its own thread and port.
	 */
	public void run() {
		while (server.isOpen()) {
			try {
				TFTPPacket packet = server.receive();
				if (packet instanceof TFTPRequestPacket) {
					final TFTPRequestPacket request = (TFTPRequestPacket) packet;
					new Thread("TFTP Transfer") {
						public void run() {
							serve(request);
						}
					}.start();
				}
			} catch (TFTPPacketException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				server.close();
			}
		}
	}

	/**
	 * Carries out one transfer and reports it to the GUI.
	 */
	private void serve(TFTPRequestPacket request) {
		String filename = request.getFilename();
		boolean received = request instanceof TFTPWriteRequestPacket;
		String status = "failed";
		TFTP tftp = new TFTP();
		tftp.setDefaultTimeout(TIMEOUT);
		try {
			tftp.open();
			if (received)
				status = receiveFile(tftp, request, filename);
			else
				status = sendFile(tftp, request, filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			tftp.close();
		}
		send(new TFTPCommand(status, getFileType(filename), filename, received ? "received" : "sent",
				request.getAddress().getHostAddress()));
	}

	/**
	 * Read request: sends the file in 512 byte blocks, each acknowledged by the device.
	 */
	private String sendFile(TFTP tftp, TFTPRequestPacket request, String filename) throws IOException {
		InetAddress addr = request.getAddress();
		int port = request.getPort();
		File file = resolve(filename);
		if (file == null || !file.isFile()) {
			tftp.send(new TFTPErrorPacket(addr, port, TFTPErrorPacket.FILE_NOT_FOUND, "File not found"));
			return "failed";
		}
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		if (request.getMode() == TFTP.NETASCII_MODE)
			in = new ToNetASCIIInputStream(in);
		try {
			byte[] data = new byte[TFTPPacket.SEGMENT_SIZE];
			int block = 1;
			int length;
			do {
				length = 0;
				int n;
				while (length < data.length && (n = in.read(data, length, data.length - length)) > 0)
					length += n;
				TFTPDataPacket packet = new TFTPDataPacket(addr, port, block, data, 0, length);
				if (exchange(tftp, packet, TFTPPacket.ACKNOWLEDGEMENT, block) == null)
					return "timed out";
				block = (block + 1) & 0xFFFF;
			} while (length == data.length);
		} finally {
			in.close();
		}
		return "finished";
	}

	/**
	 * Write request: stores the file, overwriting an existing one, acknowledging each block.
	 */
	private String receiveFile(TFTP tftp, TFTPRequestPacket request, String filename) throws IOException {
		InetAddress addr = request.getAddress();
		int port = request.getPort();
		File file = resolve(filename);
		if (file == null) {
			tftp.send(new TFTPErrorPacket(addr, port, TFTPErrorPacket.ACCESS_VIOLATION, "Access violation"));
			return "failed";
		}
		OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		if (request.getMode() == TFTP.NETASCII_MODE)
			out = new FromNetASCIIOutputStream(out);
		try {
			TFTPPacket ack = new TFTPAckPacket(addr, port, 0);
			int block = 1;
			while (true) {
				TFTPDataPacket data = (TFTPDataPacket) exchange(tftp, ack, TFTPPacket.DATA, block);
				if (data == null)
					return "timed out";
				out.write(data.getData(), data.getDataOffset(), data.getDataLength());
				ack = new TFTPAckPacket(addr, port, block);
				if (data.getDataLength() < TFTPPacket.SEGMENT_SIZE) {
					tftp.send(ack);
					return "finished";
				}
				block = (block + 1) & 0xFFFF;
			}
		} finally {
			out.close();
		}
	}

	/**
	 * Sends a packet and waits for the device's answer of the given type and block number,
	 * sending again after each timeout.
	 * @return the answer, or null if the device sent an error or never answered
	 */
	private TFTPPacket exchange(TFTP tftp, TFTPPacket packet, int type, int block) throws IOException {
		for (int i = 0; i < RETRIES; i++) {
			tftp.send(packet);
			try {
				while (true) {
					TFTPPacket reply = tftp.receive();
					// packets from other hosts or ports are not part of this transfer
					if (reply.getPort() != packet.getPort() || !reply.getAddress().equals(packet.getAddress()))
						continue;
					if (reply.getType() == TFTPPacket.ERROR)
						return null;
					if (reply.getType() == type) {
						int n = reply instanceof TFTPAckPacket ? ((TFTPAckPacket) reply).getBlockNumber()
								: ((TFTPDataPacket) reply).getBlockNumber();
						if (n == block)
							return reply;
					}
				}
			} catch (InterruptedIOException e) {
				// timed out: send again
			} catch (TFTPPacketException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * The file of that name inside the tftp directory, or null if the name leads outside it.
	 */
	private File resolve(String filename) throws IOException {
		String dir = tftpDir.getCanonicalPath() + File.separator;
		File file = new File(tftpDir, filename).getCanonicalFile();
		return file.getPath().startsWith(dir) ? file : null;
	}

	/**
	 * Kind of file as shown to the user, from its extension.
	 */
	private static String getFileType(String filename) {
		if (filename.endsWith(".log"))
			return "Event Log";
		if (filename.endsWith(".cfg"))
			return "Configuration File";
		if (filename.endsWith(".mpk") || filename.endsWith(".ipk") || filename.endsWith(".apk"))
			return "Firmware";
		return "File";
	}
}
