package MDS.GUI.Maps;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Links.LinkAttributes;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Nodes.MapNodeViewProperties;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.HardwarePropertiesEntraNetRemote;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.TransparentNode;

import com.nwoods.jgo.JGoPen;

import javax.swing.JOptionPane;

/**
 * Builds the MapUI document from its MapAttributes, saves it, and offers to re-add map devices
 * that are missing from the network.
 */
public class MapUIControl 
{
	protected GUIManager manager;
	private MapUI map;
	private TrapDisplayOptionsModel trapModel;

	public MapUIControl(MapUI map, GUIManager manager)
	{
		this.map = map;
		this.manager = manager;
	}
	
	public void loadMap()
	{
		try
		{
			if (map.mapAttributes.nodes != null)
			{
				for (int i=0; i<map.mapAttributes.nodes.length; i++)
				{
					try {
					MapNodeViewProperties node = map.mapAttributes.nodes[i];
					// A null model means the device is on the map but not in the network.
					MapNodeModel model = GUIManager.getMapNodeModel(node.deviceIdentifier);
					if (model == null){
						// This may add the node to the network and the map, or skip it if the user
						// answers No.
						checkAddRemoveNodeView(node);
					} else {
						MapNodeView view = new MapNodeView(model);
						view.setLocation(node.mapLocation);
						addNode(view);
					}
					} catch (Exception e) { e.printStackTrace(); }
				}
			}

			if (map.mapAttributes.links != null)
			{
				// Add the links
				for (int i = 0; i < map.mapAttributes.links.length; i++)
				{
					try {
					LinkAttributes link = map.mapAttributes.links[i];
					// Links are resolved through the nodes added above, so nodes must be loaded
					// first, and a link with a missing end is dropped.
					MapNodeView fromNode = map.getDocument().findNode(link.from);
					MapNodeView toNode = map.getDocument().findNode(link.to);
					if (fromNode != null && toNode != null)
					{
						UIMapLink l = new UIMapLink(map, fromNode.getPortLabel(), toNode.getPortLabel(), link.rightAngles);
						// Every link is drawn with a pen width of 4, whatever width it was saved
						// with.
						l.setPen(JGoPen.make(link.penType, 4, link.color));
						map.getDocument().addLink(l, "All Links"); // add link to map
						l.setName(link.linkName);
					}
					} catch (Exception e) { e.printStackTrace(); }
				}
			}				

			map.myView.setBackdrop(this.map.getBackgroundFile());
			
			// saveMap calls this model, so loadMap must reach this line before any save. The new
			// model keeps the shared trap display settings.
			this.trapModel = new TrapDisplayOptionsModel();
		}
		catch(Exception e)
		{
			// An exception outside a single node or link stops the rest of the loading and is only printed.
			e.printStackTrace();
		}
	}//end loadMap

	public void saveMap()
	{
		// Save the map file
		MapAttributes attributes = map.getDocument().getMapAttributes();
		try {
			// If the trap save throws, the map file is not written, but SaveNodes is still sent
			// below.
			this.trapModel.saveModel();
			FileManagerIO.saveFile ( attributes.file, attributes );
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Notify the Network that we're saving
		NodeCommand command = new NodeCommand("Network", "GUI", "SaveNodes", null);
		this.manager.send(command);
	}

	public void addNode(MapNodeView mapNode)
	{
		//Add this node to the map
		map.getDocument().addNode(mapNode);
	}
	
	/**
	 * Asks whether a device that is on the map but not in the network
	 * should be added, and adds it to the network and the map if so.
	 */
	private void checkAddRemoveNodeView(MapNodeViewProperties map) {
		//This node is not in the node list, but its on the map view
		// Ask if they want to add it back to the network
		if ( JOptionPane.showConfirmDialog (
				null, 
				"Device at address "+map.deviceIdentifier+" not found in NETview network.\nDo you add this device to NETview?", 
				"Node not found", 
				JOptionPane.YES_NO_OPTION, 
				JOptionPane.QUESTION_MESSAGE) == 0)
		{
			// Get the address to discover
			String address = getAddressFromIdentifier(map.deviceIdentifier, map.deviceAddress);

			//Set the Device Properties
			MapNodeModelProperties deviceProperties = new MapNodeModelProperties();
			deviceProperties.deviceAddress = address;
			deviceProperties.serialNumber = map.deviceIdentifier;
		
			//Determine the type of node to add
			char firstDigit = deviceProperties.serialNumber.charAt(0);
		
			//Use the DCI manager to get an array of nodes
			if(firstDigit == 't')
			{
				//Set the device's properties, the type
				deviceProperties.deviceType = TransparentNode.getType();

				//Create the hardware properties
				NodeCommand command = new NodeCommand("", "", "GetDCIList", null);
				// The mediator reply is cast straight to this array type. Cancelling the input
				// dialog skips the device.
				HardwarePropertiesDLink [] items = (HardwarePropertiesDLink[])MDSMediator.sendAndReceive(command);
				HardwarePropertiesDLink defaultItem = null;
				if (items.length > 0)
					defaultItem = items[0];
				HardwarePropertiesDLink hardwareDLink = (HardwarePropertiesDLink)JOptionPane.showInputDialog (
				   null,
				   "Please select which interface to connect to radio " + deviceProperties.deviceAddress,
				   "Select Interface",
				   JOptionPane.QUESTION_MESSAGE,
				   null,
				   items,
				   defaultItem);
				
				if (hardwareDLink == null)
					return;
				deviceProperties.hardwareProperties = hardwareDLink;
				
			}
			else if(firstDigit == 'e')
			{
				//Set the device's properties, the type
				deviceProperties.deviceType = EntraNetRemoteNode.getType();

				//Create the hardware properties
				HardwarePropertiesEntraNetRemote hardwareEntra = new HardwarePropertiesEntraNetRemote();
				hardwareEntra.nUnitID = deviceProperties.deviceAddress;
				hardwareEntra.sAPSerialNumber = "";
				deviceProperties.hardwareProperties = hardwareEntra;
			}
			else
			{
				HardwarePropertiesV1 hardwareV1 = new HardwarePropertiesV1();
				NodeCommand getInfo = new NodeCommand(address, "", "DiscoverNodeInformation", hardwareV1);
				// This replaces the whole object, so the address and serial number set above come
				// from the discovery reply instead.
				deviceProperties = (MapNodeModelProperties) MDSMediator.sendAndReceive(getInfo, 30000);
				deviceProperties.hardwareProperties = hardwareV1;
			}

			//Default polling
			deviceProperties.bConnectivityPoll = true;
			deviceProperties.bPerformancePoll = true;
			
			//Add the node to the network list
			MapNodeModel model = new MapNodeModel(deviceProperties);
			GUIManager.addNode(model);
			
			// Add the node back to the view
			MapNodeView view = new MapNodeView(model);
			// The re-added node keeps its saved position on the map.
			view.setLocation(map.mapLocation);
			this.addNode(view);
		}
	}
	/**
	 * Determines the address of a device from its identifier.
	 * @param sIdentifier The device identifier
	 * @param sAddress The stored device address, may be null or empty
	 * @return The address parsed from the identifier, the stored address,
	 * or the identifier itself
	 */
	private String getAddressFromIdentifier( String sIdentifier, String sAddress ) 
	{
		String address = "";
		// For identifiers starting with 'e' or 't', the address follows a two-character prefix, so
		// "e-12" gives "12". An empty identifier throws here.
		if((sIdentifier.charAt(0) == 'e') || (sIdentifier.charAt(0) == 't'))
    		// Parse out the address
    		address = sIdentifier.substring(2);
    	else
    	{
    		// For other identifiers the stored address is used, and the identifier itself when
    		// that address is null or empty.
    		if (null == sAddress || sAddress.equals(""))
    			address = sIdentifier;
    		else address = sAddress;
    	}
		return address;
	}
}
