package MDS.GUI;

import static org.junit.Assert.assertEquals;

import MDS.FileManager.FileManagerIO;
import MDS.Users.UsersFile;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A user the administrator adds in user maintenance is saved in users.nvf and can log in after a
 * log out.
 */
public class UserMaintenanceTest {

	@Test(timeout = 120000)
	public void addedUserCanLogIn() throws Exception {
		Thread start = GuiSupport.start(GuiSupport.freshSettings());
		GuiSupport.login("admin", "admin");
		start.join();
		final GUIManager manager = GuiSupport.manager;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				manager.showUserSettings();
			}
		});
		Window view = GuiSupport.waitWindow("User Maintenance");
		GuiSupport.press(view, "User Settings");
		GuiSupport.type(view, "addUserName", "bob");
		GuiSupport.type(view, "addNewPW", "secret");
		GuiSupport.type(view, "addConfirmPW", "secret");
		GuiSupport.press(view, "Apply");
		assertEquals("The user \"bob\" has been added.", GuiSupport.answer("User added"));

		UsersFile saved = (UsersFile) FileManagerIO.openFile(FileManagerIO.usersFile);
		assertEquals("bob", saved.users[1].name);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				manager.logout();
			}
		});
		GuiSupport.answer("Log Out?");
		GuiSupport.login("bob", "secret");
		for (int i = 0; i < 100 && manager.getUser() == null; i++)
			Thread.sleep(100);
		assertEquals("bob", manager.getUser().name);
	}
}
