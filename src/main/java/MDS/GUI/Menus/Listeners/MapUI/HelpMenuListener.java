/*
 * Handles Help menu commands for a map: the About item opens an AboutDialog owned by the map's
 * frame, and any other command is reported as not implemented.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.AboutDialog;
import MDS.GUI.Maps.MapUI;

import java.awt.event.ActionEvent;

/**
 *  Listener for the Help Menu of a MapUI
 *
 *
 */

public class HelpMenuListener extends MapsUIMenuListener {

	
	public HelpMenuListener(MapUI map) {

		super(map);

	}

	
	

	public void actionPerformed(ActionEvent e) {

		String text = e.getActionCommand();

		
		if (text.equals("About MDS NETview...")) {

			new AboutDialog(myMap.getFrame()).setVisible(true);

		} else {

			myMap.getManager().getTextComp().addText("Action for " + text + " Currently not implemented");

		}
	}
}
