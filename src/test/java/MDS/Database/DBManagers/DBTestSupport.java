package MDS.Database.DBManagers;

import MDS.Mediator.MDSMediator;
import MDS.testutil.TestNetwork;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Properties;

/**
 * Builds the DatabaseManager as NetViewMain does from the default settings, and talks to the
 * database directly to look at and remove the rows a test added.
 */
public class DBTestSupport {

	public static DatabaseManager startManager() throws Exception {
		return new DatabaseManager(TestNetwork.defaultSettings());
	}

	/** History query as the report manager sends it. */
	static Object[] history(int table, String address, long from, long to) {
		return (Object[]) MDSMediator.sendAndReceive(new DBCommand(address, new Date(from), new Date(to), table,
				DBCommand.GET));
	}

	/** Waits up to 10 s for the history query to return the expected number of rows. */
	static Object[] awaitHistory(int table, String address, long from, long to, int rows) throws Exception {
		Object[] found = history(table, address, from, to);
		for (int i = 0; i < 100 && found.length != rows; i++) {
			Thread.sleep(100);
			found = history(table, address, from, to);
		}
		return found;
	}

	/** Runs the statement with the parameters; returns the first value of its result, or null. */
	public static Object execute(String sql, Object... params) throws Exception {
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		Connection con = DriverManager.getConnection("jdbc:odbc:NVDB", "admin", "admin");
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
			if (!ps.execute()) return null;
			ResultSet rs = ps.getResultSet();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			con.close();
		}
	}

	public static int count(String sql, Object... params) throws Exception {
		return ((Number) execute(sql, params)).intValue();
	}

	/** Removes a performance statistic added by a test: its PerfCols row and its Perfstat column. */
	public static void removePerfParam(DatabaseManager manager, String name) throws Exception {
		String column = manager.getTableColumnName(name);
		if (column.equals("Param")) return;
		execute("DELETE FROM PerfCols WHERE StatName = ?", name);
		execute("ALTER TABLE Perfstat DROP COLUMN " + column);
		manager.updatePerfColumns();
	}
}
