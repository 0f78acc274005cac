/*
 * Builds the filter manager window and keeps its list in step with the filters held by the
 * display's table model. Each button acts on the TrapDisplay given at construction and then calls
 * updateList. updateList rebuilds the list from the model's IP filters followed by its severity
 * filters. setVisible also refreshes the list, so it is current each time the window is shown.
 */
package MDS.GUI.TrapDisplay;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Sets up a window to allow users to add and remove trap filters to the filter list.
 *
 * @see TrapDisplayNewFilter
 */
public class TrapDisplayFilterManager extends MDSJFrame implements ActionListener {
	/**
	 * Every button routes its change through this display.
	 */
	private TrapDisplay display;
	private JList filterList;
	private JButton newFilter, removeSelected, keepSelected, removeAll, close;
	private JPanel centerPanel, eastPanel;

	private WindowManager myWindowManager = new WindowManager();
	
	public TrapDisplayFilterManager(TrapDisplay display) {
		super("Filter Manager");
		this.display = display;
		createGUI();
	}
	
	public void createGUI() {
		JLabel label;
		
		centerPanel = new JPanel(new GridBagLayout());
		
		label = new JLabel("Currently showing only traps with these parameters:");
		centerPanel.add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		
		// The first contents come from getFilterParams, but updateList replaces them with the IP
		// and severity lists once the window is shown.
		filterList = new JList(display.getTableModel().getFilterParams());
		filterList.setBorder(BorderFactory.createEtchedBorder());
		// Weights of 1.0 and BOTH fill let the list take all spare space when the window is
		// resized.
		centerPanel.add(filterList, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 10), 0, 0));
		
		//add the buttons here
		eastPanel = new JPanel(new GridBagLayout());
		eastPanel.setLocation(0, 0);
		newFilter = new JButton("New Filter");
		newFilter.addActionListener(this);
		newFilter.setToolTipText("Create a new filter");
		myWindowManager.setButtonSize(newFilter);
		eastPanel.add(newFilter, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(25, 5, 0, 5), 0, 0));
		removeSelected = new JButton("Remove Selected");
		removeSelected.setToolTipText("Remove the selected filters from the list");
		myWindowManager.setButtonSize(removeSelected);
		removeSelected.addActionListener(this);
		eastPanel.add(removeSelected, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		keepSelected = new JButton("Keep Selected");
		keepSelected.setToolTipText("Remove all of the current filters except those selected");
		myWindowManager.setButtonSize(keepSelected);
		keepSelected.addActionListener(this);
		eastPanel.add(keepSelected, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		removeAll = new JButton("Remove All");
		removeAll.setToolTipText("Remove all current filters from this view");
		myWindowManager.setButtonSize(removeAll);
		removeAll.addActionListener(this);
		eastPanel.add(removeAll, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		close = new JButton("Close");
		myWindowManager.setButtonSize(close);
		close.addActionListener(this);
		// Only the last button has weights of 1.0, so its cell absorbs the spare space and, with
		// the NORTHEAST anchor, the button column stays packed at the top.
		eastPanel.add(close, new GridBagConstraints(0,4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		
		setContentPane(new JPanel(new BorderLayout()));
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(eastPanel, BorderLayout.EAST);
		this.setSize(new Dimension(500, 300));
		myWindowManager.center(this);
	}
	
	public void updateList() {
		filterList.removeAll();
		// Cloned so that appending the severity filters below does not add them to the model's own
		// IP filter vector.
		Vector keepSourceParams = (Vector)display.getTableModel().getIPFilterParams().clone();
		keepSourceParams.addAll(display.getTableModel().getSeverityFilterParams());
		// setListData is what replaces the shown items, with IP filters first and then severity
		// filters.
		filterList.setListData(keepSourceParams);
		
	}
	
	public TrapDisplay getDisplay() {
		return display;
	}
	
	public void setVisible(boolean vis) {
		super.setVisible(vis);
		updateList();
	}
	
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(close)) {
			this.dispose();
		} else if(e.getSource().equals(newFilter)) {
			
			// The new filter window receives this manager, and the list is refreshed as soon as
			// setVisible returns.
			TrapDisplayNewFilter tNewFilter = new TrapDisplayNewFilter(this);
			tNewFilter.setVisible(true);
			updateList();
		} else if(e.getSource().equals(removeSelected)) {
			// Passes the selected entries as objects, and with nothing selected the array is
			// empty.
			display.removeFilters(filterList.getSelectedValues());
			updateList();
		} else if(e.getSource().equals(removeAll)) {
			display.removeAllFilters();
			updateList();
		} else if(e.getSource().equals(keepSelected)) {
			// Selected entries are turned into strings for createFilteredModel, so an empty
			// selection passes an empty vector.
			Object[] keepSource = filterList.getSelectedValues();
			Vector keepSourceParams = new Vector();
			for(int i = 0; i < keepSource.length; i++) {
				keepSourceParams.add(keepSource[i].toString());
			}
			
			display.createFilteredModel(keepSourceParams);
			
			updateList();
		}
	}

	

}
