/*
 * Drives the AlertManager end to end: e-mail profiles and alerts are added once before all tests,
 * then traps sent through the mediator are expected to arrive as SMTP sessions at a loopback test
 * server. The mail properties point delivery at that server's port, so they have to be set before
 * the manager starts. Each test reads sessions with a timeout, and a null read after a short wait
 * shows that no further mail was sent.
 */
package MDS.Alerts;

import static MDS.testutil.TestAlerts.command;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import MDS.Mediator.MDSMediator;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;
import MDS.testutil.SmtpTestServer;
import MDS.testutil.TestAlerts;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Traps reaching the AlertManager through the mediator send e-mail to a loopback SMTP server.
 */
public class AlertEmailTest {

	/**
	 * One server serves the whole class; it exists before the manager is told its port.
	 */
	private static SmtpTestServer smtp;

	@BeforeClass
	public static void startManager() throws Exception {
		smtp = new SmtpTestServer();
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getPort()));
		System.setProperty("mail.smtp.localhost", "localhost");
		TestAlerts.start();
		command(AlertCommand.ADD_EMAIL, "ops@example.test", "netview@example.test", "Alarm", "127.0.0.1");
		// This second profile has a login, which the third test expects to see as an AUTH line.
		command(AlertCommand.ADD_EMAIL, "boss@example.test", "netview@example.test", "Alarm", "127.0.0.1",
				"netview", "secret");
		command(AlertCommand.ADD_ALERT, "Radio down", "10.1.2.3", "linkDown", "", "ops@example.test;");
		command(AlertCommand.ADD_ALERT, "Login failed", "", "authenticationFailure", "",
				"boss@example.test;ops@example.test;");
	}

	@Test
	public void matchingTrapSendsOneEmailWithTheTrap() throws Exception {
		MDSTrapInfo trap = trap("10.1.2.3", "linkDown");
		MDSMediator.send(trap);

		String mail = smtp.nextMessage(10000);
		assertNotNull(mail);
		// SMTP data lines end in CRLF, and turning them into plain newlines lets the body be
		// matched as one string.
		mail = mail.replace("\r\n", "\n");
		assertTrue(mail.contains("RCPT TO:<ops@example.test>"));
		assertTrue(mail.contains("MDS NetView Report\n\nRadio down\n" + trap.toString()));
		// A half second with no second session shows that the single profile got exactly one mail.
		assertNull(smtp.nextMessage(500));
	}

	@Test
	public void trapMatchingNoAlertSendsNothing() throws Exception {
		// Each trap differs from the linkDown alert in one field only: the agent or the trap name.
		MDSMediator.send(trap("10.9.9.9", "linkDown"));
		MDSMediator.send(trap("10.1.2.3", "linkUp"));
		assertNull(smtp.nextMessage(1500));
	}

	@Test
	public void profileWithoutLoginStillSendsAfterOneWithLogin() throws Exception {
		MDSMediator.send(trap("10.4.4.4", "authenticationFailure"));

		String first = smtp.nextMessage(10000);
		assertNotNull(first);
		assertTrue(first.contains("AUTH netview:secret"));
		assertTrue(first.contains("RCPT TO:<boss@example.test>"));
		String second = smtp.nextMessage(10000);
		assertNotNull(second);
		assertTrue(second.contains("RCPT TO:<ops@example.test>"));
	}

	private static MDSTrapInfo trap(String agent, String name) {
		MDSTrapInfo trap = new MDSTrapInfo();
		trap.sVersion = "SNMPv1";
		trap.sAgentAddress = agent;
		trap.sSourceAddress = agent;
		trap.sTrapName = name;
		trap.vVarBinds.add(new MDSVarBind("1.3.6.1.2.1.2.2.1.1", "ifIndex", "7"));
		return trap;
	}
}
