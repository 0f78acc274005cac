package MDS.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * On a first start the default user is created and shown; a wrong password is refused and the
 * login asked again, the right one lets the start finish.
 */
public class LoginTest {

	@Test(timeout = 90000)
	public void wrongPasswordIsRefusedAndDefaultUserLogsIn() throws Exception {
		Thread start = GuiSupport.start(GuiSupport.freshSettings());
		GuiSupport.login("admin", "wrong");
		assertEquals("Invalid username or password, please try again.", GuiSupport.answer("Invalid Login"));
		GuiSupport.login(null, "admin");
		start.join();

		assertEquals("admin", GuiSupport.manager.getUser().name);
		assertTrue(new File("users.nvf").exists());
	}
}
