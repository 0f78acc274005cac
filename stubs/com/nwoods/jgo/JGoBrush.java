// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Color;

/**
 * Fill of a shape: a single colour.
 */
public class JGoBrush {
	public static final JGoBrush lightGray = makeStockBrush(Color.lightGray);

	final Color color;

	JGoBrush(Color color) {
		this.color = color;
	}

	public static JGoBrush makeStockBrush(Color c) {
		return new JGoBrush(c);
	}
}
