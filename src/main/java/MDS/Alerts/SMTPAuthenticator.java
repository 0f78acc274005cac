package MDS.Alerts;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * This class is responsible for authenticating with the smtp server if the server 
 * requires user authentication.
 */
public class SMTPAuthenticator extends Authenticator {
	private PasswordAuthentication authentic;
	
	public SMTPAuthenticator(String user, String pass) {
		authentic = new PasswordAuthentication(user, pass);
	}
	
	/**
	 * Returns the same credentials, built once, for every request from the session.
	 */
	public PasswordAuthentication getPasswordAuthentication() {
		return authentic;
	}
}
