package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.NodeTable;

/**
 * This class extends NodeMenu. It
 * defines the right-click menu that appears when a 
 * user right clicks on a "transparent" node in the map view.
 */
public class TransparentNodeMenu extends NodeMenu {
	
	public TransparentNodeMenu(MapUI map) {
		super(map);
	}
	
	public TransparentNodeMenu(NodeTable table) {
		super(table);
	}
	
	/**
	 * This is public here, though protected in NodeMenu. It replaces the base version, so the
	 * table-only New Link rule is repeated.
	 */
	public void removeUnavailableOptions() {
		reboot.setEnabled(false);
		eventLog.setEnabled(false);
		webServer.setEnabled(false);
		telnet.setEnabled(false);
		if (map == null) {
			newLink.setEnabled(false);
		}
	}
}
