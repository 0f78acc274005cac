package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapConfigurationView;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.NodeDisplayOptionsView;

import java.awt.event.ActionEvent;

/**
 *  Map menu listener of a <b>MapUI</b>
 *
 *
 */

public class MapMenuListener extends MapsUIMenuListener {
	
	/**
	 *  Constructor for the MapMenuListener object
	 */
	public MapMenuListener(MapUI map) {

		super(map);
	}

	
	/**
	 *  Main processing method for the MapMenuListener object
	 *
	 *@param e  The map menu selection event
	 */
	public void actionPerformed(ActionEvent e) {

		String action = e.getActionCommand();

		if (action.equals("New Map")) {
			// New Map opens the same selection dialog as Select Map in the File menu.
			myMap.getManager().showMapSelectionDialog(myMap.getFrame());
		} else if (action.equals("Snap To Grid")) {
			
			myMap.getView().snapAllObjects();
		} else if (action.equals("Display Options")) {

			NodeDisplayOptionsView view  = new NodeDisplayOptionsView(myMap);			
			view.setVisible(true);
			
		} else if (action.equals("Edit Map Properties")) {


			// The attributes are read back right after setVisible, so this depends on setVisible
			// blocking until the dialog closes.
			MapConfigurationView view = new MapConfigurationView(myMap.getFrame(), myMap.getAttributes(), true);
			view.setVisible(true);

			// Whatever getAttributes returns is applied, even if the dialog was dismissed.
			myMap.setMapAttributes(view.getAttributes());

		} else {

			myMap.getManager().getTextComp().addText("Action for " + action + " Currently not implemented");
		}
	}
}
