/*
 * Hardware interface that binds a TransparentNode to a numbered DCI and routes register reads and
 * writes there as PollRequestDLink messages via NodeMediator.sendToDCI. The target name is "dci"
 * followed by the index. An index of -1 means unbound, and reads and writes then send nothing.
 * setDCI moves the node between DCIs by sending RemoveDevice and AddDevice commands. Replies are
 * not collected here.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.GetMessage;
import MDS.Nodes.DLink.DCI.MessageFactory;
import MDS.Nodes.DLink.DCI.PutMessage;
import MDS.Nodes.Types.TransparentNode;

public class DLinkInterface extends HardwareInterface {

    private TransparentNode node;
    private int dciIndex = -1;

    public DLinkInterface(TransparentNode node, HardwarePropertiesDLink props) {
        // The delegated constructor already sets the DCI, so editProperties calls setDCI with the
        // same index and sends nothing further.
        this(node, props.dciIndex);
        editProperties(props);

    }

    public DLinkInterface(TransparentNode node, int dci) {

        this.node = node;

        setDCI(dci);

    }

    protected void setDCI(int newdci) {
        
        
        // Commands are sent only on a change: RemoveDevice to the old DCI if it is not negative,
        // then AddDevice to the new one if it is not negative.
        if (getDCI()!=newdci) {
            
            //remove the node from the old DCI
            try {
                // Example: moving from 2 to 5 sends RemoveDevice to "dci2" then AddDevice to
                // "dci5"; moving from -1 to 5 sends only the AddDevice.
                NodeCommand cmd = new NodeCommand("", "", "RemoveDevice", node.getSerialNumber());

                if (getDCI()>-1) MDS.Nodes.NodeMediator.sendToDCI("dci" + getDCI(), cmd);

            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }

            //add to the new DCI
            if (newdci>-1) {
                try {
                    NodeCommand cmd = new NodeCommand("", "", "AddDevice", node.getSerialNumber());
                    MDS.Nodes.NodeMediator.sendToDCI("dci" + newdci, cmd);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        }
        
        // Assigned after both sends, so the RemoveDevice target is still the old index; a caught
        // exception in either send does not stop the update.
        dciIndex = newdci;
        
    }

    public int getDCI() {
        return dciIndex;
    }

    private int getUnitAddr() {
        // The node address must parse as a decimal integer, or NumberFormatException is thrown to
        // the caller's catch.
        return Integer.parseInt(node.getAddress());
    }

    /**
     * Only issues a read request for the register, parsed as an integer, to the bound DCI; the
     * method itself always returns null.
     */
    public String getValue(String register) {
        System.err.println("GetValue " + register + " to " + getDCI());
        if (getDCI()>-1) {
            try {
                System.err.println("Node = " + node.toString());
                MDS.Nodes.DLink.DCI.GetMessage get = MDS.Nodes.DLink.DCI.MessageFactory.createGetMessage(getUnitAddr(), Integer.parseInt(register));

                PollRequestDLink req = new PollRequestDLink(getUnitAddr(), get);
                NodeMediator.sendToDCI("dci" + getDCI(), req);

            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void putValue(String register, DataValue value) {

        System.err.println("Put Value: " + value);
        if (getDCI()<0) return;

        try {

            // The payload is the value's byte form from getValueByteArray; a non-numeric register
            // or address is caught by the generic handler.
            MDS.Nodes.DLink.DCI.PutMessage put = MDS.Nodes.DLink.DCI.MessageFactory.createPutMessage(getUnitAddr(), Integer.parseInt(register), value.getValueByteArray());

            PollRequestDLink req = new PollRequestDLink(getUnitAddr(), put);
            NodeMediator.sendToDCI("dci" + getDCI(), req);

        } catch (MDSException mdse) {
            mdse.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean ping() {
        //TODO: Make a real method of pinging a D-Link controller
        return false;
    }

    public String[] getValue(String[] registers) {
        for (int i = 0; i < registers.length; i++) {
            getValue(registers[i]);
        }
        // One request is issued per register and an empty array is returned, because results are
        // not gathered here.
        return new String[]{};
    }

    public void putValue(String[] registers, DataValue[] values) {
        // values is indexed in step with registers, so it needs at least registers.length entries.
        for (int i = 0; i < registers.length; i++) {
            putValue(registers[i], values[i]);
        }
    }

    public void editProperties(HardwarePropertiesDLink props) {
        setDCI(props.dciIndex);

    }
    
    @Override
    public HardwareProperties getProperties() {
        // Properties come from NodeMediator under the current DCI name, which is "dci-1" when
        // unbound.
        return NodeMediator.getDCIProperties("dci" + getDCI());
    }
}
