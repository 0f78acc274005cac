/*
 * Gives the report panels their gateway to stored history and keeps a list of nodes. Queries
 * translate a device display name into a serial number (performance, availability) or an address
 * (traps), using the GUI manager's current nodes. Each query wraps the key and date range in a
 * DBCommand, sends it with MDSMediator.sendAndReceive and casts the reply to the expected array.
 * Comment updates go one way through GUIManager.send. The node list and the panel fields are
 * static, so they are shared by every instance.
 */
package MDS.GUI.Reports;

import MDS.Database.DBManagers.DBCommand;
import MDS.Exceptions.MDSException;
import MDS.GUI.GUIManager;
import MDS.GUI.GUIManagerColleague;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.PerfStats;
import MDS.Traps.MDSTrapInfo;

import java.awt.GridLayout;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jfree.report.JFreeReportBoot;

public class ReportManager extends JPanel implements GUIManagerColleague{
	   public static ReportManager thisContentPane = null;

	protected JPanel chartPanel;
	public boolean dateChosen = false;
			 protected String currentSelection = null;
	protected static JFrame frame = null;
	/**
	 * These static panels are replaced by each new ReportManager, for all instances.
	 */
	static AvailReportPanel availPanel;
	static TrapReportPanel trapPanel;
	static PerformanceReportPanel perfPanel;
	JButton startPollingButton;
	static boolean init = false;
	String sIPAddr = "";
	protected static Vector<MapNodeModelProperties> nodeList = new Vector<MapNodeModelProperties>();
	private JTabbedPane reportPanelPanes;
	private GUIManager myManager;

	public ReportManager(GUIManager mgr){
		super(new GridLayout(1, 0));
		this.myManager = mgr;
		// Every constructor resets the shared static node list to empty.
		nodeList = new Vector<MapNodeModelProperties>();
		perfPanel = new PerformanceReportPanel(this);
		trapPanel = new TrapReportPanel(this);
		availPanel = new AvailReportPanel(this);
	}
	
	public JPanel getChartPanel(){
		return chartPanel;
	}
	
	public void setIPAddress(String s){
		this.sIPAddr = s;
	}
	
	public String getIPAddress(){
		return this.sIPAddr;
	}

	
	  public static void main(String[] args) {
		  // With a null GUI manager, getNodeList returns an empty list, so the tabs start with
		  // empty trees.
		  new ReportManager(null).init();
	  }
	
	public void init()
	{
		// The report library is booted before the frame and its panels are built.
		JFreeReportBoot.getInstance().start();
		new ReportFrame(this);
	}
	
	public String getGUIID(){
		return "Reports";
	}
	
	  public void receive(Object obj) throws MDSException{
	  	
	  
	  }
	  
	  public void addNode(MapNodeModelProperties node){
	  	// Duplicates are judged by the node's equals, whereas contains below compares serial
	  	// numbers.
	  	if (!nodeList.contains(node))
	  		nodeList.add(node);
	  }
	  
	  /**
	   * Scans the whole list and removes only the last node whose serial number matches; with no
	   * match the list is unchanged.
	   */
	  public void removeFromList(String serialNumberRemoved){
		MapNodeModelProperties nodeToRemove = null;

		Iterator<MapNodeModelProperties> it = nodeList.iterator();
		while(it.hasNext()){
			MapNodeModelProperties node = it.next();
			if(serialNumberRemoved.equals(node.serialNumber))
				nodeToRemove = node;
		}
		if(nodeToRemove != null)
			nodeList.remove(nodeToRemove);
	  }
	  
	  public boolean contains(MapNodeModelProperties name){
	  	Iterator<MapNodeModelProperties> i = nodeList.iterator();
	  	while(i.hasNext()){
	  		MapNodeModelProperties node = i.next();
	  		if(name.serialNumber.equals(node.serialNumber))
	  				return true;
	  	}
	  	return false;
	  }

	  /**
	   * A null reply from the mediator passes through the cast as null, for the caller to handle.
	   */
	  public PerfStats[] getPerfHistory(String deviceName, Date startDate, Date endDate) {
		String sSerialNo = getSerialNumberFromDeviceName(deviceName);
		PerfStats[] results =
			 (PerfStats[])MDSMediator.sendAndReceive(
		  		new DBCommand(sSerialNo, startDate, endDate, 1, 1)
		  	);
		return results;
	  }
	  
	  public NetAvailabilityObject[] getAvailHistory(String deviceName, Date startDate, Date endDate) {
		String sSerialNo = getSerialNumberFromDeviceName(deviceName);
		NetAvailabilityObject[] results =
			(NetAvailabilityObject[])MDSMediator.sendAndReceive(
		  		new DBCommand(sSerialNo, startDate, endDate, 2, 1)
		  	);	
		
		return results;
	  }
	  
	  public MDSTrapInfo[] getTrapHistory(String deviceName, Date startDate, Date endDate) {
		// Trap history is keyed on the device address rather than the serial number.
		String sIPAddress = getIPAddressFromDeviceName(deviceName);
		MDSTrapInfo[] results =
			(MDSTrapInfo[])MDSMediator.sendAndReceive(
		  		new DBCommand(sIPAddress, startDate, endDate, 3, 1)
		  	);
		
		return results;
	  }
	  
	  /**
	   * Unlike the queries, this goes one way through the GUI manager and returns nothing; column
	   * carries the column name followed by the new text.
	   */
	  public void updateAvailComments(String deviceName, Date startDate, Date endDate, String comments) {
		String sSerialNo = getSerialNumberFromDeviceName(deviceName);
		DBCommand dbCommand =
				new DBCommand(sSerialNo, startDate, endDate, 2, 3);
		dbCommand.column = new String[] { "Comments" , comments };
		this.myManager.send( dbCommand );
	  }
	  
	  
	  public Vector<MapNodeModelProperties> getNodeList(){
		  // Started on its own (main), there is no GUI manager and so no nodes.
		  if (this.myManager == null)
			  return new Vector<MapNodeModelProperties>();
		  // Reads the GUI manager's nodes, not the static list kept by addNode.
		  return this.myManager.getModelProperties();
	  }

	  private String getSerialNumberFromDeviceName(String sDeviceName) {
		  MapNodeModelProperties mnProp = 
			  getMapNodeModelProperties(sDeviceName);
		  return mnProp.serialNumber;
	  }
	  
	  private String getIPAddressFromDeviceName(String sDeviceName) {
		  MapNodeModelProperties mnProp = 
			  getMapNodeModelProperties(sDeviceName);
		  return mnProp.deviceAddress;
	  }
	  
	  /**
	   * Linear scan over the GUI manager's current nodes. With duplicate display names the last
	   * one wins. With no match it returns null, and the two callers above then throw
	   * NullPointerException on the field read.
	   */
	  private MapNodeModelProperties getMapNodeModelProperties(String sDeviceName) {
		  MapNodeModelProperties mnProp = null;
		  Iterator<MapNodeModelProperties> it = this.myManager.getModelProperties().iterator();
		  while (it.hasNext()) {
			  MapNodeModelProperties mnPropTmp = it.next();
			  if (mnPropTmp.displayName.equals(sDeviceName))
			   mnProp = mnPropTmp;	 
		  }
		  return mnProp;
	  }
}
