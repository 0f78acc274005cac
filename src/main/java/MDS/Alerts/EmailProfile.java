package MDS.Alerts;

import MDS.GUI.GUIMessage;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Profile used to send email.  <b>authenticate</b> refers to whether username and
 * password are neccessary to connect to an smtp server.  If authenticate is true,
 * SMTPAuthenticator handles the proper login credentials.
 */
public class EmailProfile {
	/**
	 * Identity is the TO address alone, compared ignoring case.
	 */
	public String toAddress;
	public String fromAddress;
	public String subject;
	public String SMTP_Server;
	/**
	 * Set true only by the credential constructor or a serialized profile flagged as
	 * authenticating.
	 */
	public boolean authenticate = false;
	public String username;
	public String password;
	private AlertManager myAM;
	
	/**
	 * Standard constructor.
	 * @param to
	 * @param from
	 * @param sub
	 * @param SMTP
	 * @param m
	 */
	public EmailProfile(String to, String from, String sub, String SMTP, AlertManager m) {
		toAddress = to;
		fromAddress = from;
		subject = sub;
		SMTP_Server = SMTP;
		myAM = m;
	}
	
	/**
	 * Constructor used when the smtp server requires authentication.
	 * @param to
	 * @param from
	 * @param sub
	 * @param SMTP
	 * @param user
	 * @param pass
	 * @param m
	 */
	public EmailProfile(String to, String from, String sub, String SMTP, String user, String pass, AlertManager m) {
		this (to, from, sub, SMTP, m);
		authenticate = true;
		username = user;
		password = pass;
	}
	
	/**
	 * Constutructor using the serializable email profile.
	 * @param s
	 * @param m
	 */
	public EmailProfile(SerializedEmailProfile s, AlertManager m) {
		// Credentials are copied only when the serialized profile says it authenticates.
		this (s.toAddress, s.fromAddress, s.subject, s.SMTP_Server, m);
		
		if (s.authenticate) {
			authenticate = true;
			username = s.username;
			password = s.password;
		}
	}
	
	/**
	 * Main emailer.  Sends the message through the configured SMTP server and
	 * reports failures to the GUI.
	 * @param message
	 */
	public void sendEmail(String message) {
		// A copy over the system properties, so "mail.smtp.auth" set here does not stay for later
		// sends from other profiles.
		Properties props = new Properties(System.getProperties());
		Session s = null;
		if (!authenticate){
			props.put("mail.smtp.host", SMTP_Server);
            s = Session.getInstance(props, null);
		}
		else if (authenticate) {
			props.put("mail.smtp.host", SMTP_Server);
			props.put("mail.smtp.auth", "true");
			
			// Get a session with the proper authentication
			s = Session.getInstance(props, new SMTPAuthenticator(username, password));
		}
		
		try {
			MimeMessage email = new MimeMessage(s);
			email.setFrom(new InternetAddress(fromAddress));
			email.addRecipient(Message.RecipientType.TO,
					new InternetAddress(toAddress));
			email.setSubject(subject);
			// Every message starts with this fixed header line.
			email.setText ("MDS NetView Report\n\n" + message);
			Transport.send(email);
		} catch (Exception e) {
			e.printStackTrace();
			GUIMessage gm = new GUIMessage("Alerts", GUIMessage.ERROR,
					GUIMessage.NONE, "Error sending Email: " + e.getMessage());
			myAM.send(gm);
		}
	}
	
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof EmailProfile) {
			if (((EmailProfile)o).toAddress.equalsIgnoreCase(toAddress))
				isEqual = true;
		}
		
		return isEqual;
	}
	
	public void setManager(AlertManager m) {myAM = m;}
	
	/**
	 * Returns the emailProfile in a SerializedEmailProfile.
	 * @return SerializedEmailProfile
	 */
	public SerializedEmailProfile createSerializedEmailProfile() {
		// Credentials and the authenticate flag travel with the copy so they survive a save and
		// load.
		SerializedEmailProfile s = new SerializedEmailProfile();
		s.toAddress = toAddress;
		s.fromAddress = fromAddress;
		s.subject = subject;
		s.SMTP_Server = SMTP_Server;
		s.authenticate = authenticate;
		s.username = username;
		s.password = password;
		
		return s;
	}
}
