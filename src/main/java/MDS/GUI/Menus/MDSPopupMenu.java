package MDS.GUI.Menus;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * This is the base class that is referenced from all the
 * other JPopupMenus in the MDS. The purpose of having this class
 * is so that we can add the same JLabel to each menu that is
 * auto generated, so the user sees a label at the top of the menu
 * letting them know exactly which one they right clicked on.
 */
public class MDSPopupMenu extends JPopupMenu {

	JLabel menuLabel;	//label to be added to every menu
	/**
	 * Constructor to create the menu. Takes in one String
	 * which is usually "MapName Options"
	 * @param name The name of the menu
	 */
	public MDSPopupMenu(String name) {
		menuLabel = new JLabel(name);
		// The label is added in the base constructor, before any subclass items, so it is always
		// the first component in the menu. It fires no actions.
		add(menuLabel);
	}
}
