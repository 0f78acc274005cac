package MDS.Database.DBManagers;

import static org.junit.Assert.assertEquals;

import MDS.Mediator.MDSMediator;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.PerfStats;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Database logging and the history queries of the reports, against the NVDB database.
 */
public class DatabaseManagerTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;
	private static DatabaseManager manager;

	private final String id = "dbtest" + System.nanoTime();
	private final long now = System.currentTimeMillis();
	private final Vector<String> addedParams = new Vector<String>();

	@BeforeClass
	public static void startDatabaseManager() throws Exception {
		manager = DBTestSupport.startManager();
	}

	@After
	public void removeRows() throws Exception {
		DBTestSupport.execute("DELETE FROM TrapDets WHERE Agent_Address = ?", id);
		DBTestSupport.execute("DELETE FROM NetAvail WHERE ObjID = ?", id);
		DBTestSupport.execute("DELETE FROM Perfstat WHERE Address = ?", id);
		for (String name : addedParams) DBTestSupport.removePerfParam(manager, name);
	}

	@Test
	public void trapIsLoggedAndFoundInItsDateRange() throws Exception {
		MDSTrapInfo trap = new MDSTrapInfo();
		trap.sVersion = "SNMPv1";
		trap.sAgentAddress = id;
		trap.sSourceAddress = "127.0.0.1";
		trap.sArriveTime = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(new Date(now));
		trap.sEnterpriseOid = "linkDown";
		trap.nTrapSev = MDSTrapInfo.nSeverityCritical;
		trap.vVarBinds.add(new MDSVarBind("1.3.6.1.2.1.2.2.1.1", "ifIndex", "1"));
		MDSMediator.send(trap);

		Object[] found = DBTestSupport.awaitHistory(DBCommand.TRAP, id, now, now, 1);
		assertEquals(1, found.length);
		MDSTrapInfo back = (MDSTrapInfo) found[0];
		assertEquals("linkDown", back.sEnterpriseOid);
		assertEquals(MDSTrapInfo.nSeverityCritical, back.nTrapSev);
		assertEquals("1", ((MDSVarBind) back.vVarBinds.get(0)).getVariable().trim());
		assertEquals(0, DBTestSupport.history(DBCommand.TRAP, id, now - 3 * DAY, now - DAY).length);
	}

	@Test
	public void perfStatsAreLoggedAndFoundInTheirDateRange() throws Exception {
		String stat = "RSSI " + id;
		addedParams.add(stat);
		PerfStats stats = new PerfStats(id, true);
		stats.addStat(stat, "-71");
		MDSMediator.send(stats);

		Object[] found = DBTestSupport.awaitHistory(DBCommand.PERFORMANCE, id, now, now, 1);
		assertEquals(1, found.length);
		assertEquals("-71", ((PerfStats) found[0]).getStat(stat));
		assertEquals(0, DBTestSupport.history(DBCommand.PERFORMANCE, id, now + DAY, now + 2 * DAY).length);
	}

	@Test
	public void availabilityIsLoggedAndFoundInItsDateRange() throws Exception {
		MDSMediator.send(new NetAvailabilityObject(id, new Timestamp(now - 600000), new Timestamp(now), 12, 11));

		Object[] found = DBTestSupport.awaitHistory(DBCommand.AVAILABILITY, id, now, now, 1);
		assertEquals(1, found.length);
		NetAvailabilityObject back = (NetAvailabilityObject) found[0];
		assertEquals(12, back.getAttempts());
		assertEquals(11, back.getSuccesses());
		assertEquals(0, DBTestSupport.history(DBCommand.AVAILABILITY, id, now - 3 * DAY, now - DAY).length);
	}

	@Test
	public void availabilityCommentsAreWrittenBack() throws Exception {
		MDSMediator.send(new NetAvailabilityObject(id, new Timestamp(now - 600000), new Timestamp(now), 12, 11));
		NetAvailabilityObject row = (NetAvailabilityObject) DBTestSupport.awaitHistory(DBCommand.AVAILABILITY, id,
				now, now, 1)[0];

		DBCommand update = new DBCommand(id, row.getStartTime(), row.getEndTime(), DBCommand.AVAILABILITY,
				DBCommand.UPDATE);
		update.column = new String[] {"Comments", "radio's mast down"};
		MDSMediator.send(update);

		String comments = null;
		for (int i = 0; i < 100 && !"radio's mast down".equals(comments); i++) {
			Thread.sleep(100);
			comments = ((NetAvailabilityObject) DBTestSupport.history(DBCommand.AVAILABILITY, id, now, now)[0]).comments;
		}
		assertEquals("radio's mast down", comments);
	}

	@Test
	public void newPollParameterAddsItsColumn() throws Exception {
		String param = "iNetStaRssi " + id;
		addedParams.add(param);
		DBCommand add = new DBCommand("", null, null, DBCommand.PERFORMANCE, DBCommand.ADDPARAM);
		add.parameters = new Vector<String>();
		add.parameters.add(param);
		MDSMediator.send(add);

		for (int i = 0; i < 100 && manager.getTableColumnName(param).equals("Param"); i++) Thread.sleep(100);
		String column = manager.getTableColumnName(param);
		manager.updatePerfColumns();
		assertEquals(column, manager.getTableColumnName(param));
		DBTestSupport.execute("INSERT INTO Perfstat (Address, " + column + ") VALUES (?, ?)", id, "5");
	}
}
