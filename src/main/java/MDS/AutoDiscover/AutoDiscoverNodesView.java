package MDS.AutoDiscover;

import MDS.GUI.Utilities.IPAddressField;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for choosing what to search for. OK with the IP type opens an IPNodeMananger and closes
 * this window; OK with the Transparent type asks the chosen DLink interface to probe the unit
 * addresses and closes this window.
 */
public class AutoDiscoverNodesView extends MDSJFrame implements ActionListener
{
	/**
	 * String.split takes a regular expression, so the dot must be escaped. An unescaped "."
	 * matches every character and leaves no tokens.
	 */
	public static final String DOT = "\\.";
	/**
	 * IP and TRANS are both the combo box entries and the values compared in actionPerformed and
	 * okCommand, so a label change applies everywhere at once.
	 */
	public static final String IP = "IP Radios";
	public static final String TRANS = "Transparent Radios";
	/**
	 * Four dotted fields of an IPv4 address. An IPv6 host address contains no dots, splits into
	 * one token and is rejected.
	 */
	public static final int CORRECT_NUM_FIELDS = 4;
	
	private JPanel contents;
	private JPanel okCancelButtons; //the cancel and ok buttons at the bottom
	
	//components used to select a type of node to discover
	private JPanel searchTypePanel; //jcombobox and label to select the type of node to search for
	
	private JPanel frame; //the panel that contains all the other panels
	
	private JPanel ipPanel; //the panel with the options for searching for IP radios
	
	//components used to find plan transparent radios
	private JPanel transparentPanel;
	private JComboBox dciBox; //the DLink interface whose units are probed
	private JTextField firstUnit;
	private JTextField lastUnit;
	
	//ip radio search options
	private IPAddressField ipRange1;
	private IPAddressField ipRange2;
	private JLabel ipLabel1;
	private JLabel ipLabel2;
	private JCheckBox useLocalSubnet; //if whether or not to use the local subnet instead of IP range
	private IPAddressField seedIP;
	
	private JComboBox searchTypeBox;
	/**
	 * IP comes first so it is the default selection, matching the IP panel that contents starts
	 * with.
	 */
	private String[] searchTypes = {IP, TRANS};
	private JLabel searchLabel;
	
	private JButton okButton;
	private JButton cancelButton;


	public AutoDiscoverNodesView()
	{
		super("Auto Discover Nodes");
		
		contents = new JPanel();
		frame = new JPanel();
		
		//show the gui
		this.showAndDisplayGUI();
	}

	/**
	 * create all the gui components and add them to the layout of the jframe
	 */
	@SuppressWarnings("unchecked")
	public void showAndDisplayGUI()
	{
		//create each of the sub components
		this.searchTypePanel = this.createSearchTypePanel();
		this.ipPanel = this.createIPPanel();
		this.okCancelButtons = this.createButtonPanel();
		
		//create a panel to contain the ok and cancel buttons
		JPanel temp = new JPanel();
		temp.add(okCancelButtons);
		
		//make the contents always contain the ip panel from the beginning
		//this panel will be changed with the combo box is changed
		this.contents.setLayout(new BoxLayout(this.contents, BoxLayout.Y_AXIS));
		//add the intial arguments that will always be present
		this.contents.add(this.ipPanel);
		
		//add a little space around the contents
		this.contents.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		//add everything together
		this.frame.setLayout(new BorderLayout());
		
		this.frame.add(this.searchTypePanel, BorderLayout.NORTH);
		this.frame.add(this.contents, BorderLayout.CENTER);
		this.frame.add(temp, BorderLayout.SOUTH);
		
		//add a border around the frame so it doesnt look so cheap
		this.frame.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		//add the panel to the window and finish creating everything
		this.getContentPane().add(this.frame);
		
		//show this jframe centered on the screen
		this.pack();
		// pack must come before center so getWidth and getHeight return the final size.
		this.setResizable(false);
		this.setVisible(true);
		WindowManager.center(this, this.getWidth(), this.getHeight());
	
	}
	
	
	/**
	 * creates the search type panel. this panel is where the combo box
	 * and its associated label resides
	 * @return JPanel - the panel containing the type selection widgets
	 */
	private JPanel createSearchTypePanel()
	{
		JPanel panel = new JPanel();
		this.searchLabel = new JLabel("Type:");
		this.searchTypeBox = new JComboBox(this.searchTypes);
		this.searchTypeBox.addActionListener(this);
		
		panel.add(this.searchLabel);
		panel.add(this.searchTypeBox);
		
		return panel;
	}
	
	
	/**
	 * create the IP Panel that contains the IP range fields and the
	 * local subnet option
	 * @return - JPanel - a panel containing all the options that
	 * a user would expect to see if they were looking for IP radios
	 */
	private JPanel createIPPanel()
	{
		//this panel contains all of the sub panels
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel panel1 = new JPanel();
		JPanel panel2 = new JPanel();
		JPanel panel3 = new JPanel();
		
		//initialize all of the components used in this panel
		
		//ip range input fields
		this.ipRange1 = new IPAddressField(11);
		this.ipLabel1 = new JLabel("From IP Address: "); 
		
		//cant default them to hidden because then they would always take up space in
		//the gui even though they should be hidden until we need them
		this.ipRange1.setEnabled(false);
		this.ipLabel1.setEnabled(false);
		
		//add to panel 
		panel1.add(this.ipLabel1);
		panel1.add(this.ipRange1);
		
		this.ipRange2 = new IPAddressField(11);
		// The trailing spaces pad this label toward the width of "From IP Address: ".
		this.ipLabel2 = new JLabel("To IP Address:     ");
		//cant default them to hidden because then they would always take up space in
		//the gui even though they should be hidden until we need them
		this.ipRange2.setEnabled(false);
		this.ipLabel2.setEnabled(false);
		
		//add to panel 
		panel2.add(this.ipLabel2);
		panel2.add(this.ipRange2);
		
		//the local subnet option is selected by default
		this.useLocalSubnet = new JCheckBox("Search Local Subnet", true);
		this.useLocalSubnet.addActionListener(this);
		
		//add to panel
		panel3.add(this.useLocalSubnet);
		
		//add all to the main panel
		panel.add(panel1);
		panel.add(panel2);
		panel.add(panel3);
		
		
		return panel;
	}
	
	
	/**
	 * create the Transparent Panel that asks for the DLink interface, chosen from the interfaces
	 * the network lists, and the first and last unit address to probe through it
	 * @return JPanel - a panel containing the options for finding transparent radios
	 */
	private JPanel createTransparentPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel panel1 = new JPanel();
		JPanel panel2 = new JPanel();
		JPanel panel3 = new JPanel();
		
		this.dciBox = new JComboBox((HardwarePropertiesDLink[]) MDSMediator.sendAndReceive(new NodeCommand("", "", "GetDCIList", null)));
		panel1.add(new JLabel("Interface: "));
		panel1.add(this.dciBox);
		
		this.firstUnit = new JTextField(5);
		panel2.add(new JLabel("From Unit Address: "));
		panel2.add(this.firstUnit);
		
		this.lastUnit = new JTextField(5);
		panel3.add(new JLabel("To Unit Address:     "));
		panel3.add(this.lastUnit);
		
		panel.add(panel1);
		panel.add(panel2);
		panel.add(panel3);
		
		return panel;
	}
	
	
	
	/**
	 * creates a button panel using flow layout 
	 * so the buttons are next to each other
	 * @return JPanel - the panel housing the ok and cancel buttons of the parent jframe
	 */
	private JPanel createButtonPanel()
	{
		//panel that will be returned
		JPanel panel = new JPanel();
		
		//the buttons used in the panel
		this.okButton = new JButton("OK");
		this.okButton.addActionListener(this);
		WindowManager.setButtonSize(this.okButton);
		this.cancelButton = new JButton("Cancel");
		this.cancelButton.addActionListener(this);
		WindowManager.setButtonSize(this.cancelButton);
		
		
		//add everything to the panel
		panel.add(this.cancelButton);
		panel.add(this.okButton);
		
		//add a little space around the contents
		panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		//return the new panel
		return panel;
	}
	
	
	/**
	 * the event handler for all the clickable
	 * panel components
	 */
	public void actionPerformed(ActionEvent ae)
	{
		String command = ae.getActionCommand();
		// Commands are the button texts, plus "comboBoxChanged", which JComboBox sends by default
		// when the selection changes.
		if (command.equals("Search Local Subnet"))
		{
			//clean up the stuff when we arent using the IP items
			if (this.useLocalSubnet.isSelected())
			{
				this.ipRange1.setEnabled(false);
				this.ipRange2.setEnabled(false);
				this.ipLabel1.setEnabled(false);
				this.ipLabel2.setEnabled(false);
			}
			//if we want to enter in IP information then show the IP components
			else
			{
				this.ipRange1.setEnabled(true);
				this.ipRange2.setEnabled(true);
				this.ipLabel1.setEnabled(true);
				this.ipLabel2.setEnabled(true);
			}
			
		}
		else if (command.equals("Cancel"))
		{
			this.dispose();
		}
		else if (command.equals("OK"))
		{
			okCommand();
		}
		//if the type of device that we are looking for has changed, then we
		//need to adjust the contents window accordingly
		else if (command.equals("comboBoxChanged"))
		{
			String type = (String) this.searchTypeBox.getSelectedItem();
			//when the correct type is selected, then add in the proper panel
			//that contains the search options for that type

			//remove take all the old gui objects
			this.contents.removeAll();
			// createIPPanel reassigns ipRange1, ipRange2, the labels and useLocalSubnet. Switching
			// back to IP therefore discards entered addresses and resets to local subnet checked.
			if (type.equals(IP))
			{
				//add in the new content panel
				this.contents.add(this.createIPPanel());
			}
			else if (type.equals(TRANS))
			{
				//add in the new content panel
				this.contents.add(this.createTransparentPanel());
			}

			//update the changes and fit the window to the new panel
			this.pack();
		}
	}

	/**
	 * performs the correct fuction for each type of device
	 * whenever the ok button is clicked
	 */
	private void okCommand()
	{
		// Reads the current combo selection, so the action matches the panel the user is looking
		// at.
		String type = (String) this.searchTypeBox.getSelectedItem();
		if (type.equals(IP))
		{
			this.ipDiscover();
		}
		else if (type.equals(TRANS))
		{
			this.transparentDiscover();
		}
	}
	
	/**
	 * get the selected IP range from the form and start
	 * the discovery thread to find the IP radios in that range
	 * displays an error popup with the notice if something was wrong with what the
	 * user entered
	 */
	private void ipDiscover()
	{
		InetAddress startAddress = null; 
		InetAddress endAddress = null;
		boolean ok = true;
		
		//the local subnet is searched from its first to its last address
		if (this.useLocalSubnet.isSelected())
		{
			this.localSubnetDiscover();
		}
		//otherwise the entered IP range is searched
		else
		{
			//get the raw IP information
			if (this.ipRange1.getText().equals("") || this.ipRange2.getText().equals(""))
			{
				// Either field empty shows this message and leaves the window open for correction.
				JOptionPane.showMessageDialog(this, "Please enter an IP address range.", "Error", JOptionPane.ERROR_MESSAGE);
			}
			//the user has entered both IP ranges, and therefore we are ok to preceed
			else 
			{
				/*******************************
				 * parse each input from the user
				 */
				//check first to see if the user entered an IP address or a hostname
				try
				{
					// getByName accepts a literal address or a hostname. A hostname causes a name
					// lookup while the event thread waits.
					startAddress = InetAddress.getByName(this.ipRange1.getText());
					endAddress = InetAddress.getByName(this.ipRange2.getText());
				}
				catch (UnknownHostException e)
				{
					//the IP address can not be resolved, so move on and trigger the correct error message
					ok = false;
					// One message covers a failure in either field; the window stays open.
					JOptionPane.showMessageDialog(this, "Can not resolve the hostname to an IP address." +
					" Check the hostname and try again.", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				//are still ok
				if (ok)
				{
					//grab the host address string representation and extract the 
					//individual fields 
					String firstIP = startAddress.getHostAddress();
					String secondIP = endAddress.getHostAddress();
					String[] firstTokens = firstIP.split(DOT);
					String[] secondTokens = secondIP.split(DOT);
					int[] firstIPInt = new int[CORRECT_NUM_FIELDS];
					int[] secondIPInt = new int[CORRECT_NUM_FIELDS];

					//check to make sure they have the correct number of fields
					if (firstTokens.length == CORRECT_NUM_FIELDS && secondTokens.length == CORRECT_NUM_FIELDS)
					{
						//pull out each ip field and put it into the correct 
						//int array so that the number format exception can occur
						//and be caught properly
						try
						{
							int i = 0;
							while (i < CORRECT_NUM_FIELDS)
							{
								// Each field of an IPv4 host address is 0-255, so parsing is
								// expected to succeed. The catch covers anything else. A
								// successful parse passes both arrays unchanged to a new
								// IPNodeMananger, and this window is then disposed.
								firstIPInt[i] = Integer.parseInt(firstTokens[i]);
								secondIPInt[i] = Integer.parseInt(secondTokens[i]);
								i++;
							}
						}
						catch (NumberFormatException nfe)
						{
							ok = false;
							JOptionPane.showMessageDialog(this, "Invalid IP, enter a valid IP address and try again.", "Error", JOptionPane.ERROR_MESSAGE);
						}
						//must of had valid format to get here, so make the search begin
						if (ok)
						{
							//go out and search for nodes using this IP range
							new IPNodeMananger(firstIPInt, secondIPInt);
							//close this window
							this.dispose();
						}
					}//IP did not have correct number of fields, so tell them
					else
					{
						// Reached when either address did not split into exactly four fields.
						JOptionPane.showMessageDialog(this, "Invalid IP, enter a valid IP address and try again.", "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
	}
	
	/**
	 * search the subnet of this machine's own address: the first IPv4 address of a network
	 * interface that is up and not loopback, whose prefix gives the first and last address
	 * searched the way an entered range is
	 */
	private void localSubnetDiscover()
	{
		try
		{
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				for (InterfaceAddress ia : ni.getInterfaceAddresses())
				{
					if (ni.isUp() && !ni.isLoopback() && ia.getAddress() instanceof Inet4Address)
					{
						byte[] address = ia.getAddress().getAddress();
						// the host bits are cleared for the first address and set for the last
						int hostBits = (int) (0xFFFFFFFFL >>> ia.getNetworkPrefixLength());
						int[] firstIPInt = new int[CORRECT_NUM_FIELDS];
						int[] secondIPInt = new int[CORRECT_NUM_FIELDS];
						for (int i = 0; i < CORRECT_NUM_FIELDS; i++)
						{
							int hostField = (hostBits >>> (8 * (CORRECT_NUM_FIELDS - 1 - i))) & 0xFF;
							firstIPInt[i] = address[i] & 0xFF & ~hostField;
							secondIPInt[i] = (address[i] & 0xFF) | hostField;
						}
						new IPNodeMananger(firstIPInt, secondIPInt);
						this.dispose();
						return;
					}
				}
			}
		}
		catch (SocketException e)
		{
			e.printStackTrace();
		}
		JOptionPane.showMessageDialog(this, "Can not find the address of this machine. Enter an IP address range instead.", "Error", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * ask the chosen DLink interface to probe each unit address from the first to the last;
	 * each unit that answers is added to the network as a transparent node
	 */
	private void transparentDiscover()
	{
		HardwarePropertiesDLink dci = (HardwarePropertiesDLink) this.dciBox.getSelectedItem();
		if (dci == null)
		{
			JOptionPane.showMessageDialog(this, "Please add a DLink interface first.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try
		{
			// the interface stops before the end it is given, so the end is one past the last unit
			int[] range = {Integer.parseInt(this.firstUnit.getText().trim()), Integer.parseInt(this.lastUnit.getText().trim()) + 1};
			MDSMediator.send(new NodeCommand("dci" + dci.dciIndex, "GUI", "SelfDiscovery", range));
			this.dispose();
		}
		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(this, "Invalid unit address, enter a valid unit address and try again.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
