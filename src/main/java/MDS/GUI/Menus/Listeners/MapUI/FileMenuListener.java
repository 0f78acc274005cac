/*
 * Dispatches File menu commands for a map by comparing the action command text. Save writes the
 * map through its control, and Save As first retargets the map to a chosen file. Close asks the
 * network side to save nodes, then quits the frame. Unknown commands are reported in the manager's
 * text pane.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 *  File menu listener of a <b>MapUI</b>
 *
 *
 */

public class FileMenuListener extends MapsUIMenuListener {
	

	/**
	 *  Constructor for the FileMenuListener object
	 */
	public FileMenuListener(MapUI map) {

		super(map);

	}

	

	public void actionPerformed(ActionEvent e) {

		String action = e.getActionCommand();

		
		if (action.equals("Select Map")) {
			myMap.getManager().showMapSelectionDialog(myMap.getFrame());
		} else if (action.equals("Save")) {
			myMap.getControl().saveMap();
		} else if (action.equals("Save As")) {

			// The chooser opens in the JVM's working directory, taken from the user.dir property.
			JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));

			int returnVal = chooser.showSaveDialog(myMap.getFrame());
			if (returnVal == JFileChooser.APPROVE_OPTION) {

				File file = chooser.getSelectedFile();
				// The file and name change only on approval, so a cancelled dialog leaves the map
				// untouched.
				myMap.setFile(file);
				myMap.setMyName(file.getName());
				myMap.getControl().saveMap();

				
			}
		} else if (action.equals("Close Window")) {
			// The SaveNodes command goes through the mediator before the frame quits.
			MDSMediator.send(new NodeCommand("Network", "GUI", "SaveNodes", null));			
			myMap.getFrame().quit();

		} else {

			myMap.getManager().getTextComp().addText("Action for " + action + " Currently not implemented");
		}
	}


}
