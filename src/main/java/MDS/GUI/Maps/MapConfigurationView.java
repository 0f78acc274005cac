package MDS.GUI.Maps;

import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class used to configure map properties.
 * @see MapAttributes
 */
public class MapConfigurationView extends MDSJDialog implements ActionListener
{
		//Stored Map
	/** The attributes of the map being configured */
	private MapAttributes map;
	
	
		//GUI Variables
	/** Cancel button */
	private JButton cancelButton;
	/** Accept map properties and modifications button */
	private JButton okButton;
	
	/** The name of this map */
	private JTextField mapNameText;
	/** South panel (OK / Cancel) */
	private JPanel southPanel;
	/** Center panel (where to configure properties) */
	private JPanel centerPanel;
	/** Label for the map name text field */
	private JLabel mapNameLabel;
	/** Entire panel including other panels */
	private JPanel entirePanel;
	
		//Load/Save Button
	/** The location where the map will be saved */
	private JLabel fileNameLabel;
	/** Dialog box to choose where the map will be saved */
	private JFileChooser saveDialog;
	/** Text box to display where the map will be saved to */
	private JTextField fileNameText;
	/** Used to open the file dialog box */
	private JButton saveLocationButton;
	/** The location to save the map */
	private File fileLocation;
	
		//Map Description
	/** Label to tell the user to enter a description of the map */
	private JLabel descriptionLabel;
	/** Text field where the user can enter in a map description */
	private JTextField descriptionText;
	
		//Map Background
	/** Label to indicate the map background */
	private JLabel backgroundLabel;
	/** Text field to view/modify map background path */
	private JTextField backgroundText;
	/** Used to open the file dialog box */
	private JButton openBackgroundButton;
	
	/**
	 * <code>true</code> if changing existing map
	 */
	private boolean editMode = false;
		
	/**
	 * Constructor to create the map configure box.
	 * 
	 * @param frame The owner frame of this dialog.
	 * @param map The map to be modified.
	 * @param editMode <code>true</code> if the map
	 * is being modified (as opposed to being created).
	 */
	public MapConfigurationView(Frame frame, MapAttributes map, boolean editMode)
	{
		// The map must not be null here, because its name, file, notes and backdrop are all read
		// while building the fields.
		super(frame, "Configure map " + map.name);

		this.map = map;
		
		this.editMode = editMode;

		mapNameLabel = new JLabel("Map Name:");
		mapNameText = new JTextField(map.name);

		fileNameLabel = new JLabel("Save Location: \n(optional)");
		
		// A null file shows as empty text, and an empty save location makes OK build a default
		// path.
		fileNameText = new JTextField(map.file == null ? "" : map.file.toString());
		saveLocationButton = new JButton("...");
		saveLocationButton.addActionListener(this);
		// The action command sends this button's clicks to the "Save" branch of actionPerformed.
		saveLocationButton.setActionCommand("Save");

		descriptionLabel = new JLabel("Map Description: \n(optional)");
		if(map.notes != null)
			descriptionText = new JTextField(map.notes);
		else
			descriptionText = new JTextField();

		backgroundLabel = new JLabel("Background Image: \n(optional)");
		
		backgroundText = new JTextField(map.backdrop == null ? "" : map.backdrop.toString());
		openBackgroundButton = new JButton("...");
		openBackgroundButton.addActionListener(this);
		openBackgroundButton.setActionCommand("Background");
		// Must come last, because createGUI places the components created above.
		createGUI();
	}
	
	/**
	 * Creates the southern panel (OK/Cancel buttons)
	 */
	public void createSouthPanel()
	{
		southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		
			//Create the cancel button
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("Cancel");
		WindowManager.setButtonSize(cancelButton);
		
			//Create the OK button
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		WindowManager.setButtonSize(okButton);
		
			//Add components to the south panel
		southPanel.add(cancelButton,
						new GridBagConstraints(2, 1, 1, 1, 0, 0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(3, 5, 25, 5), 0, 0));
		
		southPanel.add(okButton,
						new GridBagConstraints(1, 1, 1, 1, 0, 0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(3, 5, 25, 5), 0, 0));
	}
	
	/**
	 * Places the elements in the center panel
	 */
	public void createCenterPanel()
	{
		centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		
		centerPanel.add(mapNameLabel,
						new GridBagConstraints(0, 0, 1, 1, 0, 0,
												GridBagConstraints.EAST,
												GridBagConstraints.NONE,
												new Insets(15, 20, 2, 5), 0, 0));
		
		centerPanel.add(mapNameText,
						new GridBagConstraints(1, 0, 1, 1, 0, 0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(15, 5, 2, 12), 145, 0));
		
		centerPanel.add(descriptionLabel,
						new GridBagConstraints(0, 1, 1, 1, 0, 0,
												GridBagConstraints.EAST,
												GridBagConstraints.NONE,
												new Insets(5, 20, 2, 5), 0, 0));
		
		centerPanel.add(descriptionText,
						new GridBagConstraints(1, 1, 1, 1, 0, 0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(5, 5, 2, 12), 145, 0));
		
		centerPanel.add(fileNameLabel,
						new GridBagConstraints(0, 2, 1, 1, 0, 0,
												GridBagConstraints.EAST,
												GridBagConstraints.NONE,
												new Insets(5, 20, 2, 5), 0, 0));
		
		centerPanel.add(fileNameText,
						new GridBagConstraints(1, 2, 1, 1, 0, 0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(5, 5, 2, 12), 145, 0));
		
		centerPanel.add(saveLocationButton,
						new GridBagConstraints(2, 2, 1, 1, 0, 0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(5, 0, 2, 10), 5, 0));
		
		centerPanel.add(backgroundLabel,
						new GridBagConstraints(0, 3, 1, 1, 0, 0,
												GridBagConstraints.EAST,
												GridBagConstraints.NONE,
												new Insets(5, 20, 2, 5), 0, 0));
		
		centerPanel.add(backgroundText,
				new GridBagConstraints(1, 3, 1, 1, 0, 0,
										GridBagConstraints.CENTER,
										GridBagConstraints.NONE,
										new Insets(5, 5, 2, 12), 145, 0));
		
		centerPanel.add(openBackgroundButton,
				new GridBagConstraints(2, 3, 1, 1, 0, 0,
										GridBagConstraints.CENTER,
										GridBagConstraints.NONE,
										new Insets(5, 0, 2, 10), 5, 0));
	}
	
	/**
	 * Sets the text in the description JTextField
	 * @param description The string to set as this map's description
	 */
	public void setDescription(String description)
	{
		descriptionText.setText(description);
	}
	
	/**
	 * Allows the user to edit this map's name in the JTextField
	 * @param name This map's name
	 */
	public void setMapName(String name)
	{
		mapNameText.setText(name);
	}
	
	/**
	 * Allows the user to edit this map's file name
	 * @param filename This map's filename
	 */
	public void setMapFilename(String filename)
	{
		fileNameText.setText(filename);
	}
	
	/**
	 * All GUI components are added to this map configurations box.
	 */
	public void createGUI()
	{
		setTitle ("MDS NETview - Map Properties");
		createSouthPanel();
		createCenterPanel();
		entirePanel = new JPanel();
		entirePanel.setLayout(new BorderLayout());
		// Must follow createSouthPanel so that okButton exists; pressing Enter then triggers OK.
		getRootPane().setDefaultButton(okButton);
		entirePanel.add(centerPanel, "Center");
		entirePanel.add(southPanel, "South");
		setMinimumSize(new Dimension(200, 100));
		setPreferredSize(new Dimension(1000, 500));
		// This call replaces the one above, so pack() sizes the dialog to 400 by 210, the same
		// size passed to WindowManager.center.
		setPreferredSize(new Dimension(400, 210));
		setResizable(false);
		getContentPane().add(entirePanel);
		pack();
		repaint();
		WindowManager.center(this, 400, 210);
	}//end createGUI
	
	/**
	 * Handles the OK, Cancel and file chooser buttons of this dialog.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if(event.getActionCommand().equals("OK"))
		{
			// Check if there is a map file
			if (map == null)
				map = new MapAttributes();
			
			// Verify it has a name
			if(mapNameText.getText().equals("")){
				JOptionPane.showMessageDialog(
											this,
											"You must specify a map name. Try again.",
											"Error Configuring Map",
											JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				String tempName = fileNameText.getText();
				// With no save location, the map name gives the path, for example "Lab" becomes
				// maps/Lab.map relative to the working directory.
				if ((tempName==null) || tempName.equals("") )
					tempName = "maps" + File.separator + mapNameText.getText() + ".map";
				// Forces the .map extension before the File is made.
				String fileName2 = checkFileName(tempName);
				File file = new File(fileName2);
				
				boolean newFile;
				try
				{
					// createNewFile returns false when the file already exists, and that is how a
					// duplicate name is detected.
					newFile = file.createNewFile();
				}
				catch(Exception e)
				{
					JOptionPane.showMessageDialog(this,
										"NETview encountered a read/write error. Make sure " +
										"you have permission to read from and write to the " +
										"file system.",
										"Error Configuring Map", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
					// After an I/O error the dialog stays open and no attributes are applied.
					return;
				}
				map.file = file;
				
				// Let the user know if the file exists already
				if (!newFile && !editMode)
				{
					JOptionPane.showMessageDialog(
											this,
											"A map with this name already exists. Please choose " +
											"another map name and try again.",
											"Error Configuring Map",
											JOptionPane.ERROR_MESSAGE);
					// The dialog stays open so the user can pick another name, and getAttributes
					// meanwhile returns a map with no file.
					map.file = null;
				}
				else
				{
					map.name = mapNameText.getText();
					map.notes = descriptionText.getText();
					// An empty background path turns the backdrop off, and any other text turns it
					// on.
					if (backgroundText.getText().equals(""))
					{
						map.backdrop = null;
						map.showMapBackground = false;
					}
					else
					{
						map.backdrop = new File(backgroundText.getText());
						map.showMapBackground = true;
					}

					// A newly created map gets these default display options; an edited map keeps
					// its own.
					if (!editMode)
					{
					map.showAlarms = false;
					map.showLinkName = false;
					map.showLinks = true;
					map.showLinkStatus = false;
					map.showMapDraggable = true;
					map.showMapGrid = false;
					map.mapGridColor = Color.GRAY;
					map.mapGridX = 50;
					map.mapGridY = 50;
					map.showNodeAddr = true;
					map.showNodeName = true;
					map.showNodePoll = true;
					map.showNodeRssi = true;
					map.snapToGrid = false;
					}
					//Close the Map Properties Dialog.
					setVisible(false);
				}
			}
		} // end OK button
		else if(event.getActionCommand().equals("Cancel"))
		{
			// Cancel disposes the dialog, while OK only hides it so the caller can still read
			// getAttributes.
			setVisible(false);
			this.dispose();
		}
		else if ("Save".equals(event.getActionCommand()))
		{
			saveDialog = new JFileChooser();

			//Start in the working directory
			File saveHere = new File(System.getProperty("user.dir"));
			saveDialog.setCurrentDirectory(saveHere);

			//Only files may be selected
			saveDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
				
			//If the user approved a file
			if(saveDialog.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				// Only the text field is read on OK, so this field serves to show the chosen path.
				fileLocation= saveDialog.getSelectedFile();
				fileNameText.setText(fileLocation.getPath());
			}
		}
		else if ("Background".equals(event.getActionCommand()))
		{
			JFileChooser backgroundFileChooser = new JFileChooser();
			// Removing the accept-all filter leaves MDSImageFilter as the only choice.
			backgroundFileChooser.removeChoosableFileFilter(backgroundFileChooser.getAcceptAllFileFilter());
			backgroundFileChooser.addChoosableFileFilter(new MDSImageFilter());
			File background = new File(System.getProperty("user.dir"));
			backgroundFileChooser.setCurrentDirectory(background);
			backgroundFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// Dismissing the chooser clears the path, so the next OK stores no backdrop.
			if( backgroundFileChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
				backgroundText.setText( backgroundFileChooser.getSelectedFile().toString() );
			else 
				backgroundText.setText("");
		} 
	}//end actionPerformed

	/**
	 * Checks for improper file extensions before saving the map.
	 *
	 * @param fileName The file path name to check
	 * @return <code>String</code> containing the checked filename
	 */
	public String checkFileName(String fileName)
	{
		String rightFileName;
		
		// The cut is made at the last dot of the file name, and a dot at the start of the name
		// counts as no extension. For example "a.txt" gives "a.map", "a" gives "a.map", ".cfg"
		// gives ".cfg.map" and "old.dir/a" gives "old.dir/a.map".
		int nameStart = fileName.lastIndexOf(File.separator) + 1;
		int dot = fileName.lastIndexOf(".");
		if(dot > nameStart)
		{
			if(!fileName.endsWith(".map"))
			{
				//Remove the wrong extension and replace with .map
				rightFileName = fileName.substring(0, dot);
				rightFileName += ".map";
			}
			else
				rightFileName = fileName;
		}
		else
			rightFileName = fileName + ".map";

		return rightFileName;
	}
	
	/**
	 * Returns the map attributes held by this dialog.
	 * @return The map attributes
	 */
	public MapAttributes getAttributes()
	{
		// This can still hold a null file after a rejected name, or hold the unchanged attributes
		// after Cancel.
		return map;
	}
}//end MapConfigurationView
