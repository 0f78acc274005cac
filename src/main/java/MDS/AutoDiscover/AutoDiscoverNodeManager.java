package MDS.AutoDiscover;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Base window for one discovery run. A subclass builds the GUI, assigns instance and then calls
 * startManager. As an Observer it receives the search thread's notifications in update().
 */
public abstract class AutoDiscoverNodeManager extends MDSJFrame implements ActionListener, Observer
{
	protected AutoDiscoverThread instance;
	protected Thread runningThread;
	protected JLabel statusLabel;
	protected JLabel foundNodesLabel;
	protected JList foundNodesList;
	protected DefaultListModel foundNodes;
	protected int numNodesFound;
	
	public AutoDiscoverNodeManager(String title)
	{
		super(title);

		//init the found nodes storage
		instance = null;
		// instance stays null until a subclass assigns it. cancelSearch and cleanUp dereference
		// it, so they must not run before that.
		runningThread = null;
		// The JList in createFoundNodesPanel shares this model, so adding or removing elements
		// here updates the displayed list directly.
		foundNodes = new DefaultListModel();
		numNodesFound = 0;
	}
	
	
	
	
	/*****************************
	 * initialization methods
	 */
	protected abstract void showAndDisplayGUI();
	
	
	
	/**
	 * create the panel that will be used to display
	 * the progress status of the discovery thread
	 * 
	 * this panel displays the progress of the application
	 * as well as the search pause and cancel buttons
	 * @return JPanel - containing all the IP search status information
	 */
	protected JPanel createStatusPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		//create the text label
		statusLabel = new JLabel("Loading...");
		// Preferred, minimum and maximum are all 400x20. This stops the vertical BoxLayout from
		// stretching or shrinking the label as status text of different lengths arrives.
		statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		statusLabel.setPreferredSize(new Dimension(400,20));
		statusLabel.setMinimumSize(new Dimension(400,20));
		statusLabel.setMaximumSize(new Dimension(400,20));
		panel.add(statusLabel);

		//the panel where the buttons live
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		//create the buttons and add action listeners
		JButton pauseButton = new JButton("Pause");
		JButton cancelButton = new JButton("Cancel");
		// Subclass actionPerformed dispatches on command strings. Pause keeps its label "Pause",
		// while Cancel gets "Cancel Search" so it cannot be confused with another Cancel button.
		// Renaming a label or command needs a matching change there.
		cancelButton.setActionCommand("Cancel Search");
		pauseButton.addActionListener(this);
		cancelButton.addActionListener(this);
		
		//set the size of the buttons
		WindowManager.setButtonSize(pauseButton);
		WindowManager.setButtonSize(cancelButton);
		
		//add buttons to the panel
		buttonPanel.add(pauseButton);
		buttonPanel.add(cancelButton);

		panel.add(buttonPanel);

		//add a border and a title to the panel
		panel.setBorder(BorderFactory.createTitledBorder("Status: "));

		return panel;
	}

	
/**
	 * create the panel that displays the list of the discovered
	 * nodes
	 * @return JPanel - containing all the showable nodes that can be added to the network
	 */
	protected JPanel createFoundNodesPanel()
	{
		//the panel that will hold everything
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		//the table headings
		foundNodesLabel = new JLabel("Found " + numNodesFound + " Radios.");

		//the actual list that will be displayed
		foundNodesList = new JList(foundNodes);
		//add the list to a scroll pane
		JScrollPane scrollPane = new JScrollPane(foundNodesList);

		//a button panel to place the selet all button in
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		//the select all button so users can quickly add all discovered nodes
		JButton selectAllButton = new JButton("Select All");
		selectAllButton.addActionListener(this);
		buttonPanel.add(selectAllButton);

		//add everything to the panel
		panel.add(foundNodesLabel);
		panel.add(scrollPane);
		panel.add(buttonPanel);

		//put some space around everything
		panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		return panel;
	}

	
	/**
	 * creates the bottom panel that contains the add and cancel all buttons
	 * @return JPanel - the button panel for this jframe
	 */
	protected JPanel createCreationPanel()
	{
		JPanel panel = new JPanel();
		JButton addButton = new JButton("Add Node(s)");
		JButton closeButton = new JButton("Close");
		// "Cancel All" separates the window's Close button from the search's "Cancel Search"
		// button.
		closeButton.setActionCommand("Cancel All");
		addButton.addActionListener(this);
		closeButton.addActionListener(this);

		panel.add(addButton);
		panel.add(closeButton);

		//put some space around everything
		panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		WindowManager.setButtonSize(addButton);
		WindowManager.setButtonSize(closeButton);
		
		return panel;
	}
	
	
	
	
	
	/**
	 * checks to see if there are discovered nodes that
	 * have have not been placed yet. If there are, then
	 * prompt the user before closing the window. 
	 * @return boolean - true if it is ok to close the window
	 */
	protected boolean checkForUnplacedRadios()
	{
		// Stays false unless the list is empty or the user picks OK. Dismissing the dialog returns
		// CLOSED_OPTION, which keeps the window open.
		boolean result = false;

		//check if there are any unplaced radios that the
		//user discovered that will no longer be available
		//if this window is closed
		if (foundNodes.getSize() != 0)
		{
			String warning = "You have nodes that are discovered but not added to the NETview network. " +
			"Closing this window will discard these nodes.";
			String title = "Confirm Exit";

			//let the user pick if they actually want to exit or not
			int response = JOptionPane.showOptionDialog(this, warning, title,
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null, null, null);

			//if OK then it is ok to exit
			if (response == JOptionPane.OK_OPTION)
			{
				//ok to close window
				result = true;
			}
		}
		//otherwise it is ok to exit
		else
		{
			//ok to close window
			result = true;
		}

		return result;
	}

	
	/**
	 * starts the discovery thread held in instance and
	 * registers this window as an observer of it
	 */
	protected void startManager()
	{
		//start the new search thread
		runningThread = new Thread(instance);
		// instance must already be set, because it is both run by the new thread and registered as
		// observed.
		runningThread.start();

		//register with the search thread to receive the found nodes list
		instance.addObserver(this);
	}
	
	
	
	/********************
	 * killing methods
	 */
	public void windowClosing(WindowEvent arg0)
	{
		// Closing the window is routed through cleanUp, which disposes only after both
		// confirmations pass.
		cleanUp();
	}

	
	/**
	 * asks user to confirm close, and then stops the discovery thread
	 * @return if the discovery thread was shutdown (or was no longer running)
	 */
	protected boolean cancelSearch()
	{
		// If the search has already ended there is no prompt and the result is true. kill() only
		// clears the flag; the thread stops at its next check of running.
		boolean result = false;

		//check to see if the thread is still running
		//so can decide how to close window
		if (instance.isRunning())
		{
			//ask the user if they really want to cancel
			int response = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel the search operation?",
					"Confirm Cancel", JOptionPane.YES_NO_OPTION);
			//if the user clicks yes, then cancel the thread
			if (response == JOptionPane.YES_OPTION)
			{
				//stop the thread by making the boolean false
				instance.kill();
				result = true;
			}
		}
		else
		{
			result = true;
		}

		return result;
	}
	/**
	 * cleans up all of the connections and threads etc..
	 * that might not close just from calling dispose()
	 * is called when this jframe is about to be closed
	 */
	protected void cleanUp()
	{
		//check if there are any unplaced radios that the
		//user discovered that will no longer be available
		//if this window is closed
		//also asks if user wants to actually close the window
		//if nodes do exist
		if (cancelSearch() && checkForUnplacedRadios())
		{
			// cancelSearch runs first, and the && short-circuit shows the unplaced-nodes prompt
			// only once the search is stopped or finished. If the user confirms the cancel but
			// then declines here, the search stays killed while the window stays open.
			dispose();
		}
	}
	
}
