/*
 * Turns an array of MDSTrapInfo records into a five-column string grid: severity text, arrival
 * time, agent address, enterprise OID and variable bindings, in that order, under the names the
 * trap report's fields look up.
 */
package MDS.GUI.Reports;

import MDS.Traps.MDSTrapInfo;

public class TrapTableModel extends ReportTableModel
{

  public boolean setTableData(Object[] data)
  {
    // Any other array type fails this cast with ClassCastException; on success the previous data
    // is replaced, not merged.
    MDSTrapInfo[] tia = (MDSTrapInfo[]) data;
    this.data = new String[tia.length][5];
    for(int i=0; i<tia.length; i++)
    {
      this.data[i][0] = MDSTrapInfo.getSeverity(tia[i].nTrapSev);
      this.data[i][1] = tia[i].sArriveTime;
      this.data[i][2] = tia[i].sAgentAddress;
      this.data[i][3] = tia[i].sEnterpriseOid;
      this.data[i][4] = tia[i].varBindsToString();
    }
    return true;
  }

  public int getColumnCount()
  {
    return 5;
  }

  public String getColumnName(int column)
    {
       // Any index outside 0 to 4 yields null.
       if (column == 0)
         return "Severity";
       else if (column ==1)
         return "Time";
       else if (column ==2)
         return "Agent Address";
       else if (column ==3)
         return "Enterprise";
       else if (column ==4)
         return "Variable Bindings";
       else
        return null;
    }
}
