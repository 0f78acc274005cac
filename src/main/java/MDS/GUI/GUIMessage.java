package MDS.GUI;

/**
 * This class contains information to be delivered to the GUIManager. A
 * GUIMessage is sent whenever a part of the NetView network needs to alert the
 * GUI of something such as the start of a poll or to inform a user of an error.
 * GUIMessages contain a from field that associates this message with a
 * node in the NetView network. The command field informs the
 * GUIManager of the purpose of the message and what course of action needs to
 * be taken with the contained Object once it is received by the GUIManager.
 * 
 * <p>
 * The list of Commands that are supported by GUIMessage are defined here:
 * <ul>
 * <li>poll < p > This command says that a poll has been initiated for the
 * GUIMessage.from object and the message may contain something that describes
 * the poll.
 * <li>pollcomplete < p > This command says that a poll has been completed for
 * the GUIMessage.from object and the message may contain something that
 * describes the poll that ended.
 * <li>error < p > This command says that the GUIMessage.from object encountered
 * an error (usually one that it couldn't handle) and the message will contain a
 * String represnting the error.
 * <li>alert < p > This command says that the GUIMessage.from object encountered
 * something that it thinks the user should know about, but it isn't an error 
 * and the message will contain a String representing the alert.
 * </ul>
 */
public class GUIMessage
{
	public static String ERROR = "error";
	public static String ALERT = "alert";
	public static String POLL = "poll";
	public static String POLLCOMPLETE = "pollcomplete";
	public static String ADDTEXT = "addtext";
	public static String REFRESH_TABLES = "refreshtables";
	
	public static int NONE = 0;
	public static int CONNECTIVITY = 1;
	public static int PERFORMANCE = 2;
	public static int AVAILABILITY = 3;
	
	
	/** Who/What is this message from */
	public String from;
	/** What is the purpose of this message */
	public String command;
	/** An optional object that may or may not be related to the command.*/
	public Object message;
	public int pollType;
	
	/**
	 * Create a new GUIMessage to be delivered to the GUIManager.
	 * @param from
	 * @param command
	 * @param pollType
	 * @param message
	 */
	public GUIMessage(String from, String command, int pollType, Object message)
	{
		this.from = from;
		this.command = command;
		this.message = message;
		this.pollType = pollType;
	}
	
}
