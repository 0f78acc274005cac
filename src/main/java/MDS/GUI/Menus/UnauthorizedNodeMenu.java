package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.NodeTable;

/**
 * This class extends NodeMenu. It
 * defines the right-click menu that appears when a 
 * user right clicks on an "unauthorized" node in the map view.
 */
public class UnauthorizedNodeMenu extends NodeMenu {
	
	public UnauthorizedNodeMenu(MapUI map) {
		super(map);
	}
	
	public UnauthorizedNodeMenu(NodeTable table) {
		super(table);
	}
	
	/**
	 * This also disables polling and property editing. It replaces NodeMenu's version, so the
	 * table-only New Link rule is repeated.
	 */
	protected void removeUnavailableOptions() {
		eventLog.setEnabled(false);
		reboot.setEnabled(false);
		pollNode.setEnabled(false);
		attributes.setEnabled(false);
		if (map == null) {
			newLink.setEnabled(false);
		}
	}
}
