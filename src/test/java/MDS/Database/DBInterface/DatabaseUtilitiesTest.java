package MDS.Database.DBInterface;

import static org.junit.Assert.assertEquals;

import MDS.Database.DBManagers.DBTestSupport;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

/**
 * DatabaseUtilities.main, run where NVDB.sql is (as the database setup runs it), creates the
 * tables of NVDB.sql that are missing and leaves the others as they are.
 */
public class DatabaseUtilitiesTest {

	@Test
	public void mainCreatesTheMissingTablesOfNVDBsql() throws Exception {
		Files.copy(Paths.get("../../NVDB.sql"), Paths.get("NVDB.sql"), StandardCopyOption.REPLACE_EXISTING);
		String perfCols = "SELECT COUNT(*) FROM PerfCols";
		int statNames = DBTestSupport.count(perfCols);
		// Device: a table no other test uses
		DBTestSupport.execute("DROP TABLE IF EXISTS Device");

		DatabaseUtilities.main(new String[0]);
		assertEquals(0, DBTestSupport.count("SELECT COUNT(*) FROM Device"));
		assertEquals(statNames, DBTestSupport.count(perfCols));
	}
}
