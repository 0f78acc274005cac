package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.PollManager.PollView;

import java.awt.event.ActionEvent;

/**
 *  Listener for the Tools Menu of a MapUI
 *
 *
 */

public class ToolsMenuListener extends MapsUIMenuListener {



	public ToolsMenuListener(MapUI comp) {

		super(comp);


	}

	/**
	 *  <code>actionPerformed</code> handles the selection of a Tools action and performs the
	 *  desired action
	 *
	 *@param e  Tools menu item selection event
	 */
	public void actionPerformed(ActionEvent e) {

		// Each command opens the matching manager window through the map's GUIManager.
		String action = e.getActionCommand();
		
		if (action.equals("Alert Manager")) {
			
			myMap.getManager().showAlertsWindow();
			
		} else if (action.equals("Report Manager")) {
			
			myMap.getManager().showReportsWindow();
			
		} else if (action.equals("Message History Manager")) {
			myMap.getManager().showMessageWindow();
			
		} else if (action.equals("Telnet")) {
			
			// Uses the address of the node selected in the map's document.
			myMap.telnet(myMap.getDocument().getSelectedNodeAddress());
		} else if (action.equals("User Maintenance")) {

			myMap.getManager().showUserSettings();

		} else if (action.equals("Configuration Settings")) {

			myMap.getManager().showSettings();

		}  else if (action.equals("Polling Manager")) {
		
			// A new PollView is created on every selection and given this map's document.
			new PollView().createAndShowGUI(myMap.getDocument());
		
		} else if (action.equals("Network Display")) {
			
			myMap.getManager().showNetworkDisplay();
		
		} else {
			
			myMap.getManager().getTextComp().addText("Action for " + action + " Currently not implemented");
		}
	}
}
