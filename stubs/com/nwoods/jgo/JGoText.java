// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

/**
 * A text label sized to its text. Alignment 1 keeps the left edge when the text changes size,
 * 3 the right edge, any other value the centre.
 */
public class JGoText extends JGoObject {
	private static final int PAD = 2;
	private static final Graphics2D MEASURE =
		new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

	String text = "";
	private int fontSize = 10;
	private boolean italic;
	private boolean multiline;
	private boolean transparent;
	private int alignment = 1;
	private Color textColor = Color.black;
	private Color bkColor = Color.white;
	private boolean editable = true;
	private boolean editOnSingleClick;

	public JGoText() {
		resize();
	}

	public JGoText(String text) {
		this.text = text == null ? "" : text;
		resize();
	}

	public void setText(String s) {
		text = s == null ? "" : s;
		resize();
		changed();
	}

	public void setTextColor(Color c) {
		textColor = c;
		changed();
	}

	public void setBkColor(Color c) {
		bkColor = c;
		changed();
	}

	public Color getBkColor() {
		return bkColor;
	}

	public void setFontSize(int size) {
		fontSize = size;
		resize();
		changed();
	}

	public void setTransparent(boolean b) {
		transparent = b;
		changed();
	}

	public void setAlignment(int a) {
		alignment = a;
		changed();
	}

	/**
	 * The stub only stores this flag and editOnSingleClick; unlike JGo, it does not override the
	 * click hooks, so a click never starts editing.
	 */
	public void setEditable(boolean b) {
		editable = b;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditOnSingleClick(boolean b) {
		editOnSingleClick = b;
	}

	public boolean isEditOnSingleClick() {
		return editOnSingleClick;
	}

	/** Edits the text in a small input dialog over the view. */
	public void doStartEdit(JGoView view, Point vc) {
		// In JGo, doStartEdit opens an in-place text editor over the view; this stub asks in a
		// modal input dialog instead, and Cancel (null) keeps the old text.
		String s = JOptionPane.showInputDialog(view, "Text:", text);
		if (s != null)
			setText(s);
	}

	public void setMultiline(boolean b) {
		multiline = b;
		resize();
		changed();
	}

	public void setItalic(boolean b) {
		italic = b;
		resize();
		changed();
	}

	private Font font() {
		return new Font("SansSerif", italic ? Font.ITALIC : Font.PLAIN, Math.max(fontSize, 1));
	}

	private String[] lines() {
		return multiline ? text.split("\n", -1) : new String[] { text.replace('\n', ' ') };
	}

	/** Sets the size from the text and font, keeping the edge the alignment names. */
	private void resize() {
		FontMetrics fm;
		synchronized (MEASURE) {
			fm = MEASURE.getFontMetrics(font());
		}
		String[] ls = lines();
		int w = 0;
		for (String l : ls)
			w = Math.max(w, fm.stringWidth(l));
		w += 2 * PAD;
		int h = ls.length * fm.getHeight();
		if (w == rect.width && h == rect.height)
			return;
		int x = rect.x;
		if (alignment == 3)
			x = rect.x + rect.width - w;
		else if (alignment != 1)
			x = rect.x + (rect.width - w) / 2;
		java.awt.Rectangle old = new java.awt.Rectangle(rect);
		rect.setBounds(x, rect.y, w, h);
		moved(old);
	}

	void paintObj(Graphics2D g, JGoView view) {
		if (!transparent && bkColor != null) {
			g.setColor(bkColor);
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
		}
		g.setFont(font());
		g.setColor(withColor(textColor, Color.black));
		FontMetrics fm = g.getFontMetrics();
		int y = rect.y + fm.getAscent();
		for (String l : lines()) {
			int w = fm.stringWidth(l);
			int x;
			if (alignment == 1)
				x = rect.x + PAD;
			else if (alignment == 3)
				x = rect.x + rect.width - PAD - w;
			else
				x = rect.x + (rect.width - w) / 2;
			g.drawString(l, x, y);
			y += fm.getHeight();
		}
	}
}
