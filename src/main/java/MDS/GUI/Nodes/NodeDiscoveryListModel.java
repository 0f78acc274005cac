package MDS.GUI.Nodes;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapUI;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.GenericSNMPNode;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Reads a text file of addresses, one per line, and adds each address to the current map as a
 * generic SNMP node.
 */
public class NodeDiscoveryListModel
{
	private Vector<String> vIPList;
	private GUIManager myManager;
	private MapUI currMap;
	private Vector discoveredRadios;
	
	
	private NodeDiscoveryListView view;
	
	public NodeDiscoveryListModel(GUIManager myManager, MapUI currMap)
	{
		vIPList = new Vector<String>();
		view = new NodeDiscoveryListView(this);
		this.myManager = myManager;
		this.currMap = currMap;
	}
	
	public void parseList(String path)
	{
		vIPList.clear();
		try
		{
			String list = FileManagerIO.readTextFile(new File(path));
			
			int marker = 0;
			
			while(marker < list.length())
			{
				// Only "\n" separates lines; each address is trimmed, so a "\r" is dropped, and
				// blank lines add no entry.
				int mark = list.indexOf("\n", marker);
				if(mark == -1)
					mark = list.length();
				
				String ip = list.substring(marker, mark).trim();
								
				if(!ip.isEmpty())
					vIPList.add(ip);
				
				marker = mark+1;
			}
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null, "File error: " + e.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
		}
		// Runs even after a read error. vIPList is cleared at the start of each call, so only
		// addresses from this file are added.
		getNodes();
	}
	
	public void getNodes()
	{
		for(String ip: vIPList)
		{
			MapNodeModelProperties props = new MapNodeModelProperties();
			props.deviceAddress = ip;
			// The address also serves as the serial number and display name.
			props.serialNumber = ip;
			props.deviceType = GenericSNMPNode.getType();
			props.displayName = ip;
			props.hardwareProperties = new HardwarePropertiesV1();
			props.bConnectivityPoll = false;
			props.bPerformancePoll = false;
			
			MapNodeModel mnm = new MapNodeModel(props);
			
			GUIManager.addNode(mnm);
			MapNodeView mnv = new MapNodeView(mnm);
			// Every node is placed at the same point (1,1).
			this.currMap.getView().placeNode(mnv, new Point(1,1));
			NodeCommand command = new NodeCommand(ip, "Discovery List", "AddNode", null);
			myManager.send(command);
		}
	}
}
