/*
 * Draws one device on a map as a JGo area that groups an icon, a port, name, address, RSSI and
 * last-poll labels, two status circles and an alarm label. Each view registers with its
 * MapNodeModel as a listener, and modelChanged turns the event's command string into an update of
 * only the affected child, reading current values back from the model. initialize builds the
 * children and seeds them from the model; layoutChildren then places every child relative to the
 * icon, so it reruns when the icon or the size changes. Copies share the source's model, and
 * getProperties reduces the view to a serializable snapshot.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapUIDocument;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoCopyEnvironment;
import com.nwoods.jgo.JGoImage;
import com.nwoods.jgo.JGoLayer;
import com.nwoods.jgo.JGoObject;
import com.nwoods.jgo.JGoText;
import com.nwoods.jgo.JGoView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Purpose:
 *  This class extends JGoArea in order to display a node's image
 * and other node information on a JGoView.  All graphical representation
 * of a node on a map is done using this class.
 */

public class MapNodeView extends JGoArea implements NodeView {
	
	private static final Color GREEN = new Color(67, 180, 61);

	static public final Color ORIG_COLOR = new Color(3);
	
  	/**
  	 * Fixed size given to every icon set through setIcon.
  	 */
  	private Dimension myIconSize = new Dimension(25, 25);
  	/**
  	 * Stored by setToolTipText.
  	 */
  	private String myToolTip = "";
	private JGoObject myIcon = null;
	private MapNodePort myPort = null;
	private MapNodeLabel myNameLabel = null;
	private MapNodeLabel myRSSI = null;
	private MapNodeLabel myLastPollTime = null;
	
	private MapNodeLabel myAddressLabel = null;
	private MapNodeCircleLabel myPollingLabel = null;
	private MapNodeCircleLabel myConnectionLabel = null;
	private MapNodeTrapLabel myAlarmLabel = null;
	
	/**
	 * Source of every displayed value; assigned before initialize runs, because initialize reads
	 * from it.
	 */
	private MapNodeModel myModel = null;
	private boolean bShowPollStatus;
	
	/**
	 * Hold the most recent trap text, and its severity colour as six hex digits from
	 * severityToHex, both set by startTrapDisplay.
	 */
	private String alarmToolTipText = "";
	private String cssColor = "000000";
	private boolean showAlarm = false;
	
	/**
	 * Registers as a listener only after initialize, so the labels that modelChanged updates
	 * already exist.
	 */
	public MapNodeView(MapNodeModel aModel) {
		myModel = aModel;
		initialize();
		aModel.addViewListener(this);  
	}
	/**
	 * Builds a fresh set of children from the other view's model rather than copying its child
	 * objects.
	 */
	public MapNodeView(MapNodeView aView) {
		myModel = aView.getModel();
		initialize();
		MapNodeModel m = aView.getModel();
		m.addViewListener(this);
	}

	/**
	 * Each command re-reads only the value it concerns from the model, so the event carries no
	 * data beyond its command.
	 */
	public void modelChanged(MapNodeEvent e){
		if (e.command.equals("ADDR"))
			myAddressLabel.setText(myModel.getDeviceAddress());
		else if (e.command.equals("ICON"))
			setIcon(myModel.getIcon());
		else if (e.command.equals("NAME"))
			myNameLabel.setText(myModel.getDeviceName());
		else if (e.command.equals("RSSI"))
			setRSSI(myModel.getRSSI(), myModel.getLastPollTime());
		else if (e.command.equals("PERF_POLL"))
			updatePollingStatus();
		else if (e.command.equals("START_TRAP"))
			startTrapDisplay();
		else if (e.command.equals("STOP_TRAP"))
			stopTrapDisplay();
		else if (e.command.equals("CONN_POLL"))
			updateConnectionStatus();
		else if (e.command.equals("PERF_POLL"))
			updatePollingStatus();
		else if (e.command.equals("CONN_POLL"))
			updateConnectionStatus();
	}
	
	/**
	 * Filled green when connected, with the tooltip naming the associated device when an
	 * identifier is present, which is looked up through GUIManager; filled red otherwise.
	 */
	private void updateConnectionStatus() {
		if (myModel.getConnectionStatus()) {
			myConnectionLabel.setFilledGreen();
			if (myModel.getAssociatedDevice()!=null && !myModel.getAssociatedDevice().equals("")) {
				MapNodeModel model = GUIManager.getMapNodeModel(myModel.getAssociatedDevice());
				myConnectionLabel.setToolTip("Connected to "+model.getDeviceName());
			}
			else 
				myConnectionLabel.setToolTip("Connected");
		}
		else { 
			myConnectionLabel.setFilledRed();
			myConnectionLabel.setToolTip("Not Connected");
		}
	}
	/**
	 * The RSSI text is always replaced, but the time label changes only for a non-null date with a
	 * non-empty reading; a date at 15:07:09 shows as "3:07:09 PM".
	 */
	public void setRSSI(String rssiString, Date lastPollTime) {
		myRSSI.setText(rssiString);
		if (lastPollTime!=null && !rssiString.equals("")) {
			SimpleDateFormat format = new SimpleDateFormat("h:mm:ss a");
			myLastPollTime.setText(format.format(lastPollTime));
		}
	}
	/**
	 * Gives three states: perf polling off is filled red, on with a poll outstanding is filled
	 * green, and on and idle is outlined green.
	 */
	private void updatePollingStatus() {
		if (myModel.getPerfPoll()) {
			if (myModel.currentlyPolling()) {
				myPollingLabel.setFilledGreen();
				myPollingLabel.setToolTip("Polling ON - Awaiting Poll Reply");
			}
			else {
				myPollingLabel.setOutlinedGreen();
				myPollingLabel.setToolTip("Polling ON");
			}
		}
		else {
			myPollingLabel.setFilledRed();
			myPollingLabel.setToolTip("Polling OFF");
		}
	}
	
	public MapNodeTrapLabel getAlarmLabel() {
		return myAlarmLabel;
	}
	
	/**
	 * Called by the JGo copy machinery; each child is copied through the same environment so the
	 * copy's fields point at its own children, and the icon goes at the head so it sits behind the
	 * labels.
	 */
	public void copyChildren(JGoArea aCopy, JGoCopyEnvironment anEnv) { 
		MapNodeView copy = (MapNodeView)aCopy;      // JGoObject
        if (myIcon != null) {                   	// my node image
            copy.myIcon = myIcon.copyObject(anEnv);
            copy.addObjectAtHead(copy.myIcon);
        }
        if (myNameLabel != null) {               	// my node name
        	copy.myNameLabel = (MapNodeLabel) myNameLabel.copyObject(anEnv);
        	copy.myNameLabel.setBkColor(Color.WHITE);
        	copy.addObjectAtTail(copy.myNameLabel);
        }
        if (myPort != null) {
        	copy.myPort = (MapNodePort) myPort.copyObject(anEnv);
        	copy.addObjectAtTail(copy.myPort);
        }
        if (myRSSI!=null) {
        	copy.myRSSI = (MapNodeLabel) myRSSI.copyObject(anEnv);
        	copy.myRSSI.setBkColor(Color.WHITE);
        	copy.addObjectAtTail(copy.myRSSI);
        }
        if (myLastPollTime!=null) {
        	copy.myLastPollTime = (MapNodeLabel) myLastPollTime.copyObject(anEnv);
        	copy.myLastPollTime.setBkColor(Color.WHITE);
        	copy.addObjectAtTail(copy.myLastPollTime);
        }
        if (myAlarmLabel!=null) {
        	copy.myAlarmLabel = (MapNodeTrapLabel) myAlarmLabel.copyObject(anEnv);
        	copy.myAlarmLabel.setBkColor(Color.WHITE);
        	copy.addObjectAtTail(copy.myAlarmLabel);
        }
        if (myAddressLabel!=null) {
        	copy.myAddressLabel = (MapNodeLabel) myAddressLabel.copyObject(anEnv);
        	copy.myAddressLabel.setBkColor(Color.WHITE);
        	copy.addObjectAtTail(copy.myAddressLabel);
        }
        if (myPollingLabel!=null) {
        	copy.myPollingLabel = (MapNodeCircleLabel)myPollingLabel.copyObject(anEnv);
        	copy.addObjectAtTail(copy.myPollingLabel);
        }
        if (myConnectionLabel!=null) {
        	copy.myConnectionLabel = (MapNodeCircleLabel)myConnectionLabel.copyObject(anEnv);
        	copy.addObjectAtTail(copy.myConnectionLabel);
        }
	}
	
    /**
     * Centres the icon in the height left above the name label: for an area 60 high with a 15 high
     * label, h is 45 and a 25 high icon moves down by 10. Every other child is then placed
     * relative to the icon or to another label.
     */
    public void layoutChildren() {
    	if (myIcon != null) {
    	    myIcon.setSpotLocation(0, this, 0);
    	    int h = getHeight();
    	    if (myNameLabel!=null)
    	    	h-=myNameLabel.getHeight();
    	    // center the icon vertically in the space left above the name label
    	    if (h > myIcon.getHeight()) {
    	    	myIcon.setTop(myIcon.getTop()+(h-myIcon.getHeight())/2);
    	    }
    	}
    	if (myPort != null)
            myPort.setSpotLocation(0, myIcon, 0);
    	if (myNameLabel != null)
    		myNameLabel.setSpotLocation(2, myIcon, 6);       
    	if (myLastPollTime!=null) {
    		myLastPollTime.setSpotLocation(6, myIcon, 2);
    		myLastPollTime.setAlignment(0);
    	}
    	if (myRSSI!=null) {
    		// Hangs off the last-poll label, so it follows that label wherever it is placed.
    		myRSSI.setSpotLocation(6, myLastPollTime, 2);
    		myRSSI.setAlignment(0);
    	}
    	
    	if (myAddressLabel!=null)
    		myAddressLabel.setSpotLocation(2, myNameLabel, 6);
    	if (myAlarmLabel!=null)
    		myAlarmLabel.setSpotLocation(4, myIcon, 4);
    	if (myPollingLabel!=null)
    		myPollingLabel.setSpotLocation(1, myAddressLabel, 7);
    	if (myConnectionLabel!=null)
    		myConnectionLabel.setSpotLocation(3, myAddressLabel, 5);
    }
    
    /**
     * A click on an editable, single-click name label in a modifiable layer starts inline editing
     * and consumes the click; any other click selects whatever selectable child is under the
     * point, because the area itself is not selectable.
     */
    public boolean doMouseClick(int modifiers, Point dc, Point vc, JGoView view) {
        JGoText sub = getNameLabel();
        if (sub != null && sub.isEditable() && sub.isEditOnSingleClick()) {
            JGoObject edit = view.pickDocObject(dc, false);
            if (edit == sub) {
                JGoLayer lay = edit.getLayer();
                if (lay != null && lay.isModifiable()) {
                    sub.doStartEdit(view, vc);
                    return true;
                }
            }
        }
        view.selectObject(view.pickDocObject(dc, true));
        return false;
    }

    protected JGoText getNameLabel() {
        return myNameLabel;
    }
	public String getName() { return myModel.getDeviceName(); }
	public String getIdentifier() { return myModel.getDeviceIdentifier(); }
	public String getAddress() { return myModel.getDeviceAddress(); }
	public String getType() { return myModel.getDeviceType(); }
	public MapNodePort getPortLabel() { return myPort; }
	/**
	 * Fixed floor for the icon; getMinimumSize adds the port width and the name label height to
	 * it.
	 */
	public static Dimension getMinimumIconSize() { return new Dimension(30, 25); }
	public MapNodeModel getModel() { return myModel; }
    /**
     * The copy shares this view's model instead of copying it.
     */
    public JGoObject copyObject(JGoCopyEnvironment env) {
    	MapNodeView view = (MapNodeView)super.copyObject(env);
        view.myModel = myModel;
        return view;
    }
    /**
     * A pure move keeps the default behaviour; any change of width or height relays out the
     * children.
     */
    public void geometryChange(Rectangle oldr) {
        if (getWidth() == oldr.width && getHeight() == oldr.height) {
            super.geometryChange(oldr);
        } else {
            layoutChildren();
        }
    }
    /**
     * Replaces the caller's minimum with getMinimumSize, and applies the computed rectangle only
     * for handle 2.
     */
    protected Rectangle handleResize(Graphics2D g, JGoView view, Rectangle oldr,
                                     Point mp, int butnum, int whichHandle,
                                     int min_w, int min_h)
    {
        Dimension min = getMinimumSize();
        Rectangle newr = super.handleResize(g, view, oldr, mp, butnum,
                                            whichHandle, min.width, min.height);
        if (whichHandle == 2)
            setBoundingRect(newr);  
       return null;
    }
    /**
     * Keeps only identifier, address and location, which is all MapNodeViewProperties stores.
     */
    public MapNodeViewProperties getProperties() {
		MapNodeViewProperties props = new MapNodeViewProperties();
		props.deviceIdentifier = getIdentifier();
		props.deviceAddress = getAddress();
		props.mapLocation = getLocation();
		return props;
    }
    /**
     * The area is dragged as a whole but not resized, and selection is passed to its children.
     */
    private void initialize() {
      setSelectable(false);
      setGrabChildSelection(true);
      setDraggable(true);
      setResizable(false);
       
      // myIcon is still null when called from a constructor, so the icon is added later through
      // setIcon.
      if (myIcon != null) {
          myIcon.setBoundingRect(new Point(), myIconSize);
          myIcon.setSelectable(false);
          addObjectAtHead(myIcon);
      }

      // Falls back to the device address when the model has no device name.
      if (myNameLabel == null)
    	  if (myModel.getDeviceName()!=null)
    		  myNameLabel = new MapNodeLabel(myModel.getDeviceName(), this);
    	  else
    		  myNameLabel = new MapNodeLabel(myModel.getDeviceAddress(), this);
      else
    	  myNameLabel.setText(myModel.getDeviceName());        
      myNameLabel.setFontSize(8);
      myNameLabel.setTransparent(false);
      myNameLabel.setBkColor(Color.WHITE);
      
      myAddressLabel = new MapNodeLabel(myModel.getDeviceAddress(), this);
      myAddressLabel.setFontSize(8);
      myAddressLabel.setBkColor(Color.WHITE);
      
      myRSSI = new MapNodeLabel("", this);
      myRSSI.setFontSize(8);
      myRSSI.setBkColor(Color.WHITE);
      
      myLastPollTime= new MapNodeLabel("", this);
      myLastPollTime.setFontSize(4);
      myLastPollTime.setBkColor(Color.WHITE);
      
      if (myPort==null)
    	  myPort = new MapNodePort(this);
      
      myAlarmLabel = new MapNodeTrapLabel("", this);
      myAlarmLabel.setVisible(false);
      myAlarmLabel.setBkColor(Color.WHITE);
      
      // The status circles must exist before updatePollingStatus and updateConnectionStatus paint
      // them.
      myPollingLabel = new MapNodeCircleLabel(this);
      myPollingLabel.setVisible(true);
      updatePollingStatus();
    	  
      myConnectionLabel = new MapNodeCircleLabel(this);
      myConnectionLabel.setVisible(true);
      updateConnectionStatus();
      
      // setIcon relays out, so it runs after all children exist.
      setIcon(myModel.getIcon());
      checkTrap();
      if (myModel.getPerfPoll())
    	  setRSSI(myModel.getRSSI(), myModel.getLastPollTime());
    }    
    /**
     * With a port 6 wide and a name label 12 high, the minimum is 36 by 37.
     */
    public Dimension getMinimumSize() {
        int w = 0;
        int h = 0;
                
        if (myPort != null)
            w += myPort.getWidth();
        if (myNameLabel!=null)
            h += myNameLabel.getHeight();
        
        Dimension min = getMinimumIconSize();
        w += min.width;
        h += min.height;
        return new Dimension(w, h);
    }
    /**
     * Clamps each dimension to getMinimumSize, so no caller can shrink the node below its icon,
     * port and name label.
     */
    public void setBoundingRect(int x, int y, int w, int h) {
        Dimension min = getMinimumSize();
        super.setBoundingRect(x, y, Math.max(w, min.width), Math.max(h, min.height));
    }
    public void setToolTipText(String text) {
        myToolTip = text;
    }
	/**
	 * Compares the underlying images, so a new JGoImage wrapping the same image leaves the current
	 * icon in place.
	 */
	public void setIcon(JGoImage anIcon) {
		boolean isDif = true;
	
		if (myIcon!=null) {
			isDif = !anIcon.getImage().equals(((JGoImage)myIcon).getImage());
			if (isDif)
				removeObject(myIcon);
		}
		
        if (isDif) {
        	myIcon = anIcon;
        	myIcon.setBoundingRect(new Point(getLeft(), getTop()), myIconSize);
        	myIcon.setSelectable(false);
        	addObjectAtHead(myIcon);
        	layoutChildren();
        }

	}
    /**
     * Asks the map document to zoom to this node by identifier; the view's document must be a
     * MapUIDocument for the cast.
     */
    public boolean doMouseDblClick(int modifiers, Point dc, Point vc, JGoView view) {
    	MapUIDocument doc = (MapUIDocument)view.getDocument();
		doc.zoomNode(myModel.getDeviceIdentifier());
    	return super.doMouseDblClick(modifiers, dc, vc, view);
    }
    
    public String toString(){
    	return myModel.getDeviceName()+" - "+myModel.getDeviceAddress();
    }
    
    /**
     * Undoes startTrapDisplay: hides and clears the alarm label and resets the trap colouring on
     * the name and address labels.
     */
    public void stopTrapDisplay() {
    	myAlarmLabel.setVisible(false);
    	showAlarm = false;
    	myAlarmLabel.setAlarmText("");
    	myAlarmLabel.setTextColor(Color.black);
    	myNameLabel.setTrapOff();
    	myAddressLabel.setTrapOff();
    }
    /**
     * Shows the most recent trap text and colours the alarm, name and address labels with its
     * severity colour.
     */
    public void startTrapDisplay() {
    	myAlarmLabel.setVisible(true);
    	alarmToolTipText = myModel.getMostRecentTrapString();
    	showAlarm = true;
    	myAlarmLabel.setAlarmText(myModel.getMostRecentTrapString());
    	Color c = myModel.getMostRecentTrapSeverityColor();
    	cssColor = severityToHex(c);
    	myAlarmLabel.setTextColor(c);
    	myNameLabel.setTrapOn(c);
    	myAddressLabel.setTrapOn(c);
    }
    /**
     * An empty trap name means no trap is recorded, so nothing is shown.
     */
    private void checkTrap() {
    	if (!myModel.getMostRecentTrapName().equals(""))
    		startTrapDisplay();
    }
    /**
     * Pads each channel to two hex digits: Color(255, 8, 0) gives "ff", "08" and "00", returned as
     * "ff0800" in red, green, blue order.
     */
    public String severityToHex(Color c){
 	   String r = Integer.toHexString(c.getRed());
 	   String b = Integer.toHexString(c.getBlue());
 	   String g = Integer.toHexString(c.getGreen());
 	   if (r.length()==1)
 		   r = "0"+r;
 	   if (b.length()==1)
 		   b = "0"+b;
 	   if (g.length()==1)
 		   g= "0"+g;
 	   return r+g+b;
 	}
    public void setNameVisible(boolean b) { myNameLabel.setVisible(b); }
    public void setRSSIVisible(boolean b) { myRSSI.setVisible(b); }
    public void setAddressVisible(boolean b) { myAddressLabel.setVisible(b); }
    public void setUpdateVisible(boolean b) {myLastPollTime.setVisible(b); }
    /**
     * Both status circles are toggled together, so getPollStatusVisible reads only the polling
     * circle.
     */
    public void setPollStatusVisible(boolean b) { bShowPollStatus = b; myPollingLabel.setVisible(b); myConnectionLabel.setVisible(b); }
    protected boolean getNameVisible() { return myNameLabel.isVisible(); }
    protected boolean getRSSIVisible() { return myRSSI.isVisible(); }
    protected boolean getUpdateVisible() { return myLastPollTime.isVisible(); }
    protected boolean getPollStatusVisible() { return myPollingLabel.isVisible(); }
}
