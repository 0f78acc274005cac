package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.NodeTable;

import java.awt.Component;

/**
 * This class is a factory that creates 4 different types of node menus.
 * These different node menus are inherited from the class 
 * NodeMenu. Each new class returns a different popup menu when needed.
 * To create the appropriate menu, simply pass in a string to the
 * showMenu() method
 */
public class NodeMenuFactory {

	private NodeMenu nodeMenu;
	private GenericNodeMenu genericMenu;
	private TransparentNodeMenu transMenu;
	private UnauthorizedNodeMenu unAuthMenu;
	
	/**
	 * All four menus are built once per factory and reused on every right-click.
	 */
	public NodeMenuFactory(MapUI map) {
		nodeMenu = new NodeMenu(map);
		genericMenu = new GenericNodeMenu(map);
		transMenu = new TransparentNodeMenu(map);
		unAuthMenu = new UnauthorizedNodeMenu(map);
	}
	
	public NodeMenuFactory(NodeTable table) {
		nodeMenu = new NodeMenu(table);
		genericMenu = new GenericNodeMenu(table);
		transMenu = new TransparentNodeMenu(table);
		unAuthMenu = new UnauthorizedNodeMenu(table);
	}
	
	/**
	 * type must not be null. The checks run in order, so any type containing "UnAuthorized" gets
	 * the unauthorized menu even if it also names a transparent device.
	 */
	public void showMenu(String type, Component invoker, int x, int y) {
		
		//checks for a variety of transparent devices
		boolean transFlag = false;
		// "TransNet" and "x810" match as substrings, but "Transparent", "x710" and "x790" only as
		// exact strings. For example, "x7100" gets the default menu.
		transFlag = (type.equals("Transparent") || type.contains("TransNet"));
		transFlag = transFlag || type.contains("x810");
		transFlag = transFlag || type.equals("x710");
		transFlag = transFlag || type.equals("x790");
		
		//if the MDS node is UnAuthorized
		if (type.contains("UnAuthorized")) {
			unAuthMenu.show(invoker, x, y);
		}
		//if the menu type is generic
		else if (type.equals("Generic")) {
			genericMenu.show(invoker, x, y);
		}
		//if a transparent device or an EntraNet remote
		else if (transFlag || type.equals("EntraNet Remote")) {
			transMenu.show(invoker, x, y);
		}
		//everything else will just get the default menu
		else {
			nodeMenu.show(invoker, x, y);
		}
	}
}
