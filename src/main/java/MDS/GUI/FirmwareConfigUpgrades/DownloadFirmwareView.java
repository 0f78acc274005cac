package MDS.GUI.FirmwareConfigUpgrades;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;

/**
 * <p>Handle the box for upgradeing firmware and
 * <br> and downloading Configuration files </p>
*
 **/

public class DownloadFirmwareView
        extends MDSJFrame
        implements ActionListener {

    /**
     * Create the <code>DownloadFirmwareView</code>
     * @param c Controller
     *
     */
    public DownloadFirmwareView(BatchOpsController c) {
        super("Batch Upgrades");
        JTabbedPane tabs = new JTabbedPane();

        // Both tabs are given the same controller c.
        config = new BatchConfigDlg(c);
        tabs.add("Configuration", config);
        firmware = new BatchFirmwareDlg(c);
        tabs.add("Firmware", firmware);
        getContentPane().add(tabs);

        // pack() sizes the frame to the tabs' preferred sizes. It comes before setVisible so the
        // frame first appears at that size.
        pack();
        setVisible(true);
    }


    public void actionPerformed(ActionEvent e) {

    }

    private BatchConfigDlg config;
    private BatchFirmwareDlg firmware;
}
