package MDS.TFTP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import MDS.Mediator.MDSMediator;
import MDS.testutil.Recorder;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;
import org.junit.Test;

/**
 * The radios read firmware from this host's tftp directory, and the GUI is told of the finished
 * transfer. (A radio writing into it is the event log job, EventLogTest.)
 */
public class TFTPManagerTest {

	@Test
	public void radioReadsFirmware() throws Exception {
		MDSMediator.reset();
		// registered as GUIManager registers for TFTPCommand
		Recorder gui = new Recorder(TFTPCommand.class);
		// as NetViewMain builds it
		new TFTPManager(new Properties());
		// exactly two blocks, so the transfer ends with an empty block
		byte[] firmware = new byte[1024];
		for (int i = 0; i < firmware.length; i++)
			firmware[i] = (byte) (i * 31 + 7);
		Files.write(Paths.get("tftp/iNET-4_1_2.ipk"), firmware);

		TFTPClient client = new TFTPClient();
		client.open();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		client.receiveFile("iNET-4_1_2.ipk", TFTP.BINARY_MODE, got, "127.0.0.1", TFTPManager.TFTP_PORT);
		client.close();
		assertArrayEquals(firmware, got.toByteArray());
		TFTPCommand sent = gui.await(TFTPCommand.class, null, 10000);
		assertEquals(Arrays.asList("finished", "Firmware", "iNET-4_1_2.ipk", "sent", "127.0.0.1"),
				Arrays.asList(sent.getStatus(), sent.getFileType(), sent.getFilename(), sent.getMode(), sent.getAddr()));
	}
}
