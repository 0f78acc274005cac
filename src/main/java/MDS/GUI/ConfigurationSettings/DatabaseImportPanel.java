/*
 * Builds a titled panel with an explanatory label above a Launch button, laid out in a single
 * GridBag column. A click on that button runs a new DBImportToolControl on its own thread, so the
 * Swing event thread is not held while the tool runs.
 */
package MDS.GUI.ConfigurationSettings;

import MDS.GUI.Utilities.DBImportToolControl;
import MDS.GUI.WindowManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The DB Import page of the configuration settings. Its button launches the 4.x Database Import
 * Tool on its own thread; the nodes are reloaded when the tool exits.
 */
public class DatabaseImportPanel extends JPanel implements ActionListener {

    private JButton launchButton;

    public DatabaseImportPanel() {
        super(new GridBagLayout());
        setBorder(BorderFactory.createTitledBorder("Database Import"));

        JLabel label = new JLabel("<html>Launch the MDS NETview 4.x Database Import Tool to move<br>" +
                "information from NETview 4.x to this version.</html>");

        launchButton = new JButton("Launch");
        launchButton.addActionListener(this);
        WindowManager.setButtonSize(launchButton);

        // The label sits in row 0 and the button in row 1. With zero weights both stay centred at
        // their preferred size, and the insets leave 20 pixels on the outer sides and 20 between
        // the rows (10 + 10).
        add(label, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(20, 20, 10, 20), 0, 0));
        add(launchButton, new GridBagConstraints(0, 1, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(10, 20, 20, 20), 0, 0));
    }

    public void actionPerformed(ActionEvent e) {
        // Every click builds a fresh DBImportToolControl and thread, so repeated clicks start
        // separate runs.
        if (e.getSource() == launchButton) {
            new Thread(new DBImportToolControl()).start();
        }
    }
}
