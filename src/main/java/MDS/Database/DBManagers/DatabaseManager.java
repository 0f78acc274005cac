/*
 * Stores monitoring data (performance statistics, availability windows and traps) in SQL tables
 * and reads it back. Objects arrive through receive: saves build INSERT text with
 * createInsertQuery and run it through DatabaseUtilities, while a DBCommand is dispatched first by
 * table and then by operation. Performance values live in generic ParamN columns of Perfstat, and
 * the static PerfColValues array, loaded from PerfCols, maps index i to column Param(i+1); both
 * tables and the array must stay in step. The constructor calls loadProperties before
 * updatePerfColumns, because that call needs the configured connection.
 */
package MDS.Database.DBManagers;

import MDS.Database.DBInterface.DBResults;
import MDS.Database.DBInterface.DatabaseUtilities;
import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.PerfStats;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 *
 * <p>Title: MDS - Database</p>
 * <p>Description: A class designed to manage all the MDS information that must be persistent</p>
 *
 */

public class DatabaseManager extends PackageManager {
    /**
     * Static, so every instance shares it. For example, {"CPU","Mem"} means Param1 holds CPU and
     * Param2 holds Mem.
     */
    private static String[] PerfColValues;

    /**
     * Null until the first schedulePurgeTasks call. It is replaced, never reused, when a retention
     * period changes.
     */
    private Timer purgeTimer;
    private PerformancePurgeTimerTask perfTask;
    private AvailabilityPurgeTimerTask availTask;
    private TrapPurgeTimerTask trapTask;

    public DatabaseManager(Properties prop) throws MDSException {
        super("Database");
        // These are the object types the mediator routes to this manager's receive method.
        Class classes[] = {MDS.Nodes.PerfStats.class, NetAvailabilityObject.class, MDSTrapInfo.class, DBCommand.class, Properties.class};

        loadProperties(prop);

        MDSMediator.registerManager(this, classes);

        PerfColValues = new String[0];
        updatePerfColumns();
    }

    /**
     * A PerfStats whose sendToDB flag is false is not saved and falls through to the superclass
     * handler. Saves return null; only a DBCommand produces a result.
     */
    public Object receive(Object ob) throws MDSClassHandleException, MDSException {
        if (ob instanceof PerfStats && ((PerfStats) ob).sendToDB) savePerfStats((PerfStats) ob);
        else if (ob instanceof NetAvailabilityObject) saveAvailStats((NetAvailabilityObject) ob);
        else if (ob instanceof MDSTrapInfo) saveTrap((MDSTrapInfo) ob);
        else if (ob instanceof DBCommand) {
            try {
                return executeCommand( (DBCommand) ob);
            }
            catch (MDSException e) {
                // Only the message text of the MDSException is carried into the new exception.
                throw new MDSClassHandleException(e.getMessage());
            }
        }
        else return super.receive(ob);

        return null;

    }

    public Object executeCommand(DBCommand ob) throws MDSException {
        // An unknown table code yields null without doing anything.
        if (ob.nTable == DBCommand.PERFORMANCE) return executePerfCommand(ob);
        else if (ob.nTable == DBCommand.AVAILABILITY) return executeAvailCommand(ob);

        else if (ob.nTable == DBCommand.TRAP) return executeTrapCommand(ob);
        return null;
    }

    /**
     * GET turns both timestamps into java.sql.Date strings (yyyy-mm-dd), dropping the time of day,
     * so startDate and endDate must be non-null. PURGE uses only startDate, as the cutoff.
     */
    public Object executePerfCommand(DBCommand ob) throws MDSException {
        if (ob.nCommand == DBCommand.GET) {
            return getPerfStats(new Date(ob.startDate.getTime()).toString(), new Date(ob.endDate.getTime()).toString(),
                                ob.sAddress);

        }
        else if (ob.nCommand == DBCommand.PURGE) {
            purgePerfData(DatabaseUtilities.formatDateDate(ob.startDate));
        }
        else if (ob.nCommand == DBCommand.UPDATE) {
            // No update is defined for performance data
        }
        else if (ob.nCommand == DBCommand.ADDPARAM) {
            checkColumnsToAdd(ob.parameters);
        }

        return null;
    }

    //Make sure the perfcols has all the parameters, and if not add the extra
    private void checkColumnsToAdd(Vector<String> newParams) {
        for (String s : newParams) {
            if (!perfColsHas(s)) addPerfColumn(s);
        }
    }

    //Check if the perfstat has a column containing the param.
    private boolean perfColsHas(String s) {
        for (int i = 0; i < PerfColValues.length; i++) {
            if (s.equals(PerfColValues[i])) return true;
        }
        return false;
    }

    /**
     * UPDATE passes the two-element column payload through to updateAvailTable.
     */
    public Object executeAvailCommand(DBCommand ob) throws MDSException {
        if (ob.nCommand == DBCommand.GET) {
            return getAvailStats(new Date(ob.startDate.getTime()).toString(), new Date(ob.endDate.getTime()).toString(),
                                ob.sAddress);
        }
        else if (ob.nCommand == DBCommand.PURGE) {
            purgeAvailData(DatabaseUtilities.formatDateDate(ob.startDate));
        }
        else if (ob.nCommand == DBCommand.UPDATE) {
            updateAvailTable(ob.sAddress, ob.startDate, ob.endDate, ob.column);
        }
        return null;
    }

    /**
     * Trap commands support only GET and PURGE; anything else returns null.
     */
    public Object executeTrapCommand(DBCommand ob) throws MDSException {
        if (ob.nCommand == DBCommand.GET) {
            return getTraps(new Date(ob.startDate.getTime()).toString(), new Date(ob.endDate.getTime()).toString(),
                            ob.sAddress);

        }
        else if (ob.nCommand == DBCommand.PURGE) {
            purgeTrapData(DatabaseUtilities.formatDateDate(ob.startDate));
        }
        return null;
    }

    //Get the parameter names so that Param1 can be identified as Percent Utilization without having to manually go to the database.
    protected void updatePerfColumns() {
        DBResults results = getQueryResults(createSelectQuery("PerfCols", "StatName", ""));
        PerfColValues = new String[results.getRowCount()];
        for (int i = 0; i < results.getRowCount(); i++) {
            PerfColValues[i] = results.getRow(i)[0];
        }
    }

    /**
     * The new column number is the current count plus one; with 3 known names this adds Param4 as
     * VARCHAR(10), then records the name in PerfCols. The in-memory array grows only after both
     * statements succeed; on failure the trace is printed and the array is left as it was.
     */
    protected void addPerfColumn(String name) {
        int colCount = PerfColValues.length + 1;
        String sqlString = "ALTER TABLE Perfstat ADD Param" + colCount + " VARCHAR(10);";

        try {
            DatabaseUtilities.executeUpdate(sqlString);
            //Now Update the PerfCols table
            DatabaseUtilities.executeUpdate(createInsertQuery("PerfCols", new String[] {"StatName"}, new String[] {name}));

            String[] newColValues = new String[colCount];
            System.arraycopy(PerfColValues, 0, newColValues, 0, PerfColValues.length);
            newColValues[colCount - 1] = name;
            PerfColValues = newColValues;
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns "Param" followed by index+1 of the matching name, e.g. "Mem" at index 1 gives
     * "Param2". With no match it returns the bare "Param", which savePerfStats treats as the sign
     * of an unknown statistic.
     */
    protected String getTableColumnName(String param) {
        String r = "Param";

        for (int i = 0; i < PerfColValues.length; i++) {
            if (PerfColValues[i].equals(param)) {
                r += (i + 1);
            }
        }
        return r;
    }

    /**
     * The inverse of getTableColumnName: it parses the digits after the first "m", so "param3"
     * gives 3 and returns PerfColValues[2].
     */
    protected String getValueName(String coln) {
        int i = Integer.parseInt(coln.substring(coln.indexOf("m") + 1));
        return PerfColValues[i - 1];
    }

    /**
     * On SQLException it prints the trace and returns null, so callers receive null rather than an
     * exception.
     */
    protected DBResults getQueryResults(String sql) {
        DBResults res = null;
        try {
            res = DatabaseUtilities.getQueryResults(sql);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * A null col omits the column list. A value starting with "#" is inserted raw; any other value
     * is single-quoted with embedded quotes doubled. An empty value becomes '' through the caught
     * index exception, and a null value is skipped entirely. For example, ("T", {"A","B"},
     * {"x","#1#"}) gives INSERT INTO T (A, B) VALUES ('x', #1#);.
     */
    protected String createInsertQuery(String table, String[] col, String[] values) {
        String sql = "";
        sql = "INSERT INTO " + table;
        if (col != null) {
            sql += " (";
            for (int i = 0; i < (col.length - 1); i++) sql += (col[i] + ", ");
            sql += (col[col.length - 1] + ")"); // Fencepost issues
        }
        sql += " VALUES (";
        for (int i = 0; i < values.length; i++)
            try {
                if (values[i].substring(0, 1).equals("#"))sql += (values[i] + ", ");
                else sql += ("'" + values[i].replace("'", "''") + "', ");
            }
            catch (StringIndexOutOfBoundsException ex) {sql += ("'', "); }
            catch (NullPointerException ex) {}

        // Cuts at the last comma, which is the trailing ", " left after the final appended value.
        sql = sql.substring(0, sql.lastIndexOf(",")); // Fencepost again
        sql += ");";
        return sql;
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal. Null passes through
     * and concatenates as the text "null".
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * An empty condition omits WHERE, so every row of the table is deleted; the condition text is
     * used as given.
     */
    protected String createDeleteQuery(String table, String wherecond) {
        String sql = "DELETE FROM " + table;
        if (!wherecond.equals("")) sql += (" WHERE " + wherecond);
        sql += ";";
        return sql;
    }

    /**
     * valuecond is the raw SET clause; an empty wherecond updates every row.
     */
    protected String createUpdateQuery(String table, String valuecond, String wherecond) {
        String sql = "UPDATE " + table + " SET " + valuecond;
        if (!wherecond.equals("")) sql += (" WHERE " + wherecond);
        sql += ";";
        return sql;
    }

    /**
     * An empty col selects "*", and an empty wherecond omits the WHERE clause.
     */
    protected String createSelectQuery(String table, String col, String wherecond) {
        String sql = "SELECT ";

        if (!col.equals("")) sql += col;
        else sql += "*";

        sql += (" FROM " + table);

        if (!wherecond.equals("")) sql += (" WHERE " + wherecond);
        sql += ";";
        return sql;
    }

    /**
     * Returns the live shared array, not a copy.
     */
    protected String[] getPerfColValues() {
        return PerfColValues;
    }

    /**
     * Builds one Perfstat row: the current time, the address, then one ParamN column per
     * statistic. It walks the keys and the values of stats in parallel, relying on both iterating
     * in the same order. A failed insert is logged with its SQL and not rethrown.
     */
    protected void savePerfStats(PerfStats ob) {
        Set keySet = ob.stats.keySet();

        String[] keys = new String[keySet.size() + 2];
        keys[0] = "CollectionTime";
        keys[1] = "Address";

        String[] values = new String[keys.length];
        values[0] = DatabaseUtilities.formatDateDate(new Date(System.currentTimeMillis()));
        values[1] = ob.sAddress;

        Iterator it = keySet.iterator();
        Iterator it2 = ob.stats.values().iterator();
        int count = 2;

        while (it.hasNext()) {
            String str = (String) (it.next());
            String str2 = (String) (it2.next());
            // For an unknown name such as "Temp" with 4 known names, Param5 is created first, so
            // the lookup on the next line returns "Param5".
            if (getTableColumnName(str).equalsIgnoreCase("param")) addPerfColumn(str);
            keys[count] = getTableColumnName(str);
            values[count] = str2;
            count++;
        }

        String sql = createInsertQuery("Perfstat", keys, values);

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            System.err.println("Perf Stats could not be saved: " +ex.getMessage());
            System.err.println("query " + sql);
        }

    }

    /**
     * Successes and attempts are inserted as quoted text. The column order here is the one
     * getNetAvailFromResult reads back.
     */
    protected void saveAvailStats(NetAvailabilityObject ob) {
        String sql = createInsertQuery("NetAvail", new String[] {"BeginTime", "EndTime",
                                                                "ObjID", "Success", "Attempts"}, new String[] {
                DatabaseUtilities.formatDateDate(
                ob.getStartTime()), DatabaseUtilities.formatDateDate(ob.getEndTime()), ob.getAddress(),
                ob.getSuccesses() + "", ob.getAttempts() + ""});

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty specific trap is replaced by the generic one on the passed object itself. The seven
     * columns are in the order getTrapFromResult reads as res[0..6], with severity stored as text.
     */
    protected void saveTrap(MDSTrapInfo ob) {
        String[] col = new String[] {"CollectionTime", "Version", "Source_Agent", "Agent_Address", "EnterpriseOID", "Severity", "VarBinds"};

        if (ob.sSpecificTrap.equals("")) ob.sSpecificTrap = ob.sGenericTrap;

        String sql = createInsertQuery("TrapDets", col, new String[] {ob.sArriveTime, ob.sVersion, ob.sSourceAddress, ob.sAgentAddress, ob.sEnterpriseOid, MDSTrapInfo.getSeverity(ob.nTrapSev), ob.varBindsToString()});

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rows are always filtered by address. A lower bound is applied only when start is non-empty,
     * and an upper bound only when both start and end are given; both bounds are inclusive.
     */
    protected PerfStats[] getPerfStats(String start, String end, String address) {
        String c = "Address = '" + escapeLiteral(address) + "'";
        String sql;
        DBResults results;

        if (!start.equals("")) {
            c += (" AND CollectionTime >= " + DatabaseUtilities.formatStartDateString(start));
            if (!end.equals("")) {
                c += (" AND CollectionTime <= " + DatabaseUtilities.formatEndDateString(end));
            }
        }

        sql = createSelectQuery("Perfstat", "", c);
        results = getQueryResults(sql);

        PerfStats[] results2 = new PerfStats[results.getRowCount()];

        for (int i = 0; i < results2.length; i++) {
            String[] res = results.getRow(i);
            results2[i] = getPerfStatFromResult(res);
        }

        return results2;
    }

    /**
     * Expects CollectionTime at index 0, Address at index 1 and Param1 onward from index 2, so
     * res[4] maps through "param3" to PerfColValues[2]. Null or empty columns are skipped, so each
     * result holds only the statistics recorded in that row.
     */
    private PerfStats getPerfStatFromResult(String[] res) {
        PerfStats ob = new PerfStats(res[1]);

        ob.pollTime = res[0];

        for (int j = 2; j < res.length; j++) {
            if (res[j] != null && !res[j].equals("")) ob.addStat(getValueName("param" + (j - 1)), res[j]);
        }
        ob.pollTime = res[0];
        return ob;
    }

    /**
     * Matches the address in either the agent or the source column. A NullPointerException, as
     * from null query results, becomes MDSException("Database Error").
     */
    protected MDSTrapInfo[] getTraps(String start, String end, String address) throws MDSException {
        String c = "";
        String sql;
        DBResults results;

        c += "(Agent_Address = '" + escapeLiteral(address) + "'";
        c += (" OR Source_Agent = '" + escapeLiteral(address) + "')");

        if (!start.equals("")) {
            c += " AND CollectionTime >= " + DatabaseUtilities.formatStartDateString(start);
            if (!end.equals("")) {
                c += (" AND CollectionTime <= " + DatabaseUtilities.formatEndDateString(end));
            }
        }
        sql = createSelectQuery("TrapDets", "", c);
        results = getQueryResults(sql);
        MDSTrapInfo[] results2;

        try {
            results2 = new MDSTrapInfo[results.getRowCount()];

            for (int i = 0; i < results.getRowCount(); i++) {

                String[] res = results.getRow(i);
                results2[i] = getTrapFromResult(res);
            }

        }
        catch (NullPointerException ex) {
            throw new MDSException("Database Error");

        }

        return results2;

    }

    /**
     * VarBinds are stored as "name=value;" pairs, so "a=1;b=2;" yields (a,1) and (b,2). Text after
     * the last ";" is ignored, and each var bind gets an empty first argument.
     */
    private MDSTrapInfo getTrapFromResult(String[] res) {
        MDSTrapInfo ob = new MDSTrapInfo();
        ob.sArriveTime = res[0];
        ob.sVersion = res[1];
        ob.sSourceAddress = res[2];
        ob.sAgentAddress = res[3];
        ob.sEnterpriseOid = res[4];
        ob.nTrapSev = MDSTrapInfo.getSeverity(res[5]);
        ob.vVarBinds = new Vector<MDSVarBind>();

        int cur = 0;
        int last = res[6].indexOf(";", cur);
        int middle;

        // The loop stops when no further ";" is found; a leading ";" at index 0 also stops it
        // before any pair is read.
        while (last > 0) {
            middle = res[6].indexOf("=", cur);
            String name = res[6].substring(cur, middle);
            String value = res[6].substring(middle+1, last);
            cur = last + 1;
            last = res[6].indexOf(";", cur);
            MDSVarBind var = new MDSVarBind("", name, value);
            ob.vVarBinds.add(var);
        }

        return ob;
    }

    /**
     * Both bounds apply to BeginTime and are inclusive. Null results become MDSException("Database
     * Error"), as in getTraps.
     */
    protected NetAvailabilityObject[] getAvailStats(String start, String end, String address) throws MDSException {
        String c = "ObjID = '" + escapeLiteral(address) + "'";

        DBResults results;
        String sql;

        if (!start.equals("")) {
            c += (" AND BeginTime >= " + DatabaseUtilities.formatStartDateString(start));
            if (!end.equals("")) {
                c += (" AND BeginTime <= " + DatabaseUtilities.formatEndDateString(end));
            }
        }
        sql = createSelectQuery("NetAvail", "", c);
        results = getQueryResults(sql);

        NetAvailabilityObject[] results2;

        try {
            results2 = new NetAvailabilityObject[results.getRowCount()];

            for (int i = 0; i < results2.length; i++) {
                String[] r = results.getRow(i);
                results2[i] = getNetAvailFromResult(r);
            }
        }
        catch (NullPointerException ex) {
            throw new MDSException("Database Error");

        }
        return results2;
    }

    /**
     * Columns are BeginTime, EndTime, ObjID, Success, Attempts and then comments.
     * Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss form or it throws IllegalArgumentException.
     * The constructor takes attempts before successes, the reverse of the column order.
     */
    private NetAvailabilityObject getNetAvailFromResult(String[] res) {
        Timestamp begin = Timestamp.valueOf(res[0]);
        Timestamp end = Timestamp.valueOf(res[1]);
        String address = res[2];
        int success = Integer.parseInt(res[3]);
        int attempt = Integer.parseInt(res[4]);
        NetAvailabilityObject ob = new NetAvailabilityObject(address, begin, end, attempt, success);
        ob.comments = res[5];
        return ob;
    }

    /**
     * An empty time deletes every row from all three tables.
     */
    protected void purgeAllTables(String time) {
        purgePerfData(time);
        purgeAvailData(time);
        purgeTrapData(time);
    }

    /**
     * The time is inserted unquoted, so it must already be a SQL literal such as formatDateDate
     * produces. An empty string deletes all rows.
     */
    protected void purgePerfData(String time) {
        String sql;

        String date = "";
        if (!time.equals("")) {
            date += "CollectionTime < " + time;
        }

        sql = createDeleteQuery("PerfStat", date);

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Availability rows expire by EndTime, so a window is kept until it has fully ended before the
     * cutoff.
     */
    protected void purgeAvailData(String time) {
        String sql;

        String date = "";
        if (!time.equals("")) {
            date += "EndTime < " + time;
        }

        sql = createDeleteQuery("NetAvail", date);

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Traps expire by CollectionTime; an empty time deletes them all.
     */
    protected void purgeTrapData(String time) {
        String sql;

        String date3 = "#" + time + " 00:00:00 AM#";
        String date = "";
        if (!time.equals("")) {
            date += "CollectionTime < " + time;
        }
        sql = createDeleteQuery("TrapDets", date);

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }

    }

    //Gets all the traps recorded between the given dates, whichever device they came from.
    protected MDSTrapInfo[] getTrapsOnNetwork(String start, String end) {
        String sql;
        DBResults results;

        String date = "#" + start + " 00:00:00 AM#";
        String date2 = "#" + end + " 00:00:00 AM#";
        String c = "";

        if (!start.equals("")) {
            c += ("CollectionTime > " + DatabaseUtilities.formatStartDateString(start));
            if (!end.equals("")) {
                c += (" AND CollectionTime < " + DatabaseUtilities.formatEndDateString(end));
            }
        }

        sql = createSelectQuery("TrapDets", "", c);

        results = getQueryResults(sql);

        MDSTrapInfo[] results2 = new MDSTrapInfo[results.getRowCount()];

        for (int i = 0; i < results.getRowCount(); i++) {
            String[] res = results.getRow(i);
            results2[i] = getTrapFromResult(res);
        }

        return results2;

    }

    /**
     * With no column list, node must hold values in the Device table's own column order; values
     * starting with "#" go in unquoted.
     */
    protected void addNode(String[] node) {

        String sql = createInsertQuery("Device", null, node);

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first matching row, or null when the lookup fails or getRow(0) finds no row.
     */
    protected String[] getNode(String address) {
        String sql = createSelectQuery("Device", "", "Address = '" + escapeLiteral(address) + "'");
        String[] res;
        try{
        res = DatabaseUtilities.getQueryResults(sql).getRow(0);
        }catch(ArrayIndexOutOfBoundsException ex) {res = null;}
          catch (SQLException ex) {
            ex.printStackTrace();
            res = null;
        }

        return res;
    }

    /**
     * Deletes every Device row with this address.
     */
    protected void removeNode(String address) {
        String sql = createDeleteQuery("Device", "Address = '" + escapeLiteral(address) + "'");

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * column[0] is the column name and is inserted raw; column[1] is the new value, quoted with
     * its quotes doubled, and a null value is stored as the text 'null'. The row is identified by
     * ObjID plus exact BeginTime and EndTime, so {"X","it's"} sets X = 'it''s'.
     */
    public void updateAvailTable(String address, Timestamp start, Timestamp end, String[] column) {
        String newValue = column[1] == null ? null : column[1].replace("'", "''");
        String sql = createUpdateQuery("NetAvail", column[0] + " = '" + newValue + "'",
                                       "ObjID = '" + escapeLiteral(address) + "' AND BeginTime = " + DatabaseUtilities.formatDateDate(start) +
                                       " AND EndTime = " + DatabaseUtilities.formatDateDate(end));

        try {
            DatabaseUtilities.executeUpdate(sql);
        }
        catch (MDSException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null prop selects built-in defaults with 30-day retention. Otherwise every value comes
     * from keys named in FileManagerIO, and a missing size key makes Float.parseFloat throw.
     * Retention is in days, and fractions are allowed.
     */
    public void loadProperties(Properties prop) throws MDSException {
        String dbDriver = "";
        String dbFile = "";
        String dbUrl = "";
        String dbName = "";
        String dbPass = "";

        float perfSize;
        float availSize;
        float trapSize;

        if (prop == null) {
            dbDriver = "sun.jdbc.odbc.JdbcOdbcDriver"; //The most likely (and default) values.
            dbFile = "";
            dbUrl = "jdbc:odbc:NVDB";
            dbName = "admin";
            dbPass = "admin";

            perfSize = 30.0f;
            availSize = 30.0f;
            trapSize = 30.0f;
        }
        else {
            dbDriver = prop.getProperty(FileManagerIO.dbDriver);
            dbFile = prop.getProperty(FileManagerIO.dbFile);
            dbUrl = prop.getProperty(FileManagerIO.dbUrl);
            dbName = prop.getProperty(FileManagerIO.dbName);
            dbPass = prop.getProperty(FileManagerIO.dbPass);
            perfSize = Float.parseFloat(prop.getProperty(FileManagerIO.perfSize));
            availSize = Float.parseFloat(prop.getProperty(FileManagerIO.availSize));
            trapSize = Float.parseFloat(prop.getProperty(FileManagerIO.trapSize));
        }

        // The instance is not kept; later database work goes through DatabaseUtilities' static
        // methods.
        new DatabaseUtilities(dbFile, dbDriver, dbUrl, dbName, dbPass, 10);

        schedulePurgeTasks(perfSize, availSize, trapSize);

    }

    /**
     * Each retention period in days becomes milliseconds, so 30 days gives 2,592,000,000 ms. That
     * value is both the age cutoff and the repeat interval, and the first run comes one full
     * period after scheduling. The timer is rebuilt only on the first call or when any period
     * differs, and the old timer is cancelled first.
     */
    public void schedulePurgeTasks(float perfSize, float availSize, float trapSize) {

        long DAY = 24 * 60 * 60 * 1000; //A Day in ms

        // The null test short-circuits, so haveTasksChanged, which needs all three tasks, runs
        // only after a first scheduling has created them.
        if (purgeTimer == null
            ||
            haveTasksChanged( (long) (DAY * perfSize), (long) (DAY * availSize), (long) (DAY * trapSize))) {
          if(purgeTimer != null){
            purgeTimer.cancel();
            purgeTimer.purge();
          }


            // A daemon timer, so it does not keep the JVM running on its own.
            purgeTimer = new Timer("Db Purge Timer", true);

            long DashedDay = (long) (DAY * perfSize);

            perfTask = new PerformancePurgeTimerTask(DashedDay); //TimerTask w/ daysback
            purgeTimer.scheduleAtFixedRate(perfTask, DashedDay, DashedDay); //Initial Wait Time, Rebound Time.

            DashedDay = (long) (DAY * availSize);
            availTask = new AvailabilityPurgeTimerTask(DashedDay);
            purgeTimer.scheduleAtFixedRate(availTask, DashedDay, DashedDay);

            DashedDay = (long) (DAY * trapSize);
            trapTask = new TrapPurgeTimerTask(DashedDay);
            purgeTimer.scheduleAtFixedRate(trapTask, DashedDay, DashedDay);

        }

    }

    /**
     * Compares the new periods in milliseconds with the running tasks' periods; all three tasks
     * must be non-null.
     */
    public boolean haveTasksChanged(long perf, long avail, long trap) {
        boolean changed = false;
        if (perf != perfTask.getDaysBack() ||
            avail != availTask.getDaysBack() ||
            trap != trapTask.getDaysBack())
            changed = true;

        return changed;
    }

    /**
     * An inner class, so run calls the enclosing manager's purge method. daysback holds the
     * retention period in milliseconds.
     */
    private class PerformancePurgeTimerTask extends TimerTask {
        long daysback;

        public PerformancePurgeTimerTask(long daysback) {
            super();
            this.daysback = daysback;
        }

        public void run() {
            // The cutoff is now minus the period; older rows are deleted.
            Date d = new Date(System.currentTimeMillis() - daysback);

            // Uses the locale's default pattern, and only for the log line.
            SimpleDateFormat f = new SimpleDateFormat();

            System.err.println("Purging Perf Data from " + d + " at " + System.currentTimeMillis() + "(" + f.format(new Date(System.currentTimeMillis())) +")");

            purgePerfData(DatabaseUtilities.formatDateDate(d));
        }

        public long getDaysBack() {
            return daysback;

        }
    }

    /**
     * Same scheme as the performance task, but it purges NetAvail rows by EndTime.
     */
    private class AvailabilityPurgeTimerTask extends TimerTask {
        long daysback;

        public AvailabilityPurgeTimerTask(long daysback) {
            super();
            this.daysback = daysback;
        }

        public void run() {
            Date d = new Date(System.currentTimeMillis() - daysback);
            System.err.println("Purging Avail Data from " + d + " at " + System.currentTimeMillis());

            purgeAvailData(DatabaseUtilities.formatDateDate(d));
        }

        public long getDaysBack() {
            return daysback;
        }
    }

    /**
     * Same scheme, purging TrapDets rows older than now minus daysback.
     */
    private class TrapPurgeTimerTask extends TimerTask {
        long daysback;

        public TrapPurgeTimerTask(long daysback) {
            super();
            this.daysback = daysback;
        }

        public void run() {
            Date d = new Date(System.currentTimeMillis() - daysback);
            System.err.println("Purging Trap Data from " + d + " at " + System.currentTimeMillis());
            purgeTrapData(DatabaseUtilities.formatDateDate(d));
        }

        public long getDaysBack() {
            return daysback;
        }
    }
}
