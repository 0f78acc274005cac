package MDS.GUI.Links;

import java.awt.Color;
import java.io.Serializable;

/**
 * Purpose:
 * 		Holds the serializable map information of a link: its name, pen and the two nodes it
 * 		joins.
 */
public class LinkAttributes implements Serializable {

	/**
	 * Kept fixed so saved map files still deserialize after compatible changes to this class.
	 */
	static final long serialVersionUID = -1822573029648151637L;

	public String linkName;
	public Color color;
	public int penType;
	public String from;
	public String to;
	public String layer;
	public boolean rightAngles;
}
