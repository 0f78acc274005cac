/*
 * Starts the application: the constructor shows a progress dialog, applies a look and feel, and
 * loads the settings. It then creates the trap, alert, database, network and TFTP managers in that
 * order and builds the GUI last. Each step is guarded on its own, so a failure shows an error
 * dialog and startup goes on, leaving that manager's field null. The same Properties object, which
 * is null when loading failed, is passed to every manager and to the GUI.
 */
package MDS;

import MDS.Alerts.AlertManager;
import MDS.Database.DBManagers.DatabaseManager;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.ProgressIndication.ProgressBarDialog;
import MDS.Nodes.NetworkManager;
import MDS.TFTP.TFTPManager;
import MDS.Traps.TrapManager;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.jgoodies.looks.plastic.theme.ExperienceBlue;

import java.io.FileNotFoundException;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Main class of Mediator Design Pattern. Creates the trap, alert, database,
 * network, TFTP and GUI managers.
 * 
 */
public class NetViewMain {

	/**
	 * Each manager field stays null when its constructor throws during startup.
	 */
	private GUIManager GUI;
	private NetworkManager network;
	private TrapManager trap;
	private DatabaseManager database;
	private AlertManager alert;
	private TFTPManager tftp;

	/**
	 * Main Constructor. First reads the properties file. Then the various
	 * managers are created with the properties passed to them. GUI is created
	 * last
	 */
	public NetViewMain() {

		ProgressBarDialog progress = new ProgressBarDialog("Loading NETview");
		progress.createAndShowGUI();
		progress.startProgressBar();

		try {
			PlasticXPLookAndFeel plastic = new PlasticXPLookAndFeel();
			// The theme is set before the look and feel is installed so that it takes effect.
			PlasticLookAndFeel.setPlasticTheme(new ExperienceBlue());
			UIManager.setLookAndFeel(plastic);
		}
		catch (UnsupportedLookAndFeelException e) {
			// cannot load plastic look and feel
			// revert to the system look and feel
			try {
				// When Plastic is unsupported, the platform's own look and feel is used instead.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
			// Serious error
			catch (Exception ex) {
				JOptionPane.showMessageDialog(progress, "Error Initilizing SNMP.\nSome features may not work properly.",
						"Error Initilizing SNMP", JOptionPane.ERROR_MESSAGE);
			}
		}
		Properties properties = null;
		try {
			// A missing settings file is not an error: defaults are written by
			// NetViewFileCreator.createProperties and the file is read again; any other failure
			// leaves properties null.
			properties = (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
		} catch (FileNotFoundException e) {
			NetViewFileCreator.createProperties();
			try {
				properties = (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
			} catch (Exception e1) {
				// Serious error.
				JOptionPane.showMessageDialog(progress,
						"Error Loading properties file.\nSome features may not work properly.", "Error Loading Properties",
						JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(progress,
					"Error Loading properties file.\nSome features may not work properly.", "Error Loading Properties",
					JOptionPane.ERROR_MESSAGE);
			properties = null;
			e.printStackTrace();
		}

		// The progress values are fixed steps of 20, 40, 60, 80, 90 and 100 between managers.
		progress.updateProgress(20, "Loading Trap Manager");
		try {
			// setUp must run before TrapManager because the SNMP session is shared; when setUp
			// throws because port 162 is busy, TrapManager is not created, but the fallback
			// session still lets other managers send SNMP requests.
			MDSSnmpManager.setUp();
			trap = new TrapManager(properties);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(progress, "Error loading trap manager.\nSome features may not work properly.",
					"Error Loading Trap Manager", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		progress.updateProgress(40, "Loading Alert Manager");
		try {
			alert = new AlertManager(properties);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(progress, "Error loading alert manager.\nSome features may not work properly.",
					"Error Loading Alert Manager", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		progress.updateProgress(60, "Loading Database Manager");
		try {
			database = new DatabaseManager(properties);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(progress,
					"Error loading database manager.\nSome features may not work properly.",
					"Error Loading Database Manager", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		progress.updateProgress(80, "Loading Network Manager");
		try {
			network = new NetworkManager(properties);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(progress,
					"Error loading network manager.\nSome features may not work properly.",
					"Error Loading Network Manager", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		progress.updateProgress(90, "Loading TFTP Manager");
		try {
			tftp = new TFTPManager(properties);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(progress,
					"Error loading TFTP manager.\nSome features may not work properly.", "Error Loading TFTP Manager",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		progress.updateProgress(100, "Loading User Interface");
		// The progress bar stops before the GUI is built; GUIManager is not guarded, so an
		// exception there leaves the constructor and main.
		progress.stopProgressBar();
		GUI = new GUIManager(properties);
	}

	/**
	 * Main program. Creates a new NetViewMain
	 */
	public static void main(String[] args) {
		new NetViewMain();
	}
}
