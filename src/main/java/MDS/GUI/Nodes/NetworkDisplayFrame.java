package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.Utilities.TableSorter;
import MDS.GUI.WindowManager;
import MDS.Traps.MDSTrapInfo;

import com.nwoods.jgo.JGoImage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.PatternHighlighter;

/**
 * Frame showing the main node table plus any registered sub tables. Every row add and remove,
 * highlighter change and repaint done here is repeated on each sub table.
 */
@SuppressWarnings("serial")
public class NetworkDisplayFrame extends MDSJFrame
{
	JMenuBar menubar = null;
	NodeTable table = null;
	Vector<NodeTable> subTables = new Vector<NodeTable>();
	NetworkDisplayFrameListener listener = null;
	JPanel contents = new JPanel();
	
	/**
	 * One highlighter per node, keyed by serial number, so a newer trap for the same node replaces
	 * the older colour.
	 */
	HashMap<String,Highlighter> highlighters = new HashMap<String, Highlighter>();
	
	/**
	 * Constructor for a NetworkDisplayFrame.  It will create the GUI and NodeTableListener.
	 * @param table A NodeTable to display the nodes in.
	 * @param manager GUIManager that will respond to events.
	 */
	public NetworkDisplayFrame(NodeTable table, GUIManager manager)
	{
		super("Global Network Display");
		
		this.table = table;
		
		// The listener must exist before showAndDisplayGUI runs, because building the panels
		// attaches it to every button.
		listener = new NetworkDisplayFrameListener(this.table, manager, this);

		contents.setLayout(new GridBagLayout());
		
		showAndDisplayGUI();
		
		// Closing only hides the frame, so its tables and highlighters survive and showWindow can
		// bring it back.
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	}

	public void addSubTable(NodeTable table)
	{
		subTables.add(table);
		// Gives the new sub table the current trap colours straight away.
		highlighterChanged();
	}
	
	public void removeSubTable(NodeTable table)
	{
		// The removed table keeps the highlighters it last received; it just stops getting
		// updates.
		subTables.remove(table);
	}
	
	/**
	 * Lay out the menu panel and the table panel in the frame.
	 */
	private void showAndDisplayGUI()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; 
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.WEST;
		
		// Menu row: no extra space, pinned to the left.
		contents.add(createMenuPanel(), gbc);
		
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		// The table panel takes all remaining width and height.
		contents.add(createTablePanel(), gbc);
		
		add(contents);
		
		this.setSize(747, 350);
		
		WindowManager.center(this);
	}


	/**
	 * Add a new node to a table
	 * @param nodes Map node model
	 */
	public void addToTable(MapNodeModel nodes)
	{
		// One view object is shared by the main table and every sub table.
		TableNodeView tableNodeView = new TableNodeView(nodes);
		//adds the new row
		table.addRow( tableNodeView );
		for(NodeTable subTable : subTables)
		{
			subTable.addRow(tableNodeView);
		}
	}
	
	public void removeNodeFromTable(String serialNumber)
	{
		table.removeRow(serialNumber);
		for(NodeTable subTable : subTables)
		{
			subTable.removeRow(serialNumber);
		}
	}
	
	/**
	 * Method to update the GUI after a trap has been received.  It highlights the node's row in the table
	 * with the color for the trap's severity.  Note that one node can have more than one trap,
	 * so this will be called everytime a new trap is received.  If one is already in the list, it will be overwritten.
	 * A severity of 10 or more removes the node's highlight instead.
	 * @param info
	 */
	public void newTrapInfo(MDSTrapInfo info)
	{
		// Assumes the table's model is a TableSorter wrapping a NodeTableModel; any other model
		// makes this cast fail. The highlighter tests only the identifier column.
		int col = ((NodeTableModel)((TableSorter)table.getModel()).getTableModel()).getIdentifierColumnPosition();
		String serainl = info.deviceSerialNumber;
		Color c = TrapDisplayOptionsModel.getTrapColor(info.nTrapSev);
		if(info.nTrapSev< 10)
		{
			// White background with the severity colour as foreground. The serial number is the
			// match pattern, with no match flags.
			PatternHighlighter highlighter = new PatternHighlighter(Color.WHITE, c, serainl, 0, col);
			// Replaces any earlier highlighter for this serial number.
			highlighters.put(serainl, highlighter);
			highlighterChanged();
		}
		else
		{
			acknowledgeTrap(serainl);
		}
	}
	
	/**
	 * Method to remove a traps color from the GUI.  This should be called when a trap is acknowledged.
	 * @param serialNumber
	 */
	public void acknowledgeTrap(String serialNumber)
	{
		// Removing a serial number with no highlighter changes nothing but still rebuilds and
		// repaints.
		highlighters.remove(serialNumber);
		highlighterChanged();
	}

	/**
	 * Applies the current set of highlighters to the table and all sub tables.
	 */
	public void highlighterChanged()
	{
		// The pipeline order follows HashMap iteration, which is unspecified.
		Collection<Highlighter> values = highlighters.values(); 
		Highlighter [] arr = new Highlighter[values.size()];
		values.toArray(arr);
		
		// All tables share the same highlighter instances.
		table.setHighlighters(arr);
		for(NodeTable subTable : subTables)
		{
			subTable.setHighlighters(arr);
		}
		// Repaint so colour changes show without waiting for another redraw.
		refreshTableDisplay();
	}
	
	/**
	 * Method that displays the node operation buttons and the Filter button.
	 * @return JPanel This JPanel will be placed on the frame
	 */
	private JPanel createMenuPanel()
	{
		JPanel optionPanel = new JPanel();
		
		optionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		Image img;
		JButton addNode = new JButton();
		
		// Icons are loaded through a 15x15 JGoImage and then scaled to 20x20 for the toolbar.
		// Resource paths are relative to MDSCMPConstants' package.
		img = new JGoImage(new Point(0,0), new Dimension(15,15)).getImage(MDSCMPConstants.class.getResource("builtin/cog_add.png"));
		img = img.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
		addNode.setIcon(new ImageIcon(img));
		addNode.setToolTipText("Add New Node");
		// Action commands must match the text NetworkDisplayFrameListener looks for with
		// contains().
		addNode.setActionCommand("New Node");
		
		JButton deleteNode = new JButton();
		
		img = new JGoImage(new Point(0,0), new Dimension(15,15)).getImage(MDSCMPConstants.class.getResource("builtin/cog_delete.png"));
		img = img.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
		deleteNode.setIcon(new ImageIcon(img));
		deleteNode.setToolTipText("Remove Node");
		deleteNode.setActionCommand("Remove Node");
		
		
		JButton addToMap = new JButton();
		
		img = new JGoImage(new Point(0,0), new Dimension(15,15)).getImage(MDSCMPConstants.class.getResource("builtin/photo_add.png"));
		img = img.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
		addToMap.setIcon(new ImageIcon(img));
		addToMap.setToolTipText("Add Selected Nodes to a Map");
		addToMap.setActionCommand("Add Selected Nodes to a Map");
		
		JButton filter = new JButton();
		
		img = new JGoImage(new Point(0,0), new Dimension(15,15)).getImage(MDSCMPConstants.class.getResource("builtin/filter.png"));
		img = img.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
		filter.setIcon(new ImageIcon(img));
		filter.setToolTipText("Filter Table");
		filter.setActionCommand("Filter");
		
		JButton manualPoll = new JButton();
		
		img = new JGoImage(new Point(0,0), new Dimension(15,15)).getImage(MDSCMPConstants.class.getResource("builtin/hourglass_go.png"));
		img = img.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
		manualPoll.setIcon(new ImageIcon(img));
		manualPoll.setToolTipText("Poll Selected Nodes");
		manualPoll.setActionCommand("Poll Node");
		
		JButton importNodes = new JButton();
		
		img = new JGoImage(new Point(0,0), new Dimension(15,15)).getImage(MDSCMPConstants.class.getResource("builtin/hdd_mount.png"));
		img = img.getScaledInstance(20, 20, Image.SCALE_SMOOTH);
		importNodes.setIcon(new ImageIcon(img));
		importNodes.setToolTipText("Import Nodes from File");
		importNodes.setActionCommand("Import Nodes from File");
		
		JSeparator nodeOperationSeperator = new JSeparator(JSeparator.VERTICAL);
		nodeOperationSeperator.setPreferredSize(new Dimension(1, 25));
		
		JSeparator filterSeperator = new JSeparator(JSeparator.VERTICAL);
		filterSeperator.setPreferredSize(new Dimension(1, 25));
		
		// All buttons share one listener, which dispatches on the action command.
		deleteNode.addActionListener(listener);
		filter.addActionListener(listener);
		
		addNode.addActionListener(listener);
		addToMap.addActionListener(listener);
		manualPoll.addActionListener(listener);
		importNodes.addActionListener(listener);
		
		
		//Add items to panel
		optionPanel.add(addNode);
		optionPanel.add(deleteNode);
		optionPanel.add(importNodes);
		// Struts and separators split the toolbar into groups: node operations, then map and poll,
		// then filter.
		optionPanel.add(Box.createHorizontalStrut(5));
		optionPanel.add(nodeOperationSeperator);
		optionPanel.add(Box.createHorizontalStrut(5));
		optionPanel.add(addToMap);
		optionPanel.add(manualPoll);
		optionPanel.add(Box.createHorizontalStrut(5));
		optionPanel.add(filterSeperator);
		optionPanel.add(Box.createHorizontalStrut(5));
		optionPanel.add(filter);
		
		return optionPanel;
	}
	
	/**
	 * Builds the panel holding the table and the selection buttons below it.
	 * @return the table panel
	 */
	private JPanel createTablePanel()
	{
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		
		//add table to panel
		JScrollPane jsp = new JScrollPane(table);
		tablePanel.add(jsp);
		
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		// One JGoImage loads all three icons below. These are kept at 15x15, smaller than the
		// toolbar icons.
		JGoImage img2 = new JGoImage(new Point(0,0), new Dimension(15,15));
		
		Image selectAll = img2.getImage(MDSCMPConstants.class.getResource("builtin/view_text.png"));
		selectAll = selectAll.getScaledInstance(15, 15, Image.SCALE_SMOOTH);
		JButton b = new JButton(new ImageIcon(selectAll));
		b.setToolTipText("Select All");
		b.setActionCommand("Select All");
		b.addActionListener(listener);
		
		
		Image invertSelection = img2.getImage(MDSCMPConstants.class.getResource("builtin/view_text_reverse.png"));
		invertSelection = invertSelection.getScaledInstance(15, 15, Image.SCALE_SMOOTH);
		JButton inv = new JButton(new ImageIcon(invertSelection));
		inv.setToolTipText("Invert Selection");
		inv.setActionCommand("Invert Selection");
		inv.addActionListener(listener);
		
		Image pollProperties = img2.getImage(MDSCMPConstants.class.getResource("builtin/editpollprop.png"));
		pollProperties = pollProperties.getScaledInstance(15, 15, Image.SCALE_SMOOTH);
		JButton aa = new JButton(new ImageIcon(pollProperties));
		aa.setToolTipText("Edit Polling Properties of Selection");
		aa.setActionCommand("Edit Polling Properties of Selection");
		aa.addActionListener(listener);

		// With right alignment and this add order, Select All ends up as the rightmost button.
		buttonsPanel.add(aa);
		buttonsPanel.add(inv);
		buttonsPanel.add(b);
		
		tablePanel.add(buttonsPanel);
		
		return tablePanel;
	}
	
	
	/**
	 * A convenience method to sho the window.
	 */
	public void showWindow()
	{
		this.setVisible(true);
	}
	
	/**
	 * Convenience method to hide a window
	 */
	public void hideWindow()
	{
		this.setVisible(false);
	}

	public void refreshTableDisplay()
	{
		table.repaint();
		for(NodeTable subTable : subTables)
		{
			subTable.repaint();
		}
	}
}
