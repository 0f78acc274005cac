// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * An object made of child objects, painted head to tail. Its bounding rectangle is the union of its
 * children; moving the area moves the children with it.
 */
public class JGoArea extends JGoObject {
	List<JGoObject> children = new ArrayList<JGoObject>();
	boolean grabChildSelection;
	private boolean moving;

	public JGoArea() {
	}

	public void addObjectAtHead(JGoObject obj) {
		addChild(0, obj);
	}

	public void addObjectAtTail(JGoObject obj) {
		addChild(-1, obj);
	}

	private void addChild(int index, JGoObject obj) {
		if (obj.parent instanceof JGoArea)
			((JGoArea) obj.parent).removeObject(obj);
		synchronized (children) {
			if (index < 0)
				children.add(obj);
			else
				children.add(index, obj);
		}
		obj.parent = this;
		childChanged();
		changed();
	}

	public void removeObject(JGoObject obj) {
		boolean removed;
		synchronized (children) {
			removed = children.remove(obj);
		}
		if (removed) {
			obj.parent = null;
			childChanged();
			changed();
		}
	}

	public void setGrabChildSelection(boolean b) {
		grabChildSelection = b;
	}

	/** Places the children; called after the area's size changed. */
	public void layoutChildren() {
	}

	/** Adds copies of this area's children to aCopy. */
	public void copyChildren(JGoArea aCopy, JGoCopyEnvironment env) {
		for (JGoObject child : snapshot())
			aCopy.addObjectAtTail(child.copyObject(env));
	}

	public JGoObject copyObject(JGoCopyEnvironment env) {
		JGoArea c = (JGoArea) super.copyObject(env);
		c.children = new ArrayList<JGoObject>();
		copyChildren(c, env);
		return c;
	}

	/** A move of the same size moves the children by the same amount; a resize lays them out. */
	public void geometryChange(Rectangle oldr) {
		if (oldr.width == rect.width && oldr.height == rect.height) {
			int dx = rect.x - oldr.x, dy = rect.y - oldr.y;
			moving = true;
			try {
				for (JGoObject child : snapshot())
					child.moveTo(child.rect.x + dx, child.rect.y + dy);
			} finally {
				moving = false;
			}
		} else {
			layoutChildren();
		}
	}

	JGoObject[] snapshot() {
		synchronized (children) {
			return children.toArray(new JGoObject[children.size()]);
		}
	}

	/** Keeps the bounding rectangle equal to the union of the children. */
	void childChanged() {
		if (moving)
			return;
		Rectangle u = null;
		for (JGoObject child : snapshot()) {
			if (u == null)
				u = new Rectangle(child.rect);
			else
				u.add(child.rect);
		}
		if (u != null && !u.equals(rect)) {
			rect.setBounds(u);
			if (parent != null)
				parent.childChanged();
		}
	}

	void paintObj(Graphics2D g, JGoView view) {
		for (JGoObject child : snapshot()) {
			if (child.visible)
				child.paintObj(g, view);
		}
	}

	JGoObject pickLeaf(Point p, int tolerance) {
		if (!visible)
			return null;
		JGoObject[] kids = snapshot();
		for (int i = kids.length - 1; i >= 0; i--) {
			JGoObject hit = kids[i].pickLeaf(p, 0);
			if (hit != null)
				return hit;
		}
		return rect.contains(p) ? this : null;
	}
}
