package MDS.GUI;

import MDS.GUI.Maps.MapUIDocument;

import java.util.LinkedList;

/**
 * Lists all devices of a map in the search results window; clicking one zooms the map to it.
 */
public class RadioIndexPane extends SearchResults {

	public RadioIndexPane(LinkedList list, MapUIDocument doc, String searchText) {
		super(list, doc, searchText);
	}
}
