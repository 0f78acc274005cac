package MDS.GUI.PollManager;

import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/*****************************************************************
PollView class

This is the main class of the Poll Manager, which implements the
Poll Manager window.  
*****************************************************************/

public class PollView extends MDSJFrame implements ActionListener {

	private JPanel southPanel = new JPanel();
	private JPanel ipConfigPanel;
	private JPanel snmpConfigPanel;
	
	private WindowManager myWindowManager = new WindowManager();
	
	//events
	private JButton cancelButton;
	private JButton okButton;

	private JTabbedPane tabbedPane;

	//poll doc variable
	private MapUIDocument nodeDoc;
	
	//for tracking the combo-box pick
	private String sIPtoPoll;
	
	
	/*********************************************************************
	 * This method builds the GUI using predefined JPanels and then
	 * prepares it for display on the screen. 
	 ********************************************************************/
	public void createAndShowGUI(MapUIDocument node) {
		
		//set window title
		this.setTitle("Poll Manager");
		// The document is kept so that OK can poll through it. With no document the combo box
		// starts empty and only typed addresses are possible.
		nodeDoc = node;
		tabbedPane = new JTabbedPane();
		
		//see if we were passed a document
		Vector listOfIPs = null;
		
		if (nodeDoc != null) {
			// This copies the node list, so the blank entry inserted in createIPConfigGUI never
			// reaches the document's own list.
			listOfIPs = new Vector(nodeDoc.getNodeIPList());
		}
				
		createIPConfigGUI(listOfIPs);	//create the IP Address configuration panel
		createSNMPConfigGUI();			//create the SNMP configuration panel
		createSouthPanel();				//create the button panel

		tabbedPane.add(ipConfigPanel, "IP Configuration");
		tabbedPane.add(snmpConfigPanel, "SNMP Configuration");

		add(tabbedPane,BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);
	
		// This matches the size passed to center below, so pack keeps the centered position
		// instead of resizing away from it.
		this.setPreferredSize(new Dimension(400,250));
		// Enter triggers OK from anywhere in the window.
		getRootPane().setDefaultButton(okButton);	//OK is the default button

		myWindowManager.center(this, 400, 250);	//place on center of screen
		
		//pack and show the resulting GUI
		pack();
		setVisible(true);
	}
	
	
	/******************************************************************
	 * This method creates the SNMP config panel. 
	 ******************************************************************/
	private void createSNMPConfigGUI() {
		snmpConfigPanel = new JPanel();
		//stub, the panel is empty for now
	}
	
	//this panel will hold the combo box with all the IP addresses
	private void createIPConfigGUI(Vector listIPs) {

		ipConfigPanel = new JPanel();
		ipConfigPanel.setLayout(new GridBagLayout());
		
		//now setup labels with a blank cell on 
		//the left and a blank row on top for clear 
		//labeling the information

		//IP combo box widget
		//itll be editable as well as have pre-defined items
		JLabel ipLabel = new JLabel("IP Address to Poll:");
		JComboBox ipListComboBox;
		
		if (listIPs != null) {
			// A Vector-backed combo box selects its first item, so the leading blank entry makes
			// the box open with no address chosen.
			listIPs.add(0,"");
			ipListComboBox = new JComboBox(listIPs);
		}else {
			ipListComboBox = new JComboBox();
		}
		
		// Editable so an address that is not in the list can be typed in. Typing and then pressing
		// Enter fires the same "ComboBox" action as picking an item.
		ipListComboBox.setEditable(true);
		myWindowManager.setSizeOfComboBox(ipListComboBox);
		
		ipListComboBox.setActionCommand("ComboBox");
		ipListComboBox.addActionListener(this);

		// Column 0 and row 0 stay empty, which gives the blank cell and row described above.
		ipConfigPanel.add(ipLabel, new GridBagConstraints(1,1,1,1,0.0,0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10,20,5,2),0,0));
		
		ipConfigPanel.add(ipListComboBox, new GridBagConstraints(2,1,1,1,0.0,0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10,2,5,20),0,0));
	}
	
	/********************************************************************
	 * This method creates a JPanel that contains the OK and Cancel
	 * buttons.
	 *******************************************************************/
	private void createSouthPanel() {		
		southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("Cancel");
		myWindowManager.setButtonSize(cancelButton); //set button size
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		myWindowManager.setButtonSize(okButton);
				
		southPanel.add(cancelButton, new GridBagConstraints(2,1,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30,5,15,5),0,0));
				
		// OK sits in column 1 and Cancel in column 2, so OK shows on the left even though it is
		// added second.
		southPanel.add(okButton, new GridBagConstraints(1,1,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30,5,15,5),0,0));
			
	}

	public void actionPerformed(ActionEvent evt) {
		
		if ("Cancel".equals(evt.getActionCommand())) {
			
			// dispose releases the window's native resources. Setting it invisible alone would
			// not.
			setVisible(false);
			dispose();
		}
		else if ("OK".equals(evt.getActionCommand())) {
			
			// sIPtoPoll stays null until the combo box fires an event, so OK does nothing before a
			// pick. OK never closes the window, so several polls can be started in turn.
			if (sIPtoPoll != null && nodeDoc != null) {
				nodeDoc.pollNodeWithIP(sIPtoPoll);
			}
			
		}else if ("ComboBox".equals(evt.getActionCommand())) {
			sIPtoPoll = (String)((JComboBox)evt.getSource()).getSelectedItem();
		}	
	}
}
