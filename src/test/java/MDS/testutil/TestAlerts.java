package MDS.testutil;

import MDS.Alerts.AlertCommand;
import MDS.Alerts.AlertManager;
import MDS.FileManager.FileManagerIO;
import MDS.Mediator.MDSMediator;

import java.util.Properties;

/**
 * Starts the AlertManager as NetViewMain does, with no alerts saved yet, and sends it the commands
 * the alert windows send.
 */
public class TestAlerts {
	/** Deletes alerts.nvf, clears the mediator and builds a new AlertManager. */
	public static void start() {
		FileManagerIO.alertsFile.delete();
		MDSMediator.reset();
		new AlertManager(new Properties());
	}

	/** Sends the AlertCommand (no parameters: null) through the mediator; returns the answer. */
	public static Object command(int cmd, String... params) {
		return MDSMediator.sendAndReceive(new AlertCommand(cmd, params.length == 0 ? null : params));
	}
}
