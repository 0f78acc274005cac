package MDS.Alerts;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.Mediator.MDSMediator;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

/**
 * This plugin is responsible for handling traps that should initiate
 * an alert.  The alert is matched to a trap property and it is processed.
 */
public class AlertManager extends PackageManager {
	
	// Email storage
	private Vector<EmailProfile> emailCollection = new Vector<EmailProfile>();
	// Alert storage
	private Vector<Alert> alertCollection = new Vector<Alert>();
	// Saving file - contains serializable alert profiles
	private LinkedList alertProfile = new LinkedList();
	
	
	public AlertManager(Properties props) {
		// Registers for traps and alert commands, then rebuilds alerts from the saved file.
		MDSMediator.registerManager(this, new Class[] {MDSTrapInfo.class, AlertCommand.class});
		loadAlerts();
		
		loadProperties(props);
	}
	
	public String getColleagueID() { return "Alerts"; }
	
	/**
	 * Traps fan out to every alert and return null; commands return their result; anything else
	 * goes to the base manager.
	 */
	public Object receive (Object obj) throws MDSClassHandleException, MDSException {
		if (obj instanceof MDSTrapInfo)
			sendAlert((MDSTrapInfo)obj);
		else if (obj instanceof AlertCommand) {
			return executeAlertCommand((AlertCommand)obj);
		}
		else
			return super.receive(obj);
		
		return null;
	}
	
	/**
	 * Command Manager to interpret commands.  Based on the value in AlertCommand, different
	 * parameters are parsed.
	 * @param cmd
	 * @return Alert from GET_ALERT, EmailProfile from GET_EMAIL, or a Vector of Strings from
	 * GET_ALL_EMAILS or from GET_ALL_ALERTS
	 */
	private Object executeAlertCommand(AlertCommand cmd) {
		// Commands that don't return early fall through to the save below, so SAVE writes the file
		// twice. GET commands return before any save.
		if (cmd.nCommand == AlertCommand.ADD_ALERT)
			createAlert(cmd.parameters);
		else if (cmd.nCommand == AlertCommand.ADD_EMAIL)
			createEmail(cmd.parameters);
		else if (cmd.nCommand == AlertCommand.REMOVE_ALERT) {
			Alert toRemove = findAlert(cmd.parameters[AlertCommand.ALERT_DESC]);
			if (toRemove != null)
				removeAlert(toRemove);
		}
		else if (cmd.nCommand == AlertCommand.REMOVE_EMAIL) {
			EmailProfile toRemove = getEmail(cmd.parameters[AlertCommand.EMAIL_TO]);
			removeEmail(toRemove);
		}
		else if (cmd.nCommand == AlertCommand.SAVE)
			saveAlertProfiles();
		else if (cmd.nCommand == AlertCommand.GET_ALERT)
			return getAlert(cmd.parameters[AlertCommand.ALERT_DESC]);
		else if (cmd.nCommand == AlertCommand.GET_ALL_ALERTS)
			return getAlertStrings();
		else if (cmd.nCommand == AlertCommand.GET_ALL_EMAILS)
			return getEmailStrings();
		else if (cmd.nCommand == AlertCommand.GET_EMAIL)
			return getEmail(cmd.parameters[AlertCommand.EMAIL_TO]);
		
		// Make sure it's saved
		saveAlertProfiles();
		return null;
	}
	
	/**
	 * Returns a vector of Alert Descriptions
	 * @return Vector
	 */
	private Vector<String> getAlertStrings() {
		Vector<String> v = new Vector<String>(alertCollection.size());
		Iterator<Alert> iter = alertCollection.iterator();
		while (iter.hasNext()) {
			v.add(((Alert)iter.next()).getDescription());
		}
		
		return v;
	}
	
	/**
	 * Returns all TO addresses of emails in the Email Collection
	 * @return Vector
	 */
	private Vector<String> getEmailStrings() {
		Vector<String> v = new Vector<String>(emailCollection.size());
		Iterator<EmailProfile> iter = emailCollection.iterator();
		while (iter.hasNext()) {
			v.add(((EmailProfile)iter.next()).toAddress);
		}
		
		return v;
	}
	
	/**
	 * Finds a specific alert from the Alert Collection
	 * @param desc
	 * @return Alert
	 */
	protected Alert getAlert(String desc) {
		// Exact, case-sensitive description match; first hit wins, null if none.
		Iterator<Alert> iter = alertCollection.iterator();
		Alert toReturn = null;
		while (iter.hasNext()) {
			Alert toCheck = (Alert) iter.next();
			if (toCheck.getDescription().equals(desc)) {
				toReturn = toCheck;
				break;
			}
		}
		
		return toReturn;
	}
	
	/**
	 * Adds an alert to the alert collection.  If the Alert already exists, the alert is replaced by the
	 * one given.
	 * @param a
	 */
	protected void addAlert(Alert a) {
		// If it exists and must be replaced
		Alert aO = findAlert(a.getDescription());
		if (aO != null) {
			removeAlert(aO);
			alertProfile.remove(findAlertProfile(aO.getDescription()));
		}
		
		// One profile per alert, kept in step with alertCollection so the saved file mirrors the
		// live alerts.
		alertCollection.add(a);
		alertProfile.add(a.saveAlert());
	}
	
	/**
	 * Adds an email to the email collection.  If an email with the same TO address exists, the old email
	 * is replaced with this one.
	 * @param email
	 */
	protected void addEmail(EmailProfile email) {
		// replaceEmail drops the old entry first, so the collection never holds two profiles with
		// the same TO address.
		EmailProfile oldEmail = getEmail(email.toAddress);
		if (oldEmail != null) {
			replaceEmail(oldEmail, email);
		}
		
		emailCollection.add(email);
	}
	
	/**
	 * Removes an alert from the alert collection and alert profile collection.
	 * @param a
	 */
	protected void removeAlert(Alert a) {
		// Vector.remove uses Alert.equals (description and IP, ignoring case), while the profile
		// lookup uses the exact description.
		alertCollection.remove(a);
		alertProfile.remove(findAlertProfile(a.getDescription()));
	}
	
	/**
	 * Removes the given email from the email collection, and removes the email from any alert 
	 * that once contained it.
	 * @param e
	 */
	protected void removeEmail(EmailProfile e) {
		// Removal is by TO address, ignoring case, from the collection and from every alert that
		// holds it.
		emailCollection.remove(e);
		removeEmailFromAlerts(e);
	}
	
	/**
	 * If the Alert contains the email address, remove it and re-release the alert profile.
	 * @param e
	 */
	private void removeEmailFromAlerts(EmailProfile e) {
		Iterator<Alert> iter = alertCollection.iterator();
		while (iter.hasNext()) {
			Alert current = (Alert) iter.next();
			if (current.hasEmail(e)) {
				// remove the email from the alert profile
				current.removeEmail(e);
				// saveAlert builds a fresh snapshot, so the old profile is swapped out. The new
				// one goes to the end, changing saved order.
				alertProfile.remove(findAlertProfile(current.getDescription()));
				alertProfile.add(current.saveAlert());
			}
		}
	}
	
	/**
	 * Loops through Alert Collection to replace old email with new email in any
	 * alert.  If alter, the alert profile is rereleased.  The old email is also
	 * removed from the emailCollection.
	 * @param oldEmail
	 * @param newEmail
	 */
	private void replaceEmail(EmailProfile oldEmail, EmailProfile newEmail) {
		emailCollection.remove(oldEmail);
		Iterator<Alert> iter = alertCollection.iterator();
		while (iter.hasNext()) {
			Alert current = (Alert) iter.next();
			if (current.hasEmail(oldEmail)) {
				// remove the email from the alert profile
				current.removeEmail(oldEmail);
				// The alert gets newEmail in place of oldEmail, so its future sends use the new
				// settings.
				current.addEmail(newEmail);
				alertProfile.remove(findAlertProfile(current.getDescription()));
				alertProfile.add(current.saveAlert());
			}
		}
	}
	
	/**
	 * Writes the whole profile list as one array. Failures go to the GUI, not to the caller.
	 */
	public void saveAlertProfiles() {
		try {
			FileManagerIO.saveFile(FileManagerIO.alertsFile, alertProfile.toArray());
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
			send(new GUIMessage("Alerts", GUIMessage.ERROR, GUIMessage.NONE, "Couldn't find alerts file"));
		} catch (IOException ioe) {
			ioe.printStackTrace();
			send(new GUIMessage("Alerts", GUIMessage.ERROR, GUIMessage.NONE, "Error occurred saving alerts file"));
		}
	}
	
	/**
	 * Passes the trap to the alert collection.
	 * @param trapper
	 */
	protected void sendAlert(MDSTrapInfo trapper) {
		// Each alert tests the trap on its own, so one trap can trigger several alerts.
		Iterator<Alert> iter = alertCollection.iterator();
		while (iter.hasNext()) {
			((Alert)iter.next()).checkTrap(trapper);
		}
	}
	
	/**
	 * Goes through the saved Alert List and builds the alert collection.
	 */
	public void loadAlerts() {
		try {
			// Any failure, such as a missing file or wrong content type, is printed and leaves
			// whatever alerts loaded before it.
			Object[] o = (Object[])FileManagerIO.openFile(FileManagerIO.alertsFile);
			for (int i = 0 ; i < o.length ; i++) {
				addAlert(alertFromProfile((AlertProfile) o[i]));
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	protected Alert alertFromProfile(AlertProfile a) {
		// The alert keeps its own rebuilt email instances. The manager collection only gains
		// addresses it lacks, so both may hold different but equal objects.
		Vector<EmailProfile> emails = loadSerializedEmails(a.emails);
		Alert alert = new Alert(a.alertDescription, a.sourceIP, a.enterprise, a.varbinds, emails);
		addEmailsToCollection(emails);
		return alert;
	}
	
	private void addEmailsToCollection(Vector<EmailProfile> emails) {
		Iterator<EmailProfile> iter = emails.iterator();
		while (iter.hasNext()) {
			EmailProfile next = (EmailProfile) iter.next();
			if (!emailCollection.contains(next))
				emailCollection.add(next);
		}
	}
	
	/**
	 * Given a Vector of SerializedEmailProfiles, returns a Vector of EmailProfiles.
	 * This method uses EmailProfile's Serialized constructor.
	 * @param serialized
	 * @return Vector
	 */
	private Vector<EmailProfile> loadSerializedEmails(Vector<SerializedEmailProfile> serialized) {
		Vector<EmailProfile> emails = new Vector<EmailProfile>(serialized.size());
		Iterator<SerializedEmailProfile> iter = serialized.iterator();
		while (iter.hasNext()) {
			emails.add(new EmailProfile((SerializedEmailProfile)iter.next(), this));
		}
		
		return emails;
	}
	
	/**
	 * Searches for an Alert by its description
	 * @param desc
	 * @return Alert
	 */
	protected Alert findAlert(String desc) {
		Alert alert = null;
		
		Iterator<Alert> iter = alertCollection.iterator();
		while (iter.hasNext()) {
			Alert c = iter.next();
			if (c.getDescription().equals(desc)) {
				alert = c;
				break;
			}
		}
		
		return alert;
	}
	
	/**
	 * Performs a check to see if the profile exists.  and instance of
	 * AlertProfile is GUID no mater the contents.
	 * @param desc
	 * @return AlertProfile
	 */
	protected AlertProfile findAlertProfile(String desc) {
		// Exact, case-sensitive description match; null if none.
		AlertProfile alert = null;
		
		Iterator<AlertProfile> iter = alertProfile.iterator();
		while (iter.hasNext()) {
			AlertProfile c = iter.next();
			if (c.alertDescription.equals(desc)) {
				alert = c;
				break;
			}
		}
		
		return alert;
	}
	
	/**
	 * Searches for an EmailProfile by its TO address (which is unique).
	 * @param to
	 * @return EmailProfile
	 */
	protected EmailProfile getEmail(String to) {
		// TO address match ignoring case; this is what keeps addresses unique.
		EmailProfile email = null;
		Iterator<EmailProfile> iter = emailCollection.iterator();
		while (iter.hasNext()) {
			EmailProfile c = iter.next();
			if (c.toAddress.equalsIgnoreCase(to)) {
				email = c;
				break;
			}
		}
		
		return email;
	}
	
	/**
	 * Creates an Alert with the given parameters.  The alert is saved to the collection.  Note
	 * Only one alert can be created for a particular alert description.  If it exists, the
	 * current alert is replaced.  This is accomplished in the addAlert method.
	 * @param params
	 */
	protected void createAlert(String[] params) {
		// Addresses not already on record are dropped silently.
		Vector<EmailProfile> emails = getEmailsFromList(params[AlertCommand.ALERT_EMAIL]);
		Alert a = new Alert(params[AlertCommand.ALERT_DESC],
				params[AlertCommand.ALERT_SOURCE], params[AlertCommand.ALERT_ENTERPRISE],
				params[AlertCommand.ALERT_VARBIND], emails);
		
		addAlert(a);
	}
	
	/**
	 * Create an EmailProfile and saves it in the email collection.
	 * @param params
	 */
	protected void createEmail(String[] params) {
		EmailProfile profile = null;
		
		// Exactly four entries means no SMTP login; any other length must supply six.
		if (params.length == 4)
			profile = new EmailProfile(params[0], params[1], params[2],
					params[3], this);
		else
			profile = new EmailProfile(params[0], params[1], params[2],
					params[3], params[4], params[5], this);
		
		addEmail(profile);
	}
	
	/**
	 * Creates a vector of emails based on the parameter list passed by the 
	 * GUI.  Essentially, the GUI is responsible for generating a string list
	 * of email addresses separated by semicolons.  This list is then parsed
	 * and the corresponding emails are gotten using getEmail(to);
	 * For instance, if the emails on record are user1@mail.example, 
	 * user2@mail.example, and user3@mail.example, and the list given is
	 * "user1@mail.example;user3@mail.example", only two emails will be returned.
	 *
	 * WARNING
	 * This method defines a format for how to interpret a list of emails.  
	 * semicolons are used to separate everything in between.  While not
	 * likely, it is possible for an email address to contain a semicolon
	 * and then be included in a list.  If this is then separate, an invalid
	 * name is then looked up which won't return that correct email address
	 * anyway.
	 * @param list
	 * @return Vector
	 */
	protected Vector<EmailProfile> getEmailsFromList(String list) {
		// Example: "a;b" gives "a" (begin 0, end 1), then "b" (begin 2, no separator). Empty
		// segments look up "". An empty list yields an empty vector.
		Vector<EmailProfile> emails = new Vector<EmailProfile>();
		int begin = 0;
		int end = list.indexOf(";", begin);
		
		while (begin < list.length()) {
			String email = "";
			if (end >= 0)
				email = list.substring(begin, end);
			else {
				email = list.substring(begin);
				// Pushes end past the string so the next begin exceeds the length and the loop
				// stops.
				end = list.length() + 1;
			}
			
			EmailProfile ep = getEmail(email);
			if (ep != null)
				emails.add(ep);
			
			// reset
			begin = end + 1;
			end = list.indexOf(";", begin);
		}
		
		return emails;
	}

	public void loadProperties(Properties props) {}
}
