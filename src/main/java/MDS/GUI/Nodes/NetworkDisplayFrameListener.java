/*
 * Turns the button commands of the network display frame into node operations on the table given
 * to the superclass. Commands are matched with contains() in a fixed order, so the first matching
 * branch wins. Remove, add-to-map, poll and polling-property edits need at least one selected row,
 * and otherwise show an error dialog over the parent frame.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.Maps.AddNodesToMap;
import MDS.GUI.Menus.Listeners.NodeTableListener;
import MDS.GUI.Menus.Listeners.SetPollProperties;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class NetworkDisplayFrameListener extends NodeTableListener
{
	/**
	 * Owning frame, used as the parent of the dialogs opened here.
	 */
	NetworkDisplayFrame parent = null;
	/**
	 * Passed to the dialog that adds the selected nodes to a map.
	 */
	GUIManager manager = null;
	
	public NetworkDisplayFrameListener(NodeTable t, GUIManager manag, NetworkDisplayFrame frame)
	{
		super(t);
		parent = frame;
		manager = manag;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		String action = ae.getActionCommand();
		
		if (action.contains("Remove Node"))
		{
			if (table.getSelectedRowCount() != 0)
			{
				deleteNode();
			}
			else
			{
				printSelectionErrorMessage(parent);
			}
		}
		else if (action.contains("Filter"))
		{
			new FilterDialog(parent, table);
		}
		else if (action.contains("New Node"))
		{
			new AddNodeView(parent);
		}
		else if (action.contains("Add Selected Nodes to a Map"))
		{
			if (table.getSelectedRowCount() != 0)
			{
				new AddNodesToMap(manager, getMapNodeModelsSelected() );
			}
			else
			{
				printSelectionErrorMessage(parent);
			}
		}
		else if (action.contains("Poll Node"))
		{
			if (table.getSelectedRowCount() != 0)
			{
				for (MapNodeModel node : getMapNodeModelsSelected())
				{
					
					// The whole action string is passed on once for each selected node, together
					// with that node's device type.
					table.getNodeListener().performMDSAction(action, node.getDeviceType(), node);
				}
			}
			else
			{
				printSelectionErrorMessage(parent);
			}
		}
		//Selects all cells
		else if (action.contains("Select All"))
		{
			table.selectAll();
		}
		//Inverts the selection of all cells
		else if (action.contains("Invert Selection"))
		{
			for(int i = 0; i < table.getRowCount(); i++)
			{
				// Toggle is true and extend is false, so each call flips only row i. Row by row,
				// every selected row is deselected and every unselected one becomes selected.
				table.changeSelection(i, 0, true, false);
			}
		}
		else if (action.contains("Edit Polling Properties of Selection"))
		{
			if (table.getSelectedRowCount() != 0)
			{
				new SetPollProperties(parent, table);
			}
			else
			{
				printSelectionErrorMessage(parent);
			}
		}
		else if (action.contains("Import Nodes from File"))
		{
			// Starts the import model with null and shows its view; the frame and table play no
			// part in it.
			NodeImportModel model = new NodeImportModel(null);
			new NodeImportView(model).setVisible(true);
		}
	}
	
	private static void printSelectionErrorMessage(JFrame frame)
	{
		JOptionPane.showMessageDialog(frame, "You must select one or more nodes to perform that operation.", "Error", JOptionPane.ERROR_MESSAGE);
	}
}
