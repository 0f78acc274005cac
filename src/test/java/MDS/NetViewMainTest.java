package MDS;

import static MDS.testutil.GuiDriver.answerMessage;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MDS.Alerts.AlertCommand;
import MDS.Database.DBManagers.DBCommand;
import MDS.GUI.NetViewGUIMain;
import MDS.Mediator.MDSMediator;
import MDS.TFTP.TFTPManager;
import MDS.Traps.TrapCommand;
import MDS.testutil.TestNetwork;

import java.io.File;
import java.net.BindException;
import java.net.DatagramSocket;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * A first start of the program (no settings or users yet): the managers are built, a wrong
 * password is refused, the default user logs in and the home window shows.
 */
public class NetViewMainTest {

	@Test(timeout = 120000)
	public void firstStartBuildsTheManagersAndShowsTheHomeWindowAfterLogin() throws Exception {
		TestNetwork.prepareFiles();
		new File("settings.nvf").delete();
		new File("users.nvf").delete();
		Thread start = new Thread() {
			public void run() {
				NetViewMain.main(new String[0]);
			}
		};
		start.start();
		login("admin", "wrong");
		assertEquals("Invalid username or password, please try again.", answerMessage("Invalid Login"));
		login(null, "admin");
		start.join();

		assertNotNull(find(null, NetViewGUIMain.class, null));
		assertTrue(new File("settings.nvf").exists() && new File("users.nvf").exists());
		// each manager answers for its part: the trap manager (through the network manager) with
		// the trap names of definitions.nvf, the alert and database managers, the TFTP port
		assertTrue(Arrays.asList((String[]) MDSMediator.sendAndReceive(new TrapCommand(TrapCommand.GET_OIDS)))
				.contains("testMajorAlarm"));
		assertNotNull(MDSMediator.sendAndReceive(new AlertCommand(AlertCommand.GET_ALL_ALERTS, null)));
		assertNotNull(MDSMediator.sendAndReceive(new DBCommand("", new Date(), new Date(), DBCommand.TRAP, DBCommand.GET)));
		try {
			new DatagramSocket(TFTPManager.TFTP_PORT).close();
			fail("the TFTP server does not hold its port");
		} catch (BindException e) {
			// held by the TFTP manager
		}
	}
}
