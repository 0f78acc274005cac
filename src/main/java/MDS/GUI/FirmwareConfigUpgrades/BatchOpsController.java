package MDS.GUI.FirmwareConfigUpgrades;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeFactory;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 *  This class is the central controller of sorts, managing the flow of information
 *  for BatchOpsNodes and this module.
 * 
 */
public class BatchOpsController {

	private String mNodeName = "";
	private int mActiveImage = -1;
	private String[] fwFiles;
	private final int nFW = 0;
	private final int nALL = 1;
	private final int nDELAY = 6000;
	private final String[] fwFILE_EXTS = { "mpk", "ipk", "apk" };
	/**
	 * With nALL, resetFileList shows every server file, unfiltered.
	 */
	public int nSelectedFileType = nFW;
	public GUIManager myManager;

	//separate lists of nodes organized by type. 
	private LinkedList<BatchOpsNode> iNetList;
	private LinkedList<BatchOpsNode> ledrList;
	private LinkedList<BatchOpsNode> mercList;

	/**
	 * Controller for batch operations involving firmware and config changes.
	 * @param mw GUIManager used to send node commands
	 */
	public BatchOpsController(GUIManager mw)  {
		myManager = mw;
		iNetList = new LinkedList<BatchOpsNode>();
		ledrList = new LinkedList<BatchOpsNode>();
		mercList = new LinkedList<BatchOpsNode>();
	}

	/**
	 * Order: confirm, then check the selection, then check content, then save once, then send. No
	 * radio is contacted unless the file was saved.
	 */
	public void downloadConfig(LinkedList list, String config) {

		// warn that this will download config changes ... it's very
		// unforgiving
		String warn = "This will download your configuration changes to the selected radios"
			+ "\n\nCONTINUE?";
		int proceed = JOptionPane.showConfirmDialog(null, warn,
		"Proceed with download?", JOptionPane.YES_NO_OPTION);
		if (proceed != JOptionPane.YES_OPTION)
			return;

		String mErrMsg = "";

		if (list.isEmpty()) {
			mErrMsg = "You must select at least one unit to download to";
			JOptionPane.showMessageDialog(null, mErrMsg, "No Radios selected",
			JOptionPane.YES_OPTION);
			return;
		}
		// config must contain a newline. Its first line is the file name. For "radio.cfg\nx=1\n",
		// fName is "radio.cfg".
		int nInd = config.indexOf('\n', 0);
		/* Set file name. */
		String fName = config.substring(0, nInd);
		// Text holding only the name line means no parameter was changed.
		if (config.equals(fName + '\n')) {
			mErrMsg = "You cannot send an empty configuration file!\n"
				+ "Change at least one parameter.";

			JOptionPane.showMessageDialog(null, mErrMsg,
			"No parameters changed", JOptionPane.YES_OPTION);
			return;
		}
		if (sendFile(fName, config) < 0) {
			mErrMsg = "Your changes could not be saved to file."
				+ "  Selected radios will not be updated";
			JOptionPane.showMessageDialog(null, mErrMsg, "File not saved",
			JOptionPane.YES_OPTION);
			return;
		}

		for (Iterator<BatchOpsNode> i = list.iterator(); i.hasNext();) {
			BatchOpsNode node = (BatchOpsNode) i.next();
			// Radios receive only the file name. The content is reached through the saved file.
			NodeCommand cmd = new NodeCommand(node.getSerialNumber(), "", "DownConfig", fName);
			myManager.send(cmd);
		}
	}

	public void uploadConfig(LinkedList list) {

		/* Give file date stamp so as not to overwrite previous configs */
		Date d = new Date();
		// Two-digit year, abbreviated month name and two-digit day. The month name follows the
		// default locale. Uploads on the same day reuse the same name.
		SimpleDateFormat f = new SimpleDateFormat("yyMMMdd");
		String  ext = "_" + f.format(d)+".cfg";

		String warn = "This will upload the configuration files of the selected radios.";
		warn += "\nEach radio will use the file name '<unitName>" + ext + "' for the upload.\n";
		warn += "If the file is already found on the server, the file will be overwritten by default.\n"
			+ " This option can be changed in the options tab of the TFTP Server.";
		int proceed = JOptionPane.showConfirmDialog(null, warn,	"Configuration File name", JOptionPane.OK_CANCEL_OPTION);
		if (proceed == JOptionPane.CANCEL_OPTION) {
			return;
		}

		/* Get the collection of radios. */
		String mErrMsg = "";
		if (list.isEmpty()) {
			mErrMsg = "You must select at least one unit to upload from.";
			JOptionPane.showMessageDialog(null, mErrMsg,
			"No units selected", JOptionPane.OK_OPTION);
			return;
		}
		Iterator<BatchOpsNode> itN = list.iterator();
		while (itN.hasNext()) {
			BatchOpsNode node = itN.next();
			String serialNum = node.getSerialNumber();
			// Files are named by serial number.
			String fName = serialNum + ext;
			NodeCommand cmd = new NodeCommand(serialNum, "", "UpConfig", fName);
			myManager.send(cmd);
		}

	}
	
	public void downloadFirmware(LinkedList list, String ver) {
		String mImage;
		int pl = fwFILE_EXTS.length;
		// Checks run in this order: file chosen, user confirms, extension, units selected.
		if (ver == null || ver.length() <= 0) {
			mImage = "You must select a file from the top box to use this function.";
			JOptionPane.showMessageDialog(null, mImage, "No file selected",
					JOptionPane.OK_OPTION);
			return;
		}


		String warn = "Firmware file '" + ver + "' will be downloaded onto the inactive image of the selected radios.";
		warn += "Afterwards, you may click REBOOT INACTIVE IMAGE to activate the new firmware. Contact will be lost\n";
		warn += "temporarily while the radio reboots.\n\nCONTINUE?";

		int proceed = JOptionPane.showConfirmDialog(null, warn, "Upgrade firmware?", JOptionPane.YES_NO_OPTION);
		if (proceed != JOptionPane.YES_OPTION)
			return;

		boolean isCorrectFile = false;
		/* Make sure they selected the correct file type. */
		for (int i = 0; i < pl; i++) {
			// The suffix is matched without a dot, so any name ending in mpk, ipk or apk passes.
			if (ver.endsWith(fwFILE_EXTS[i])) {
				isCorrectFile = true;
				break;
			}
		}
		if (!isCorrectFile) {
			mImage = "You must select a firmware file to download.";
			JOptionPane.showMessageDialog(null, mImage,
					"Wrong file type selected", JOptionPane.OK_OPTION);
			return;
		}
		if (list.isEmpty()) {
			mImage = "You must select at least one unit to download to.";
			JOptionPane.showMessageDialog(null, mImage,
					"No units selected", JOptionPane.OK_OPTION);
		} else {
			BatchOpsNode node;

			NodeCommand cmd;
			Iterator itN = list.iterator();
			while (itN.hasNext()) {
				node = (BatchOpsNode) itN.next();
				cmd = new NodeCommand(node.getSerialNumber(), "",
						"DownFirmware", ver);
				myManager.send(cmd);

				//ask for confirmation if this is a downgrade
				if (checkDowngrade(node, ver)) {
					String msg = "The firmware file you wish to download is"
							+ " older or the same as a version already on "
							+ node.getSerialNumber() + "\n"
							+ "Are you sure you want to continue?";
					int go = JOptionPane.showConfirmDialog(null,
							msg, "Confirm Downgrade",
							JOptionPane.YES_NO_OPTION);
					// Only an explicit No skips the refresh. Closing the dialog counts as going
					// on.
					if (go == JOptionPane.NO_OPTION) {
						//skip refreshing this node
						continue;
					}
				}
				resetFirmwareValue(node);
			}
		}
	}

	/**
	 * Help for batch operations; currently does nothing.
	 */
	public void help() {
	}

	
	/**
	 * Reset the contents of the firmware file list depending on which units are selected.
	 * @param appType type of application
	 * @param fileType type of files you're looking for(i.e. mpk, ipk, apk).
	 * @return JList of filenames from TFTP server that match the application type radios selected
	 */
	public JList resetFileList(int appType, String fileType) {
		// Returns an empty list if the server list is null or empty.
		JList bufList = new JList();
		Vector files = FileManagerIO.getTFTPFileList();
		if (files != null && !files.isEmpty()) {
			// The file type "FIVE" also shows every file.
			if (this.nSelectedFileType == nALL || fileType.equals("FIVE")) {
				bufList.setListData(files);
			} else {
				Vector fileVec = new Vector(files.size());
				for (Iterator itrFile = files.iterator(); itrFile.hasNext();) {
					String mFile = (String) itrFile.next();
					// Filtered by plain suffix, e.g. "ipk" keeps "a-4_1_2.ipk".
					if (mFile.endsWith(fileType))
						fileVec.add(mFile);
				}

				bufList.setListData(fileVec);
			}
		}
		return bufList;
	}

	/**
	 * This method will save the file content to the tftp directory.
	 * 
	 * @param key
	 *            The key is the file name.
	 * @param msg
	 *            The msg is the content of the file to send.
	 * @return 0 on success, -1 if the file could not be saved
	 */
	public int sendFile(String key, String msg) {
		int nRet = 0;
		// Saves the text from the first "key\n" onward, dropping anything before it. From
		// downloadConfig the key is the first line, so the whole text is saved.
		String fileData = msg.substring(msg.indexOf(key + '\n'));

		/* Save file. */
		File file = new File("tftp" + File.separator + key);
		try {
			// The radios fetch the text alone; writeTextFile appends, so an older file goes first.
			file.delete();
			FileManagerIO.writeTextFile(fileData, file);
		} catch (Exception e) {
			nRet = -1;
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * Helper to call each unit for its firmware update status/progress
	 * @param list LinkedList of BatchOpsNode to interrogate
	 */
	public void getProgress(LinkedList list) {
		// Index 0 is a placeholder. Valid codes run 1..4, and 3 (failed) adds a hint. E.g. code 2
		// gives "...firmware download is in progress."
		String[] stages = { "<<bad val>>", "has not started.",
				"is in progress.", "has failed.", "was successful!" };
		String msg = new String();

		if (list.isEmpty()) {
			msg = "You must select at least one unit to check Progress of.";
			JOptionPane.showMessageDialog(null, msg, "No units selected",
					JOptionPane.OK_OPTION);
		} else {
			BatchOpsNode node;
			Iterator itN = list.iterator();
			while (itN.hasNext()) {
				node = (BatchOpsNode) itN.next();
				String sn = node.getSerialNumber();
				Integer pos = (Integer) MDSMediator
						.sendAndReceive(new NodeCommand(sn, "", "GetProgress", null));
				msg += "Status of " + sn + ": ";
				int i = pos.intValue();
				if (i > 0 && i <= 4) {
					msg += "The device reports that the firmware download "
							+ stages[i];
					if (i == 3)
						msg += "\nPlease check that the device and TFTP Server are connected and working, then try again.";
				} else
					msg += "WARNING: Could not check download status -- the device returned illegal value "
							+ i;
				msg += '\n';
			}
			JOptionPane
					.showMessageDialog(null, msg, "Download Progress", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Reboots each unit to its inactive image and shows the units' answers.
	 * @param list LinkedList of BatchOpsNode to reboot
	 */
	public void reboot(LinkedList list) {
		String msg = "";

		if (list.isEmpty()) {
			msg = "You must select at least one unit to reboot.";
			JOptionPane.showMessageDialog(null, msg, "No units selected",
					JOptionPane.OK_OPTION);
			return;
		}
		String warn = "The selected radios will reboot to their inactive image. Contact will be lost\n"
			+ "temporarily while the radios reboot.\n\nCONTINUE?";
		int proceed = JOptionPane.showConfirmDialog(null, warn, "Reboot inactive image?", JOptionPane.YES_NO_OPTION);
		if (proceed != JOptionPane.YES_OPTION)
			return;

		BatchOpsNode node;
		Iterator itN = list.iterator();
		while (itN.hasNext()) {
			node = (BatchOpsNode) itN.next();
			// the unit must know its active image; without a parameter it activates the other one
			resetFirmwareValue(node);
			msg += MDSMediator.sendAndReceive(new NodeCommand(node.getSerialNumber(), "", "ActFirmware", null));
			msg += '\n';
		}
		JOptionPane.showMessageDialog(null, msg, "Reboot", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * this method will update only one node.
	 * 
	 * @param node
	 */
	public void resetFirmwareValue(BatchOpsNode node) {
		// Expected reply: [firmware 1, firmware 2, active image].
		String[] fwparam = (String[]) MDSMediator.sendAndReceive(new NodeCommand(node.getSerialNumber(),"","UpdateFirmwareParams", null));

		if (fwparam != null) {
			node.setFirmware1(fwparam[0]);
			node.setFirmware2(fwparam[1]);
			node.setActiveImage(fwparam[2]);
		} else {
			String msg = "Could not retrieve information from Radio Node";
			JOptionPane.showMessageDialog(null, msg, "Could not update",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * this method will update list of nodes
	 * 
	 * @param L
	 */
	public void refreshNodes(LinkedList L) {
		BatchOpsNode node;
		for (Iterator i = L.iterator(); i.hasNext();) {
			node = (BatchOpsNode) i.next();
			resetFirmwareValue(node);
		}
	}

	/**
	 * Perform the logic of checking a node's firmware
	 * versions with the one currently selected to download
	 * and determine if this is a firmware downgrade.
	 * @param node
	 * @param file
	 * @return true, if this is a firmware downgrade, false otherwise
	 */
	public boolean checkDowngrade(BatchOpsNode node, String file) {

		// Name format: after the first '-' come a one-digit major, one separator, a one-digit
		// minor, one separator, then the build up to the first '.'. E.g. "x-4_1_12.ipk" gives
		// {4,1,12}. Any parse error returns false, which means no downgrade prompt.
		boolean down = false;
		int[] active = new int[3];
		int[] fw1 = new int[3];
		int[] fw2 = new int[3];

		String node_fw1 = node.getFirmware1();
		String node_fw2 = node.getFirmware2();

		// Set file int array from file string
		try {
			// mpk files are never treated as a downgrade
			if (file.indexOf("mpk") >= 0) {
				return false;
			}
			int in = file.indexOf("-") + 1;
			active[0] = Integer.parseInt(file.substring(in, in + 1));
			active[1] = Integer.parseInt(file.substring(in + 2, in + 3));
			active[2] = Integer.parseInt(file.substring(in + 4, file
					.indexOf(".")));

			// an empty firmware version on the node
			if (node_fw1.equals("") || node_fw2.equals(""))
				down = true;

			// parse the node's two firmware versions
			fw1 = setArray(node_fw1);
			fw2 = setArray(node_fw2);

			// The file is compared with both images. An equal version counts as a downgrade:
			// 4.1.12 against an image of 4.1.12 gives true.
			if (active[0] < fw1[0]) { // major
				down = true;
			} else if (active[0] < fw2[0]) { // major

				down = true;
			} else if (active[0] == fw1[0]) {
				if (active[1] < fw1[1]) { // minor

					down = true;
				} else if (active[1] == fw1[1]) {
					if (active[2] <= fw1[2]) { // build
						down = true;
					}
				}
			} else if (active[0] == fw2[0]) {
				if (active[1] < fw2[1]) { // minor
					down = true;
				} else if (active[1] == fw2[1]) {
					if (active[2] <= fw2[2]) { // build
						down = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			down = false;
		}
		return down;
	}

	/**
	 * Creates a 3 part array from a single firmware string.
	 * 
	 * @param str
	 * @return a new array with three integer parts.
	 */
	public int[] setArray(String str) throws NumberFormatException {
		// Expects one digit, a separator, one digit, a separator, then the build. E.g. "4.1.12"
		// gives {4,1,12}. A two-digit major or minor does not parse this way.
		int[] val = new int[3];
		String buf = "";

		val[0] = Integer.parseInt(str.substring(0, 1));
		buf = str.substring(2, str.lastIndexOf("."));

		val[1] = Integer.parseInt(buf);

		buf = str.substring(4);
		val[2] = Integer.parseInt(buf);

		return val;
	}


	
	/**
	 * Show the dialog to begin batch firmware/configuration operations.
	 * 
	 * @see MDS.GUI.FirmwareConfigUpgrades.DownloadFirmwareView
	 */
	public void showBatchOps()
	{
		new DownloadFirmwareView(this);
	}
	
	/**
	 * Processes a MapNodeModelProperties and adds it
	 * to the list of nodes that can be used when batch
	 * ops is called
	 * @param node
	 */
	public void addNode(MapNodeModelProperties node){
		
		// Dedup uses BatchOpsNode.equals. Device types outside these three groups are not added.
		BatchOpsNode ops = createNode(node);
		if (node.deviceType.equals(INetAPNode.getType()) || 
				node.deviceType.equals(INetStaNode.getType()))
		{
			if (!iNetList.contains(ops)) iNetList.add(ops);
		}
		else if (node.deviceType.equals(LEDRNode.getType()))
		{
			if (!ledrList.contains(ops)) ledrList.add(ops);
		}
		else if (node.deviceType.equals(MercuryAPNode.getType()) || 
				node.deviceType.equals(MercuryRemoteNode.getType()))
		{
			if (!mercList.contains(ops)) mercList.add(ops);
		}
	}
	
	/**
	 * Method to return the list of INet APs
	 * and STA's to the given caller.
	 * @return The list of current INet APs and STA's
	 */
	public LinkedList<BatchOpsNode> getINetList(){
		// Returns the live list, so callers' changes affect the controller.
		return iNetList;
	}
	
	/**
	 * Method to return the list of Mercury APs
	 * and remotes to the given caller.
	 * @return The list of current Mercury APs and remotes
	 */
	public LinkedList<BatchOpsNode> getMercuryList(){
		return mercList;
	}
	
	/**
	 * Method to return the list of LEDR APs
	 * to the given caller.
	 * @return The list of current LEDR APs.
	 */
	public LinkedList<BatchOpsNode> getLedrList()
	{
		return ledrList;
	}

	/**
	 * Creates a BatchOpsNode from a MapNodeModelProperties
	 * @param properties The properties of the node from the network map
	 * @return The created BatchOpsNode if it was of an allowed application
	 * type and its firmware parameters were retrieved, otherwise null.
	 */
	public BatchOpsNode createNode(MapNodeModelProperties properties){
		BatchOpsNode node = null;
		if(NodeFactory.isMDSIPType(properties.deviceType))
		{
			// The result is null unless the device is an MDS IP type and the firmware reply is not
			// null.
			String[] fwparam = (String[]) MDSMediator.sendAndReceive(new NodeCommand(properties.serialNumber,"","GetFirmwareParams", null));
			if (fwparam != null) {
				node = new BatchOpsNode(properties.serialNumber, properties.deviceAddress, fwparam[0],fwparam[1],fwparam[2]);
			}
		}
		return node;

  }

}
