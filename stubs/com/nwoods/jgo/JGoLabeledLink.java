// Plain stand-in for the JGo diagram library (com.nwoods.jgo), written from the project's callers.
package com.nwoods.jgo;

/**
 * A link showing a label at its middle.
 */
public class JGoLabeledLink extends JGoLink {
	public JGoLabeledLink(JGoPort from, JGoPort to) {
		super(from, to);
	}

	/** Shows label at the middle of the link, in place of the previous middle label. */
	public void setMidLabel(JGoText label) {
		if (midLabel != null && midLabel.parent == this)
			midLabel.parent = null;
		midLabel = label;
		if (label != null)
			label.parent = this;
		childChanged();
		changed();
	}
}
