// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected objects of a view; the first one is the primary selection.
 */
public class JGoSelection {
	private final JGoView view;
	private final List<JGoObject> objects = new ArrayList<JGoObject>();

	JGoSelection(JGoView view) {
		this.view = view;
	}

	public JGoObject getPrimarySelection() {
		synchronized (objects) {
			return objects.isEmpty() ? null : objects.get(0);
		}
	}

	public JGoListPosition getFirstObjectPos() {
		JGoObject o = getPrimarySelection();
		return o == null ? null : o.position();
	}

	public void clearSelection() {
		synchronized (objects) {
			objects.clear();
		}
		view.repaint();
	}

	/** Adds obj to the selection, keeping what is already selected. */
	public void extendSelection(JGoObject obj) {
		if (obj == null)
			return;
		synchronized (objects) {
			if (!objects.contains(obj))
				objects.add(obj);
		}
		view.repaint();
	}

	void select(JGoObject obj) {
		synchronized (objects) {
			objects.clear();
			if (obj != null)
				objects.add(obj);
		}
		view.repaint();
	}

	boolean contains(JGoObject obj) {
		synchronized (objects) {
			return objects.contains(obj);
		}
	}

	void remove(JGoObject obj) {
		boolean removed;
		synchronized (objects) {
			removed = objects.remove(obj);
		}
		if (removed)
			view.repaint();
	}

	JGoObject[] toArray() {
		synchronized (objects) {
			return objects.toArray(new JGoObject[objects.size()]);
		}
	}
}
