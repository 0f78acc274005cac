/*
 * Base Swing panel for the report screens, with a device tree on the left and a date range, data
 * area and report buttons on the right. createGUI must run after construction. It builds the tree
 * model from the node list through populateTree, then createDataPane and createDatePanel fill the
 * shared fields (tablePanel, table, calendars, buttons) that the other methods read. Picking a
 * tree entry stores its address in sIPAddress, which callers read with getIPAddress next to the
 * calendar dates. The "Gen Report" command calls executeReport, which builds a JFreeReport through
 * reportGenerator and shows it in a preview dialog; chart and updateTablePanel have empty bodies
 * here.
 */
package MDS.GUI.Reports;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.NodeFactory;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.util.Log;

public class AbstractReportPanel extends JPanel implements ActionListener, TreeSelectionListener
{
    /**
     * Both choosers are null until createDatePanel runs, so the setters and getters below need
     * createGUI to have been called first.
     */
    protected JDateChooser startCalendar; //stores start date
    protected JDateChooser endCalendar; //stores end date
    protected DefaultTreeModel treeModel; //treeModel holding map nodes
    protected DefaultMutableTreeNode actualDevice = null; //selected device in DefaultMuTreeNode format
    protected boolean dateChosen = false; //flag for checking if date was chosen on calendars
    /**
     * valueChanged writes this from the selected tree label; when the label holds brackets, only
     * the text between the first "[" and the first "]" is kept.
     */
    protected String sIPAddress; //String representation of node IP Adress
    /**
     * Uses java.text.SimpleDateFormat letters: E is the abbreviated day name, h is the 12-hour
     * clock hour and a is the AM/PM marker.
     */
    protected String sDateFormat = "E, MM/dd/yyyy h a";

    protected String currentSelection = null; //Entra or Ledr
    protected JPanel dataPane; //holds data for report
    protected JPanel datePanel; //calendars and buttons
    protected String startDate = null; //start date from calendar
    protected String endDate = null; //end date from calendar
    /**
     * This field is static, so every panel shares one vector; both the constructor and createGUI
     * replace it, and the panel that ran last decides what every instance sees.
     */
    protected static Vector nodeList = new Vector(); //list of all nodes to populate the tree
    protected JTable table = null; //data table
    protected JPanel tablePanel;
    protected ReportTableModel tableModel;
    protected JTree tree; //tree containing all nodes
    protected AbstractReportGenerator reportGenerator;

    protected JButton jbGetInfo;
    protected JButton jbGenReport;
    protected JButton jbGenChart;

    // top tree node
    protected DefaultMutableTreeNode top = new DefaultMutableTreeNode("Nodes");
    protected JPanel buttonPanel;

    protected ReportManager manager;

    /**
     * GridLayout(1, 0) means one row with any number of columns, so the single split pane that
     * createGUI adds fills the whole panel; no child components are built here.
     */
    public AbstractReportPanel(ReportManager manager) 
    {
        super(new GridLayout(1, 0));
        nodeList = new Vector();
        this.manager = manager;
    }

    /**
     * Dispatches on the command strings set in createDataPane. Commands not tested here, such as
     * "Get Info" from createDatePanel, fall through with no effect. A ReportDefinitionException is
     * only printed, so a failed build simply shows no dialog.
     */
    public void actionPerformed(ActionEvent e)
    {
        if ("Gen Chart".equals(e.getActionCommand()))
        {
            chart();
        }
        else if ("Gen Report".equals(e.getActionCommand()))
        {
            try
            {
                executeReport();
            }
            catch (ReportDefinitionException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // A cleared selection yields null; returning here leaves sIPAddress at its previous value.
        if (node == null)
            return;

        Object nodeInfo = node.toString();
        sIPAddress = nodeInfo.toString();
        String s = node.getParent() == null ? "" : node.getParent().toString();

        if (sIPAddress.indexOf("[") >= 0)
            sIPAddress = sIPAddress.substring(sIPAddress.indexOf("[")+1,sIPAddress.indexOf("]"));

        if (s.equals("entraNet") && (!sIPAddress.contains(".")) && !(this instanceof AvailReportPanel))
        {
            String hex = sIPAddress;
            sIPAddress = hex;
        }
        else if (s.equals("Transparent"))
        {
            String str = sIPAddress;
            sIPAddress = str;
        }

        tablePanel.removeAll();
        if (node == null) return;
        tree.getSelectionPath().toString(); //gets path of selected node
    }

    public void setStartCalendar(Date d)
    {
        startCalendar.setDate(d);
    }

    public void setEndCalendar(Date d)
    {
        endCalendar.setDate(d);
    }

    /**
     * datePanel must already exist, because createGUI creates it just before this call. The labels
     * go in grid column 0 and the choosers in column 2, spanning two columns. Rows 5 and 6 only
     * fix the order, since GridBagLayout gives the empty rows above them no height.
     */
    protected void createDatePanel()
    {
        datePanel.setLayout(new BorderLayout());

        JPanel sp = new JPanel();
        sp.setLayout(new GridBagLayout());

        JLabel lblStartDate = new JLabel("Start Date: ");
        sp.add(lblStartDate, new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(4, 9, 0, 20), 0, 0));

        startCalendar = new JDateChooser(false);
        sp.add(startCalendar, new GridBagConstraints(2, 5, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(3, 2, 2, 16), 0, 0));

        JLabel lblEndDate = new JLabel("End Date: ");
        sp.add(lblEndDate, new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(4, 9, 0, 20), 0, 0));

        endCalendar = new JDateChooser(false);
        sp.add(endCalendar, new GridBagConstraints(2, 6, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(3, 2, 2, 16), 0, 0));

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        jbGetInfo = new JButton("Get Info");
        jbGetInfo.setActionCommand("Get Info");
        jbGetInfo.addActionListener(this);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonPanel.add(jbGetInfo, new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(3, 2, 2, 16), 0, 0));

        datePanel.add(sp, BorderLayout.CENTER);
        // Putting the button column EAST keeps it at its preferred width while the calendar block
        // takes the remaining space.
        datePanel.add(buttonPanel, BorderLayout.EAST);
    }

    /**
     * Sorts every node into one category branch by comparing its deviceType with each node class's
     * type string, and labels it with displayName. Checks run in order and the first match wins,
     * so a LEDR type lands in Ledr even if NodeFactory also counts it as transparent. A type that
     * matches none of the checks is left out of the tree. Every branch is inserted even when it is
     * empty.
     */
    protected void populateTree(Vector nodeList)
    {
        DefaultMutableTreeNode node = null;

        DefaultMutableTreeNode ledr = new DefaultMutableTreeNode("Ledr");
        DefaultMutableTreeNode iNet = new DefaultMutableTreeNode("iNet");
        DefaultMutableTreeNode transparent = new DefaultMutableTreeNode("Transparent");
        DefaultMutableTreeNode entra = new DefaultMutableTreeNode("entraNet");
        DefaultMutableTreeNode endura = new DefaultMutableTreeNode("FIVE series");
        DefaultMutableTreeNode other = new DefaultMutableTreeNode("Other SNMP Devices");
        DefaultMutableTreeNode gateNet = new DefaultMutableTreeNode("GateNet");
        DefaultMutableTreeNode mercury = new DefaultMutableTreeNode("Mercury");
        

        for (int i = 0; i < nodeList.size(); i++) //populates branch of nodes
        {
            MapNodeModelProperties nodeOfInterrest = (MapNodeModelProperties) nodeList.get(i);

            node = new DefaultMutableTreeNode(nodeOfInterrest.displayName); //gets actual node DNS of IP Address

            if (nodeOfInterrest.deviceType.equals(LEDRNode.getType()))
                ledr.add(node);
            else if (NodeFactory.isTransparentType(nodeOfInterrest.deviceType))
                transparent.add(node); 
            else if (nodeOfInterrest.deviceType.equals(INetAPNode.getType()) ||
                     nodeOfInterrest.deviceType.equals(INetStaNode.getType()))
                iNet.add(node);
            else if (nodeOfInterrest.deviceType.equals(FiveSeriesNode.getType()))
                endura.add(node);
            else if (nodeOfInterrest.deviceType.equals(EntraNetAPNode.getType())
                     || nodeOfInterrest.deviceType.equals(EntraNetRemoteNode.getType()))
                entra.add(node);
            else if (nodeOfInterrest.deviceType.equals(GenericSNMPNode.getType()))
                other.add(node);
            else if (nodeOfInterrest.deviceType.equals(GateNetNode.getType()))
                gateNet.add(node);
            else if (nodeOfInterrest.deviceType.equals(MercuryAPNode.getType()) ||
                     nodeOfInterrest.deviceType.equals(MercuryRemoteNode.getType()))
                mercury.add(node);
        }

        // The fixed indexes assume top has no children, which holds on the first call and after
        // removeAll. "Other SNMP Devices" is inserted last (index 7) although it is built sixth.
        treeModel.insertNodeInto(ledr, top, 0);
        treeModel.insertNodeInto(iNet, top, 1);
        treeModel.insertNodeInto(transparent, top, 2);
        treeModel.insertNodeInto(entra, top, 3);
        treeModel.insertNodeInto(endura, top, 4);
        treeModel.insertNodeInto(gateNet, top, 5);
        treeModel.insertNodeInto(mercury, top, 6);
        treeModel.insertNodeInto(other, top, 7);
        repaint();
    }

    protected void updateTablePanel()
    {
    }

    /**
       * Generates the report and shows it in a preview dialog.
       */
    public void executeReport() throws ReportDefinitionException
    {
            // first create the report ..
        JFreeReport report = createReportDefinition();

            // .. then generate the report and display the result ...
        try
        {
            // Creating the dialog is the step that processes the report, which is why
            // ReportProcessingException is caught around it. A failure is logged and printed, and
            // no dialog appears.
            PreviewDialog dialog = new PreviewDialog(report);
            // DISPOSE_ON_CLOSE frees the dialog's resources when the user closes it, and pack
            // sizes it to its preferred size before it is shown.
            dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            dialog.pack();
            dialog.setVisible(true);
        }
        catch (ReportProcessingException e)
        {
            Log.error("Failed to generate report ", e);
            e.printStackTrace();
        }
    }

    /**
       * Creates the report definition using the report generator.
       * @return JFreeReport  Completed report
       * @throws ReportDefinitionException    If the report cannot be created
       */
    protected JFreeReport createReportDefinition()
            throws ReportDefinitionException
    {
        // reportGenerator must already be set, or this call throws a NullPointerException.
        return reportGenerator.createReport();
    }

    /**
     * Empty here, so the "Generate Chart" button does nothing unless a subclass overrides this.
     */
    public void chart()
    {        
    }


    /**
       * Generates GUI
       */
    public void createGUI(Vector<MapNodeModelProperties> nodeList)
    {
        // The assignment goes through this but writes the static field, replacing the list for
        // every panel.
        this.nodeList = nodeList;
        // tablePanel must exist before createDataPane, because createDataPane adds it to dataPane
        // and setTableHeader puts the table into it.
        tablePanel = new JPanel();
        datePanel = new JPanel();

        // The model has to exist before populateTree, which inserts the branches through treeModel
        // so that the tree is notified.
        treeModel = new DefaultTreeModel(top); //creates tree model using root node (top)
        populateTree(this.nodeList); //fills the tree with all nodes specified
        tree = new JTree(treeModel);

        tree.getSelectionModel().setSelectionMode
                (TreeSelectionModel.SINGLE_TREE_SELECTION);

        tree.addTreeSelectionListener(this);

        //Create the scroll pane and add the tree to it.
        JScrollPane treeView = new JScrollPane(tree);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        dataPane = new JPanel();
        createDataPane(); //creates default data pane
        createDatePanel();
        // A Swing component has only one parent, so putting datePanel and dataPane into
        // calendarSplit below takes them out of panel again, and panel ends up holding only
        // calendarSplit.
        panel.add(datePanel, BorderLayout.NORTH);
        panel.add(dataPane, BorderLayout.CENTER);

        //Add a split pane
        JSplitPane calendarSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        calendarSplit.setTopComponent(datePanel);
        calendarSplit.setBottomComponent(dataPane);
        // With a 200x50 minimum on both halves, the vertical divider cannot shrink either half
        // below 50 pixels; the divider starts 50 pixels from the top.
        Dimension minimumSize = new Dimension(200, 50);
        dataPane.setMinimumSize(minimumSize);
        datePanel.setMinimumSize(minimumSize);
        calendarSplit.setDividerLocation(50);
        calendarSplit.setPreferredSize(new Dimension(300, 100));

        panel.add(calendarSplit);
        JScrollPane panelView = new JScrollPane(panel);

        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setOneTouchExpandable(true);
        // In a horizontal split, the top component is placed on the left, so the tree sits on the
        // left with a starting width of 260 pixels.
        splitPane.setTopComponent(treeView);
        splitPane.setBottomComponent(panelView);
        splitPane.setDividerLocation(260);
        splitPane.setPreferredSize(new Dimension(680, 420));
        add(splitPane);

        // Setting minimum, maximum and preferred size to the same value pins the panel at 850x430
        // under layouts that respect them.
        setMinimumSize(new Dimension(850,430));
        setMaximumSize(new Dimension(850,430));
        setPreferredSize(new Dimension(850,430));
    }

    protected void createDataPane()
    {
        // The table is built from whatever tableModel holds at this moment, so a subclass must
        // assign tableModel before createGUI.
        table = new JTable(tableModel);
        setTableHeader();

        // Make buttons
        jbGenChart = new JButton("Generate Chart");
        jbGenChart.setActionCommand("Gen Chart");
        jbGenChart.addActionListener(this);

        jbGenReport = new JButton("Generate Report");
        jbGenReport.setActionCommand("Gen Report");
        jbGenReport.addActionListener(this);

        dataPane.setLayout(new GridBagLayout());
        // tablePanel takes grid columns 0 to 19 and rows 0 to 6; both buttons start on row 8 below
        // it, the chart button at column 0 and the report button at column 4.
        dataPane.add(tablePanel, new GridBagConstraints(0, 0, 20, 7, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(4, 9, 0, 20), 0, 0));

        dataPane.add(jbGenChart, new GridBagConstraints(0, 8, 2, 9, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(4, 9, 0, 20), 0, 0));

        dataPane.add(jbGenReport, new GridBagConstraints(4, 8, 6, 9, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(4, 9, 0, 20), 0, 0));
    }

    /**
         * Create the Jframe for testing.
         */
    public static void main(String[] args)
    {
        // Shows an availability panel with a null manager in a bare frame.
        javax.swing.JFrame frame = new JFrame();

        AvailReportPanel content = new AvailReportPanel(null);

        frame.setContentPane(content);
        frame.pack();
        frame.setVisible(true);
    }

    public Date getStartDate()
    {
        return startCalendar.getDate();
    }

    public Date getEndDate()
    {
        return endCalendar.getDate();
    }

    public String getIPAddress()
    {
        return sIPAddress;
    }

    /**
     * Remove all of the components from abstractReportPanel and clears the tree.
     */
    @Override
    public void removeAll()
    {
        // Besides removing the child components, this clears the category branches and reloads the
        // model, so the JTree redraws empty. populateTree can then insert at indexes 0 to 7 again.
        // treeModel must already exist, which means createGUI must have run.
        super.removeAll();
        top.removeAllChildren();
        treeModel.reload();
    }

    public void setTableHeader()
    {
        // valueChanged empties tablePanel on every selection, which also removes this table.
        tablePanel.add(table);
    }
}
