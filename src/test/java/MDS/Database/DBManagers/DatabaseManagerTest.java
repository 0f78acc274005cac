package MDS.Database.DBManagers;

import static org.junit.Assert.assertEquals;

import MDS.Mediator.MDSMediator;
import MDS.Nodes.PerfStats;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Poll parameters applied to a node get their Perfstat column before the first poll; the polls
 * are stored in it and found by the history query. (Logging and the history queries of the
 * reports are in ReportManagerTest, the purge in DatabasePurgeTest.)
 */
public class DatabaseManagerTest {

	@Test
	public void appliedPollParameterGetsItsColumnBeforeTheFirstPoll() throws Exception {
		DatabaseManager manager = DBTestSupport.startManager();
		String id = "dbtest" + System.nanoTime(), param = "iNetStaRssi " + id;
		String columns = "SELECT COUNT(*) FROM PerfCols WHERE StatName = ?";
		long now = System.currentTimeMillis();
		try {
			// what Apply of a node's poll parameters sends to the database
			DBCommand add = new DBCommand("", null, null, DBCommand.PERFORMANCE, DBCommand.ADDPARAM);
			add.parameters = new Vector<String>(Arrays.asList(param));
			MDSMediator.sendAndReceive(add);
			assertEquals(1, DBTestSupport.count(columns, param));

			PerfStats stats = new PerfStats(id, true);
			stats.addStat(param, "-71");
			MDSMediator.sendAndReceive(stats);
			assertEquals("-71", ((PerfStats) DBTestSupport.history(DBCommand.PERFORMANCE, id, now, now)[0]).getStat(param));
			// the poll was stored in that column: none was added for it
			assertEquals(1, DBTestSupport.count(columns, param));
		} finally {
			DBTestSupport.execute("DELETE FROM Perfstat WHERE Address = ?", id);
			DBTestSupport.removePerfParam(manager, param);
		}
	}
}
