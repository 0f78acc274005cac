/*
 * Dialog that sets connectivity or performance polling on or off for the rows selected in a node
 * table. Two radio groups pick the polling type (connectivity by default) and the setting (enable
 * by default). The constructor builds and shows the dialog, so creating it is enough to display
 * it. Set writes the chosen boolean into the matching poll column of each selected editable row
 * and leaves the dialog open. Close disposes it.
 */
package MDS.GUI.Menus.Listeners;

import MDS.GUI.Nodes.NodeTable;
import MDS.GUI.Nodes.NodeTableModel;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.Utilities.TableSorter;
import MDS.GUI.WindowManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *  The <b>SetPollProperties</b> class is used to set whether polling should
 *  be enabled/disabled for a particular node
 *
 *
 */
public class SetPollProperties extends MDSJDialog  implements ActionListener{

	JPanel wholePan = new JPanel();
	JButton set = new JButton ("Set");
	JButton cancel =  new JButton ("Close");

	JRadioButton perf = new JRadioButton ("Performance Polling");
	/**
	 * Connectivity starts selected, so Set without changes targets the connectivity column.
	 */
	JRadioButton conn = new JRadioButton ("Connectivity Polling", true);


	/**
	 * Enable starts selected, so Set without changes writes true.
	 */
	JRadioButton enabled = new JRadioButton ("Enable", true);
	JRadioButton disabled = new JRadioButton ("Disable");

	NodeTable table;

	public SetPollProperties (JFrame frame, NodeTable table) {


		super(frame, "Set Polling Parameters");

		this.table = table;

		// Runs after table is assigned, since the dialog becomes visible at the end of this call.
		showAndDisplayGUI ();


		

	}
	private void showAndDisplayGUI (){



		wholePan.setLayout (new BoxLayout (wholePan, BoxLayout.Y_AXIS));
		
		JPanel options = new JPanel ();
		
		JPanel pollingTypePanel = new JPanel ();
		pollingTypePanel.setLayout (new BoxLayout (pollingTypePanel, BoxLayout.Y_AXIS));
		pollingTypePanel.setBorder (BorderFactory.createTitledBorder ("Polling Type "));
		
	
		
		JPanel settingPanel = new JPanel ();
		settingPanel.setLayout (new BoxLayout (settingPanel, BoxLayout.Y_AXIS));
		settingPanel.setBorder (BorderFactory.createTitledBorder ("Setting "));
		
		
		
		// Each group allows only one button of its pair to be selected at a time.
		ButtonGroup pollingTypeGroup = new ButtonGroup (); 
		ButtonGroup settingGroup = new ButtonGroup ();
		
		settingGroup.add (enabled);
		settingGroup.add (disabled);
		
		pollingTypeGroup.add (perf);
		pollingTypeGroup.add (conn);
		
		pollingTypePanel.add (conn);
		pollingTypePanel.add (perf);
		
		settingPanel.add (enabled);
		settingPanel.add (disabled);
		
		
		options.add (pollingTypePanel);
		options.add (settingPanel);
		
		options.setBorder (BorderFactory.createEmptyBorder (5, 5, 5, 5));
		
		JPanel buttonPanel = new JPanel ();
		// Both buttons share this listener; actionPerformed tells them apart by event source.
		set.addActionListener (this);
		cancel.addActionListener (this);;
		WindowManager.setButtonSize(set);
		WindowManager.setButtonSize(cancel);
		buttonPanel.add (set);
		buttonPanel.add (cancel);
		

		
	
		wholePan.add (options);
		
		wholePan.add (buttonPanel);
		add (wholePan);
		WindowManager.center (this);

		pack();
		
		setVisible(true);
	}
	

/**
	 * Listens for the Set or Close buttons being pressed
	 *
	 *@param e  The ActionEvent
	 */
	public void actionPerformed (ActionEvent e) {
		// Selected rows are read at click time, so changing the table selection while the dialog
		// is open changes which rows Set affects.
		int selected [] = table.getSelectedRows();
		NodeTableModel model = (NodeTableModel) ((TableSorter)table.getModel()).getTableModel();
		// Any source other than Close is treated as Set.
		if (e.getSource().equals(cancel)) {
			this.dispose();
		} else {

			int col;
			// The column position comes from the inner NodeTableModel, but the cell is written
			// through the sorter model.
			if (conn.isSelected())
				col = model.getConnPollPosition();
			else
				col = model.getPerfPollPosition();
			boolean val;
			if (enabled.isSelected()) {
				val = true;
			} else {
				val = false;
			}
			
			
			for (int i = 0; i < table.getSelectedRowCount(); i++) {
				// Cells the model reports as not editable are skipped without notice, so some
				// selected rows may keep their old value.
				if (table.getModel().isCellEditable(selected[i], col)) 
						table.getModel().setValueAt(val , selected[i], col);
			}
		}
	}
}
