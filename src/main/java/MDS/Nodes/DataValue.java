package MDS.Nodes;

import MDS.Nodes.DLink.DCI.Data;

import java.io.Serializable;
import java.util.Date;

/**
    * DataValue:
    * @Description Superclass for data points on a Node
    *
 */
public abstract class DataValue implements Serializable {

    /**
     * Changing this breaks reading of previously serialized DataValues.
     */
    static final long serialVersionUID = -4901419749234378059L;
    private String sName;
    private String sIdentity;
    /**
     * Header and footer default to empty, so toDisplayString adds nothing until they are set.
     */
    private String header = "";
    private String footer = "";
    private int nAccess;
    public static final int ACCESS_NONE = 0;
    public static final int ACCESS_READ_ONLY = 1;
    public static final int ACCESS_READ_WRITE = 2;
    public static final int ACCESS_WRITE_ONLY = 3;
    public static final int ACCESS_READ_QUALIFIED_WRITE = 4;
    public static final int ACCESS_READ_CREATE = 5;
    private int nStatus;
    public static final int STATUS_CURRENT = 0;
    public static final int STATUS_DEPRECATED = 1;
    public static final int STATUS_MANDATORY = 2;
    public static final int STATUS_OBSOLETE = 3;
    public static final int STATUS_OPTIONAL = 4;
    private String sDescription;
    protected Date lastCollectionTime;

    public abstract DataValue copy();

    /**
     * Subclasses call this from copy() to carry the common fields into the new instance. The value
     * itself is left to the subclass.
     */
    protected DataValue copy(DataValue v) {
        v.lastCollectionTime = lastCollectionTime;
        v.footer = footer;
        v.header = header;
        v.nAccess = nAccess;
        v.nStatus = nStatus;
        v.sDescription = sDescription;
        v.sIdentity = sIdentity;
        v.sName = sName;

        return v;
    }

    /*
     * Set a header sequence for the string return
     */
    public void setHeader(String s) {
        header = s;
    }

    /*
     * Set a footer sequence for the string return
     */
    public void setFooter(String s) {
        footer = s;
    }

    /**
     * Assign meaningful name to this point
     * @param sn point name
     */
    public void setName(String sn) {
        sName = sn;
    }

    /**
     * Retrieve the name associated with this point
     * @return String name
     */
    public String getName() {
        return sName;
    }

    /**
     * Set the status of this datapoint
     * @param s status code
     */
    public void setStatus(int s) {
        nStatus = s;
    }

    /**
     * Retrieve the current status of this datapoint
     * @return status code
     */
    public int getStatus() {
        return nStatus;
    }

    /**
     * Set the value's identifier so we can easily spot particular values
     * @param ID Identifier
     */
    public void setIdentifier(String ID) {
        sIdentity = ID;
    }

    /**
     * retrieve the identifier for this value
     * @return string identifier
     */
    public String getIdentifier() {
        return sIdentity;
    }

    /**
     * sets read, write capabilities of item
     * @param a access type
     */
    public void setAccess(int a) {
        nAccess = a;
    }

    /**
     * provide read, write capabilities of this item
     * @return access type
     */
    public int getAccess() {
        return nAccess;
    }


    /**
     * return access type as a string: ReadOnly, ReadWrite etc
     */
    public String getAccessString() {

        // ACCESS_NONE and ACCESS_WRITE_ONLY both fall through to "Unknown".
        if (nAccess == ACCESS_READ_CREATE) {
            return "Read Create";
        }
        if (nAccess == ACCESS_READ_ONLY) {
            return "Read-Only";
        }
        if (nAccess == ACCESS_READ_QUALIFIED_WRITE) {
            return "Read-Qualified Write";
        }
        if (nAccess == ACCESS_READ_WRITE) {
            return "Read-Write";
        }


        return "Unknown";
    }

    /**
     * Readable in every access mode except NONE and WRITE_ONLY.
     */
    public boolean canRead() {
        return nAccess == ACCESS_READ_CREATE || nAccess == ACCESS_READ_ONLY || nAccess == ACCESS_READ_QUALIFIED_WRITE || nAccess == ACCESS_READ_WRITE;
    }

    /**
     * READ_QUALIFIED_WRITE does not count as writable here.
     */
    public boolean canWrite() {
        return nAccess == ACCESS_READ_WRITE || nAccess == ACCESS_WRITE_ONLY || nAccess == ACCESS_READ_CREATE;
    }

    /**
     * Set the description of this point
     * @param s description string
     */
    public void setDescription(String s) {
        sDescription = s;
    }

    /**
     * Return the description for this point
     * @return description
     */
    public String getDescription() {
        return sDescription;
    }

    /**
     * Set new value for this point and the time it was acquired
     * @param v value string
     * @param d collection time
     */
    public void setValue(String v, Date d) {

        this.setValue(v);
        // The time is set only after the subclass has accepted the value. If setValue throws, the
        // old time is kept.
        lastCollectionTime = d;
    }

    public void setValue(String[] v) {
        // Only the first element is used. An empty array throws ArrayIndexOutOfBoundsException.
        this.setValue(v[0]);
    }

    public abstract void setValue(String v);

    public void setValue(Data data) {
        // The subclass decides how the raw Data is decoded: as a string, a signed or unsigned
        // integer, or a bit string. Checks run in order, so a subtype of a listed class takes the
        // first match. Types not listed are read as a string. The collection time is not updated.
        String newData = "";

        if (this instanceof DataValueString) {
            newData = data.getDataString();
        } else if (this instanceof DataValueInteger) {
            newData = data.getDataInteger() + "";
        } else if (this instanceof DataValueScaleInteger) {
            newData = data.getDataInteger() + "";
        } else if (this instanceof DataValueBoolean) {
            newData = data.getDataInteger() + "";
        } else if (this instanceof DataValueBitSet) {
            newData = data.getDataBitString();
        } else if (this instanceof DataValueSplitInt) {
            newData = data.getDataBitString();
        } else if (this instanceof DataValueSplitDouble) {
            newData = data.getDataBitString();
        } else if (this instanceof DataValueUnsignedInteger) {
            newData = data.getDataUnsignedInteger() + "";
        } else if (this instanceof DataValueAlarmCode) {
            newData = data.getDataBitString();
        } else if (this instanceof DataValueSplitBitSet) {
            newData = data.getDataBitString();
        } else {
            newData = data.getDataString();
        }

        setValue(newData);

    }

    public abstract Object getValue();

    /**
     * Returns last time this Value was collected
     * if never been collected then null
     * @return data/time of last collection;
     */
    public Date getCollectionTime() {
        return lastCollectionTime;
    }

    /**
     * Set collection time of this object
     * @param d Date object for this value
     */
    public void setCollectionTime(Date d) {
        lastCollectionTime = d;
    }

    /**
     * return type of data as a string; for instance analog, binary, string
     * @return type name
     */
    public abstract String getType();

    public String toString() {
        return getName() + " (" + getIdentifier() + ") - " + getType();
    }

    public String toDataString() {
        // getValue must not return null, or this and toDisplayString throw.
        return getValue().toString();
    }

    public String toDisplayString() {
        return header+toDataString()+footer;
    }

    public String toStringTest() {
        String out = "";
        out = out + "\nName: " + "    " + getName();
        out = out + "\nRegister: " + getIdentifier();
        out = out + "\nType: " + "    " + getType();
        out = out + "\nAccess:   " + getAccessString();
        out = out + "\nDescrition: " + getDescription();
        out = out + "\nValue: " + getValue();
        out = out + "\n-------------------------";
        return out;
    }

    public byte[] getValueByteArray() {
        // Encoded with the platform default charset.
        return this.toDataString().getBytes();
    }
}
