/*
 * Builds one network map panel and its window menus: a map view sits above a messages pane in a
 * vertical split, and the frame's menu bar forwards each command to a listener for that menu. The
 * constructor follows a set order. Listeners exist first so menu items can attach them, the
 * document and view exist before the split pane wraps the view, and display flags are applied last
 * because some setters use the top panel built during GUI setup. One MapAttributes object holds
 * every display flag, the grid settings, the name and the files. Each setter records its value
 * there and then pushes it onto the view, a document layer, or each node or link the document
 * holds at that moment. The shared manager supplies the message text that this panel listens to,
 * and quit detaches that listener and offers to save through the controller.
 */
package MDS.GUI.Maps;

import MDS.GUI.GUIManager;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.MDSCMPTextComp;
import MDS.GUI.Menus.Listeners.MapUI.FileMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.HelpMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.LinkMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.MapMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.NodeMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.TabClickMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.ToolsMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.TrapsMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.ViewMenuListener;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.TelnetControl;

import com.nwoods.jgo.JGoImage;
import com.nwoods.jgo.JGoObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Swing panel for one map; the frame, the controller and the shared GUI manager are reached from
 * here, and each menu listener is given this instance so it can call back into the public methods
 * below.
 */
public class MapUI extends JPanel {
	private MDSCMPTopPanel topPanel;
	private MDSCMPTextComp textComp;
	private SouthPane southPanel;
	private MapUIFrame mapFrame;
	private JMenu layersMenu;
	private JMenuBar menuBar;
	private JSplitPane splitPane;
	private JMenuItem southPanelOption;
	/**
	 * Created first in the constructor; showHomeScreen reaches the manager through it, and quit
	 * asks it to save.
	 */
	private MapUIControl controller;
	private MapUIDocument myDoc;
	protected MapUIView myView;
	protected Object obj;
	/**
	 * Live store of every display flag, grid value, name and file for this map; setters write here
	 * before changing the display, and getAttributes returns this same object.
	 */
	protected MapAttributes mapAttributes;
	/**
	 * Application-wide manager; it supplies the shared message text component and handles map
	 * removal, event logs and trap acknowledgement.
	 */
	private GUIManager manager; 
	/**
	 * One listener per menu, built once in initializeMenuListeners and shared by every item of
	 * that menu; items are told apart by their action command.
	 */
	private MapMenuListener mapListener;
	private NodeMenuListener nodeListener;
	private LinkMenuListener linkListener;
	private TabClickMenuListener tabClickListener;
	private ToolsMenuListener toolsListener;
	private TrapsMenuListener trapsListener;
	private FileMenuListener fileListener;
	private ViewMenuListener viewListener;
	private HelpMenuListener helpListener;
	

	
	
	/**
	 * Order matters here: listeners must exist before initializeGUI attaches them, because Swing
	 * silently ignores a null listener and the item would do nothing; myView must exist before the
	 * split pane wraps it; and initializeMapAttributes runs last because setMapDraggable calls
	 * topPanel, which only initializeGUI creates.
	 */
	public MapUI(MapAttributes mapAttributes, MapUIFrame mapFrame, GUIManager man) {
		controller = new MapUIControl(this, man);
		this.mapFrame = mapFrame;
		mapFrame.setJMenuBar(menuBar);
		mapFrame.pack();
		manager = man;
		initializeMenuListeners();

		
		this.mapAttributes = mapAttributes;
		myDoc = new MapUIDocument(this);
		myView = new MapUIView(myDoc, this);
		// The document and view refer to each other, so the view is handed back once both exist.
		myDoc.setView(myView);

		
		initializeGUI();
		initializeMapAttributes();
	}

	public MapUIControl getControl() {
		return controller;
	}
	
	/**
	 * Replays every stored flag through its setter so the view, layers, nodes and links match
	 * mapAttributes. Node names are forced visible with true rather than the stored showNodeName.
	 * setBackgroundFile and setFile write back the values they read, and setMapBackground then
	 * applies that backdrop file.
	 */
	public void initializeMapAttributes() {
		setAlarmDisplay(mapAttributes.showAlarms);
		setBackgroundFile(mapAttributes.backdrop);
		setFile(mapAttributes.file);
		setLinkDisplay(mapAttributes.showLinks);
		setLinkName(mapAttributes.showLinkName);
		setLinkStatus(mapAttributes.showLinkStatus);
		setMapDraggable(mapAttributes.showMapDraggable);
		setMapBackground(mapAttributes.showMapBackground);
		setNodeAddr(mapAttributes.showNodeAddr);
		setNodeName(true);
		setNodePoll(mapAttributes.showNodePoll);
		setNodeRSSI(mapAttributes.showNodeRssi);
		setShowGrid(mapAttributes.showMapGrid);
		setSnapToGrid(mapAttributes.snapToGrid);
	}
	public void initializeGUI() {
		// Sets a default title only when no component name has been set yet.
		if (this.getName() == null) this.setName("New Map");
		this.setLayout(new BorderLayout());
		
		textComp = new MDSCMPTextComp(this);    			//Initializing TextArea for "Messages" tab 
		// The map's Messages text registers as a listener on the manager's shared text document,
		// so changes made there reach this panel; quit removes this same registration.
		manager.getTextComp().getDocument().addDocumentListener(textComp);
		textComp.setEditable(false);
		
		southPanel = new SouthPane(textComp, this);
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, myView, southPanel);
		splitPane.setOneTouchExpandable(true);
		// Aims to put the divider 280 pixels above the bottom edge, leaving room for the messages
		// pane's preferred height of 280 beneath the map.
		splitPane.setDividerLocation(splitPane.getSize().height - 
				splitPane.getInsets().bottom - splitPane.getDividerSize() - 280);
		// The messages pane is held between 200 and 300 pixels high; the lower bound matches the
		// minimum that showSouthPanel restores.
		splitPane.getBottomComponent().setPreferredSize(new Dimension(3000, 280));
		splitPane.getBottomComponent().setMaximumSize(new Dimension(3000, 300));
		splitPane.getBottomComponent().setMinimumSize(new Dimension(3000, 200));
		splitPane.getBottomComponent().setSize(new Dimension(3000, 280));
		// A resize weight of 1 gives all extra or lost height to the map on top, so resizing the
		// window leaves the messages pane's height unchanged.
		splitPane.setResizeWeight(1);
		
		this.add(splitPane);    												//Adds map to panel
		myView.setHidingDisabledScrollbars(true);
		
		
		// topPanel must exist before initializeMapAttributes runs, because setMapDraggable writes
		// to it.
		topPanel = new MDSCMPTopPanel(this);								//Menubar setup code
			menuBar = new JMenuBar();
			menuBar.setBorderPainted(true);
		// Fills the bar with every menu; the listeners attached here come from
		// initializeMenuListeners.
		createMenus(menuBar); 
		this.validate();
		
		// Fits the whole diagram into the visible area after the panel has been validated.
		myView.zoomToFit();
		myView.getBackgroundImage();
		// viewListener also receives key events from the map view, in addition to View menu
		// actions.
		myView.addKeyListener(viewListener);
		this.setPreferredSize(new Dimension(900, 500));
		this.setMinimumSize(new Dimension(300, 200));
	}
	
	public MapUIDocument getDocument() {
		return myDoc;
	}
	
	public MapUIView getView() {
		return myView;
	}
	
    /**
     * Goes through the controller's manager reference rather than this panel's own manager field.
     */
    public void showHomeScreen() {
          controller.manager.showMainScreen();
    }
    /**
     * setDividerLocation(1.0) is a proportion and pushes the divider to the bottom; the menu text
     * flips to "Show...", which is the state toggleSouthPanel reads.
     */
    public void hideSouthPanel() {
    	southPanelOption.setText("Show Messages Window");
    	splitPane.setDividerLocation(1.0);
    	this.repaint();
    	southPanel.setVisible(false);	
	}
    /**
     * Restores the divider to its last position but never leaves less than 200 pixels below it.
     * Example: a height of 700, no bottom inset and a divider size of 10 give displaySouth 690; a
     * last location of 600 leaves only 90, so the divider moves to 490, while a last location of
     * 400 leaves 290 and is kept.
     */
    public void showSouthPanel() {
    	
    	southPanelOption.setText("Hide Messages Window");
    	int displaySouth = splitPane.getSize().height - splitPane.getInsets().bottom 
    			- splitPane.getDividerSize();
    	if ((displaySouth - splitPane.getLastDividerLocation()) < 200 ) {
    		splitPane.setDividerLocation(displaySouth - 200);
    	} else {
    		splitPane.setDividerLocation(splitPane.getLastDividerLocation());
    	}
    	// The thumbnail is refreshed before the pane is made visible again.
    	southPanel.refreshThumb();
    	southPanel.setVisible(true);
    	this.repaint();
    }


    
    /**
     * Draws the grid from the stored spacing and colour, so setGrid must run first for new values
     * to appear.
     */
    public void setShowGrid(boolean yes) {
    	mapAttributes.showMapGrid = yes;
    	if(yes)
    		this.getView().showGrid(mapAttributes.mapGridX, mapAttributes.mapGridY, mapAttributes.mapGridColor);
    	else this.getView().disableGrid();
    }
    /**
     * Only records the values; nothing is redrawn until setShowGrid(true) runs. Y comes before X
     * in the parameter list.
     */
    public void setGrid(int mapGridY, int mapGridX, Color c) {
    	mapAttributes.mapGridY = mapGridY;
    	mapAttributes.mapGridX = mapGridX;
    	mapAttributes.mapGridColor = c;
    }
    /**
     * Only records the flag; no code in this class reads it back.
     */
    public void setSnapToGrid(boolean yes) {
    	mapAttributes.snapToGrid = yes;
    }
    
    
    public void displayEventLog(String nodeIdentifier) {
    	// The wait cursor stays up for the whole manager call, which runs on the calling thread;
    	// the default cursor returns only once that call ends.
    	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	manager.displayEventLog(nodeIdentifier);
    	this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * The name lives only in mapAttributes, where getMyName reads it; the frame is updated after
     * each change.
     */
    public void setMyName(String str) { 

    	mapAttributes.name = str;
    	getFrame().updateMapFrame(); 
    	}
    
    /**
     * The map is deregistered and its message listener detached before the prompt, so answering No
     * still closes it out; only the Yes answer, option value 0, saves through the controller.
     */
    public void quit() {
    	manager.removeMap(this);
    	manager.getTextComp().getDocument().removeDocumentListener(textComp);
    	int value = JOptionPane.showConfirmDialog(this, "Would you like to save "
				+ this.getMyName() + "?", "Closing Map", JOptionPane.YES_NO_OPTION);
    	if (value == 0) {
    	controller.saveMap();
    	}
    	
    }
    
    
    public SouthPane getSouthPane() {
    	return southPanel;
    }
    
    /**
     * Menus appear left to right in the order added: File, View, Map, Nodes, Links, Traps, Tools,
     * Help.
     */
    public void createMenus(JMenuBar mb) {
    	JMenu fileMenu = createFileMenu();								//Menubar creation
    	JMenu viewMenu = createViewMenu();
    	JMenu mapMenu = createMapMenu();
		JMenu nodeMenu = createNodesMenu();
		JMenu linkMenu = createLinksMenu();
		JMenu trapsMenu = createTrapsMenu();
		JMenu toolsMenu = createToolsMenu();
		JMenu helpMenu = createHelpMenu();
		
		mb.add(fileMenu);
		mb.add(viewMenu);
		mb.add(mapMenu);
		mb.add(nodeMenu);
		mb.add(linkMenu);
		mb.add(trapsMenu);
		mb.add(toolsMenu);
		mb.add(helpMenu);

    }
    
    /**
     * The action command is the string the listener receives in its ActionEvent, so it must match
     * what the listener checks.
     */
    private JMenu createHelpMenu() {
    	JMenu helpmenu = new JMenu();
    	helpmenu.setText("Help");
    		JMenuItem aboutNetview = new JMenuItem("About MDS NETview...");
    			aboutNetview.addActionListener(helpListener);
    			aboutNetview.setActionCommand("About MDS NETview...");
    		helpmenu.add(aboutNetview);
    	return helpmenu;
    }
    /**
     * Each icon is loaded from the classpath relative to MDSCMPConstants and scaled to 15 pixels
     * square, or 16 for the user and pencil icons. Trap Manager goes to trapsListener, as in the
     * Traps menu; every other item goes to toolsListener. User Maintenance and Configuration
     * Settings repeat the File menu entries with the same commands.
     */
    private JMenu createToolsMenu() {
    	JMenu toolsMenu = new JMenu();
    	toolsMenu.setText("Tools");
    	JGoImage menuImage = new JGoImage(new Point(0,0), new Dimension(15,15));
    	Image flagIcon = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/flag_red.png"));
    	flagIcon = flagIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
    		JMenuItem trapmgr = new JMenuItem("Trap Manager", new ImageIcon(flagIcon));
    			trapmgr.setActionCommand("Trap Manager");
    			trapmgr.addActionListener(trapsListener);
    	Image hourGlass = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/hourglass_go.png"));
    	hourGlass = hourGlass.getScaledInstance(15, 15, Image.SCALE_DEFAULT); 
    		JMenuItem pollMgr = new JMenuItem("Polling Manager", new ImageIcon(hourGlass));
    			pollMgr.setActionCommand("Polling Manager");
    			pollMgr.addActionListener(toolsListener);
    	Image networkIcon = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/iNetAccessPoint.gif"));
    	networkIcon = networkIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
    		JMenuItem networkview = new JMenuItem("Network Display", new ImageIcon(networkIcon));
    			networkview.setActionCommand("Network Display");
    			networkview.addActionListener(toolsListener);
    	Image report = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/chart_curve.png"));
    	report = report.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
    		JMenuItem reportMgr = new JMenuItem("Report Manager", new ImageIcon(report));
    			reportMgr.setActionCommand("Report Manager");
    			reportMgr.addActionListener(toolsListener);
    	Image info = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/bell.png"));
    	info = info.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
    		JMenuItem alarmMgr = new JMenuItem("Alert Manager", new ImageIcon(info));
    			alarmMgr.setActionCommand("Alert Manager");
    			alarmMgr.addActionListener(toolsListener);
    	Image script = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/script.png"));
    	script = script.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
    		JMenuItem msgHistMgr = new JMenuItem("Message History Manager", new ImageIcon(script));
    			msgHistMgr.setActionCommand("Message History Manager");
    			msgHistMgr.addActionListener(toolsListener);
    		Image terminalIcon = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/terminal.png"));
    		terminalIcon = terminalIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
    		JMenuItem telnet = new JMenuItem("Telnet", new ImageIcon(terminalIcon));
    			telnet.setActionCommand("Telnet");
    			telnet.addActionListener(toolsListener);
    		JGoImage userMenuImage = new JGoImage(new Point(0,0), new Dimension(15,15));
    		Image user = userMenuImage.getImage(MDSCMPConstants.class.getResource("builtin/user.png"));
    		user = user.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
    		JMenuItem userMaintence = new JMenuItem("User Maintenance", new ImageIcon(user));
    			userMaintence.addActionListener(toolsListener);
    			userMaintence.setActionCommand("User Maintenance");
    		Image configuration = userMenuImage.getImage(MDSCMPConstants.class.getResource("builtin/pencil.png"));
    		configuration = configuration.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
    		JMenuItem configSettings = new JMenuItem("Configuration Settings", new ImageIcon(configuration));
    			configSettings.addActionListener(toolsListener);
    			configSettings.setActionCommand("Configuration Settings");
    		toolsMenu.add(trapmgr);
    		toolsMenu.add(alarmMgr);
    		toolsMenu.add(networkview);
    		toolsMenu.add(pollMgr);
    		// Separators split the items into three groups: traps, alerts, network and polling;
    		// reports, message history and telnet; then user and configuration.
    		toolsMenu.addSeparator();
    		toolsMenu.add(reportMgr);
    		toolsMenu.add(msgHistMgr);
    		toolsMenu.add(telnet);
    		toolsMenu.addSeparator();
    		toolsMenu.add(userMaintence);
    		toolsMenu.add(configSettings);
    		
    	return toolsMenu;
    	
    }
	/**
	 * Trap Manager here sends the same command to the same listener as the Tools menu entry.
	 */
	private JMenu createTrapsMenu() {
		JMenu trapsMenu = new JMenu();
		trapsMenu.setText("Traps");
		JGoImage trapsImage = new JGoImage(new Point(0,0), new Dimension(15,15));
		Image trapIcon = trapsImage.getImage(MDSCMPConstants.class.getResource("builtin/flag_red.png"));
		trapIcon = trapIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
			JMenuItem trapmgr = new JMenuItem("Trap Manager", new ImageIcon(trapIcon));
				trapmgr.addActionListener(trapsListener);
				trapmgr.setActionCommand("Trap Manager");
			JMenuItem trapOptions = new JMenuItem("Trap Display Options");
				trapOptions.addActionListener(trapsListener);
				trapOptions.setActionCommand("Trap Display Options");
		trapsMenu.add(trapmgr);
		trapsMenu.addSeparator();
		trapsMenu.add(trapOptions);
		return trapsMenu;
	}
	/**
	 * No action command is set on these items, so Swing reports each item's own text, such as "New
	 * Link", as the command.
	 */
	private JMenu createLinksMenu() {
		JMenu linkMenu = new JMenu();
		linkMenu.setText("Links");
		JGoImage linkImage = new JGoImage(new Point(0,0), new Dimension(15,15));
		Image newLinkIcon = linkImage.getImage(MDSCMPConstants.class.getResource("builtin/link_add.png"));
		newLinkIcon = newLinkIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
			JMenuItem addLink = new JMenuItem("New Link", new ImageIcon(newLinkIcon));
			linkMenu.add(addLink);
			addLink.addActionListener(linkListener);
		Image editLinkIcon = linkImage.getImage(MDSCMPConstants.class.getResource("builtin/link_edit.png"));
		editLinkIcon = editLinkIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
			JMenuItem editLink = new JMenuItem("Edit Link", new ImageIcon(editLinkIcon));
			linkMenu.add(editLink);
			editLink.addActionListener(linkListener);
		Image delLinkIcon = linkImage.getImage(MDSCMPConstants.class.getResource("builtin/link_delete.png"));
		delLinkIcon = delLinkIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
			JMenuItem delLink = new JMenuItem("Delete Link", new ImageIcon(delLinkIcon));
			linkMenu.add(delLink);
			delLink.addActionListener(linkListener);
		return linkMenu;
	}
	/**
	 * Items without setActionCommand send their label text as the command. "Connect to WebServer"
	 * instead sends "Connect To WebServer" with a capital T, and the two configuration items send
	 * the short commands "Reboot" and "Batch Ops".
	 */
	private JMenu createNodesMenu() {
		JMenu nodeMenu = new JMenu();
		nodeMenu.setText("Nodes");
		JGoImage nodesImage = new JGoImage(new Point(0,0), new Dimension(15,15));
		Image nodeIcon = nodesImage.getImage(MDSCMPConstants.class.getResource("builtin/cog_add.png"));
		nodeIcon = nodeIcon.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
		JMenuItem nodeProperties = new JMenuItem("New Node", new ImageIcon(nodeIcon));
		nodeProperties.addActionListener(nodeListener);
		nodeProperties.setActionCommand("New Node");
		nodeMenu.add(nodeProperties);
		Image editNodeIcon = nodesImage.getImage(MDSCMPConstants.class.getResource("builtin/cog_edit.png"));
		editNodeIcon = editNodeIcon.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
			JMenuItem editNodeProperties = new JMenuItem("Edit Node Properties", new ImageIcon(editNodeIcon));
			editNodeProperties.addActionListener(nodeListener);
			nodeMenu.add(editNodeProperties);
		Image delNodeIcon = nodesImage.getImage(MDSCMPConstants.class.getResource("builtin/cog_delete.png"));
		delNodeIcon = delNodeIcon.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
			JMenuItem deleteNodeProperties = new JMenuItem("Delete Node", new ImageIcon(delNodeIcon));
			deleteNodeProperties.addActionListener(nodeListener);
			nodeMenu.add(deleteNodeProperties);
		nodeMenu.addSeparator();
		Image importIcon = nodesImage.getImage(MDSCMPConstants.class.getResource("builtin/hdd_mount.png"));
		importIcon = importIcon.getScaledInstance(19, 19, Image.SCALE_DEFAULT);
			JMenuItem importNodeFile = new JMenuItem("Import Nodes from File", new ImageIcon(importIcon));
			importNodeFile.addActionListener(nodeListener);
			nodeMenu.add(importNodeFile);
			JMenuItem autoDiscover = new JMenuItem("Auto Discover Nodes");
			autoDiscover.addActionListener(nodeListener);
			nodeMenu.add(autoDiscover);
		nodeMenu.addSeparator();
		JMenuItem setMDSWeb = new JMenuItem("Connect to WebServer");
			setMDSWeb.setActionCommand("Connect To WebServer");
			setMDSWeb.addActionListener(nodeListener);
			nodeMenu.add(setMDSWeb);

		JMenuItem viewEventLog = new JMenuItem("View Event Log");
			viewEventLog.addActionListener(nodeListener);
			nodeMenu.add(viewEventLog);
		nodeMenu.addSeparator();
		// Nested submenu holding the device reboot and batch operation items.
		JMenu configAndUpgrades = new JMenu("Configuration/Upgrades");
			JMenuItem reboot = new JMenuItem("Reboot Device");
				reboot.addActionListener(nodeListener);
				reboot.setActionCommand("Reboot");
			JMenuItem batchOperations = new JMenuItem("Batch Firmware/Configuration Operations");
				batchOperations.addActionListener(nodeListener);
				batchOperations.setActionCommand("Batch Ops");
		configAndUpgrades.add(reboot);
		configAndUpgrades.add(batchOperations);
		nodeMenu.add(configAndUpgrades);
		return nodeMenu;
	}
	
	private JMenu createMapMenu() {
		JMenu mapMenu = new JMenu();
		mapMenu.setText("Map");
		JMenuItem displayOptions = new JMenuItem("Display Options");
			displayOptions.addActionListener(mapListener);
			displayOptions.setActionCommand("Display Options");
			mapMenu.add(displayOptions);
		return mapMenu;
	}
	
	/**
	 * Both toolbar checkboxes start ticked, so the search and zoom toolbars are treated as shown
	 * at startup.
	 */
	private JMenu createViewMenu() {
		JMenu view = new JMenu();
		view.setText("View");
		JMenu toolbars = new JMenu("Toolbars");
			JCheckBoxMenuItem searchBar = new JCheckBoxMenuItem("Search Toolbar", true);
			JCheckBoxMenuItem zoomBar = new JCheckBoxMenuItem("Zoom Toolbar", true);
			searchBar.addActionListener(viewListener);
			searchBar.setActionCommand("Show Search Toolbar");
			zoomBar.addActionListener(viewListener);
			zoomBar.setActionCommand("Show Zoom Toolbar");
			toolbars.add(searchBar);
			toolbars.add(zoomBar);
		// Kept in a field so that getLayersMenu can return it.
		layersMenu = new layerMenu("Show/Hide Radio Layers", this);
		// Starts as "Hide..." because the messages pane is visible at startup; toggleSouthPanel
		// decides what to do from this text.
		southPanelOption = new JMenuItem("Hide Messages Window");
			southPanelOption.addActionListener(viewListener);
			southPanelOption.setActionCommand("Message Window Visible");
		view.add(layersMenu);
		view.addSeparator();
		view.add(toolbars);
		view.addSeparator();
		view.add(southPanelOption);
		return view;
	}
	
	
	/**
	 * User Maintenance and Configuration Settings are routed to toolsListener, not fileListener,
	 * so the File and Tools menus share one handler for them.
	 */
	private JMenu createFileMenu() {
		JMenu fileMenu = new JMenu();
		fileMenu.setText("File");
		JGoImage mapImage = new JGoImage(new Point(0,0), new Dimension(15,15));
		Image selectMapIcon = mapImage.getImage(MDSCMPConstants.class.getResource("builtin/world_add.png"));
		selectMapIcon = selectMapIcon.getScaledInstance(17, 17, Image.SCALE_DEFAULT);
		JMenuItem selectMapFile = new JMenuItem("Select Map...", new ImageIcon(selectMapIcon));
			selectMapFile.addActionListener(fileListener);
			selectMapFile.setActionCommand("Select Map");
			fileMenu.add(selectMapFile);
		fileMenu.addSeparator();
		Image saveIcon = mapImage.getImage("builtin/disk.png");
		saveIcon = saveIcon.getScaledInstance(18, 18, Image.SCALE_DEFAULT);
		JMenuItem save = new JMenuItem("Save", new ImageIcon(saveIcon));
			fileMenu.add(save);
			save.addActionListener(fileListener);
			save.setActionCommand("Save");
		JMenuItem saveAs = new JMenuItem("Save As...");
			saveAs.addActionListener(fileListener);
			saveAs.setActionCommand("Save As");
			fileMenu.add(saveAs);
		fileMenu.addSeparator();
		JGoImage menuImage = new JGoImage(new Point(0,0), new Dimension(15,15));
		Image user = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/user.png"));
		user = user.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
			JMenuItem userMaintence = new JMenuItem("User Maintenance", new ImageIcon(user));
			fileMenu.add(userMaintence);
			userMaintence.addActionListener(toolsListener);
			userMaintence.setActionCommand("User Maintenance");
		fileMenu.addSeparator();
		Image configuration = menuImage.getImage(MDSCMPConstants.class.getResource("builtin/pencil.png"));
		configuration = configuration.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
			JMenuItem configSettings = new JMenuItem("Configuration Settings", new ImageIcon(configuration));
			configSettings.addActionListener(toolsListener);
			configSettings.setActionCommand("Configuration Settings");
			fileMenu.add(configSettings);
		fileMenu.addSeparator();
		JMenuItem close = new JMenuItem("Close Window");
			close.addActionListener(fileListener);
			close.setActionCommand("Close Window");
			fileMenu.add(close);
		return fileMenu;
	}
	
	public MapUIFrame getFrame() {
		return mapFrame;
	}

	public JMenu getLayersMenu() {
		return layersMenu;
	}
	/**
	 * Returns the menu bar built and filled during initializeGUI.
	 */
	public JMenuBar getToolbar() {
		if (menuBar == null) {
			createMenus(menuBar);
		}
		return menuBar;
	}
	public MDSCMPTopPanel getTopPanel() {
		return topPanel;
	}
	public void setFrame(MapUIFrame frame) {
		this.mapFrame = frame;

	}
    /**
     * Keeps the view, the top panel and the stored flag in step, so each of them reports the same
     * drag state.
     */
    public void setMapDraggable(boolean b) {
    	myView.setDragMap(b);
    	topPanel.setDraggable(b);
    	mapAttributes.showMapDraggable = b;
    }
    /**
     * Reads from the top panel, while toggleDrag reads from the view; both agree only because
     * setMapDraggable sets both together.
     */
    public boolean getDrag() {
    	return topPanel.getDraggable();
    }
    public void toggleDrag() {
    	this.setMapDraggable(!myView.getDragMap());
    }
    
    /**
     * True when the view currently holds a background image.
     */
    public boolean getImage() {
    	boolean flag = false;
		if (myView.getBackgroundImage() != null)
			 flag = true;
		return flag;
	}
    /**
     * Acknowledges on this map's document by node address; acknowledgeTrapOnDisplay below goes to
     * the manager instead.
     */
    public void acknowledgeTrapOnMap(String addr) {
    	myDoc.acknowledgeNode(addr);
    }
    
    public File getBackgroundFile() {
    	return mapAttributes.backdrop;
    }
    /**
     * Only stores the file; setMapBackground(true) is what shows it.
     */
    public void setBackgroundFile(File backdrop) {
    	mapAttributes.backdrop = backdrop;
    }
    public String getMyName() {
    	return mapAttributes.name;
    }
	public GUIManager getManager() {
		return manager;
	}
	public void telnet(String ip) {
		TelnetControl.displayTelNet(ip);
	}
	/**
	 * Removal goes through the manager's static method; removeFromMap below removes the node only
	 * from this map's document.
	 */
	public void removeNodeFromNetwork(String nodeAddress) {
		GUIManager.removeNode(nodeAddress, true);
	}
	
	//Attribute ON/OFF Switches
	public void setNodeRSSI(boolean yes) {
		// Each switch stores its flag and then updates each node or link the document holds now;
		// with none, only the flag changes. The RSSI switch also sets the update indicator to the
		// same value.
		mapAttributes.showNodeRssi = yes;
		LinkedList<MapNodeView> allNodes = this.getDocument().getAllNodes();
		for(MapNodeView nodes : allNodes) {
			nodes.setRSSIVisible(yes);
			nodes.setUpdateVisible(yes);
		}
	}
	public void setNodeName(boolean yes) {
		mapAttributes.showNodeName = yes;
		LinkedList<MapNodeView> allNodes = this.getDocument().getAllNodes();
		for(MapNodeView nodes : allNodes) {
			nodes.setNameVisible(yes);
		}
	}
	public void setNodeAddr(boolean yes) {
		mapAttributes.showNodeAddr = yes;	
		LinkedList<MapNodeView> allNodes = this.getDocument().getAllNodes();
		for(MapNodeView nodes : allNodes) {
			nodes.setAddressVisible(yes);
		}
	}
	public void setNodePoll(boolean yes) {
		mapAttributes.showNodePoll = yes;
		LinkedList<MapNodeView> allNodes = this.getDocument().getAllNodes();
		for(MapNodeView nodes : allNodes) {
			nodes.setPollStatusVisible(yes);
		}
	}
	/**
	 * Turning the background off passes null to the view but keeps the file in mapAttributes, so
	 * turning it on again restores the same image.
	 */
	public void setMapBackground(boolean yes) {
		mapAttributes.showMapBackground = yes;
		if (yes) this.myView.setBackdrop(this.getBackgroundFile());
		else myView.setBackdrop(null);
	}
	public void setLinkDisplay(boolean yes) {
		mapAttributes.showLinks	= yes;
		// Layer names carry a leading space and must match the document's layer names exactly, or
		// the layer is not affected.
		this.myDoc.setLayerVis(" Links", yes);		
	}
	public void setLinkName(boolean yes) {
		mapAttributes.showLinkName = yes;
		LinkedList<UIMapLink> allLinks = this.myDoc.getAllLinks();
		for (int i = 0; i < allLinks.size(); i++) {
			allLinks.get(i).setNameVisible(yes);
		}
	}
	public void setLinkStatus(boolean yes) {
		mapAttributes.showLinkStatus = yes;
		LinkedList<UIMapLink> allLinks = this.myDoc.getAllLinks();
		for (int i = 0; i < allLinks.size(); i++) {
			// The status shown here is each link's warning object, switched on or off directly.
			allLinks.get(i).warning.setVisible(yes);
		}
	}
	public void setAlarmDisplay(boolean yes) {
		mapAttributes.showAlarms = yes;
		// Alarms are shown or hidden as a whole document layer, not node by node.
		this.myDoc.setLayerVis(" Alarms", yes);
	}
	/**
	 * Swaps in a new attributes object but applies only the name, which updates the frame, and the
	 * backdrop right away. The backdrop is set even when showMapBackground is false; the other
	 * flags take effect only when initializeMapAttributes or the individual setters run.
	 */
	public void setMapAttributes(MapAttributes loadedAttributes) {
		this.mapAttributes = loadedAttributes;
		setMyName(mapAttributes.name);
		myView.setBackdrop(mapAttributes.backdrop);
	}
	public boolean showNodeRssi() {
		return mapAttributes.showNodeRssi;
	}
	public boolean showNodeName() {
		return mapAttributes.showNodeName;
	}
	public boolean showNodeAddr() {
		return mapAttributes.showNodeAddr;
	}
	public boolean showNodePoll() {
		return mapAttributes.showNodePoll;
	}
	public boolean showMapBackground() {
		return mapAttributes.showMapBackground;
	}
	public boolean showMapDraggable() {
		return mapAttributes.showMapDraggable;
	}
	public boolean showMapGrid() {
		return mapAttributes.showMapGrid;
	}
	public boolean showLinks() {
		return mapAttributes.showLinks;
	}
	public boolean showLinkName() {
		return mapAttributes.showLinkName;
	}
	
	public boolean showLinkStatus() {
		return mapAttributes.showLinkStatus;
	}
	public boolean showAlarms() {
		return mapAttributes.showAlarms;
	}
	
	/**
	 * Each listener is given this panel so it can call back; this must run before createMenus
	 * attaches them.
	 */
	private void initializeMenuListeners() {
		mapListener = new MapMenuListener(this);
		nodeListener = new NodeMenuListener(this);
		linkListener = new LinkMenuListener(this);
		tabClickListener = new TabClickMenuListener(this);
		toolsListener = new ToolsMenuListener(this);
		trapsListener = new TrapsMenuListener(this);
		fileListener = new FileMenuListener(this);
		viewListener = new ViewMenuListener(this);
		helpListener = new HelpMenuListener(this);
	}

	public MapMenuListener getMapListener() {
		return mapListener;
	}

	public NodeMenuListener getNodeListener() {
		return nodeListener;
	}

	public LinkMenuListener getLinkListener() {
		return linkListener;
	}

	public TabClickMenuListener getTabClickListener() {
		return tabClickListener;
	}

	public ToolsMenuListener getToolsListener() {
		return toolsListener;
	}

	public TrapsMenuListener getTrapsListener() {
		return trapsListener;
	}

	public FileMenuListener getFileListener() {
		return fileListener;
	}

	public ViewMenuListener getViewListener() {
		return viewListener;
	}
	public HelpMenuListener getHelpListener() {
		return helpListener;
	}
	/**
	 * The link comes from the view's current object, while nodes come from the primary selection;
	 * either method returns null when the object is not of its type.
	 */
	public UIMapLink getSelectedMapLink() {
		JGoObject link = this.getView().getCurrentObject();
		if (link instanceof UIMapLink) return (UIMapLink)link;
		else return null;
	}
	public MapNodeView getSelectedNodeView() {
		JGoObject node = this.getView().getSelection().getPrimarySelection();
		if (node instanceof MapNodeView) return (MapNodeView)node;
		else return null;
	}
	/**
	 * Opens the grid settings window, then shows the grid with whatever spacing is stored when
	 * setShowGrid runs, and turns snapping on.
	 */
	public void enableGrid() {
		new GridView(this).createAndShowGUI();
		this.setShowGrid(true);
		this.setSnapToGrid(true);
	}
	public void disableGrid() {
		this.getView().disableGrid();
		this.setShowGrid(false);
		this.setSnapToGrid(false);
	}
	public MapAttributes getAttributes() {
		return mapAttributes;
	}
	/**
	 * Only records the map file in mapAttributes.
	 */
	public void setFile(File file) {
		this.mapAttributes.file = file;
		
	}
	/**
	 * Visibility is read from the menu item text: "Show..." means the pane is hidden now, so it is
	 * shown.
	 */
	public void toggleSouthPanel() {
		if(southPanelOption.getText().contains("Show")) this.showSouthPanel();
		else this.hideSouthPanel();
		
	}

	/**
	 * Does nothing when no node with that address is on this map.
	 */
	public void removeFromMap(String nodeAddr) {
		MapNodeView nodeToDelete = myDoc.findNode(nodeAddr);
		if(nodeToDelete != null) myDoc.removeNode(nodeToDelete);
	}

	public void selectObject(MapNodeView nodeAndLink) {
		myView.selectObject(nodeAndLink);
		
	}
	/**
	 * Passes the id and type to the manager unchanged.
	 */
	public void acknowledgeTrapOnDisplay(String id, String type) {
		manager.acknowledgeTrapOnDisplay(id,type);		
	}
	


}
