// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

/**
 * A text label carried by a link; the link keeps it at its middle.
 */
public class JGoLinkLabel extends JGoText {
	public JGoLinkLabel() {
	}

	public JGoLinkLabel(String text) {
		super(text);
	}
}
