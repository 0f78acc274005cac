package MDS.Nodes.Types;

/**
 * MDS Radio Polling
 */
public interface MDSRadioInterface {
	/**
	 * Returns the active image.
	 *
	 * @return	The active image number
	 */
	int getActiveImage();

	/**
	 * Downloads firmware to a node.
	 *
	 * @param	sFile		The name of the file to download.
	 */
	int downloadFirmware(String sFile);

	/**
	 * Downloads the configuration file to the node.
	 *
	 * @param	sFile			File name to download to the node.
	 */
	int downloadConfigFile(String sFile);

	/**
	 * Uploads a config file from the node to the PC.
	 *
	 * @param	sFile			File name to store from the node.
	 */
	int uploadConfigFile(String sFile);

	/**
	 * Uploads an event log file from the node to the PC.
	 *
	 * @param	sFile			File name to store from the node.
	 */
	int uploadEventLog(String sFile);

	/**
	 * Gets the reprogramming (flash) status from the remote.
	 */
	int updateReprogStatus();

	/**
	 * Requests a reboot of the remote with an active image of nImageNumber.
	 *
	 * @param	nImageNumber	The image number to which we want to switch.
	 */
	int activateFirmwareImage(int nImageNumber);

	/**
	 * Method used to update the firmware versions for this radio.
	 */
	int updateFirmwareParams();

	/**
	 * Returns information about the firmware currently stored in the remote.
	 *
	 * @return	The array containing the firmware information.
	 */
	String[] getFirmwareParams();
}
