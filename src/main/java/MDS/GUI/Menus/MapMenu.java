package MDS.GUI.Menus;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Maps.MapUI;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * MapMenu is the class that generates the menu which appears when
 * nothing is selected and the user right-clicks on background of the
 * current map. The constructor creates each menu item and then sets 
 * the click listener for each one, which is linked to the current 
 * map view.
 */
public class MapMenu extends MDSPopupMenu {
	JMenuItem				newMap;
	JMenuItem				newNode;
	JMenuItem				newLink;
	JMenuItem				backgroundMap;
	JMenuItem				mapOptions;
	JMenuItem				mapProperties;
	JCheckBoxMenuItem		draggableMap;
	MapUI					myMap;
	int						x = 0;
	int						y = 0;

	public MapMenu(MapUI map) {
		super("Map Options");
		myMap = map;
		// The image object is only used to load icon resources. The icons are scaled to 17, 16 and
		// 15 pixels respectively.
		JGoImage dummyImage = new JGoImage(new Point(0,0), new Dimension(15, 15));

		Image newMapIcon = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/world_add.png"));
		Image updatedNewMapImage = newMapIcon.getScaledInstance(17, 17, Image.SCALE_DEFAULT);
		newMap = new JMenuItem("New Map", new ImageIcon(updatedNewMapImage));

		Image newNodeIcon = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/cog_add.png"));
		Image updatedNewNodeImage = newNodeIcon.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
		newNode = new JMenuItem("New Node", new ImageIcon(updatedNewNodeImage));
		newNode.setToolTipText("Adds a new node here");
		
		Image newLinkIcon = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/link_add.png"));
		Image updatedNewLinkImage = newLinkIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		newLink = new JMenuItem("New Link", new ImageIcon(updatedNewLinkImage));

		mapOptions = new JMenuItem("Display Options");
		
		mapProperties = new JMenuItem("Edit Map Properties");
		
		addActions();
		add(newMap);
		add(newNode);
		add(newLink);
		addSeparator();
		add(mapOptions);
		addSeparator();
		add(mapProperties);
	}
	
	public JMenuItem getBackgroundMap() {
		return backgroundMap;
	}

	/**
	 * This method is called in the constructor and adds the action 
	 * listeners to every menu item
	 */
	private void addActions() {
		// Three items share the map listener. New Map and Display Options send their label text as
		// the action command, and Edit Map Properties sends the command set below.
		newMap.addActionListener(myMap.getMapListener());
		newNode.addActionListener(myMap.getNodeListener());
		newLink.addActionListener(myMap.getLinkListener());
		mapOptions.addActionListener(myMap.getMapListener());
		mapProperties.addActionListener(myMap.getMapListener());
		mapProperties.setActionCommand("Edit Map Properties");
	}
	
	/**
	 * This method is called to actually render the menu popup
	 * and since it's overridden, it saves the (x,y) location that it
	 * was displayed at
	 */
	public void show(Component comp, int x, int y) {
		// The point is kept in the invoker's coordinate space, as passed to show, so it can be
		// read after the popup is shown.
		this.x = x;
		this.y = y;
		super.show(comp, x, y);
	}
}
