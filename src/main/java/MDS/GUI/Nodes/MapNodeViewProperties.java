/*
 * Plain serializable record of a map node's device identifier, address and map location, filled by
 * MapNodeView.getProperties.
 */
package MDS.GUI.Nodes;

import java.awt.Point;
import java.io.Serializable;

/**
 * Purpose:
 * 		Holds the serializable map information of a MapNodeView.
 */
public class MapNodeViewProperties implements Serializable {
	  
	static final long serialVersionUID = -5569220454087127464L;

	public Point mapLocation = new Point();
	
	public String deviceIdentifier;
	public String deviceAddress;
    
  public String toString() {
    return "ID="+deviceIdentifier+" ADD="
			+deviceAddress+" PT="+mapLocation;
  }
}
