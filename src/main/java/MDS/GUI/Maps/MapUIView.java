/*
 * Extends a JGo grid view with panning, zooming, context menus, link creation and click-to-place
 * nodes for a map. doMouseDown records the press point in mouseDown and decides between panning
 * (empty space, with dragMap or Ctrl) and a normal or link drag that JGo handles. onDragOver then
 * scrolls by the offset from dragStart. doMouseUp either applies the pending zoom mode, opens a
 * context menu on a popup trigger, or places the node given to setNodeToPlace. zoomClick sets the
 * zoom mode and its cursor; keyPressed on Escape and focusLost both reset it to normal.
 */
package MDS.GUI.Maps;

import MDS.GUI.Links.NewLinkDlg;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Menus.LinksMenu;
import MDS.GUI.Menus.MapMenu;
import MDS.GUI.Menus.NodeMenuFactory;
import MDS.GUI.Menus.TabClickMenu;
import MDS.GUI.Nodes.MapNodeView;

import com.nwoods.jgo.JGoGridView;
import com.nwoods.jgo.JGoObject;
import com.nwoods.jgo.JGoPen;
import com.nwoods.jgo.JGoPort;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JScrollBar;

public class MapUIView extends JGoGridView implements MouseWheelListener,
		KeyListener, FocusListener {

	/**
	 * Set to 1.0 in the constructor and not reassigned, so zoomNormal always restores scale 1.0.
	 */
	private double scale;
	private MapUIDocument document;
	private MapUI map;
	private Point dragStart;
	private Point mouseDown; // document point of the last mouse press, used on
								// mouse up to tell a click from a zoom drag
	private boolean dragMap;
	private boolean linkDrag; // If true, then links are being dragged, else
								// you're dragging the map

	private NodeMenuFactory nodeMenu;
	private LinksMenu linksMenu;
	public MapMenu mapMenu;
	public TabClickMenu tabMenu;

	/**
	 * These values match the case labels 0, 1 and 2 in zoomClick, so they must stay in step with
	 * that switch.
	 */
	private int MODE_NORMAL = 0;
	private int MODE_ZOOM_IN = 1;
	private int MODE_ZOOM_OUT = 2;
	private int doZoom = MODE_NORMAL;

	/**
	 * When set, the next mouse release places this node at the release point and clears the field.
	 */
	private MapNodeView nodeToPlace = null;

	public MapUIView(MapUIDocument doc, MapUI mapUI) {
		super(doc);

		this.document = doc;
		this.map = mapUI;
		this.scale = 1.0;
		this.addMouseWheelListener(this);
		this.dragMap = true;
		this.linkDrag = false;

		// grid drawn as lines
		this.setGridStyle(3);
		this.setGridOrigin(new Point(0, 0));
		this.setGridHeight(100);
		this.setGridWidth(100);
		// A Null pen keeps the grid invisible until showGrid supplies a real pen.
		this.setGridPen(JGoPen.Null);

		this.addFocusListener(this);

		nodeMenu = new NodeMenuFactory(map);
		linksMenu = new LinksMenu(map);
		mapMenu = new MapMenu(map);
		tabMenu = new TabClickMenu(map);
	}

	public boolean doMouseUp(int modifiers, Point docPoint, Point viewPoint) {
		this.repaint();

		// A popup trigger switches to zoom-out and any other release to zoom-in; zoomClick updates
		// doZoom, so the scale step below follows the new mode, and the switch lasts for later
		// clicks.
		if (doZoom != MODE_NORMAL) {
			if (this.getCurrentMouseEvent() != null
					&& this.getCurrentMouseEvent().isPopupTrigger()) {
				zoomClick(MODE_ZOOM_OUT);
			} else {
				zoomClick(MODE_ZOOM_IN);
			}

			// Equal press and release points mean a plain click, which zooms one step around the
			// pointer.
			if (docPoint.equals(mouseDown)) {

				Point scrollPoint = getViewPosition();
				Point docPoint1 = viewToDocCoords(viewPoint);
				
				// Steps by 0.9 and rounds to two decimals, e.g. 1.0 becomes 1.11 on zoom-in and
				// 0.9 on zoom-out; the document point under the pointer is read before and after
				// so the view can be shifted to keep it still.
				setScale(doZoom == MODE_ZOOM_IN ? Math.rint(getScale()
						/ (double) 0.9F * 100) / 100 : Math
						.rint(getScale() * ((double) 0.9F) * 100)
						/ 100);

				Point docPoint2 = viewToDocCoords(viewPoint);
				setViewPosition(scrollPoint.x + (int) (docPoint1.x - docPoint2.x),
								scrollPoint.y + (int) (docPoint1.y - docPoint2.y));

			} else {
				// Calculate scale of the area being dragged, if its > than max
				// zoom, it is not used
				Dimension delta = new Dimension(Math.abs(docPoint.x
						- mouseDown.x), Math.abs(docPoint.y - mouseDown.y));

				// Fits the dragged box into the visible extent, using the smaller ratio so both
				// axes fit. For example, an 800x600 extent and a 200x300 box give min(4, 2) = 2,
				// which multiplies the current scale. A
				// zero-width or zero-height box divides to Infinity, so the other axis decides.
				double newScale = Math
						.min((getExtentSize().getWidth() / (double) delta
								.getWidth()), (getExtentSize().getHeight() / (double) delta
								.getHeight())) * getScale();
				// Boxes that would zoom past 10x are ignored; otherwise the box's upper-left
				// document corner is passed to setViewPosition.
				if (newScale <= 10) {
					setScale(newScale);
					this.setViewPosition(Math.min(docPoint.x, mouseDown.x), Math
							.min(docPoint.y, mouseDown.y));
				}
			}
			return (super.doMouseUp(modifiers, docPoint, viewPoint));
		} else if (this.getCurrentMouseEvent() != null && nodeToPlace == null) {
			JGoObject obj = pickDocObject(docPoint, true);
			if (this.getCurrentMouseEvent().isPopupTrigger()) {
				if (obj != null) {
					this.selectObject(obj);
					if (obj.getClass().equals(MapNodeView.class)) {
						// show menu at viewPoint.x and viewPoint.y
						String type = ((MapNodeView)obj).getType();
						nodeMenu.showMenu(type, this, viewPoint.x, viewPoint.y);
					} else if (obj.getClass().equals(UIMapLink.class)) {
						linksMenu.show(this, viewPoint.x, viewPoint.y);
					}
				} else { // Didnt point on a link or node so bring up the map
					// options menu instead
					mapMenu.show(this, viewPoint.x, viewPoint.y);
				}
				
				return true;
			}
		}else if (nodeToPlace != null){
			placeNode(nodeToPlace, docPoint);
			this.setDefaultCursor(null);
		}

		this.setDefaultCursor(Cursor.getDefaultCursor());
		this.setCursor(Cursor.getDefaultCursor());
		return (super.doMouseUp(modifiers, docPoint, viewPoint));
	}

	/**
	 * Places the node on the map in 'position' coords
	 * */
	public void placeNode(MapNodeView newNode, Point position){
		// Clearing nodeToPlace afterwards returns later releases to normal handling.
		this.map.getControl().addNode(newNode);
		newNode.setLocation(position);
		nodeToPlace = null;
	}

	public boolean doMouseDown(int modifiers, Point docPoint, Point viewPoint) {

		// Stored in every mode because doMouseUp compares the release point against it.
		mouseDown = docPoint;
		if (doZoom == MODE_NORMAL) {
			if (pickDocObject(docPoint, false) == null && // doesn't touch nodes
					(dragMap || this.getCurrentMouseEvent().isControlDown())) { // drag
																				// the
																				// map
																				// around
				this.getSelection().clearSelection();
				linkDrag = false;
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				// Returns without calling super, so JGo does not begin its own drag handling for a
				// pan.
				return true;
			} else {
				linkDrag = true;
				this.repaint();
			}
		}

		return (super.doMouseDown(modifiers, docPoint, viewPoint));
	}

	public void onDragEnter(DragSourceDragEvent e) {
		if (doZoom == MODE_NORMAL) {
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		// Anchor for panning; onDragOver scrolls by the distance from this point to the pointer.
		dragStart = viewToDocCoords(e.getLocation());
		super.onDragEnter(e);
	}

	public void onDragExit(DragSourceEvent e) {
		super.onDragExit(e);
	}

	public void onDragOver(DragSourceDragEvent e) {
		if (doZoom == MODE_NORMAL) {
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			this.setDefaultCursor(new Cursor(Cursor.HAND_CURSOR));
			// Pans only when no object is selected, e.g. dragStart (100,100) with pointer at
			// (80,90) moves the view position by (+20,+10).
			if ((dragMap && !linkDrag)
					|| e.getGestureModifiers() == Event.CTRL_MASK) { // You are
																		// panning
																		// the
																		// map
				Point loc = viewToDocCoords(e.getLocation());
				JGoObject nodeOrLink = document.getObjectAtPos(this
						.getSelection().getFirstObjectPos());
				if (nodeOrLink == null) {
					Point scrollPoint = this.getViewPosition();
					this.setViewPosition(scrollPoint.x + (dragStart.x - loc.x),
							scrollPoint.y + (dragStart.y - loc.y));
				}
			}
			this.repaint();
		}
		super.onDragOver(e);
	}

	public void newLink(JGoPort fromPort, JGoPort toPort) {
		// Does not call super, so link creation goes through NewLinkDlg; linkDrag is cleared
		// afterwards.
		new NewLinkDlg(this.getFrame(), map, fromPort, toPort, false, false)
				.setVisible(true);
		linkDrag = false; // not a link drag anymore
	}

	/**
	 * Mode 0 only restores default cursors; modes 1 and 2 load a magnifier icon relative to
	 * MDSCMPConstants and make it a cursor with hotspot (10,10).
	 */
	void zoomClick(int which) {
		URL src = null;
		switch (which) {
		case 0: {
			setCursor(Cursor.getDefaultCursor());
			setDefaultCursor(Cursor.getDefaultCursor());
			this.doZoom = MODE_NORMAL;
			return;
		}
		case 1:
			src = MDSCMPConstants.class
					.getResource("builtin/magnifier_zoom_in.png");
			break;
		case 2:
			src = MDSCMPConstants.class
					.getResource("builtin/magnifier_zoom_out.png");
			break;
		}
		ImageIcon icon = new ImageIcon(src);
		Cursor c = Toolkit.getDefaultToolkit().createCustomCursor(
				icon.getImage(), new Point(10, 10), "zoom in");
		setDefaultCursor(c);
		setCursor(c);

		this.doZoom = which;
	}

	void zoomOut() {
		// Scale is floored at 0.3: 0.33 becomes 0.30 and is accepted, but 0.30 would become 0.27
		// and is rejected.
		double tmpScale = Math.rint(getScale()
				* (double) 0.9F * 100) / 100;
		if (tmpScale >= 0.3) {
			setScale(tmpScale);
		}
		updateView();
	}

	void zoomNormal() {
		this.setScale(scale);
		setViewPosition(0, 0);
		updateView();
	}

	void zoomIn() {
		// Unlike zoomOut, there is no limit here.
		setScale(Math.rint(getScale() / (double) 0.9F * 100) / 100);
		updateView();
	}

	/**
	 * Adds a 20-unit margin and multiplies the current scale by the smaller ratio, e.g. extent
	 * 800x600 with bounds 780x280 gives min(1.0, 2.0) = 1.0; an empty document changes nothing.
	 */
	void zoomToFit() {
		double newScale = 1.0;
		if (!this.getDocument().isEmpty()) {
			Rectangle bounds = document.computeBounds();
			double boundsX = bounds.getWidth() + 20;
			double boundsY = bounds.getHeight() + 20;
			double windowX = getExtentSize().width;
			double windowY = getExtentSize().height;
			newScale = Math.min(windowX / boundsX, windowY / boundsY);
			setScale(newScale * getScale());
			this.scrollRectToVisible(bounds);
			updateView();
		}
	}

	public MapUIDocument getDocument() {
		return document;
	}

	public void setBackdrop(File backdropFile) {
		// A null or missing file clears the backdrop; an existing but empty file leaves the
		// current one, and load errors are printed with the background unchanged.
		if ((backdropFile != null) && backdropFile.exists()) {
			try {
				if ((backdropFile != null) && (backdropFile.length() > 0)) {
					Image tmpIMG = new ImageIcon(backdropFile.toURL())
							.getImage();
					tmpIMG.setAccelerationPriority(1.0F);
					this.setBackgroundImage(tmpIMG);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			this.setBackgroundImage(null);
		}
	}

	ImageIcon getImageFile(String file) {
		// Resolves against the working directory using backslash separators.
		return new ImageIcon(System.getProperty("user.dir") + "\\builtin\\"
				+ file);
	}

	public void setDragMap(boolean drag) {
		dragMap = drag;
	}

	public boolean getDragMap() {
		return dragMap;
	}

	public void mouseWheelMoved(MouseWheelEvent e) {

		int clicks = e.getWheelRotation();
		int inc = 0;
		// A rotation of 0 counts as -1 here.
		if (clicks > 0) {
			inc = +1;
		} else {
			inc = -1;
		}

		// Do Zoom
		if (e.isControlDown()) {
			// Each wheel click changes the scale by 10% (rotation 1 gives x0.9, -1 gives x1.1)
			// with no limits, then shifts the view so the point under the pointer stays put.
			Point scrollPoint = getViewPosition();
			Point docPoint1 = viewToDocCoords(e.getPoint());
			setScale(getScale() * (1 - (clicks / 10.0)));
			Point docPoint2 = viewToDocCoords(e.getPoint());
			setViewPosition(
				scrollPoint.x + (int) (docPoint1.x - docPoint2.x),
				scrollPoint.y + (int) (docPoint1.y - docPoint2.y));
		} else {
			JScrollBar tmpBar = null;
			if (e.isControlDown()) {
				tmpBar = getHorizontalScrollBar();
			} else {
				tmpBar = getVerticalScrollBar();
			}
			if (tmpBar == null) {
				return;
			}
			int end;
			if (inc == 1) {
				end = tmpBar.getMinimum();
			} else // dec == -1
			{
				end = tmpBar.getMaximum();
			}
			int amt = 0;
			// Moves the bar by one block or unit increment in the direction of inc.
			if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
				amt = tmpBar.getBlockIncrement(inc);
			} else { // == MouseWheelEvent.WHEEL_UNIT_SCROLL
				amt = tmpBar.getUnitIncrement(inc);
			}
			int val = tmpBar.getValue() + inc * amt;
			// clamp against the end value
			if (inc == 1) {
				val = Math.max(val, end);
			} else // inc == -1
			{
				val = Math.min(val, end);
			}
			// move the slider
			tmpBar.setValue(val);
		}
	}

	public void showGrid(int xGap, int yGap, Color theColor) {
		this.setGridHeight(yGap);
		this.setGridWidth(xGap);
		// A solid one-pixel pen in the given colour makes the grid visible with the given cell
		// gaps.
		this.setGridPen(JGoPen.make(JGoPen.SOLID, 1, theColor));
	}

	public void disableGrid() {
		this.setGridPen(JGoPen.Null);
	}

	public MapMenu getMapMenu() {
		return mapMenu;
	}

	public TabClickMenu getTabMenu() {
		return tabMenu;
	}

	public void setNodeToPlace(MapNodeView nodeToPlace) {
		this.nodeToPlace = nodeToPlace;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			zoomClick(MODE_NORMAL);
		}
	}

	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {
		// Leaving the view cancels any zoom mode and restores the default cursor.
		zoomClick(MODE_NORMAL);
	}
}
