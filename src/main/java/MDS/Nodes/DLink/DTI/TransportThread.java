/*
 * Carries one packet to one receiver on its own thread; each constructor sets exactly one of the
 * two targets and leaves the other null, which is how run picks where to deliver.
 */
package MDS.Nodes.DLink.DTI;

import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;

public class TransportThread extends Thread {
    DLinkCommunicationInterface dci = null;
    DLinkProtocolInterface dpi = null;
    DLinkTransportPacket packet;
    public TransportThread(DLinkCommunicationInterface dci,DLinkTransportPacket packet){
        this.dci = dci;
        this.packet = packet;
        dpi = null;
    }
    public TransportThread(DLinkProtocolInterface dpi,DLinkTransportPacket packet){
        dci = null;
        this.dpi=dpi;
        this.packet=packet;
    }

    /**
     * The DCI is checked first; when both targets are null, nothing is delivered.
     */
    public void run(){
        if(dci!=null){dci.receivePacket(packet);}
        else if(dpi!=null){dpi.receivePacket(packet);}
    }


}
