/*
 * Keeps the displayed state of one device on a map and pushes each change to registered NodeView
 * listeners as a MapNodeEvent carrying a property name such as "NAME", "ICON" or "START_TRAP".
 * State arrives through the update overloads. A MapNodeModelProperties snapshot sets identity,
 * icon and polling flags; PerfStats sets poll time, RSSI and SNR and feeds an open dashboard;
 * MDSTrapInfo tracks the most severe pending trap; ConnectionMessage and PollEngineCommand adjust
 * connection and polling state. getMapNodeModelProperties builds the reverse snapshot. The
 * set...Polling methods send a PollSettings command through MDSMediator and then update the local
 * flag, while the setLocal... forms only change the flag.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.ConnectionMessage;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.PerfStats;
import MDS.Nodes.PollEngineCommand;
import MDS.Traps.MDSTrapInfo;

import com.nwoods.jgo.JGoImage;

import java.awt.Color;
import java.io.File;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

/**
 * A node model that is currently part of a map.
 * Multiple node views may be registered on the same map node model; each of them
 * is notified when a property of the model changes.
 */
public class MapNodeModel 
{
	//Listeners/Views
	private EventListenerList views = new EventListenerList();

    private DeviceDashboard myDashboard;

    private String deviceType;
    private String deviceName;
    private String serialNumber;
    private String deviceAddress;
    private String myRSSI;
    private String mySNR;
    private Date myPollTime;
    
    private String accessPoint;
    private HardwareProperties hardwareProps;
    
    private MDSTrapInfo mostRecentTrap;
    private int alertSeverity;

    private File customIcon = null;
    private JGoImage myIcon;
    
    private String[] macAddrs = { "", "" };
    private boolean bStaticIP;
    
    //Polling Related Info
    private boolean connPoll, perfPoll, currentlyPolling;
	private String associatedDevice = "";
    private boolean bConnectionStatus = false;
    
    //*************************************************************************
    //** Constructor
    //*************************************************************************
    public MapNodeModel(MapNodeModelProperties p)
    {
    	// This runs before any view can be registered, so the events fired by the setters inside
    	// update reach no listener; views added later must read the state through the getters.
    	update(p);
    }

    //*************************************************************************
	//** Views
	//*************************************************************************
	public void addViewListener(NodeView obs) {
		views.add(NodeView.class, obs);
	}

    public boolean getConnPoll() {
		return connPoll;
	}

	public boolean getPerfPoll() {
		return perfPoll;
	}

	public void removeViewListener(NodeView obs) {
		views.remove(NodeView.class, obs);
	}
	
    protected void fireEvent(String property) 
	{
		// Process the listeners last to first, notifying
		// those that are interested in this event
		Object[] listeners = views.getListenerList();
		// EventListenerList stores class and listener in alternating slots, so stepping back by
		// two from the second-to-last slot visits each class entry with its listener in the next
		// slot; the most recently added view is told first.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==NodeView.class)
			{
				// A fresh event is built for each matching listener.
				MapNodeEvent evt = new MapNodeEvent(this, property);
				((NodeView)listeners[i+1]).modelChanged(evt);
			}
		}
	}
	
	protected void fireEventAll() 
	{
		fireEvent("ADDR");
		fireEvent("ICON");
		fireEvent("NAME");
		fireEvent("RSSI");
		fireEvent("SNR");
		fireEvent("POLL_TIME");
		fireEvent("PERF_POLL");
		fireEvent("CONN_POLL");
		fireEvent("TYPE");
		
	}
	
	public void startPoll()
	{
		// This flag is separate from perfPoll; only the PERF_POLL notification is shared, so views
		// redraw the performance polling state.
		currentlyPolling = true;
		fireEvent("PERF_POLL");
	}
	
	public void stopPoll()
	{
		currentlyPolling = false;
		fireEvent("PERF_POLL");
	}
	
	public boolean currentlyPolling()
	{
		return currentlyPolling;
	}
	
    //*************************************************************************
    //** Accessors
    //*************************************************************************
    public String[] getMacAddresses()
    {
    	return macAddrs;
    }
    
    public String getRSSI()
    {
    	String sReturn;
    	// Appends the unit for display, so "-65" becomes "-65 dBm". An unset value gives an empty
    	// string rather than null, unlike getSNR, which returns the raw value.
    	if(myRSSI != null)
    		sReturn = myRSSI + " dBm";
    	else
    		sReturn = "";
    	
    	return sReturn;
    }
    
    public String getSNR()
    {
    	return mySNR;
    }
    
    public void setRSSI(String sRSSI)
    {
    	myRSSI = sRSSI;
    	fireEvent("RSSI");

    }
    
    public void setSNR(String sVal)
    {
    	mySNR = sVal;
    	fireEvent("SNR");
    }
    
    public void setLastPollTime(String sPollTime)
    {
    	// The pattern matches the text form produced by Date.toString, so a poll time sent as such
    	// a string parses back to a Date.
    	SimpleDateFormat dFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
    	
    	try 
    	{
			// On a parse failure the stack trace is printed, the previous poll time is kept and no
			// POLL_TIME event fires.
			myPollTime = dFormat.parse(sPollTime);
			fireEvent("POLL_TIME");
			
		} 
    	catch (Exception e)
    	{
			e.printStackTrace();
		}
    }
    
    public Date getLastPollTime()
    {
    	return myPollTime;
    }

    public void setHardwareProperties(HardwareProperties hw)
    {
    	hardwareProps = hw;
    }
    
    public HardwareProperties getHardwareProperties()
    {
    	return (hardwareProps);
    }

    public String getDeviceType()
    {
    	return deviceType;
    }
    
    public String getDeviceName()
    {
        return deviceName;
    }

    public String getDeviceIdentifier()
    {
        return serialNumber;
    }
    
    public String getDeviceAddress()
    {
        return deviceAddress;
    }

    public void setDeviceType(String sType)
    {
    	deviceType = sType;
    	fireEvent("TYPE");
    }
    
    public void setDeviceName(String name)
    {
        // Null is stored as empty, so after this call getDeviceName and toString never see a null
        // name.
        if (name == null) name = "";
        deviceName = name;
        fireEvent("NAME");
    	
    }

    public void setSerialNumber(String sn)
    {
    	// Unlike most setters this fires no event; the serial is the key used by deleteNode and in
    	// the poll commands.
    	serialNumber = sn;
    }
    
    public void setDeviceAddress(String addr)
    {
        deviceAddress = addr;
        fireEvent("ADDR");
    }

    public void setAccessPoint(String sParent)
    {
        accessPoint = sParent;
    }
    
    public String getAccessPoint()
    {
        return accessPoint;
    }

    //*************************************************************************
    //** Misc. Methods
    //*************************************************************************
    public void openDashboard() {
        try {
            // Only one dashboard exists per model: a second call raises the existing one, and
            // closeDashboard clears the reference so the next call builds a new one.
            if (myDashboard == null) { //Open up new dashboard
                myDashboard = DeviceDashboard.createDashboard(this);
            } else { //Bring current dashboard to front
                myDashboard.toFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeDashboard() {
        myDashboard = null;
    }


    public JGoImage getIcon() 
    {
        // Hands back a new JGoImage loaded from the current icon's image, so callers get their own
        // object instead of myIcon.
        JGoImage temp = new JGoImage();
        temp.loadImage(myIcon.getImage(), false);
        return temp;
    }

    public File getCustomIcon() 
    {
        return customIcon;
    }

    public void setCustomIcon(File icon) 
    {
        // A null or missing file returns early, leaving myIcon, customIcon and the views
        // unchanged.
        if (icon != null && icon.exists()) 
        {
            JGoImage temp = new JGoImage();
            try 
            {
				temp.loadImage(icon.toURL(), false);
			} 
            catch (MalformedURLException e) 
            {
				e.printStackTrace();
			}
            if (temp != null) 
            {
                myIcon = temp;
            } 
            else {
                setDefaultIcon();
            }
        } 
        else 
        {
            //Missing icon file: leave the current icon unchanged
            return;
        }
        
        // customIcon is recorded only after an existing file was loaded; getMapNodeModelProperties
        // reports it later.
        customIcon = icon;
        fireEvent("ICON");
    }

    public void setDefaultIcon() 
    {
        customIcon = null;
        myIcon = new JGoImage();
        // The image resource is chosen from deviceType, so the type must be set before this is
        // called.
        myIcon.loadImage(ImageContainer.class.getResource(ImageContainer.getFile(deviceType)), false);
        fireEvent("ICON");
    }

    public void update(PollEngineCommand message)
    {
		//4 starts polling; poll thread 0 is performance, 1 is connectivity
		if(message.nCommand == 4)
		{
			// Only threads 0 and 1 are handled; any other thread or command leaves the flags as
			// they are. These calls change local state only and send nothing back.
			if(message.nPollThread == 0)
				this.setLocalPerformancePolling(true);
			else if(message.nPollThread == 1)
				this.setLocalConnectivityPolling(true);
		}
		//5 stops polling
		else if(message.nCommand == 5)
		{
			if(message.nPollThread == 0)
				this.setLocalPerformancePolling(false);
			else if(message.nPollThread == 1)
				this.setLocalConnectivityPolling(false);
		}
        	    	    	
    }
	
    public void update(MapNodeModelProperties mnp)
    {
    	this.setDeviceAddress(mnp.deviceAddress);
    	this.setSerialNumber(mnp.serialNumber);
    	
        // A null or empty display name falls back to the device address, so the node still gets a
        // visible label.
        if(mnp.displayName != null && !mnp.displayName.equals(""))
            this.setDeviceName(mnp.displayName);
        else
        	this.setDeviceName(mnp.deviceAddress);
        
        // A null type keeps the previous type, which setDefaultIcon below then uses.
        if(mnp.deviceType != null)
        	this.setDeviceType(mnp.deviceType);
        
        this.setAccessPoint(mnp.sAccessPoint);
        
        this.setHardwareProperties(mnp.hardwareProperties);
        
        // This comes after the type is set because setDefaultIcon picks its image from deviceType.
        if(mnp.customIcon == null)
            this.setDefaultIcon();
        else
        	this.setCustomIcon(mnp.customIcon);
              
        this.setMacAddress(mnp.sMacAddr); 
        
        this.setIPMode(mnp.bStaticIP);
        
        // The local setters are used so that loading a snapshot does not resend poll commands to
        // the device.
        this.setLocalConnectivityPolling(mnp.bConnectivityPoll);
        this.setLocalPerformancePolling(mnp.bPerformancePoll);
    }
	
    private void setIPMode(boolean bStatic)
    {
    	bStaticIP = bStatic;
    }
    
	public boolean getStaticIPMode()
	{
		return bStaticIP;
	}
	
    private void setMacAddress(String[] sMacs)
    {
    	macAddrs = sMacs;
    }
    
    public void update(PerfStats perfStats)
    {
    	//Set Polltime
    	setLastPollTime(perfStats.getDate());
    	
    	// Each stat key is matched case-insensitively by substring. A key such as "Local RSSI"
    	// sets RSSI while "Remote (XRSSI)" is skipped, and any key containing "snr" sets SNR. When
    	// several keys match, the last one iterated wins.
    	Iterator<String> iter = (Iterator<String>)(perfStats.getAllStats()).iterator();
    	while (iter.hasNext())
    	{
        	String sKey = iter.next();
        	String sValue = perfStats.getStat(sKey);
           	
        	// Null keys are skipped entirely, including for the dashboard.
        	if(sKey != null)
        	{
        		String sLowerKey = sKey.toLowerCase();
        		
            	if(sLowerKey.contains("rssi") && !sLowerKey.contains("(xrssi)"))
            	{
            		setRSSI(sValue);
            	}
            	
            	if(sLowerKey.contains("snr"))
            	{
            		setSNR(sValue);
            	}

            	//Update the contents of the dashboard
            	if(myDashboard != null)
            		myDashboard.updateInfo(sKey, sValue, perfStats.getDate());
        	}
    	}
    }

    public void update(MDSTrapInfo mti) 
    {
        // A trap replaces the current one only if no trap is held or its severity is at least the
        // current one. With severity 3 held, an incoming 2 is ignored and an incoming 5 replaces
        // it.
        if(mostRecentTrap == null || mostRecentTrap.nTrapSev <= mti.nTrapSev)
        {
            //There is no current trap, or incoming trap has a severity >= to the current severity
            mostRecentTrap = mti;

            // Severity 10 or more acts as a clear. The trap is stored before STOP_TRAP fires, so
            // views handling that event still see it, and it is dropped afterwards.
            if(mti.nTrapSev >= 10)
            {
            	//Clears trap if severity >= 10
            	fireEvent("STOP_TRAP");
                mostRecentTrap = null;
            }
            else
            {
            	//Otherwise, update alarm text
            	fireEvent("START_TRAP");
            }
        }
    }


    public void update(ConnectionMessage cMsg)
    {
    	// The status is stored before the associated serial is read from the message. A message
    	// without an associated serial leaves the known association as it is.
    	setConnectionStatus(cMsg.bAssociated);
    	try 
    	{
			if (cMsg.associatedSerial != null)
				setAssociatedDevice(cMsg.associatedSerial);
    	}
    	catch(NullPointerException e)
    	{
    		e.printStackTrace();
    	}
    }

    public int getAlertSeverity() 
    {
        return alertSeverity;
    }

    public String getRecentTrapSeverityString()
    {
        return mostRecentTrap == null ? "" : MDSTrapInfo.getSeverity(mostRecentTrap.nTrapSev); 
    }

    
    public void acknowledgeTrap()
    {
    	//Clear the current trap and notify the views
        mostRecentTrap = null;
        fireEvent("STOP_TRAP");
    }

    public String getMostRecentTrapString() 
    {
        return mostRecentTrap != null ? mostRecentTrap.toParsedString() : "";
    }

    public String getMostRecentTrapName()
    {
        String returnString = "";
        if(mostRecentTrap != null)
            returnString = mostRecentTrap.getTrapName();

        return returnString;
    }

    public Color getMostRecentTrapSeverityColor()
    {
        Color returnColor;
        // Black is returned when no trap is held.
        if(this.mostRecentTrap != null)
            returnColor = TrapDisplayOptionsModel.getTrapColor(mostRecentTrap.nTrapSev);
        else
            returnColor = Color.black;

        return returnColor;
    }


    public MapNodeModelProperties getMapNodeModelProperties()
    {
    	//Device Address, Display Name, Type, Custom Icon File, Static IP Address,
    	//Serial Number, MAC Address, Hardware Properties, Polling Settings
    	MapNodeModelProperties mmp = new MapNodeModelProperties();
    	// This mirrors update(MapNodeModelProperties). displayName gets the current name, which
    	// may be the address fallback, and sMacAddr shares this model's array rather than a copy.
    	mmp.deviceAddress = this.getDeviceAddress();
    	mmp.serialNumber = this.getDeviceIdentifier();
    	mmp.deviceType = this.getDeviceType();
    	mmp.displayName = this.getDeviceName();
		mmp.customIcon = customIcon;
		mmp.hardwareProperties = hardwareProps;
		mmp.sMacAddr = macAddrs;
		mmp.bStaticIP = this.getStaticIPMode();
		mmp.bConnectivityPoll = this.getConnPoll();
		mmp.bPerformancePoll = this.getPerfPoll();
    	
		return (mmp);
    }

   
    public String toString() 
    {
        MapNodeModel temp = this;
        String typestring = "(" + this.getDeviceAddress() + ")";
        String returnValue = temp.getDeviceName() + " " + typestring;
        return returnValue;
    }

    public void deleteNode(boolean bVisibleOnly)
    {
    	String sSerial = this.getDeviceIdentifier();
    	// Removal is keyed by serial number.
    	GUIManager.removeNode(sSerial, bVisibleOnly);
    }

    //************************************************************************
    //** Polling
    //************************************************************************
    public void setConnectivityPolling(boolean b)
    {
    	// This sends 1 here and 0 in setPerformancePolling, matching the thread numbers
    	// update(PollEngineCommand) reads, with 4 to start or 5 to stop. The local flag is then
    	// set without waiting for a reply.
    	int nCommand = 1;
    	
    	int nVal = 5;
    	//If TRUE, set to Start Polling (4)
    	if(b)
    		nVal = 4;
    	
    	PollEngineCommand pec = new PollEngineCommand(nCommand, nVal, this.getDeviceIdentifier());
		MDSMediator.send(new NodeCommand(this.getDeviceIdentifier(), "", "PollSettings", pec));
		
		setLocalConnectivityPolling(b);
    }

    public void setLocalConnectivityPolling(boolean b)
    {
    	//Set current connectivity polling status
        this.connPoll = b;
        fireEvent("CONN_POLL");

    }
    
    public void setLocalPerformancePolling(boolean b)
    {
    	//Set current performance polling status
        this.perfPoll = b;
        fireEvent("PERF_POLL");

    }
    
    public void setPerformancePolling(boolean b)
    {
    	int nCommand = 0;
    	
    	int nVal = 5;
    	//If TRUE, set to Start Polling (4)
    	if(b)
    		nVal = 4;
    	
    	PollEngineCommand pec = new PollEngineCommand(nCommand, nVal, this.getDeviceIdentifier());
		MDSMediator.send(new NodeCommand(this.getDeviceIdentifier(), "", "PollSettings", pec));
		
		setLocalPerformancePolling(b);
    }
    
    public void setConnectionStatus(boolean bNewStatus)
    {
        this.bConnectionStatus = bNewStatus;
        // Connection status shares the CONN_POLL event with the connectivity polling flag, so
        // views redraw both.
        fireEvent("CONN_POLL");

    }
    
    public boolean getConnectionStatus(){ return this.bConnectionStatus; }


    public void setAssociatedDevice(String sNewParent)
    {
    	//Set Associated Device Serial Number
    	associatedDevice = sNewParent;
    }
    
    public String getAssociatedDevice()
    {
    	return associatedDevice;
    }

}
