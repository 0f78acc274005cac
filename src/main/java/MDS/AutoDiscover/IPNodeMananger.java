package MDS.AutoDiscover;

import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.HardwareInterfaceOptionsBox;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.NodeCommand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Status window for one IP range search. It runs an IPThread and lets the user add the found
 * radios to the network.
 */
public class IPNodeMananger extends AutoDiscoverNodeManager
{
	JRadioButton snmpv1 = null;
	JRadioButton snmpv2 = null;
	JRadioButton snmpv3 = null;
	
	HardwareInterfaceOptionsBox options = null;

	/**
	 * creates and pops up this jframe window and gets this show started
	 * @param ip1 - the first affected ip address range
	 * @param ip2 - the last affected ip address range
	 */
	public IPNodeMananger(int[] ip1, int[] ip2)
	{
		// The GUI is built before the thread starts, so statusLabel and foundNodesLabel exist
		// before update() can be called.
		super("Status");
		
		//set up the gui for this manager
		this.showAndDisplayGUI();
		
		//prep the search thread
		instance = new IPThread(ip1, ip2);
		//start a new thread
		this.startManager();
	}
	
	
	/**
	 * draw the gui that contains the status of the search operation
	 */
	protected void showAndDisplayGUI()
	{
		//create a main panel that will be the parent panel and will contain
		//all of the sub panels
		JPanel contents = new JPanel();
		contents.setLayout(new BoxLayout(contents, BoxLayout.Y_AXIS));
		
		//create the parent components from the parent abstract class
		contents.add(this.createStatusPanel());
		contents.add(this.createFoundNodesPanel());
		//add in the snmp options panel
		contents.add(this.createSNMPOptionsPanel());
		contents.add(this.createCreationPanel());
		
		//add everything to this window
		this.getContentPane().add(contents);

		//show this jframe centered on the screen
		this.pack();
		this.setVisible(true);
		WindowManager.center(this);

	}
	
	private JPanel createSNMPOptionsPanel()
	{
		//create the panel that will be used to set all of the options for the snmp type that is
		//going to be used
		JPanel panel = new JPanel();
		JPanel typePanel = new JPanel();
		//the parent panel will be laid out top to bottom 
		//will contain the typePanel and the options that change
		//depending on the type selected
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		//the typePanel will contain the radio buttons to select the snmp type
		typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.X_AXIS));

		//create all of the sub components for each panel
		this.snmpv1 = new JRadioButton("SNMP V1", true);
		// V1 is selected by default, and options.show(SNMP_V1) below matches it.
		this.snmpv2 = new JRadioButton("SNMP V2");
		this.snmpv3 = new JRadioButton("SNMP V3");

		//create the options for view in the type panel
		this.options = new HardwareInterfaceOptionsBox();
		this.options.show(HardwareInterfaceOptionsBox.SNMP_V1);

		//put the radio buttons into a button group so that
		//only one can be selected at a time
		ButtonGroup buttonGroup = new ButtonGroup();
		// The group makes the three choices exclusive, so options always shows exactly one SNMP
		// version.
		buttonGroup.add(this.snmpv1);
		buttonGroup.add(this.snmpv2);
		buttonGroup.add(this.snmpv3);

		//add the buttons to the the typePanel panel
		typePanel.add(this.snmpv1);
		typePanel.add(this.snmpv2);
		typePanel.add(this.snmpv3);

		//add action listeners for each of the radio buttons
		//so that we can determine how to update the panel
		//when a user changes a hardware option
		this.snmpv1.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						IPNodeMananger.this.options.show(HardwareInterfaceOptionsBox.SNMP_V1);
					}
				}	
		);
		this.snmpv2.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						IPNodeMananger.this.options.show(HardwareInterfaceOptionsBox.SNMP_V2);

					}
				}	
		);
		this.snmpv3.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						IPNodeMananger.this.options.show(HardwareInterfaceOptionsBox.SNMP_V3);

					}
				}	
		);

		//put all of our components into the parent panel
		panel.add(typePanel);
		panel.add(this.options);
		
		return panel;
	}
	
	/**
	 * the action event handler is used to handle the button
	 * press actions of all the components in this window
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		if (command.equals("Cancel All"))
		{
			//dispose of all the thread garbage before
			//really closing down this window
			this.cleanUp();
		}
		else if (command.equals("Cancel Search"))
		{
			// The result is not used, so this window stays open whether or not the search was
			// cancelled.
			this.cancelSearch();
		}
		else if (command.equals("Pause"))
		{
			this.instance.pause();
		}
		else if (command.equals("Add Node(s)"))
		{
			//remove selected nodes from found list and put them into the layout
			Object[] selectedNodes = this.foundNodesList.getSelectedValues();
			String[] selectedNodeString = new String[selectedNodes.length];

			//do each element of the list one by one
			for(int i = 0; i < selectedNodeString.length; ++i)
			{
				// Strings are captured before any removal. getSelectedIndex returns the lowest
				// selected index, and removal shifts the remaining selections down, so one removal
				// per selected value clears exactly the selected entries. numNodesFound is not
				// lowered, so the label keeps counting every radio found.
				selectedNodeString[i] = (String) selectedNodes[i];
				//remove this element from the list
				this.foundNodes.remove(this.foundNodesList.getSelectedIndex());
			}
			this.makeIPNodes(selectedNodeString);
		}
		else if (command.equals("Select All"))
		{
			int firstIndex = 0;
			// With an empty list lastIndex is -1, and the check below skips the selection.
			int lastIndex  = this.foundNodes.getSize()-1; //-1 since list is start at 0
			if (lastIndex >= firstIndex)
				this.foundNodesList.setSelectionInterval(firstIndex, lastIndex);
		}
		
	}
	

	/**
	 * parsing method that manages the inserting of the user
	 * selected nodes into the network
	 * 
	 * the nodes that were selected by the user are those items in the
	 * array. This array of nodes was selected and passed to this class
	 * and this class will create new radios based on the information stored
	 * inside the object.
	 * @param nodes The array of strings with the the information of the nodes
	 * that were search for and were found. 
	 */
	private void makeIPNodes(String[] nodes)
	{
		//take in the selected nodes and create such similar nodes
		//each entry begins with the IP address followed by a space,
		//so the indexOf(" ") call will find the end of the address
		for (int i = 0; i < nodes.length; ++i)
		{
			String temp = nodes[i];
			int index = temp.indexOf(" ");
			String ipAddress = temp.substring(0, index);

			// Instantiate SwingWorker to prevent possible hang when getting SNMP Information
			class AddNodeClass extends SwingWorker
			{
				String ipAddress = null;
				
				public AddNodeClass(String ipAddress)
				{
					this.ipAddress = ipAddress;
				}
				
				/**
				 * Runs off the event thread so the long sendAndReceive wait does not freeze the
				 * GUI. options is read when the worker runs, so it uses the SNMP choice at that
				 * moment.
				 */
				protected Object doInBackground() throws Exception
				{
					try
					{
						//build the properties
						HardwareProperties props = options.getHardwareProperties();
						System.out.println("--->" + ipAddress + "<---");
						
						// define the node command
						NodeCommand cmd = new NodeCommand(ipAddress, "", "DiscoverNodeInformation", props);

						// send the node command to the mediator and get a response
						MapNodeModelProperties nodeProperties = (MapNodeModelProperties)MDSMediator.sendAndReceive(cmd, 300000000);
						// A null response is only logged. The entry has already left the found
						// list, so it cannot be added again from this window.
						if(nodeProperties != null)
						{
							//strip the spaces from the serial number
							if(nodeProperties.serialNumber != null)
							{
								// Removes every space. Example: "12 34 56" becomes "123456".
								nodeProperties.serialNumber = nodeProperties.serialNumber.replaceAll(" ", "");
								// A generic device reports no serial; the node is named after its address.
								if(nodeProperties.serialNumber.equals(""))
									nodeProperties.serialNumber = ipAddress.replace('.', '_');
							}
							
							// set the hardware properties of the node
							nodeProperties.hardwareProperties = props;
							
							//create a node base on the retrieved properties
							MapNodeModel radio = new MapNodeModel(nodeProperties);

							// begin the performance polling from this radio
							radio.setPerformancePolling(true);
							
							// enable continuous connectivity polling
							radio.setConnectivityPolling(true);
							
							//add it to the gui
							GUIManager.addNode(radio);
						}
						else
						{
							System.err.println(ipAddress + " was null!!!!!!!!");
						}
					}
					catch (Exception e)
					{
						// Any failure is only printed. Like the null case, the node is not
						// returned to the list.
						e.printStackTrace();
					}
					return null;
				}

			}

			((SwingWorker)new AddNodeClass(ipAddress)).execute();
		}//end of node creation for loop
	}
	


	/**
	 * receive updates from the IP radio find thread IPThread and display them using
	 * the status bar if it is just a message, or if its an IP radio, then add to the list
	 * @param o
	 * @param arg
	 */
	public void update(Observable o, Object arg)
	{
		//the message sent by the search thread
		String message;
		//parse the arg object passed into this update
		//method and determine what type of message
		//is being sent to us
		if (arg instanceof String)
		{
			// notifyObservers calls this on the search thread, so these Swing updates happen off
			// the event thread. A leading digit marks a found node ("address - type"); any other
			// text is status.
			message = (String) arg;
			
			//test to see if the string starts with a number
			//(and then we know that means the string represents an IP address)
			try
			{
				//see if the first character is an integer
				Integer.parseInt(message.substring(0, 1));
				//if it is, then we know its a node because it
				//began with a number (the first quad of the IP address)
				this.foundNodes.addElement(message);
				this.numNodesFound++;
				this.foundNodesLabel.setText("Found " + this.numNodesFound + " Radios.");
				
			}
			//otherwise it is a status message for the status bar
			catch (NumberFormatException nfe)
			{
				//update the string label
				this.statusLabel.setText(message);
			}
		}//end of instanceof string
		
	}
	
}
