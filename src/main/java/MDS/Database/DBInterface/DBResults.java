package MDS.Database.DBInterface;

import java.util.Vector;

public class DBResults
{

	private String[] columnNames;
	private Vector queryResults;

/**
 *  Constructor for the DBResults object
 */
	public DBResults(String[] cols)
	{
		columnNames = cols;
		queryResults = new Vector();
	}


/**
 *  Gets the columnCount attribute of the DBResults object
 *
 *@return    The columnCount value
 */
	public int getColumnCount() { return columnNames.length; }

	
	public String[] getColumnNames() { return columnNames; }


/**
 *  Gets the rowCount attribute of the DBResults object
 *
 *@return    The rowCount value
 */
	public int getRowCount() { return queryResults.size(); }


/**
 *  Gets the row attribute of the DBResults object
 *
 *@return      The row value
 */
	public String[] getRow(int row) { return (String[]) queryResults.elementAt(row); }


	public void addRow(String[] toAdd) { queryResults.addElement(toAdd); }


/**
 *  Renders the results as a text table with padded columns.
 */
	public String toString()
	{
		String toReturn = "";
		String row = "";
		String[] currentRow = null;

		// First find the maximum columnwidths
		int[] colWidths = new int[getColumnCount()];
		for (int i = 0; i < getColumnCount(); i++)
		{
			colWidths[i] = columnNames[i].length();
		}
		for (int i = 0; i < getRowCount(); i++)
		{
			currentRow = getRow(i);
			for (int j = 0; j < getColumnCount(); j++)
			{
				if (colWidths[j] < String.valueOf(currentRow[j]).length())
				{
					colWidths[j] = String.valueOf(currentRow[j]).length();
				}
			}
		}
		// Now add column names
		for (int i = 0; i < getColumnCount(); i++)
		{
			row += setStringWidth(columnNames[i], colWidths[i], ' ') + " | ";
		}
		toReturn += row + '\n';
		for (int i = 0; i < getColumnCount(); i++)
		{
			toReturn += setStringWidth("", colWidths[i], '-') + "-+-";
		}

		for (int i = 0; i < getRowCount(); i++)
		{
			toReturn += '\n';
			row = "";
			currentRow = getRow(i);
			for (int j = 0; j < getColumnCount(); j++)
			{
				row += setStringWidth(String.valueOf(currentRow[j]), colWidths[j], ' ') + " | ";
			}
			toReturn += row;
		}
		return toReturn;
	}


/**
 *  Pads the string with the fill character up to the given width.
 */
	private String setStringWidth(String original, int width, char fill)
	{
		if (original.length() < width)
		{
			int difference = width - original.length();

			for (int i = 0; i < difference; i++)
			{
				original += fill;
			}
		}
		return original;
	}
}
