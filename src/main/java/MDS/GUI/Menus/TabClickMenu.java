package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;

import java.awt.Component;

import javax.swing.JMenuItem;

/**
 * TabClickMenu is the class that generates the menu which appears when
 * the user right clicks on the Map Tabs. There are a few options that
 * can occur here like opening up a map in a new window or closing 
 * it completely. The constructor creates each menu item and then sets 
 * the click listener for each one, which is linked to the current 
 * map view.
 */
public class TabClickMenu extends MDSPopupMenu {

	JMenuItem			newMap;
	JMenuItem			openMapInOwnWindow;
	JMenuItem			closeMap;
	
	MapUI				myMap;
	int 				x = 0;
	int 				y = 0;
	
	/**
	 * Constructor is very straight forward, creates the menu items
	 * and sets the listeners
	 * @param map The map the menu is for
	 */
	public TabClickMenu(MapUI map) {
		super("Map Options");
		newMap = new JMenuItem("Open Another Map");
		// This command matches MapMenu's New Map item, so the map listener receives the same
		// command from both menus despite the different labels.
		newMap.setActionCommand("New Map");
		
		openMapInOwnWindow = new JMenuItem("Open This Map In A New Window");
		openMapInOwnWindow.setActionCommand("Open Map In New Window");
		closeMap = new JMenuItem("Close Map");
		
		myMap = map;
		addActions();
		add(newMap);
		add(openMapInOwnWindow);
		add(closeMap);
	}
	
	/**
	 * This method is in the constructor and does the 
	 * job of setting the action listeners for each menu item
	 */
	private void addActions() {
		newMap.addActionListener(myMap.getMapListener());
		// These two items go to the tab click listener and send their label text as the action
		// command.
		openMapInOwnWindow.addActionListener(myMap.getTabClickListener());
		closeMap.addActionListener(myMap.getTabClickListener());
	}
	
	/**
	 * This method is overridden to save the location
	 * the user right clicked at
	 */
	public void show(Component comp, int x, int y) {
		// The location is kept in the invoker's coordinates, as passed to show.
		this.x = x;
		this.y = y;
		super.show(comp, x, y);
	}
}
