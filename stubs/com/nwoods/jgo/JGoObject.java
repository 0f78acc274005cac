// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Base of every diagram object: a bounding rectangle in document coordinates, the flags the view
 * honours, an optional pen and brush, and its place in a layer or in a parent area.
 */
public class JGoObject implements Cloneable {
	Rectangle rect = new Rectangle();
	JGoObject parent;
	JGoLayer layer;
	private JGoListPosition pos;

	boolean selectable = true;
	boolean draggable = true;
	boolean resizable = true;
	boolean visible = true;
	JGoPen pen;
	JGoBrush brush;

	public JGoObject() {
	}

	JGoObject(Rectangle r) {
		rect.setBounds(r);
	}

	// ---- copying

	/**
	 * Shallow copy of the same class, detached from any layer or area.
	 */
	public JGoObject copyObject(JGoCopyEnvironment env) {
		try {
			JGoObject c = (JGoObject) clone();
			c.rect = new Rectangle(rect);
			c.parent = null;
			c.layer = null;
			c.pos = null;
			return c;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- hooks the view calls

	public boolean doMouseClick(int modifiers, Point dc, Point vc, JGoView view) {
		return false;
	}

	public boolean doMouseDblClick(int modifiers, Point dc, Point vc, JGoView view) {
		return false;
	}

	public String getToolTipText() {
		return null;
	}

	/**
	 * Called after the bounding rectangle changed; oldr is the rectangle before.
	 */
	public void geometryChange(Rectangle oldr) {
	}

	/**
	 * The rectangle that results from dragging resize handle whichHandle (a spot number: 1 top-left
	 * clockwise to 8 left-centre) to mp, no smaller than min_w x min_h.
	 */
	protected Rectangle handleResize(Graphics2D g, JGoView view, Rectangle oldr, Point mp,
			int butnum, int whichHandle, int min_w, int min_h) {
		int x1 = oldr.x, y1 = oldr.y, x2 = oldr.x + oldr.width, y2 = oldr.y + oldr.height;
		if (whichHandle == 1 || whichHandle == 7 || whichHandle == 8)
			x1 = Math.min(mp.x, x2 - min_w);
		if (whichHandle == 3 || whichHandle == 4 || whichHandle == 5)
			x2 = Math.max(mp.x, x1 + min_w);
		if (whichHandle == 1 || whichHandle == 2 || whichHandle == 3)
			y1 = Math.min(mp.y, y2 - min_h);
		if (whichHandle == 5 || whichHandle == 6 || whichHandle == 7)
			y2 = Math.max(mp.y, y1 + min_h);
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	// ---- geometry

	public int getLeft() {
		return rect.x;
	}

	public int getTop() {
		return rect.y;
	}

	public int getWidth() {
		return rect.width;
	}

	public int getHeight() {
		return rect.height;
	}

	public Point getLocation() {
		return new Point(rect.x, rect.y);
	}

	public void setLocation(Point p) {
		moveTo(p.x, p.y);
	}

	public void setLocation(int x, int y) {
		moveTo(x, y);
	}

	public void setTopLeft(int x, int y) {
		moveTo(x, y);
	}

	public void setTop(int y) {
		moveTo(rect.x, y);
	}

	public void setBoundingRect(Point p, Dimension d) {
		setBoundingRect(p.x, p.y, d.width, d.height);
	}

	public void setBoundingRect(Rectangle r) {
		setBoundingRect(r.x, r.y, r.width, r.height);
	}

	public void setBoundingRect(int x, int y, int w, int h) {
		if (rect.x == x && rect.y == y && rect.width == w && rect.height == h)
			return;
		Rectangle old = new Rectangle(rect);
		rect.setBounds(x, y, w, h);
		moved(old);
	}

	/**
	 * Moves this object so that its spot point lies on other's otherSpot point. Spots: 0 centre,
	 * 1 top-left, 2 top-centre, 3 top-right, 4 right-centre, 5 bottom-right, 6 bottom-centre,
	 * 7 bottom-left, 8 left-centre.
	 */
	public void setSpotLocation(int spot, JGoObject other, int otherSpot) {
		Point p = other.spotPoint(otherSpot);
		Point mine = spotPoint(spot);
		moveTo(rect.x + p.x - mine.x, rect.y + p.y - mine.y);
	}

	/** A pure move: same size, no call to setBoundingRect. */
	void moveTo(int x, int y) {
		if (rect.x == x && rect.y == y)
			return;
		Rectangle old = new Rectangle(rect);
		rect.setLocation(x, y);
		moved(old);
	}

	void moved(Rectangle old) {
		geometryChange(old);
		afterMove();
		if (parent != null)
			parent.childChanged();
		changed();
	}

	/** Called when a child object moved or changed size. */
	void childChanged() {
	}

	/** Follow-up work of a geometry change that subclasses need whatever geometryChange does. */
	void afterMove() {
	}

	Point spotPoint(int spot) {
		int x = rect.x, y = rect.y, w = rect.width, h = rect.height;
		switch (spot) {
		case 1: return new Point(x, y);
		case 2: return new Point(x + w / 2, y);
		case 3: return new Point(x + w, y);
		case 4: return new Point(x + w, y + h / 2);
		case 5: return new Point(x + w, y + h);
		case 6: return new Point(x + w / 2, y + h);
		case 7: return new Point(x, y + h);
		case 8: return new Point(x, y + h / 2);
		default: return new Point(x + w / 2, y + h / 2);
		}
	}

	// ---- flags, pen and brush

	public void setSelectable(boolean b) {
		selectable = b;
	}

	public void setDraggable(boolean b) {
		draggable = b;
	}

	public void setResizable(boolean b) {
		resizable = b;
	}

	public void setVisible(boolean b) {
		if (visible != b) {
			visible = b;
			changed();
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setPen(JGoPen p) {
		pen = p;
		changed();
	}

	public JGoPen getPen() {
		return pen;
	}

	public void setBrush(JGoBrush b) {
		brush = b;
		changed();
	}

	// ---- place in the document

	public JGoArea getParent() {
		return parent instanceof JGoArea ? (JGoArea) parent : null;
	}

	public JGoLayer getLayer() {
		return topLevel().layer;
	}

	JGoObject topLevel() {
		JGoObject o = this;
		while (o.parent != null)
			o = o.parent;
		return o;
	}

	JGoListPosition position() {
		if (pos == null)
			pos = new JGoListPosition(this);
		return pos;
	}

	/** Visible itself, in every enclosing object and in its layer. */
	boolean shown() {
		for (JGoObject o = this; o != null; o = o.parent) {
			if (!o.visible)
				return false;
			if (o.parent == null && o.layer != null && !o.layer.visible)
				return false;
		}
		return true;
	}

	/** Asks the views showing this object's document to repaint. */
	void changed() {
		JGoLayer l = getLayer();
		if (l != null && l.doc != null)
			l.doc.changed();
	}

	// ---- painting and picking (used by the view)

	Rectangle paintBounds() {
		return new Rectangle(rect);
	}

	void paintObj(Graphics2D g, JGoView view) {
	}

	/** The deepest visible object of this one at p, or null. */
	JGoObject pickLeaf(Point p, int tolerance) {
		if (!visible)
			return null;
		Rectangle r = new Rectangle(rect);
		r.grow(tolerance, tolerance);
		return r.contains(p) ? this : null;
	}

	void fillAndStroke(Graphics2D g, java.awt.Shape s) {
		if (brush != null && brush.color != null) {
			g.setColor(brush.color);
			g.fill(s);
		}
		if (pen != null && pen.draws()) {
			g.setColor(pen.getColor());
			g.setStroke(pen.stroke());
			g.draw(s);
		}
	}

	static Color withColor(Color c, Color dflt) {
		return c != null ? c : dflt;
	}
}
