/*
 * Shows the performance history of one device in a sortable table, a JFreeReport report and a
 * chart. The selection tree and the shared fields (tableModel, manager, sIPAddress, the two
 * calendars, treeModel, top, tablePanel, table) are inherited from AbstractReportPanel. A "Get
 * Info" action runs updateTablePanel. That method fetches PerfStats for the chosen name and date
 * range through ReportManager and loads them into the PerformanceTableModel. It then calls
 * setTableHeader to rebuild the table over that model. The report generator and the chart read the
 * same model instance, so they show whatever the last query loaded.
 */
package MDS.GUI.Reports;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Reports.Chart.ChartController;
import MDS.GUI.Utilities.TableSorter;
import MDS.Nodes.NodeFactory;
import MDS.Nodes.PerfStats;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jfree.report.JFreeReport;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.TextFieldElementFactory;

public class PerformanceReportPanel extends AbstractReportPanel {

	/**
	 * The table model must exist before the generator is built, because the generator receives it;
	 * the cast narrows the inherited field to the type the generator takes.
	 */
	public PerformanceReportPanel(ReportManager reportManager) {
		super( reportManager );
		tableModel = new PerformanceTableModel();
		this.reportGenerator = new PerformanceReportGenerator( this, (PerformanceTableModel) tableModel );
	}
   
	public void actionPerformed(ActionEvent e) {
	
		// Only the "Get Info" command is handled here; every other command falls through to the
		// superclass handler.
		if ( "Get Info".equals(e.getActionCommand()) ) {
			this.updateTablePanel();
		} else {
			super.actionPerformed(e);
		}
	}
	

	/**
	 * Puts each node under the first family group whose test its deviceType passes, checking LEDR
	 * before the transparent test. A type that matches no test gets no tree entry. All seven
	 * groups are added under top even when empty. For example, a Mercury remote node ends up under
	 * "Mercury" at index 5.
	 */
	protected void populateTree(Vector nodeList) {

		DefaultMutableTreeNode nodesFromAll = new DefaultMutableTreeNode("Ledr"),
		                       nodesFromINet = new DefaultMutableTreeNode("iNet"),
		                       nodesFromTSAll = new DefaultMutableTreeNode("Transparent"),
		                       nodesFromEntraNet = new DefaultMutableTreeNode("entraNet"),
		                       nodesFromFIVESeries = new DefaultMutableTreeNode("FIVE series"),
		                       nodesFromSNMP = new DefaultMutableTreeNode("Other SNMP Devices"),
		                       nodesFromMercury = new DefaultMutableTreeNode("Mercury");
		                       
		DefaultMutableTreeNode subNode;
		MapNodeModelProperties nProp;

		for (int i = 0; i < nodeList.size(); i++) {
			nProp = (MapNodeModelProperties)nodeList.get(i);
			subNode = new DefaultMutableTreeNode(nProp.displayName);
			if (nProp.deviceType.equals(LEDRNode.getType())) {
		    	nodesFromAll.add(subNode);
		 	} else if( NodeFactory.isTransparentType( nProp.deviceType ) ) {
				nodesFromTSAll.add(subNode);
		    } else if (nProp.deviceType.equals(INetStaNode.getType()) || nProp.deviceType.equals(INetAPNode.getType())) {
		    	nodesFromINet.add(subNode);
		    } else if ( nProp.deviceType.equals( FiveSeriesNode.getType() ) ) {
		    	nodesFromFIVESeries.add( subNode );
		    } else if ( nProp.deviceType.equals( EntraNetAPNode.getType() ) || nProp.deviceType.equals( EntraNetRemoteNode.getType() ) ) {
		    	nodesFromEntraNet.add( subNode );
		    } else if ( nProp.deviceType.equals( MercuryAPNode.getType() ) || nProp.deviceType.equals( MercuryRemoteNode.getType() ) ) {
				nodesFromMercury.add( subNode );
		    } else if ( nProp.deviceType.equals( GenericSNMPNode.getType() ) ) {
		    	nodesFromSNMP.add( subNode );
		    } 
		}

		// Groups are inserted in rising index order, so each index is at most the child count when
		// it is used; this order is the order shown in the tree.
		treeModel.insertNodeInto(nodesFromAll, top, 0);
		treeModel.insertNodeInto(nodesFromINet, top, 1);
		treeModel.insertNodeInto(nodesFromTSAll, top, 2);
		treeModel.insertNodeInto(nodesFromEntraNet, top , 3);
		treeModel.insertNodeInto(nodesFromFIVESeries, top , 4);
		treeModel.insertNodeInto( nodesFromMercury, top , 5 );
		treeModel.insertNodeInto(nodesFromSNMP, top , 6);
		
		this.repaint();
		
	}
	
	
/**
 * Builds the report from the report generator and returns it ready to use.
 */
	protected JFreeReport createReportDefinition() throws ReportDefinitionException {

	    // The report comes entirely from the generator, which reads the same table model this
	    // panel fills.
	    JFreeReport report = reportGenerator.createReport();

	    TextFieldElementFactory labelFactory = new TextFieldElementFactory();

	    return report;
	}
	
	
	/**
	 * Called when users select "Get info" button from main pane.  
	 */
	public void updateTablePanel()  {
		try {
			// The manager treats sIPAddress as a display name and maps it to a serial number
			// before querying.
			PerfStats[] stats = manager.getPerfHistory(sIPAddress, startCalendar.getDate(), endCalendar.getDate() );
			
			// An empty result still reaches setTableData, which leaves no rows and the single
			// "Date / Time" column, so the previous table is cleared.
			if ( stats.length == 0 ) {
				JOptionPane.showMessageDialog( this, "No " + "Performance" + " Statistics could be found matching the criteria" );
			}
			
			tableModel.setTableData(stats);
			// This must follow setTableData, because the column count and names are recomputed
			// from the new records.
			this.setTableHeader();		// need new header to justify column numbers	
			
			this.repaint();
			this.updateUI();
			
			
		} catch (NullPointerException n) {
			// A null result, or a device name the manager cannot match, surfaces as a
			// NullPointerException here and gets the same message as an empty result.
			n.printStackTrace();
			JOptionPane.showMessageDialog( this, "No " + "Performance" + " Statistics could be found matching the criteria" );
		} catch (ArrayIndexOutOfBoundsException a) {
			JOptionPane.showMessageDialog( this, "No " + "Performance" + " Statistics could be found matching the criteria" );
			a.printStackTrace();
		}
	}
	

	    /**
	     * Builds a fresh JTable on every call because the model's columns change with each data
	     * set. A new TableSorter wraps the model and is tied to the header, so clicking a column
	     * header sorts by it.
	     */
	    public void setTableHeader() {

	        Border lineborder= BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
	        JPanel h1 = new JPanel(new BorderLayout());
	        String[]    colnames = new String[tableModel.getColumnCount()];     
	        for(int i = 0; i < colnames.length; i++)
	            colnames[i] = tableModel.getColumnName(i);
	       
	        TableSorter sorter = new TableSorter(tableModel);
	        table = new JTable(sorter);
	        sorter.setTableHeader(table.getTableHeader());
	       

	        table.setColumnSelectionAllowed(true);
	        table.setRowSelectionAllowed(true);
	        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);      

	        // With auto-resize off, the widths set below hold and wide tables scroll sideways
	        // instead of squeezing columns.
	        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	        JScrollPane pane = new JScrollPane(table);
	        pane.setVerticalScrollBar(new JScrollBar());
	        
	        table.setPreferredScrollableViewportSize(new Dimension(500,100));

	        TableColumn col = null;         

	        for(int i = 0; i < table.getColumnCount(); i++) {
	            col = table.getColumnModel().getColumn(i);
	            // Column 0 holds the poll time, so it gets 140 pixels while each stat column gets
	            // 60.
	            if (i == 0){
	                col.setPreferredWidth(140);
	            }
	            else
	                col.setPreferredWidth(60);
	        }
	       
	        h1.add(table.getTableHeader(), BorderLayout.NORTH);
	        h1.add(pane, BorderLayout.CENTER);
	        TitledBorder tp = BorderFactory.createTitledBorder(lineborder,
	        "Radio Performance History");
	        tp.setTitleFont(new Font("sans serif", Font.BOLD, 12));
	        h1.setBorder(tp);
	       
	        // Old contents are removed first so that repeated queries do not stack tables.
	        tablePanel.removeAll();
	        tablePanel.add(h1, BorderLayout.CENTER);
	    }

 		
	    /**
	     * Hands the current model, device name and date range to a ChartController labelled
	     * "Performance".
	     */
	    public void chart(){
		    new ChartController(this.sIPAddress, this.getStartDate(), this.getEndDate(), tableModel, "Performance");
	    }
	
}
