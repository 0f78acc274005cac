/*
 * Runs a scripted SMTP dialogue on each loopback connection, one connection at a time, on a daemon
 * thread that the constructor starts. MAIL and RCPT lines and the decoded login go into a buffer,
 * and each DATA block turns the buffer into one string queued for nextMessage. close makes accept
 * fail, which ends the loop.
 */
package MDS.testutil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays an SMTP server on loopback for the tests: accepts any sender, recipient and
 * AUTH PLAIN/LOGIN login, and keeps each received message (envelope, login and data).
 */
public class SmtpTestServer implements Runnable {

	private final ServerSocket server;
	private final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

	public SmtpTestServer() throws IOException {
		server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this, "SMTP test server");
		// Daemon, so a test JVM can exit even if close is never called.
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** The next received message, or null if none arrives within the time. */
	public String nextMessage(long millis) throws InterruptedException {
		return messages.poll(millis, TimeUnit.MILLISECONDS);
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				try {
					session(s);
				} finally {
					s.close();
				}
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void session(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII"));
		OutputStream out = s.getOutputStream();
		reply(out, "220 localhost SMTP test server");
		StringBuilder mail = new StringBuilder();
		String line;
		while ((line = in.readLine()) != null) {
			// Commands are matched case-insensitively, but the line as sent is what gets recorded.
			String cmd = line.toUpperCase();
			if (cmd.startsWith("EHLO")) {
				// The "250-" prefix marks a continuation line of one multi-line reply.
				reply(out, "250-localhost\r\n250 AUTH PLAIN LOGIN");
			} else if (cmd.startsWith("AUTH LOGIN")) {
				reply(out, "334 VXNlcm5hbWU6");
				mail.append("AUTH ").append(decode(in.readLine()));
				reply(out, "334 UGFzc3dvcmQ6");
				mail.append(':').append(decode(in.readLine())).append("\r\n");
				reply(out, "235 ok");
			} else if (cmd.startsWith("AUTH PLAIN")) {
				// "AUTH PLAIN" is 10 characters, so anything after it is the initial response;
				// without one, the server prompts and reads the next line.
				String arg = line.length() > 10 ? line.substring(10).trim() : "";
				if (arg.length() == 0) {
					reply(out, "334 ");
					arg = in.readLine();
				}
				// Decoded PLAIN is authzid NUL user NUL password; "\0bob\0pw" splits to "", "bob",
				// "pw".
				String[] parts = decode(arg).split("\0");
				mail.append("AUTH ").append(parts[1]).append(':').append(parts[2]).append("\r\n");
				reply(out, "235 ok");
			} else if (cmd.startsWith("MAIL") || cmd.startsWith("RCPT")) {
				mail.append(line).append("\r\n");
				reply(out, "250 ok");
			} else if (cmd.startsWith("DATA")) {
				reply(out, "354 end with .");
				while ((line = in.readLine()) != null && !line.equals(".")) {
					// Undoes dot-stuffing, so "..x" becomes ".x"; a lone "." ends the data.
					mail.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
				}
				messages.add(mail.toString());
				// A fresh buffer means a later message on the same connection carries no AUTH
				// line.
				mail = new StringBuilder();
				reply(out, "250 queued");
			} else if (cmd.startsWith("QUIT")) {
				reply(out, "221 bye");
				return;
			} else {
				reply(out, "250 ok");
			}
		}
	}

	private static String decode(String b64) {
		return new String(Base64.getDecoder().decode(b64.trim()), StandardCharsets.UTF_8);
	}

	private static void reply(OutputStream out, String text) throws IOException {
		// Each reply ends in CRLF and is flushed so the client can read it before sending again.
		out.write((text + "\r\n").getBytes("US-ASCII"));
		out.flush();
	}
}
