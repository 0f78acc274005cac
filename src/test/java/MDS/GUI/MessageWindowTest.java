/*
 * Checks the message history window end to end. It removes old log files, starts a GUIManager with
 * default settings, and sends a message with a unique text through the mediator. Once the window
 * shows that text, File then Save must write exactly one log file whose bytes equal the window's
 * text.
 */
package MDS.GUI;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MDS.Mediator.MDSMediator;
import MDS.testutil.TestNetwork;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The message window, opened from the home window, shows the program's messages; its File > Save
 * writes them to the log file named in the working directory.
 */
public class MessageWindowTest {
	private static final String LOG = "NETview log - ";

	@Test(timeout = 60000)
	public void saveWritesTheMessagesShown() throws Exception {
		// Log files from earlier runs are deleted, so the single-file check below counts only this
		// save.
		for (File old : new File(".").listFiles((dir, name) -> name.startsWith(LOG)))
			old.delete();
		answer("Login", "Login");
		GUIManager gui = new GUIManager(TestNetwork.defaultSettings());
		// System.nanoTime makes the text unique, so finding it proves this run's message reached
		// the window.
		String text = "radio 7 restarted " + System.nanoTime();
		MDSMediator.send(new GUIMessage("radio 7", GUIMessage.ADDTEXT, GUIMessage.NONE, text));
		press(gui.getMain(), "Messages");
		Window w = window("NETview Message History");
		MDSCMPTextComp shown = find(w, MDSCMPTextComp.class, null);
		// Waits up to 100 times 100 ms. If the text never arrives, the contains check after saving
		// fails.
		for (int i = 0; i < 100 && !shown.getText().contains(text); i++)
			Thread.sleep(100);

		press(w, "File");
		press(w, "Save");
		File[] saved = new File(".").listFiles((dir, name) -> name.startsWith(LOG));
		assertEquals(1, saved.length);
		assertEquals(shown.getText(), new String(Files.readAllBytes(saved[0].toPath())));
		assertTrue(shown.getText().contains(text));
	}
}
