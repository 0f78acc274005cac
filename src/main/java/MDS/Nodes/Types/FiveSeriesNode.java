/*
 * Models a Five Series radio by reading and writing MIB values from the ccmSDIDU definitions
 * through the node's hardware interface. Firmware versions are collected by stepping a file-type
 * selector through 11 values, and after each step both image versions are read and stored in
 * valuesCollection. The event log is read as one table column and written to a text file under the
 * "tftp" directory. Static helpers probe an address, register the MIB modules and read the serial
 * number, device name and MAC address from any HardwareInterface.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSNotFoundException;
import MDS.FileManager.FileManagerIO;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.SNMPInterface;
import MDS.Nodes.SNMPV1Interface;

import java.io.File;
import java.io.IOException;

/**
 * Title:        FiveSeriesNode
 * Description:  This is the class which represents a 5 series node and defines all the commands we can do
 * with these nodes
 */
public class FiveSeriesNode extends MDSRadioNode{


  public FiveSeriesNode(String sAddress,String sNames[]){
    super(sAddress,sNames);
  }
  public FiveSeriesNode(String sAddress,String sNames[],HardwareProperties p){
    super(sAddress,sNames,p);
  }
  public FiveSeriesNode(String sAddress,String sNames[], HardwareProperties p,String parentAddress,boolean b){
    super(sAddress,sNames,p,parentAddress,b);
  }
  public static String getType(){
    return "Five Series";
  }
  public String getThisType(){
    return getType();
  }
          /**
           * Returns 0 when the log column is empty or when the lookup or the file write fails, and
           * 1 once the file is written.
           */
          public int uploadEventLog(String iIpAddress){

          DataValue dv=null;
          try{
            String oid= DefinitionFactory.getDefinition(getType(), "ccmSDIDUEventLogTable").getIdentifier();
            String[] sLog = ((SNMPV1Interface)hardwareInterface).retrieveTableColumn(1,oid,1);
            if(sLog.length<=0){
              return 0;
            }
            else{
              String sFileName= "tftp"+System.getProperty("file.separator")+iIpAddress;
              File f= new File(sFileName);
              String s="";
              for(int i=0;i<sLog.length;i++){
                // Each log row ends with a newline, so three rows give three lines, the last one
                // ending in a newline.
                s+=sLog[i]+'\n';
              }
              FileManagerIO.writeTextFile(s,f);
            }
          }catch(MDSNotFoundException ex){
            ex.printStackTrace();
            return 0;
          }catch(IOException iox){
            iox.printStackTrace();
            return 0;
          }
          return 1;
        }
        public int updateFirmwareParams(){
          DataValue dv=null;
          int nStatus=1;
          try{
            String oid1=DefinitionFactory.getDefinition(this, "ccmSDODURpgFileType").getIdentifier();
             //image1 and image2 iid
            String oid2=DefinitionFactory.getDefinition(this, "ccmSDIDURpgImage1Ver").getIdentifier();
            String oid3=DefinitionFactory.getDefinition(this, "ccmSDIDURpgImage2Ver").getIdentifier();
            String[] oid4=new String[]{oid2+".0",oid3+".0"};
            String[] sVerRetrieved;
            // Holds 11 file types times 2 images; type i writes image 1 at index (i-1)*2 and image
            // 2 at the next index.
            String[] sReturnValue=new String[22];
            //get active image
            String oid5=DefinitionFactory.getDefinition(this, "ccmSDIDURpgActiveImage").getIdentifier();
            String sValue=hardwareInterface.getValue(oid5);
            // An empty or null active-image reply leaves nActiveImage as it was.
            if(sValue != null && !sValue.equals("")){
              nActiveImage=Integer.parseInt(sValue);
            }

            for(int i=1;i<=11;i++){
              // The file-type selector must be written before each read, because the version
              // values read next depend on the type just selected. For i=3 the reply fills indices
              // 4 and 5, which become fpga1 and fpga2 below.
              hardwareInterface.putValue(oid1+".0", new DataValueInteger(i));
              sVerRetrieved= hardwareInterface.getValue(oid4);
              if(sVerRetrieved.length==oid4.length){
                sReturnValue[(i-1)*2]=sVerRetrieved[0];
                sReturnValue[(i-1)*2+1]=sVerRetrieved[1];
              }else{
                sReturnValue[(i-1)*2]="";
                sReturnValue[(i-1)*2+1]="";
                nStatus=0;
              }
            }

            //map to data value collection
            valuesCollection.put("kernal1",sReturnValue[0]);
            valuesCollection.put("kernal2",sReturnValue[1]);
            valuesCollection.put("application1",sReturnValue[2]);
            valuesCollection.put("application2",sReturnValue[3]);
            valuesCollection.put("fpga1",sReturnValue[4]);
            valuesCollection.put("fpga2",sReturnValue[5]);
            valuesCollection.put("odu1",sReturnValue[6]);
            valuesCollection.put("odu2",sReturnValue[7]);
            valuesCollection.put("modes1",sReturnValue[8]);
            valuesCollection.put("modes2",sReturnValue[9]);
            valuesCollection.put("channels1",sReturnValue[10]);
            valuesCollection.put("channels2",sReturnValue[11]);
            valuesCollection.put("oduEastFW1",sReturnValue[12]);
            valuesCollection.put("oduEastFW2",sReturnValue[13]);
            valuesCollection.put("oduWestFW1",sReturnValue[14]);
            valuesCollection.put("oduWestFW2",sReturnValue[15]);
            valuesCollection.put("bootLoader1",sReturnValue[16]);
            valuesCollection.put("bootLoader2",sReturnValue[17]);
            valuesCollection.put("modemEastFW1",sReturnValue[18]);
            valuesCollection.put("modemEastFW2",sReturnValue[19]);
            valuesCollection.put("modemWestFW1",sReturnValue[20]);
            valuesCollection.put("modemWestFW2",sReturnValue[21]);
          }catch(MDSNotFoundException nfe){
            nfe.printStackTrace();
            nStatus=0;
          }

          return nStatus;
        }
        public int getReprogStatus(){
            String oid=null;
            int nStatus=0;
            try{
              // A failed lookup only prints the trace; the read is still attempted. An empty or
              // null reply gives status 0.
              oid=DefinitionFactory.getDefinition(this, "ccmSDIDURpgRetrieveStatus").getIdentifier()+".0";
            }catch(MDSNotFoundException x){
              x.printStackTrace();
            }
            String sRet= hardwareInterface.getValue(oid);
            if(sRet != null && !sRet.equals("")){
                nStatus=Integer.parseInt(sRet);
            }
            return nStatus;
        }
        public static boolean identify(String ipAddr){

          boolean bIdent=false;
          try{
            // Any non-null reply to the SNMP mode value, read by passing "public", identifies the
            // address as a Five Series; a failed definition lookup gives false.
            String sValue=SNMPV1Interface.getStaticValue(DefinitionFactory.getDefinition(FiveSeriesNode.getType(), "ccmSDIDUSNMPMode").getIdentifier()+".0",ipAddr,"public");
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
         * Every module listed here is registered under the Five Series type name, and these
         * registrations are what the definition lookups in this class search.
         */
        public static void registerMIBS(){
            DefinitionFactory.assignMib(FiveSeriesNode.getType(),DefinitionFactory.getModule("mdsGlobalRegModule"));
            DefinitionFactory.assignMib(FiveSeriesNode.getType(),DefinitionFactory.getModule("mdsCommon"));
            DefinitionFactory.assignMib(FiveSeriesNode.getType(),DefinitionFactory.getModule("snmpMIB"));
            DefinitionFactory.assignMib(FiveSeriesNode.getType(),DefinitionFactory.getModule("ccmRoot"));
            DefinitionFactory.assignMib(FiveSeriesNode.getType(),DefinitionFactory.getModule("ccmSDIDUMib"));
            DefinitionFactory.assignMib(FiveSeriesNode.getType(),DefinitionFactory.getModule("ccmSDIDUV2Traps"));
        }
        //sets the default poll parameters
      public void setDefaultParameters(){
        addPollParam("ccmSDIDURadioEastODUCurrentTxPwr");
        addPollParam("ccmSDIDUModemEastTemperature");
        addPollParam("ccmSDIDUPerfDataEastEbNo");
        addPollParam("ccmSDIDUPerfDataEastErrSec24h");
        addPollParam("ccmSDIDUPerfDataEastRsl");
      }
      /**
       * Get the chassis Serial Number from the hardware interface
       */
      public static String getSerialNumber(HardwareInterface i){
        String sSerialNumber=null;
        DataValue dvSerialNumber=null;
        try{
          dvSerialNumber=DefinitionFactory.getDefinition(FiveSeriesNode.getType(), "ccmSDIDUChassisSerialNumber");
          sSerialNumber=i.getValue(dvSerialNumber.getIdentifier()+".0");
        }catch(MDSNotFoundException ex){
          ex.printStackTrace();
        }
        return sSerialNumber;
      }
      public static String getDeviceName(HardwareInterface i){
        String sDeviceName=null;
        DataValue dvDeviceName=null;
        try{
          dvDeviceName=DefinitionFactory.getDefinition(FiveSeriesNode.getType(), "ccmSDIDUDeviceName");
          sDeviceName=i.getValue(dvDeviceName.getIdentifier()+".0");
        }catch(MDSNotFoundException ex){
          ex.printStackTrace();
        }
        return sDeviceName;
      }
      public static String getMACAddress(HardwareInterface i){
        DataValue dv=null;
        String sMACAddress=null;
        try{
          dv=DefinitionFactory.getDefinition(FiveSeriesNode.getType(), "ccmSDIDUEthernetAddress");
          // Needs an SNMPInterface. The raw bytes are decoded with the platform default charset
          // and then upper-cased.
          byte[] b=((SNMPInterface)i).getValueByteArray(dv.getIdentifier()+".0");
          sMACAddress=new String(b).toUpperCase();
        }catch(MDSNotFoundException ex){
          ex.printStackTrace();
        }
        return sMACAddress;
      }
}
