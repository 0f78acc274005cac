package MDS.GUI.Maps;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.MapSelectionView;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Displays a list of maps in the workspace
 * that belong to the current user.  Used when adding
 * node(s) to an existing map.
 */
public class AddNodesToMap extends MDSJFrame implements ActionListener{
  /**
   * Window for choosing one or more maps that receive copies of the given nodes. The window is
   * built and shown from the constructor.
   */
  GUIManager manager = null;  // main manager
  Vector<MapNodeModel> nodes = null;
  JPanel mainPan = new JPanel(new GridBagLayout());
  JList mapList = null;
  JButton importMap = new JButton( "Import Map"),
          newMap    = new JButton( "New Map"),
          ok        = new JButton( "OK"),
          cancel    = new JButton( "Cancel");

  /**
   * The window is shown before MapSelectionView receives the manager. Only the button handlers use
   * MapSelectionView, and they run on later events after the constructor has returned.
   */
  public AddNodesToMap(GUIManager manager, Vector<MapNodeModel> nodes) {
    super("Map Selection");
    this.manager = manager;
    this.nodes = nodes;
    showAndDisplayGUI();
    MapSelectionView.setGUIManager(manager);
  }

  /**
  * Creates a list of previously saved maps.
  */
  private void loadMapList(){
    // retreive the file list and verify it
    Vector files;
    // A user with no map list gets an empty one. Otherwise the stored list is replaced by the
    // result of verifyFiles, so the saved list always matches what is displayed.
    Vector mapList = manager.getUser().mapFiles;
    if (mapList == null) {
      manager.getUser().mapFiles = new Vector<>();
      files = new Vector<>();
    } else {
      files = FileManagerIO.verifyFiles(mapList);
      manager.getUser().mapFiles = files;
    }

    // display file names in mapList
    if (this.mapList == null) {
      this.mapList = new JList();
    }
    this.mapList.setListData(files);

    // Users are saved on every call, including when an empty list was just created.
    manager.saveUsers();

  } // end loadMapList


  /**
  * Displays the map selection window.
  * Asks the user to select or create a map and add nodes to it.
  */
  private void showAndDisplayGUI(){

    // load the map(s) list
    loadMapList();

    // create the components
    JLabel l1 = new JLabel("Available Maps:");
    WindowManager.setButtonSize(newMap);
    WindowManager.setButtonSize(importMap);
    WindowManager.setButtonSize(ok);
    WindowManager.setButtonSize(cancel);

    // add components to listeners
    newMap.addActionListener(this);
    importMap.addActionListener(this);
    ok.addActionListener(this);
    cancel.addActionListener(this);

    // add the components to the panel
    // top row
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0; gbc.gridy = 0;
    gbc.gridwidth = 2; gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(3, 3, 0, 1);
    mainPan.add(l1, gbc);

    // as much room as possible
    gbc.gridx = 0; gbc.gridy = 1;
    gbc.gridwidth = 1; gbc.gridheight = 2;
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.insets = new Insets(3, 3, 3, 3);
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    // mapList is non-null here because loadMapList ran at the start of this method.
    JScrollPane scroller = new JScrollPane(mapList);
    mainPan.add(scroller, gbc);

    // new button
    gbc.gridx = 1; gbc.gridy = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(3, 3, 3, 6);
    mainPan.add(newMap, gbc);

    // import button
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.NORTH;
    mainPan.add(importMap, gbc);

    // ok, cancel buttons at bottom
    gbc.gridx = 0; gbc.gridy = 3;
    gbc.weightx = 0; gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.insets = new Insets(10, 3, 10, 3);
    mainPan.add(ok, gbc);

    gbc.gridx = 1;
    gbc.insets = new Insets(10, 3, 10, 6);
    mainPan.add(cancel, gbc);

    // add mainPan to content pane and present to user
    getContentPane().add(mainPan);
    setSize(new Dimension(400, 400)); // default size
    setMinimumSize(new Dimension(400, 400));
    WindowManager.center(this);
    setVisible(true);

  }// end showAndDisplayGUI


  /**
   * Listens for button press events.
   */
  public void actionPerformed(ActionEvent ae){
    String command = ae.getActionCommand();

    // cancel button
    if (command.equals("Cancel")) {
      this.dispose();

    // OK button
    } else if (command.equals("OK")) {
      addNodesToSelectedMaps();

    // new map
    } else if (command.equals("New Map")) {
      MapConfigurationView mapWizard = new MapConfigurationView(this, new MapAttributes(), false);
      mapWizard.setVisible(true);
      // The list changes only when the wizard's attributes come back with a file. Otherwise the
      // wizard is dropped.
      if ( mapWizard.getAttributes().file != null ) {
        MapSelectionView.addMapToList(mapWizard.getAttributes(), this);
        loadMapList();
      }

    // import map file
    } else if (command.equals("Import Map")) {
      MapSelectionView.openFile(this, mapList);
      loadMapList();
    }

  }// end actionPerformed


  /** Adds the nodes to the selected maps, opening maps
   *  that are not open yet.
   */
  private void addNodesToSelectedMaps(){

    // get the selected maps
    Vector<MapAttributes> selectedMaps = MapSelectionView.getSelectedMaps(mapList, this, false);
    // The selection is read twice. The false call gives maps that still have to be opened through
    // addMaps. The true call gives maps that are already open, whose MapUI is looked up instead.
    Vector<MapAttributes> selectedOpenMaps = MapSelectionView.getSelectedMaps(mapList, this, true);

    Vector<MapNodeView> nodesForSelMaps = new Vector<MapNodeView>(); // where to put our copies of the node
    Vector<MapUI> selMapsUI = new Vector<MapUI>(); // convert our selected maps from attributes to MapUI form

    // if they open the map list and select new maps, open them
    if ( selectedMaps.size() > 0 ) {
			MapAttributes[] selMaps = new MapAttributes[selectedMaps.size()];
			selectedMaps.copyInto(selMaps);
			MapUI[] selMapsArray = manager.addMaps( selMaps, null );

			for ( int i = 0; i < selMapsArray.length; i++ ) { selMapsUI.add(selMapsArray[i]); }
    }

		// if they select maps that are already open
		if ( selectedOpenMaps.size() > 0 ) {
			for ( MapAttributes temp : selectedOpenMaps ) {
					selMapsUI.add(manager.getMapUI( temp ));
			}
		}

    // Views are built once from the models. Each map then gets its own copy of each view, so one
    // view is never placed on two maps.
    for (MapNodeModel node : nodes) { nodesForSelMaps.add(new MapNodeView(node)); }

    // Nodes go left to right along y = 1, starting at x = 1 and spaced 100 px apart. For example,
    // the third node placed lands at (201, 1). Skipped nodes do not advance x.
    int x = 1;
    int y = 1;
    String existingNodes = ""; // stores nodes that already exist on the map

    // convert our vector of MapUI and NodeUI to an array we can cycle through
    MapUI[] myMaps = new MapUI[selMapsUI.size()];
    MapNodeView[] myNodes = new MapNodeView[nodesForSelMaps.size()];
    selMapsUI.copyInto(myMaps);
    nodesForSelMaps.copyInto(myNodes);

    for ( int i = 0; i < myMaps.length; i++ ){//each map selected for node(s)

			for ( int j = 0; j < myNodes.length; j++){//for each node original
				MapNodeView newNode = new MapNodeView(myNodes[j]);

				// skip nodes already on this map
				MapNodeView test = myMaps[i].getDocument().findNode( newNode.getIdentifier() );
				if ( test == null ) {
					myMaps[i].getView().placeNode( newNode , new Point( x, y ) );// put a reference on the map

					x += 100; // increase the x, for the next node placed
				} else {
					// Duplicate notices are collected so that all of them appear in a single
					// dialog after every map is processed.
					existingNodes = existingNodes + myNodes[j].getName() + " already exists on " + myMaps[i].getMyName() + ".\n";
				}//end if
			}//end nodes

			// Each map starts its row at the left edge again.
			x = 1; // reset x
    }//end maps

    // if nodes existed report that to user
    if ( !existingNodes.equals("") ) { JOptionPane.showMessageDialog(this, existingNodes); }

    // The window closes even when nothing was selected or every node already existed.
    this.dispose(); // get rid of the AddNodesToMap form

  }//end addNodesToSelectedMaps()



}// end AddNodesToMap
