/*
 * Holds the state and behaviour shared by all device nodes: receiveFromNodeMediator dispatches
 * NodeCommand objects by command string, PollEngineCommand objects by numeric code, and
 * MDSTrapInfo objects through the trap handlers. Each node keeps its address registered with
 * NodeMediator, a ValuesCollection, the names of values to poll, and two flags for membership in
 * the connectivity and performance poll threads, kept in step by add and remove commands sent to
 * the poll engine manager. checkConnection pings the hardware and counts attempts, successes and
 * failures; getAvailability reports and resets those counts, and both are synchronized on the
 * node. Results go to the network manager.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.ConnectionMessage;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareInterface;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeMediatorColleague;
import MDS.Nodes.NodeProperties;
import MDS.Nodes.PerfStats;
import MDS.Nodes.PollEngineCommand;
import MDS.Nodes.TrapHandler;
import MDS.Nodes.ValuesCollection;
import MDS.Traps.MDSTrapInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This class is the parent class of all node classes.
 * It contains the generic functions which all nodes share.
 */

public abstract class Node implements NodeMediatorColleague
{
    // The following stores whether the node is accessible over the network
    protected boolean linkDown = false;
    /**
     * Counts failed pings. checkConnection resets it only when a ping succeeds while linkDown is
     * set, so failures that never reached the threshold stay counted.
     */
    protected long linkDownCount = 0;
    /**
     * Static, so one threshold applies to every node. With a threshold of 3, the third counted
     * failure sets linkDown and sends the link-down trap; later failures send no further trap.
     */
    public static int linkDownThreshold;
    
    /**
     * Mirror whether the node has been enrolled in the connectivity poll thread (thread 1) and the
     * performance poll thread (thread 0). Each change to them goes with an add (4) or remove (5)
     * command to the poll engine manager.
     */
    private boolean connectivityPoll = false;
    private boolean performancePoll = false;
    
    /**
     * addTrapHandler keeps handler names unique; processTrap runs the handlers in insertion order.
     */
    protected Vector<TrapHandler> trapHandlers = new Vector<TrapHandler>();
    protected String sSerialNumber;
    protected String sDisplayName;
    protected String sAddress;
    protected HardwareInterface hardwareInterface;
    protected File fCustomIcon = null;
    /**
     * getThisType is called here, before any subclass constructor body runs, so an override must
     * not depend on subclass fields.
     */
    protected ValuesCollection valuesCollection = new ValuesCollection(getThisType());
    /**
     * Only names that the values collection can identify get in through addPollParam;
     * extractNodeProperties and copy replace the whole vector.
     */
    protected Vector<String> pollParameters = new Vector<String>();
    
    /**
     * Counts for the current availability period. getAvailability resets both to zero, and the
     * next checkConnection then starts a new period by setting startTime.
     */
    protected int nConnectAttempts = 0;
    protected int nConnectSuccess = 0;
    protected Timestamp startTime;  

    // Error log bytes
    protected static final byte linkDownByte = 2;
    /**
     * Passed to sendGenericTrap by checkConnection when the link state flips.
     */
    protected static final byte linkUpByte = 3;

    /**
     * Only the serial is set here; address, display name and hardware interface are filled in
     * later through the setters or extractNodeProperties.
     */
    public Node(String sSerialNumber)
    {
        super();
        this.sSerialNumber = sSerialNumber;
    }

    public String getSerialNumber()
    {
        return this.sSerialNumber;
    }

    public HardwareInterface getHardwareInterface()
    {
        return hardwareInterface;
    }

    public void setHardwareInterface(HardwareInterface hardwareInterface)
    {
        this.hardwareInterface = hardwareInterface;
    }

    // Registers the mibs used by the class
    public static void registerMIBS()
    {
    }
    
    // Nodes override this to give their type name
    public static String getType()
    {
        // Static methods are not dispatched on the instance, so instance code uses getThisType;
        // subclasses shadow both with the same name.
        return "Generic";
    }

    public String getThisType()
    {
        return "Generic";
    }

    /**
     * Encodes the string as a length followed by each character's code, every part prefixed by a
     * dot. For example "ab" gives ".2.97.98".
     */
    public String str2dd(String s1)
    {
        String s2 = ".";

        s2 += s1.length();

        for (int i = 0; i < s1.length(); i++)
        {
            char c = s1.charAt(i);

            s2 += ".";

            s2 += (int) c;
        }

        return s2;
    }

    // Notifies the network manager that performance stats are being polled
    public void poll()
    {
        // Only a GUI notice is sent here; no values are fetched.
        NodeMediator.sendToNetworkManager(new GUIMessage(getSerialNumber(), GUIMessage.POLL,
                GUIMessage.PERFORMANCE, "Polling Performance stats for " + getAddress()));
    }

    public void addPollParam(String s)
    {
        // A name is skipped when getIdentifier returns null for it. No duplicate check is made
        // here; addParameters checks contains before calling.
        if (valuesCollection.getIdentifier(s) != null)
        {
            pollParameters.add(s);
        }
    }

    public void removePollParam(String s)
    {
        // Vector.remove(Object) drops the first matching entry only.
        pollParameters.remove(s);
    }

    public String getAddress()
    {
        return this.sAddress;
    }

    public void setAddress(String s)
    {
        // A null address is turned into clearAddress, which leaves the field as the empty string
        // rather than null. A non-null address is registered with NodeMediator under this node's
        // serial.
        if (s == null)
        {
            clearAddress();
        }
        else
        {
            this.sAddress = s;
            NodeMediator.registerAddress(getSerialNumber(), s);
        }
    }

    public void clearAddress()
    {
        try
        {
            // The exception is thrown and caught at once, so every call prints the current call
            // stack and then unregisters the address and empties it.
            throw new Exception();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            NodeMediator.unregisterAddress(sAddress);
            this.sAddress = "";
        }
    }

    /**
     * Poll flags are applied first, so add or remove commands reach the poll engine manager before
     * the address is set. The values collection is rebuilt from np.values, and poll parameters are
     * replaced only by a non-empty list; the vector is assigned, so np and this node share it.
     */
    public void extractNodeProperties(NodeProperties np)
    {
        // Local copy shadowing the sAddress field; setAddress is what updates the field and
        // registration.
        String sAddress = np.deviceAddress;

        setPerformancePoll(np.bPerformancePoll);
        setConnectivityPoll(np.bConnectivityPoll);
        setAddress(sAddress);
        setDisplayName(np.sName);
        // A fresh collection drops any values held before, so only np.values remain.
        valuesCollection = new ValuesCollection(getThisType());
        valuesCollection.setValues(np.values);
        if (np.pollParams != null && np.pollParams.size() > 0)
            pollParameters = np.pollParams;
        fCustomIcon = np.fCustomIcon;
    }
    
    // Poll threads: 1 = connectivity, 0 = performance. Commands: 4 = add node, 5 = remove node.
    private void setConnectivityPoll(boolean b)
    {
    	PollEngineCommand cmd = null;
    	// Command 4 when turning on from off. The else branch differs from b only when b is false
    	// and the flag is true, so that is the only case sending 5. For example, true then true
    	// again sends nothing.
    	if(b && !connectivityPoll)
    		cmd = new PollEngineCommand(1, 4, getSerialNumber());
    	else if(b!= connectivityPoll)
    		cmd = new PollEngineCommand(1, 5, getSerialNumber());
    	
    	if(cmd != null)
    		NodeMediator.sendToPollEngineManager(cmd);
    		
    	connectivityPoll = b;
    }
    
    private void setPerformancePoll(boolean b)
    {
    	PollEngineCommand cmd = null;
    	// Same rule as setConnectivityPoll, for poll thread 0.
    	if(b && !performancePoll)
    		cmd = new PollEngineCommand(0, 4, getSerialNumber());
    	else if(b != performancePoll)
    		cmd = new PollEngineCommand(0, 5, getSerialNumber());
    	
    	if(cmd != null)
    		NodeMediator.sendToPollEngineManager(cmd);
    	
    	performancePoll = b;
    }

    /**
     * The returned pollParams is the node's own vector, not a copy. hardwareInterface must be set;
     * unlike getMapNodeModelProperties, a null interface is not caught here.
     */
    public NodeProperties getNodeProperties()
    {
        NodeProperties np = new NodeProperties();

        np.serialNumber = getSerialNumber();
        np.sType = getThisType();
        np.values = valuesCollection.getValues();
        np.deviceAddress = getAddress();
        np.pollParams = pollParameters;
        np.sName = getDisplayName();
        np.hardwareProperties = hardwareInterface.getProperties();
        np.bConnectivityPoll = connectivityPoll;
        np.bPerformancePoll = performancePoll;
        np.fCustomIcon = fCustomIcon;

        return np;
    }

    public MapNodeModelProperties getMapNodeModelProperties()
    {
        MapNodeModelProperties mnmp = new MapNodeModelProperties();

        mnmp.deviceAddress = getAddress();
        mnmp.serialNumber  = getColleagueID();
        mnmp.deviceType = getThisType();
        mnmp.displayName = getDisplayName();
        
        // A node with no hardware interface still yields properties, with hardwareProperties left
        // unset.
        try
        {
        	mnmp.hardwareProperties = hardwareInterface.getProperties();
        }
        catch(NullPointerException e)
        {
        	e.printStackTrace();
        }
        mnmp.customIcon = fCustomIcon;
        mnmp.bConnectivityPoll = connectivityPoll;
        mnmp.bPerformancePoll = performancePoll;
        
        return mnmp;
    }

    public void setDisplayName(String sDisplayName)
    {
        this.sDisplayName = sDisplayName;
    }

    public String getDisplayName()
    {
        return this.sDisplayName;
    }

    /**
     * Trap info and unmatched objects return null; only the two command types can return a value.
     */
    public Object receiveFromNodeMediator(Object o) throws MDSException
    {
        if (o instanceof NodeCommand)
        {
            return executeCommand((NodeCommand) o);
        }
        else if (o instanceof MDSTrapInfo)
        {
            processTrap((MDSTrapInfo) o);
        }
        else if(o instanceof PollEngineCommand)
        {
        	return(executeCommand((PollEngineCommand)o));
        }

        return null;
    }

    public String getColleagueID()
    {
        return getSerialNumber();
    }

    // Checks whether the address is reachable
    public static boolean identify(String sAddress)
    {
        boolean b = false;

        try
        {
            final int timeout = 3000;

            b = InetAddress.getByName(sAddress).isReachable(timeout);
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * If getKnownValue returns null, the dv.getName call throws; the exception is printed and
     * nothing is sent.
     */
    private void getValueFromCollection(String description)
    {
        // Get the value from the values collection and send it to the network manager
        try
        {
            DataValue dv = getKnownValue(description);
            PerfStats ps = new PerfStats(getColleagueID());
            ps.addStat(dv.getName(), dv.toDisplayString());
            ps.pollTime = dv.getCollectionTime().toString();
            NodeMediator.sendToNetworkManager(ps);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * getUnknownValue also stores the value in the collection. When the hardware read fails it
     * returns null, and the resulting exception here is printed with nothing sent.
     */
    protected void getValueFromHardware(String OID)
    {
        // Get a value from the hardware
        try
        {
            // Define it and get it
            DataValue dv = getUnknownValue(DefinitionFactory.getDefinition(this, OID).getIdentifier());

            // Get the performance stats class
            PerfStats ps = new PerfStats(getColleagueID());

            // Add it
            ps.addStat(dv.getName(), dv.toDisplayString());

            // Add the time
            ps.pollTime = dv.getCollectionTime().toString();

            // Send it
            NodeMediator.sendToNetworkManager(ps);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Index 0 is connectivity and 1 is performance, the reverse of the poll thread numbers (1
     * connectivity, 0 performance).
     */
    private Boolean[] getPollInformation()
    {
    	Boolean[] bool = new Boolean[2];
    	
    	bool[0] = new Boolean(connectivityPoll);
    	bool[1] = new Boolean(performancePoll);
    	
    	return bool;
    }

    /**
     * Unlike setConnectivityPoll, these four set the flag and send their command without checking
     * the current state, so a repeat call sends a repeat command.
     */
    protected void removeFromConnectivityPolling()
    {
    	connectivityPoll = false;
    	NodeMediator.sendToPollEngineManager(new PollEngineCommand(1, 5,
    	        getSerialNumber()));
    }
    
    protected void removeFromPerformancePolling()
    {
    	performancePoll = false;
    	NodeMediator.sendToPollEngineManager(new PollEngineCommand(0, 5,
    	        getSerialNumber()));
    }
    
    protected void addToConnectivityPolling()
    {
    	connectivityPoll = true;
    	NodeMediator.sendToPollEngineManager(new PollEngineCommand(1, 4,
    	        getSerialNumber()));
    }
    
    protected void addToPerformancePolling()
    {
    	performancePoll = true;
    	NodeMediator.sendToPollEngineManager(new PollEngineCommand(0, 4,
    	        getSerialNumber()));
    }
    
    // Command 3 returns the poll status
    public Object executeCommand(PollEngineCommand cmd)
    {
    	if(cmd.nCommand == 3)
    		return(getPollInformation());
    	else if(cmd.nCommand == 5)
    	{
    		if(cmd.nPollThread == 1)
    		{
    			removeFromConnectivityPolling();
    		}
    		else if(cmd.nPollThread == 0)
    		{
    			removeFromPerformancePolling();
    		}
    	}
    	else if(cmd.nCommand == 4)
    	{
    		if(cmd.nPollThread == 1)
    		{
    			addToConnectivityPolling();
    		}
    		else if(cmd.nPollThread == 0)
    		{
    			addToPerformancePolling();
    		}
    	}

		return null;
    }

    /**
     * Commands are matched by exact string; an unknown one returns null. Only PollParams and
     * PollSettings return a value.
     */
    public Object executeCommand(NodeCommand nc)
    {
        String command = nc.getCommand();

        if (command.equals("GetValue"))
        {
            getValueFromCollection((String) nc.getParameter());
        }
        else if (command.equals("GetValueFromRadio"))
        {
            getValueFromHardware((String) nc.getParameter());
        }
        else if (command.equals("AddPollParam"))
        {
            if (nc.getParameter() instanceof String)
            {
                addPollParam((String) nc.getParameter());
            }
            else if (nc.getParameter() instanceof DataValue)
            {
                addPollParam(((DataValue) nc.getParameter()).getName());
            }
        }
        else if (command.equals("RemPollParam"))
        {
            if (nc.getParameter() instanceof String)
            {
                removePollParam((String) nc.getParameter());
            }
            else if (nc.getParameter() instanceof DataValue)
            {
                removePollParam(((DataValue) nc.getParameter()).getName());
            }
        }
        else if (command.equals("poll"))
        {
            poll();
        }
        else if (command.equals("ping"))
        {
            checkConnection();
        }
        else if (command.equals("AvailPoll"))
        {
            getAvailability();
        }
        else if(command.equals("PollParams"))
        {
        	// A copy, so callers cannot change the node's list through it.
        	return(getParameters());
        }
        else if (command.equals("UpdatePollParams"))
        {
            // The parameter must be a Vector of names; a ClassCastException for any other type is
            // not caught here. The node itself is then handed to the network manager with a
            // SaveNodes command.
            addParameters((Vector<String>)nc.getParameter());

            // Save the parameters
            NodeMediator.sendToNetworkManager(new NodeCommand(getColleagueID(), "", "SaveNodes", this));
        }
        else if (command.equals("EditNode"))
        {
            // First edit the node, then send its updated properties to the network manager.

            MapNodeModelProperties mnmp = (MapNodeModelProperties) nc.getParameter();

            // The node is edited first so the properties sent next reflect the change.
            editNodeProperties(mnmp);

            NodeMediator.sendToNetworkManager(getMapNodeModelProperties());
        }
        else if(command.equals("PollSettings"))
        {
        	// The parameter must be a PollEngineCommand; for command 3 the caller gets the Boolean
        	// pair.
        	return(executeCommand((PollEngineCommand)nc.getParameter()));
        }

        return null;
    }
    
    protected Vector<String> getParameters()
    {
    	
    	return(new Vector<String>(pollParameters));
    }
    
    /**
     * Poll commands are sent only when a flag actually changes; the address and hardware
     * properties in mnmp are not applied. The icon is overwritten even when mnmp carries null.
     */
    public void editNodeProperties(MapNodeModelProperties mnmp)
    {
    	setDisplayName(mnmp.displayName);
    	
    	if(mnmp.bConnectivityPoll && !connectivityPoll)
    	{
    		addToConnectivityPolling();
    	}
    	else if(!mnmp.bConnectivityPoll && connectivityPoll)
    	{
    		removeFromConnectivityPolling();
    	}
    	
    	if(mnmp.bPerformancePoll && !performancePoll)
    	{
    	    addToPerformancePolling();
    	}
    	else if(!mnmp.bPerformancePoll && performancePoll)
    	{
    	    removeFromPerformancePolling();
    	}
    	
    	fCustomIcon = mnmp.customIcon;
    }
    
    /**
     * Makes the poll list match params. For example, list [a, b] with params [b, c] gains c, if
     * the collection can identify it, and then loses a, giving [b, c]; names that cannot be
     * identified are not added.
     */
    private void addParameters(Vector<String> params)
    {
    	for(String s : params)
    	{
    		if(!pollParameters.contains(s))
    		{
    			addPollParam(s);
    		}
    	}
    	removeUnusedParameters(params);
    }
    
    private void removeUnusedParameters(Vector<String> params)
    {
    	// Removal goes through the iterator because removing from the vector during a for-each
    	// loop would throw ConcurrentModificationException.
    	ListIterator<String> it = pollParameters.listIterator();
    	while(it.hasNext())
    	{
    		String param = it.next();
    		if(!params.contains(param))
    		{
    			it.remove();
    		}
    	}
    	
    }

    /**
     * The serial is stamped before the handlers run so each sees it; the trap is forwarded to the
     * network manager whatever the handlers do.
     */
    public void processTrap(MDSTrapInfo m)
    {
        // Make sure the device info is set
        m.deviceSerialNumber = getSerialNumber();

        // Take care of trap handlers.
        TrapHandler th;

        for (int a = 0; a < trapHandlers.size(); a++)
        {
            th = trapHandlers.get(a);
            th.process(m);
        }

        // Send the trap info to the networkManager
        NodeMediator.sendToNetworkManager(m);
    }
    
    /**
     * The first read is not locked; a missing entry or one with a null value triggers one more
     * read inside a lock on the collection. If that read throws, dv keeps what the first read
     * gave: null when the lookup failed, or the entry with a null value. An entry found on the
     * retry is returned even if its value is still null.
     */
    public DataValue getKnownValue(String desc)
    {
        DataValue dv = null;
        
        // Return a DataValue object from the values collection
        try
        {
            dv = valuesCollection.get(desc);
            
            if(dv.getValue() == null)
                throw new MDSNotFoundException();
            
        }
        catch (MDSNotFoundException e)
        {
            // If the value is missing or its data is null, read it again under the collection lock.
            try
            {
                synchronized (valuesCollection)
                {
                    dv = valuesCollection.get(desc);
                }
            }
            catch(MDSNotFoundException e1)
            {
                e1.printStackTrace();
            }
        }
        return dv;
    }

    /**
     * Returns null when the hardware returns null or anything throws. Otherwise the value is
     * stored under the name its OID definition gives, and the collection's stored entry is
     * returned rather than the bare definition.
     */
    public DataValue getUnknownValue(String OID)
    {
        DataValue unknownValue = null;

        // Get an oid. Define the oid. Set the value
        try
        {
            // Get it
            String value = hardwareInterface.getValue(OID);

            // Should be null if failed, and valid if passed.
            if(value != null)
            {
                // Put it in the values collection.

                // Define it
                unknownValue = DefinitionFactory.getDefinitionByOID(OID);

                valuesCollection.put(unknownValue.getName(), value);

                // Get the value from the collection
                unknownValue = valuesCollection.get(unknownValue.getName());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

        return unknownValue;
    }

    /**
     * The collection, poll list and hardware interface are shared with n by reference; address,
     * serial, poll flags, trap handlers and icon are left as they are.
     */
    public void copy(Node n)
    {
        valuesCollection = n.valuesCollection;
        pollParameters = n.pollParameters;
        startTime = n.startTime;
        nConnectSuccess = n.nConnectSuccess;
        nConnectAttempts = n.nConnectAttempts;
        hardwareInterface = n.hardwareInterface;
        sDisplayName = n.sDisplayName;
    }

    /**
     * Does nothing and returns 0.
     */
    public int updateFirmwareParams()
    {
        return 0;
    }

    /**
     * Example with threshold 3: failures one and two only count; the third sets linkDown and sends
     * the link-down trap; the next success clears linkDown, sends the link-up trap and zeroes the
     * count. A GUI message and a connection message go out on every call. Synchronized with
     * getAvailability so counters are not reset mid-update.
     */
    public synchronized void checkConnection()
    {
        // Check the status of connection to the node.

        // Get the start time if we have not attempted a connection yet.
        if (nConnectAttempts == 0)
        {
            startTime = new Timestamp(System.currentTimeMillis());
        }

        nConnectAttempts++;

        boolean connected;

        // hardwareInterface must be set before this is called.
        connected = hardwareInterface.ping();

        // If we are connected, then communicate that.
        GUIMessage gm;
        if (connected)
        {
            nConnectSuccess++;

            if (linkDown)
            {
                linkDown = false;

                sendGenericTrap(linkUpByte);

                linkDownCount = 0;
            }
            gm = new GUIMessage(getColleagueID(), GUIMessage.POLLCOMPLETE, GUIMessage.CONNECTIVITY,
                    getAddress() + " is connected");
        }
        else
        {
            linkDownCount++;

            if (linkDownCount >= linkDownThreshold && !linkDown)
            {
                linkDown = true;

                sendGenericTrap(linkDownByte);
            }
            gm = new GUIMessage(getColleagueID(), GUIMessage.POLLCOMPLETE, GUIMessage.CONNECTIVITY,
                    getAddress() + " is not connected");
        }
        NodeMediator.sendToNetworkManager(gm);
        
        // No associated serial: a ping tells nothing of the association.
        sendConnectionMessage(connected);
    }
    
    /**
     * Subclasses decide how linkDownByte and linkUpByte are raised as traps.
     */
    protected abstract void sendGenericTrap(byte b);
    
    protected void sendConnectionMessage(boolean connected)
    {
    	sendConnectionMessage(connected, null);
    }
    
    /**
     * The association flag is set from the connection result, and the message goes through
     * MDSMediator rather than NodeMediator.
     */
    protected void sendConnectionMessage(boolean connected, String associated)
    {
    	ConnectionMessage msg = new ConnectionMessage();
    	msg.serial = getSerialNumber();
    	msg.bAssociated = connected;
    	msg.associatedSerial = associated;
    	MDSMediator.send(msg);
    }

    /*
     * This sends the availability object to the network manager. Synchronized with
     * checkConnection, so a ping in progress is counted wholly in one period.
     */
    public synchronized void getAvailability()
    {
        Timestamp endTime = new Timestamp(System.currentTimeMillis());
        
        // Before any ping since construction nothing is sent. For example, 10 attempts with 8
        // successes are reported and both counts return to zero; startTime is left as is, and the
        // next ping replaces it because attempts is zero. A second call with no ping in between
        // reports 0 of 0 from the old start time.
        if (startTime != null)
        {
            // Send it off
            NodeMediator.sendToNetworkManager(new NetAvailabilityObject(getSerialNumber(), startTime, endTime, nConnectAttempts,
                    nConnectSuccess));

            nConnectAttempts = 0;
            nConnectSuccess = 0;

            // Send the message to the gui informing it that the poll has completed.
            NodeMediator.sendToNetworkManager(new GUIMessage(getColleagueID(), GUIMessage.POLLCOMPLETE, 
                    GUIMessage.AVAILABILITY, "Received Availability for " + getAddress()));
        }
    }

    public boolean hasParameter(String s)
    {
        boolean has = false;
        if (pollParameters.contains(s))
        {
            has = true;
        }
        return has;
    }

    /**
     * Gives "(serial address type)".
     */
    public String toString()
    {
        return("(" + getColleagueID() + " " + getAddress() + " " + getThisType() + ")");
    }

    /**
     * Equal when both have the same type name and the same non-null address; serial numbers are
     * not compared. A null argument gives false, and a non-Node prints the cast exception and
     * gives false.
     */
    public boolean equals(Object o)
    {
        boolean bStatus = false;

        // Compare types and addresses.
        try
        {
            Node n = (Node) o;

            if (n != null && n.getThisType().equals(getThisType()) && n.getAddress() != null
                    && n.getAddress().equals(getAddress()))
            {
                bStatus = true;
            }
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
            bStatus = false;
        }

        return bStatus;
    }

    public abstract void setDefaultParameters();

    /**
     * Clears the address, sends remove commands for both poll threads whatever the flags were,
     * then unregisters the serial from both mediators.
     */
    public void delete()
    {
        clearAddress();
        removeFromConnectivityPolling();
        removeFromPerformancePolling();
        NodeMediator.unregisterDCIColleague(getSerialNumber());
        NodeMediator.unregisterNodeColleague(getSerialNumber());
    }

    /**
     * A handler whose name matches one already held is ignored, so the first one added wins.
     */
    public void addTrapHandler(TrapHandler th)
    {
        // Make sure the handler is not already added before adding it.
        TrapHandler newTH = th;

        for (TrapHandler t : trapHandlers)
        {
            if (t.getName().equals(th.getName()))
            {
                newTH = null;
            }
        }

        if (newTH != null)
        {
            trapHandlers.add(newTH);
        }
    }

    /**
     * When several handlers share the name, the last match is removed; names kept unique through
     * addTrapHandler leave only one match.
     */
    public void deleteTrapHandler(String thName)
    {
        TrapHandler oldTH = null;

        for (TrapHandler t : trapHandlers)
        {
            if (t.getName().equals(thName))
            {
                oldTH = t;
            }
        }

        if (oldTH != null)
        {
            trapHandlers.remove(oldTH);
        }
    }
}
