// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The place a link attaches to. It knows its links and moves their ends when it moves. Style 0 is
 * not drawn, 1 is drawn as an ellipse, 2 as a triangle, any other value as a rectangle.
 */
public class JGoPort extends JGoObject {
	private List<JGoLink> links = new ArrayList<JGoLink>();
	private int style = 3;
	boolean validSource = true;
	boolean validDestination = true;
	int fromSpot = 0;
	int toSpot = 0;

	public JGoPort() {
		super(new Rectangle(0, 0, 8, 8));
	}

	public JGoPort(Rectangle r) {
		super(r);
	}

	public void setStyle(int s) {
		style = s;
		changed();
	}

	public void setValidSource(boolean b) {
		validSource = b;
	}

	public void setValidDestination(boolean b) {
		validDestination = b;
	}

	public void setFromSpot(int spot) {
		fromSpot = spot;
	}

	public void setToSpot(int spot) {
		toSpot = spot;
	}

	/** Whether a new link from this port to destport may be drawn. */
	public boolean validLink(JGoPort destport) {
		return true;
	}

	/** The top-level object this port belongs to. */
	public JGoObject getParentNode() {
		return topLevel();
	}

	public JGoListPosition getFirstLinkPos() {
		synchronized (links) {
			return links.isEmpty() ? null : links.get(0).position();
		}
	}

	public JGoListPosition getNextLinkPos(JGoListPosition pos) {
		if (pos == null)
			return null;
		synchronized (links) {
			int i = links.indexOf(pos.obj);
			return i < 0 || i + 1 >= links.size() ? null : links.get(i + 1).position();
		}
	}

	public JGoLink getLinkAtPos(JGoListPosition pos) {
		return pos == null ? null : (JGoLink) pos.obj;
	}

	public JGoObject copyObject(JGoCopyEnvironment env) {
		JGoPort c = (JGoPort) super.copyObject(env);
		c.links = new ArrayList<JGoLink>();
		return c;
	}

	void addLink(JGoLink l) {
		synchronized (links) {
			if (!links.contains(l))
				links.add(l);
		}
	}

	void removeLink(JGoLink l) {
		synchronized (links) {
			links.remove(l);
		}
	}

	JGoLink[] linkArray() {
		synchronized (links) {
			return links.toArray(new JGoLink[links.size()]);
		}
	}

	void afterMove() {
		for (JGoLink l : linkArray())
			l.calculateStroke();
	}

	void paintObj(Graphics2D g, JGoView view) {
		if (style == 0)
			return;
		if (style == 1)
			fillAndStroke(g, new Ellipse2D.Double(rect.x, rect.y, rect.width, rect.height));
		else if (style == 2)
			fillAndStroke(g, new Polygon(new int[] { rect.x, rect.x + rect.width / 2, rect.x + rect.width },
				new int[] { rect.y + rect.height, rect.y, rect.y + rect.height }, 3));
		else
			fillAndStroke(g, new Rectangle(rect));
	}
}
