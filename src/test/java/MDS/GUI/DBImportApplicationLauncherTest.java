package MDS.GUI;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.onEdt;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MDS.FileManager.FileManagerIO;
import MDS.Nodes.NodeCommand;
import MDS.testutil.Recorder;
import MDS.testutil.TestNetwork;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JCheckBox;

import org.junit.Test;

/**
 * The 4.x database import prompt shown after login: Yes runs the import tool ("java -jar
 * DatabaseImport.jar", here a stand-in jar) and then tells the network to reload; with "Do not
 * show me this window again" ticked, loadDBImport=false is stored in settings.nvf.
 */
public class DBImportApplicationLauncherTest {

	/** The stand-in import tool: leaves a mark in the working directory. */
	public static class ImportTool {
		public static void main(String[] args) throws IOException {
			new File("imported").createNewFile();
		}
	}

	@Test(timeout = 60000)
	public void yesRunsTheImportToolAndTheTickedBoxStopsThePrompt() throws Exception {
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, ImportTool.class.getName());
		m.getMainAttributes().put(Attributes.Name.CLASS_PATH, "../test-classes/");
		new JarOutputStream(new FileOutputStream("DatabaseImport.jar"), m).close();
		new File("imported").delete();
		answer("Login", "Login");
		new GUIManager(TestNetwork.defaultSettings()); // loadDBImport=true
		Recorder network = new Recorder(NodeCommand.class);

		Window prompt = window("Launch 4.x Import Database Tool");
		final JCheckBox doNotShow = find(prompt, JCheckBox.class, null);
		onEdt(() -> {
			doNotShow.doClick();
			return null;
		});
		press(prompt, "Yes");

		assertEquals("Reload", network.await(NodeCommand.class, null, 30000).getCommand());
		assertTrue(new File("imported").exists());
		assertEquals("false", ((Properties) FileManagerIO.openFile(FileManagerIO.settingsFile))
				.getProperty(FileManagerIO.loadDBImport));
	}
}
