// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * A line from one port to another, straight or with a right angle, drawn with its pen. It follows
 * its ports when they move. A label it carries is kept at its middle.
 */
public class JGoLink extends JGoObject {
	private final JGoPort fromPort;
	private final JGoPort toPort;
	private boolean orthogonal;
	private Point[] points = new Point[0];
	JGoText midLabel;

	JGoLink(JGoPort from, JGoPort to) {
		fromPort = from;
		toPort = to;
		pen = JGoPen.makeStockPen(Color.black);
		from.addLink(this);
		to.addLink(this);
		calculateStroke();
	}

	public JGoPort getFromPort() {
		return fromPort;
	}

	public JGoPort getToPort() {
		return toPort;
	}

	public boolean isOrthogonal() {
		return orthogonal;
	}

	public void setOrthogonal(boolean b) {
		orthogonal = b;
		calculateStroke();
	}

	/** Recomputes the line from the current places of the two ports. */
	public void calculateStroke() {
		Point a = fromPort.spotPoint(fromPort.fromSpot);
		Point b = toPort.spotPoint(toPort.toSpot);
		points = orthogonal && a.x != b.x && a.y != b.y
			? new Point[] { a, new Point(b.x, a.y), b } : new Point[] { a, b };
		Rectangle r = new Rectangle(a);
		for (Point p : points)
			r.add(p);
		rect = r;
		childChanged();
		changed();
	}

	/** The point halfway along the line. */
	Point midPoint() {
		Point[] pts = points;
		double len = 0;
		for (int i = 1; i < pts.length; i++)
			len += pts[i - 1].distance(pts[i]);
		double half = len / 2;
		for (int i = 1; i < pts.length; i++) {
			double d = pts[i - 1].distance(pts[i]);
			if (half <= d && d > 0) {
				double t = half / d;
				return new Point((int) Math.round(pts[i - 1].x + t * (pts[i].x - pts[i - 1].x)),
					(int) Math.round(pts[i - 1].y + t * (pts[i].y - pts[i - 1].y)));
			}
			half -= d;
		}
		return pts.length > 0 ? new Point(pts[0]) : new Point();
	}

	/** Keeps the label centred on the middle of the line. */
	void childChanged() {
		JGoText l = midLabel;
		if (l != null) {
			Point m = midPoint();
			l.moveTo(m.x - l.rect.width / 2, m.y - l.rect.height / 2);
		}
	}

	Rectangle paintBounds() {
		Rectangle r = new Rectangle(rect);
		int w = pen != null ? pen.getWidth() + 1 : 1;
		r.grow(w, w);
		if (midLabel != null)
			r.add(midLabel.rect);
		return r;
	}

	void paintObj(Graphics2D g, JGoView view) {
		Point[] pts = points;
		if (pen != null && pen.draws()) {
			g.setColor(pen.getColor());
			g.setStroke(pen.stroke());
			for (int i = 1; i < pts.length; i++)
				g.drawLine(pts[i - 1].x, pts[i - 1].y, pts[i].x, pts[i].y);
		}
		JGoText l = midLabel;
		if (l != null && l.visible)
			l.paintObj(g, view);
	}

	JGoObject pickLeaf(Point p, int tolerance) {
		if (!visible)
			return null;
		JGoText l = midLabel;
		if (l != null && l.visible && l.rect.contains(p))
			return l;
		return nearLine(p, tolerance) ? this : null;
	}

	boolean nearLine(Point p, int tolerance) {
		Point[] pts = points;
		double max = tolerance + (pen != null ? pen.getWidth() / 2.0 : 0);
		for (int i = 1; i < pts.length; i++) {
			if (Line2D.ptSegDist(pts[i - 1].x, pts[i - 1].y, pts[i].x, pts[i].y, p.x, p.y) <= max)
				return true;
		}
		return false;
	}

	void paintSelection(Graphics2D g, Color c) {
		Point[] pts = points;
		g.setColor(c);
		for (int i = 0; i < pts.length; i++)
			g.fillRect(pts[i].x - 3, pts[i].y - 3, 6, 6);
	}

	/** Puts the link on its ports (when it enters the document). */
	void attach() {
		fromPort.addLink(this);
		toPort.addLink(this);
		calculateStroke();
	}

	/** Takes the link off its ports (when it leaves the document). */
	void detach() {
		fromPort.removeLink(this);
		toPort.removeLink(this);
	}
}
