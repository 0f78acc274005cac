package MDS.GUI.Ruler;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * This is a class that fills in the corner where the horizontal
 * and vertical scales meet up.
 */
public class Corner extends JComponent {
	/**
	 * Fills the full bounds with one fixed color; nothing else is drawn.
	 */
	protected void paintComponent(Graphics g) {
		g.setColor(new Color(230, 163, 4));
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
