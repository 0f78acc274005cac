package MDS.testutil;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.GetMessage;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;
import MDS.Nodes.DLink.DCI.PutMessage;
import MDS.Nodes.DLink.DCI.ResponseFailureActiveMessage;
import MDS.Nodes.DLink.DCI.ResponseSuccessActiveMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays one DLink radio behind a terminal server on loopback TCP, or on the far end of a serial
 * line. Requests are decoded and replies encoded with the project's own DCI message classes:
 * a GET of a known register gets a success reply with its data, an unknown register the failure
 * reply "unrecognized register"; a PUT is recorded without a reply; requests for other
 * units and non-DLink lines get no answer.
 */
public class DLinkRadio {
	private final int unitAddress;
	private final Map<Integer, String> registers = new ConcurrentHashMap<Integer, String>();
	/** Registers of the GET requests addressed to this radio, in arrival order. */
	public final List<Integer> requests = Collections.synchronizedList(new ArrayList<Integer>());
	/** The PUT requests addressed to this radio, as "register=hex data", in arrival order. */
	public final List<String> puts = Collections.synchronizedList(new ArrayList<String>());
	private volatile int connections;
	private ServerSocket server;
	private volatile Socket client;

	public DLinkRadio(int unitAddress) {
		this.unitAddress = unitAddress;
	}

	/** Sets a register's value as the hex digits sent on the wire. */
	public DLinkRadio set(int register, String hexData) {
		registers.put(register, hexData);
		return this;
	}

	/** Sets a register's value as text (sent as the hex of its characters). */
	public DLinkRadio setText(int register, String text) {
		StringBuilder hex = new StringBuilder();
		for (char c : text.toCharArray())
			hex.append(String.format("%02X", (int) c));
		return set(register, hex.toString());
	}

	public int getConnections() {
		return connections;
	}

	/** Listens on 127.0.0.1, serving one connection at a time; returns the port. */
	public int listen() throws IOException {
		server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread("DLink terminal server") {
			public void run() {
				try {
					while (true) {
						Socket s = server.accept();
						client = s;
						connections++;
						try {
							serve(s.getInputStream(), s.getOutputStream());
						} catch (IOException e) {
							// connection dropped
						}
						s.close();
					}
				} catch (IOException e) {
					// listener closed
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	/** Closes the current connection as a terminal server dropping the link would. */
	public void drop() throws IOException {
		client.close();
	}

	public void stopListening() throws IOException {
		server.close();
	}

	/** Answers the requests read from in on out until in ends. */
	public void serve(InputStream in, OutputStream out) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int ch;
		while ((ch = in.read()) != -1) {
			if (ch != '\r' && ch != '\n') {
				line.write(ch);
				continue;
			}
			if (line.size() > 0) {
				byte[] reply = answer(line.toByteArray());
				if (reply != null) {
					out.write(reply);
					out.flush();
				}
			}
			line.reset();
		}
	}

	private byte[] answer(byte[] request) {
		Message m;
		try {
			m = MessageFactory.createMessage(request);
		} catch (MDSException e) {
			return null;
		}
		if (m instanceof PutMessage && m.getUnitAddress() == unitAddress) {
			// tag, length and unit address take 7 characters, then a 2 or 4 digit register
			int register = ((PutMessage) m).getRegister();
			puts.add(register + "=" + new String(request).substring(register < 0x80 ? 9 : 11));
			return null;
		}
		if (!(m instanceof GetMessage) || m.getUnitAddress() != unitAddress)
			return null;
		int register = ((GetMessage) m).getRegister();
		requests.add(register);
		try {
			String data = registers.get(register);
			if (data != null)
				return new Success(unitAddress, register, data).getMessageByteArray();
			return new Failure(unitAddress, register, "01").getMessageByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static class Success extends ResponseSuccessActiveMessage {
		Success(int unit, int register, String data) throws Exception {
			setUnitAddress(unit);
			setRegister(register);
			setData(data.getBytes());
		}
	}

	private static class Failure extends ResponseFailureActiveMessage {
		Failure(int unit, int register, String exceptionCode) throws Exception {
			setUnitAddress(unit);
			setRegister(register);
			setData(exceptionCode.getBytes());
		}
	}
}
