// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/**
 * An ellipse filling its bounding rectangle, filled with its brush and outlined with its pen.
 */
public class JGoEllipse extends JGoObject {
	public JGoEllipse(java.awt.Rectangle r) {
		super(r);
		pen = JGoPen.makeStockPen(Color.black);
	}

	void paintObj(Graphics2D g, JGoView view) {
		fillAndStroke(g, new Ellipse2D.Double(rect.x, rect.y, rect.width, rect.height));
	}
}
