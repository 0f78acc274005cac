/*
 * Builds the right-click popup for a selected row of a trap display, attaching filter items to the
 * display's filter listener and row actions to its popup listener. Every item is created and wired
 * before any is added, so the listeners are in place whichever items end up shown.
 */
package MDS.GUI.Menus;

import MDS.GUI.TrapDisplay.TrapDisplay;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class TrapDisplayRowMenu extends MDSPopupMenu {

	JMenuItem filterByIP;
	JMenuItem newFilterWindow;
	JMenuItem removeFilters;
	JMenuItem acknowledgeTrap;
	JMenuItem newFilter;
	
	TrapDisplay disp;
	String[] sIPs;
	
	public TrapDisplayRowMenu(TrapDisplay disp) {
		super("Selected Trap Options");
		this.disp = disp;
		createMenuItems();
	}
	
	/**
	 * Each item gets an explicit action command, which is the string its listener receives in the
	 * ActionEvent instead of the visible label.
	 */
	private void createMenuItems() {
		
		newFilter = new JMenuItem("Create a new Filter");
		newFilter.setActionCommand("New Filter");
		newFilter.addActionListener(disp.getFilterListener());
		
		filterByIP = new JMenuItem("Display Only Selected Node(s)");
		filterByIP.setActionCommand("Filter by IP");
		filterByIP.addActionListener(disp.getPopUpListener());
		
		newFilterWindow = new JMenuItem("Display This Node in New Window");
		newFilterWindow.setActionCommand("New Filter Window");
		newFilterWindow.addActionListener(disp.getPopUpListener());
		
		removeFilters = new JMenuItem("Remove all filters");
		removeFilters.setActionCommand("Remove All Filters");
		removeFilters.addActionListener(disp.getFilterListener());
		
		acknowledgeTrap = new JMenuItem("Acknowledge this trap");
		acknowledgeTrap.setActionCommand("Acknowledge Trap");
		acknowledgeTrap.addActionListener(disp.getPopUpListener());

		// Add order sets the on-screen order, below the title label the superclass constructor
		// added first.
		add(newFilter);
		//filter items are only shown in display mode 1
		if (disp.mode == 1) {
		    add(filterByIP);
		}
		add(newFilterWindow);
		if (disp.mode == 1) {
		    add(removeFilters);
                }
		add(new JSeparator());
		add(acknowledgeTrap);
	}
	
	
}
