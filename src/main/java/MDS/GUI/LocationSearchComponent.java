package MDS.GUI;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal-style search window for a latitude and longitude entered as degrees, minutes and seconds.
 * The constructor builds the window and shows it, so creating an instance is enough to open it.
 */
public class LocationSearchComponent implements ActionListener
{
	// Frame and panel object instances
	private MDSJFrame frame = new MDSJFrame("Search by Location");
	private JPanel entirePanel = new JPanel();
	private JPanel degreesPanel = new JPanel();
	private JPanel decimalPanel = new JPanel();
	private JPanel southPanel = new JPanel();
	
	private JButton okButton;
	private JButton closeButton;

	private JPanel centerPanel = new JPanel();

	private WindowManager myWindowManager = new WindowManager();
	
	
	// Create the LocationSearchComponent object and open the dialog window
	public LocationSearchComponent()
	{
		// Call the createAndShowGUI() subroutine to build the dialog window
		createAndShowGUI();
	}
	
	/**
	 * createSouthPanel must run before setDefaultButton below, because okButton is null until that
	 * method creates it. The panels are filled before they are placed in entirePanel, and the
	 * frame is packed only after all content is added.
	 */
	public void createAndShowGUI()
	{	
		// Call subroutines that create the different panels of the display
		createDegreesPanel();		// Center degree panel
		createSouthPanel();			// Bottom button panel
		

		entirePanel.setLayout(new BorderLayout());
		
		centerPanel.add(degreesPanel);
		
		entirePanel.add(centerPanel, BorderLayout.CENTER);
		entirePanel.add(southPanel, BorderLayout.SOUTH);
	
		// Set the OK button as the default
		frame.getRootPane().setDefaultButton(okButton);
		
		// Add the entire panel to the frame
		frame.getContentPane().add( entirePanel );
		
		// Do not allow to resize the window
		frame.setResizable(false);
		
		// Center the dialog on the parent screen
		new WindowManager();
		// center is called through the class, so the WindowManager created on the line above is
		// never used.
		WindowManager.center(frame, 400, 300);
		
		// Display the dialog
		frame.pack();
		frame.setVisible(true);
	}
	
	// Create all the buttons on the bottom of the dialog
	private void createSouthPanel()
	{
		southPanel.setLayout(new GridBagLayout());
		
		// Create the Cancel button, set its action command, and add the ActionListener
		closeButton = new JButton("Cancel");
		closeButton.addActionListener(this);
		closeButton.setActionCommand("Cancel");
		
		myWindowManager.setButtonSize(closeButton);
		
		// Create the OK button, set its action command, and add the ActionListener
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		
		myWindowManager.setButtonSize(okButton);

		// Cancel sits in grid column 2 and OK in column 1. OK is therefore shown on the left even
		// though it is added second.
		southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(15, 5, 15, 5), 0, 0));
		// The 15-pixel top and bottom insets separate the buttons from the fields above and from
		// the window edge.
		southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(15, 5, 15, 5), 0, 0));

	}
	
	
	
	// Create the panel for entry of degree/minute/second latitude and longitude data
	private void createDegreesPanel()
	{
		// Grid layout: row 0 holds the latitude column headings, row 1 the latitude fields, row 2
		// repeats the headings and row 3 holds the longitude fields. Column 1 holds the row labels
		// and columns 2 to 4 hold degrees, minutes and seconds. The 15-pixel outer insets on
		// columns 1 and 4 form the side margins.
		degreesPanel.setLayout(new GridBagLayout());
		
		JLabel latitudeLabel = new JLabel("Latitude:");		// Latitude label cell
		JLabel longitudeLabel = new JLabel("Longitude:");		// Longitude label cell
		JLabel topDegreesLabel = new JLabel("Degrees");		// Column label cell for degree entry
		JLabel topMinutesLabel = new JLabel("Minutes");		// Column label cell for minute entry
		JLabel topSecondsLabel = new JLabel("Seconds");		// Column label cell for second entry
		JLabel bottomDegreesLabel = new JLabel("Degrees");		// Column label cell for degree entry
		JLabel bottomMinutesLabel = new JLabel("Minutes");		// Column label cell for minute entry
		JLabel bottomSecondsLabel = new JLabel("Seconds");		// Column label cell for second entry
		
		// The fields are local variables, so nothing outside this method keeps a reference to them
		// or can read their text after it returns.
		JTextField latDegreesField = new JTextField();	// Latitude degrees field
		JTextField latMinutesField = new JTextField();	// Latitude minutes field
		JTextField latSecondsField = new JTextField();	// Latitude seconds field
		JTextField lonDegreesField = new JTextField();	// Longitude degrees field
		JTextField lonMinutesField = new JTextField();	// Longitude minutes field
		JTextField lonSecondsField = new JTextField();	// Longitude seconds field

		
		// Add the labels and fields to the degrees panel
		degreesPanel.add( topDegreesLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																				 GridBagConstraints.NONE,
																				 new Insets(10, 5, 0, 5), 0, 0) );
		degreesPanel.add( topMinutesLabel, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																				 GridBagConstraints.NONE,
																				 new Insets(10, 5, 0, 5), 0, 0) );
		degreesPanel.add( topSecondsLabel, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																				 GridBagConstraints.NONE,
																				 new Insets(10, 5, 0, 15), 0, 0) );
		degreesPanel.add(latitudeLabel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																			   GridBagConstraints.NONE,
																			   new Insets(5, 15, 5, 5), 0, 0));
		// A JTextField built with no column count has almost no preferred width. The ipadx of 50
		// gives each entry field a usable width.
		degreesPanel.add(latDegreesField, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																			   	GridBagConstraints.NONE,
																			   	new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(latMinutesField, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																			   	GridBagConstraints.NONE,
																			   	new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(latSecondsField, new GridBagConstraints(4, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																			   	GridBagConstraints.NONE,
																			   	new Insets(0, 5, 5, 15), 50, 0));

		// The 15-pixel top inset on this second heading row sets the longitude block apart from
		// the latitude block.
		degreesPanel.add( bottomDegreesLabel, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																					GridBagConstraints.NONE,
																					new Insets(15, 5, 0, 5), 0, 0) );
		degreesPanel.add( bottomMinutesLabel, new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																					GridBagConstraints.NONE,
																					new Insets(15, 5, 0, 5), 0, 0) );
		degreesPanel.add( bottomSecondsLabel, new GridBagConstraints(4, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																					GridBagConstraints.NONE,
																					new Insets(15, 5, 0, 15), 0, 0) );
		degreesPanel.add(longitudeLabel, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																				GridBagConstraints.NONE,
																				new Insets(5, 15, 5, 5), 0, 0));
		degreesPanel.add(lonDegreesField, new GridBagConstraints(2, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																			   	GridBagConstraints.NONE,
																			   	new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(lonMinutesField, new GridBagConstraints(3, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																			   	GridBagConstraints.NONE,
																			   	new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(lonSecondsField, new GridBagConstraints(4, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
																			   	GridBagConstraints.NONE,
																			   	new Insets(0, 5, 5, 15), 50, 0));
	}
	
	// Method determines the action to follow based on the action event
	public void actionPerformed(ActionEvent e)
	{
		if ( "Degrees".equals(e.getActionCommand()) )
		{
			// createDegreesPanel adds into the same degreesPanel instance, so it must be emptied
			// first. Otherwise every label and field would appear twice. Rebuilding creates new
			// text fields, so any values already typed are discarded.
			degreesPanel.removeAll();
			decimalPanel.removeAll();
			centerPanel.removeAll();
			
			createDegreesPanel();
			centerPanel.add( degreesPanel );
			
			// Container.add first detaches a component from its current parent, so re-adding
			// entirePanel and centerPanel does not create duplicates.
			entirePanel.add(centerPanel, BorderLayout.CENTER);
			entirePanel.updateUI();
			
			frame.getContentPane().add( entirePanel );
			frame.repaint();
		}
		else if ( "Cancel".equals(e.getActionCommand()) )
		{
			frame.setVisible(false);
			// dispose releases the window's native resources after it is hidden, so this instance
			// cannot be shown again.
			frame.dispose();
		}
	}


}
