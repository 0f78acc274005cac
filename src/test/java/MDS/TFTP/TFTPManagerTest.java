package MDS.TFTP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import MDS.Mediator.MDSMediator;
import MDS.testutil.Recorder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The radios read firmware and configuration files from this host's tftp directory and write
 * configuration files and event logs into it; the GUI is told of every finished transfer.
 */
public class TFTPManagerTest {

	static Recorder gui;

	@BeforeClass
	public static void startServer() throws Exception {
		MDSMediator.reset();
		// registered as GUIManager registers for TFTPCommand
		gui = new Recorder(TFTPCommand.class);
		// as NetViewMain builds it
		new TFTPManager(new Properties());
	}

	@Test
	public void radioReadsFirmwareAndWritesEventLog() throws Exception {
		// exactly two blocks, so the transfer ends with an empty block
		byte[] firmware = bytes(1024, 7);
		write("tftp/iNET-4_1_2.ipk", firmware);
		// an older, longer log is overwritten
		write("tftp/ev_7F000001.log", bytes(2000, 1));
		byte[] log = bytes(700, 3);

		TFTPClient client = new TFTPClient();
		client.open();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		client.receiveFile("iNET-4_1_2.ipk", TFTP.BINARY_MODE, got, "127.0.0.1", TFTPManager.TFTP_PORT);
		assertArrayEquals(firmware, got.toByteArray());
		TFTPCommand sent = command("iNET-4_1_2.ipk");
		assertEquals(Arrays.asList("finished", "Firmware", "iNET-4_1_2.ipk", "sent", "127.0.0.1"), fields(sent));

		client.sendFile("ev_7F000001.log", TFTP.BINARY_MODE, new ByteArrayInputStream(log), "127.0.0.1",
				TFTPManager.TFTP_PORT);
		client.close();
		TFTPCommand received = command("ev_7F000001.log");
		assertEquals(Arrays.asList("finished", "Event Log", "ev_7F000001.log", "received", "127.0.0.1"),
				fields(received));
		assertArrayEquals(log, Files.readAllBytes(new File("tftp/ev_7F000001.log").toPath()));
	}

	@Test
	public void filesOutsideTheTftpDirectoryAreNotServed() throws Exception {
		write("secret.nvf", bytes(10, 5));
		TFTPClient client = new TFTPClient();
		client.open();
		try {
			client.receiveFile("../secret.nvf", TFTP.BINARY_MODE, new ByteArrayOutputStream(), "127.0.0.1",
					TFTPManager.TFTP_PORT);
			fail("file outside tftp/ was served");
		} catch (IOException e) {
			// the server answered with an error packet
		} finally {
			client.close();
		}
		assertEquals("failed", command("secret.nvf").getStatus());
	}

	private static TFTPCommand command(final String filename) throws InterruptedException {
		return gui.await(TFTPCommand.class, new Recorder.Match<TFTPCommand>() {
			public boolean matches(TFTPCommand c) {
				return c.getFilename().equals(filename);
			}
		}, 10000);
	}

	private static List<String> fields(TFTPCommand c) {
		return Arrays.asList(c.getStatus(), c.getFileType(), c.getFilename(), c.getMode(), c.getAddr());
	}

	private static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) (i * 31 + seed);
		return b;
	}

	private static void write(String name, byte[] data) throws IOException {
		new File("tftp").mkdirs();
		FileOutputStream out = new FileOutputStream(name);
		out.write(data);
		out.close();
	}
}
