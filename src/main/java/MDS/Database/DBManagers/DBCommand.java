/*
 * A request object that the database manager reads directly through its public fields. Two integer
 * codes pick the target table and the operation, and the object also carries an address, an
 * optional time window and payloads that only some operations use.
 */
package MDS.Database.DBManagers;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 * <p>Title: MDS - Database</p>
 *
 */

public class DBCommand {
    public final static int PERFORMANCE = 1;
    public final static int AVAILABILITY = 2;
    public final static int TRAP = 3;

    public final static int GET = 1;
    public final static int PURGE = 2;
    public final static int UPDATE = 3;
    public final static int ADDPARAM = 4;

    public String sAddress;
    public Timestamp startDate;
    public Timestamp endDate;

    public int nCommand, nTable;

    public String[] column; // For instances of UPDATE
    public Vector<String> parameters; // for anything else

    public String getCommand() {
        switch (nCommand) {
        // These case values match the GET..ADDPARAM constants above; any other code yields
        // "UNDEFINED".
        case (1):
            return "GET";
        case (2):
            return "PURGE";
        case (3):
            return "UPDATE";
        case (4):
            return "ADDPARAM";
        default:
            return "UNDEFINED";
        }
    }

    public String getTable() {
        switch (nTable) {
        case (1):
            return "PERFORMANCE";
        case (2):
            return "AVAILABILITY";
        case (3):
            return "TRAP";
        default:
            return "UNDEFINED";
        }
    }

    /**
     * Only startTime is tested for null. When it is non-null, endTime must also be non-null or
     * getTime throws. When it is null, both timestamps stay null.
     */
    public DBCommand(String sAddress, Date startTime, Date endTime, int nTable, int nCommand) {
        this.sAddress = sAddress;
        this.nTable = nTable;
        this.nCommand = nCommand;

        if (startTime != null) {
            startDate = new Timestamp(startTime.getTime());
            endDate = new Timestamp(endTime.getTime());
        }
    }
}
