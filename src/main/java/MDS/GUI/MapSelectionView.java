/*
 * Shows the current user's map files in a window and lets the user view, import, create, edit or
 * delete them. The list comes from manager.getUser().mapFiles. Each time loadMapList runs, that
 * vector is filtered through FileManagerIO.verifyFiles, shown in a JList and saved with
 * manager.saveUsers, so the vector on the user object is the state every action changes. Button
 * commands reach actionPerformed and double clicks reach mouseClicked. The static helpers
 * (openFile, addMapToList, getSelectedMaps and the error dialogs) need the static manager to be
 * set first, either by the constructor or by setGUIManager.
 */
package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapConfigurationView;
import MDS.GUI.Maps.MapUIFrame;
import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**The selection of maps for the user to edit or create.
 * 
 */
public class MapSelectionView extends MDSJFrame implements ActionListener, MouseListener
{
	private JPanel entirePanel = null;
	private JPanel centerPanel = null;
	private JPanel eastPanel = null;
	
	private JButton newMap = null;
	private JButton editMap = null;
	private JButton deleteMap = null;
	private JButton viewMap = null;
	private JButton cancel = null;
	
	private JLabel mapListLabel = null;
	
	/**
	 * Set from the user's mapFiles by loadMapList and updateFileList; removeMap and
	 * removeMapFromList remove a file from both this and the user's vector.
	 */
	private Vector<File> mapFileList;
	private JList mapList;
	private JScrollPane scrollPane;
	
	/**
	 * Frame handed to manager.addMaps when maps are shown; it is null whenever the window was last
	 * opened through the one-argument setVisible.
	 */
	private MapUIFrame mapFrame;
	
	/**
	 * Static so the static helpers can reach it; each constructor call replaces it, whereas
	 * setGUIManager only fills it while it is still null.
	 */
	private static GUIManager manager;
	
	private JButton openFile;
	
	public MapSelectionView(GUIManager manager)
	{	
		MapSelectionView.manager = manager;
		// loadMapList creates mapList on its first call, so it has to run before createCenterPanel
		// wraps mapList in the scroll pane.
		loadMapList();
		createMapSelectorGUI();
	}
	
	public void setVisible(boolean visible)
	{
		// Clears any frame left by the two-argument overload, so maps shown after this call are
		// passed to the manager with a null frame.
		mapFrame = null;
		super.setVisible(visible);
	}

	
	public void setVisible(boolean visible, MapUIFrame view)
	{
		mapFrame = view;
		super.setVisible(visible);
	}
	
	/**
	 * A null user vector is replaced by a new empty one. Otherwise the vector is passed through
	 * FileManagerIO.verifyFiles and the result is written back to the user. The user data is saved
	 * in both cases. The JList and its double-click listener are created only on the first call.
	 */
	private void loadMapList()
	{	
		mapFileList = manager.getUser().mapFiles;
		
		if(mapFileList == null)
		{
			manager.getUser().mapFiles = new Vector<File>();
			mapFileList = new Vector<File>();
		}
		else
		{
			mapFileList = FileManagerIO.verifyFiles(mapFileList);
			manager.getUser().mapFiles = mapFileList;
		}
		if(mapList == null)
		{
			mapList = new JList();
			mapList.addMouseListener(this);
		}

		mapList.setListData(mapFileList);

		
		manager.saveUsers();
	}
	
	/**
	 * Unlike loadMapList, shows the user's vector as it stands, without verifying or saving it; it
	 * relies on mapList already existing.
	 */
	public void updateFileList()
	{
		mapFileList = manager.getUser().mapFiles;
		mapList.setListData(mapFileList);
	}
	
	/**
	 * Creates the Map Selection GUI.
	 */
	public void createMapSelectorGUI()
	{
		setTitle("MDS NETview - Map Selection");
		
		entirePanel = new JPanel(new BorderLayout());
		
		createCenterPanel();
		createEastPanel();
		
		entirePanel.add(centerPanel, BorderLayout.CENTER);
		entirePanel.add(eastPanel, BorderLayout.EAST);
		
		getContentPane().add(entirePanel);
		
		// Pressing Enter in this window triggers View Map(s).
		getRootPane().setDefaultButton(viewMap);
		
		this.setResizable(false);
		this.pack();
		
		WindowManager.center(this, 350, 400);
	}
	
	private void createEastPanel()
	{
		JPanel eastButtonsPanel;
		
		eastPanel = new JPanel();
		eastPanel.setLayout(new GridBagLayout());
		
		eastButtonsPanel = new JPanel(new GridBagLayout());
		
		viewMap = new JButton("View Map(s)");
		WindowManager.setButtonSize(viewMap);
		viewMap.setActionCommand("showmap");
		viewMap.addActionListener(this);
		eastButtonsPanel.add(viewMap, new GridBagConstraints(0, 0, 1, 1, 0.0f, 0.0f, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
		
		openFile = new JButton("Import Map");
		WindowManager.setButtonSize(openFile);
		openFile.setActionCommand("openfile");
		openFile.addActionListener(this);
		eastButtonsPanel.add(openFile, new GridBagConstraints(0, 1, 1, 1, 0.0f, 0.0f, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
		
		newMap = new JButton("New Map...");
		WindowManager.setButtonSize(newMap);
		newMap.addActionListener(this);
		newMap.setActionCommand("newmap");
		eastButtonsPanel.add(newMap, new GridBagConstraints(0, 2, 1, 1, 0.0f, 0.0f, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		
		editMap = new JButton("Edit Map");
		WindowManager.setButtonSize(editMap);
		editMap.addActionListener(this);
		editMap.setActionCommand("editmap");
		eastButtonsPanel.add(editMap, new GridBagConstraints(0, 3, 1, 1, 0.0f, 0.0f, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		
		deleteMap = new JButton("Delete Map");
		WindowManager.setButtonSize(deleteMap);
		deleteMap.addActionListener(this);
		deleteMap.setActionCommand("deletemap");
		eastButtonsPanel.add(deleteMap, new GridBagConstraints(0, 4, 1, 1, 0.0f, 0.0f, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		
		cancel = new JButton("Cancel");
		WindowManager.setButtonSize(cancel);
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);
		
		eastButtonsPanel.add(cancel, new GridBagConstraints(0, 5, 1, 1, 0.0f, 0.0f, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

		// The button column sits at row 0 anchored NORTH, so the buttons stay at the top of the
		// east side; inside it, buttons occupy rows 0 to 5 in creation order.
		eastPanel.add(eastButtonsPanel, new GridBagConstraints(0, 0, 1, 1, 0.0f, 0.0f, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
	}
	
	private void createCenterPanel()
	{
		centerPanel = new JPanel(new GridBagLayout());
		mapListLabel = new JLabel("Recent Maps");
		mapListLabel.setFont(new Font("Sans serif", Font.BOLD, 11));
		
		centerPanel.add(mapListLabel, new GridBagConstraints(0, 0, 1, 1, 0.0f, 0.0f, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		
		JLabel someLabel = new JLabel("Use ctrl key to select more than one map.");
		someLabel.setFont(new Font("Sans serif", Font.PLAIN, 10));
		centerPanel.add(someLabel, new GridBagConstraints(0, 1, 1, 1, 0.0f, 0.0f, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		
		scrollPane = new JScrollPane(mapList);
		
		// Only the scroll pane has non-zero weights and BOTH fill, so it takes all the extra space
		// the center panel gets.
		centerPanel.add(scrollPane, new GridBagConstraints(0, 2, 1, 1, 0.75f, 1.0f, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
	}
	
	/**
	 * Methods that listen for button pushes.
	 * Loading, creating, editing, and deleting maps are handled here.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		Object[] maps;
		
		if(command.equals("cancel"))
		{
			dispose();
		}
		else if(command.equals("deletemap"))
		{
			// getSelectedValue only tests for an empty selection; the full multi-selection comes
			// from getSelectedValues.
			if(mapList.getSelectedValue() != null)
			{
				maps = mapList.getSelectedValues();
				
				String choiceText = "";
				
				if(maps.length == 1)
				{
					choiceText = "Are you sure you want to delete this map?";
				}
				else
				{
					choiceText = "Are you sure you want to delete these " + maps.length + " maps?";
				}
				
				int decision = JOptionPane.showConfirmDialog(this, 
																choiceText, 
																"Confirm Delete Map", 
																JOptionPane.YES_NO_OPTION, 
																JOptionPane.QUESTION_MESSAGE);
				
				// With YES_NO_OPTION the Yes button returns YES_OPTION, which has the same value
				// as OK_OPTION, so this branch runs on Yes.
				if(decision == JOptionPane.OK_OPTION)
				{
					for(int loop = 0; loop < maps.length; loop++)
					{
						// Files are removed one by one; removeMap reports an open map or a failed
						// disk delete for that file alone, and the loop goes on with the rest.
						removeMap((File)maps[loop]);
					}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, 
												"Please select a map to remove.", 
												"Error", 
												JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(command.equals("openfile"))
		{
			openFile(this, mapList);
			// Reloads so the files that addMapToList appended to the user's vector appear in the
			// list, after verifyFiles has run on them.
			loadMapList();
		}
		else if(command.equals("showmap"))
		{
			if(mapList.getSelectedValue() != null)
			{
				showMap();
			}
			else
			{
				JOptionPane.showMessageDialog(this, 
												"Please select a map to view.", 
												"Error", 
												JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(command.equals("newmap"))
		{
			// The attributes are read as soon as setVisible returns; a null file on them means no
			// map is added and the list is not reloaded.
			MapConfigurationView mapView = new MapConfigurationView(this, new MapAttributes(), false);
			
			mapView.setVisible(true);
			if(mapView.getAttributes().file != null)
			{
				addMapToList(mapView.getAttributes(), this);
				loadMapList();
			}
		}
		else if(command.equals("editmap"))
		{
			if(mapList.getSelectedValue() != null)
			{
				maps = mapList.getSelectedValues();
				
				File tempFile;
				
				// Each selected file is taken off the list first and then reopened, passed to the
				// configuration window and re-added through addMapToList, so an edited map moves
				// to the end of the list.
				for(int counter = 0; counter < maps.length; counter++)
				{
					tempFile = (File)maps[counter];
					removeMapFromList(tempFile);
					try
					{
						MapAttributes attributes = (MapAttributes)FileManagerIO.openFile(tempFile);
						new MapConfigurationView(this, attributes, true).setVisible(true);
						
						addMapToList(attributes, this);
						loadMapList();
					}
					catch(Exception ex)
					{
						showUnableToOpenError(this);
						ex.printStackTrace();
					}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, 
												"Please select a map to edit.", 
												"Error", 
												JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	public static void showUnableToOpenError(Frame view)
	{
		JOptionPane.showMessageDialog(view, 
				"NETview is unable to open the map file specified. Please" +
				" make sure it is a MDS NETview map file that isn't already imported into NETview.", 
				"Unable To Open Map Error", 
				JOptionPane.ERROR_MESSAGE);
	}
	
	public static void showIOError(Frame view)
	{
		JOptionPane.showMessageDialog(view, 
												"NETview encountered read/write error white performing the operation.", 
			"IO Error", 
			JOptionPane.ERROR_MESSAGE);
	}
	
	/**Method that handles opening a file dialog.  The specified
	 * map is then added to the appropriate data structure in the program.
	 */
	public static void openFile(Frame view, JList mapList)
	{		
		File[] files;
		
		JFileChooser fc = new JFileChooser();
		
		fc.setMultiSelectionEnabled(true);
		// The chooser starts in the process's working directory; several files can be picked at
		// once.
		fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
		
		
		int returnVal = fc.showOpenDialog(view);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{  
			files = fc.getSelectedFiles();
			// Each chosen file is opened and added on its own; one that fails to open shows an
			// error dialog and the loop moves on to the next file.
			MapAttributes mapAttributes[] = new MapAttributes[files.length];
			
			for(int counter = 0; counter < mapAttributes.length; counter++)
			{	
				try
				{
					mapAttributes[counter] = (MapAttributes)FileManagerIO.openFile(files[counter]);
					// The stored path is where the map was first saved; the chosen file is the one imported.
					mapAttributes[counter].file = files[counter];
					addMapToList(mapAttributes[counter], view);
				}
				catch(Exception e)
				{
					showUnableToOpenError(view);
					e.printStackTrace();
				}
			}
		}
	}
	

	/**
	 * Fills manager only when it is unset, so the static helpers can work before any window exists
	 * without replacing a manager already in place.
	 */
	public static void setGUIManager(GUIManager manager)
	{
		if(MapSelectionView.manager == null)
			MapSelectionView.manager = manager;
	}

	
	/** Adds the MapAttributes to the data structures in the program.
	 * @param attributes The attributes to be saved.
	 */
	public static void addMapToList(MapAttributes attributes, Frame view)
	{
		
		// Does nothing when attributes.file is null. The file is appended even if it is already in
		// the vector, and the user data is saved before the map itself is written to that file.
		if(attributes.file != null)
		{
			if(manager.getUser().mapFiles == null)
			{
				manager.getUser().mapFiles = new Vector<File>();
			}
			
			manager.getUser().mapFiles.add(attributes.file);
			manager.saveUsers();
			
			try
			{
				FileManagerIO.saveFile(attributes.file, attributes);
			}
			catch(Exception e)
			{
				showIOError(view);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shows the graph of the MapAttributes that are currently selected in mapList
	 */
	public void showMap()
	{
		// With the false flag only maps not already open come back, so open selections are
		// dropped. If none remain, nothing is added, but the window still closes.
		Vector selectedMaps = getSelectedMaps(mapList, this, false);
		
		
		MapAttributes[] mapAttributes = new MapAttributes[selectedMaps.size()];
		
		if(selectedMaps.size() > 0)
		{
			selectedMaps.copyInto(mapAttributes);
			manager.addMaps(mapAttributes, mapFrame);
		}
		
		dispose();
	}
	
	/**
	 * Opens every selected file and sorts the results by manager.isMapOpen into two vectors. It
	 * returns the open ones when returnOpenMaps is true and the rest otherwise. A file that fails
	 * to open shows an error and is left out of both vectors; an empty selection gives an empty
	 * vector.
	 */
	public static Vector<MapAttributes> getSelectedMaps(JList mapList, Frame view, boolean returnOpenMaps)
	{	
		Object[] selectedMaps = mapList.getSelectedValues();
		Vector<MapAttributes> tempVector = new Vector<MapAttributes>();
		Vector<MapAttributes> openMaps = new Vector<MapAttributes>();
		MapAttributes temp = null;

		
		for(int counter = 0; counter < selectedMaps.length; counter++)
		{
			try
			{
				temp = (MapAttributes) FileManagerIO.openFile((File) selectedMaps[counter]);
				if (!manager.isMapOpen(temp))
				{	
					tempVector.add(temp);
				}
				else
				{
					openMaps.add(temp);
				}	
			}
			catch(Exception e)
			{
				showUnableToOpenError(view);
				e.printStackTrace();
			}
		}
		
		if(returnOpenMaps)
		{
			return openMaps;
		}
		else
		{
			return tempVector;
		}
	}
	

	/**
	 * The file is opened only to ask the manager whether the map is open; an open map is left
	 * alone with a warning. Otherwise the file leaves both vectors before being deleted from disk,
	 * so a failed disk delete still drops it from the list. Any exception, including a failed
	 * open, shows the IO error dialog instead.
	 */
	public void removeMap(File file)
	{
		try
		{
			if(manager.isMapOpen((MapAttributes) FileManagerIO.openFile(file)))
			{
				JOptionPane.showMessageDialog(this, 
						"The map you selected is currently open, please close the map first before trying to delete it.", 
						"Map is open", 
						JOptionPane.WARNING_MESSAGE);
			}
			
			else
			{
				mapFileList.remove(file);
				manager.getUser().mapFiles.remove(file);
				
				if(!file.delete())
				{
					JOptionPane.showMessageDialog(this, 
							"Unable to delete file from System.\n  Please manually delete the file.", 
							"Cannot delete file", 
							JOptionPane.INFORMATION_MESSAGE);
				}
				
				loadMapList();
			}
		}
		catch(Exception e)
		{
			
			showIOError(this);
			e.printStackTrace();
		}
		
	}
	

	/**
	 * Drops the file from the list and from the user's vector without touching it on disk;
	 * loadMapList then saves the user data.
	 */
	private void removeMapFromList(File file)
	{
		mapFileList.remove(file);
		manager.getUser().mapFiles.remove(file);
		loadMapList();
	}
	
	public void windowClosing(WindowEvent we)
	{
		dispose();
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// A double click shows the selected maps as View Map(s) does, but without the
		// empty-selection message; with nothing selected, showMap just closes the window.
		if(e.getClickCount() == 2)
		{
			showMap();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		
	}
}
