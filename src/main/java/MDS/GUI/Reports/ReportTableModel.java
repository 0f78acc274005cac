/*
 * Base table model over a grid of strings, with rows equal to the grid length, or zero when no
 * grid is set. Subclasses override getColumnCount, getColumnName and setTableData. The defaults
 * here give zero columns and null names, and setTableData refuses data.
 */
package MDS.GUI.Reports;

import javax.swing.table.AbstractTableModel;

public class ReportTableModel extends AbstractTableModel {

	public int getColumnCount(){
		return 0;
	}


	protected boolean success;
	protected String[][]data;
	
	public int getRowCount(){
		if(data != null)
			return data.length;
		else
			return 0;
	}
	
	public Object getValueAt(int row, int col){
		return data[row][col];
	}
	
	/**
	 * Writes even though isCellEditable refuses edits, so only code can change cells, not the
	 * table UI; it fires a full data-changed event.
	 */
	public void setValueAt(Object o, int row, int col){
		data[row][col] = (String)o;
		fireTableDataChanged();
	}
	
	public boolean isCellEditable(int row, int col){
		return false;
	}
	
	public Class getColumnClass(int c){
		return String.class;
	}
	
	public String getColumnName(int i){
		return null;
	}
	
	public boolean getSuccess(){
		return success;
	}
	
	public void setSuccess(boolean b){
		this.success = b;
	}
	
	public Object[][] getTableData(){
		return data;
	}
	
	public boolean setTableData(Object[] obj){
		return false;
	}
	
	/**
	 * Uses the overridable count and name methods, so each subclass yields its own header names.
	 */
	public String[] getColumnNames(){
		String[]colNames = new String[getColumnCount()];
		for(int i = 0; i < getColumnCount(); i++){
			colNames[i] = getColumnName(i);
		}
		return colNames;
	}
	
}
