/*
 * Models an EntraNet Remote radio as a managed node that reads and writes device values through an
 * EntraNetRemInterface built from the given hardware properties. The node keeps the serial of its
 * parent access point in that interface, and carries it into node properties, map properties and
 * the "setAP" command. Firmware actions write the chosen image number plus one to MIB definitions
 * looked up through DefinitionFactory. Polling reads each poll parameter once and sends the
 * results, a completion message and link traps to the network manager through NodeMediator.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSNotFoundException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.EntraNetRemInterface;
import MDS.Nodes.HardwarePropertiesEntraNetRemote;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeProperties;
import MDS.Nodes.PerfStats;
import MDS.Traps.MDSTrapInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Iterator;

/**
 * Title:        EntraNet Remote Node Class
 * This is the class which represents a EntraNet Remote node and defines all the commands we can do
 * with these nodes
 */

public class EntraNetRemoteNode extends Node implements RemoteInterface,MDSRadioInterface {

  /**
   * Active firmware image as last read by updateFirmwareParams; it stays 0 until that read
   * succeeds.
   */
  private int nActiveImage;
  /**
   * Version strings of images 1 and 2 from the last firmware read; they are null until
   * updateFirmwareParams succeeds, and getFirmwareParams returns them as they are.
   */
  private String sFirmwareVersion1;
  private String sFirmwareVersion2;
  /**
   * Constructor
   * @param address the SNMP address of this node
   * @param remote the hardware properties of the Remote
   */
  public EntraNetRemoteNode(String address,HardwarePropertiesEntraNetRemote remote) {
    super("e_"+address);
    setAddress(address);
    hardwareInterface= new EntraNetRemInterface(remote);
  }

  public static String getType() {
    return "EntraNet Remote" ;
  }

  public String getThisType() {
    return getType();
  }

  public String getParentAP() {
    // When no AP is known, a "findRemote" command goes to every node of the EntraNet AP type, with
    // this node's serial as both of its first two arguments. The answer is not waited for, so this
    // call still returns the null or empty value.
    String ap=((EntraNetRemInterface)hardwareInterface).getAP();
    if(ap==null || ap.equals("")){
      NodeCommand c = new NodeCommand(getSerialNumber()+"",getSerialNumber()+"","findRemote",null);
      NodeMediator.sendToType(EntraNetAPNode.getType(), c);
    }
    return ap;
  }

  /**
   * Changes the AP held locally, then asks the new AP to register this node, then sends fresh map
   * properties to the network manager. The map properties are built from getParentAP, so they are
   * sent last, after the local change.
   */
  public void setParentAP(String ap){

    ((EntraNetRemInterface)hardwareInterface).changeAP(ap);
    //send command to AP to register
    NodeMediator.sendBySerialNumber(ap, new NodeCommand(ap,getColleagueID(),"registerRemote",null));

    //send command to network manager to update
    NodeMediator.sendToNetworkManager(getMapNodeModelProperties());
  }
  /**
   * Only generic codes 2 and 3 set a severity and names here; any other code leaves those fields
   * as MDSTrapInfo sets them.
   */
  protected void sendGenericTrap(byte nGenericTrap){

    MDSTrapInfo trap = new MDSTrapInfo();
    if (nGenericTrap == (byte) 2){
      trap.nTrapSev = 5;
      trap.sGenericTrap = "linkDown";
      trap.sTrapName = "linkDown";
      trap.sEnterpriseOid= "linkDown";
    }
    else if (nGenericTrap == (byte) 3){
      trap.nTrapSev = 15;
      trap.sGenericTrap = "linkUp";
      trap.sTrapName = "linkUp";
      trap.sEnterpriseOid= "linkUp";
    }

    trap.nPacketLength= 0;
    // The arrival time uses a 12-hour clock with an AM/PM marker, in the local time zone.
    trap.sArriveTime=(new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(new Date(System.currentTimeMillis())));
    trap.sDescription ="This entraNet Remote radio has been discovered to have lost connectivity.";
    // If the local host cannot be resolved, the stack trace is printed, the source address stays
    // unset and the trap is still sent.
    try{
      trap.sSourceAddress=InetAddress.getLocalHost().getHostAddress();
    }catch(UnknownHostException nhe){
      nhe.printStackTrace();
    }
    trap.sSysUpTime="0";
    trap.sVersion= "EntraNet Remote Trap";
    trap.sAgentAddress=getAddress();
    trap.nGenericTrap=nGenericTrap;
    trap.nSpecificTrap=0;
    trap.deviceSerialNumber=getColleagueID();
    //forward to the network manager, which passes it on to the other managers once
    NodeMediator.sendToNetworkManager(trap);
  }
  //activates a firmware image
  public int activateFirmwareImage(int imageNum){

    try{
      // The device counts images from 1, so image index 0 is written as the value 1. The method
      // returns 1 even when the definition lookup fails.
      String iid = DefinitionFactory.getDefinition(this,"entraNetRemReprogReboot").getIdentifier() + ".0";
      DataValueInteger dv=new DataValueInteger(imageNum+1);
      hardwareInterface.putValue(iid,dv);
    }catch(MDSNotFoundException ne){
      ne.printStackTrace();
    }

    return 1;
  }
  //downloads a firmware image
  public int downloadFirmware(int imageNumber){
    try{
      // Same numbering as activation: image index 1 is written as the value 2 to the reprogram
      // action, and the method returns 1 in every case.
      String iid= DefinitionFactory.getDefinition(this,"entraNetRemReprogAction").getIdentifier()+".0";

      DataValueInteger dv= new DataValueInteger(imageNumber+1);
      hardwareInterface.putValue(iid,dv);

    }catch(MDSNotFoundException nfe){
      nfe.printStackTrace();

    }
    return 1;
  }

  /**
   * Restores the AP serial from saved properties, the counterpart of getNodeProperties below.
   */
  public void extractNodeProperties(NodeProperties p){
    super.extractNodeProperties(p);
    ((EntraNetRemInterface)hardwareInterface).changeAP(p.sAPSerial);
  }
  public NodeProperties getNodeProperties(){
    NodeProperties p= super.getNodeProperties();
    p.sAPSerial=((EntraNetRemInterface)hardwareInterface).getAP();
    return p;
  }
  public int updateFirmwareParams(){
    try{
      // All five values are read in one request. The order of this array sets the meaning of each
      // index in the result used below.
      String[] oids=new String[]{
          DefinitionFactory.getDefinition(this, "entraNetRemActiveImage").getIdentifier()+".0",
          DefinitionFactory.getDefinition(this, "entraNetRemOIBImage1Ver").getIdentifier()+".0",
          DefinitionFactory.getDefinition(this, "entraNetRemTORImage1Ver").getIdentifier()+".0",
          DefinitionFactory.getDefinition(this, "entraNetRemOIBImage2Ver").getIdentifier()+".0",
          DefinitionFactory.getDefinition(this, "entraNetRemTORImage2Ver").getIdentifier()+".0"
      };
      String[] values=hardwareInterface.getValue(oids);
      // A short or failed reply changes nothing, so the firmware fields keep their previous
      // values. The two TOR versions go to valuesCollection rather than to fields.
      if(values.length==oids.length){
        nActiveImage= Integer.parseInt(values[0]);
        sFirmwareVersion1= values[1];
        valuesCollection.put("sTORFirmwareVersion1",values[2]);
        sFirmwareVersion2= values[3];
        valuesCollection.put("sTORFirmwareVersion2",values[4]);

      }

    }catch(MDSNotFoundException ex){
      ex.printStackTrace();
    }
    return 1;
  }

  /**
   * Always false, so this type is never picked by probing an address.
   */
  public static boolean identify(String address){
    return false;
  }
  public Object executeCommand(NodeCommand c){
    Object o=null;
    // Only "setAP" is handled here, and it returns null; any other command goes to Node.
    if("setAP".equals(c.getCommand())){
      setParentAP((String)c.getParameter());
    }else{
      o = super.executeCommand(c);
    }
    return o;
  }
  public static void registerMIBS(){
    DefinitionFactory.assignMib(EntraNetRemoteNode.getType(),DefinitionFactory.getModule("entraNetWnRemoteManagement"));
  }

  //sets the default poll parameters
  public void setDefaultParameters(){
    addPollParam("entraNetRemStatsRSSI");
    addPollParam("entraNetRemRadioOutputPower");
  }
  public MapNodeModelProperties getMapNodeModelProperties(){
    MapNodeModelProperties mp = super.getMapNodeModelProperties();
    mp.sAccessPoint=getParentAP();
    return mp;
  }
  public static String getAuthorization(int nAuth){

    // Defaults to the authorized type. A view value of "1" for the given nAuth selects the
    // unauthorized type instead, and a failed definition lookup or a null value keeps the default.
    String sGroup= EntraNetRemoteNode.getType();
    try{
      if(EntraNetRemInterface.getStaticValue(DefinitionFactory.getDefinition(EntraNetRemoteNode.getType(), "entraNetAuthNETView").getIdentifier()+".0",nAuth).equals("1")){
        sGroup= EntraNetRemoteUnAuthNode.getType();
      }
    }catch(MDSNotFoundException x){
      x.printStackTrace();
    }catch(NullPointerException npe){
      npe.printStackTrace();
    }
    return sGroup;
  }
  public String[] getFirmwareParams(){
    // The active image is turned into a string, so 2 becomes "2".
    return new String[]{nActiveImage+"",sFirmwareVersion1,sFirmwareVersion2};
  }

  //updates reprogramming status
  public int updateReprogStatus(){
    // The reprogramming, log and configuration transfers below do nothing here and report 0.
    return 0;
  }
  //upload event log tftp
  public int uploadEventLog(String sIp){
    return 0;
  }

  public int uploadConfigFile(String sIp){
    return 0;
  }
  //returns current active firmware image
  public int getActiveImage(){
    return nActiveImage;
  }

    public int downloadFirmware(String sIp) {
        return 0;
    }

    public int downloadConfigFile(String sIp){
    return 0;
  }
  //polls performance parameters
  public void poll(){
    super.poll();
    int nSuccessCount=0;

    // Start and end times go to PollTime.txt, so the time taken by each poll can be read from that
    // log.
    FileManagerIO.logText("Starting Performance "+getAddress()+" " + new Timestamp(System.currentTimeMillis()).toString(), "PollTime.txt");

    if(pollParameters.size()>0){

      Iterator i = pollParameters.iterator();
      //create new performance stats structure to store stats of this poll
      PerfStats stats=new PerfStats(getColleagueID(),true);
      stats.pollTime= new Timestamp(System.currentTimeMillis()).toString();

      while(i.hasNext()){
        String sParam=(String)i.next();

        try {
          // Each parameter name is turned into its identifier plus ".0", and each is read in its
          // own request. Null or empty replies are skipped and not counted.
          String sId = this.valuesCollection.getIdentifier(sParam)+".0";
          String sVal = hardwareInterface.getValue(sId);
          if(sVal !=null && !sVal.equals("")){
            stats.addStat(sParam,sVal);
            nSuccessCount ++;
          }
        }catch(ArrayIndexOutOfBoundsException nfe){
          nfe.printStackTrace();
        }
      }

      //send to parent of type network manager

      if(stats.stats.size()>0){
        NodeMediator.sendToNetworkManager(stats);
      }
    }
    // The completion message is sent even with no poll parameters, giving counts such as "2
    // parameters polled - 1 parameters retrieved".
    NodeMediator.sendToNetworkManager(new GUIMessage(getColleagueID(),GUIMessage.POLLCOMPLETE,GUIMessage.PERFORMANCE,"Performance Poll Complete "+getAddress()+": " +pollParameters.size()+" parameters polled - "+ nSuccessCount + " parameters retrieved "));
    FileManagerIO.logText("End Performance "+getAddress()+" " + new Timestamp(System.currentTimeMillis()).toString(), "PollTime.txt");

  }
}
