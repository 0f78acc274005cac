package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSConnectionFailed;
import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterfaceLocal;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterfaceRemote;
import MDS.Nodes.DLink.DTI.TransportInterface;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeMediatorColleague;
import MDS.Nodes.PollEngineCommand;
import MDS.Nodes.PollRequestDLink;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Colleague of the NodeMediator that drives one DLink link through a TransportInterface. Modes 1
 * and 2 send each message as it arrives. Mode 3 sends messages in batches inside an open/close
 * channel exchange.
 */
public class DLinkCommunicationInterface implements NodeMediatorColleague {

	private LinkedHashSet<String> nodeList = new LinkedHashSet<String>();
                                   
	private LinkedList<String> pollParameters = new LinkedList<String>();
	
    int nActiveRetry  = 3; 		// number of retries on active messages
    int nActiveTimeout = 500;		// default timeout = 500 milliseconds
    int nPassiveRetry = 0; 		// number of retries on passive messages
    int nPassiveTimeout = 0;		// default is 0 (no waiting for a response)
    int mode; 				// 3=cooperative, 2=main monitored non-intrusive, 1=main monitored intrusive
    private int nID;
    private TransportInterface transport;
    
	// Messages waiting to be sent
    private LinkedList<Message> messageWaitingQueue = new LinkedList<Message>();
    
    // Variables used for cooperative polling
    private int numToSend; 	// number of messages to send out for polling
    private Message[] messagesToSend; // Array of messages waiting to be pushed out
    private boolean channelClosed; // Indication of whether or not these two systems have an open channel
    private boolean bIsBusy; // DCI is waiting on an open channel
    private LinkedList<ResponseMessage> responseList;
    private Object key;			// Used to control access to the message queues/send routine, thus 'synchronized' flag
    private volatile boolean bResponseSignalled; // Set by dlinkReceived when a response has arrived
    private DCISendThread sendThread;
    
    HardwarePropertiesDLink myProps;
    boolean enabled=false;
        
    private int nextPollParamToPoll=0; 
    
    /**
     * A failure to register with the NodeMediator is only printed, so construction still succeeds.
     */
    public DLinkCommunicationInterface(HardwarePropertiesDLink myProps) throws MDSException
    {
    	this.nID = myProps.dciIndex;
    	this.mode =myProps.mode;
    	this.myProps=myProps;
    	transport = new TransportInterface();
        transport.registerDCI(this);
        
        try{
        // A null pollParameters in the properties raises a NullPointerException that is caught
        // here, which leaves the list empty.
        for(Iterator i = myProps.pollParameters.iterator(); i.hasNext();)
        	pollParameters.add((String) i.next());
        }catch(NullPointerException e){} 
        
        key = new Object();
        // One slot until edit or setNumberToSend changes the batch size. Cooperative mode always
        // reads and writes slot 0, so the size must stay at least 1.
        numToSend = 1;
        messagesToSend = new Message[numToSend];
        // The thread is only created here. The first cooperative setSendMessages starts it, and
        // later calls use restartThread.
        sendThread = new DCISendThread(this, 1000L);
        responseList = new LinkedList<ResponseMessage>();
        bIsBusy = false;
        // Only a signal response with event code 2 opens the channel (see handleSignalResponse).
        channelClosed = true;
            
        try{NodeMediator.registerColleague(this);
        }catch(MDSException e){e.printStackTrace();}
    }
    
    /**
     * If creating or registering the DPI throws, the exception is rethrown. Enabled then stays
     * false and the polling engine is not told.
     */
    public void enable() throws MDSException
    {
    	// register with appropriate DPI
    	try
    	{
    		DLinkProtocolInterface dlpi; 
    		
    		if(myProps.local ){
    			dlpi = createLocalDPI(); 
    		}
    		else{
    			dlpi = createRemoteDPI();
    		}
    		// The transport must hold the DPI before enabled is set, because getDCIProperties and
    		// edit reach the DPI through the transport once enabled is true.
    		dlpi.registerTransportInterface(transport);
    		enabled=true;
    		
    	}
    	catch(MDSException e)
    	{
    		e.printStackTrace();
    		throw e;
    	}
    	
    	registerWithPollingEngine();
    }
    
    private DLinkProtocolInterface createLocalDPI() throws MDSException
    {
    	return new DLinkProtocolInterfaceLocal(myProps.portID, myProps.baudRate,
    			myProps.databits,myProps.parity,myProps.stopbits);
    }
    
    private DLinkProtocolInterface createRemoteDPI() throws MDSConnectionFailed
    {
    	return new DLinkProtocolInterfaceRemote(myProps.sIPAddress, myProps.nPort);
    }
    
    /**
     * The DPI is closed while the transport still refers to it, and only then unregistered.
     */
    public void disable()
    {
    	transport.getDPI().close();
    	transport.unregisterDPI();
    	enabled=false;
    	unregisterWithPollingEngine();
    }
    
    public String toString()
    {
    	String s="";
    		
    	s="DCI="+nID;
    	
    	s+="\nMode="+mode ;
    	if(transport.getDPI()!=null)
    		s+="\n"+transport.getDPI().toString();
    	
    	return s;
    }
    
    
    /**
     * When enabled, the DPI's properties are used, falling back to myProps if that throws a
     * NullPointerException. In either case the returned object is overwritten with this DCI's
     * current settings, so the fallback mutates myProps itself.
     */
    public HardwarePropertiesDLink getDCIProperties()
    {
    	HardwarePropertiesDLink props;
    	
    	if(enabled){
    		try{
    			props= transport.getDPI().getDCIProperties();
    		}catch(NullPointerException npe)
    		{
    			npe.printStackTrace();
    			props=myProps;
    		}
    	}else{
    		props=myProps;
    	}
    	
    	props.mode = mode;
    	props.dciIndex = nID;
    	props.gapTimeMillis = sendThread.getGapTimeMillis();
    	props.numMessagesToSend=numToSend;
    	props.pollParameters=getParameters();
    	props.bEnable = enabled;
    	return props;
    }
    
    public int getWaitingCount_TEST_ONLY()
    {
    	return messageWaitingQueue.size();
    }
    
    /**
     * Modes 1 and 3 send code 5 with this DCI's ID and code 4 with the node list. Mode 2 sends
     * them the other way round. Any other mode sends nothing to the manager, but the status
     * notification is sent in every mode.
     */
    private void registerWithPollingEngine()
    {
    	if(mode==3 || mode == 1){
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,5, getColleagueID() ));
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,4, getNodeList() ));
    	}else if(mode==2){
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,5, getNodeList() ));
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,4, getColleagueID() ));
    	}
    	notifyPollingStatus(4, getNodeList());
    }
    
    /**
     * Unlike the other polling commands, this goes to the MDSMediator, not the NodeMediator.
     */
    private void notifyPollingStatus(int startPoll, String[] nodes)
    {
    	System.err.println("Polling Status Sent "+startPoll+" NODES ="+nodes.length);
    	MDSMediator.send(new PollEngineCommand(0,startPoll, nodes  ));
    }
    
    private void unregisterWithPollingEngine()
    {
    	if(mode==3 || mode == 1)
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,5, getNodeList() ));
    	else if(mode==2)
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,5, getColleagueID()));
    	
    	notifyPollingStatus(5, getNodeList());
    }
        
    /**
     * The command carries the whole node list, so the node must already be in nodeList when this
     * is called. Mode 2 sends nothing.
     */
    private void registerWithPollingEngine(String node)
    {
    	if(mode==3 || mode == 1)
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,4, getNodeList()));
    }
    
    private void unregisterWithPollingEngine(String node)
    {
    	if(mode==3 || mode == 1)
    		NodeMediator.sendToPollEngineManager(new PollEngineCommand(0,5, new String[]{node}));
    }

    /**
     * Snapshot in insertion order. An empty set gives an empty array.
     */
    private String[] getNodeList()
    {
    	String[] strList = new String[nodeList.size()];
    	Iterator iter = nodeList.iterator();
    	int count=0;
    	while(iter.hasNext()){
    		strList[count]=(String) iter.next();
    		count++;
    	}
    	return strList;
    }
    
    // TestONLY
    protected TransportInterface getTransportInterface_TestONLY()
    {
    	return transport;
    }
   
    public String getColleagueID() {
        return "dci"+nID;
    }

    /**
     * Only NodeCommands can produce a return value. Messages and poll requests always return null.
     */
    public Object receiveFromNodeMediator(Object o) 
    {
        if(o instanceof Message)
        {
        	setSendMessages((Message)o);
        }else if (o instanceof PollRequestDLink){        		
        		setSendMessages(((PollRequestDLink)o).getMessage());
        	
        }else if(o instanceof NodeCommand)
        {
        	return executeCommand((NodeCommand)o);
        }
        else
            return null;
        
        return null;
    }

	/**
	 * Mode is changed before enable or disable runs, so registration uses the new mode.
	 */
	private void edit(HardwarePropertiesDLink newproperty) throws MDSException
	{
		mode=((HardwarePropertiesDLink)newproperty).mode;
		
		numToSend=newproperty.numMessagesToSend ;
		// Reallocating the slot array discards any messages still waiting in messagesToSend.
		setNumberToSend(newproperty.numMessagesToSend);
		sendThread.setGapTimeMillis(newproperty.gapTimeMillis);
		if(newproperty.pollParameters!=null)
			setPollingParameters(newproperty.pollParameters);
		
		// Only one transition happens per edit. The DPI is edited only when the DCI stays enabled.
		if(newproperty.bEnable && !enabled)
			enable();
		else if(!newproperty.bEnable && enabled)
			disable();
		else if(enabled)
			transport.getDPI().edit(newproperty);
	}

	// control method to set the number of retries on an active operation
	public void setActiveRetry(int nRetry)
	{
		nActiveRetry=nRetry;
	}

	// control method to set the timeout on an active operation
	public void setActiveTimeout(int nTimeout)
	{
		nActiveTimeout=nTimeout;
	}

	// control method to set the number of retries on a passive operation
	public void setPassiveRetry(int nRetry)
	{
		nPassiveRetry=nRetry;
	}

	// control method to set the timeout on an passive operation
	public void setPassiveTimeout(int nTimeout)
	{
		nPassiveTimeout=nTimeout;
	}

	
	// Use DTI to request the mode of the remote dlink device
	public void requestMode()
	{
		DLinkTransportPacket packet = new DLinkTransportPacket(7);
		transport.sendToDPI(packet);

	}
	
	//  Use DTI to Command remote device to go to terminal mode
	public void commandModeToTerminal()
	{
		DLinkTransportPacket packet = new DLinkTransportPacket(5);
		
		byte[] bytes = new byte[1];
		bytes[0]= 'T';
		packet.setMessage(bytes);
		transport.sendToDPI(packet);
	}

	// Use DTI to Command remote device to go to Diagnostics mode
	public void commandModeToDiagnostics()
	{
		DLinkTransportPacket packet = new DLinkTransportPacket(5);

		byte[] bytes = new byte[1];
		bytes[0]= 'D';
		packet.setMessage(bytes);
		transport.sendToDPI(packet);

	}

	// Use DTI to request self discovery
	public void requestSelfDiscovery(int nNodeStart, int nNodeEnd)
	{
		// The addresses are sent as four hex digits each, upper case. For example, 10 and 255
		// become "000A00FF". Values above 0xFFFF produce more than four digits, since extendString
		// never truncates.
		DLinkTransportPacket packet = new DLinkTransportPacket(6);

		String sMessage;

		// hex encode the addresses
		
		String sHexStart = Integer.toHexString(nNodeStart);
		sHexStart = extendString(sHexStart,'0', 4);

		String sHexEnd = Integer.toHexString(nNodeEnd);
		sHexEnd = extendString(sHexEnd,'0', 4);

		sMessage = sHexStart +sHexEnd;

		// make sure the output is upper case
		sMessage = sMessage.toUpperCase();

		packet.setMessage(sMessage.getBytes());
		packet.setRetry(nActiveRetry);
		packet.setTimeout(nActiveTimeout);
		transport.sendToDPI(packet);
	}
	
	// static helper method used by requestSelfDiscovery
	private static String extendString(String str, char ch, int length)
	{
		// Left-pads to the given length, so ("a", '0', 4) gives "000a". The loop bound uses the
		// unpadded length, so it runs length - str.length() times. Longer strings come back
		// unchanged.
		String strReturn = str;
		
		for(int i =0; i < (length - str.length());i++)
			strReturn = ch + strReturn;
		
		return strReturn;
	}

	/**
	 * send
	 * Sends a message over the specific communication link.
	 * Active messages and open channel requests wait for a
	 * response for up to 5 seconds.
	 * @param message is the message to send
	 */
    public void send(Message message)
    {
    	// check for validity of sending the message depending on mode
    	if(mode==1 && message.isPassiveMessage())
    		return;
    	else if (mode==2 && message.isActiveMessage())
    		return;
    	
    	// if the message is undefined, make it an active or passive type message
    	// depending on the mode of the DCI
    	if(message.isUndefined())
    	{
    		// in non-intrusive monitoring mode, make the message a passive message
    		if(mode==2)
    			message = Message.toPassiveMessage(message);
    		else
    			message = Message.toActiveMessage(message);
    	}
    	
    	// Passive messages use the passive settings, which default to no retry and no timeout.
    	int nTimeout;
    	int nRetry;
    	if(message.isActiveMessage())
    	{
    		nTimeout=nActiveTimeout;
        	nRetry = nActiveRetry;
    	}
    	else
    	{
    		nTimeout=nPassiveTimeout;
        	nRetry = nPassiveRetry;
    	}

    	DLinkTransportPacket  packet = new DLinkTransportPacket(nTimeout,nRetry, message.getMessageByteArray());
    	bResponseSignalled = false;
    	transport.sendToDPI(packet);
    	
    	// wait for the response
    	if(message.isActiveMessage() || message.isOpenChannelRequest())
    	{
	    	synchronized(key)
	    	{
	    		try
	            {
					// Returns at once if dlinkReceived has already signalled, otherwise when it
					// calls notify or after 5000 ms, whichever comes first. An interrupt is only
					// printed, so the caller cannot tell whether a response arrived.
					if(!bResponseSignalled)
						key.wait(5000L);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
	    	}
    	}
    	
    }

    // called by the transport interface
	public void receivePacket(DLinkTransportPacket packet)
	{
		// Outside cooperative mode, an incoming DLink message or exception code 11 releases the
		// next queued message before the packet itself is handled.
		String str ="";
		
		//Messages
		
		if((packet.isDLinkMessage() || packet.getException() == 11) && (mode!=3)){
			// Send next message waiting in the queue, if possible
			sendNextMessageInQueue();
		}
		
		if(packet.isDLinkMessage()) {
			try {
				// The packet is parsed here only to check it. A null result is treated as a
				// wrong-mode packet and sends the device to diagnostics.
				if(MessageFactory.createMessage(packet.getMessage())!=null) {
					dlinkReceived(packet);
				} else{
					wrongMode();
					str = "PACKET=" + packet.toString();
				}
			}
			catch(MDSException e) { e.printStackTrace();}
		}
		else if(packet.isResponseMessage())
		{
			responseReceived(packet);
			str = new String(packet.getMessage());
		}
		else if(packet.isExceptionMessage())
		{
			str = "EXCEPTION " +  packet.getExceptionString() + " " + new String(packet.getMessage());
			exceptionReceived(packet);
		}
		else
		{
			wrongMode();
			str="Error - Wrong Mode";
		}
		
	}
	
	
	// private convenience method 
	private void exceptionReceived(DLinkTransportPacket packet)
	{
		// Code 10 queues the message again, to be sent after a later DLink message or exception
		// 11. Code 13 commands diagnostics. All other codes are ignored.
		switch(packet.getException())
		{
			case 10:

				// handles remote system is busy... try again
				try
                {
					Message message = MessageFactory.createMessage(packet.getMessage());
					messageWaitingQueue.add(message);
				}
				catch (MDSException e)
				{
					e.printStackTrace();
				}
	
				
			break;

			case 13:
					commandModeToDiagnostics();
			break;
			}
		}

	protected void wrongMode(){
		// tell the device to go to diagnostic mode
		commandModeToDiagnostics();
	}
	
	public void close()
	{
		// a disabled interface has no DPI left to close
		if(enabled)
			transport.close();
	}

	// Handles a response to a request
	protected void responseReceived(DLinkTransportPacket packet)
	{	
	}

	// private convenience method
	protected void dlinkReceived(DLinkTransportPacket packet)
	{
		// In cooperative mode, responses are held until the batch ends. Otherwise they are
		// forwarded at once by unit address.
		try
        {
			Message message = MessageFactory.createMessage(packet.getMessage());
			// NodeFactory.createNodeFromMessage binds a discovered radio to this index
			message.setDCIIndex(nID);
			// Depending on the status of the DCI, either send the message back to the NM or wait until we can
			// send all the messages
			if(mode==3)
			{
				handleCooperativeResponse(message);
			}else{
				NodeMediator.sendByAddress(message.getUnitAddress()+"", message);
			}
		
			// Wakes a send() waiting for this response. This happens only after the message has
			// been forwarded or stored.
			synchronized(key)
	        {
				bResponseSignalled = true;
				key.notify();
			}
		}
		catch (MDSException e){e.printStackTrace();}
	}

	private void sendNextMessageInQueue()
	{
		// Called from receivePacket, and send() may block there for up to 5 seconds.
		if(messageWaitingQueue.size()>0){
			try
            {
				send(messageWaitingQueue.remove());
			}
			catch (NoSuchElementException e){
				e.printStackTrace();
			}
		}
	}
	
	// Used for testing purposes
	public int getQueueSize() {
		return messageWaitingQueue.size();
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	// Cooperative polling methods
	//////////////////////////////////////////////////////////////////////////////////////
	
	public void addToSendQueue(Message message) {
		messageWaitingQueue.add(message);
	}
	
	/**
	 * Slots are filled from the queue only when slot 0 is empty. If it was set by setSendMessages,
	 * the other slots stay null. poll() returns null on an empty queue, and null slots are
	 * skipped.
	 */
	public void startCooperativeMode() {
		setDCIBusy(true);
		// Stores the current messages in the send queue
		if(messagesToSend[0]==null)
			for(int i=0;i<numToSend;i++)
				messagesToSend[i] = messageWaitingQueue.poll();
		long time1 = System.currentTimeMillis();
		// If we successfully opened a channel with the desired system, begin sending out the polling requests.
		// If not, send a failure message to the NodeMediator to notify the originator of the request it has been blocked.
		if(sendOpenRequest()) {
			// Sends out all messages in the send buffer to the desired system
			for(int i=0;i<numToSend;i++) {
				// Skip slots that are empty; reopen the channel if it was closed in between
				if(messagesToSend[i]!=null) {
					if(channelClosed) {
						sendOpenRequest();
					}
					send(messagesToSend[i]);
				}
				// Every slot is cleared after the round, whether or not it was sent.
				messagesToSend[i]=null;
			}
			sendCloseRequest();
			long time2 = System.currentTimeMillis();
			
			sendAllResponses();
		}
		// If we were not successful with opening a channel with the desired system, we will send a ResponseFailureActiveMessage
		// to the NodeMediator so that it knows that our command was blocked.
		else {
			// Failure replies carry exception code 6. A null slot, or one that is not a
			// GetMessage, throws inside the try and gets no reply.
			for(int i=0;i<numToSend;i++) {
				ResponseFailureActiveMessage msg = new ResponseFailureActiveMessage();
				try {
					msg.setUnitAddress(messagesToSend[i].getUnitAddress());
					msg.setRegister(((GetMessage)messagesToSend[i]).getRegister());
					msg.setExceptionCode(new ExceptionCode(6));
					NodeMediator.sendByAddress(msg.getUnitAddress()+"", msg);
				} catch (Exception e) {}
				messagesToSend[i]=null;
			}
		}
	}
	
	protected boolean sendOpenRequest() {
		try 
		{
			// Integer arithmetic: 1 message requests 11, and 3 messages request 33.
			int timeRequested = (110 * numToSend) / 10;
			send(new SignalPassiveMessage(UnitAddress.getThisUnitAddress(), 1, timeRequested));
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			channelClosed=true;
		} 
		return !channelClosed;
	}
	
	protected void sendCloseRequest() {
		try 
		{
			send(new SignalActiveMessage(UnitAddress.getThisUnitAddress(), 3, ""));
			// The channel is marked closed without waiting for a confirming signal. If send
			// throws, the flag is left as it was.
			channelClosed=true;
		} 
		catch (Exception e)
		{
		} 
	}
	
	private void handleSignalResponse(SignalMessage message) {
		try {
			// Event code 2 opens the channel and 4 closes it. Other codes leave the flag
			// unchanged.
			if(message.eventCode.getValue()==2) {
				channelClosed = false;
			} else if(message.eventCode.getValue()==4) {
				channelClosed = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	private void sendAllResponses() {
		// Buffered responses are sent in arrival order, and only after the close request.
		while(!responseList.isEmpty()) {
			ResponseMessage msg = responseList.poll();
			NodeMediator.sendByAddress(msg.getUnitAddress()+"", msg);
		}
	}
	
	private void handleCooperativeResponse(Message message) {
		// Any other message type received in cooperative mode is dropped.
		if(message instanceof SignalMessage)
			handleSignalResponse((SignalMessage)message);
		else if(message instanceof ResponseMessage)
			responseList.add((ResponseMessage)message);
	}
	
	// In cooperative mode only one message is handed to the send thread at a time;
	// messages arriving while the DCI is busy are queued.
	// A special function command buffer put is followed by a put of its first two characters to register 123.
	protected void setSendMessages(Message message) {
		if(mode==3) {
			// case where messages are already being sent out
			if(!bIsBusy) {	
				messagesToSend[0]=message;
				// bIsBusy is set here only on the first start. startCooperativeMode sets it for
				// every round.
				if(!sendThread.isAlive()) {
					bIsBusy = true;
					sendThread.start();
				} else
					sendThread.restartThread();
			} else {
					addToSendQueue(message);
			}
		} else {
			send(message);
		}
		// The follow-up put goes through this same method, so in mode 3 it is queued while the DCI
		// is busy. For example, data "AB12" leads to a put of "AB" to register 123.
		if(message.isSpecialFunctionCommandBufferPutMessage()) {
			try {
				String commandString = new String(((PutMessage)message).getData().getDataByteArray());
				// Data shorter than two characters throws here. The error is printed and no
				// follow-up is sent.
				commandString = commandString.substring(0, 2);
				Message tempMessage = MessageFactory.createPutMessage(message.getUnitAddress(), 123, commandString.getBytes());
				setSendMessages(tempMessage);
	        }catch(Exception e){e.printStackTrace();}
		}
	}
	
	// Need this for testing only.
	// We use a list for messagesToSend instead of just one message
	protected void setSendMessagesTest(Message message) {
		messagesToSend[0]=message;
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	// Methods to help support cooperative polling
	/////////////////////////////////////////////////////////////////////////////////
	
	public boolean getDCIBusy() {
		return bIsBusy;
	}
	
	public void setDCIBusy(boolean value) {
		bIsBusy = value;
	}
	
	public void setNumberToSend(int nSend) {
		// A size of 0 makes slot 0 unavailable, which cooperative mode needs.
		numToSend=nSend;
		messagesToSend = new Message[numToSend];
	}
	
	public void setGapTimeMillis(long time)
	{
		sendThread.setGapTimeMillis(time);
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	// TEST METHODS
	/////////////////////////////////////////////////////////////////////////////////
	
	protected boolean getChannelClosed() {
		return channelClosed;
	}

	private Object executeCommand(NodeCommand command)
    {
		// Only Edit_Dlink returns a status string, and PollParams returns a copy of the list.
		// Every other command returns null, and unknown commands are ignored.
		Object ret = null;
		String cmd = command.getCommand();
		
		if(cmd.equals("Edit_Dlink"))
        {
            try {
				edit((HardwarePropertiesDLink)command.getParameter());
				ret = "Success";
			} catch(MDSException e)
			{
				System.err.println("Error, return error string.");
				ret = "ERROR: " +e.getMessage();
			}
        }
        else if(cmd.equals("AddPollParam"))
        {
        	if(command.getParameter() instanceof String){
        		addPollParam((String)command.getParameter());
        	}else if(command.getParameter() instanceof DataValue){
        		addPollParam(((DataValue)command.getParameter()).getName());
        	}
        }
        else if(cmd.equals("RemPollParam"))
        {
        	if(command.getParameter() instanceof String){
        		removePollParam((String)command.getParameter());
        	}else if(command.getParameter() instanceof DataValue){
        		removePollParam(((DataValue)command.getParameter()).getName());
        	}
        }else if(cmd.equals("poll"))
        {
        	poll();
        }else if(cmd.equals("PollParams"))
        {
        	return getParameters();
        }else if(cmd.equals("UpdatePollParams"))
        {
        	setPollingParameters((Vector)command.getParameter());
        	// The save request is sent only after the new parameters are in place, and it passes
        	// this DCI itself.
        	NodeMediator.sendToNetworkManager(new NodeCommand(getColleagueID(),"", "SaveNodes", this));
        }else if(cmd.equals("AddDevice"))
	    {
        	addDevice((String)command.getParameter());
	    }else if(cmd.equals("RemoveDevice"))
	    {
	    	removeDevice((String)command.getParameter());
	    }else if(cmd.equals("SelfDiscovery"))
	    {
	    	// The parameter holds the first unit address and the end, which is not probed.
	    	int[] range = (int[])command.getParameter();
	    	requestSelfDiscovery(range[0], range[1]);
	    }
		
		return ret;
    }
    
    private void addDevice(String str)
    {
    	// nodeList is a set, so a duplicate is ignored, but the full list is still sent to the
    	// poll engine.
    	nodeList.add(str);
    	registerWithPollingEngine(str);
    }
    
    private void removeDevice(String str)
    {
    	nodeList.remove(str);
    	unregisterWithPollingEngine(str);
    }
	
	protected Vector<String> getParameters()
    {
		// A copy, so callers cannot change the internal list.
		return new Vector<String>(pollParameters);
    }
	
	//////////////////////////////////////////////////////////////////////////////////
	// Polling methods
	//////////////////////////////////////////////////////////////////////////////////
	
	private void poll()
	{
		// The "poll" command is ignored in modes 1 and 3.
		if(mode==2)
			pollNonIntrusive();

	}
	
	// This does passive polling: a broadcast request for the next poll parameter is put on the
	// channel and the monitored devices are told that polling of that parameter has started.
	private void pollNonIntrusive()
	{
		String param = "";
		DataValue parameter;
		
		if(pollParameters.isEmpty())
			return;
		// Guards against the list having shrunk since the last call.
		if(nextPollParamToPoll >= pollParameters.size())
			nextPollParamToPoll=0;
		
		// this iterates through all of the parameters, one per call
		param = pollParameters.get(nextPollParamToPoll);
		
			try
            {
				// Nodes are addressed by serial number, so nodeList holds serial numbers.
				parameter = DefinitionFactory.getDefinitionTransparent(param);
				Register register = Register.createRegister(Integer.parseInt(parameter.getIdentifier()));
				setSendMessages(MessageFactory.createBroadcastPutMessage(126,new String(register.getValueByteArray()).getBytes()));
			
				Iterator<String> iter = nodeList.iterator();
				NodeCommand ncommand = new NodeCommand("", "", "POLL_STARTED", parameter.getName());

				while(iter.hasNext())
					try
	                {
						NodeMediator.sendBySerialNumber((String) iter.next(), ncommand);
					}
					catch (Exception e){e.printStackTrace();}

				
			}catch (MDSNotFoundException ex){ ex.printStackTrace();}
			catch (Exception e) {e.printStackTrace();}
			
		// The index advances even when the lookup failed, so a bad parameter cannot stall the
		// rotation. With three parameters the order is 0, 1, 2, 0.
		if(nextPollParamToPoll >= pollParameters.size()-1) nextPollParamToPoll=0;
		else nextPollParamToPoll++;
		
	}
	
	private void addPollParam(String param)
    {
        // Keeps the list free of duplicates and in insertion order.
        if(!pollParameters.contains(param))
        	pollParameters.add(param);
    }
    
    private void removePollParam(String param)
    {
        if(pollParameters.contains(param))
            pollParameters.remove(param);
    }
    
    protected void setPollingParameters(Vector<String> parameters)
    {
    	// Duplicates in the input collapse to their first occurrence. nextPollParamToPoll is not
    	// reset, and pollNonIntrusive wraps it if it is out of range.
    	pollParameters.clear();
    	
    	for(String param: parameters)
			if(!pollParameters.contains(param))
				addPollParam(param);
				
        
    }
}
