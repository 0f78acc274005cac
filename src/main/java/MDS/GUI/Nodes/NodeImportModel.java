/*
 * Imports radios and nodes from three kinds of text file and passes them to the rest of the
 * program as MDSMediator commands and GUIManager nodes. parseEquFile reads tab-separated equipment
 * lines and sends one AddDCI command per line, carrying serial or network connection settings.
 * parseInsiteFile reads address and name pairs, sends an AddNode command for each one and also
 * collects their properties. For a plain address list, a ParseFile thread queries each address
 * with DiscoverNodeInformation and collects the replies. addNodes turns the collected properties
 * into nodes and asks the view whether to place them on the current map, and the view empties the
 * list when it answers.
 */
package MDS.GUI.Nodes;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Maps.MapUIView;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.TransparentNode;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NodeImportModel
{
    /**
     * Node properties gathered for addNodes by parseInsiteFile or by the ParseFile thread. As a
     * Vector, its synchronized methods let the parsing thread add entries that the event thread
     * reads later. The view empties it through clearList each time addNodes asks its question.
     */
    private Vector<MapNodeModelProperties> vNodePropList;
    protected MapUI currMap;
    /**
     * Parent window for the dialogs shown here and the object addNodes asks before placing nodes.
     * It must be set through setView before any import.
     */
    private NodeImportView view;
    
    /** Constructor */
    public NodeImportModel(MapUI activeMap)
    {
    	vNodePropList = new Vector<MapNodeModelProperties>();
        currMap = activeMap;
    } 
    
    /** Sets the current import window for this model. */
    protected void setView(NodeImportView view)
    { this.view =  view; }
    
    /** Reads the radio connections off an equipment list (.equ) file. */
    public void parseEquFile(String f)
    {
            HardwarePropertiesDLink hProp;
            String name, type, idle, downlink, pThru, physicalAddr, txQ;
            int start, end;
            int found = 0;
            BufferedReader br = null;
            try
            {
                br = new BufferedReader(new FileReader(f));
                String line = null;
                while((line = br.readLine()) != null) //once per radio
                {

                    // Fields are tab separated, and each one, including the last, must end with a
                    // tab. A missing tab makes indexOf return -1, substring throws, and the outer
                    // catch stops reading the whole file. Reading starts at the first tab, so name
                    // keeps that tab at its front and the text before it is not used.
                    start = line.indexOf('\t');
                    end = line.indexOf('\t', start +1);
                    name = line.substring(start, end);
                    start = end +1;
                    end = line.indexOf('\t', start);
                    type = line.substring(start, end);
                    start = end +1;
                    end = line.indexOf('\t', start);
                    idle = line.substring(start, end);
                    start = end +1;
                    end = line.indexOf('\t', start);
                    downlink = line.substring(start, end);
                    start = end +1;
                    end = line.indexOf('\t', start);
                    pThru = line.substring(start, end);
                    start = end +1;
                    end = line.indexOf('\t', start);
                    physicalAddr = line.substring(start, end);
                    start = end + 1;
                    end = line.indexOf('\t', start);
                    txQ = line.substring(start, end);
                    start = end + 1;
                    // the last field is only checked to be present
                    line.substring(start, line.indexOf('\t', start));
                    hProp = new HardwarePropertiesDLink();
                    hProp.mode = 2;
                    // For a type containing "direct", the radio is on a local serial port. For
                    // example, physicalAddr 3 and downlink 9600 give port COM3 at 9600 baud, with
                    // 8 data bits, no parity and one stop bit. A downlink that is not a number
                    // throws and stops the whole read.
                    if(type.toLowerCase().contains("direct"))
                    {
                        hProp.local = true;
                        hProp.portID = "COM" + physicalAddr;
                        hProp.baudRate = Integer.parseInt(downlink);
                        hProp.databits = 8;
                        hProp.parity = 'N';
                        hProp.stopbits = 1;
                    }
                    else if(type.toLowerCase().contains("terminal server"))
                    {
                        hProp.local = false;
                        // The IP address is the text between the first '<' and the first '>' of
                        // the type field, so "Terminal Server <host>" gives "host". A type without
                        // '>' throws and ends reading.
                        hProp.sIPAddress = type.substring(type.indexOf('<') + 1, type.indexOf('>'));
                        try
                        { hProp.nPort = Integer.parseInt(physicalAddr); }
                        catch(NumberFormatException nfe)
                        { hProp.nPort = 30000; }
                    }
                    // A type that matches neither case still gets a command, carrying only the
                    // mode and these zeroed values.
                    hProp.numMessagesToSend = 0;
                    hProp.gapTimeMillis = 0;
                    // found counts the commands sent, one per parsed line. The dialog below is
                    // shown after an error too, reporting the count reached before it.
                    found++;
                    MDSMediator.send
                        (new NodeCommand("","", "AddDCI", hProp));
                }
            }
            catch(Exception ex)
            { ex.printStackTrace(); }
            finally
            {
                if(br != null)
                { try { br.close(); } catch(IOException ioe) { ioe.printStackTrace(); } }
            }
            JOptionPane.showMessageDialog(this.view,
                                     "NetView has found " + found + " connections to radios.\n",
                                     "Connections Found",
                                     JOptionPane.INFORMATION_MESSAGE);
    }
    
    /** Reads the addresses off a .m00 file and also adds them to the GUIModel. */
    public void parseInsiteFile(String f)
    {
            MapNodeModelProperties nProp = null;
            String name, ipAddr;
            int start, end;
            BufferedReader br = null;
            try
            {
                br = new BufferedReader(new FileReader(f));
                String line = null;
                while((line = br.readLine()) != null) //once per radio
                {
                    start = 0;
                    // The address is the text before the first tab, searched from the second
                    // character, and the name runs up to the next tab. A line with fewer than two
                    // tabs throws and ends reading, but addNodes below still runs for the lines
                    // already read.
                    end = line.indexOf('\t', start + 1);
                    ipAddr = line.substring(start, end);
                    start = end + 1;
                    end = line.indexOf('\t', start);
                    name = line.substring(start, end);
                    nProp = new MapNodeModelProperties();
                    nProp.deviceAddress = ipAddr;
                    nProp.serialNumber = "t_" + ipAddr;
                    nProp.deviceType = TransparentNode.getType();
                    nProp.displayName = name;
                    nProp.hardwareProperties = new HardwarePropertiesDLink();
                    nProp.bConnectivityPoll = false;
                    nProp.bPerformancePoll = false;
                    ((HardwarePropertiesDLink)nProp.hardwareProperties).dciIndex = -1;                    
                    // Each node is both announced through the mediator and kept in the list that
                    // addNodes turns into map views.
                    MDSMediator.send(new NodeCommand("Network", "Import", "AddNode", nProp));
                    this.vNodePropList.add(nProp);
                    
                }
            }
            catch(Exception ex)
            { ex.printStackTrace(); }
            finally
            {
                if(br != null)
                { try { br.close(); } catch(IOException ioe) { ioe.printStackTrace(); } }
            }
            this.addNodes();
    }
    
    protected void clearList()
    { 
    	this.vNodePropList.clear(); 
    }
    
    /** Adds the collected nodes to the network model and, if the user agrees, to the open map. */
    public void addNodes()
    {
        Iterator<MapNodeModelProperties> iNodePropList = this.vNodePropList.iterator();
        Vector<String> v = new Vector<String>();
        int posX = 5;
        int posY = 5;
        MapNodeModelProperties currProp;
        // The views are built before the user is asked, because the view's answer step empties
        // vNodePropList.
        MapNodeView[] nViews = new MapNodeView[vNodePropList.size()];
        int i = 0;
        while(iNodePropList.hasNext())
        {
            currProp = iNodePropList.next();
            MapNodeModel currNode = new MapNodeModel(currProp);
            // Every collected node is registered with GUIManager, whatever the user answers later.
            GUIManager.addNode(currNode);
            nViews[i] = new MapNodeView(currNode);
            i ++;
        }
        if(this.view.askUserToAddNodesToMap(nViews.length)) 
        {            
            MapUIView mapView = this.currMap.getView();
            MapUIDocument mapDoc = mapView.getDocument();
            for(i = 0; i < nViews.length; i++)
            {
                MapNodeView nView = nViews[i];
                String addr = nView.getAddress();
                // Nodes whose address is already in the map document are skipped and listed
                // instead, and a skipped node does not advance the placement position.
                if(mapDoc.findNode(addr) == null)
                {
                    mapView.placeNode(nView, new Point(posX, posY));
                    // Placement trace: x runs 5, 105, and so on up to 905. After 905, x becomes
                    // 1005, which passes 1000, so the next node wraps to x 5 one row (100) lower,
                    // giving ten nodes per row.
                    posX += 100;
                    if(posX > 1000 )
                    {
                        posY += 100;
                        posX = 5;
                    }
                }
                else
                { v.add(addr);}
            }
            if(!v.isEmpty())
            { notifyUserOfDupAddresses(v); }
        }
    }
    
    /** Notifies the user that the address of the given nodes already exists in this map. */
    private void notifyUserOfDupAddresses(Vector<String> v)
    {
        // Builds one dialog that lists every skipped address on its own line.
        String msg = "NETview was unable to add the following nodes to the open map: \n";
        Iterator<String> iv = v.iterator();
        while(iv.hasNext())
        { msg += iv.next() + "\n"; }
        msg += "because they already exist on the map.";
        JOptionPane.showMessageDialog(this.view, msg);
    }
    
    /** Threads the parsing of the given text file. */
    protected void startParseList(String f)
    {
        // Parsed on its own thread, unlike the .equ and .m00 imports, because each address waits
        // for a discovery reply. The reading notice and the results are shown from the event
        // thread: a modal dialog shown from another thread and answered at once can leave that
        // thread blocked for good.
        JOptionPane.showMessageDialog(null, "NETview is reading the file you provided." +
                                      "This could take a few minutes.");
        // start() runs only after the modal notice above is dismissed, because showMessageDialog
        // blocks the calling thread until then.
        ParseFile parser = new ParseFile(f);
        parser.start();
    }
    
    /** Runs the parsing in its own thread. */
    protected class ParseFile extends Thread
    {
        protected String file  = null;
        protected ParseFile(String f)
        { file = f; }
        public void run()
        {
            String str;
            MapNodeModelProperties currNodeProp;
            int i = 0;
            try
            {
                File f = new File(file);
                str = FileManagerIO.readTextFile(f);
                int start = 0;
                String addr;
                while(start < str.length())
                {
                    // Each line up to a newline is one address. The last line needs no trailing
                    // newline, because a missing one makes i the string length.
                    i = str.indexOf("\n", start);
                    if(i == -1)
                    { i = str.length(); }
                    addr = str.substring(start, i);
                    currNodeProp = new MapNodeModelProperties();
                    // Blocks this thread, not the event thread, for each address in turn, passing
                    // 30000 as the limit on the wait for a reply.
                    MapNodeModelProperties replyProp = (MapNodeModelProperties) MDSMediator.sendAndReceive(
                            new NodeCommand(addr, "", "DiscoverNodeInformation", new HardwarePropertiesV1()), 30000);
                    replyProp.deviceAddress = addr;
                    // A generic device reports no serial; the node is named after its address.
                    if(replyProp.serialNumber.equals(""))
                    { replyProp.serialNumber = addr.replace('.', '_'); }
                    replyProp.displayName = addr;
                    replyProp.hardwareProperties = new HardwarePropertiesV1();
                    replyProp.bPerformancePoll = false;
                    // Unlike the .m00 import, discovered nodes have connectivity polling switched
                    // on.
                    replyProp.bConnectivityPoll = true;
                    vNodePropList.add(replyProp);
                    start = i + 1;
                }
            }
            catch(final IOException ie)
            {
                // This is queued before the addNodes call below, so the error shows first and any
                // nodes discovered before the failure are still offered.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        JOptionPane.showMessageDialog(null,
                                "File error: " + ie.getMessage(),
                                "File error",
                                JOptionPane.ERROR_MESSAGE);
                    }
                });
                ie.printStackTrace();
            }
            // addNodes runs on the event thread because it builds views and shows dialogs. It is
            // queued both after a normal end and after an IOException.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                { addNodes(); }
            });
        }
    }
}
