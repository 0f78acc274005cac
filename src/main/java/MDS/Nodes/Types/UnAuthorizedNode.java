package MDS.Nodes.Types;

import MDS.Nodes.HardwareProperties;

/**
 * The firmware, config and log operations below do nothing and return 0 without contacting the
 * device.
 */
public abstract class UnAuthorizedNode extends GenericSNMPNode {
	
	public UnAuthorizedNode(String devAddress, String[] devCommunities)
	{
		super(devAddress, devCommunities);
	}
	
	public UnAuthorizedNode(String devAddress, String[] devCommunities,
			HardwareProperties hw)
	{
		super(devAddress, devCommunities, hw);
	}
	public UnAuthorizedNode(String devAddress, String[] sCommunities,HardwareProperties hw,String nInst,boolean nId)
	{
		super(devAddress,sCommunities,hw,nInst,nId);
	}

  //Abstract!
  public abstract String getThisType();

  /**
   * Each of these methods returns 0 regardless of its argument.
   */
  public int downloadFirmware(String f) {
    return 0;
  }

  public int downloadConfigFile(String f){
    return 0;
  }

  public int uploadConfigFile(String f){
    return 0;
  }

    /**
     *Upload device log file.
     *@param s destination
     *@return return code.
     **/
  public int uploadEventLog(String s){
    return 0;
  }

    /**
     *Activate the image that's on the device
     *@param i index of the image
     *@return return code
     **/
  public int activateFirmwareImage(int i){
    return 0;
  }
  
  public int updateFirmwareParams() {
  	return 0;
  }

}
