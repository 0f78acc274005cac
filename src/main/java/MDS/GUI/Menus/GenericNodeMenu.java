package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.NodeTable;

/**
 * This class extends NodeMenu. It
 * defines the right-click menu that appears when a 
 * user right clicks on a "generic" node in the map view.
 */
public class GenericNodeMenu extends NodeMenu {
	
	public GenericNodeMenu(MapUI map) {
		super(map);
	}
	
	public GenericNodeMenu(NodeTable table) {
		super(table);
	}
	
	/**
	 * This replaces NodeMenu's version rather than extending it, so the table-only New Link rule
	 * is repeated here.
	 */
	protected void removeUnavailableOptions() {
		//TODO Virtual devices need to have some of these?
		eventLog.setEnabled(false);
		reboot.setEnabled(false);
		if (map == null) {
			newLink.setEnabled(false);
		}
	}
}
