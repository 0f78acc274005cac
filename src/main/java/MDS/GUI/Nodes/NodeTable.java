/*
 * Shows every node of a map as one table row and turns right-clicks on selected rows into a
 * context menu chosen by radio type. Rows are built from the MapNodeModel map given at
 * construction; the JXTable sees them through a TableSorter wrapped around a NodeTableModel, so
 * view row indices are read through the sorter. On a popup trigger, the type column of each
 * selected row is collected, the set is ranked by the static contains checks, and the winning type
 * picks the menu. Those checks are public and static, so type lists can be classified without a
 * table.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Menus.Listeners.TableNodeMenuListener;
import MDS.GUI.Menus.NodeMenuFactory;
import MDS.GUI.Utilities.TableSorter;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetAPUnAuthNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.EntraNetRemoteUnAuthNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetAPUnAuthNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.INetStaUnAuthNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryAPUnAuthNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.MercuryRemoteUnAuthNode;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.UnstableGenericSNMPNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.TableColumnExt;

public class NodeTable extends JXTable implements MouseListener {

    /**
     * Column titles shared with NodeTableModel, which reads the same array, so titles looked up
     * here match the model's columns.
     */
    String[] columns = MDSCMPConstants.tblColumns;
    HashMap<String, MapNodeModel> modelMap = null;
    NodeTableModel tableMod = new NodeTableModel();
    /**
     * The table's model is this sorter, not tableMod; values read through the table must go
     * through sorter with view row indices.
     */
    TableSorter sorter = new TableSorter(tableMod);

    GUIManager manager = null;
    TableNodeMenuListener rightClickListener = null;
    NodeMenuFactory nodeMenu = null;

    /**
     * With Menus false no mouse listener, menu listener or menu factory is created, so
     * right-clicks do nothing and getNodeListener() returns null.
     */
    public NodeTable(HashMap<String, MapNodeModel> models, GUIManager manag, boolean Menus) {
        // The sorter must be the model before resizeColumns(), which looks the columns up on the
        // table.
        this.setModel(sorter);
        sorter.setTableHeader(this.getTableHeader());
        this.modelMap = models;
        this.manager = manag;

        if (Menus) {
            this.rightClickListener = new TableNodeMenuListener(this, this.manager);
            this.nodeMenu = new NodeMenuFactory(this);
            this.addMouseListener(this);
        }

        // Columns are sized before rows are loaded; populateData() adds one row per map entry in
        // the map's iteration order.
        this.resizeColumns();
        this.populateData();
    }

    public NodeTable(NodeTable table) {
        // Builds a separate table over the same node map and manager, rereading rows from the map,
        // but always without menus.
        this(table.modelMap, table.manager, false);
    }

    private void resizeColumns() {
        for (int i = 0; i < columns.length; i++) {
            // Columns are looked up by title; each gets a 50-pixel minimum width and only the
            // poll-time column a wider 120-pixel preferred width.
            TableColumnExt theCol = this.getColumnExt(columns[i]);
            theCol.setMinWidth(50);
            if (tableMod.getColumnName(i).contains("Last Poll Time")) {
                theCol.setPreferredWidth(120);
            }
        }

        this.setHorizontalScrollEnabled(true);
        // JXTable's own sorting is turned off; ordering is left to the TableSorter wrapped around
        // the model.
        this.setSortable(false);
        this.setColumnControlVisible(true);

        // Model positions are used as view indices, which match here because no column has been
        // moved or hidden; both columns are fetched before either is hidden, since hiding shifts
        // view indices. Hiding the serial number keeps it in the model, where setValueAt still
        // reads it.
        TableColumnExt theCol = this.getColumnExt(tableMod.getConnToPosition());
        TableColumnExt theIden = this.getColumnExt(tableMod.getIdentifierColumnPosition());
        theCol.setVisible(false);
        theIden.setVisible(false);
    }

    protected void addRow(TableNodeView theModel) {
        tableMod.addRow(theModel);
    }

    /**
     * Rows are matched on the serial number column value; nothing happens when no row holds it.
     */
    protected void removeRow(String MAC) {
        tableMod.removeRow(MAC);
    }

    private void populateData() {
        if (modelMap != null) {
            for (MapNodeModel theModel : modelMap.values()) {
                this.addRow(new TableNodeView(theModel));
            }
        }
    }

    public TableNodeMenuListener getNodeListener() {
        return rightClickListener;
    }

    /**
     * Header whose tooltip depends on the column under the pointer; titles outside the list below
     * get a null tooltip, so none is shown.
     */
    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
            public String getToolTipText(MouseEvent e) {
                String tip = null;

                Point p = e.getPoint();
                // Yields a view index, or -1 right of the last column, in which case the name
                // stays empty and no tip is returned. Passing the view index to getColumnExt keeps
                // this right after columns are hidden or moved.
                int realIndex = columnModel.
                    getColumnIndexAtX(p.x);
                String colName = "";
                if (realIndex >= 0) {
                    colName = NodeTable.this.getColumnExt(realIndex).getTitle();
                }

                if (colName.equals("Serial Number")) {
                    tip = "Serial Number of the radio";
                }
                else if (colName.equals("Address")) {
                    tip = "The radio's IP address or unit address.";
                }
                else if (colName.equals("Name")) {
                    tip = "The radio's alias in NETview. Editable.";
                }
                else if (colName.equals("Type")) {
                    tip = "The type of radio it is. Generic nodes are non-MDS devices.";
                }
                else if (colName.equals("Perf Polling")) {
                    tip = "Performance Polling. If checked, NETview will  poll this node for the parameters set.";
                }
                else if (colName.equals("Conn Polling")) {
                    tip = "Connectivity Polling. If checked, NETview will poll this node for connection status.";
                }
                else if (colName.equals("RSSI")) {
                    tip = "Received Singal Strength Indicator. The RSSI is an indicator of the strength of the received signal. Units are dBm. The lower the number the stronger the signal.";
                }
                else if (colName.equals("SNR")) {
                    tip = "Signal-to-Noise Ratio. A measurement of relative received singal quality. High ratios will likely result in better signal detection and performance";
                }
                else if (colName.equals("Last Poll Time")) {
                    tip = "The last time the NETview received performace data from the radio.";
                }
                else if (colName.equals("Trap")) {
                    tip = "Displays any unacknowleged traps received for the radio.";
                }

                else if (colName.equals("Connected to")) {
                    tip = "Displays the AP the radio is connected to or if the radio is an AP, then it will be blank.";
                }
                return tip;
            }
        };
    }

    //--------------------- MOUSE LISTENER METHODS ----------------------------------/
    public void mouseClicked(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
        mouseReleased(me);
    }

    /**
     * Checked on the press as well, since platforms differ in which event carries the popup trigger.
     */
    public void mouseReleased(MouseEvent me) {
        if (me.isPopupTrigger()) {
            // Row under the pointer, -1 below the last row. An existing selection wins over it:
            // right-clicking an unselected row while others are selected shows the menu for the
            // selection.
            int row = this.rowAtPoint(me.getPoint());
            int[] rows = this.getSelectedRows();

            // With nothing selected, the clicked row is selected so the menu acts on it; a click
            // on empty space shows no menu.
            if (rows.length == 0) {
                if (row < 0) {
                    return;
                }
                this.addRowSelectionInterval(row, row);
                rows = this.getSelectedRows();
            }

            String nodeTypes = null;
            // Joins the selected rows' type strings with commas, e.g. rows of types A and B give
            // "A,B", which is split back into a Vector below.
            for (int i = 0; i < rows.length; i++) {
                int typePos = tableMod.getTypePosition();
                if (nodeTypes == null) {
                    nodeTypes = (String) sorter.getValueAt(rows[i], typePos);
                }
                else {
                    nodeTypes = nodeTypes + "," + (String) sorter.getValueAt(rows[i], typePos);
                }
            }

            String[] types = nodeTypes.split(",");
            String type = null;
            Vector<String> typesV = new Vector<String>();
            typesV.addAll(Arrays.asList(types));

            // The order sets precedence: any IP radio in the selection wins, then generic, then
            // transparent, then unauthorized; one INetSta row plus one transparent row gets the
            // INetSta menu. If no group matches, type stays null and is passed on as is.
            if (containsIPRadio(typesV)) {
                type = INetStaNode.getType();
            }
            else if (containsGenericRadio(typesV)) {
                type = GenericSNMPNode.getType();
            }
            else if (containsTransparentRadio(typesV)) {
                type = TransparentNode.getType();
            }
            else if (containsUnAuthorizedRadio(typesV)) {
                type = INetStaUnAuthNode.getType();
            }
            nodeMenu.showMenu(type, this, me.getX(), me.getY());
        }
    }

    /**
     * @param theRadioTypes
     * @return True if theRadioTypes contain at least one IP radio type.
     */
    public static boolean containsIPRadio(Vector<String> theRadioTypes) {
        // Each check is true when at least one listed type's getType() string is equal to an entry
        // in the vector.
        return theRadioTypes.contains(EntraNetAPNode.getType()) ||
            theRadioTypes.contains(FiveSeriesNode.getType()) ||
            theRadioTypes.contains(GateNetNode.getType()) ||
            theRadioTypes.contains(INetAPNode.getType()) ||
            theRadioTypes.contains(INetStaNode.getType()) ||
            theRadioTypes.contains(LEDRNode.getType()) ||
            theRadioTypes.contains(MercuryAPNode.getType()) ||
            theRadioTypes.contains(MercuryRemoteNode.getType());
    }

    /**
     * @param theRadioTypes
     * @return True if theRadioTypes contain at least one Generic SNMP type
     */
    public static boolean containsGenericRadio(Vector<String> theRadioTypes) {
        return theRadioTypes.contains(GenericSNMPNode.getType()) ||
            theRadioTypes.contains(UnstableGenericSNMPNode.getType());
    }

    /**
     * @param theRadioTypes
     * @return True if theRadioTypes contain at least one transparent type.
     */
    public static boolean containsTransparentRadio(Vector<String> theRadioTypes) {
        return theRadioTypes.contains(EntraNetRemoteNode.getType()) ||
            theRadioTypes.contains(TransNetMaster.getType()) ||
            theRadioTypes.contains(TransNetNode.getType()) ||
            theRadioTypes.contains(TransNetRemote.getType()) ||
            theRadioTypes.contains(TransparentNode.getType()) ||
            theRadioTypes.contains(X710Node.getType()) ||
            theRadioTypes.contains(X790Node.getType()) ||
            theRadioTypes.contains(X810Node.getType()) ||
            theRadioTypes.contains(X810Node.getType()) ||
            theRadioTypes.contains(X810Remote.getType());
    }

    /**
     * @param theRadioTypes
     * @return true if theRadioTypes contain at least one unauthorized type.
     */
    public static boolean containsUnAuthorizedRadio(Vector<String> theRadioTypes) {
        return theRadioTypes.contains(EntraNetAPUnAuthNode.getType()) ||
            theRadioTypes.contains(EntraNetRemoteUnAuthNode.getType()) ||
            theRadioTypes.contains(INetAPUnAuthNode.getType()) ||
            theRadioTypes.contains(INetStaUnAuthNode.getType()) ||
            theRadioTypes.contains(MercuryAPUnAuthNode.getType()) ||
            theRadioTypes.contains(MercuryRemoteUnAuthNode.getType());
    }
}
