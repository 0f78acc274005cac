/*
 * Connects one DLinkCommunicationInterface and one DLinkProtocolInterface, and passes transport
 * packets between them without blocking. Each end is attached with its register method and
 * detached by setting it back to null. Each send starts a fresh TransportThread, so the caller
 * returns before the receiver has handled the packet.
 */
package MDS.Nodes.DLink.DTI;

import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;

public class TransportInterface {
    private DLinkCommunicationInterface dci;
    private DLinkProtocolInterface dpi;

    /**
     * Only the protocol side is closed; the communication side is left as it is.
     */
    public void close(){
        dpi.close();
    }
    public DLinkProtocolInterface getDPI(){
        return dpi;
    }
    public DLinkCommunicationInterface getDCI(){
        return dci;
    }
    public void registerDCI(DLinkCommunicationInterface dci){
        this.dci=dci;
    }
    public void registerDPI(DLinkProtocolInterface dpi){
        this.dpi=dpi;
    }
    public void unregisterDCI(){
        dci=null;
    }
    public void unregisterDPI(){
        dpi=null;
    }
    /**
     * If no DPI is registered, the thread gets a null target, and its run delivers nothing.
     */
    public void sendToDPI(DLinkTransportPacket packet){
        // Deliver the packet to the DPI on a new thread
        new TransportThread(dpi,packet).start();
    }
    public void sendToDCI(DLinkTransportPacket packet){
        // Deliver the packet to the DCI on a new thread
        new TransportThread(dci,packet).start();
    }
}
