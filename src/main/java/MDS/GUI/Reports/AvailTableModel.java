/*
 * Table model for availability history. setTableData turns each NetAvailabilityObject into a row
 * of six strings, which the Swing table reads by index and the report reads by column name.
 */
package MDS.GUI.Reports;

import MDS.Nodes.NetAvailabilityObject;

public class AvailTableModel extends ReportTableModel {
  String[] initialComments;

  public boolean setTableData(Object[] o) {
    NetAvailabilityObject[] NAOs = (NetAvailabilityObject[]) o;                                   //CAST ARRAY AS NETAVAILABILITY OBJECT ARRAY
    // Replaces any earlier rows; an empty input array gives zero rows.
    data = new String[NAOs.length][6];                                                            //INITIALIZE DATA ARRAY ACCORDING TO ROWS IN COLUMNS
    for (int i=0; i<NAOs.length; i++) {                                                           //LOOP THROUGH DATA
      data[i][0]   = NAOs[i].getStartTime().toString();
      data[i][1]   = NAOs[i].getEndTime().toString();
      data[i][2]   = ""+NAOs[i].getSuccesses();
      data[i][3]   = ""+NAOs[i].getAttempts();
      // Scaled by 100 to show a percentage, so a returned 0.5 appears as 50.0.
      data[i][4]   = ""+NAOs[i].availabilityPercentage() *100;
      // Copied as is; a null comment stays null, and saveComments skips it.
      data[i][5]   = NAOs[i].comments;
    }
    return true;                                                                                  //RETURN SUCCESS
  }
  
   public String[] getInitialTableData() {
        return initialComments;
    }

  /**
   * Reports zero rows until setTableData has run.
   */
  public int getRowCount() {
    if (data == null)                                                                             //PROTECT FROM NULL POINTER FAULTS
      return 0;
    return data.length;                                                                           //RETURN NUMBER OF ROWS

  }

  public int getColumnCount() {                                                                   //RETURN NUMBER OF COLUMNS
    return 6;
  }

  /**
   * Any index outside 0 to 5 gets null.
   */
  public String getColumnName(int columnIndex) {                                                  //RETURN COLUMN TITLES
    if (columnIndex == 0)
      return "Start Date";
    else if (columnIndex == 1)
      return "End Date";
    else if (columnIndex == 2)
      return "Connection Success";
    else if (columnIndex == 3)
      return "Connection Attempts";
    else if (columnIndex == 4)
      return "Availability Percentage";
    else if (columnIndex == 5)
      return "Comments";
    else
      return null;
  }

  /**
   * Column 5 is the one saveComments reads back, so it is the only editable cell.
   */
  public boolean isCellEditable(int row, int col) {                                               //ONLY COMMENTS CAN BE EDITED
    if (col == 5)
      return true;
    else
      return false;
  }
}
