/*
 * Checks the performance, availability and trap reports of the Report Manager against rows the
 * database manager stores for one node, and that the Report Manager started by itself lists no
 * nodes. Setup starts the database manager, logs into a GUIManager and sends one node of
 * INetAPNode's type. Its serial, name and statistic are made unique with System.nanoTime and its
 * address is a random 127.9.x.y, so rows from other runs do not match; teardown deletes the rows
 * stored under these keys. Each report test stores data both inside and outside the chosen days.
 * getInfo then opens the Report Manager, selects the node and the days and presses Get Info. The
 * tables, report preview and charts must hold only the values of those days.
 */
package MDS.GUI.Reports;

import static MDS.testutil.GuiDriver.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MDS.Database.DBManagers.DBTestSupport;
import MDS.Database.DBManagers.DatabaseManager;
import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Reports.Chart.ChartDlg;
import MDS.GUI.Reports.Chart.PerformanceChartDlg;
import MDS.Mediator.MDSMediator;
import MDS.testutil.TestNetwork;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.PerfStats;
import MDS.Nodes.Types.INetAPNode;
import MDS.Traps.MDSTrapInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The three history reports of the Report Manager, opened from the home window of a logged-in
 * GUIManager, over what the database manager stored for one node inside and outside the chosen
 * days; and the Report Manager started on its own.
 */
public class ReportManagerTest {

	private static DatabaseManager database;
	private static GUIManager gui;
	/**
	 * Unique per run; the name, statistic and the teardown deletes of availability and performance
	 * rows all key on it.
	 */
	private static final String ID = "rpt" + System.nanoTime();
	/**
	 * Two random octets below 250; trap rows are stored and deleted by this address.
	 */
	private static final String IP = "127.9." + new Random().nextInt(250) + "." + new Random().nextInt(250);
	private static final String NAME = "Report radio " + ID;
	private static final String STAT = "RSSI " + ID;
	/**
	 * Midnight two days ago and midnight yesterday, the days every report is run for; data placed
	 * three days ago and today serves as rows that must be left out.
	 */
	private static final Date START = day(-2), END = day(-1);

	@BeforeClass
	public static void startProgram() throws Exception {
		// registered first, so sendAndReceive of a poll, period or trap returns once it is stored
		database = DBTestSupport.startManager();
		gui = login();
		MapNodeModelProperties p = new MapNodeModelProperties();
		p.serialNumber = ID;
		p.displayName = NAME;
		p.deviceAddress = IP;
		p.deviceType = INetAPNode.getType();
		// send does not wait, so the loop gives the GUI up to 100 × 100 ms to list the node before
		// any test selects it in the tree.
		MDSMediator.send(p);
		for (int i = 0; i < 100 && gui.getModelProperties().isEmpty(); i++)
			Thread.sleep(100);
	}

	@AfterClass
	public static void removeRows() throws Exception {
		DBTestSupport.execute("DELETE FROM TrapDets WHERE Agent_Address = ?", IP);
		DBTestSupport.execute("DELETE FROM NetAvail WHERE ObjID = ?", ID);
		DBTestSupport.execute("DELETE FROM Perfstat WHERE Address = ?", ID);
		DBTestSupport.removePerfParam(database, STAT);
	}

	@Test(timeout = 90000)
	public void performanceReportAndChartHoldThePollsOfTheChosenDays() throws Exception {
		// polls stored by the database manager, then moved to their days; the last stays today
		String[][] polls = { { "-71", "-2 09:15" }, { "-65", "-1 18:30" }, { "-90", "-3 12:00" }, { "-50", null } };
		for (String[] poll : polls) {
			PerfStats stats = new PerfStats(ID, true);
			stats.addStat(STAT, poll[0]);
			MDSMediator.sendAndReceive(stats);
			// Each poll is stored at the current time and then moved: only rows later than 23:59
			// yesterday, that is the one just stored, are shifted. For example, -90 goes to 12:00
			// three days ago, while -50 has no time and stays today.
			if (poll[1] != null)
				DBTestSupport.execute("UPDATE Perfstat SET CollectionTime = ? WHERE Address = ? AND CollectionTime > ?",
						at(poll[1]), ID, at("-1 23:59"));
		}

		PerformanceReportPanel panel = getInfo(PerformanceReportPanel.class);
		// Columns are named after statistics, so col is where STAT's values sit.
		int col = Arrays.asList(panel.tableModel.getColumnNames()).indexOf(STAT);
		// column also fails on repeated values, so exactly the two in-window polls are present.
		assertEquals(new HashSet<String>(Arrays.asList("-71", "-65")), column(panel.tableModel, col));
		assertEquals(new HashSet<String>(Arrays.asList("-71", "-65")), column(preview(panel), col));

		click(panel.jbGenChart);
		PerformanceChartDlg chart = window(PerformanceChartDlg.class);
		// Plots are indexed col - 1, one below the table column. The series must hold the two
		// in-window polls in time order: -71 at 09:15 two days ago, then -65.
		TimeSeries series = ((TimeSeriesCollection) chart.plots[col - 1].getDataset()).getSeries(0);
		assertEquals(2, series.getItemCount());
		assertEquals(-71.0, series.getValue(0).doubleValue(), 0);
		assertEquals(at("-2 09:15").getTime(), series.getTimePeriod(0).getFirstMillisecond());
		assertEquals(-65.0, series.getValue(1).doubleValue(), 0);
	}

	@Test(timeout = 90000)
	public void availabilityReportChartAndCommentOfTheChosenDays() throws Exception {
		addPeriod("-2 08:00", 10, 10);
		addPeriod("-1 20:00", 5, 10);
		addPeriod("-3 08:00", 1, 10);
		addPeriod("0 00:30", 2, 10);

		AvailReportPanel panel = getInfo(AvailReportPanel.class);
		// Column 2 holds the successes: 10 and 5 from the two in-window hours, while 1 (three days
		// ago) and 2 (today) are left out.
		assertEquals(new HashSet<String>(Arrays.asList("10", "5")), column(panel.tableModel, 2));
		assertEquals(new HashSet<String>(Arrays.asList("10", "5")), column(preview(panel), 2));

		click(panel.jbGenChart);
		TimeSeries series = ((TimeSeriesCollection) window(ChartDlg.class).plots[0].getDataset()).getSeries(0);
		// Availability as success / attempts × 100: 10/10 gives 100 and 5/10 gives 50.
		assertEquals(100.0, series.getValue(0).doubleValue(), 0);
		assertEquals(50.0, series.getValue(1).doubleValue(), 0);

		// a comment typed into the first row (sorted by start) and saved
		final JTable table = panel.table;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Picks the row whose first cell starts with START's date text, the period two
				// days ago; column 5 is the comment.
				int row = table.getValueAt(0, 0).toString().startsWith(text(START)) ? 0 : 1;
				table.setValueAt("power cut", row, 5);
			}
		});
		click(button(panel, "Save Comments"));
		String sql = "SELECT COUNT(*) FROM NetAvail WHERE ObjID = ? AND BeginTime = ? AND Comments = 'power cut'";
		// Waits up to 10 s for the save to reach the table; the second check proves that only that
		// one row of the node got a comment.
		for (int n = 0; n < 100 && DBTestSupport.count(sql, ID, at("-2 08:00")) == 0; n++)
			Thread.sleep(100);
		assertEquals(1, DBTestSupport.count(sql, ID, at("-2 08:00")));
		assertEquals(1, DBTestSupport.count("SELECT COUNT(*) FROM NetAvail WHERE ObjID = ? AND Comments IS NOT NULL", ID));
	}

	@Test(timeout = 90000)
	public void trapReportHoldsTheTrapsOfTheChosenDays() throws Exception {
		// 07:00 two days ago and 23:00 yesterday fall inside the days; 23:00 three days ago and
		// 01:00 today fall outside.
		addTrap("-2 07:00", "linkDown", MDSTrapInfo.nSeverityCritical);
		addTrap("-1 23:00", "linkUp", MDSTrapInfo.nSeverityMajor);
		addTrap("-3 23:00", "coldStart", MDSTrapInfo.nSeverityMajor);
		addTrap("0 01:00", "warmStart", MDSTrapInfo.nSeverityMajor);

		TrapReportPanel panel = getInfo(TrapReportPanel.class);
		// Column 3 shows the name stored in sEnterpriseOid and column 0 the severity as text.
		assertEquals(new HashSet<String>(Arrays.asList("linkDown", "linkUp")), column(panel.tableModel, 3));
		assertEquals(new HashSet<String>(Arrays.asList("CRITICAL", "MAJOR")), column(panel.tableModel, 0));
		assertEquals(new HashSet<String>(Arrays.asList("linkDown", "linkUp")), column(preview(panel), 3));
	}

	@Test(timeout = 60000)
	public void startedOnItsOwnTheReportManagerShowsNoNodes() throws Exception {
		// Without a logged-in GUI, every category under the tree's top must have no children.
		ReportManager.main(new String[0]);
		ReportFrame frame = window(ReportFrame.class);
		DefaultMutableTreeNode top = find(frame, PerformanceReportPanel.class).top;
		for (int i = 0; i < top.getChildCount(); i++)
			assertEquals(0, top.getChildAt(i).getChildCount());
		frame.dispose();
	}

	/**
	 * Opens the Report Manager with the home window's Reports button, chooses the node and the
	 * days on the given tab and presses Get Info.
	 */
	private static <T extends AbstractReportPanel> T getInfo(final Class<T> type) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Clicked on the EDT and waited for; the frame it opens is then found by class.
				button(gui.getMain(), "Reports").doClick();
			}
		});
		final T panel = find(window(ReportFrame.class), type);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTree tree = panel.tree;
				// The test's node is expected as the first child of the top's child 1, which is
				// selected before the days are set and Get Info pressed.
				DefaultMutableTreeNode iNet = (DefaultMutableTreeNode) panel.top.getChildAt(1);
				tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) iNet.getFirstChild()).getPath()));
				panel.setStartCalendar(START);
				panel.setEndCalendar(END);
				panel.jbGetInfo.doClick();
			}
		});
		return panel;
	}

	/** Presses Generate Report and returns the data of the report in the preview. */
	private static TableModel preview(AbstractReportPanel panel) throws Exception {
		click(panel.jbGenReport);
		final PreviewDialog dialog = window(PreviewDialog.class);
		// Waits up to 10 s for pagination, then requires no error and at least one page; the
		// report data is kept after the dialog is disposed.
		for (int n = 0; n < 100 && !dialog.getBase().getReportPane().isPaginated(); n++)
			Thread.sleep(100);
		assertFalse(dialog.getBase().getReportPane().hasError());
		assertTrue(dialog.getBase().getReportPane().getNumberOfPages() > 0);
		TableModel data = dialog.getBase().getReport().getData();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.dispose();
			}
		});
		return data;
	}

	private static GUIManager login() throws Exception {
		answer("Login", "Login");
		return new GUIManager(TestNetwork.defaultSettings());
	}

	private static void click(final AbstractButton button) {
		// invokeLater keeps a modal dialog opened by the click from blocking the test thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	private static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	private static <T> T find(Container c, Class<T> type) {
		// First match in depth-first order; with no match, get(0) throws
		// IndexOutOfBoundsException.
		return all(c, type).get(0);
	}

	/**
	 * Depth-first; a matching component that is also a Container is searched too.
	 */
	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** Waits for a newly shown window of the type and for the event that shows it to end. */
	private static <T extends Window> T window(Class<T> type) throws Exception {
		// Tries up to 200 × 100 ms = 20 s, scanning from the end of the window array. The empty
		// invokeAndWait returns only after the events queued before it have run, including the one
		// showing the window.
		for (int n = 0; n < 200; n++) {
			Window[] windows = Window.getWindows();
			for (int i = windows.length - 1; i >= 0; i--)
				if (type == windows[i].getClass() && windows[i].isShowing() && !shown.contains(windows[i])) {
					shown.add(windows[i]);
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
						}
					});
					return type.cast(windows[i]);
				}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/**
	 * Holds every window window() has returned and is never cleared, so each call for a type can
	 * only return a window not seen before.
	 */
	private static final Set<Window> shown = new HashSet<Window>();

	private static Set<String> column(TableModel model, int col) {
		Set<String> values = new HashSet<String>();
		for (int row = 0; row < model.getRowCount(); row++)
			values.add((String) model.getValueAt(row, col));
		// The set is as large as the row count only if no value repeats, so duplicate rows fail
		// here.
		assertEquals(values.size(), model.getRowCount());
		return values;
	}

	/** An hour's availability, stored by the database manager as the poll engine sends it. */
	private static void addPeriod(String begin, int success, int attempts) {
		Timestamp t = at(begin);
		// An hour is 3,600,000 ms; the constructor takes attempts before success.
		MDSMediator.sendAndReceive(new NetAvailabilityObject(ID, t, new Timestamp(t.getTime() + 3600000L), attempts, success));
	}

	/** A trap of the node, stored by the database manager as the network sends it. */
	private static void addTrap(String time, String name, int severity) {
		MDSTrapInfo trap = new MDSTrapInfo();
		trap.sVersion = "SNMPv1";
		trap.sAgentAddress = IP;
		trap.sSourceAddress = IP;
		// 12-hour time with AM/PM: "-2 07:00" becomes 07:00:00 AM two days ago.
		trap.sArriveTime = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(at(time));
		trap.sEnterpriseOid = name;
		trap.nTrapSev = severity;
		MDSMediator.sendAndReceive(trap);
	}

	/** Midnight of the day so many days from today. */
	private static Date day(int offset) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Set to midnight first, then shifted: day(-1) is 00:00 yesterday.
		c.add(Calendar.DATE, offset);
		return c.getTime();
	}

	/** "days hh:mm": the time on the day so many days from today. */
	private static Timestamp at(String when) {
		// "-2 09:15" splits into -2, 09 and 15: midnight two days ago plus (9 × 60 + 15) × 60000 =
		// 33,300,000 ms.
		String[] parts = when.split("[ :]");
		return new Timestamp(day(Integer.parseInt(parts[0])).getTime()
				+ (Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2])) * 60000L);
	}

	private static String text(Date d) {
		// Used to find the table row whose start falls on a given day.
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(d);
	}
}
