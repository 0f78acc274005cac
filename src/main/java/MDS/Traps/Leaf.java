/*
 * Holds one notification at a full OID: its name, description, severity and list of variable
 * bindings, with its tree index taken from the last OID component.
 */
package MDS.Traps;

import java.util.Vector;

public class Leaf extends TreeNode {
    static final long serialVersionUID = 1615652921423340868L;
    private String sName;
    private String sDescription;
    private int nSeverity = MDSTrapInfo.nSeverityNone;
    private Vector vVariables = new Vector();
    private String sOID;

    /**
     * The index is the text after the last dot, or the whole string when there is no dot, so
     * "1.3.6.1.4.1.4130.4.1.1.5.0.1" gives 1. A non-numeric last part throws
     * NumberFormatException.
     */
    public Leaf(String aOID) {
        super();
        sOID = aOID;
        this.setIndex(Integer.parseInt(aOID.substring(aOID.lastIndexOf(".") + 1)));
    }

    /**
     * Returns the live vector, so changes made through it show up in toString.
     */
    public Vector getVarBinds() {
        return vVariables;
    }

    public void setName(String aName) {
        sName = aName;
    }

    public void setSeverity(int aSeverity) {
        nSeverity = aSeverity;
    }

    public void setDescription(String aDescription) {
        sDescription = aDescription;
    }

    /**
     * A parent branch keys this leaf by the index it had when it was added, so set the OID before
     * the leaf goes into a tree.
     */
    public void setOID(String aOID) {
        sOID = aOID;
        this.setIndex(Integer.parseInt(aOID.substring(aOID.lastIndexOf(".") + 1)));
    }

    public String getOID() {
        return sOID;
    }

    public String getName() {
        return sName;
    }

    public String getDescription() {
        return sDescription;
    }

    public int getSeverity() {
        return nSeverity;
    }

    public void addVarBind(MDSVarBind varBind) {
        vVariables.add(varBind);
    }

    public void resetVarBinds() {
        vVariables.clear();
    }

    public String toString() {
        String str = "OID: " + this.getOID() + '\n' +
                "Name: " + this.getName() + '\n' +
                "Description: " + this.getDescription() + '\n' +
                "Severity: " + this.getSeverity() + '\n' +
                "Variables: " + '\n';

        for (MDSVarBind nextBind : (Vector<MDSVarBind>) vVariables) {
            str += "  " + nextBind.getName() + '\n';
        }
        return str;
    }
}
