/*
 * Holds the application's version label and its fixed user-facing message texts as public static
 * string constants, grouped by the map, node, link, grid, login, connection and file operations
 * they describe.
 */
package MDS.GUI;

public class MDSResources {
	
	
	public static final String versionID = "5.1.8 (10/17/2007)";
	
	
	public static final String errorShowingBackgroundImage = "You must select the background image for this map.";

	
	/**
	 * Node and link messages each name a required selection or field whose absence stops the
	 * action being attempted.
	 */
	public static final String errorAddingNode = "You must enter a name for this node.";
	public static final String errorCreatingLink_NodeSelection = "You must specify a From Node and a To Node to create this link.";
	public static final String errorCreatingLink_LinkType = "You must select a link type from the drop-down menu.";
	public static final String errorDeletingNode = "You must select a node or nodes to delete.";
	
	
	public static final String invalidGridParameters = "Invalid width and/or height parameters. Try again.";
	
	
	/**
	 * Map messages cover two kinds of case: one-at-a-time rules for editing and deleting, and
	 * missing-selection messages for deleting, editing and viewing.
	 */
	public static final String mapError_NoName = "You must specify a map name. Try again.";
	public static final String mapError_DeleteOneAtATime = "Map deletion occurs one map at a time. You must select one map to delete.";
	public static final String mapError_EditOneAtATime = "Map editing occurs one map at a time. You must select one map to edit.";
	/**
	 * The same wording appears as a literal in MapSelectionView's single-map delete prompt, so
	 * editing this constant does not change that prompt.
	 */
	public static final String confirmMapDeletion = "Are you sure you want to delete this map?";
	public static final String mapError_MustSelectMapToDelete = "You must select a map to delete.";
	public static final String mapError_MustSelectMapToEdit = "You must select a map to edit.";
	public static final String mapError_InvalidMap = "You must select a valid map to view.";
	public static final String mapError_SelectAMapToView = "You must select at least one map to view.";
	
	public static final String confirmNodeDeletion = "Are you sure you want to delete this node?";
	public static final String confirmLinkDeletion = "Are you sure you want to delete this link?";

	public static final String confirmExit = "Are you sure you want to exit the program?";
	
	public static final String loginError = "Your login information was incorrect. Please check user name and password and try again.";
	
	public static final String serverConnectError = "Unable to connect to server. Please ensure connectivity and try again.";
	
	/**
	 * MapSelectionView builds its own read/write error dialog from literal text rather than from
	 * this constant, so the two can differ.
	 */
	public static final String ioException = "NETview encountered a read/write error. Make sure you have permission to read from and write to the file system.";
	
	public static final String fileExists = "A map with this name already exists. Please choose another map name and try again.";

	
}
