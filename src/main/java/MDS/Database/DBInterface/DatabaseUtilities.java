package MDS.Database.DBInterface;

import MDS.Exceptions.MDSException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class DatabaseUtilities
{

	private static ConnectionPool pool;
	private static Object key = new Object();

/**
 *  Constructor for the DatabaseUtilities object
 */
	public DatabaseUtilities(String driverFile,
							String JDBCDriver,
							String url,
							String username,
							String password,
							int maxConns)
	throws MDSException
	{
		try
		{
			pool = new ConnectionPool(driverFile, JDBCDriver, url, username, password, 0, maxConns, true);
		}
		catch (SQLException se)
		{
			se.printStackTrace();
			throw new MDSException("Error establishing connection to Database.\nPlease make sure your database is properly configured and operational.");
		}
	}


	public static void setJDBCDriver(String JDBCDriver)
	throws MDSException
	{
		pool.setJDBCDriver(JDBCDriver);
	}


/**
 *  Sets the uRL attribute of the DatabaseUtilities class
 *
 *@param  sURL  The new uRL value 
 */
	public static void setURL(String sURL)
	{
		pool.setURL(sURL);
	}


/**
 *  Sets the username attribute of the DatabaseUtilities class
 *
 *@param  sUsername  The new username value 
 */
	public static void setUsername(String sUsername)
	{
		pool.setUsername(sUsername);
	}


/**
 *  Sets the password attribute of the DatabaseUtilities class
 *
 *@param  sPassword  The new password value 
 */
	public static void setPassword(String sPassword)
	{
		pool.setPassword(sPassword);
	}


/**
 *  Sets the maxConnections attribute of the DatabaseUtilities class
 *
 *@param  maxConns  The new maxConnections value 
 */
	public static void setMaxConnections(int maxConns)
	{
		pool.setMaxConnections(maxConns);
	}


/**
 *  Sets the waitIfBusy attribute of the DatabaseUtilities class
 *
 *@param  waitIfBusy  The new waitIfBusy value 
 */
	public static void setWaitIfBusy(boolean waitIfBusy)
	{
		pool.setWaitIfBusy(waitIfBusy);
	}



/**
 *  Runs the query and returns its rows as trimmed strings,
 *  or null if the query fails.
 */
	public static DBResults getQueryResults(String query)
	throws SQLException
	{
		Connection con = null;
		Statement stmt = null;
		try
		{
			con = pool.getConnection();
			stmt = con.createStatement();
			ResultSet toReturn = stmt.executeQuery(query);
			ResultSetMetaData meta = toReturn.getMetaData();
			int numColumns = meta.getColumnCount();
			String[] columnNames = new String[numColumns];
			for (int i = 1; i < numColumns + 1; i++)
			{
				columnNames[i - 1] = meta.getColumnName(i).trim();
			}
			DBResults results = new DBResults(columnNames);
			while (toReturn.next())
			{
				String[] row = new String[numColumns];
				for (int i = 1; i < numColumns + 1; i++)
				{
					String value = toReturn.getString(i);
					if (value != null)
					{
						value = value.trim();
					}
					row[i - 1] = value;
				}
				results.addRow(row);
			}
			return results;
		}
		catch (java.lang.NullPointerException e)
		{
			e.printStackTrace();
			throw new SQLException("Connection Pool not initialized");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException se)
				{
				}
			}
			if (con != null)
			{
				pool.free(con);
			}
		}
		return null;
	}


	public static void executeUpdate(String query)
	throws MDSException
	{
		Connection con=null;
		synchronized (key)
		{
			try
			{
				con = pool.getConnection();
				Statement stmt = con.createStatement();
				try
				{
					stmt.executeUpdate(query);	
				}
				finally
				{
					stmt.close();
				}
				pool.free(con);
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
				throw new MDSException("Connection Pool not initialized");
			}
			catch (SQLException se)
			{
				if (con != null)
				{
					pool.free(con);
				}
				throw new MDSException(se.getMessage());
			}
		}
	}


/**
 *  Executes each non-comment line of the file as an update,
 *  ignoring statements that fail.
 */
	public static void executeSQLFile(String sFileName)
	throws MDSException
	{
		try
		{
			BufferedReader in = new BufferedReader(new FileReader(sFileName));
			String sTemp;
			while (( sTemp = in.readLine() ) != null)
			{
				if (!sTemp.startsWith("--") && sTemp != null)
				{
					try
					{
						executeUpdate(sTemp);
					}
					catch (MDSException se)
					{
					}
				}
			}
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

/**
 *  The main program for the DatabaseUtilities class
 *
 *@param  args  The command line arguments
 */
	public static void main(String[] args)
	{
		try
		{
			DatabaseUtilities ab = new DatabaseUtilities("", "sun.jdbc.odbc.JdbcOdbcDriver", "jdbc:odbc:NVDB","admin","admin",1);
			ab.executeSQLFile("NVDB.sql");
		}
		catch (MDSException e)
		{
			e.printStackTrace();
		}
	}


/**
 *  Formats an MM/dd/yyyy date as the start of that day for the current driver.
 */
	public static String formatStartDateString(String date)
	{
		String toReturn=null;
		if(pool.getDriverName().indexOf("odbc")>0)
		{
			toReturn="#" + date + " 12:00:00 AM#";
		}
		else
		{
			toReturn = "'" + date.substring(6, 10) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5) + " 00:00:00.0'";
		}
		return toReturn;
	}


/**
 *  Formats an MM/dd/yyyy date as the end of that day for the current driver.
 */
	public static String formatEndDateString(String date)
	{
		String toReturn=null;
		if(pool.getDriverName().indexOf("odbc")>0)
		{
			toReturn="#" + date + " 11:59:59 PM#";
		}
		else
		{
			toReturn = "'" + date.substring(6, 10) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5) + " 23:59:59.9'";
		}
		return toReturn;

	}


	public static String formatDateDate(Date date)
	{
		SimpleDateFormat odbcSdf = new SimpleDateFormat("#MM/dd/yyyy hh:mm:ss a#");
		SimpleDateFormat sqlSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String toReturn=null;
		if(pool.getDriverName().indexOf("odbc")>0)
		{
			toReturn=odbcSdf.format(date);
		}
		else
		{	
			toReturn=sqlSdf.format(date) + ".0";
		}
		return toReturn;
	}


	public static String formatDateDate(Timestamp date)
	{
		SimpleDateFormat odbcSdf = new SimpleDateFormat("#MM/dd/yyyy hh:mm:ss a#");
		SimpleDateFormat sqlSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");
		String toReturn=null;
		if(pool.getDriverName().indexOf("odbc")>0)
		{
			toReturn=odbcSdf.format(date);
		}
		else
		{	
			toReturn=sqlSdf.format(date);
		}
		return toReturn;
	}

}
