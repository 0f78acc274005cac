package MDS.Alerts;

import static MDS.testutil.TestAlerts.command;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MDS.Mediator.MDSMediator;
import MDS.testutil.TestAlerts;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * Alerts and e-mail profiles entered in the alert windows are kept in alerts.nvf and loaded again
 * by the AlertManager at start.
 */
public class AlertManagerTest {

	@Test
	public void alertsSavedFromTheWindowsAreLoadedByANewManager() throws Exception {
		TestAlerts.start();

		// The arrays AlertsGUI.addEmail builds: four entries without login, six with it.
		command(AlertCommand.ADD_EMAIL, "ops@example.test", "netview@example.test", "Alarm", "127.0.0.1");
		command(AlertCommand.ADD_EMAIL, "boss@example.test", "netview@example.test", "Alarm", "mail.example.test",
				"netview", "secret");
		// The array AlertEditWindow hands to AlertsGUI.addAlert: each chosen profile followed by ';'.
		command(AlertCommand.ADD_ALERT, "Radio down", "10.1.2.3", "linkDown", "ifIndex",
				"ops@example.test;boss@example.test;");
		// Close
		command(AlertCommand.SAVE);

		MDSMediator.reset();
		new AlertManager(new Properties());

		assertEquals(Arrays.asList("Radio down"), command(AlertCommand.GET_ALL_ALERTS));
		Alert alert = (Alert) command(AlertCommand.GET_ALERT, "Radio down");
		assertEquals("10.1.2.3", alert.getIP());
		assertEquals("linkDown", alert.getEnterprise());
		assertEquals("ifIndex", alert.getVarBinds());
		assertEquals(Arrays.asList("ops@example.test", "boss@example.test"), alert.getEmaiLList());
		EmailProfile boss = (EmailProfile) command(AlertCommand.GET_EMAIL, "BOSS@example.test");
		assertTrue(boss.authenticate);
		assertEquals("netview", boss.username);
		assertEquals("secret", boss.password);
		assertEquals("mail.example.test", boss.SMTP_Server);
	}

	@Test
	public void unknownAlertIsRemovedQuietlyAndAListStartingWithASeparatorAttaches() throws Exception {
		TestAlerts.start();
		command(AlertCommand.ADD_EMAIL, "ops@example.test", "netview@example.test", "Alarm", "127.0.0.1");
		// A chosen profile with an empty TO address comes first: the list begins with ';'
		command(AlertCommand.ADD_ALERT, "Radio down", "10.1.2.3", "linkDown", "ifIndex", ";ops@example.test;");

		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			// Delete Alert naming an alert the manager does not hold
			command(AlertCommand.REMOVE_ALERT, "Link lost");
		} finally {
			System.setErr(err);
		}
		assertFalse(log.toString(), log.toString().contains("Exception"));

		assertEquals(Arrays.asList("Radio down"), command(AlertCommand.GET_ALL_ALERTS));
		Alert alert = (Alert) command(AlertCommand.GET_ALERT, "Radio down");
		assertEquals(Arrays.asList("ops@example.test"), alert.getEmaiLList());
	}

	@Test
	public void alertBuiltWithThePositionConstantsGetsItsEmails() throws Exception {
		TestAlerts.start();
		command(AlertCommand.ADD_EMAIL, "ops@example.test", "netview@example.test", "Alarm", "127.0.0.1");
		String[] params = new String[AlertCommand.ALERT_EMAIL + 1];
		params[AlertCommand.ALERT_DESC] = "Radio down";
		params[AlertCommand.ALERT_SOURCE] = "10.1.2.3";
		params[AlertCommand.ALERT_ENTERPRISE] = "linkDown";
		params[AlertCommand.ALERT_VARBIND] = "ifIndex";
		params[AlertCommand.ALERT_EMAIL] = "ops@example.test;";
		command(AlertCommand.ADD_ALERT, params);
		Alert alert = (Alert) command(AlertCommand.GET_ALERT, "Radio down");
		assertEquals(Arrays.asList("ops@example.test"), alert.getEmaiLList());
	}
}
