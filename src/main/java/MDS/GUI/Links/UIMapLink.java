/*
 * A labeled link between two node ports that draws in one of two states, normal or warning,
 * tracked by level. setPen records the pen's color, style and width so that resetPen can rebuild
 * it after warningLink has drawn a red pen through the superclass. setColor and setType change the
 * recorded values and rebuild the pen at once. The name starts as the two node names joined by "
 * to ", and it is shown in nameLabel, the tooltip and toString. getLinkAttributes copies these
 * values into a LinkAttributes record.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeView;

import com.nwoods.jgo.JGoLabeledLink;
import com.nwoods.jgo.JGoLinkLabel;
import com.nwoods.jgo.JGoPen;
import com.nwoods.jgo.JGoPort;

import java.awt.Color;

public class UIMapLink extends JGoLabeledLink{
	/**
	 * Holds 0 until the constructor calls normalLink, then 1 for normal and 2 for warning; the
	 * guards in those two methods use it to skip repeat calls.
	 */
	private int level;
	private String linkName;
	private int penType;
	private int penWidth;
	private Color penColor;
	/**
	 * Never changed here, so getLinkAttributes reports "All Links", the same layer that NewLinkDlg
	 * adds links to.
	 */
	private String myLayerName = "All Links";
	public JGoLinkLabel warning;
	public JGoLinkLabel nameLabel;
	private MapUI myMap;//The map that this link is located in.

	public UIMapLink(MapUI m, JGoPort f, JGoPort t, boolean orthogon) {
		super(f, t);
		
		myMap = m;
		
		// Goes through the overriding setPen, so the initial style, a width of 4 and black are
		// recorded for resetPen.
		this.setPen(new JGoPen(65535, 4, Color.black));
		warning = new JGoLinkLabel();
		
		// Example: ports on nodes named A and B give the name "A to B".
		linkName = ((MapNodeView) f.getParent()).getName() + " to " + ((MapNodeView) t.getParent()).getName();
		nameLabel = new JGoLinkLabel(linkName);
		// Initial visibility follows the map's setting; setNameVisible changes it later.
		nameLabel.setVisible(myMap.showLinkName());
		
		normalLink();
		
		this.getToolTipText();
		
		setOrthogonal(orthogon);
	}
	
	
	public String getToolTipText()
	{
	    return this.getToolTipString();
	}
	
	public String getToolTipString()
	{
		String notAvailable = "-NA-";
		return linkName;
	}
	
	public void setNameVisible(boolean show) {
		nameLabel.setText(linkName);
		nameLabel.setVisible(show);
	}
	
	/**
	 * Uses super.setPen so the red pen is not recorded, which leaves the saved pen for normalLink
	 * to restore.
	 */
	public void warningLink() {
		if (level != 2) {
			this.calculateStroke();
			super.setPen(JGoPen.make(4, 1, Color.red));
			level = 2;
			warning.setText("Link no longer operating correctly");
			warning.setTextColor(Color.red);
			warning.setAlignment(2);
			warning.setSelectable(true);
			warning.setEditable(false);
			warning.setTransparent(false);
			warning.setBkColor(new Color(255,255,255,200));
			warning.setItalic(true);
			this.setMidLabel(warning);
			warning.setVisible(true);
		}
	}
	
	public void normalLink() {
		// Because level starts at 0, the constructor's call always runs this body.
		if (level != 1) {
			this.calculateStroke();
			resetPen();
			level = 1;
			// Puts the name label back in the middle slot in place of the warning label.
			this.setMidLabel(nameLabel);
			warning.setVisible(false);
		}
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getName() {
		return linkName;
	}
	
	public String getMyLayerName(){
		return myLayerName;
	}
	
	public void setPorts(JGoPort fromPort, JGoPort toPort) {
	}
	
	public void setPen(JGoPen p) {
		penColor = p.getColor();
		penType = p.getStyle();
		penWidth = p.getWidth();
		super.setPen(p);
	}
	
	public void setName(String name) {
		linkName = name;
		nameLabel.setText(linkName);
	}
	
	public String toString() {
		return linkName;
	}
	
	public void resetPen() {
		super.setPen(new JGoPen(penType, penWidth, penColor));
	}
	
	public Color getColor() {
		return penColor;
	}
	
	/**
	 * Rebuilds the pen at once, so calling this while level is 2 replaces the red warning pen with
	 * the recorded one.
	 */
	public void setColor(Color color) {
		penColor = color;
		this.resetPen();
	}
	
	public void setColor(String color) {
		
		// Matching is case-sensitive, and any string not listed, such as "red", falls through to
		// yellow.
		if (color.equals("black")) {
			penColor = Color.black;
		}else if (color.equals("blue")) {
			penColor = Color.blue;
		}else if (color.equals("cyan")) {
			penColor = Color.cyan;
		}else if (color.equals("darkgray")) {
			penColor = Color.darkGray;
		}else if (color.equals("gray")) {
			penColor = Color.gray;
		}else if (color.equals("green")) {
			penColor = Color.green;
		}else if (color.equals("lightgray")) {
			penColor = Color.lightGray;
		}else if (color.equals("magenta")) {
			penColor = Color.magenta;
		}else if (color.equals("orange")) {
			penColor = Color.orange;
		}else if (color.equals("pink")) {
			penColor = Color.pink;
		}else if (color.equals("white")) {
			penColor = Color.white;
		}else {
			penColor = Color.yellow;
		}
		this.setColor(penColor);
	}
	
	public void setType(int type) {
		penType = type;
		resetPen();
	}
	
	public int getType() {
		return penType;
	}
	
	/**
	 * The tested strings are the NewLinkDlg combo entries; any other string gets style 2, and the
	 * new style is applied at once.
	 */
	public void setType(String type) {
		if (type.equals("Wired (LAN)")) {
			penType = 65535;
		}else if (type.equals("Wireless (Air)")) {
			penType = 1;
		}else {
			penType = 2;
		}
		resetPen();
	}
	
	public LinkAttributes getLinkAttributes() {
		LinkAttributes toReturn = new LinkAttributes();
		
		toReturn.color = getColor();
		toReturn.layer = getMyLayerName();
		toReturn.linkName = getName();
		toReturn.penType = getType();
		// Endpoint names are read from the ports' parent nodes at call time, so they reflect the
		// nodes' current names even though linkName does not.
		toReturn.from = ((MapNodeView)this.getFromPort().getParentNode()).getName();
		toReturn.to = ((MapNodeView)this.getToPort().getParentNode()).getName();
		toReturn.rightAngles = isOrthogonal();
		
		return toReturn;
	}
}
