// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of top-level objects of a document, painted head (bottom) to tail (top). A hidden
 * layer is neither painted nor picked, but is still iterated.
 */
public class JGoLayer {
	final JGoDocument doc;
	final List<JGoObject> objects = new ArrayList<JGoObject>();
	boolean visible = true;
	private boolean modifiable = true;

	JGoLayer(JGoDocument doc) {
		this.doc = doc;
	}

	public void addObjectAtTail(JGoObject obj) {
		if (obj.layer != null)
			obj.layer.removeObject(obj);
		synchronized (objects) {
			objects.add(obj);
		}
		obj.layer = this;
		if (obj instanceof JGoLink)
			((JGoLink) obj).attach();
		doc.changed();
	}

	/**
	 * Takes obj out of this layer and out of the views' selections. A link leaves its ports; an
	 * area takes the links of its ports with it.
	 */
	public void removeObject(JGoObject obj) {
		boolean removed;
		synchronized (objects) {
			removed = objects.remove(obj);
		}
		if (!removed)
			return;
		obj.layer = null;
		doc.removed(obj);
		if (obj instanceof JGoLink)
			((JGoLink) obj).detach();
		if (obj instanceof JGoArea) {
			for (JGoPort port : ports((JGoArea) obj, new ArrayList<JGoPort>())) {
				for (JGoLink l : port.linkArray()) {
					if (l.layer != null)
						l.layer.removeObject(l);
				}
			}
		}
		doc.changed();
	}

	private static List<JGoPort> ports(JGoArea area, List<JGoPort> found) {
		for (JGoObject child : area.snapshot()) {
			if (child instanceof JGoPort)
				found.add((JGoPort) child);
			else if (child instanceof JGoArea)
				ports((JGoArea) child, found);
		}
		return found;
	}

	public JGoListPosition getFirstObjectPos() {
		synchronized (objects) {
			return objects.isEmpty() ? null : objects.get(0).position();
		}
	}

	public JGoListPosition getLastObjectPos() {
		synchronized (objects) {
			return objects.isEmpty() ? null : objects.get(objects.size() - 1).position();
		}
	}

	/** The position after pos in this layer; null after the last one or for null. */
	public JGoListPosition getNextObjectPos(JGoListPosition pos) {
		if (pos == null)
			return null;
		synchronized (objects) {
			int i = objects.indexOf(pos.obj);
			return i < 0 || i + 1 >= objects.size() ? null : objects.get(i + 1).position();
		}
	}

	public JGoObject getObjectAtPos(JGoListPosition pos) {
		return pos == null ? null : pos.obj;
	}

	public void setVisible(boolean b) {
		visible = b;
		doc.changed();
	}

	public boolean isModifiable() {
		return modifiable;
	}

	JGoObject[] snapshot() {
		synchronized (objects) {
			return objects.toArray(new JGoObject[objects.size()]);
		}
	}
}
