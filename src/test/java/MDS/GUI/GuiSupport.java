package MDS.GUI;

import static org.junit.Assert.assertNotNull;

import MDS.FileManager.FileManagerIO;
import MDS.NetViewFileCreator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Starts the GUI manager as NetViewMain does and works its windows the way a user would.
 */
class GuiSupport {
	/** The manager, once its constructor (which runs the login) has returned. */
	static volatile GUIManager manager;

	/** The default settings.nvf, as NetViewMain writes it on a first start; returns the settings. */
	static Properties freshSettings() throws Exception {
		NetViewFileCreator.createProperties();
		return (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
	}

	/**
	 * Builds GUIManager as on a first start (no users or trap display settings saved yet), on its
	 * own thread, since its constructor waits for the login.
	 */
	static Thread start(final Properties p) {
		new File("users.nvf").delete();
		new File("TrapDisplay.nvf").delete();
		Thread t = new Thread() {
			public void run() {
				manager = new GUIManager(p);
			}
		};
		t.start();
		return t;
	}

	/** Fills in and presses Login in the login dialog (user null: the one shown first). */
	static void login(final String user, final String password) throws Exception {
		final Window w = waitWindow("Login to MDS NETview");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// null keeps the user the dialog shows first
				if (user != null)
					find(w, JComboBox.class, null).setSelectedItem(user);
				find(w, JPasswordField.class, null).setText(password);
			}
		});
		press(w, "Login");
	}

	/** Waits for a showing window with this title (up to 20 s). */
	static Window waitWindow(String title) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
				if (w.isShowing() && title.equals(t))
					return w;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window \"" + title + "\"");
	}

	/** Answers the option pane in the window with this title (OK or Yes); returns its message. */
	static Object answer(String title) throws Exception {
		final JOptionPane pane = find(waitWindow(title), JOptionPane.class, null);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pane.setValue(JOptionPane.YES_OPTION);
			}
		});
		return pane.getMessage();
	}

	/**
	 * Clicks the button with this text on the event thread and waits until the click has been
	 * handled or has opened a modal dialog.
	 */
	static void press(Container c, String text) throws Exception {
		final AbstractButton b = find(c, AbstractButton.class, text);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	static void type(Container c, String name, final String text) throws Exception {
		final JTextComponent f = find(c, JTextComponent.class, name);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				f.setText(text);
			}
		});
	}

	/**
	 * The first component of the class whose name, or button text or action command, is key (any,
	 * if key is null).
	 */
	static <T> T find(Container c, Class<T> cls, String key) {
		T found = search(c, cls, key);
		assertNotNull(cls.getSimpleName() + " " + key, found);
		return found;
	}

	private static <T> T search(Container c, Class<T> cls, String key) {
		for (Component k : c.getComponents()) {
			if (cls.isInstance(k) && (key == null || key.equals(k.getName()) || (k instanceof AbstractButton
					&& (key.equals(((AbstractButton) k).getText()) || key.equals(((AbstractButton) k).getActionCommand())))))
				return cls.cast(k);
			if (k instanceof Container) {
				T r = search((Container) k, cls, key);
				if (r != null)
					return r;
			}
		}
		return null;
	}
}
