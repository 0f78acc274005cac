// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * Outline of a shape or a link: style, width and colour. Style 0 draws nothing, SOLID a plain line,
 * any other style a dash pattern chosen by its value. Pens are immutable values.
 */
public class JGoPen {
	public static final int SOLID = 65535;
	public static final JGoPen Null = new JGoPen(0, 0, Color.black);
	public static final JGoPen darkGray = makeStockPen(Color.darkGray);

	private final int style;
	private final int width;
	private final Color color;

	public JGoPen(int style, int width, Color color) {
		this.style = style;
		this.width = width;
		this.color = color;
	}

	public static JGoPen make(int style, int width, Color color) {
		return new JGoPen(style, width, color);
	}

	public static JGoPen makeStockPen(Color color) {
		return new JGoPen(SOLID, 1, color);
	}

	public Color getColor() {
		return color;
	}

	public int getStyle() {
		return style;
	}

	public int getWidth() {
		return width;
	}

	boolean draws() {
		return style != 0 && color != null;
	}

	Stroke stroke() {
		float w = Math.max(width, 1);
		if (style == SOLID)
			return new BasicStroke(w);
		float[] dash;
		switch (style) {
		case 1:  dash = new float[] { 6 * w, 3 * w }; break;
		case 2:  dash = new float[] { w, 2 * w }; break;
		case 3:  dash = new float[] { 6 * w, 2 * w, w, 2 * w }; break;
		default: dash = new float[] { 4 * w, 2 * w, w, 2 * w, w, 2 * w }; break;
		}
		return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
	}
}
