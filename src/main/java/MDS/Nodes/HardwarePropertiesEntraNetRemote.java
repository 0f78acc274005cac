package MDS.Nodes;

/**
 * This class stores the hardware properties requireed to establish a hardware connection to an EntraNet
 * Remote which is reached through its AP.
 */
public class HardwarePropertiesEntraNetRemote extends HardwareProperties{
	public String sAPSerialNumber;
	/**
	 * Held as a String and sent to the AP as given.
	 */
	public String nUnitID;
}
