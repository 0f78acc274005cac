/*
 * Base for listeners acting on rows selected in a NodeTable, turning those rows into MapNodeModels
 * by identifier and deleting them.
 */
package MDS.GUI.Menus.Listeners;

import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.NodeTable;
import MDS.GUI.Nodes.NodeTableModel;
import MDS.GUI.Utilities.TableSorter;

import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public abstract class NodeTableListener implements ActionListener
{

	protected NodeTable table;
	
	public NodeTableListener(NodeTable table)
	{
		this.table = table;
	}
	
	/**
	 * Deletes the currently selected nodes, asking for confirmation when more than one is selected
	 */
	protected void deleteNode()
	{
		Iterator it = getMapNodeModelsSelected().iterator();
		boolean bOne = true;
		int number = table.getSelectedRowCount();
		// Only multi-row deletes ask for confirmation; answering no returns before any node is
		// deleted. With 3 rows the prompt names 3, and on yes each model gets deleteNode(false); a
		// single row gets deleteNode(true).
		if(number > 1)
		{
			if(JOptionPane.showConfirmDialog(null, "Are you sure you want to completely remove these "+number+ " radios from the network?", "Deleting Nodes", JOptionPane.YES_NO_OPTION)
				!= JOptionPane.YES_OPTION)
					return;
			bOne = false;
		}
		while(it.hasNext())
		{
			((MapNodeModel)it.next()).deleteNode(bOne);
		}
	}
	
	/**
	 * Returns a Vector filled with the MapNodeModels of the rows selected in the table
	 */
	protected Vector<MapNodeModel> getMapNodeModelsSelected()
	{
		Vector<MapNodeModel> vec = new Vector<MapNodeModel>();
		// The table's model is a TableSorter wrapping a NodeTableModel, which supplies the
		// identifier column; values are read through the sorter at the selected row indices.
		NodeTableModel model = (NodeTableModel)((TableSorter)table.getModel()).getTableModel();
		int[] index = table.getSelectedRows();
		int pos = model.getIdentifierColumnPosition();
		int count = table.getSelectedRowCount();
		for(int i = 0; i < count; i++)
			vec.add(GUIManager.getMapNodeModel((String)table.getModel().getValueAt(index[i], pos)));
		return vec;
		
	}
	
}
