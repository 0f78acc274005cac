package MDS.GUI;

import static MDS.testutil.GuiDriver.answerMessage;
import static MDS.testutil.GuiDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MDS.testutil.TestNetwork;

import java.io.File;
import java.util.Properties;

import org.junit.Test;

/**
 * On a first start the default user is created and shown; a wrong password is refused and the
 * login asked again, the right one lets the start finish.
 */
public class LoginTest {

	@Test(timeout = 90000)
	public void wrongPasswordIsRefusedAndDefaultUserLogsIn() throws Exception {
		final Properties p = TestNetwork.defaultSettings();
		new File("users.nvf").delete();
		final GUIManager[] gui = new GUIManager[1];
		Thread start = new Thread() {
			public void run() {
				gui[0] = new GUIManager(p);
			}
		};
		start.start();
		login("admin", "wrong");
		assertEquals("Invalid username or password, please try again.", answerMessage("Invalid Login"));
		login(null, "admin");
		start.join();

		assertEquals("admin", gui[0].getUser().name);
		assertTrue(new File("users.nvf").exists());
	}
}
