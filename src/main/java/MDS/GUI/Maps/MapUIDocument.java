/*
 * Holds the network map's drawing: node views, the links between them and each node's alarm label,
 * each kept in its own JGo layer that is looked up by a name key. Lookups walk the document's
 * object list to find nodes by identifier, address, name or type, and getMapAttributes turns the
 * current nodes and links into the map's attribute record. Actions on the selection (manual clear,
 * delete, selected address) read the primary selection of the view given to setView, so that view
 * must be set first. zoomNode runs this document as a Runnable on its own thread to animate the
 * view out and then into the chosen node, sharing the selected field with run.
 */
package MDS.GUI.Maps;

import MDS.GUI.Links.LinkAttributes;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Nodes.MapNodeViewProperties;
import MDS.Nodes.NodeCommand;
import MDS.Traps.MDSTrapInfo;

import com.nwoods.jgo.JGoDocument;
import com.nwoods.jgo.JGoLayer;
import com.nwoods.jgo.JGoListPosition;
import com.nwoods.jgo.JGoObject;
import com.nwoods.jgo.JGoSelection;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

public class MapUIDocument
  extends JGoDocument
  implements Runnable
{
  protected JGoLayer nodeLayer;
  protected JGoLayer linkLayer;
  protected JGoLayer alarmLayer;
  protected boolean layNode;
  protected boolean layLink;
  protected boolean layAlarm;
  private MapUIView view;
  /**
   * Animation thread started by zoomNode; kept so a new request can interrupt the previous one and
   * join it first.
   */
  private Thread zoomThread;
  /**
   * Node that the zoom animation in run moves toward; zoomNode sets it before starting the thread.
   */
  private MapNodeView selected;
  /**
   * Maps the names "All Nodes", "All Links" and "All Alarms" to the three layers; addLink,
   * setLayerVis, removeLink, removeNode and deleteNodeLink find layers by these exact strings.
   */
  private Map layerList;
  private MapUI map;
  
  public MapUIDocument(MapUI map)
  {
    this.map = map;
    
    // Layers are ordered links, nodes, alarms; JGo paints later layers over earlier ones, so links
    // sit under nodes and alarm labels sit on top.
    this.linkLayer = getDefaultLayer();
    this.nodeLayer = addLayerAfter(this.linkLayer);
    this.alarmLayer = addLayerAfter(this.nodeLayer);
    
    this.layAlarm = true;
    this.layLink = true;
    this.layNode = true;
    
    this.layerList = new Hashtable();
    this.layerList.put("All Nodes", this.nodeLayer);
    this.layerList.put("All Links", this.linkLayer);
    this.layerList.put("All Alarms", this.alarmLayer);
  }
  
  /**
   * Leaves map, the layers and layerList unset, so methods that use them need the other
   * constructor.
   */
  public MapUIDocument()
  {
    
  }
  
  /**
   * Walks the document in list order. A node with no identifier is matched on its address;
   * otherwise only its identifier is compared, so a node that has an identifier is not found by
   * its address here.
   */
  public MapNodeView findNode(String ip_address)
  {
    MapNodeView node = null;
    JGoListPosition pos = getFirstObjectPos(),
									end = getLastObjectPos();

    // An empty document has no first or last position.
    if (pos == null || end == null) 
			return null;

    do
    {
			JGoObject me = getObjectAtPos(pos);

      if (me instanceof MapNodeView)
      {
        node = (MapNodeView)me;

        if (node.getIdentifier() == null)
          {
            if (node.getAddress().equals(ip_address))
              return node;
          }
        else if (node.getIdentifier().equals(ip_address))
					return node;
      }

			pos = getNextObjectPos(pos);
    }
    while (!pos.equals(end));

    return null;
  }
  
  public MapAttributes getMapAttributes()
  {
    MapAttributes attrs = new MapAttributes();
    
    // The returned record is the map's own mapAttributes, so its nodes and links arrays are
    // replaced in place on every call.
    attrs = map.mapAttributes;
    
    //Clear all the links so that all links appear normal
    clearAllLinks();
    
   //Collect nodes and links here
    JGoListPosition pos = getFirstObjectPos();
    JGoListPosition end = getLastObjectPos();
    
    ArrayList nodes = new ArrayList();
    ArrayList links = new ArrayList();
    
    if(pos != null)
    {
    do
    {
      JGoObject nextObject = getObjectAtPos(pos);
      
      if(nextObject instanceof MapNodeView)
      {
				MapNodeView node = (MapNodeView)nextObject;
				
				MapNodeViewProperties props = node.getProperties();
				
				nodes.add(props);
      }
      else if(nextObject instanceof UIMapLink)
      {
				LinkAttributes la = new LinkAttributes();
				
				UIMapLink ml = (UIMapLink)nextObject;
				
				la.linkName = ml.getName();
				// Pen colour and style are read after clearAllLinks has run, so the saved look is
				// the normal one rather than an alarm state.
				la.color = ml.getPen().getColor();
				la.penType = ml.getPen().getStyle();
				
				//Determine from and to port fields					
				MapNodeView fromNode = (MapNodeView)ml.getFromPort().getParentNode();
				MapNodeView toNode = (MapNodeView)ml.getToPort().getParentNode();
				
				// Both ends use identifiers only when both nodes have one. If either identifier is
				// null, both ends fall back to addresses: with identifiers null and X, from and to
				// are both addresses.
				if(fromNode.getIdentifier() == null || toNode.getIdentifier() == null)
				{
				  la.from = fromNode.getAddress();
				  la.to = toNode.getAddress();
				}
				else
				{
				  la.from = fromNode.getIdentifier();
				  la.to = toNode.getIdentifier();
				}
				
				la.layer = ml.getMyLayerName();
				la.rightAngles = ml.isOrthogonal();
				
				links.add(la);
      }
      
      pos = getNextObjectPos(pos);
    }
    while(!pos.equals(end));
    }
    
    // Arrays are sized to the collected counts, so a map with no objects gets empty arrays rather
    // than null.
    attrs.nodes = new MapNodeViewProperties[nodes.size()];
    attrs.links = new LinkAttributes[links.size()];
    
    //Add to the node list
    for(int i = 0; i < nodes.size();i++)
    {
      attrs.nodes[i] = (MapNodeViewProperties)nodes.get(i);
    }//end for
    
    for(int i = 0; i < links.size(); i++)
    {
      attrs.links[i] = (LinkAttributes)links.get(i);
    }//end for
    
    
    return attrs;
  }
  
  /**
   * An exact key toggles one layer; any other string acts as a pattern, toggling every key that
   * contains it, and "All" toggles all three. For example "Links" matches only "All Links".
   */
  public void setLayerVis(String layer, boolean b)
  {
    JGoLayer l = (JGoLayer)layerList.get(layer);
    
    if(l != null)
    {
      l.setVisible(b);
    }
    else
    {
      Set keys = layerList.keySet();
      //we have a combination
      Iterator it = keys.iterator();
      
      while(it.hasNext())
      {
				String comp = (String)it.next();
				
				if(comp.indexOf(layer) < 0 && !layer.equals("All"))
					continue;
				
				JGoLayer lay = (JGoLayer)layerList.get(comp);
				lay.setVisible(b);
				}//end while
      }
  }
  
  /**
   * The node's alarm label goes to the alarm layer, so removeNode has to take both out.
   */
  public void addNode(MapNodeView node)
  {
    nodeLayer.addObjectAtTail(node);
    
    alarmLayer.addObjectAtTail(node.getAlarmLabel());
  }
  
  /**
   * If layer is not a key of layerList, the link is dropped without notice.
   */
  public void addLink(UIMapLink link, String layer)
  {
    JGoLayer l = (JGoLayer)layerList.get(layer);
    
    if(l != null)
    	l.addObjectAtTail(link);
  }
  
  public void setView(MapUIView v)
  {
    this.view = v;
  }
  
  public void clearLinks(MapNodeView node)
  {
		// The end marker is the position after the last one, so the loop also visits the last
		// link.
		JGoListPosition pos = linkLayer.getFirstObjectPos(),
    	end = linkLayer.getNextObjectPos(linkLayer.getLastObjectPos());

    while (pos != end)
    {
      if (linkLayer.getObjectAtPos(pos) instanceof UIMapLink)
      {
				UIMapLink link = (UIMapLink)linkLayer.getObjectAtPos(pos);

								// A link is reset when the port at either end belongs to the given
								// node.
								if(link.getFromPort().getParent() == node || 
															 link.getToPort().getParent() == node)
												{
												link.normalLink();
												}

      }

      pos = linkLayer.getNextObjectPos(pos);
    }
  }
  

  
  /**
   * Two-phase animation on zoomThread. It zooms out until the scale is at most 0.8 and the view is
   * at the origin, pauses, then zooms in to 4.36 while drifting toward selected. An interrupt from
   * zoomNode ends it quietly.
   */
  public void run()
  {
    try
    {
      double scale = view.getScale();

      int x = view.getViewPosition().x;
      int y = view.getViewPosition().y;

      // Each frame zooms out and moves the origin 15% of the way toward 0, by at least one pixel:
      // x of 200 steps to 170, while x of 5 gives a step of 0 that is raised to 1.
      while (scale > .8 || x > 0 || y > 0)
      {
				view.zoomOut();

				scale = view.getScale();

				x = view.getViewPosition().x;

				y = view.getViewPosition().y;

				int xx = (int)(x * .15);
				int yy = (int)(y * .15);

				if (yy < 1)
					yy = 1;

				if (xx < 1)
					xx = 1;

				view.setViewPosition(x - xx, y - yy);
				
				Thread.sleep(50);
      }

      view.updateView();

      Thread.sleep(200);

			double zoom = 4.36;

      // The target corner is 20 pixels left of and 10 above the node's location.
      int destX = selected.getLocation().x - 20;

      int destY = selected.getLocation().y - 10;

      // Zooms in until the scale reaches 4.36, moving 15% of the remaining distance each frame;
      // the step is never below one pixel, so the view keeps moving right and down.
      while (scale < zoom)
      {
				if (scale < zoom)
	  			view.zoomIn();

				scale = view.getScale();

				int x2 = view.getViewPosition().x;

				int y2 = view.getViewPosition().y;

				int xx2 = (int)((destX - x2) * .15);
				int yy2 = (int)((destY - y2) * .15);

				if (xx2 < 1)
	  			xx2 = 1;

				if (yy2 < 1)
	  			yy2 = 1;

				view.setViewPosition(x2+xx2, y2+yy2);

				view.updateView();

				Thread.sleep(50);
      }
    }
    catch (InterruptedException e)
    { }
    catch (java.lang.Exception e)
    { e.printStackTrace(); }
  }
  
  
  /**
   * Stops any running animation and waits for it so two threads never drive the view. It then
   * picks the first node whose identifier or address matches ignoring case; with no match it
   * returns false, leaves selected null and starts no animation.
   */
  public boolean zoomNode(String address)
  {
    if (zoomThread != null && zoomThread.isAlive())
    {
      zoomThread.interrupt();
      try
      { zoomThread.join(); }
      catch (InterruptedException e)
      { Thread.currentThread().interrupt(); }
    }

    selected = null;
    
    LinkedList nodes = getAllNodes();
    
    MapNodeView node = null;

    for (int j = 0; j < nodes.size(); j ++)
    {
      MapNodeView node2 = (MapNodeView)nodes.get(j);
      
      if ((node2.getIdentifier() != null && node2.getIdentifier().equalsIgnoreCase(address))
          || node2.getAddress().equalsIgnoreCase(address))
      {
				node = node2;
				break;
      }
    }

    if (node != null)
    {
      selected = node;

      zoomThread = new Thread(this, "Map Zoom Thread");
      zoomThread.start();

      return true;
    }
    else
      return false;
  }
  
  
  public LinkedList searchByName(String name)
  {
    LinkedList foundNodes = new LinkedList();

    LinkedList list = getAllNodes();

    for (int j = 0; j < list.size(); j ++)
    {
      MapNodeView node = (MapNodeView)list.get(j);

      // Case-insensitive substring match; an empty name matches every node, since indexOf of an
      // empty string is 0.
      if (node.getName().toLowerCase().indexOf(name.toLowerCase()) >=0 ||
	  				node.getName().equalsIgnoreCase(name))
				foundNodes.add(node);
    }
    
    return foundNodes;
  }
  
  
  /**
   * Acts only on the view's primary selection.
   */
  public void manualClear()
  {
    JGoSelection selection = view.getSelection();

    JGoObject selectedObject = selection.getPrimarySelection();

    if (selectedObject instanceof MapNodeView)
    {
      MapNodeView node = (MapNodeView)selectedObject;

      MDSTrapInfo clrInfo = new MDSTrapInfo();

      // Builds a synthetic trap with the fixed severity 15, addressed to the node's identifier,
      // and passes it to the node's model as an incoming update.
      clrInfo.nTrapSev = 15;
      
      clrInfo.sAgentAddress = node.getIdentifier();

      node.getModel().update(clrInfo);
      
      // Links touching the node are then reset to normal, and the text component is told that the
      // node was cleared.
      clearLinks(node);
      
      map.getManager().getTextComp().nodeClear(node);
      
    }
    else
      map.getManager().getTextComp().addText("You must select a radio before choosing to manually clear its trap");
  }
  
  /**
   *Get a list of all the nodes available
   */
  public LinkedList getAllNodes()
  {
    JGoListPosition pos = getFirstObjectPos();
    JGoListPosition end = getLastObjectPos();
    
    LinkedList sel = new LinkedList();
    
    if(pos == null)
      return sel;
    
    // Nodes come back in document order; the loop also stops if a next position comes back null.
    do 
    {
      JGoObject o = getObjectAtPos(pos);
      
      if(o instanceof MapNodeView)
				sel.add(o);
      
      pos = getNextObjectPos(pos);
    }
    while(pos != null && !pos.equals(end));
    
    return sel;
  }
  
  
  /**
   *Get a list of all links 
   */
  public LinkedList getAllLinks()
  {
    JGoListPosition pos = getFirstObjectPos();
    JGoListPosition end = getLastObjectPos();
    
    LinkedList sel = new LinkedList();
    
    if(pos == null)
      return sel;
    
    // Collects UIMapLink objects from every layer of the document, not only the link layer.
    do 
    {
      JGoObject o = getObjectAtPos(pos);
      
      if(o instanceof UIMapLink)
      {
				sel.add(o);
      }//end if
      
      pos = getNextObjectPos(pos);
      
    }
    while(!pos.equals(end));
    
    return sel;
  }
  
  /**
   *Remove link from link layer
   */
  public void removeLink(UIMapLink link)
  {
    // Always removes from the "All Links" layer, whatever layer name the link reports;
    // deleteNodeLink uses getMyLayerName instead.
    JGoLayer layer = (JGoLayer)layerList.get("All" + " " + "Links");
    layer.removeObject(link);
  }
  
  /**
   *Remove node from node layer and its label from alarmLayer
   */
  public void removeNode(MapNodeView node)
  {
    String layer;
    
    layer = "All";
    
    // Keys are built as "All Nodes" and "All Alarms", matching the ones put in the constructor.
    JGoLayer l = (JGoLayer)layerList.get(layer + " " + "Nodes");
    l.removeObject(node);
    
    l = (JGoLayer)layerList.get(layer + " " + "Alarms");
    l.removeObject(node.getAlarmLabel());
  }
  
  
  /**
   * Remove the selected node or link from the map
   */
  public void deleteNodeLink()
  {
    
    int choice = 0;
    
    JGoSelection selected = view.getSelection();
    
    if(selected.getPrimarySelection() == null)
    {
      map.getManager().getTextComp().addText("Must select a radio or link to delete");
      return;
    }
    
    JGoObject selection = view.getSelection().getPrimarySelection();
    
    // A node is removed from the network through map, by its identifier, and then from the node
    // and alarm layers; a link only leaves the layer it names.
    if(selection instanceof MapNodeView)
    {
      //Verify deletion choice
      choice = JOptionPane.showConfirmDialog(view,
					     "Are you sure you want to delete this node?", "Deleting Node",
					     JOptionPane.YES_NO_OPTION);

      // Anything other than Yes, including closing the dialog, leaves the map unchanged.
      if(choice != JOptionPane.YES_OPTION)
	return;
      
      //Now remove the node
      map.removeNodeFromNetwork(((MapNodeView)selection).getIdentifier());
    
      removeNode(((MapNodeView)selection));
    }
    else if(selection instanceof UIMapLink)
    {
      //Verify deletion choice
      choice = JOptionPane.showConfirmDialog(view,
					     "Are you sure you want to delete this link?", "Deleting Link",
					     JOptionPane.YES_NO_OPTION);

      if(choice != JOptionPane.YES_OPTION)
	return;
      
      //Now remove the link
      UIMapLink l = (UIMapLink)selection;
      // The link's own layer name has to be a key of layerList.
      JGoLayer layer = (JGoLayer)layerList.get(l.getMyLayerName());
      layer.removeObject(l);
    }
    else 
      map.getManager().getTextComp().addText("Must select a radio or link to delete");
  }
  
  /**
   *Used to acknowledge the trap of the node with the given address
   */
  public void acknowledgeNode(String ip_address)
  {
    // Uses findNode, so matching is by identifier when the node has one; an unknown address does
    // nothing.
    MapNodeView node = findNode(ip_address);
    
    if(node != null)
    {
      node.getModel().acknowledgeTrap();
    }
  }
  
  
  /**
   *Get a list of all the ip address of all the nodes in the map
   */
  public LinkedList getNodeIPList()
  {
    // Lists one address per node in document order, keeping duplicates.
    LinkedList list = new LinkedList();
    
    LinkedList nodeList = getAllNodes();
    
    for(int i = 0; i < nodeList.size(); i++)
    {
      MapNodeView node = (MapNodeView)nodeList.get(i);
      
      list.add(node.getAddress());
    }
    
    return list;
  }
  
  /**
   *Polls the node with this ip address, or reports that it is not on the map
   */
  public void pollNodeWithIP(String ip_address)
  {
    map.getManager().getTextComp().addText("Polling " + ip_address);
    
    // findNode matches a node's serial number, so the address is looked up here
    MapNodeView node = null;
    // Keeps scanning after a match, so if addresses repeat, the last matching node in document
    // order is polled.
    for (Object o : getAllNodes())
      if (((MapNodeView)o).getAddress().equals(ip_address))
        node = (MapNodeView)o;
    
    if(node == null)
    {
      map.getManager().getTextComp().addText("Cannot find device with IP address " + ip_address +
					     " on the map");
    }
    else
      map.getManager().send(new NodeCommand(node.getIdentifier(), "", "poll", null));
  }
  
  
  
  /**
   *Used to clear the status of all the links in the network
   */
  public void clearAllLinks()
  {
		// Only objects in linkLayer are reset; links added to another layer through addLink are
		// not.
		JGoListPosition pos = linkLayer.getFirstObjectPos(),
			end = linkLayer.getNextObjectPos(linkLayer.getLastObjectPos());

    while (pos != end)
    {
      if (linkLayer.getObjectAtPos(pos) instanceof UIMapLink)
      {
				UIMapLink link = (UIMapLink)linkLayer.getObjectAtPos(pos);
				
				link.normalLink();
				
      }
      
      pos = linkLayer.getNextObjectPos(pos);
      
    }
    
  }
  
  /**
   *Search by type
   */
  public LinkedList searchByType(String type)
  {
    LinkedList foundNodes = new LinkedList();
    
    LinkedList list = getAllNodes();
    
    for(int j = 0; j < list.size(); j++)
    {
      MapNodeView node = (MapNodeView)list.get(j);
      
      // Matches the whole type string, ignoring case.
      if(node.getType().equalsIgnoreCase(type))
			foundNodes.add(node);
    }
    
    return foundNodes;
  }
  
  /**
   *Return the address of the focused node in the diagram
   */
  public String getSelectedNodeAddress()
  {
    // Returns an empty string, never null, when the primary selection is not a node.
    JGoSelection selection = view.getSelection();
    JGoObject selected = selection.getPrimarySelection();
    
    if(selected instanceof MapNodeView)
    {
      return ((MapNodeView)selected).getAddress();
    }
    else
      return "";
  }
  
}
