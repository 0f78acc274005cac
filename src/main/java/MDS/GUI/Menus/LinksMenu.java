package MDS.GUI.Menus;

import MDS.GUI.Links.UIMapLink;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Maps.MapUI;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * LinksMenu is the class that generates the menu which appears when
 * a link is selected and the user right-clicks on it. The constructor
 * creates each menu item and then sets the click listener for each
 * one, which is linked to the current map view.
 */
public class LinksMenu extends MDSPopupMenu {
	JMenuItem		editLink;
	JMenuItem		deleteLink;
	MapUI			myMap;
	UIMapLink		myLink;
	
	/**
	 * This constructor creates a new LinksMenu for a map and
	 * creates each menu item. This menu is associated with a particular
	 * map
	 * @param map The map this menu is for (there is one menu per map)
	 */
	public LinksMenu(MapUI map) {
		super("Link Options");
		myMap = map;
		// The image object is only used to load icon resources through getImage. Both icons are
		// then scaled to 15x15 pixels.
		JGoImage dummyImage = new JGoImage(new Point(0,0), new Dimension(15, 15));

		// Relative resource paths are resolved against the package of MDSCMPConstants.
		Image editLinkIcon = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/link_edit.png"));
		Image updatedEditLinkImage = editLinkIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		editLink = new JMenuItem("Edit Link", new ImageIcon(updatedEditLinkImage));
		add(editLink);

		Image deleteLinkIcon = dummyImage.getImage(MDSCMPConstants.class.getResource("builtin/link_delete.png"));
		Image deleteLinkImage = deleteLinkIcon.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
		deleteLink = new JMenuItem("Delete Link", new ImageIcon(deleteLinkImage));
		add(deleteLink);
		
		addActions();
	}
	
	/**
	 * This method is called in the constructor and adds the action 
	 * listeners to every menu item
	 */
	private void addActions() {
		// Both items share the map's link listener. Each sends its label text, "Edit Link" or
		// "Delete Link", as the action command.
		editLink.addActionListener(myMap.getLinkListener());
		deleteLink.addActionListener(myMap.getLinkListener());
	}
	
	/**
	 * This method is overridden so that we reference the 
	 * UIMapLink which is the one the right-click menu 
	 * shows up for.
	 */
	public void show(Component comp, int x, int y) {
		// The link is captured before the popup appears. The view's current object must be a
		// UIMapLink, or the cast throws.
		myLink = (UIMapLink) myMap.getView().getCurrentObject();
		super.show(comp, x, y);
	}
}
