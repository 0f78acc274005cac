package MDS.GUI.Utilities;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * Button that paints its own gradient background instead of the
 * default content area.
 */

public class MDSJButton extends JButton {

    Color color1 = Color.LIGHT_GRAY;
    Color color2 = new Color(237, 234, 218, 255);

    public MDSJButton(String text) {
        super(text);
        // With the content area unfilled, the look and feel does not paint over the gradient, so
        // super.paintComponent draws only the label and icon.
        this.setContentAreaFilled(false);
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                     RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getWidth();
        int h = getHeight();
        // Equal x values make the gradient vertical, from color1 at the top to color2 at half
        // height. Because it is not cyclic, the lower half is solid color2.
        GradientPaint gp = new GradientPaint(
                                             20.0f, 0.0f, color1,
                                             20.0f, (h/2), color2,
                                             false                            // Cyclic?
        );
        g2d.setPaint(gp);         // Pick up our gradient paint
        g2d.fillRect(0, 0, w, h); // And fill the panel
        // Called after the fill so the text is drawn on top.
        super.paintComponent(g);
    }

}
