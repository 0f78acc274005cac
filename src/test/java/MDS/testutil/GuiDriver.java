package MDS.testutil;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Works the program's showing windows the way a user would, for the GUI tests run under Xvfb.
 */
public class GuiDriver {
	/**
	 * Presses, in turn, each button of the next dialog whose title contains title, once it shows;
	 * the login dialog is filled with the default user first.
	 */
	public static void answer(final String title, final String... buttons) {
		Thread t = new Thread() {
			public void run() {
				try {
					for (String button : buttons) {
						Window w;
						while ((w = dialog(title)) == null || find(w, AbstractButton.class, button) == null)
							Thread.sleep(100);
						final Window d = w;
						if (title.equals("Login"))
							onEdt(new Callable<Object>() {
								public Object call() {
									find(d, JComboBox.class, null).setSelectedItem("admin");
									find(d, JPasswordField.class, null).setText("admin");
									return null;
								}
							});
						press(w, button);
						while (w.isShowing())
							Thread.sleep(100);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** Fills in and presses Login in the login dialog once it shows (user null: the one shown first). */
	public static void login(final String user, final String password) throws Exception {
		final Window w = window("Login to MDS NETview");
		onEdt(new Callable<Object>() {
			public Object call() {
				if (user != null)
					find(w, JComboBox.class, null).setSelectedItem(user);
				find(w, JPasswordField.class, null).setText(password);
				return null;
			}
		});
		press(w, "Login");
	}

	/** Answers the next option pane whose title contains title (OK or Yes); returns its message. */
	public static Object answerMessage(String title) throws Exception {
		Window w;
		while ((w = dialog(title)) == null || find(w, JOptionPane.class, null) == null)
			Thread.sleep(100);
		final JOptionPane pane = find(w, JOptionPane.class, null);
		onEdt(new Callable<Object>() {
			public Object call() {
				pane.setValue(JOptionPane.YES_OPTION);
				return null;
			}
		});
		return pane.getMessage();
	}

	/** Sets the text of the first text component of the class whose name or text is key (any, if null). */
	public static void type(Container c, Class<? extends JTextComponent> cls, String key, final String text)
			throws Exception {
		final JTextComponent f = find(c, cls, key);
		assertNotNull(key, f);
		onEdt(new Callable<Object>() {
			public Object call() {
				f.setText(text);
				return null;
			}
		});
	}

	/** Selects the tab with this title in the first tabbed pane in c. */
	public static void selectTab(Container c, final String title) throws Exception {
		final JTabbedPane tabs = find(c, JTabbedPane.class, null);
		onEdt(new Callable<Object>() {
			public Object call() {
				tabs.setSelectedIndex(tabs.indexOfTab(title));
				return null;
			}
		});
	}

	/** The showing dialog whose title contains title, or null. */
	public static Window dialog(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().contains(title))
				return w;
		return null;
	}

	/** Waits for a showing window with this title. */
	public static Window window(String title) throws InterruptedException {
		while (true) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
				if (w.isShowing() && title.equals(t))
					return w;
			}
			Thread.sleep(100);
		}
	}

	/** Clicks the button (by text or action command) without waiting for a modal dialog it opens. */
	public static void press(Container c, String key) throws Exception {
		final AbstractButton b = find(c, AbstractButton.class, key);
		assertNotNull(key, b);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				return null;
			}
		});
	}

	/**
	 * The first showing component of the class in c (or in any window) whose text, action command
	 * or name is key (any, if key is null), or null.
	 */
	public static <T> T find(Container c, Class<T> cls, String key) {
		Component[] kids = c != null ? c.getComponents() : Window.getWindows();
		for (Component k : kids) {
			if (cls.isInstance(k) && k.isShowing() && (key == null || key.equals(k.getName())
					|| (k instanceof AbstractButton && (key.equals(((AbstractButton) k).getText())
							|| key.equals(((AbstractButton) k).getActionCommand())))
					|| (k instanceof JLabel && key.equals(((JLabel) k).getText()))
					|| (k instanceof JComboBox && key.equals(((JComboBox) k).getSelectedItem()))
					|| (k instanceof JTextComponent && key.equals(((JTextComponent) k).getText()))))
				return cls.cast(k);
			if (k instanceof Container) {
				T r = find((Container) k, cls, key);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	/** Runs call on the event thread and returns its result (or throws what it threw). */
	public static <T> T onEdt(final Callable<T> call) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result.set(call.call());
				} catch (Exception e) {
					failure.set(e);
				}
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}
}
