// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A view with a grid under the objects. Grid style 0 shows no grid, 3 draws lines, any other style
 * dots at the grid points. The Null pen hides the grid.
 */
public class JGoGridView extends JGoView {
	private int gridStyle;
	private Point gridOrigin = new Point(0, 0);
	private int gridWidth = 50;
	private int gridHeight = 50;
	private JGoPen gridPen = JGoPen.makeStockPen(java.awt.Color.lightGray);

	public JGoGridView() {
	}

	public JGoGridView(JGoDocument doc) {
		super(doc);
	}

	public void setGridStyle(int style) {
		gridStyle = style;
		repaint();
	}

	public void setGridOrigin(Point p) {
		gridOrigin = new Point(p);
		repaint();
	}

	public void setGridWidth(int w) {
		gridWidth = w;
		repaint();
	}

	public void setGridHeight(int h) {
		gridHeight = h;
		repaint();
	}

	public void setGridPen(JGoPen pen) {
		gridPen = pen;
		repaint();
	}

	/** Moves every movable top-level object's location to the nearest grid point. */
	public void snapAllObjects() {
		if (gridWidth <= 0 || gridHeight <= 0)
			return;
		for (JGoLayer l : getDocument().layerArray()) {
			for (JGoObject o : l.snapshot()) {
				if (!o.draggable || o instanceof JGoLink)
					continue;
				o.moveTo(snap(o.getLeft(), gridOrigin.x, gridWidth), snap(o.getTop(), gridOrigin.y, gridHeight));
			}
		}
	}

	private static int snap(int v, int origin, int step) {
		return origin + (int) Math.round((v - origin) / (double) step) * step;
	}

	void paintGrid(Graphics2D g, Rectangle visible) {
		if (gridStyle == 0 || gridPen == null || !gridPen.draws() || gridWidth <= 0 || gridHeight <= 0)
			return;
		g.setColor(gridPen.getColor());
		g.setStroke(gridPen.stroke());
		int x0 = snapDown(visible.x, gridOrigin.x, gridWidth);
		int y0 = snapDown(visible.y, gridOrigin.y, gridHeight);
		int x1 = visible.x + visible.width, y1 = visible.y + visible.height;
		if (gridStyle == 3) {
			for (int x = x0; x <= x1; x += gridWidth)
				g.drawLine(x, visible.y, x, y1);
			for (int y = y0; y <= y1; y += gridHeight)
				g.drawLine(visible.x, y, x1, y);
		} else {
			for (int x = x0; x <= x1; x += gridWidth)
				for (int y = y0; y <= y1; y += gridHeight)
					g.drawLine(x, y, x, y);
		}
	}

	private static int snapDown(int v, int origin, int step) {
		return origin + (int) Math.floor((v - origin) / (double) step) * step;
	}
}
