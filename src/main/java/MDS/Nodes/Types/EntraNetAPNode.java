/*
 * Manages an EntraNet access point over SNMP and relays for the remotes behind it. The constructor
 * starts a polling thread that repeatedly reads the connected-remote column from the device. Each
 * poll rebuilds remoteList with serials prefixed "e_" and announces this AP to each listed remote
 * through NodeMediator. Commands arriving through executeCommand let remotes register, locate this
 * AP, and read or write their own values. For those reads and writes the AP first writes the
 * remote's number to a selector object, then issues the get or put through the same hardware
 * interface. Other methods start firmware, configuration and event-log transfers by writing TFTP
 * parameters and an action value, and the static methods query a device by address alone.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSBadValueException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueIP;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.SNMPInterface;
import MDS.Nodes.SNMPV1Interface;

import java.util.Vector;

public class EntraNetAPNode extends APNode {

    protected EntraNetAPThread remoteTracker;
    /**
     * Remote serials in "e_" form; null until first filled, and replaced wholesale by every poll,
     * so entries added through registerRemote last only until the next poll.
     */
    private Vector /* <String> */ remoteList;

    public EntraNetAPNode( String[] colleagues, HardwareProperties hwProps, String address2, boolean verified) {
        // The node's own address is address2 with dots turned into underscores, e.g. "1.2.3"
        // becomes "1_2_3", while address2 itself is passed on unchanged.
        super(address2.replace('.', '_'),colleagues,hwProps,address2,verified);
        
        // Polling begins as soon as the node exists. remoteList stays null until the first poll
        // calls setRemoteList or a remote registers.
        startRemoteTracker();
    }

    private void startRemoteTracker() {
        // Creates and starts the thread to poll the remote's list every 60 seconds
        remoteTracker = new EntraNetAPThread(this);
        remoteTracker.start();
    }

    public static String getType() {
        return "EntraNet AP";
    }

    public String getThisType() {
        return "EntraNet AP";
    }

    /**
     * Creates the list on first use and skips a remote already present; contains uses equals, so
     * the string must match exactly, prefix included.
     */
    public void addRemote(String remote) {
        if (remoteList == null) {
            remoteList = new Vector();
        }
        if (!remoteList.contains(remote)) {
            remoteList.add(remote);
        }
    }

    /**
     * Commands not listed here fall through to the parent. For the four remote value commands the
     * sender field holds the remote's number as decimal text, so a non-numeric sender makes
     * Integer.parseInt throw NumberFormatException.
     */
    public Object executeCommand(NodeCommand command) {
        if ("registerRemote".equals(command.getCommand())) {
            addRemote(command.getFrom());
        } else if ("findRemote".equals(command.getCommand())) {
            lookForRemote(command.getFrom());
            // Replies with this AP's address whether or not the sender was in remoteList; only the
            // setAP announcement depends on membership.
            return getAddress();

        } else if ("getRemoteValue".equals(command.getCommand())) {
            return getRemoteValue( Integer.parseInt(command.getFrom()), (String) command.getParameter());

        } else if ("getRemoteValues".equals(command.getCommand())) {
            return getRemoteValue( Integer.parseInt(command.getFrom()), (String[]) command.getParameter());

        } else if ("putRemoteValue".equals(command.getCommand())) {
            // Parameter layout: element 0 is the OID string and element 1 the DataValue to write.
            Object params[] = (Object[]) command.getParameter();
            putRemoteValue( Integer.parseInt(command.getFrom()), (String)params[0], (DataValue)params[1]);
            
        } else if ("putRemoteValues".equals(command.getCommand())) {
            // Same layout with arrays: row 0 holds the OIDs and row 1 the matching values, paired
            // by index.
            Object params[][] = (Object[][]) command.getParameter();
            putRemoteValue( Integer.parseInt(command.getFrom()), (String[])params[0], (DataValue[])params[1]);

        } else if ("pingRemote".equals(command.getCommand())) {
            // The parameter is compared with raw device entries, which carry no "e_" prefix.
            return pingRemote((String) command.getParameter());

        } else {
            return super.executeCommand(command);
        }
        // registerRemote and the two put commands return null.
        return null;
    }

    /**
     * For input {"7","9"} the list becomes ["e_7","e_9"] and lookForRemote runs for both, after
     * each is added. A null or empty array leaves an empty Vector rather than null, so
     * getRemoteList returns null only before the first poll or registration.
     */
    public void setRemoteList(String remotes[]) {
        
        remoteList =new Vector();
        if (remotes != null && remotes.length > 0) {
            for (int i = 0; i < remotes.length; i++) {
                remoteList.add("e_" + remotes[i]);
                if (remotes[i] != null)
                    lookForRemote("e_" + remotes[i]);
            }
        }
    }

    public Vector /* <String> */ getRemoteList() {
        return remoteList;
    }

    /**
     * Only remotes already in remoteList are told about this AP, by their serial ("e_" + unit). The
     * setAP command carries this node's colleague ID; for a remote that is not a registered node
     * it goes to the network manager inside an AddNode, which creates the remote behind this AP.
     */
    public void lookForRemote(String remote) {
        // The membership check makes this do nothing for senders not in the list, which is why
        // setRemoteList adds each serial before calling here.
        if (remoteList != null && remoteList.contains(remote)) {
            // Both the sender and the parameter are this node's colleague ID.
            NodeCommand setAP = new NodeCommand(remote ,this.getColleagueID(), "setAP",this.getColleagueID());
            if (NodeMediator.containsSerial(remote))
                NodeMediator.sendAndReceive(remote, setAP);
            else
                NodeMediator.sendToNetworkManager(new NodeCommand(remote, this.getColleagueID(), "AddNode", setAP));
        }
    }

    /**
     * True only if the device currently lists exactly this string; a failed or empty table read
     * gives false.
     */
    public boolean pingRemote(String remote) {
        String[] connectedRemotes = getConnectedRemoteList();
        if (connectedRemotes == null)
            return false;
        for (int i = 0; i < connectedRemotes.length; i++) {
            if (connectedRemotes[i].equals(remote))
                return true;
        }
        return false;
    }

    /**
     * Copies the device column into a new array; returns null when the definition is missing or
     * the column is empty, and both callers, pingRemote and setRemoteList, handle null.
     */
    public String[] getConnectedRemoteList() {
        String[] connectedRemotes = null;
        try {
            DataValue remoteConnected = DefinitionFactory
                    .getDefinition(getThisType(), "entraNetWnRemoteDatabaseTable");
            // The cast throws ClassCastException unless the node's hardware interface is an
            // SNMPV1Interface; the numeric arguments are passed through as that interface defines
            // them.
            String[] remoteList = ((SNMPV1Interface)super.hardwareInterface)
                 .retrieveTableColumn(2, remoteConnected.getIdentifier(), 7);
            if (remoteList.length > 0) {
                connectedRemotes = new String[remoteList.length];
                for (int i = 0; i < remoteList.length; i++) {
                    connectedRemotes[i] = remoteList[i];
                }
            }
        } catch (MDSNotFoundException e) {
            e.printStackTrace();
        }
        return connectedRemotes;
    }

    /**
     * Writes file name, TFTP host and action in one multi-value put; returns 1 after the put, or 0
     * if either exception is caught.
     */
    public int downloadFirmware(String sFirmwareFile) {
        int err = 1;

        try {
            String soids[];
            DataValue dvalues[];

            soids = new String[3];
            dvalues = new DataValue[3];

            soids[0] = DefinitionFactory.getDefinition(this, "entraNetReprogFileName")
                    .getIdentifier() + ".0";
            dvalues[0] = new DataValueString(sFirmwareFile);

            soids[1] = DefinitionFactory.getDefinition(this, "entraNetTftpHostAddr")
                    .getIdentifier() + ".0";
            dvalues[1] = new DataValueIP(super.sTFTPAddress);

            soids[2] = DefinitionFactory.getDefinition(this, "entraNetReprogAction")
                    .getIdentifier() + ".0";
            dvalues[2] = new DataValueInteger(2);
            super.hardwareInterface.putValue(soids, dvalues);
        } catch (MDSNotFoundException nfe) {
            err = 0;
            nfe.printStackTrace();
        } catch (MDSBadValueException mve) {
            err = 0;
            mve.printStackTrace();
        }

        return err;
    }

    /**
     * Same pattern as downloadFirmware for the config objects; this writes action value 2, where
     * uploadConfigFile writes 3 to the same action object.
     */
    public int downloadConfigFile(String sConfigFile) {
        int err = 1;

        try {
            String soids[];
            DataValue dvalues[];

            soids = new String[3];
            dvalues = new DataValue[3];

            soids[0] = DefinitionFactory.getDefinition(this, "entraNetConfigTftpHostAddr")
                    .getIdentifier() + ".0";
            dvalues[0] = new DataValueIP(super.sTFTPAddress);

            soids[1] = DefinitionFactory.getDefinition(this, "entraNetConfigFileName")
                    .getIdentifier() + ".0";
            dvalues[1] = new DataValueString(sConfigFile);

            soids[2] = DefinitionFactory.getDefinition(this, "entraNetConfigAction")
                    .getIdentifier() + ".0";
            dvalues[2] = new DataValueInteger(2);

            super.hardwareInterface.putValue(soids, dvalues);
        } catch (MDSNotFoundException nfe) {
            err = 0;
            nfe.printStackTrace();
        } catch (MDSBadValueException mve) {
            err = 0;
            mve.printStackTrace();
        }

        return err;
    }

    public int uploadConfigFile(String sConfigFile) {
        int err = 1;

        try {
            String soIds[];
            DataValue dvalues[];

            soIds = new String[3];
            dvalues = new DataValue[3];

            soIds[0] = DefinitionFactory.getDefinition(this, "entraNetConfigTftpHostAddr")
                    .getIdentifier() + ".0";
            dvalues[0] = new DataValueIP(super.sTFTPAddress);

            soIds[1] = DefinitionFactory.getDefinition(this, "entraNetConfigFileName")
                    .getIdentifier() + ".0";
            dvalues[1] = new DataValueString(sConfigFile);

            soIds[2] = DefinitionFactory.getDefinition(this, "entraNetConfigAction")
                    .getIdentifier() + ".0";
            dvalues[2] = new DataValueInteger(3);

            super.hardwareInterface.putValue(soIds, dvalues);
        } catch (MDSNotFoundException nfe) {
            err = 0;
            nfe.printStackTrace();
        } catch (MDSBadValueException mve) {
            err = 0;
            mve.printStackTrace();
        }
        return err;
    }

    /**
     * Host and file name go in one put and the action in a second, later put, so the action
     * reaches the device only after both parameters are written. Definitions here are looked up by
     * the static type name rather than by this node.
     */
    public int uploadEventLog(String sEventLogFile) {
        int err = 1;

        try {
            String soids[];
            DataValue dvalues[];

            soids = new String[2];
            dvalues = new DataValue[2];

            soids[0] = DefinitionFactory.getDefinition(getType(), "entraNetEventLogTftpHostAddr")
                    .getIdentifier()
                    + ".0";
            dvalues[0] = new DataValueIP(super.sTFTPAddress);

            soids[1] = DefinitionFactory.getDefinition(getType(), "entraNetEventLogFileName")
                    .getIdentifier()
                    + ".0";
            dvalues[1] = new DataValueString(sEventLogFile);

            super.hardwareInterface.putValue(soids, dvalues);

            String soid = DefinitionFactory.getDefinition(getType(), "entraNetEventLogAction")
                    .getIdentifier()
                    + ".0";
            // dvalues[0] is reused for the action value; the array was already sent by the
            // previous put.
            dvalues[0] = new DataValueInteger(2);
            super.hardwareInterface.putValue(soid, dvalues[0]);
        } catch (MDSNotFoundException nfe) {
            err = 0;
            nfe.printStackTrace();
        } catch (MDSBadValueException mve) {
            err = 0;
            mve.printStackTrace();
        }

        return err;
    }

    /**
     * Image 1 maps to action value 4 and image 2 to 5; any other number writes 0. Only a missing
     * definition returns 0.
     */
    public int activateFirmwareImage(int nImage) {
        int err = 1;

        try {
            String soid = "";
            int value = 0;

            soid = DefinitionFactory.getDefinition(this, "entraNetReprogAction")
                    .getIdentifier() + ".0";

            if (nImage == 1)
                value = 4;
            else if (nImage == 2)
                value = 5;
            super.hardwareInterface.putValue(soid, new DataValueInteger(value));
        } catch (MDSNotFoundException nfe) {
            err = 0;
            nfe.printStackTrace();
        }

        return err;
    }

    /**
     * Copies column 2 of table rows 0 and 1 into the two firmware version fields. The active image
     * is set to 1 when row 1's first column is "1", otherwise 2. An empty table or missing
     * definition returns 0.
     */
    public int updateFirmwareParams() {
        int err = 1;
        String[][] table = null;
        try {
            String soid = DefinitionFactory.getDefinition(this, "entraNetReprogFirmwareVerTable")
                    .getIdentifier();
            table =  ((SNMPInterface)super.hardwareInterface).retrieveTable(soid, 5);

            if (table.length > 0) {
                super.sFirmwareVersion1 = table[0][2];
                super.sFirmwareVersion2 = table[1][2];
                if (table[1][0].equals("1"))
                    super.nActiveImage = 1;
                else
                    super.nActiveImage = 2;
            } else
                err = 0;
        } catch (MDSNotFoundException nfe) {
            err = 0;
            nfe.printStackTrace();
        }
        return err;
    }

    /**
     * The address counts as this device type if an SNMP get of the max-remotes object with
     * community "public" returns any non-null value; a missing definition gives false.
     */
    public static boolean identify(String address) {
        boolean equipment = false;
        String value = null;

        try {

            String soid = DefinitionFactory.getDefinition(getType(), "entraNetMaxRemotes")
                    .getIdentifier()
                    + ".0";
            value = SNMPV1Interface.getStaticValue(soid, address,"public");

            if (value != null) {
                equipment = true;
            }
        } catch (MDSNotFoundException nfe) {
            equipment = false;
            nfe.printStackTrace();
        }
        
        return equipment;
    }

    /**
     * Attaches eight MIB modules to the "EntraNet AP" type name, the same key the getType-based
     * getDefinition lookups in this class use.
     */
    public static void registerMIBS() {
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsGlobalRegModule"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsCommon"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("snmpMIB"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsEntraNetAP"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsEntraNetV2Traps"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("entraNetWnRemoteManagement"));
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("mdsEntraNetRegModule"));
        //TODO Should this mib be registered in THIS type of node?
        DefinitionFactory.assignMib(getType(), DefinitionFactory.getModule("entraNetSecurityConfig"));
    }

    //these select the remote to manage on the AP before reading or writing through it
    private synchronized String getRemoteValue(int remoteId, String oidval) {
        // Synchronized on the node, so no other of these four accessors can change the selected
        // remote between the selector write and the read or write that follows.
        setRemoteToManage(remoteId);
        return super.hardwareInterface.getValue(oidval);

    }
    private synchronized String[] getRemoteValue(int remoteId, String oidval[]) {
        setRemoteToManage(remoteId);
        return super.hardwareInterface.getValue(oidval);
    }
    private synchronized void putRemoteValue(int remoteId, String oid, DataValue value) {
        setRemoteToManage(remoteId);
        super.hardwareInterface.putValue(oid, value);
    }
    private synchronized void putRemoteValue(int remoteId, String[] oid, DataValue[] value) {
        setRemoteToManage(remoteId);
        super.hardwareInterface.putValue(oid, value);
    }
    
    /**
     * Writes the remote number to the selector object. If the definition is missing, it only
     * prints the trace, and the caller's get or put still runs against whichever remote was
     * selected before.
     */
    private void setRemoteToManage(int oid){
        
        try {
            String soid = DefinitionFactory.getDefinition(getType(), "entraNetRemoteToManage").getIdentifier() + ".0";
            super.hardwareInterface.putValue(soid, new DataValueInteger(oid));
        } catch (MDSNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "EntraNet AP", or "EntraNet AP UnAuthorized" when the device reports "1" for the
     * authorization object; a missing definition or any other reply keeps the plain type.
     */
    public static String getAuthorization(String address){
        String ret = getType();
        try{
            String soid = DefinitionFactory.getDefinition(getType(),"entraNetAuthNETView").getIdentifier()+".0";
            if("1".equals(SNMPV1Interface.getStaticValue(soid,address,"public"))){
                //prohibido o entraNetAuthNetView vale 1
                ret=getType()+" UnAuthorized"; 
            }
            
            
        }catch(MDSNotFoundException nfe){
            nfe.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * Reads from the given interface, so no node instance is needed; returns null if the
     * definition is missing.
     */
    public static String getDeviceName(HardwareInterface hardware){
        String ret=null;
        String device = null;
        try{
            //First get the device name
            DataValue dv = DefinitionFactory.getDefinition(getType(), "entraNetDNCDeviceName");
            ret = hardware.getValue(dv.getIdentifier()+".0");
           
        }catch(MDSNotFoundException nfe){
            nfe.printStackTrace();
        }
    
        return ret;
    }
    


}
