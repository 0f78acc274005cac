/*
 * Models a GateNet radio, driving firmware, configuration and event log transfers by writing SNMP
 * values through the node's hardware interface. Transfer rows are addressed by appending the
 * sTFTPAddress field and str2dd of the file name to a definition identifier. Each action returns 1
 * on success and 0 when a definition lookup or a value conversion fails, and static helpers probe
 * an address and register the GateNet MIB modules.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSBadValueException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueIP;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.SNMPV1Interface;

/**
 * Title:        Gatenet Class
 */

public class GateNetNode extends MDSRadioNode  {


  public GateNetNode(String sAddress,String sNames[]){
    super(sAddress,sNames);
  }
  public GateNetNode(String sAddress,String sNames[],HardwareProperties p){
    super(sAddress,sNames,p);
  }
  public GateNetNode(String sAddress,String sNames[], HardwareProperties p,String parentAddress,boolean b){
    super(sAddress,sNames,p,parentAddress,b);
  }
  public static String getType(){
    return "GateNet";
  }
  public String getThisType(){
    return getType();
  }
  public int downloadFirmware(String filename){
    DataValue dv = null;
    int nStatus=1;
    try{
      String iid =DefinitionFactory.getDefinition(this,"mdsFirmwareRetrieveFile").getIdentifier() ;
      // The row index is built from the definition identifier, then ".", then sTFTPAddress, then
      // str2dd of the file name; writing 1 there starts the retrieval.
      iid = iid + "." + sTFTPAddress + str2dd(filename);
      dv=new DataValueInteger(1);
      hardwareInterface.putValue(iid, dv);
    }catch (MDSNotFoundException nfx){
      nfx.printStackTrace();
      nStatus=0;
    }
    return nStatus;
  }
  public int downloadConfigFile(String filename){
    DataValue dv = null;
    int nStatus=1;
    try{
      // The same transfer row serves both directions: download writes 1 here, and uploadConfigFile
      // below writes 2.
      String iid = DefinitionFactory.getDefinition(this,"mdsTransferConfigFile").getIdentifier() + "." + sTFTPAddress + str2dd(filename);
      dv=new DataValueInteger(1);
      hardwareInterface.putValue(iid, dv);
    }catch (MDSNotFoundException nfx){
      nfx.printStackTrace();
      nStatus=0;
    }
    return nStatus;
  }
  public int uploadConfigFile(String filename){
     DataValue dv = null;
     int nStatus=1;
     try{
       String iid = DefinitionFactory.getDefinition(this,"mdsTransferConfigFile").getIdentifier() + "." + sTFTPAddress + str2dd(filename);
       dv=new DataValueInteger(2);
       hardwareInterface.putValue(iid, dv);
     }catch (MDSNotFoundException nfx){
       nfx.printStackTrace();
       nStatus=0;
     }
     return nStatus;
  }
  public int uploadEventLog(String filename){
    DataValue[] dv = null;
    int nStatus=1;

    try{
    // The address and the file name are written together first, and only then does the separate
    // send value get written, so the device already holds both when the send begins.
    String[] iids = new String[2];
    dv= new DataValue[2];
    //send ip address
    iids[0]=DefinitionFactory.getDefinition(getType(), "mdsEventLogIPAddress").getIdentifier() + ".0";
    // DataValueIP can throw MDSBadValueException for the TFTP address, which makes the method
    // return 0 before anything is written.
    dv[0]= new DataValueIP( sTFTPAddress);

    //send filename
    iids[1]=DefinitionFactory.getDefinition(getType(), "mdsEventLogFilename").getIdentifier() + ".0";
    dv[1]= new DataValueString(filename);
    hardwareInterface.putValue(iids, dv);

    //send command
    String oid=DefinitionFactory.getDefinition(getType(), "mdsEventLogSend").getIdentifier() + ".0";
    DataValue dv2= new DataValueInteger(1);
    hardwareInterface.putValue(oid, dv2);

  } catch (MDSNotFoundException nfx){
      nfx.printStackTrace();
      nStatus=0;
  } catch (MDSBadValueException bx){
      bx.printStackTrace();
      nStatus=0;
  }
  return nStatus;
}
  public int activateFirmwareImage(int imageNum){
     DataValue dv = null;
     int nStatus=1;
    try{
      String iid = DefinitionFactory.getDefinition(this,"mdsRpgRebootDevice").getIdentifier() + ".0";
      // The image number is written as given, unlike the EntraNet Remote, which adds one.
      dv= new DataValueInteger(imageNum);
      hardwareInterface.putValue(iid, dv);

    }catch(MDSNotFoundException nfx){
      nfx.printStackTrace();
      nStatus=0;
    }
    return nStatus;
  }
  public static boolean identify(String ipAddr){

      boolean bIdent=false;
      try{
        // A non-null reply for the number of networks, read by passing "public", identifies the
        // address as GateNet; a failed lookup gives false.
        String sValue=SNMPV1Interface.getStaticValue(DefinitionFactory.getDefinition(GateNetNode.getType(), "mdsGateNETNumOfNetworks").getIdentifier()+".0",ipAddr,"public");
          if(sValue != null){
            bIdent=true;
          }
      }catch(MDSNotFoundException nfx){
          bIdent=false;
          nfx.printStackTrace();
      }

      return bIdent;

  }
  /**
   * The definition lookups above find their names only in the modules registered here for the
   * GateNet type.
   */
  public static void registerMIBS(){
      DefinitionFactory.assignMib(GateNetNode.getType(),DefinitionFactory.getModule("mdsGlobalRegModule"));
      DefinitionFactory.assignMib(GateNetNode.getType(),DefinitionFactory.getModule("mdsCommon"));
      DefinitionFactory.assignMib(GateNetNode.getType(),DefinitionFactory.getModule("snmpMIB"));
      DefinitionFactory.assignMib(GateNetNode.getType(),DefinitionFactory.getModule("mdsGateNETOperation"));
      DefinitionFactory.assignMib(GateNetNode.getType(),DefinitionFactory.getModule("mdsGateNETRegModule"));
      DefinitionFactory.assignMib(GateNetNode.getType(),DefinitionFactory.getModule("mdsGateNETV2Traps"));
  }

}
