/*
 * Plain record of a node serial, whether it is associated, and the serial it is associated to.
 */
package MDS.Nodes;

public class ConnectionMessage {
    
    public String serial = "";

    public boolean bAssociated=false;
    public String associatedSerial="";
    
    public String toString() {
        return "SER="+serial+",Assoc="+bAssociated+",To="+associatedSerial;
    }
}
