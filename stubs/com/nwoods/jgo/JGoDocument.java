// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects of a diagram, held in layers from bottom to top. Iterating the document walks the
 * layers bottom to top, each head to tail. Every change repaints the views showing it.
 */
public class JGoDocument {
	private final List<JGoLayer> layers = new ArrayList<JGoLayer>();
	private final List<JGoView> views = new ArrayList<JGoView>();

	public JGoDocument() {
		layers.add(new JGoLayer(this));
	}

	public JGoLayer getDefaultLayer() {
		synchronized (layers) {
			return layers.get(0);
		}
	}

	/** A new layer just above the given one. */
	public JGoLayer addLayerAfter(JGoLayer below) {
		JGoLayer l = new JGoLayer(this);
		synchronized (layers) {
			int i = layers.indexOf(below);
			layers.add(i < 0 ? layers.size() : i + 1, l);
		}
		return l;
	}

	public JGoListPosition getFirstObjectPos() {
		for (JGoLayer l : layerArray()) {
			JGoListPosition p = l.getFirstObjectPos();
			if (p != null)
				return p;
		}
		return null;
	}

	public JGoListPosition getLastObjectPos() {
		JGoLayer[] ls = layerArray();
		for (int i = ls.length - 1; i >= 0; i--) {
			JGoListPosition p = ls[i].getLastObjectPos();
			if (p != null)
				return p;
		}
		return null;
	}

	/** The next position in document order, crossing into higher layers; null after the last. */
	public JGoListPosition getNextObjectPos(JGoListPosition pos) {
		if (pos == null || pos.obj.layer == null || pos.obj.layer.doc != this)
			return null;
		JGoLayer layer = pos.obj.layer;
		JGoListPosition next = layer.getNextObjectPos(pos);
		if (next != null)
			return next;
		JGoLayer[] ls = layerArray();
		boolean after = false;
		for (JGoLayer l : ls) {
			if (after) {
				JGoListPosition p = l.getFirstObjectPos();
				if (p != null)
					return p;
			} else if (l == layer)
				after = true;
		}
		return null;
	}

	public JGoObject getObjectAtPos(JGoListPosition pos) {
		return pos == null ? null : pos.obj;
	}

	public boolean isEmpty() {
		return getFirstObjectPos() == null;
	}

	/** The union of the bounds of all shown objects, in document coordinates. */
	public Rectangle computeBounds() {
		Rectangle u = null;
		for (JGoLayer l : layerArray()) {
			for (JGoObject o : l.snapshot()) {
				if (!o.shown())
					continue;
				Rectangle r = o.paintBounds();
				if (u == null)
					u = r;
				else
					u.add(r);
			}
		}
		return u == null ? new Rectangle() : u;
	}

	/** Ends a group of changes: the views are repainted. */
	public void endTransaction(boolean commit) {
		changed();
	}

	JGoLayer[] layerArray() {
		synchronized (layers) {
			return layers.toArray(new JGoLayer[layers.size()]);
		}
	}

	void addView(JGoView v) {
		synchronized (views) {
			views.add(v);
		}
	}

	private JGoView[] viewArray() {
		synchronized (views) {
			return views.toArray(new JGoView[views.size()]);
		}
	}

	void changed() {
		for (JGoView v : viewArray())
			v.documentChanged();
	}

	void removed(JGoObject obj) {
		for (JGoView v : viewArray())
			v.selection.remove(obj);
	}
}
