/*
 * Base for map menu listeners, holding the MapUI that each subclass acts on.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Menus.Listeners.MDSMenuListener;

public abstract class MapsUIMenuListener extends MDSMenuListener{
	protected MapUI myMap;
	
	public MapsUIMenuListener(MapUI map)
	{
		myMap = map;
	}

}
