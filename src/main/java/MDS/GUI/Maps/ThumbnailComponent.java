package MDS.GUI.Maps;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * A live miniature of a map view: the view painted at a small scale. It repaints once a second
 * while shown, so it follows the map. It takes no mouse events, leaving them to its container.
 */
public class ThumbnailComponent extends JComponent {

	private MapUIView view;
	private double scale = .15;
	private Timer refresh;

	public ThumbnailComponent(MapUIView view) {
		this.view = view;
		refresh = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				repaint();
			}
		});
	}

	public void setScale(double scale) {
		this.scale = scale;
		revalidate();
		repaint();
	}

	/**
	 * The view's size at this scale; a view not yet laid out counts as 800x600.
	 */
	public Dimension getPreferredSize() {
		int w = view.getWidth() > 0 ? view.getWidth() : 800;
		int h = view.getHeight() > 0 ? view.getHeight() : 600;
		return new Dimension((int) (w * scale), (int) (h * scale));
	}

	public void addNotify() {
		super.addNotify();
		refresh.start();
	}

	public void removeNotify() {
		refresh.stop();
		super.removeNotify();
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.scale(scale, scale);
		view.paint(g2);
		g2.dispose();
	}
}
