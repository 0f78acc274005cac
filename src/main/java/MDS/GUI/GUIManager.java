package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Alerts.AlertsGUI;
import MDS.GUI.ConfigurationSettings.ConfigurationSettingsView;
import MDS.GUI.FirmwareConfigUpgrades.BatchOpsController;
import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Maps.MapUIFrame;
import MDS.GUI.Nodes.EventLogWindow;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Nodes.NetworkDisplayFrame;
import MDS.GUI.Nodes.NodeTable;
import MDS.GUI.Reports.ReportManager;
import MDS.GUI.TrapDisplay.TrapDisplay;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.GUI.UserMaintenance.UserMaintenanceView;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.Mediator.MDSMediator;
import MDS.NetViewFileCreator;
import MDS.Nodes.ConnectionMessage;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.PerfStats;
import MDS.Nodes.PollEngineCommand;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.PackageManager;
import MDS.TFTP.TFTPCommand;
import MDS.TFTP.TFTPMessage;
import MDS.Traps.MDSTrapInfo;
import MDS.Users.GroupProperties;
import MDS.Users.UserProperties;
import MDS.Users.UsersFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Manages the Java Swing GUI of NetView.
 * The GUIManager is responsible for displaying the GUIs and message
 * windows on the screen.
 *
 */

public class GUIManager extends PackageManager
{

	private static Vector<MapUI> mapCollection;
	
	/** The collection of NodeModels that are spawned by this manager */
	private static HashMap<String,MapNodeModel> nodeModelCollection;
	
	/** The main {@link TrapDisplay} */
	private static TrapDisplay trapDisplay;
	
	
	/** The {@link MessageWindow} that message text will be outputted to. */
	private MessageWindow messageWindow;
	
	/** The collection of {@link UserProperties} for all the currently defined users */
	private Vector<UserProperties> userList;
	/** The collection of {@link GroupProperties} for all the currently defined user-groups. */
	private Vector<GroupProperties> groupsList;
	/** The {@link UserProperties} for the currently logged in user */
	private UserProperties user;
	
	/** The {@link MapSelectionView} that allows the user to open new maps */
	private MapSelectionView mapSelection;
	/** The {@link ConfigurationSettingsView} that is used to set up various settings of NetView. */
	private ConfigurationSettingsView config;
	/** The {@link UserMaintenanceView} used by administrators to edit user and group priviledges. */
	private UserMaintenanceView userSettings;
	private NetViewGUIMain main;
	private MDSCMPTextComp messages;
	
	private ReportManager reports;
	private BatchOpsController batchOps;
	
	private static NetworkDisplayFrame network;

	
	/** All messages coming from a device or the network itself that require "Start" or "End" styling to
	 * be added to the Message Textarea. */
	private HashMap<Integer,Vector<String>> startMessage;
	/** All messages coming from a device or network that don't require styling done. */
	private HashMap<Integer,Vector<GUIMessage>> holdMessage;
	
	/**
	 * Init GUIManager collections used for storing information collected by program.
	 * Register PackageManager with MDSMediator
	 * Init GUIs - login before main
	 * Start program with user input
	 *
	 */
	public GUIManager(Properties props)
	{
		super("GUIManager");
		MDSMediator.registerManager(this, new Class[] {	MapNodeModelProperties.class,
														MDSTrapInfo.class,
														GUIMessage.class,
														PerfStats.class,
														Properties.class,
														MDS.TFTP.TFTPCommand.class,
														ConnectionMessage.class,
														PollEngineCommand.class });
		
		mapCollection = new Vector<MapUI>();
		nodeModelCollection = new HashMap<String,MapNodeModel>();
		trapDisplay = new TrapDisplay(0, main);
		main = new NetViewGUIMain(this);
		messages = new MDSCMPTextComp(null);
		// Setup Polling Indicator Start, Hold, Text Areas
		
		messageWindow = new MessageWindow(messages);
		reports = new ReportManager(this);
		batchOps = new BatchOpsController(this);
		
		startMessage = new HashMap<Integer,Vector<String>>();
		holdMessage = new HashMap<Integer,Vector<GUIMessage>>();
		
		startMessage.put(GUIMessage.AVAILABILITY,new Vector<String>());
		startMessage.put(GUIMessage.CONNECTIVITY,new Vector<String>());
		startMessage.put(GUIMessage.PERFORMANCE,new Vector<String>());
		holdMessage.put(GUIMessage.AVAILABILITY,new Vector<GUIMessage>());
		holdMessage.put(GUIMessage.CONNECTIVITY,new Vector<GUIMessage>());
		holdMessage.put(GUIMessage.PERFORMANCE,new Vector<GUIMessage>());
		
		loadUsersFile();
		loadProperties(props);

		try
		{
			login();
		} catch (NullPointerException npe){ quit(); }
		
		
		network = new NetworkDisplayFrame(new NodeTable(nodeModelCollection,this,true),this);
		
		Properties LocalSettings = null;
		try
		{
			LocalSettings = (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (LocalSettings.getProperty(FileManagerIO.loadDBImport).equals("true"))
			new DBImportApplicationLauncher(LocalSettings);
		MDSMediator.send(new NodeCommand("","","GetAllMapNodeModelProperties",null));
		
		TrapDisplayOptionsModel.loadModel();
	}
	
	/**
	 * Static method to allow any of the MapsGUI's to reference individual MapNodeModels
	 * @param id The ID that represents a device serial number.
	 * @return The MapNodeModel associated with the given id.
	 */
	public static MapNodeModel getMapNodeModel(String id)
	{
		return (MapNodeModel) nodeModelCollection.get(id);		
	}
	
	/**
	 * Add a newly made {@link MapNodeModel} to the NetView network.
	 * This method is used by components of the GUI to send newly defined
	 * node properties to be added to the network.
	 * @param model
	 * @throws NullPointerException if model is null
	 * @return The response of the AddNode command, or an error message if the device already exists
	 */
	public static String addNode(MapNodeModel model)
	{
		String ret;
		if(model.getDeviceIdentifier() != null)
		{
			if (!nodeModelCollection.containsKey(model.getDeviceIdentifier()))
			{
				nodeModelCollection.put(model.getDeviceIdentifier(),model);
				network.addToTable(model);
				ret = (String)MDSMediator.sendAndReceive(new NodeCommand(model.getDeviceIdentifier(),"GUI","AddNode",model.getMapNodeModelProperties()));
			}
			else
			{
				ret = "Device with Serial Number "+model.getDeviceIdentifier()+" already exists in NetView";
			}
		}
		else
			ret = (String)MDSMediator.sendAndReceive(new NodeCommand(model.getDeviceIdentifier(),"GUI","AddNode",model.getMapNodeModelProperties()));
		return ret;
	}
	
	public static void printCollection()
	{
		Iterator i = nodeModelCollection.keySet().iterator();
		while (i.hasNext())
		{
		}
	}
	
	/**
	 * Facilitates the editing of an already existing node.
	 * This method is mainly here so that the GUI won't have to know the 
	 * MDSMediator method calls.
	 * @param props
	 */
	public static void editNode(MapNodeModelProperties props)
	{
		MDSMediator.send(new NodeCommand(props.serialNumber,"GUI","EditNode",props));
	}
	
	/**
	 * Make the {@link NetViewGUILogin} visible to the user so the application can continue
	 * loading its settings. Also used to log a user out. 
	 *
	 */
	private void login()
	{
		main.setVisible(true);
		NetViewGUILogin login = new NetViewGUILogin(this);
		login.toFront();
		
		if(!authenticate(login.username.toLowerCase(),login.password))
		{
			JOptionPane.showMessageDialog(null,"Invalid username or password, please try again.","Invalid Login", JOptionPane.WARNING_MESSAGE);
			login();
		}
	}
	
	/**
	 * Determine if the given username and password are valid.
	 * @param username
	 * @param password
	 * @return true if login success.
	 */
	public boolean authenticate(String username, String password)
	{
		boolean ret = false;
		if(userList != null)
		{
			for(int i=0; i<userList.size(); i++)
			{
				if(userList.get(i) != null)
				if(userList.get(i).name.toLowerCase().equals(username) && userList.get(i).password.equals(password))
				{
					user = userList.get(i);
					ret = true;
					break;
				}
			}
		}
		return ret;
	}
	
	public Object receive(Object o)
	{
		if(o instanceof GUIMessage)
			handleMessage((GUIMessage)o);
		else if(o instanceof MDSTrapInfo)
    	{
    		final MDSTrapInfo trap = (MDSTrapInfo)o;
    		// The trap display is a window, which AWT locks too: its rows are added on the event
    		// thread, or a trap arriving while the window takes the focus deadlocks both threads.
    		try
    		{
    			SwingUtilities.invokeAndWait(new Runnable() {
    				public void run() { trapDisplay.addTrap(trap); }
    			});
    		} catch (Exception e) { e.printStackTrace(); }
    		network.newTrapInfo(trap);
    		messages.addTrapMessage(trap,TrapDisplayOptionsModel.getTrapColorString(trap.nTrapSev));
    		getMapNodeModel(trap.deviceSerialNumber).update(trap);
    	}
    	else if (o instanceof MapNodeModelProperties)
    	{
    		MapNodeModelProperties p = (MapNodeModelProperties)o;
    		// Each message comes on its own MediatorSendThread: one at a time, or puts into the HashMap are lost
    		synchronized (nodeModelCollection)
    		{
    		MapNodeModel m = getMapNodeModel(p.serialNumber);
    		if (m != null)
    			m.update(p);
    		else
    		{
    			m = new MapNodeModel(p);
       			nodeModelCollection.put(m.getDeviceIdentifier(),m);
        		network.addToTable(m);
    		}
    		}
    		try
    		{
    			batchOps.addNode(p);
    		} catch (NullPointerException npe) { npe.printStackTrace(); }
    		if (p.deviceType == EntraNetRemoteNode.getType())
    		{
    		}
    	}
    	else if(o instanceof PerfStats)
    	{
    		PerfStats p = (PerfStats)o;
    		getMapNodeModel(p.sAddress).update(p);
    	}
    	else if(o instanceof PollEngineCommand)
    	{
    		PollEngineCommand p = (PollEngineCommand)o;
    		System.err.println("Polling Status Received "+p.nCommand);
    		for(int i=0; i < p.sAddress.length; i++)
    			getMapNodeModel(p.sAddress[i]).update(p);
    	}
    	else if(o instanceof MDS.TFTP.TFTPCommand)
    	{
    		TFTPCommand t = (TFTPCommand)o;
    		if(t.getStatus().equals("finished"))
    		{
    			String m = "Transfer of "+t.getFileType()+": "+t.getFilename();
    			if(t.getMode().equals("received"))
    				m += " from ";
    			else
    				m += " to ";
    			m += "Address: "+t.getAddr()+" has "+t.getStatus()+".";
    			messages.addText(m);
    			if(t.getFilename().substring(t.getFilename().length()-3).equals("log"))
    				showEvent(t.getFilename(),t.getAddr());
    		}
    		
    	}
    	else if(o instanceof ConnectionMessage)
    	{
    		ConnectionMessage c = (ConnectionMessage)o;
    		getMapNodeModel(c.serial).update(c);
    	}
		return null;
	}
	

	/**
	 * Decide what to do with a given GUIMessage message.
	 * @param message The GUIMessage to be handled.
	 */
	private void handleMessage(GUIMessage message)
	{
		if(message.command.equals(GUIMessage.ERROR))
		{
			JOptionPane.showMessageDialog(main,message.message,"Error",JOptionPane.ERROR_MESSAGE);
			messages.addErrorMessage((String)message.message);
		}
		else if (message.command.equals(GUIMessage.POLL))
		{
			messages.addPollMessage(message);
			try
			{
				nodeModelCollection.get(message.from).startPoll();
			} catch (NullPointerException e) { e.printStackTrace(); }
		}
		else if(message.command.equals(GUIMessage.POLLCOMPLETE))
		{
			nodeModelCollection.get(message.from).stopPoll();
			messages.addPollMessage(message);
		}
		else if(message.command.equals(GUIMessage.ADDTEXT))
		{
			messages.addText((String)message.message);
		}
		else if (message.command.equals(GUIMessage.REFRESH_TABLES))
		{
			network.refreshTableDisplay();
		}
	}
	
	
	private void checkMessages(String from, Integer pollType)
	{
		for(ListIterator<GUIMessage> it = holdMessage.get(pollType).listIterator(); it.hasNext();)
		{
			GUIMessage m = it.next();
			if(m.from.equals(from))
			{
				handleMessage(m);
				break;
			}
		}
	}
	
	/**
	 * Load the serialized user data from the file system into
	 * the userList Vector field of this class.
	 *
	 */
	private void loadUsersFile()
	{
		userList = new Vector<UserProperties>();
		groupsList = new Vector<GroupProperties>();
		
		UsersFile usersFile;
		try
		{
			usersFile = (UsersFile)FileManagerIO.openFile(FileManagerIO.usersFile);
			for(int i=0; i<usersFile.users.length; i++)
			{
				userList.add(usersFile.users[i]);
			}
		}
		catch (ClassCastException e1) {}
		catch (ClassNotFoundException e) { }
		catch (FileNotFoundException e1)
		{
			NetViewFileCreator.createUsersFile();
			try
			{
				usersFile = (UsersFile)FileManagerIO.openFile(FileManagerIO.usersFile);
				for(int i=0; i<usersFile.users.length; i++)
				{
					userList.add(usersFile.users[i]);
				}
			} catch (Exception e) { e.printStackTrace(); }
		}
		catch (IOException e1) { e1.printStackTrace(); }
		
	}

	/**
	 * Creates MapUI objects from an array of MapAttributes and opens them
	 * in the given frame, or in a new frame if none is given.
	 * <p>
	 * This method is usually called by the {@link MapSelectionView} when 
	 * a user decides to open a new map.
	 * 
	 * @param atts <code>MapAttributes</code> objects containing information about
	 * the maps that are to be opened.
	 * @param mapFile the frame to open the maps in, or null for a new one
	 * @return the created MapUI objects
	 */
	public MapUI[] addMaps(MapAttributes[] atts, MapUIFrame mapFile)
	{
		MapUI[] ret = new MapUI[atts.length];
		MapUIFrame frame;
		if (mapFile == null)
			frame = new MapUIFrame(this);
		else
			frame = mapFile;
		for (int i = 0; i < atts.length; i++)
		{
			MapUI mapUI = new MapUI(atts[i],frame,this);
			mapCollection.add(mapUI);
			ret[i] = mapUI;
			mapUI.getControl().loadMap();
			frame.addMap(mapUI);
			frame.setVisible(true);
			if (!user.mapFiles.contains(atts[i].file))
			{
				user.mapFiles.add(atts[i].file);
				mapSelection.updateFileList();
			}
			mapUI.initializeMapAttributes();
		}
		saveUsers();
		return ret;
		
	}
	
	/**
	 * Displays {@link TrapDisplay} object set up during construction.
	 *
	 */
	public void showTrapDisplay()
	{
		trapDisplay.setGUIHome(main);
		trapDisplay.setVisible(true);
		trapDisplay.toFront();
		if(trapDisplay.getState() == JFrame.ICONIFIED)
			trapDisplay.setState(JFrame.NORMAL);
	}
	
	/**
	 * Removes a {@link MapUI} object from the vector of open maps.
	 * 
	 * @param mapUI to be removed
	 */
	public void removeMap(MapUI mapUI)
	{
		mapCollection.remove(mapUI);
	}
	
	/**
	 * Find if a map with the given attributes is already opened.
	 * @param attrs The MapAttributes that contain the map's filename.
	 * @return True if a map with that file is already open.
	 */
	public boolean isMapOpen(MapAttributes attrs)
	{
		boolean open = false;
		for (MapUI m : mapCollection)
		{
			if (m.getAttributes().file.getAbsolutePath().equals(attrs.file.getAbsolutePath()))
			{
				open = true;
			}
		}
		return open;
	}
	
	/**
	 * Display the {@link MapSelectionView} to allow the user to select a map to be opened.
	 *
	 */
	public void showMapSelectionDialog()
	{
		if(mapSelection == null)
			mapSelection = new MapSelectionView(this);
		mapSelection.setVisible(true);
		mapSelection.toFront();
		if(mapSelection.getState() == JFrame.ICONIFIED)
			mapSelection.setState(JFrame.NORMAL);
	}
	
	/**
	 * Display the {@link MapSelectionView} to allow the user to select  a map to be opened.
	 * This method is to be called by individual {@link MapUIFrame}s so that the selector can be
	 * automatically centered around the MapUIFrame 
	 *
	 */
	public void showMapSelectionDialog(MapUIFrame frame)
	{
		if(mapSelection == null)
			mapSelection = new MapSelectionView(this);
		mapSelection.setVisible(true,frame);
		mapSelection.toFront();
		if(mapSelection.getState() == JFrame.ICONIFIED)
			mapSelection.setState(JFrame.NORMAL);
	}
	
	/**
	 * Display the main {@link NetViewGUIMain} window.
	 *
	 */
	public void showMainScreen()
	{
		main.setVisible(true);
		main.getFrame().toFront();
		if(main.getState() == JFrame.ICONIFIED)
			main.setState(JFrame.NORMAL);
	}
	
	/**
	 * Display the {@link MessageWindow} to the user for them to read older messages.
	 *
	 */
	public void showMessageWindow()
	{
		if (messageWindow == null)
			messageWindow = new MessageWindow(messages);
		messageWindow.setVisible(true);
		messageWindow.toFront();
		if(messageWindow.getState() == JFrame.ICONIFIED)
			messageWindow.setState(JFrame.NORMAL);
	}
	
	public NetViewGUIMain getMain() { return main; }
	
	public Vector<UserProperties> getUsers() { return userList; }
	
	public UserProperties getUser() { return user; }
	
	/**
	 * Display the {@link ConfigurationSettingsView} to allow the user to change application settings.
	 *
	 */
	public void showSettings()
	{
		if (config == null)
			config = new ConfigurationSettingsView(this);
		config.setVisible(true);
		config.toFront();
		if(config.getState() == JFrame.ICONIFIED)
			config.setState(JFrame.NORMAL);
	}
	
	/**
	 * Shuts down the application after asking the network to save its nodes.
	 *
	 */
	public void quit()
	{
		user = null;
		closeOpenMaps();
		 SwingWorker worker = new SwingWorker(){
	        protected Object doInBackground() throws Exception {
	            MDSMediator.sendAndReceive(new NodeCommand("Network","GUI","SaveNodes",null));
	            return null;
	        }
	        protected void done()
	        {
	        	System.exit(1);
	        }
		 };
		 worker.execute();
		 MDSJDialog d2 = new MDSJDialog(main,"Exiting");
		 d2.setModal(true);
		 d2.getContentPane().setLayout(new BoxLayout(d2.getContentPane(), BoxLayout.Y_AXIS));
		 d2.getContentPane().add(new JLabel("Exiting... please wait."));
		 d2.pack();
		 d2.setDefaultCloseOperation(MDSJDialog.DO_NOTHING_ON_CLOSE);
		 WindowManager.center(d2);
		 d2.setVisible(true);
	}
	
	public MDSCMPTextComp getTextComp()
	{
		return messages;
	}
	
	/**
	 * Alert the user of the log out. Close all open maps and log out.
	 *
	 */
	public void logout()
	{
		if (JOptionPane.showConfirmDialog(main, new String("Are you sure you want to log out? "),"Log Out?",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			user = null;
			closeOpenMaps();
			
			messageWindow.dispose();
			main.dispose();
		
			login();
		}
	}
	
	private void closeOpenMaps()
	{
		for (int i = mapCollection.size(); i > 0; i--)
		{	
			MapUI current = mapCollection.get(i-1);
			current.quit();
			removeMap(current);
			current.getFrame().dispose();
		}
	}
	
	/**
	 * Show the {@link UserMaintenanceView} to allow the user to view and change
	 * his/her settings.
	 *
	 */
	public void showUserSettings()
	{
		if(userSettings == null || !user.equals(userSettings.getCurrentUser()))
			userSettings = new UserMaintenanceView(this);
		userSettings.setVisible(true);
		userSettings.toFront();
		if(userSettings.getState() == JFrame.ICONIFIED)
			userSettings.setState(JFrame.NORMAL);
	}
	
	public void saveUsers()
	{
		try {
			UsersFile uFile = new UsersFile();
			uFile.groups = new GroupProperties[groupsList.size()];
			for (int i = 0; i < groupsList.size(); i++)
			{
				uFile.groups[i] = groupsList.get(i);
			}
			uFile.users = new UserProperties[userList.size()];
			for (int i = 0; i < userList.size(); i++)
			{
				uFile.users[i] = userList.get(i);
			}
			FileManagerIO.saveFile(FileManagerIO.usersFile,uFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get the {@link MapSelectionView}.
	 * @return The {@link MapSelectionView}
	 */
	public MapSelectionView getMapSelector() { return mapSelection; }

	public void showReportsWindow()
	{
		reports.init();
	}
	
	public void showAlertsWindow()
	{
		new AlertsGUI(this);
	}
	
	public void showBatchOps()
	{
		batchOps.showBatchOps();
	}
	
	/**
	 * Request the event log of a device after the user confirms.
	 * The device with the given serial number address will be queried with
	 * the proper filename to upload the event log, and on success a
	 * {@link TFTPMessage} is sent.
	 * @param serial The serial number of the node the event log is pulled from
	 */
	public void displayEventLog(final String serial)
	{
		
		final String fn = "ev_" + serial + ".log";
		if(JOptionPane.showConfirmDialog(null,"Event Logs may take a long time to load and display if the file is large. Are you sure you want to load and view the Event Log?","Confirm View Event Log",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
		{
			SwingWorker worker = new SwingWorker()
			{
				protected Object doInBackground() throws Exception 
				{
					Integer myIP = (Integer)MDSMediator.sendAndReceive(new NodeCommand(serial,"","UpEventLog",fn));
					try
					{
						if(myIP == 0)
							JOptionPane.showMessageDialog(null,"Unable to connect to the device.",  "Connection Failed",JOptionPane.ERROR_MESSAGE);
						else
							MDSMediator.send(new TFTPMessage(0));
					}
					catch (NullPointerException ne)
					{
						ne.printStackTrace();
						JOptionPane.showMessageDialog(null,"The device requested was not found. Make sure the device is connected properly.",  "Connection Failed",JOptionPane.ERROR_MESSAGE);
					}
					return null;
				}
				
				protected void done() 
				{
					
				}
				
			};
			worker.execute();
		}
	}
	
	/**
	 * Show a Event Log in a floating frame.
	 * @param filename
	 * @param IP
	 */
	public void showEvent(String filename, String IP)
	{		
		EventLogWindow el = new EventLogWindow(filename, IP);
	}

	/** Converts a dotted address into a hex string of two digits per part. */
	private String toHex(String ip)
	{
		String hex = new String("");
		
		// loop throught ip address and convert each part of it to hex form.
		for (int i=0; i<4; i++)
		{
			int j = ip.indexOf(".");
			String part = ip;
			if (j==0) {
				ip = ip.substring(1);
			} else {
				if (j>0){
					part = ip.substring(0, j);
					if(ip.length() == j+1) j=-1;
					else
						ip = ip.substring(j+1);
				}
				
				Integer iPart=0;
				try{
					iPart = Integer.valueOf(part);
				} catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				
				if (iPart<16) hex = hex.concat("0");
				
				hex=hex.concat(Integer.toHexString(iPart));
				
				if(j<0) break;
			}
		}
		
		if(hex.length()<4) hex="xxxxxxxx";
		return hex;
	}
	

	public void loadProperties(Properties props)
	{
		
	}

	public static void removeNode(String serialNumber, boolean confirm)
	{
		boolean delete = true;
		if (confirm)
			if (JOptionPane.showConfirmDialog(null,"Are you sure you want to completely remove this radio from the network?","Deleting Node",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				delete = true;
			else delete = false;
		if(delete)
		{
			network.removeNodeFromTable(serialNumber);
			removeNodeFromList(serialNumber);
			removeFromOpenMaps(serialNumber);
			MDSMediator.send(new NodeCommand(serialNumber,"GUI","RemNode",null));
		}
	}
	
	private static void removeNodeFromList(String serialNumber)
	{
		nodeModelCollection.remove(serialNumber);
	}
	
	/**
	 * Show a floating {@link NetworkDisplayFrame} to display
	 * information about the current state of all the devices in the network.
	 *
	 */
	public void showNetworkDisplay()
	{
		network.showWindow();
	}
	
	public static Collection getAllMapNodeModels()
	{
		return nodeModelCollection.values();
	}
	
	private static void removeFromOpenMaps(String serialNumber)
	{
		for (MapUI m : mapCollection)
		{
			m.removeFromMap(serialNumber);
		}
	}
	
	public Vector<MapNodeModelProperties> getModelProperties()
	{
		Vector<MapNodeModelProperties> a = new Vector<MapNodeModelProperties>();
		
		for(MapNodeModel m : nodeModelCollection.values())
		{	
			a.add(m.getMapNodeModelProperties());
		}
		
		return a;
	}

	public static void acknowledgeTrapOnOpenMaps(String serialNumber)
	{
		for (MapUI map : mapCollection)
			map.acknowledgeTrapOnMap(serialNumber);
	}

	public void acknowledgeTrapOnDisplay(String pcSerial, String masterSerial)
	{
		trapDisplay.acknowledgeLastTrapOfNode(pcSerial, masterSerial);
		network.acknowledgeTrap(pcSerial);
	}
	
	public static void acknowledgeTrapOnTable(String pcSerial) {
		network.acknowledgeTrap(pcSerial);
	}

	public MapUI getMapUI(MapAttributes attributes)
	{
		MapUI ret = null;
		for (MapUI m : mapCollection)
			if (m.getAttributes().file.getAbsolutePath().equals(attributes.file.getAbsolutePath()))
				ret = m;
		return ret;
	}
	
	public static TrapDisplay getTrapDisplay()
	{
		return trapDisplay;
	}
	
}
