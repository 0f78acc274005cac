/*
 * Provides a menu with two checkboxes tied to the MapUI link and alarm display flags. Clicks push
 * the new state through setLinkDisplay or setAlarmDisplay, and opening the menu re-reads both
 * flags, so the checkmarks follow changes made elsewhere.
 */
package MDS.GUI.Maps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class layerMenu extends JMenu implements ActionListener
{
	private MapUI parent;
	private JCheckBoxMenuItem showLinks;
	private JCheckBoxMenuItem showAlarms;
	
	public layerMenu(String menuItem, MapUI p)
	{
		super(menuItem);
		parent = p;
		showLinks = new JCheckBoxMenuItem("Show Links",parent.showLinks());
		this.add(showLinks);
		showLinks.addActionListener(this);
		showAlarms = new JCheckBoxMenuItem("Show Alarms",parent.showAlarms());
		this.add(showAlarms);
		showAlarms.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		JCheckBoxMenuItem clicked = (JCheckBoxMenuItem) e.getSource();
		// Dispatches on item text, so the labels set in the constructor must match these strings.
		String cmd = clicked.getText();
		if(cmd.equals("Show Links"))
		{//turn on or off showing links
			parent.setLinkDisplay(clicked.isSelected());
		}
		else if(cmd.equals("Show Alarms"))
		{//turn on or off showing alarms
			parent.setAlarmDisplay(clicked.isSelected());
		}
	}
	
	public void menuSelectionChanged(boolean show) {
		// Refreshes the checkmarks before the menu is shown.
		update();
		super.menuSelectionChanged(show);
	}

	// redraw the referencing menu item when the menu is activated
	private void update() {
		showLinks.setSelected(parent.showLinks());
		showAlarms.setSelected(parent.showAlarms());
	}
}
