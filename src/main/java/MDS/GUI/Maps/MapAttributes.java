package MDS.GUI.Maps;

import MDS.GUI.Links.LinkAttributes;
import MDS.GUI.Nodes.MapNodeViewProperties;

import java.awt.Color;
import java.io.File;
import java.io.Serializable;

/**
 * Purpose:
 * 		Holds everything saved in a map file: the map's name, files, display options and the
 * 		nodes and links placed on it.
 */
public class MapAttributes implements Serializable {

	/**
	 * Kept fixed so saved map files still deserialize after compatible changes to this class.
	 */
	static final long serialVersionUID = 3311906246813275406L;

	public String name;
	public String notes;
	public File file;
	public File backdrop;

	public MapNodeViewProperties[] nodes;
	public LinkAttributes[] links;

	// The defaults are those MapConfigurationView sets for a new map.
	public boolean showAlarms = false;
	public boolean showLinks = true;
	public boolean showLinkName = false;
	public boolean showLinkStatus = false;
	public boolean showMapDraggable = true;
	public boolean showMapBackground = false;
	public boolean showMapGrid = false;
	public boolean showNodeAddr = true;
	public boolean showNodeName = true;
	public boolean showNodePoll = true;
	public boolean showNodeRssi = true;
	public boolean snapToGrid = false;

	public int mapGridX = 50;
	public int mapGridY = 50;
	public Color mapGridColor = Color.GRAY;
}
