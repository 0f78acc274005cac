package MDS.Nodes.Types;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.DLink.DCI.GetMessage;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;
import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DLink.DCI.ResponseSuccessMessage;
import MDS.Nodes.DLinkInterface;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueAlarmCode;
import MDS.Nodes.DataValueBitSet;
import MDS.Nodes.DataValueBoolean;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueScaleInteger;
import MDS.Nodes.DataValueSplitBitSet;
import MDS.Nodes.DataValueSplitDouble;
import MDS.Nodes.DataValueSplitInt;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DataValueUnsignedInteger;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.PerfStats;
import MDS.Nodes.PollRequestDLink;
import MDS.Traps.MDSTrapInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is the node knob for Transparent radios.
 *	Comm control will throw sets to this guy to send out to radios and gets to request some thing from radios.
 **/
public class TransparentNode extends Node
{

	/**
	 * The DLinkInterface is built with the given offset. The poll paths parse getAddress() with
	 * Integer.parseInt, so a non-numeric address makes each request fail and print a stack trace.
	 */
	public TransparentNode(String ipAddress, int offset)
	{
		// The node name is the address prefixed with "t_", e.g. "12" gives "t_12".
		super("t_"+ipAddress);
		setAddress(ipAddress);
		this.hardwareInterface = new DLinkInterface(this, offset);
	}
	
	public static String getType(){return "Transparent";}
	public String getThisType(){return "Transparent";}
	
	public static void registerMIBS() {
		DefinitionFactory.assignMib(
			TransparentNode.getType(),
			DefinitionFactory.getModule("Transparent")
		);
	}
	
	/**
	 * Index into the DCI's poll list of the next entry poll() requests. It wraps to 0 after the
	 * last entry.
	 */
	int nextPollParamToPoll = 0;
	

	/**
	 * Get the parameters to poll from the device
	 **/
	protected Vector<String> getParameters()
	{
		//We get our poll parameters from the interface - Transparent Node doesn't work with regular definition factory.
		NodeCommand cmd = new NodeCommand("","","PollParams",(Object)null);
		// The list lives in the DCI, not in the definition factory, so each call asks the DCI
		// again.
		return (Vector<String>)NodeMediator.sendToDCIAndReceive(getDCI(),cmd);
	}

	/**
	 * Poll specified params on transparent radio
	 **/
	public void pollIntrusive(Vector<String> p)
	{
		// Entries are parsed directly as register numbers here, unlike poll(), which looks up a
		// definition by name. A bad entry is printed and skipped, and the rest are still sent.
		Iterator it = p.iterator();
		while(it.hasNext())
		{
			try
			{
				GetMessage gm = MessageFactory.createGetMessage(Integer.parseInt(getAddress()),Integer.parseInt((String)it.next()));
				PollRequestDLink request = new PollRequestDLink(Integer.parseInt(getAddress()),gm);
				NodeMediator.sendToDCI(getDCI(),request);
			}
			catch(NumberFormatException ex)
			{
				ex.printStackTrace();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	

	/**
	 * Default poll for the node. Requests the next parameter of the DCI's
	 * poll list on each call, cycling through the list.
	 **/
	public void poll() 
	{
		super.poll();
		try
		{
			// Every poll counts as a miss before the request goes out. Only an incoming Message
			// resets the count, so each unanswered poll adds one.
			incrementLostRadioCount();
			NodeCommand cmd = new NodeCommand("","","PollParams",(Object)null);
			// If the DCI returns null, get() fails in the inner catch and size() then fails in the
			// outer catch, so the index stays unchanged.
			Vector sleepingPollParameters = (Vector)NodeMediator.sendToDCIAndReceive(getDCI(),cmd);
			try
			{
				String s = (String)(sleepingPollParameters.get(this.nextPollParamToPoll));
				String identity = DefinitionFactory.getDefinition(this.getThisType(),s).getIdentifier();
				GetMessage gm = MessageFactory.createGetMessage(Integer.parseInt(getAddress()),Integer.parseInt(identity));
				PollRequestDLink request = new PollRequestDLink(Integer.parseInt(getAddress()),gm);
				
				//Throw it to the interface
				NodeMediator.sendToDCI(getDCI(),request);
			}
			catch(MDSNotFoundException e)
			{
				e.printStackTrace();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			// The index advances even when the request failed. With size 3 it cycles 0,1,2,0. With
			// an empty or shrunk list, get() throws and the index resets to 0, since it is at
			// least size()-1.
			if(this.nextPollParamToPoll >= sleepingPollParameters.size()-1){ this.nextPollParamToPoll = 0; }
			else { this.nextPollParamToPoll++; }
		} 
		catch ( NullPointerException npe )
		{
			npe.printStackTrace();
		}
	}

	/**
	 * Transparent radios are not identified by address; always false.
	 **/
	public static boolean identify(String ipAddress)
	{
		return false;
	}
	
	/**
	 * Standard queries for regardless of type determination from serial connections.
	 **/
	public void requestRadioType(){((DLinkInterface)this.hardwareInterface).getValue(""+getRadioTypeRegister());}
	
	/** The register requestRadioType queries; a reply from it does not request the type again. */
	protected int getRadioTypeRegister(){return 102;}
	
	/**
	 * 	This is the main entrypoint for the node knob. Commands are executed directly;
	 *	messages clear the lost radio count and are dispatched, and afterwards
	 *	the radio type is requested unless the message answers that request.
	 **/
	public Object receiveFromNodeMediator(Object _msg) throws MDSException {
		
		Object returnVal = null;
		//This is for the GenericSNMPNode compatability
		if( _msg instanceof NodeCommand ){
			return executeCommand((NodeCommand)_msg);
		} else if( _msg instanceof Message ){
			clearLostRadioCount();
			receiveMessage((Message)_msg);
		} else {
			returnVal = super.receiveFromNodeMediator(_msg);
		}
		
		// This is reached for Messages and other objects, but not for NodeCommands, which return
		// early. A reply to the type query itself does not request it again. Subclasses with an
		// empty requestRadioType skip the query.
		if( !(_msg instanceof ResponseMessage && ((ResponseMessage)_msg).getRegister() == getRadioTypeRegister()) )
			this.requestRadioType();
		
		return returnVal;
	}
	
	/**
	 * Receive COMMANDS!! right from the comm control
	 **/
	public Object executeCommand(NodeCommand nc)
	{	
		// POLL_STARTED counts as a miss, just as poll() does.
		if(nc.getCommand().equals("POLL_STARTED"))//This is the start of the poll.
			incrementLostRadioCount(); // For each poll there is non need to wait.
		else if(nc.getCommand().startsWith("SetParameter"))
		{
			// substring(12) strips the 12-character "SetParameter" prefix, e.g. "SetParameterRSSI
			// measurement" gives "RSSI measurement". The parameter must be a String[].
			setOnRadio(nc.getCommand().substring(12),(String[])nc.getParameter());
		}
		else
		{
			return super.executeCommand(nc);
		}
		return null;
	}

	/**
	 * Get the Value of a parameter from the hardware - will know the dci #
	 **/
	protected void getValueFromHardware(String param)
	{
		System.err.println("Get "+param);
		try
		{
			DataValue nDef = DefinitionFactory.getDefinition(this,param);
			this.hardwareInterface.getValue(nDef.getIdentifier());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Set the value of the parameter on the remote radio hardware device.
	 * build the definition file and send it off to the right interface / dci.
	 * another side note: all network functions need to be in the comm control. The network interface will handle
	 * all direct requests between the agent and networkcontrol.
	 **/
	private void setOnRadio(String definitionName,String[] val)
	{
		try
		{
			DataValue nDef = DefinitionFactory.getDefinition(this,definitionName);
			nDef.setValue(val);
			this.hardwareInterface.putValue(nDef.getIdentifier(),nDef);
		}
		catch(MDSNotFoundException e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * 	Do everything that needs to happen when the radio blows off a message
	 **/
	private void incrementLostRadioCount()
	{
		// The linkDown trap is sent once, when the count first reaches threshold+1 (with threshold
		// 3, on the 4th miss). The linkDown flag stops repeats.
		this.linkDownCount++;
		if ( this.linkDownCount >= (this.linkDownThreshold+1) ) {
			if( !this.linkDown){
				this.linkDown = true;
				sendGenericTrap((byte)2);//Send the trap here then.
			} 
		}
		// From the second miss on, every miss also reports the connection as down.
		if ( linkDownCount > 1 ) {
			sendConnectionMessage(false);//This will make sure we don't have to wait for ping command.
		}
	}
	
	/**
	 * 	Clear the lost count and link down counters here
	 **/
	private void clearLostRadioCount()
	{
		// The linkUp trap needs both a count above the threshold at the moment of the reply and
		// the link marked down. The connection-up message is sent on every reply.
		if ( this.linkDownCount > this.linkDownThreshold && this.linkDown) {
			sendGenericTrap((byte)3);
		}
		sendConnectionMessage(true);
		this.linkDownCount = 0;
	}
	
	/**
	 * 	This is the handler for the radio type response
	 **/
	protected void receiveType(ResponseMessage m)
	{
		//Send a discovered event to the DLink class.
		NodeCommand cmd = new NodeCommand("Network",getAddress(),"DiscDLink",m);
		NodeMediator.sendToNetworkManager(cmd);
		
	}

	/**
	 * 	These will only be the message info types. The other stuff can go to the config interfaces if not done here.
	 * 	This will get any message and wail on it accordingly
	 **/
	public void receiveMessage(Message m)
	{
		//Store the values in the right trac value thing
		if(m.isResponseMessage())
		{
			// Register 102 is the one requestRadioType queries. A successful reply to it also goes
			// through receiveInformation.
			if(((ResponseMessage)m).getRegister() == 102)
				this.receiveType((ResponseMessage)m);
			if(m.isResponseMessage() &&  m.isSuccessMessage())
				this.receiveInformation((ResponseMessage)m);
		}
	}

	/**
	 * 	Connection checks are not done for transparent radios.
	 **/
	public void checkConnection()
	{
	}

	/**
	 * Receive response messages for performance data
	 **/
	public void receiveInformation(ResponseMessage r)
	{
		//Check to see what the hell we've got here...
		//It would be nice if this could be genericized with a more networked model.
		if(r instanceof ResponseSuccessMessage)
		{
			// A response with an empty data string is dropped: nothing is stored and no stats or
			// GUI message are sent.
			if(((ResponseSuccessMessage)r).getData().getDataString().length()>0)
			{
				try
				{
					// The definition is looked up by register number as an OID string, not by this
					// node's type.
					DataValue def = DefinitionFactory.getDefinitionByOID(r.getRegister()+"");
					if(def instanceof DataValueAlarmCode)
					{
						def.setValue(((ResponseSuccessMessage)r).getData().getDataBitString());
						// A trap is raised only for alarm levels above 0. Lower levels are just
						// stored.
						if(((DataValueAlarmCode)def).getAlarmLevel() > 0) {
							MDSTrapInfo minfo = new MDSTrapInfo();
							minfo.sAgentAddress = getAddress();
							minfo.sSourceAddress = getAddress();
							// The arrival time uses a 12-hour clock with an AM/PM marker.
							minfo.sArriveTime = (new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")).format(new Date(System.currentTimeMillis()));
							minfo.sDescription = ((DataValueAlarmCode)def).toDisplayString();
							minfo.sTrapName = ((DataValueAlarmCode)def).getAlarmName();
							minfo.nTrapSev = ((DataValueAlarmCode)def).getAlarmLevel();
							minfo.sEnterpriseOid = minfo.sTrapName;
							minfo.sVersion = "DLINK";
							minfo.vVarBinds = ((DataValueAlarmCode)def).getAlarmVariableBindings();
							minfo.deviceSerialNumber = getColleagueID();
							MDSMediator.send(minfo);
						}
					} else if(def instanceof DataValueString) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataString());
					} else if(def instanceof DataValueInteger) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataInteger()+"");
					} else if(def instanceof DataValueScaleInteger) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataInteger()+"");
					} else if(def instanceof DataValueUnsignedInteger) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataUnsignedInteger()+"");
					} else if(def instanceof DataValueBoolean) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataInteger()+"");
					} else if(def instanceof DataValueBitSet) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataBitString());
					} else if(def instanceof DataValueSplitInt) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataBitString());
					} else if(def instanceof DataValueSplitDouble) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataBitString());
					} else if(def instanceof DataValueSplitBitSet) {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataBitString());
					} else {
						def.setValue(((ResponseSuccessMessage)r).getData().getDataString());
					}
					
					//Receive it into the values collection
					valuesCollection.put(def);
					//this can now be sent to the values and stats directly.
					PerfStats pmek = new PerfStats(this.getColleagueID(),true);
					// Every stored value sends its own stats and a POLLCOMPLETE GUI message.
					pmek.addStat(def.getName(),def.toDisplayString());
					MDSMediator.send(pmek);
					MDSMediator.send(new GUIMessage(getColleagueID(),GUIMessage.POLLCOMPLETE,GUIMessage.PERFORMANCE,"Performance Poll Complete "+getAddress()));
				}
				catch(MDSNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Invoked by pushing the radio properties button
	 **/
	public void editNodeProperties(MapNodeModelProperties np)
	{
		super.editNodeProperties(np);
		try{
			((DLinkInterface)this.hardwareInterface).editProperties((HardwarePropertiesDLink)np.hardwareProperties);
		} catch (NullPointerException ex) {
			// The hardware properties may not be set yet, e.g. on an initial poll.
			ex.printStackTrace();
		}
	}

	/**
	 * Remove a poll parameter from the collection
	 **/
	public void removePollParam(String s)
	{
		NodeCommand cmd = new NodeCommand("",getColleagueID(),"RemPollParam",(Object)s);
		NodeMediator.sendToDCI(getDCI(),cmd);
	}

	/**
	 * Add a parameter to the polling params
	 **/
	public void addPollParam(String n)
	{
		NodeCommand cmd = new NodeCommand("","","AddPollParam",(Object)n);
		NodeMediator.sendToDCI(getDCI(),cmd);
	}
	
	/**
	 * Get this node's DCI
	 **/
	private String getDCI()
	{
		// The DCI name is "dci" followed by the interface's number, e.g. 2 gives "dci2".
		return "dci"+((DLinkInterface)this.hardwareInterface).getDCI();
	}
	
	/**
	 * Send a generic trap.
	 **/
	protected void sendGenericTrap(byte nGenericT)
	{
		MDSTrapInfo minfo = new MDSTrapInfo();
		// Codes other than 2 and 3 leave the severity and generic trap name at their defaults.
		if (nGenericT==2) {
			minfo.nTrapSev = 5;
			minfo.sGenericTrap = "linkDown";
		} else if (nGenericT == 3) {
			minfo.nTrapSev = 15;
			minfo.sGenericTrap = "linkUp";
		}
		minfo.nPacketLength = 0;
		minfo.sArriveTime = (new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")).format(new Date(System.currentTimeMillis()));
		if (nGenericT == 3) {
			minfo.sDescription = "This transparent radio has been discovered to have regained connectivity.";
		} else {
			minfo.sDescription = "This transparent radio has been discovered to have lost connectivity.";
		}
		// If the local host cannot be resolved, the source address stays unset and the trap is
		// still sent.
		try{minfo.sSourceAddress = InetAddress.getLocalHost().getHostAddress();}catch(java.net.UnknownHostException ex){ex.printStackTrace();}
		minfo.sSysUpTime = "0";
		minfo.sVersion = "DLINK";
		minfo.sEnterpriseOid = (nGenericT == 3) ? "linkUp" : "linkDown";
		minfo.sAgentAddress = getAddress();
		minfo.nGenericTrap = nGenericT;
		minfo.nSpecificTrap = 0;
		minfo.deviceSerialNumber = this.getColleagueID();
		MDSMediator.send(minfo);
	}

	
	/**
	 * This will be the default set of parameters populated on the creation of the multi radios.
	 **/
	public void setDefaultParameters()
	{
		this.addPollParam("RSSI measurement");
		this.addPollParam("Alarm Status Code");
	}
	
	/**
	 * Returns true if the node has the give parameter
	 **/
	public boolean hasParameter(String a)
	{
		// This asks the DCI on every call.
		if(this.getParameters().contains(a))
			return true;
		return false;
	}

	protected void setPollingParameters(Vector<String> t)
	{
		// This replaces the whole list in the DCI. poll() resets its index on its own if the new
		// list is shorter.
		NodeCommand cmd = new NodeCommand("","","UpdatePollParams",t);
		NodeMediator.sendToDCI(getDCI(),cmd);
	}

}
