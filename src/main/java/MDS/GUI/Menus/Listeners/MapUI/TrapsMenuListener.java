package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsView;

import java.awt.event.ActionEvent;

/**
 *  Listener for the Trap Menu of a MapUI
 *
 *
 */

public class TrapsMenuListener extends MapsUIMenuListener {


        public TrapsMenuListener(MapUI  map) {

			super(map);

        }


	

       	/**
	 *  Listens for a trap related action and then passes that to the main map.
	 *
	 *@param e  The click
	 */
	public void actionPerformed(ActionEvent e) {

		String action = e.getActionCommand();

		// Dispatches on the menu label. Acknowledging traps for a single node is done from the
		// node menus.
		if (action.equals("Trap Manager")) {
			
			myMap.getManager().showTrapDisplay();

		} else if (action.equals("Acknowledge Traps")) {

			
			// Only posts a message; no trap state is changed.
			myMap.getManager().getTextComp().addText("Acknowledge Traps  Currently not implemented");

		} else if (action.equals("Trap Display Options")) {
		
			// The options view is owned by this map's frame.
			new TrapDisplayOptionsView(myMap.getFrame()).createAndShowGUI();
		
		} else {
			
			myMap.getManager().getTextComp().addText("Action for " + action + " Currently not implemented");
		}
	}
}
