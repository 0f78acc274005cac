/*
 * Applies node menu commands to every MapNodeModel selected in a node table, using a GUIManager
 * where the map listener uses a MapUI. Selected rows become models through the base class.
 * Commands that need no node run once; the rest run once per selected model through
 * performMDSAction, which applies the same type filters by calling NodeMenuListener.isTransparent.
 */
package MDS.GUI.Menus.Listeners;

import MDS.GUI.FirmwareConfigUpgrades.RebootView;
import MDS.GUI.GUIManager;
import MDS.GUI.Menus.Listeners.MapUI.NodeMenuListener;
import MDS.GUI.Nodes.AddNodeView;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.NodeTable;
import MDS.GUI.Utilities.BrowserControl;
import MDS.GUI.Utilities.TelnetControl;
import MDS.Nodes.NodeCommand;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 *  The Table Node Menu Listener is called when node related menu items are selected
 *  for the nodes selected in the node table
 *
 *
 */
public class TableNodeMenuListener extends NodeTableListener
{

	/**
	 * Receives trap display updates, batch ops, poll commands, event logs and per-node messages.
	 */
	GUIManager manager = null;
	/**
	 * Creates a TableNodeMenuListener for a GUIManager
	 */
	public TableNodeMenuListener(NodeTable table, GUIManager manager)
	{
		super(table);
		this.manager = manager;
	}
	
	/**
	 *  Listens for a node related action and applies it to the selected nodes.
	 *
	 *@param e
	 */
	public void actionPerformed (ActionEvent e) {

		String action = e.getActionCommand();
		Vector<MapNodeModel> v = getMapNodeModelsSelected();

		// With no rows selected nothing runs, including New Node and Batch Ops.
		if (table.getSelectedRowCount() == 0)
			return;

		if(action.equals("Delete Node"))
		{	
			// Confirmation for several rows is handled inside the base deleteNode.
			deleteNode();
		}
		else if (action.equals("Acknowledge Trap")) {
			// Each node is acknowledged on its own; nodes with an empty severity are skipped.
			for (MapNodeModel m : v) {
				String severity = m.getRecentTrapSeverityString();
				if (!severity.equals("")) {
					m.acknowledgeTrap();
					manager.acknowledgeTrapOnDisplay(m.getDeviceIdentifier(), severity);
				}
			}
		} else if (action.equals("Connect To WebServer")) {

			// Opens one browser address per selected node, built from its device address with no
			// type check.
			for (MapNodeModel m : v) {

				String address = m.getDeviceAddress();
				BrowserControl.displayURL("http://"+address);
			}
		} 
		else if(action.equals("Batch Ops"))
		{
			manager.showBatchOps();
		}
		else if(action.equals("New Node"))
		{
			new AddNodeView(null);
		}
		else
		{
			for (MapNodeModel m : v) {

				// Nodes are handled one by one, so with three selected and one unauthorized, two
				// perform the action and one dialog appears.
				performMDSAction (action, m.getDeviceType(), m);
			}
		}
	}
	
	
	public void performMDSAction(String action, String type, MapNodeModel m)
    {

       
            // Unauthorized types get only an informational dialog and no action.
            if(!type.contains("UnAuthorized"))
            {
	            if (action.equals("Edit Node Properties")) {

	                new AddNodeView(null,null, m);

	            } else if (action.equals("Poll Node")) {

	            	NodeCommand nc = new NodeCommand(m.getDeviceIdentifier(), "", "poll", null);
	            	manager.send(nc);
	                
	            } else if (action.equals("View Event Log") && !type.contains("Generic") && !NodeMenuListener.isTransparent(type)) {

	                manager.displayEventLog(m.getDeviceIdentifier());

	            } else if (action.equals("Reboot") && !type.contains("Generic") && !NodeMenuListener.isTransparent(type)) {

	                RebootView rebootView = new RebootView(m, manager);
	                rebootView.createAndShowGUI(true);

	            } else if (action.equals("View Dashboard") && !type.contains("Generic")) {

	            	m.openDashboard();
	                
	            } else if (action.equals("Telnet") && !NodeMenuListener.isTransparent(type)) {
	            	
	            	// Telnet is offered here for any non-transparent type, including Generic ones.
	            	TelnetControl.displayTelNet(m.getDeviceAddress());
	                
	            } else if (action.equals("View Extended Trap Info")) {
	            	String trapInfo;

	            	// An empty most-recent trap name means no trap has been received, so a short
	            	// notice is shown instead.
	            	if (m.getMostRecentTrapName().equals("")) {
	            		trapInfo = "No trap received for " + m.getDeviceName() + ".";
	            	} else {
	            		trapInfo = m.getMostRecentTrapString();
	            	}

	            	JOptionPane.showMessageDialog(null,
	            			trapInfo,
	            			"Extended Trap Information For " + m.getDeviceName(),
	            			JOptionPane.INFORMATION_MESSAGE);

	        	} else {

	                // Unmatched or excluded actions are logged once per node in the manager's text
	                // pane.
	                manager.getTextComp().addNormalMessage(action + " not available for " + m.getDeviceIdentifier());

	            }
         }
         else
        	 JOptionPane.showMessageDialog(null, "This MDS Radio has been flagged as unAuthorized for NETview management.\nMost functionality is not available for this device.", "UnAuthorized Node", JOptionPane.INFORMATION_MESSAGE);

    }
}
