package MDS.Alerts;

import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents an alert response to a trap.  The alert is looped through to find
 * trap properties.  When one is found that matches the alert definition, the message is
 * sent to the email collection.
 */
public class Alert {
	private String alertDescription;
	private String sourceIP;
	private String sEnterprise;
	private String sVB;
	private Vector<EmailProfile> emailCollection;
	
	public Alert(String d, String ip, String Ent, String vb, Vector<EmailProfile> emails) {
		alertDescription = d;
		sourceIP = ip;
		sEnterprise = Ent;
		sVB = vb;
		emailCollection = emails;
		if (emailCollection == null)
			emailCollection = new Vector<EmailProfile>();
	}
	
	/**
	 * Loops through the MDSTrapInfo and checks it.  If the checked variable equalsignorecase
	 * the alert targeted object, send to the email collection.
	 * 
	 * @param trapper
	 */
	public void checkTrap(MDSTrapInfo trapper) {
		// Every Alert locks the shared System.out monitor, so only one checkTrap runs at a time
		// across all alerts.
		synchronized (System.out) {
			// An empty source IP matches traps from any agent address.
			if (trapper.sAgentAddress.equalsIgnoreCase(sourceIP) || sourceIP.equals("")) {
				// The enterprise "-ALL-" matches any trap name; other values must equal the trap
				// name ignoring case.
				if (trapper.sTrapName.equalsIgnoreCase(sEnterprise) || sEnterprise.equalsIgnoreCase("-ALL-")) {
					// An empty or "-ALL-" varbind filter sends once without looking at the
					// varbinds.
					if (!sVB.equalsIgnoreCase("") && !sVB.equalsIgnoreCase("-ALL-")) {
						for (int i = 0 ; i < trapper.vVarBinds.size() ; i++) {
							MDSVarBind vb = (MDSVarBind) trapper.vVarBinds.get(i);
							// Case-sensitive substring test on OID or value. Each matching varbind
							// sends again, so two matches mean two rounds of email.
							if (vb.getOID().indexOf(sVB) >= 0 ||
									vb.getVariable().indexOf(sVB) >= 0) {
								sendToEmails(trapper);
							}
						}
					}
					else
						sendToEmails(trapper);
				}
			}
		}
	}
	
	/**
	 * Adds an email to the email collection.
	 * @param email
	 */
	public void addEmail(EmailProfile email) {
		// Duplicates are judged by EmailProfile.equals, which compares only the TO address
		// ignoring case.
		if (!emailCollection.contains(email))
			emailCollection.add(email);
	}
	
	/**
	 * Removes an email from the email collection.
	 * @param email
	 */
	public void removeEmail(EmailProfile email) {
		emailCollection.remove(email);
	}
	
	/**
	 * Returns a structure representing this alert.
	 * @return AlertProfile
	 */
	public AlertProfile saveAlert() {
		// Emails are stored as SerializedEmailProfile copies, so the profile holds no reference to
		// the manager.
		AlertProfile p = new AlertProfile();
		p.alertDescription = alertDescription;
		p.emails = serializeEmails();
		p.enterprise = sEnterprise;
		p.sourceIP = sourceIP;
		p.varbinds = sVB;
		
		return p;
	}
	
	/**
	 * Sends the alert to all the emails in the collection.
	 * @param trapper
	 */
	private void sendToEmails(MDSTrapInfo trapper) {
		Iterator<EmailProfile> iter = emailCollection.iterator();
		while (iter.hasNext()) {
			((EmailProfile)iter.next()).sendEmail(alertDescription + '\n' + trapper.toString());
		}
	}
	
	/**
	 * @return description of the alert
	 */
	public String getDescription() {
		return alertDescription;
	}
	
	/**
	 * @return source ip of alert
	 */
	public String getIP() {
		return sourceIP;
	}
	
	/**
	 * @return Trap/Enterprise Message
	 */
	public String getEnterprise() {
		return sEnterprise;
	}
	
	/**
	 * @return Variable Binds that cue an alert
	 */
	public String getVarBinds() {
		return sVB;
	}
	
	/**
	 * @return A vector of Email addresses that receive the alert
	 */
	public Vector<String> getEmaiLList() {
		Vector<String> addresses = new Vector<String>(emailCollection.size());
		Iterator<EmailProfile> iterator = emailCollection.iterator();
		while (iterator.hasNext()) {
			addresses.add(((EmailProfile)iterator.next()).toAddress);
		}
		
		return addresses;
	}
	
	/**
	 * Matches on description and source IP, both ignoring case; Vector.remove on alerts relies on
	 * this.
	 */
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof Alert) {
			if (((Alert)o).getDescription().equalsIgnoreCase(alertDescription) 
					&& ((Alert)o).getIP().equalsIgnoreCase(sourceIP))
				isEqual = true;
		}
		
		return isEqual;
	}
	
	protected boolean hasEmail(EmailProfile e) {
		return emailCollection.contains(e);
	}
	
	/**
	 * Used to construct a storageable collection of emails.
	 * @return SerializedEmailProfile
	 */
	private Vector<SerializedEmailProfile> serializeEmails() {
		Vector<SerializedEmailProfile> se = new Vector<SerializedEmailProfile>(emailCollection.size());
		Iterator<EmailProfile> iter = emailCollection.iterator();
		while (iter.hasNext()) {
			EmailProfile temp = (EmailProfile) iter.next();
			se.add(temp.createSerializedEmailProfile());
		}
		
		return se;
	}
}
