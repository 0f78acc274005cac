// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An image drawn scaled to its bounding rectangle, and the loader of images by URL or file name.
 * Images are loaded completely before use. What cannot be loaded (no URL, no file) gives one
 * shared blank image.
 */
public class JGoImage extends JGoObject {
	private static final Image BLANK = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

	private Image image;

	public JGoImage() {
	}

	public JGoImage(Point p, Dimension d) {
		super(new java.awt.Rectangle(p, d));
	}

	public Image getImage(URL url) {
		return url == null ? BLANK : complete(new ImageIcon(url));
	}

	public Image getImage(String fileName) {
		return fileName == null ? BLANK : complete(new ImageIcon(fileName));
	}

	public Image getImage() {
		return image;
	}

	public void loadImage(URL url, boolean keepOldImage) {
		setImage(getImage(url));
	}

	public void loadImage(Image img, boolean keepOldImage) {
		setImage(img == null ? BLANK : img);
	}

	private void setImage(Image img) {
		image = img;
		changed();
	}

	private static Image complete(ImageIcon icon) {
		return icon.getImageLoadStatus() == java.awt.MediaTracker.COMPLETE ? icon.getImage() : BLANK;
	}

	void paintObj(Graphics2D g, JGoView view) {
		if (image != null)
			g.drawImage(image, rect.x, rect.y, rect.width, rect.height, view);
	}
}
