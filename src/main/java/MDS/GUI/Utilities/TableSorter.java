package MDS.GUI.Utilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Table model that shows the rows of another model in sorted order. Clicking a column header of
 * the table given to setTableHeader sorts by that column; clicking it again reverses the order.
 * Until a header is clicked the rows keep the wrapped model's order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

    private TableModel tableModel;
    // viewToModel[i] is the wrapped model's row shown at view row i; null while unsorted.
    private Integer[] viewToModel;
    private int sortColumn = -1;
    private boolean ascending = true;
    private JTableHeader tableHeader;

    private MouseAdapter headerListener = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            int viewColumn = tableHeader.columnAtPoint(e.getPoint());
            if (viewColumn < 0) {
                return;
            }
            int column = tableHeader.getTable().convertColumnIndexToModel(viewColumn);
            if (column == sortColumn) {
                ascending = !ascending;
            } else {
                sortColumn = column;
                ascending = true;
            }
            viewToModel = null;
            fireTableDataChanged();
        }
    };

    public TableSorter(TableModel tableModel) {
        this.tableModel = tableModel;
        tableModel.addTableModelListener(this);
    }

    public TableModel getTableModel() {
        return tableModel;
    }

    public void setTableHeader(JTableHeader tableHeader) {
        if (this.tableHeader != null) {
            this.tableHeader.removeMouseListener(headerListener);
        }
        this.tableHeader = tableHeader;
        if (tableHeader != null) {
            tableHeader.addMouseListener(headerListener);
        }
    }

    public int modelIndex(int viewRow) {
        if (sortColumn < 0) {
            return viewRow;
        }
        if (viewToModel == null) {
            Integer[] rows = new Integer[tableModel.getRowCount()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new Integer(i);
            }
            Arrays.sort(rows, new Comparator<Integer>() {
                public int compare(Integer r1, Integer r2) {
                    int c = compareValues(tableModel.getValueAt(r1.intValue(), sortColumn),
                            tableModel.getValueAt(r2.intValue(), sortColumn));
                    return ascending ? c : -c;
                }
            });
            viewToModel = rows;
        }
        return viewToModel[viewRow].intValue();
    }

    /**
     * Nulls sort first. Values of one Comparable class compare by their own order, anything else
     * by its text.
     */
    private int compareValues(Object o1, Object o2) {
        if (o1 == null) {
            return (o2 == null) ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable) o1).compareTo(o2);
        }
        return o1.toString().compareTo(o2.toString());
    }

    /**
     * A change in the wrapped model is passed on as it is while unsorted. Once sorted, the order
     * is worked out again and the whole table is refreshed.
     */
    public void tableChanged(TableModelEvent e) {
        if (sortColumn < 0 || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                sortColumn = -1;
            }
            viewToModel = null;
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        } else {
            viewToModel = null;
            fireTableDataChanged();
        }
    }

    public int getRowCount() {
        return tableModel.getRowCount();
    }

    public int getColumnCount() {
        return tableModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return tableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return tableModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return tableModel.isCellEditable(modelIndex(row), column);
    }

    public Object getValueAt(int row, int column) {
        return tableModel.getValueAt(modelIndex(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        tableModel.setValueAt(value, modelIndex(row), column);
    }
}
