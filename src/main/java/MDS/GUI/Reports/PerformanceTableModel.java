/*
 * Turns an array of PerfStats into a grid of strings. Column 0 is the poll time, followed by one
 * column per distinct stat name found across all records. The column order follows HashSet
 * iteration, so it is not fixed between calls. For example, records with {rssi, snr} and {snr,
 * ber} give three names and four columns.
 */
package MDS.GUI.Reports;

import MDS.Nodes.PerfStats;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class PerformanceTableModel extends ReportTableModel {
    String[] statNames;

    public boolean setTableData(Object tableData[]) {
        PerfStats[] s = (PerfStats[])tableData;
        Set nameSet = new HashSet();

        int dataSize = s.length;
        for(int i = 0; i < s.length; i++)
            nameSet.addAll(s[i].stats.keySet());

        // setColumnNames must run before the grid is sized, because getColumnCount is derived from
        // statNames.
        setColumnNames(nameSet);
        this.data = new String[dataSize][getColumnCount()];
        int dataAdded = 0;
        for(int i = 0; i < s.length; i++)
            try {
                // Each cell holds getStat's result for that column's name, so a record lacking a
                // stat still fills every column.
                data[dataAdded][0] = s[i].pollTime.toString();
                Vector values = new Vector(s[i].stats.values());
                for(int j = 1; j < getColumnCount(); j++) {
                    String tmp = s[i].getStat(getColumnName(j));
                    data[dataAdded][j] = tmp;

                }

                dataAdded++;
            }
            catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        // The grid is cut down to the dataAdded filled rows; with no failures this is every
        // record.
        String basedata[][] = new String[dataAdded][getColumnCount()];
        System.arraycopy(data, 0, basedata, 0, dataAdded);
        data = new String[dataAdded][getColumnCount()];
        data = basedata;

        return true;
    }

    private void setColumnNames(Set stats) {
        Iterator it = stats.iterator();
        statNames = new String[stats.size()];
        for(int y = 0; it.hasNext(); y++) {
            String key = (String)it.next();
            statNames[y] = key;
        }

    }

    public int getColumnCount() {
        try {
            // Before any data is set, statNames is null and the catch reports one column, the time
            // column.
            return statNames.length + 1;
        }
        catch(NullPointerException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public String getColumnName(int column) {
        // Column j maps to statNames[j-1]; outside 0 to statNames.length the name is null.
        if(column == 0)
            return "Date / Time";
        if(column <= statNames.length && column > 0)
            return statNames[column - 1];
        else
            return null;
    }
}
