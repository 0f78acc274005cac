/*
 * Checks the purge of the trap, availability and performance tables. Rows dated two days back and
 * an hour ahead are written through the mediator, the history queries confirm them, and then
 * settings with tiny table sizes are sent to the running DatabaseManager. Only the rows older than
 * the resulting cutoff must disappear. Every row carries a per-instance address, so the cleanup
 * after each test removes only that test's rows.
 */
package MDS.Database.DBManagers;

import static org.junit.Assert.assertEquals;

import MDS.FileManager.FileManagerIO;
import MDS.Mediator.MDSMediator;
import MDS.testutil.TestNetwork;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.PerfStats;
import MDS.Traps.MDSTrapInfo;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/**
 * The purge timers remove rows older than the table sizes of the settings and keep the rest.
 * The table sizes are set to a few seconds, so every row older than the test goes.
 */
public class DatabasePurgeTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;
	/**
	 * The nanosecond suffix keeps these rows apart from rows left by other tests or earlier runs.
	 */
	private final String id = "dbpurge" + System.nanoTime();

	@After
	public void removeRows() throws Exception {
		DBTestSupport.execute("DELETE FROM TrapDets WHERE Agent_Address = ?", id);
		DBTestSupport.execute("DELETE FROM NetAvail WHERE ObjID = ?", id);
		DBTestSupport.execute("DELETE FROM Perfstat WHERE Address = ?", id);
	}

	@Test
	public void purgeRemovesOnlyOlderRows() throws Exception {
		Properties settings = TestNetwork.defaultSettings();
		new DatabaseManager(settings);
		long now = System.currentTimeMillis();
		// Old lies far past any cutoff, while recent lies an hour in the future, so it survives
		// the short window.
		long old = now - 2 * DAY, recent = now + 3600000;

		MDSMediator.send(trap(old));
		MDSMediator.send(trap(recent));
		MDSMediator.send(new NetAvailabilityObject(id, new Timestamp(old), new Timestamp(old + 600000), 10, 10));
		MDSMediator.send(new NetAvailabilityObject(id, new Timestamp(now), new Timestamp(recent), 10, 9));
		MDSMediator.send(new PerfStats(id, true));
		assertEquals(2, DBTestSupport.awaitHistory(DBCommand.TRAP, id, old, recent, 2).length);
		assertEquals(2, DBTestSupport.awaitHistory(DBCommand.AVAILABILITY, id, old, recent, 2).length);
		assertEquals(1, DBTestSupport.awaitHistory(DBCommand.PERFORMANCE, id, now, now, 1).length);
		// The pause gives the rows written at now some age before the short window is applied.
		Thread.sleep(1100);

		// Table sizes of 0.00002 days: the purge runs and looks back about 1.7 s
		settings.setProperty(FileManagerIO.perfSize, "0.00002");
		// Worked value: 0.00002 days × 86,400,000 ms per day = 1728 ms.
		settings.setProperty(FileManagerIO.availSize, "0.00002");
		settings.setProperty(FileManagerIO.trapSize, "0.00002");
		// Sending the changed Properties through the mediator is what makes the running manager
		// purge with the new sizes.
		MDSMediator.send(settings);

		assertEquals(1, DBTestSupport.awaitHistory(DBCommand.TRAP, id, old, recent, 1).length);
		assertEquals(1, DBTestSupport.awaitHistory(DBCommand.AVAILABILITY, id, old, recent, 1).length);
		assertEquals(0, DBTestSupport.awaitHistory(DBCommand.PERFORMANCE, id, now, now, 0).length);
		// The kept availability row is the one ending at recent. Comparing whole seconds ignores
		// any millisecond difference in the stored time.
		assertEquals(recent / 1000, ((NetAvailabilityObject) DBTestSupport.history(DBCommand.AVAILABILITY, id, old,
				recent)[0]).getEndTime().getTime() / 1000);
		MDSTrapInfo kept = (MDSTrapInfo) DBTestSupport.history(DBCommand.TRAP, id, old, recent)[0];
		// The trap went in with a 12-hour month-first arrival time and is expected back in the
		// yyyy-MM-dd HH:mm:ss form.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(recent)), kept.sArriveTime);
	}

	private MDSTrapInfo trap(long time) {
		MDSTrapInfo trap = new MDSTrapInfo();
		trap.sVersion = "SNMPv2";
		trap.sAgentAddress = id;
		trap.sSourceAddress = id;
		trap.sArriveTime = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(new Date(time));
		trap.sEnterpriseOid = "coldStart";
		trap.nTrapSev = MDSTrapInfo.nSeverityWarn;
		return trap;
	}
}
