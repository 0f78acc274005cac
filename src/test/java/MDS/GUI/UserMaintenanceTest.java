package MDS.GUI;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.answerMessage;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.login;
import static MDS.testutil.GuiDriver.onEdt;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.selectTab;
import static MDS.testutil.GuiDriver.type;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;

import MDS.FileManager.FileManagerIO;
import MDS.Users.UsersFile;
import MDS.testutil.TestNetwork;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/**
 * A user the administrator adds in user maintenance is saved in users.nvf, listed beside the
 * administrator (who alone is left out of the edit list), and can log in after a log out.
 */
public class UserMaintenanceTest {

	/** Closes the test's User Maintenance window, so the next test finds its own. */
	@After
	public void closeUserMaintenance() throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				for (Window w : Window.getWindows())
					if (w instanceof Frame && "User Maintenance".equals(((Frame) w).getTitle()))
						w.dispose();
				return null;
			}
		});
	}

	@Test(timeout = 120000)
	public void addedUserIsListedAndCanLogIn() throws Exception {
		final GUIManager manager = startAsAdmin();
		Window view = addBob(manager);
		press(view, "Apply");
		assertEquals("The user \"bob\" has been added.", answerMessage("User added"));

		UsersFile saved = (UsersFile) FileManagerIO.openFile(FileManagerIO.usersFile);
		assertEquals("bob", saved.users[1].name);
		selectTab(view, "Edit User");
		assertEquals(Arrays.asList("bob"), items(find(view, JComboBox.class, "editUsername").getModel()));
		selectTab(view, "Delete User");
		assertEquals(Arrays.asList("admin", "bob"), items(find(view, JComboBox.class, "deleteUserName").getModel()));
		press(view, "User Profile");
		assertEquals(Arrays.asList("admin", "bob"), items(find(view, JList.class, null).getModel()));

		SwingUtilities.invokeLater(new Runnable() { // the log out question is modal
			public void run() {
				manager.logout();
			}
		});
		answerMessage("Log Out?");
		login("bob", "secret");
		for (int i = 0; i < 100 && manager.getUser() == null; i++)
			Thread.sleep(100);
		assertEquals("bob", manager.getUser().name);
	}

	@Test(timeout = 120000)
	public void editUserAppliedUnchangedKeepsTheUsersType() throws Exception {
		Window view = addBob(startAsAdmin());
		final JComboBox addType = find(view, JComboBox.class, "addUserType");
		onEdt(new Callable<Object>() {
			public Object call() {
				addType.setSelectedItem("Operator");
				return null;
			}
		});
		press(view, "Apply");
		answerMessage("User added");

		// Edit User: bob is selected; Apply with nothing changed
		selectTab(view, "Edit User");
		press(view, "Apply");
		UsersFile saved = (UsersFile) FileManagerIO.openFile(FileManagerIO.usersFile);
		assertEquals("bob", saved.users[1].name);
		assertEquals("Operator", saved.users[1].userClass);
	}

	/** A fresh users.nvf, so the built-in admin logs in, and a GUIManager started for it. */
	private static GUIManager startAsAdmin() throws Exception {
		new File("users.nvf").delete();
		answer("Login", "Login");
		return new GUIManager(TestNetwork.defaultSettings());
	}

	/** Opens User Maintenance and fills in the new user bob/secret, without pressing Apply. */
	private static Window addBob(final GUIManager manager) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				manager.showUserSettings();
				return null;
			}
		});
		Window view = window("User Maintenance");
		press(view, "User Settings");
		type(view, JTextComponent.class, "addUserName", "bob");
		type(view, JTextComponent.class, "addNewPW", "secret");
		type(view, JTextComponent.class, "addConfirmPW", "secret");
		return view;
	}

	private static List<Object> items(ListModel model) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < model.getSize(); i++)
			items.add(model.getElementAt(i));
		return items;
	}
}
