// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * A component showing a document at a scale from a view position (the document point at its
 * top-left), with its own scroll bars. The mouse selects and moves objects, draws links from port
 * to port and selects by a dragged box; each mouse press and release goes through doMouseDown and
 * doMouseUp, clicks go to the object under the mouse and its parents, and a drag that the view does
 * not handle itself is handed to onDragEnter, onDragOver and onDragExit.
 */
public class JGoView extends JComponent implements KeyListener {
	private static final int NONE = 0, MOVE = 1, LINK = 2, BOX = 3;
	private static final Color SELECTION_COLOR = new Color(0, 110, 220);

	private final JGoDocument document;
	final JGoSelection selection = new JGoSelection(this);
	private double scale = 1.0;
	private int viewX, viewY;
	private final JScrollBar hBar = new JScrollBar(JScrollBar.HORIZONTAL);
	private final JScrollBar vBar = new JScrollBar(JScrollBar.VERTICAL);
	private boolean hidingDisabledScrollbars;
	private boolean settingBars;
	private volatile boolean barsPending;
	private Image backgroundImage;
	private Cursor defaultCursor = Cursor.getDefaultCursor();

	private MouseEvent currentEvent;
	private boolean pressPopup;
	private int mode = NONE;
	private Point pressDoc;
	private Point dragDoc;
	private JGoPort linkFrom;
	private final Map<JGoObject, Point> moveStarts = new HashMap<JGoObject, Point>();
	private boolean dragHooks;
	private DragSourceContext dragContext;
	private boolean noDragContext;

	public JGoView() {
		this(new JGoDocument());
	}

	public JGoView(JGoDocument doc) {
		document = doc;
		doc.addView(this);
		setLayout(null);
		setOpaque(true);
		setBackground(Color.white);
		setFocusable(true);
		hBar.setVisible(false);
		vBar.setVisible(false);
		add(hBar);
		add(vBar);
		AdjustmentListener bars = new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				if (!settingBars) {
					if (e.getSource() == hBar)
						viewX = hBar.getValue();
					else
						viewY = vBar.getValue();
					repaint();
				}
			}
		};
		hBar.addAdjustmentListener(bars);
		vBar.addAdjustmentListener(bars);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pressed(e);
			}

			public void mouseDragged(MouseEvent e) {
				dragged(e);
			}

			public void mouseReleased(MouseEvent e) {
				released(e);
			}

			public void mouseClicked(MouseEvent e) {
				clicked(e);
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addKeyListener(this);
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	public JGoDocument getDocument() {
		return document;
	}

	public JGoSelection getSelection() {
		return selection;
	}

	public Frame getFrame() {
		Window w = SwingUtilities.getWindowAncestor(this);
		return w instanceof Frame ? (Frame) w : null;
	}

	// ---- scale, position, scroll bars

	public double getScale() {
		return scale;
	}

	public void setScale(double s) {
		if (s > 0 && s != scale) {
			scale = s;
			updateView();
		}
	}

	/** The document point shown at the top-left of the view. */
	public Point getViewPosition() {
		return new Point(viewX, viewY);
	}

	public void setViewPosition(int x, int y) {
		viewX = x;
		viewY = y;
		updateView();
	}

	public Point viewToDocCoords(Point p) {
		return new Point(viewX + (int) Math.floor(p.x / scale), viewY + (int) Math.floor(p.y / scale));
	}

	/** The size of the visible part of the document, in document units. */
	public Dimension getExtentSize() {
		return new Dimension((int) (canvasWidth() / scale), (int) (canvasHeight() / scale));
	}

	public void updateView() {
		repaint();
		if (!barsPending) {
			barsPending = true;
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					barsPending = false;
					updateScrollbars();
				}
			});
		}
	}

	public void setHidingDisabledScrollbars(boolean b) {
		hidingDisabledScrollbars = b;
		updateView();
	}

	public JScrollBar getHorizontalScrollBar() {
		return hBar;
	}

	public JScrollBar getVerticalScrollBar() {
		return vBar;
	}

	private int canvasWidth() {
		return getWidth() - (vBar.isVisible() ? vBar.getPreferredSize().width : 0);
	}

	private int canvasHeight() {
		return getHeight() - (hBar.isVisible() ? hBar.getPreferredSize().height : 0);
	}

	/** Sets the bars' ranges to the document and the visible part, in document units. */
	private void updateScrollbars() {
		Rectangle doc = document.computeBounds();
		Dimension ext = getExtentSize();
		Rectangle all = new Rectangle(viewX, viewY, ext.width, ext.height);
		boolean fits = all.contains(doc) || doc.isEmpty();
		all.add(doc);
		settingBars = true;
		try {
			hBar.setValues(viewX, ext.width, all.x, all.x + all.width);
			vBar.setValues(viewY, ext.height, all.y, all.y + all.height);
			hBar.setUnitIncrement(16);
			vBar.setUnitIncrement(16);
			hBar.setBlockIncrement(Math.max(ext.width, 1));
			vBar.setBlockIncrement(Math.max(ext.height, 1));
		} finally {
			settingBars = false;
		}
		boolean show = !(hidingDisabledScrollbars && fits);
		if (hBar.isVisible() != show || vBar.isVisible() != show) {
			hBar.setVisible(show);
			vBar.setVisible(show);
			doLayout();
			repaint();
		}
	}

	public void doLayout() {
		int hh = hBar.getPreferredSize().height, vw = vBar.getPreferredSize().width;
		hBar.setBounds(0, getHeight() - hh, getWidth() - vw, hh);
		vBar.setBounds(getWidth() - vw, 0, vw, getHeight() - hh);
		updateView();
	}

	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(600, 400);
	}

	public Dimension getMinimumSize() {
		return isMinimumSizeSet() ? super.getMinimumSize() : new Dimension(50, 50);
	}

	// ---- background and cursor

	public Image getBackgroundImage() {
		return backgroundImage;
	}

	/** An image painted at the document origin under the objects; null for none. */
	public void setBackgroundImage(Image img) {
		backgroundImage = img;
		repaint();
	}

	/** The cursor the view shows when idle; null means the normal one. */
	public void setDefaultCursor(Cursor c) {
		defaultCursor = c != null ? c : Cursor.getDefaultCursor();
		setCursor(defaultCursor);
	}

	// ---- selection and picking

	/**
	 * The object at the document point p, topmost first. With selectableOnly false the deepest
	 * object (a part of an area or a link's label); otherwise the object a click selects: an area
	 * that grabs its children's selection or a selectable top-level object, else the nearest
	 * selectable one of the part and its owners.
	 */
	public JGoObject pickDocObject(Point p, boolean selectableOnly) {
		int tolerance = Math.max(2, (int) Math.ceil(3 / scale));
		JGoLayer[] layers = document.layerArray();
		for (int i = layers.length - 1; i >= 0; i--) {
			if (!layers[i].visible)
				continue;
			JGoObject[] objs = layers[i].snapshot();
			for (int j = objs.length - 1; j >= 0; j--) {
				JGoObject leaf = objs[j].pickLeaf(p, tolerance);
				if (leaf == null)
					continue;
				if (!selectableOnly)
					return leaf;
				JGoObject sel = selectableFor(leaf);
				if (sel != null)
					return sel;
			}
		}
		return null;
	}

	private static JGoObject selectableFor(JGoObject leaf) {
		JGoObject top = leaf.topLevel();
		if (top.selectable || (top instanceof JGoArea && ((JGoArea) top).grabChildSelection))
			return top;
		for (JGoObject o = leaf; o != null; o = o.parent) {
			if (o.selectable)
				return o;
		}
		return null;
	}

	/** Makes obj the only selected object; null clears the selection. */
	public void selectObject(JGoObject obj) {
		selection.select(obj);
	}

	/** The object the last mouse action worked on: the primary selection. */
	public JGoObject getCurrentObject() {
		return selection.getPrimarySelection();
	}

	public MouseEvent getCurrentMouseEvent() {
		return currentEvent;
	}

	// ---- mouse

	private void pressed(MouseEvent e) {
		requestFocusInWindow();
		currentEvent = e;
		pressPopup = e.isPopupTrigger();
		mode = NONE;
		dragHooks = false;
		Point dp = viewToDocCoords(e.getPoint());
		pressDoc = dp;
		dragDoc = dp;
		doMouseDown(e.getModifiers(), dp, e.getPoint());
	}

	private void dragged(MouseEvent e) {
		currentEvent = e;
		Point dp = viewToDocCoords(e.getPoint());
		dragDoc = dp;
		if (mode == MOVE) {
			for (Map.Entry<JGoObject, Point> m : moveStarts.entrySet()) {
				Point start = m.getValue();
				m.getKey().moveTo(start.x + dp.x - pressDoc.x, start.y + dp.y - pressDoc.y);
			}
		} else if (mode == NONE) {
			DragSourceContext dsc = dragContext(e);
			if (dsc != null) {
				DragSourceDragEvent de = new DragSourceDragEvent(dsc, DnDConstants.ACTION_MOVE,
					DnDConstants.ACTION_MOVE, keyModifiers(e), e.getX(), e.getY());
				if (!dragHooks) {
					dragHooks = true;
					onDragEnter(de);
				} else
					onDragOver(de);
			}
		}
		repaint();
	}

	/** The keys held during e, as the old-style masks drag events report. */
	private static int keyModifiers(MouseEvent e) {
		int ex = e.getModifiersEx(), m = 0;
		if ((ex & InputEvent.SHIFT_DOWN_MASK) != 0)
			m |= InputEvent.SHIFT_MASK;
		if ((ex & InputEvent.CTRL_DOWN_MASK) != 0)
			m |= InputEvent.CTRL_MASK;
		if ((ex & InputEvent.META_DOWN_MASK) != 0)
			m |= InputEvent.META_MASK;
		if ((ex & InputEvent.ALT_DOWN_MASK) != 0)
			m |= InputEvent.ALT_MASK;
		return m;
	}

	private void released(MouseEvent e) {
		MouseEvent ev = e;
		// On some platforms the pop-up trigger comes with the press only; the release of that
		// button then reports it too.
		if (pressPopup && !e.isPopupTrigger())
			ev = new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(), e.getX(),
				e.getY(), e.getClickCount(), true, e.getButton());
		currentEvent = ev;
		Point dp = viewToDocCoords(e.getPoint());
		dragDoc = dp;
		if (dragHooks) {
			dragHooks = false;
			onDragExit(new DragSourceEvent(dragContext, e.getX(), e.getY()));
		}
		doMouseUp(ev.getModifiers(), dp, e.getPoint());
		mode = NONE;
		moveStarts.clear();
		repaint();
	}

	/** A click goes to the object under the mouse, then to its owners, until one handles it. */
	private void clicked(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() > 2)
			return;
		currentEvent = e;
		Point dp = viewToDocCoords(e.getPoint());
		for (JGoObject o = pickDocObject(dp, false); o != null; o = o.parent) {
			boolean done = e.getClickCount() == 2
				? o.doMouseDblClick(e.getModifiers(), dp, e.getPoint(), this)
				: o.doMouseClick(e.getModifiers(), dp, e.getPoint(), this);
			if (done)
				break;
		}
	}

	/**
	 * Default press handling with the left button: a press on a port that may start a link starts
	 * drawing one; a press on an object selects it (Shift or Ctrl adds it) and starts moving the
	 * selection; a press on empty space starts a selection box.
	 */
	public boolean doMouseDown(int modifiers, Point docPoint, Point viewPoint) {
		if (currentEvent != null && !SwingUtilities.isLeftMouseButton(currentEvent))
			return false;
		JGoObject leaf = pickDocObject(docPoint, false);
		if (leaf instanceof JGoPort && ((JGoPort) leaf).validSource) {
			linkFrom = (JGoPort) leaf;
			mode = LINK;
			return true;
		}
		boolean extend = (modifiers & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)) != 0;
		JGoObject obj = pickDocObject(docPoint, true);
		if (obj == null) {
			if (!extend)
				selection.clearSelection();
			mode = BOX;
			return true;
		}
		if (extend)
			selection.extendSelection(obj);
		else if (!selection.contains(obj))
			selectObject(obj);
		moveStarts.clear();
		for (JGoObject o : selection.toArray()) {
			if (o.draggable && o.parent == null && !(o instanceof JGoLink))
				moveStarts.put(o, o.getLocation());
		}
		mode = MOVE;
		return true;
	}

	/**
	 * Default release handling: ends a link on a port that accepts it (newLink), or selects the
	 * objects inside the selection box.
	 */
	public boolean doMouseUp(int modifiers, Point docPoint, Point viewPoint) {
		if (mode == LINK) {
			JGoPort to = portAt(docPoint);
			if (to != null && to != linkFrom && to.validDestination && linkFrom.validLink(to))
				newLink(linkFrom, to);
		} else if (mode == BOX) {
			Rectangle box = box();
			if (box.width > 1 || box.height > 1) {
				for (JGoLayer l : document.layerArray()) {
					if (!l.visible)
						continue;
					for (JGoObject o : l.snapshot()) {
						if (o.visible && box.contains(o.paintBounds()) && selectableFor(o) == o)
							selection.extendSelection(o);
					}
				}
			}
		}
		boolean handled = mode != NONE;
		mode = NONE;
		repaint();
		return handled;
	}

	private Rectangle box() {
		Rectangle r = new Rectangle(pressDoc);
		r.add(dragDoc);
		return r;
	}

	private JGoPort portAt(Point p) {
		JGoObject leaf = pickDocObject(p, false);
		if (leaf instanceof JGoPort)
			return (JGoPort) leaf;
		if (leaf != null && leaf.topLevel() instanceof JGoArea) {
			for (JGoObject o : ((JGoArea) leaf.topLevel()).snapshot()) {
				if (o instanceof JGoPort && ((JGoPort) o).validDestination)
					return (JGoPort) o;
			}
		}
		return null;
	}

	/** Makes the link the user drew from fromPort to toPort; by default a plain link. */
	public void newLink(JGoPort fromPort, JGoPort toPort) {
		document.getDefaultLayer().addObjectAtTail(new JGoLink(fromPort, toPort));
	}

	public void onDragEnter(DragSourceDragEvent e) {
	}

	public void onDragOver(DragSourceDragEvent e) {
	}

	public void onDragExit(DragSourceEvent e) {
	}

	/** The context the drag events of a mouse drag refer to; none where the platform has none. */
	private DragSourceContext dragContext(MouseEvent e) {
		if (dragContext == null && !noDragContext) {
			try {
				DragGestureRecognizer dgr = new DragGestureRecognizer(DragSource.getDefaultDragSource(),
						this, DnDConstants.ACTION_MOVE) {
					protected void registerListeners() {
					}

					protected void unregisterListeners() {
					}
				};
				DragGestureEvent dge = new DragGestureEvent(dgr, DnDConstants.ACTION_MOVE, e.getPoint(),
					Collections.singletonList((InputEvent) e));
				Transferable t = new StringSelection("");
				dragContext = DragSourceContext.class.getConstructor(DragGestureEvent.class, Cursor.class,
					Image.class, Point.class, Transferable.class, DragSourceListener.class)
					.newInstance(dge, defaultCursor, null, null, t, null);
			} catch (Throwable ex) {
				noDragContext = true;
			}
		}
		return dragContext;
	}

	// ---- keys

	/** Escape cancels a link or box being drawn. */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && mode != NONE) {
			mode = NONE;
			repaint();
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	// ---- tool tips and painting

	public String getToolTipText(MouseEvent e) {
		for (JGoObject o = pickDocObject(viewToDocCoords(e.getPoint()), false); o != null; o = o.parent) {
			String t = o.getToolTipText();
			if (t != null && t.length() > 0)
				return t;
		}
		return null;
	}

	void documentChanged() {
		updateView();
	}

	/** Paints under the objects, after the background image; the grid view draws its grid here. */
	void paintGrid(Graphics2D g, Rectangle visible) {
	}

	protected void paintComponent(Graphics g) {
		int cw = canvasWidth(), ch = canvasHeight();
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(getBackground());
			g2.fillRect(0, 0, cw, ch);
			g2.clipRect(0, 0, cw, ch);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.scale(scale, scale);
			g2.translate(-viewX, -viewY);
			Rectangle visible = new Rectangle(viewX, viewY, (int) Math.ceil(cw / scale) + 1,
				(int) Math.ceil(ch / scale) + 1);
			if (backgroundImage != null)
				g2.drawImage(backgroundImage, 0, 0, this);
			paintGrid(g2, visible);
			for (JGoLayer l : document.layerArray()) {
				if (!l.visible)
					continue;
				for (JGoObject o : l.snapshot()) {
					if (o.visible && o.paintBounds().intersects(visible)) {
						g2.setStroke(new BasicStroke(1));
						o.paintObj(g2, this);
					}
				}
			}
			g2.setStroke(new BasicStroke((float) (2 / scale)));
			for (JGoObject o : selection.toArray()) {
				if (!o.shown())
					continue;
				if (o instanceof JGoLink)
					((JGoLink) o).paintSelection(g2, SELECTION_COLOR);
				else {
					Rectangle r = o.paintBounds();
					r.grow(2, 2);
					g2.setColor(SELECTION_COLOR);
					g2.drawRect(r.x, r.y, r.width, r.height);
				}
			}
			g2.setColor(Color.gray);
			g2.setStroke(new BasicStroke((float) (1 / scale), BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10f, new float[] { (float) (4 / scale) }, 0f));
			if (mode == LINK && linkFrom != null) {
				Point a = linkFrom.spotPoint(linkFrom.fromSpot);
				g2.drawLine(a.x, a.y, dragDoc.x, dragDoc.y);
			} else if (mode == BOX) {
				Rectangle r = box();
				g2.drawRect(r.x, r.y, r.width, r.height);
			}
		} finally {
			g2.dispose();
		}
	}
}
