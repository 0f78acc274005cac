/*
 * Handles node commands from a map's menus by matching the action text and acting on the currently
 * selected node view, which may be null. Commands that need no node are handled directly. Any
 * other command goes to performMDSAction, which filters by device type and falls back to a prompt
 * when nothing is selected. isTransparent is public and static so that the table listener applies
 * the same type test.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.AutoDiscover.AutoDiscoverNodesView;
import MDS.GUI.FirmwareConfigUpgrades.RebootView;
import MDS.GUI.Maps.DeleteNodeDlg;
import MDS.GUI.Maps.EditNodeDlg;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.AddNodeView;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Nodes.NodeDisplayOptionsView;
import MDS.GUI.Nodes.NodeImportModel;
import MDS.GUI.Nodes.NodeImportView;
import MDS.GUI.Utilities.BrowserControl;
import MDS.Nodes.NodeCommand;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 *  The Node Menu Listener is called when a node related menu items are selected from
 *  pop up menu of a node or main map
 *
 *
 */

public class NodeMenuListener extends MapsUIMenuListener {


	public NodeMenuListener(MapUI map) {

		super(map);
	}


	
	
	public void actionPerformed(ActionEvent e) {

		String action = e.getActionCommand();
		// Read once per event, so every branch below sees the same selection.
		MapNodeView n = myMap.getSelectedNodeView();


		// Trap info and Acknowledge Trap also require a node; with none they fall to the last
		// else. For example "Acknowledge Trap" with nothing selected reaches
		// performMDSAction(action, null, null) and shows the "Please select a node" message.
		if (action.equals("Node Display Options")) {
			new NodeDisplayOptionsView(myMap);
		}else if (action.equals("Delete Node")) {
			// A selected node is deleted through the document; with no selection a dialog is shown
			// instead.
			if (n != null) {

				myMap.getView().getDocument().deleteNodeLink();
			} else {

				new DeleteNodeDlg(myMap).setVisible(true);
			}
		}  else if (action.equals("View Extended Trap Info") && n != null) {
			
			String trapInfo;
		
			// An empty most-recent trap name is taken to mean no trap has arrived.
			if (n.getModel().getMostRecentTrapName().equals("")) {
				trapInfo = "No trap received for " + n.getModel().getDeviceName() + ".";
			} else {
				trapInfo = n.getModel().getMostRecentTrapString();
			}
		
			JOptionPane.showMessageDialog(myMap,
				trapInfo,
				"Extended Trap Information For " + n.getName(),
				JOptionPane.INFORMATION_MESSAGE);
		
		} else if (action.equals("Acknowledge Trap") && n != null) {
		
			String severity = n.getModel().getRecentTrapSeverityString();
			// An empty severity means nothing to acknowledge; otherwise the model is acknowledged
			// first and the map display is then updated with the same severity.
			if (!severity.equals("")) {
				n.getModel().acknowledgeTrap();
				myMap.acknowledgeTrapOnDisplay(n.getIdentifier(), severity);
			}

		} else if (action.equals("Connect To WebServer")) {

			String address = "";
			// Transparent types get the same prompt as an empty selection, so no browser is opened
			// for them.
			if (n != null && !isTransparent(n.getType())) {
				address = n.getAddress();
				BrowserControl.displayURL("http://" + address);			
			} else {
				JOptionPane.showMessageDialog(null,
						"Please select a node with an IP Address to connect to.",
						"No Node Selected",
						JOptionPane.INFORMATION_MESSAGE);
				
			}
			


		} else if (action.equals("Batch Ops")) {
		
			myMap.getManager().showBatchOps();
		
		} else if (action.equals("New Node")) {
	
			new AddNodeView(myMap.getFrame(), myMap);

		} else if (action.equals("Import Nodes from File")) {
			NodeImportModel model =  new NodeImportModel (myMap);
			NodeImportView importView = new NodeImportView(model);
			importView.setVisible(true);
		} else if (action.equals("Auto Discover Nodes")) {
			new AutoDiscoverNodesView();
		} else if (n != null) {
			performMDSAction (action, n.getType(), n);
		}else {
		
			// The null type is never read, because performMDSAction checks n before using type.
			performMDSAction (action, null, n);
		}
	}
	
	private void performMDSAction (String action, String type, MapNodeView n) {

		if (n != null) {

			// Unauthorized devices get only an informational dialog, whatever the action.
			if(!type.contains("UnAuthorized"))
            {
	            // Event Log and Reboot exclude Generic and transparent types, and Dashboard
	            // excludes Generic; an excluded action falls to the last else.
	            if (action.equals("Edit Node Properties")) {

	                new AddNodeView(myMap.getFrame(), myMap, n.getModel());

	            } else if (action.equals("Poll Node")) {

	            	NodeCommand nc = new NodeCommand(n.getIdentifier(), "", "poll", null);
	            	myMap.getManager().send(nc);
	                
	            } else if (action.equals("View Event Log") && !type.contains("Generic") && !isTransparent(type)) {

	            	myMap.displayEventLog(n.getIdentifier());

	            } else if (action.equals("Reboot") && !type.contains("Generic") && !isTransparent(type)) {

	                RebootView rebootView = new RebootView(myMap.getSelectedNodeView().getModel(), myMap.getManager());
	                rebootView.createAndShowGUI(true);

	            } else if (action.equals("View Dashboard") && !type.contains("Generic")) {

	            	n.getModel().openDashboard();	            			                
	                
	            } else {

	                // Unmatched or excluded actions are logged against the node identifier, not
	                // shown as a dialog.
	                myMap.getManager().getTextComp().addNormalMessage(action + " not available for " + n.getIdentifier());

	            }
          }
	      else
	        	 JOptionPane.showMessageDialog(null, "This MDS Radio has been flagged as unAuthorized for NETview management.\nMost functionality is not available for this device.", "UnAuthorized Node", JOptionPane.INFORMATION_MESSAGE);


		} else {

			// Without a selection, only Edit Node Properties opens a dialog that lets the user
			// pick the node.
			if (action.equals("Edit Node Properties")) {

				EditNodeDlg editNodeDlg = new EditNodeDlg(myMap);
				editNodeDlg.setVisible(true);


			} else {

				JOptionPane.showMessageDialog(null,
					"Please select a node on the map to use this feature.",
					"No Node Selected",
					JOptionPane.INFORMATION_MESSAGE);
			}
		}
    }

	
	/**
	 * Matches exact names for "Transparent", "x710" and "x790", but any name containing "TransNet"
	 * or "x810"; so "x810-A" is transparent while "x710-A" is not.
	 */
	public static boolean isTransparent (String type ) {

		return (type.equals("Transparent") || type.contains("TransNet") || type.contains("x810") || type.equals("x710") || type.equals("x790"));
		
	}
}
