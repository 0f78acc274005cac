package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;

import java.awt.event.ActionEvent;

/**
 *  The TabClickMenuListener handles actions caused from the tabs
 *  of a map
 *
 *
 */

public class TabClickMenuListener extends MapsUIMenuListener{


	public TabClickMenuListener(MapUI map) {

		super(map);

		

	}
	
	/**
	 *  Main processing method for the TabClickMenuListener object
	 *
	 *@param e  Source Action
	 */
	public void actionPerformed(ActionEvent e) {

		String action = e.getActionCommand();

		if (action.equals("Open Map In New Window")) {

			// With only one map in the frame, this command does nothing.
			if (myMap.getFrame().getMapList().size() > 1) {
				myMap.getFrame().newMapFrame(myMap);
			}

		} else if (action.equals("Close Map")) {

			// Closes this listener's map as the window's close does, then removes it from its frame.
			myMap.quit();
			myMap.getFrame().removeMap(myMap);				

		} else {

			myMap.getManager().getTextComp().addText("Action for " + action + " Currently not implemented");
		}
	}
}
