package MDS.Alerts;

/**
 * This class is used to execute commands on the Alert Manager plugin.  This package
 * excepts a command, and an array of parameters formatted in a specific order.
 */
public class AlertCommand {
	
	/**
	 * Command codes 1 to 9; any other value names itself "UNDEFINED" below.
	 */
	public static final int ADD_ALERT = 1;
	public static final int ADD_EMAIL = 2;
	public static final int REMOVE_ALERT = 3;
	public static final int REMOVE_EMAIL = 4;
	public static final int SAVE = 5;
	public static final int GET_ALL_ALERTS = 6;
	public static final int GET_ALL_EMAILS = 7;
	public static final int GET_ALERT = 8;
	public static final int GET_EMAIL = 9;
	
	/**
	 * Positions in parameters for alert commands. REMOVE_ALERT and GET_ALERT read only ALERT_DESC.
	 */
	public static final int ALERT_DESC = 0;
	public static final int ALERT_SOURCE = 1;
	public static final int ALERT_ENTERPRISE = 2;
	public static final int ALERT_VARBIND = 3;
	public static final int ALERT_EMAIL = 4;
	
	/**
	 * Positions in parameters for ADD_EMAIL. Exactly four entries means no authentication;
	 * otherwise all six are read. REMOVE_EMAIL and GET_EMAIL read only EMAIL_TO.
	 */
	public static final int EMAIL_TO = 0;
	public static final int EMAIL_FROM = 1;
	public static final int EMAIL_SUBJECT = 2;
	public static final int EMAIL_SERVER = 3;
	public static final int EMAIL_USERNAME = 4;
	public static final int EMAIL_PASSWORD = 5;
	
	public int nCommand;
	public String[] parameters;
	
	public String getCommand() {
		switch(nCommand) {
			case ADD_ALERT:
				return "ADD_ALERT";
			case ADD_EMAIL:
				return "ADD_EMAIL";
			case REMOVE_ALERT:
				return "REMOVE_ALERT";
			case REMOVE_EMAIL:
				return "REMOVE_EMAIL";
			case SAVE:
				return "SAVE";
			case GET_ALL_ALERTS:
				return "GET_ALL_ALERTS";
			case GET_ALL_EMAILS:
				return "GET_ALL_EMAILS";
			case GET_ALERT:
				return "GET_ALERT";
			case GET_EMAIL:
				return "GET_EMAIL";
		}
		
		return "UNDEFINED";
	}
	
	/**
	 * <i>params</i> array should be formatted in the order given in the class's enum.
	 * For instance, if giving a command for GET_EMAIL, parameters should be {"[to address]"}.
	 * <br><br>For the ALERT_EMAIL parameter, the <b>list of emails must be separated with semicolons! </b>
	 * This does not allow for emails to have semicolons in their email address but this should not be
	 * likely, and would be invalid anyway.
	 * @param cmd
	 * @param params
	 */
	public AlertCommand (int cmd, String[] params) {
		nCommand = cmd;
		// The array is kept as given, not copied.
		parameters = params;
	}
}
