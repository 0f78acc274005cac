package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Defines the dashboard for viewing information about a radio.
 * @ingroup mapgui
 */
public class DeviceDashboard extends MDSJFrame {
	/** A device parameter type of a parameter that should be both shown and set.  This could be a pull down menu
	 *  or several items to set the value of a parameter. */
	public static int SHOW_SET = 1;
	/** A device parameter type of a parameter that should be shown, set and a value broadcasted.  This could be
	 *  a pull down menu or several items to set the value of a parameter and apply to all parameter values across radios of the selected type. */
	public static int SHOW_SET_BROADCAST = 2;
	/** A device parameter type of a parameter that should be shown and broadcasted.  This could be
	 *  a pull down menu or several items to set the value of a parameter and apply to all parameter values across radios. */
	public static int SHOW_BROADCAST = 3;
	/** A device parameter type of a parameter that should be shown only.  This would be a read only piece
	 *  of information such as a version number. */
	public static int SHOW_ONLY = 4;
	/** A device parameter type of a parameter that should be set but not shown.  This could be
	 *  a button to initiate a reboot or some command. */
	public static int SET_ONLY = 5;
	/** A device parameter type of a parameter that should be set and broadcasted but not shown.  This could be
	 *  a button to initiate a reboot or some command across radios. */
	public static int SET_BROADCAST_ONLY = 6;
	
	/**
	 * Kept in step with the tabs. getLabel, updateAllParameters and updateParameters walk this
	 * list, not the tab pane.
	 */
	protected Vector<DevicePanel> devicePanels = new Vector<DevicePanel>();
	protected JTabbedPane tabPane;
	protected MapNodeModel node;
	protected JPanel southPanel;
	protected JButton closeButton, refresh, cancel;
	protected JProgressBar progress;
	
	/**
	 * Add a tab panel to the dashboard.
	 * @param panel The panel to add.
	 */
	public void addTabedPanel(DevicePanel panel){
		JScrollPane sp = new JScrollPane(panel); 
        sp.getVerticalScrollBar().setUnitIncrement(20);
        // JTabbedPane.add(Component) uses the component's name as the tab title, so the name must
        // be set before the add. Refresh later matches that title against panel names.
        sp.setName(panel.getName());
		tabPane.add(sp);
		devicePanels.add(panel);
	}
	
	/**
	 * Update all parameters in the tab panels.  Note, this it is back end only, the radio will not be sent any commands
	 * to get the values.
	 */
	public void updateAllParameters(){
		// Asks for cached values only, sending one GetValue per shown attribute on every panel.
		// Nothing is added to the refresh queue.
		for(int i = 0; i< devicePanels.size(); i++){
			devicePanels.get(i).updateCachedParameters();
		}
	}
	
	/**
	 * Update the parameters of a specific tab.
	 * @param tabName The name of the tab.
	 */
	public void updateParameters(String tabName){
		// Refresh stays disabled until cancelGetParameters runs, either from Cancel or when the
		// queue empties.
		refresh.setEnabled(false);
		cancel.setEnabled(true);
		for(DevicePanel dp : devicePanels){
			// Every panel whose name matches is queued, so two tabs with the same name both
			// refresh.
			if(dp.getName().equals(tabName)) dp.updateParameters();
		}
	}
	
	/**
	 * Both events notify the node, so closeDashboard can run twice for one window.
	 */
	public void windowClosing(WindowEvent e) { node.closeDashboard(); }
	public void windowClosed(WindowEvent e) { node.closeDashboard(); }
	
	/**
	 * Factory method to create a dashboard based upon a node type.
	 * @param node The node the dashboard will be created for.
	 * @return The device dashboard.
	 */
	public static DeviceDashboard createDashboard(MapNodeModel node){
		// The first match wins. An unknown type returns null, so callers must check the result.
		if(node.getDeviceType().equals(X710Node.getType())) return new DeviceDashboardX710(node);
		if(node.getDeviceType().equals(X790Node.getType())) return new DeviceDashboardX790(node);
		if(node.getDeviceType().equals(X810Master.getType())) return new DeviceDashboardX810Master(node);
		// X810Remote and X810Node types share the remote dashboard.
		if(node.getDeviceType().equals(X810Remote.getType()) || node.getDeviceType().equals(X810Node.getType())) return new DeviceDashboardX810Remote(node);
		if(node.getDeviceType().equals(TransNetMaster.getType())) return new DeviceDashboardTransNetMaster(node);
		// TransNetRemote and TransNetNode types share the remote dashboard.
		if(node.getDeviceType().equals(TransNetRemote.getType()) || node.getDeviceType().equals(TransNetNode.getType())) return new DeviceDashboardTransNetRemote(node);
		if(node.getDeviceType().equals(TransparentNode.getType())) return new DeviceDashboardTransparent(node);
		if(node.getDeviceType().equals(MercuryAPNode.getType())) return new DeviceDashboardMercuryAP(node);
		if(node.getDeviceType().equals(MercuryRemoteNode.getType())) return new DeviceDashboardMercuryRemote(node);
		if(node.getDeviceType().equals(EntraNetRemoteNode.getType())) return new DeviceDashboardEntraNetRemote(node);
		if(node.getDeviceType().equals(EntraNetAPNode.getType())) return new DeviceDashboardEntraNetAP(node);
		if(node.getDeviceType().equals(INetAPNode.getType())) return new DeviceDashboardInetAP(node);
		if(node.getDeviceType().equals(GateNetNode.getType())) return new DeviceDashboardGateNet(node);
		if(node.getDeviceType().equals(LEDRNode.getType())) return new DeviceDashboardLEDR(node);
		if(node.getDeviceType().equals(INetStaNode.getType())) return new DeviceDashboardINetRemote(node);
		return null;
	}
	
	/**
	 * Lets the anonymous listeners in createSouthPanel reach the frame.
	 */
	DeviceDashboard myself = this;
	/**
	 * Replies counted in the current refresh. It drives the progress bar and cancelGetParameters
	 * resets it.
	 */
	int received = 0;

	/**
	 * Attributes still to request from the radio. Each updateInfo call takes the next one.
	 */
	LinkedList<String> paramToGet = new LinkedList<String>();
	
	/**
	 * Constructs a dashboard.
	 * @param node The map node the dashboard is attached to.
	 */
	public DeviceDashboard(MapNodeModel node){
		super();
		// createGUI reads node for the title, so node must be set first. The frame is shown before
		// any subclass adds tabs.
		this.node = node;
		southPanel = new JPanel();
		createGUI();
	}
	
	/**
	 * Sends the head of the queue. On an empty queue removeFirst throws NoSuchElementException,
	 * and the catch turns that into the normal end of a refresh. Any failure from getParameter
	 * ends the refresh the same way.
	 */
	public void getNextParameter(){
		System.err.println("GET NEXT PARAMETER");
		try{
			String next = paramToGet.removeFirst();
			System.err.println("GET " + next);
			getParameter(next);
		}catch(Exception e){
			cancelGetParameters();
		}
	}
	
	public void getParameter(String attrName){
		// Asks the radio itself (GetValueFromRadio) rather than the cached value.
		MDSMediator.send(new NodeCommand(node.getDeviceIdentifier(), "GUI Dashboard", "GetValueFromRadio", attrName));
	}
	
	/**
	 * Cancel the retrieval of parameters for panels when refreshing.
	 */
	public void cancelGetParameters(){
		// This is also the normal completion path, since getNextParameter calls it on an empty
		// queue. Unsent requests are dropped. Replies to requests already sent still reach
		// updateInfo and count up again from 0.
		refresh.setEnabled(true);
		cancel.setEnabled(false);
		received = 0;
		progress.setMaximum(0);
		progress.setValue(0);
		paramToGet.clear();
		System.err.println("Param To Get = " + paramToGet.size());
	}
	
	/**
	 * Update the labels in the GUI for a parameter value.
	 * @param attrName The attribute name.
	 * @param value The value.
	 * @param time The time.
	 */
	public void updateInfo(String attrName, String value, String time){
		// Counting and advancing come before the label update, so a bad value or unknown attribute
		// still moves the queue on. Every call pulls a request, including replies that did not
		// come from a refresh.
		received++;
		progress.setValue(received);
		getNextParameter();
		
		try{
			// JLabel shows several lines only as HTML. For example "a\nb" becomes
			// "<HTML>a<BR>b</HTML>".
			if(value.contains("\n")){
				value = "<HTML>" + value + "</HTML>";
				value = value.replace("\n", "<BR>");
			}
			
			// An entry is null for an attribute on no panel or one added as SET_ONLY.
			JLabel[] label = getLabel(attrName);
			
			if(label[0] != null){
				label[0].setText(value);
				label[0].repaint();
			}
			if(label[1] != null){
				label[1].setText("(" + time + ")");
				label[1].repaint();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Retrieve the labels in the panel for the attribute.  This method looks at the entire dashboard.
	 * The entries are null if the labels cannot be found.
	 * @param attrName The name of the attribute.
	 * @return The value label and the time label for the attribute.
	 */
	public JLabel[] getLabel(String attrName){
		JLabel[] label = new JLabel[2];
		for(int i = 0; i < devicePanels.size(); i++){
			// When several panels hold the attribute, the last one in devicePanels wins.
			if(devicePanels.get(i).params.containsKey(attrName)){
				label[0] = devicePanels.get(i).params.get(attrName);
				label[1] = devicePanels.get(i).times.get(attrName);
			}
		}
		return label;
	}
	
	/**
	 * Creates the GUI hierarchy.
	 */
	public void createGUI(){
		setTitle(node.getDeviceName() + " Dashboard");

		tabPane = new JTabbedPane();
		
		createSouthPanel();
		add(tabPane, BorderLayout.CENTER);
		this.add(southPanel, BorderLayout.SOUTH);
		this.setPreferredSize(new Dimension(600, 500));
		// Enter presses Close. This needs createSouthPanel to have created closeButton first.
		this.getRootPane().setDefaultButton(closeButton);
		WindowManager.center(this, 400, 350);
		pack();
	    setVisible(true);
	}

	private void createSouthPanel(){
		// Replaces the panel made in the constructor.
		southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		 
		GridBagConstraints c = new GridBagConstraints();
		
		refresh = new JButton("Refresh");
		refresh.addActionListener(new ActionListener() {
		      public void actionPerformed (ActionEvent e) {
		      	// Refreshes only the selected tab. With no tabs the selected index is -1 and
		      	// getTitleAt throws.
		      	updateParameters(tabPane.getTitleAt(tabPane.getSelectedIndex()));
		      }
		});
		WindowManager.setButtonSize(refresh);
		 
		// c is reused, and each later control moves one column right with gridx++. It keeps the
		// earlier anchor and insets unless they are reset.
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10, 20, 10, 0);
		southPanel.add(refresh, c);
		
		// Progress and Cancel share Refresh's WEST anchor and insets.
		progress = new JProgressBar();
		c.gridx++;
		southPanel.add(progress, c);
		c.gridx++;

		cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
		      public void actionPerformed (ActionEvent e) {
		      	cancelGetParameters();
		      }
		});
		WindowManager.setButtonSize(cancel);
		southPanel.add(cancel, c);
		
		closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
		      public void actionPerformed (ActionEvent e) {
		      	myself.setVisible(false);
		      	myself.dispose();
		      }
		});
		closeButton.setActionCommand("Close");
		WindowManager.setButtonSize(closeButton);
	
		c.gridx++;
		// Close sits at the east edge with a right margin that mirrors Refresh's left one.
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(10, 0, 10, 20);
		southPanel.add(closeButton, c);
	}
	
	/**
	 * Add an example parameter tab to the dashboard.
	 */
	public void createProgramRadio(){
		DevicePanel panel = new DevicePanel(this);
		// The two-argument add makes each attribute name equal its display name.
		panel.setName("Program Radio");
		
		panel.add("Force Reboot", DeviceDashboard.SET_ONLY);
		panel.add("Authorization Key", DeviceDashboard.SET_ONLY);
		panel.add("Access Level", DeviceDashboard.SET_ONLY);
		addTabedPanel(panel);
	}
	
	/**
	 * Add an example zone data tab to the dashboard.
	 */
	public void createZoneData(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Zone Data");
		
		panel.add("Zone 1 Data Contents", DeviceDashboard.SHOW_ONLY);
		panel.add("Zone 2 Data Contents", DeviceDashboard.SHOW_ONLY);
		panel.add("Zone 3 Data Contents", DeviceDashboard.SHOW_ONLY);
		panel.add("Zone 4 Data Contents", DeviceDashboard.SHOW_ONLY);
		panel.add("Zone 5 Data Contents", DeviceDashboard.SHOW_ONLY);
		panel.add("Zone 6 Data Contents", DeviceDashboard.SHOW_ONLY);
		panel.add("Zone 7 Data Contents", DeviceDashboard.SHOW_ONLY);
		panel.add("Zone 8 Data Contents", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
	
	/**
	 * Defines a panel containing the items for several labels and fields that define particular
	 * parameter for a device.
	 */
	public class DevicePanel extends JPanel{
		/**
		 * Filler kept as the last row with weighty 1, so parameter rows stay packed at the top.
		 */
		JLabel blank = new JLabel(" ");
		
		DeviceDashboard par;
		/**
		 * Also the gridy of the next row.
		 */
		int numOfParams = 0;
		
		protected HashMap<String, JLabel> params = new HashMap<String, JLabel>();
		protected HashMap<String, JLabel> times = new HashMap<String, JLabel>();
		
		/**
		 * Shared by every add call, so a field set in one call carries into the next unless reset.
		 */
		GridBagConstraints c = new GridBagConstraints();
		
		/**
		 * Defines a panel to add to a device dashboard.
		 * @param par The parent dashboard.
		 */
		DevicePanel(DeviceDashboard par){
			super();
			this.par = par;
			setLayout(new GridBagLayout());
			add(blank, c);
		}
		
		/**
		 * Update the cached parameters values.  This method does not update any values in the radio.
		 */
		public void updateCachedParameters(){
			// SET_ONLY items are absent from params and never requested.
			for(String s : params.keySet()){
				MDSMediator.send(new NodeCommand(node.getDeviceIdentifier(), "GUI Dashboard", "GetValue", s));
			}
		}
		
		/**
		 * Initiate retrieving each parameter on the panel.
		 */
		public void updateParameters(){
			// Follows HashMap key order, so requests are not sent in the order items were added.
			// Items are appended after anything already queued.
			for(String s : params.keySet()){
				paramToGet.addLast(s);
			}
			
			// One more than the queue size. With 4 attributes the maximum is 5. The fourth reply
			// finds the queue empty and the bar resets to 0.
			progress.setMaximum(paramToGet.size() + 1);
			// Sends the first request. A panel with no shown items ends the refresh at once
			// through the empty-queue path.
			getNextParameter();
		}

		/**
		 * Add a parameter item to the dashboard panel.
		 * @param itemName The name of the item.
		 * @param type The parameter type.
		 */
		public void add(String itemName, int type){
			// The display name doubles as the attribute name.
			add(itemName, itemName, type);
		}
		
		/**
		 * Add a parameter item to the dashboard panel.
		 * @param itemName The name of the item.
		 * @param itemAttrName The attribute name.
		 * @param type The parameter type.
		 */
		public void add(String itemName, String itemAttrName, int type){
			// The filler is taken out and added again below, so it always follows the last row.
			remove(blank);
			c.gridx = 0;
			c.gridy = numOfParams;
			c.weightx = 1;
			c.weighty = 0;
			c.insets = new Insets(5, 10, 5, 0);
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			DeviceDashboardValueSet set = new DeviceDashboardValueSet(par, itemName, itemAttrName, type, node);
			add(set, c);
			// SET_ONLY items get no labels here, so they are never refreshed. A repeated attribute
			// name replaces the earlier labels, and the earlier row stays but no longer updates.
			if(type != DeviceDashboard.SET_ONLY){
				params.put(set.getAttributeName(), set.getLabel());
				times.put(set.getAttributeName(), set.getTimeLabel());
			}
			
			numOfParams++;
			c.gridy = numOfParams;
			// The filler takes all spare vertical space.
			c.weighty = 1;
			c.insets = new Insets(0, 0, 0, 0);
			add(blank, c);
		}
	}
}
