package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Links.EditLinkDlg;
import MDS.GUI.Links.LinkCreator;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.WindowManager;

import java.awt.event.ActionEvent;

/**
 *  Listener for the Links Menu of a MapUI
 *
 *
 */

public class LinkMenuListener extends MapsUIMenuListener {


	public LinkMenuListener(MapUI comp) {

		super(comp);


	}

	
	/**
	 *  Listens for a link related action and performs it on the map.
	 *
	 *@param e  The click
	 */
	public void actionPerformed(ActionEvent e) {

		String action = e.getActionCommand();
		// Can be null. Edit passes it on as is, while Delete checks it first.
		UIMapLink m = myMap.getSelectedMapLink();

		if (action.equals("Edit Link")) {
			
			EditLinkDlg eld = new EditLinkDlg(myMap, m);
			WindowManager.center(eld);
			eld.setVisible(true);
			
		} else if (action.equals("Delete Link")) {
			
			if (m != null) {
				// deleteNodeLink takes no argument, so m only decides whether the call is made.
				myMap.getView().getDocument().deleteNodeLink();
			}
			
		} else if (action.equals("New Link")) {

			new LinkCreator(myMap);
		
		} else {
			
			myMap.getManager().getTextComp().addText("Action for " + action + " Currently not implemented");
		}

	}

}
