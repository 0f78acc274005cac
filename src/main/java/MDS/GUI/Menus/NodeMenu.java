package MDS.GUI.Menus;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Nodes.NodeTable;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This class extends MDSPopupMenu. It
 * defines the right-click menu that appears when a 
 * user right clicks on a node in the map view.
 * This is the supreme node menu. All other node menus are
 * subsets of this class
 */
public class NodeMenu extends MDSPopupMenu {

	protected JMenuItem newLink;
	protected JMenuItem delete;
	protected JMenuItem attributes;
	protected JMenuItem recentTrap;
	protected JMenuItem acknowledgeTraps;
	protected JMenuItem pollNode;
	protected JMenuItem webServer;
	protected JMenuItem eventLog;
	protected JMenuItem telnet;
	protected JMenuItem dashboard;
	
	protected JMenu configuration;
	
	protected JMenuItem reboot;
	protected JMenuItem downloadFirmware;
	protected JMenuItem configFile;
	protected JMenuItem batchDownloadFirmware;
	protected JMenuItem batchConfigChanges;
	
	//this is to differentiate between menu's created off of the table and the map
	protected MapUI map = null;
	protected NodeTable table = null;
	
	public NodeMenu(NodeTable table) {
		super("Node Options");
		this.table = table;
		createMenu();
	}
	
	public NodeMenu(MapUI map) {
		super("Node Options");
		this.map = map;
		createMenu();
	}
	
	/**
	 * This is called from both constructors after map or table is assigned. It builds every item,
	 * wires the listeners, then lets removeUnavailableOptions disable items. That hook runs inside
	 * the NodeMenu constructor, so subclass overrides may only use these inherited fields.
	 */
	private void createMenu() {
		JGoImage dummyImage = new JGoImage(new Point(0,0), new Dimension(15, 15));

		Image newLinkImage = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/link_add.png"));
		Image newLinkScaledImage = newLinkImage.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		newLink = new JMenuItem("New Link", new ImageIcon(newLinkScaledImage));
		
		Image deleteNodeImage = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/cog_delete.png"));
		Image delScaledImage = deleteNodeImage.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		delete = new JMenuItem("Delete Node", new ImageIcon(delScaledImage));
		
		Image editNodeImage = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/cog_edit.png"));
		Image editScaledImage = editNodeImage.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		attributes = new JMenuItem("Edit Node Properties", new ImageIcon(editScaledImage));
		
		recentTrap = new JMenuItem("View Extended Trap Info");
		
		acknowledgeTraps = new JMenuItem("Acknowledge Trap");
		
		dashboard = new JMenuItem("View Dashboard...");
		// Items without an explicit command send their label text. This one drops the trailing
		// dots, so the label can change without changing the command.
		dashboard.setActionCommand("View Dashboard");
		
		Image pollImage = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/hourglass_go.png"));
		Image pollScaledImage = pollImage.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		pollNode = new JMenuItem("Poll Node", new ImageIcon(pollScaledImage));
		
		webServer = new JMenuItem("Connect to WebServer");
		// The command differs from the label in capitalisation ("To" against "to"), so listeners
		// see "Connect To WebServer".
		webServer.setActionCommand("Connect To WebServer");
		
		eventLog = new JMenuItem("View Event Log");
		
		Image telnetImage = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/terminal.png"));
		Image telnetScaledImage = telnetImage.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		telnet = new JMenuItem("Telnet", new ImageIcon(telnetScaledImage));
		
		configuration = new JMenu("Configuration/Upgrades");
		
		reboot = new JMenuItem("Reboot");
		
		batchDownloadFirmware = new JMenuItem("Batch Firmware/Configuration Operations");
		// The listeners receive "Batch Ops", not the long label.
		batchDownloadFirmware.setActionCommand("Batch Ops");
		
		//adds the submenu to the menu
		configuration.add(reboot);
		configuration.add(batchDownloadFirmware);
		
		// A non-null map takes priority. Otherwise the table listeners are used, and a null table
		// would fail on the first listener lookup.
		if (map != null) {
			addActionsMap();
		}
		else {
			addActionsTable();
		}
		
		add(newLink);
		addSeparator();
		add(dashboard);
		add(attributes);
		add(delete);
		addSeparator();
		add(recentTrap);
		addSeparator();
		add(acknowledgeTraps);
		addSeparator();
		add(pollNode);
		add(webServer);
		add(eventLog);
		add(telnet);
		addSeparator();
		add(configuration);
		
		// This must run last, so overrides find every item already created.
		removeUnavailableOptions();
	}

	/**
	 * This method is called in the constructor and adds the action 
	 * listeners to every menu item
	 */
	private void addActionsMap() {
		// On a map, New Link goes to the link listener and Telnet to the tools listener. Every
		// other item goes to the node listener.
		dashboard.addActionListener(map.getNodeListener());
		newLink.addActionListener(map.getLinkListener());
		delete.addActionListener(map.getNodeListener());
		attributes.addActionListener(map.getNodeListener());
		recentTrap.addActionListener(map.getNodeListener());
		acknowledgeTraps.addActionListener(map.getNodeListener());
		pollNode.addActionListener(map.getNodeListener());
		webServer.addActionListener(map.getNodeListener());
		eventLog.addActionListener(map.getNodeListener());
		batchDownloadFirmware.addActionListener(map.getNodeListener());
		telnet.addActionListener(map.getToolsListener());
		reboot.addActionListener(map.getNodeListener());
	}
	
	//Same method, but adapted for tables instead of maps
	private void addActionsTable() {
		dashboard.addActionListener(table.getNodeListener());
		// On a table, every item goes to the node listener, including New Link and Telnet. New
		// Link is then disabled by removeUnavailableOptions.
		newLink.addActionListener(table.getNodeListener());
		delete.addActionListener(table.getNodeListener());
		attributes.addActionListener(table.getNodeListener());
		recentTrap.addActionListener(table.getNodeListener());
		acknowledgeTraps.addActionListener(table.getNodeListener());
		pollNode.addActionListener(table.getNodeListener());
		webServer.addActionListener(table.getNodeListener());
		eventLog.addActionListener(table.getNodeListener());
		batchDownloadFirmware.addActionListener(table.getNodeListener());
		telnet.addActionListener(table.getNodeListener());
		reboot.addActionListener(table.getNodeListener());
	}
	
	/**
	 * This method is called to actually render the menu popup.
	 * For a map menu it also reads the primary selection of the
	 * map view as a node view.
	 */
	public void show(Component comp, int x, int y) {
		// The popup is shown first. On a map, the primary selection is then cast to MapNodeView,
		// so any other selected object type throws after the menu is already visible.
		super.show(comp, x, y);
		if (table == null) {
			MapNodeView currentNode = (MapNodeView) map.getView().getSelection().getPrimarySelection();
		}
		//TODO add support for tables here
	}
	
	/**
	 * For this node menu, the new link item is disabled when
	 * the menu belongs to a table
	 */
	protected void removeUnavailableOptions() {
		// Subclasses replace this method rather than calling it, so each repeats this table check.
		if (table != null) {	//not yet supported
			newLink.setEnabled(false);
		}
	}
}
