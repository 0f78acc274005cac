/*
 * Table model over a list of TableNodeView rows whose columns come from
 * MDSCMPConstants.tblColumns. Columns are recognised by testing whether their title contains one
 * of the constants below, so every lookup, cell read and edit depends on those titles holding the
 * right text. Edits are not stored in the row; they go to the MapNodeModel found through
 * GUIManager by the row's serial number, and a cell-updated event is then fired.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.Nodes.NodeFactory;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class NodeTableModel extends AbstractTableModel {

    /**
     * Constants that represent the columns
     * Addresses, RSSI, etc.
     */
    public static final String address = "Address";
    public static final String rssi = "RSSI";
    public static final String snr = "SNR";
    public static final String name = "Name";
    public static final String lastPollTime = "Last Poll Time";
    public static final String trap = "Trap";
    public static final String ident = "Serial Number";
    public static final String type = "Type";
    public static final String perf = "Perf Polling";
    public static final String conn = "Conn Polling";
    /**
     * Contained in both polling titles, so one test treats Perf and Conn Polling alike as checkbox
     * columns.
     */
    public static final String polling = "Polling";
    public static final String connTo = "Connected to";

    Vector<TableNodeView> rows = new Vector<TableNodeView>();
    String[] columnNames = MDSCMPConstants.tblColumns;

    NodeTableModel() {
        super();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Polling columns report Boolean, which makes JTable draw and edit them as checkboxes;
        // every other column is a String.
        Class returnValue = String.class;

        if (this.getColumnName(columnIndex).contains(polling)) {
            returnValue = Boolean.class;
        }
        return returnValue;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        boolean returnValue = false;
        String colName = this.getColumnName(columnIndex);
        TableNodeView currNode = rows.get(rowIndex);
        String type = currNode.type.toString();

        // Name cells are editable on every row; polling checkboxes only on rows whose type
        // NodeFactory does not call transparent.
        boolean isEntraNetNode = true;
        if (NodeFactory.isTransparentType(type)) {
            isEntraNetNode = false;
        }

        if (colName.contains(name) || (colName.contains(polling) && isEntraNetNode)) {
            returnValue = true;
        }
        return returnValue;
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public void addRow(TableNodeView row) {
        rows.add(row);
        // After the add the new row is last, so with three rows the event covers index 2 only.
        fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
    }

    public int getRowCount() {
        return rows.size();
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        String colName = this.getColumnName(col);
        // The serial number is read from this row even when its column is hidden in the view, and
        // keys the GUIManager lookup.
        String ID = (String) this.getValueAt(row, this.getIdentifierColumnPosition());
        MapNodeModel theNode = GUIManager.getMapNodeModel(ID);

        /**
         * If true then it's check box for
         * polling.
         */
        if (colName.contains(polling)) {
            Boolean state = (Boolean) value;

            // Conn is tested before perf, so the polling title decides which of the two setters
            // runs.
            if (colName.contains(conn)) {
                theNode.setConnectivityPolling(state);
            }
            else if (colName.contains(perf)) {
                theNode.setPerformancePolling(state);
            }
        }

        /**
         * Otherwise this is a change in the node's displayed name,
         * which is passed on to GUIManager.editNode().
         */
        else {
            // Any non-polling column is handled as a name edit; isCellEditable keeps other columns
            // read-only, so through the table only Name reaches here.
            String newValue = (String) value;
            MapNodeModelProperties theProps = theNode.getMapNodeModelProperties();
            theProps.displayName = newValue;
            GUIManager.editNode(theProps);
        }
        fireTableCellUpdated(row, col);
    }

    public Object getValueAt(int row, int col) {
        String colName = this.getColumnName(col);
        TableNodeView node = (TableNodeView) rows.elementAt(row);

        // Checks run top to bottom and the first title match wins; a title matching none returns
        // an empty string.
        if (colName.contains(address)) {
            return (String) node.address.getData();
        }
        else if (colName.contains(rssi)) {
            return (String) node.RSSI.getData();
        }
        else if (colName.contains(snr)) {
            return (String) node.SNR.getData();
        }
        else if (colName.contains(name)) {
            return (String) node.name.getData();
        }
        else if (colName.contains(lastPollTime)) {
            return (String) node.lastPollTime.getData();
        }
        else if (colName.contains(trap)) {
            return (String) node.trap.getData();
        }
        else if (colName.contains(ident)) {
            return (String) node.identifier.getData();
        }
        else if (colName.contains(type)) {
            return (String) node.type.getData();
        }
        else if (colName.contains(perf)) {
            return (Boolean) node.perfPoll.getData();
        }
        else if (colName.contains(conn)) {
            return (Boolean) node.connPoll.getData();
        }
        else if (colName.contains(connTo)) {
            return (String) node.connTo.getData();
        }
        else {
            return "";
        }
    }

    public int getAddressColumnPosition() {
        return getColumnPosition(address);
    }

    public int getRSSIColumnPosition() {
        return getColumnPosition(rssi);
    }

    public int getSNRColumnPostion() {
        return getColumnPosition(snr);
    }

    public int getNameColumnPosition() {
        return getColumnPosition(name);
    }

    public int getIdentifierColumnPosition() {
        return getColumnPosition(ident);
    }

    public int getLastPollTimePosition() {
        return getColumnPosition(lastPollTime);
    }

    public int getTrapPosition() {
        return getColumnPosition(trap);
    }

    public int getConnPollPosition() {
        return getColumnPosition(conn);
    }

    public int getPerfPollPosition() {
        return getColumnPosition(perf);
    }

    public int getTypePosition() {
        return getColumnPosition(type);
    }

    public int getConnToPosition() {
        return getColumnPosition(connTo);
    }

    /**
     * Scans every column and keeps the last match, -1 when no title contains theName; with titles
     * A, B, A a search for A returns 2.
     */
    public int getColumnPosition(String theName) {
        int ret = -1;

        int cols = this.getColumnCount();

        for (int i = 0; i < cols; i++) {
            String value = this.getColumnName(i);
            if (value.contains(theName)) {
                ret = i;
            }
        }

        return ret;
    }

    /**
     * identifier must be non-null. The loop keeps the last matching row, indexOf then gives the
     * first position equal to it, and that one row is removed with a deletion event.
     */
    public void removeRow(String identifier) {
        int row = -1;
        for (TableNodeView theRow : rows) {
            if (identifier.equals((String) theRow.identifier.getData())) {
                row = rows.indexOf(theRow);
            }
        }

        if (row != -1) {
            rows.remove(row);
            fireTableRowsDeleted(row, row);
        }
    }
}
