package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Extension of BatchOpsDlg for UI where firmware download and upgrade is performed.
 */
public class BatchFirmwareDlg extends BatchOpsDlg
{
    
    
    public BatchFirmwareDlg(BatchOpsController controller)
    {
        super(controller);
        
        try
        {
            // LEDR units get mpk files. iNet and Mercury units share ipk files.
            ledrPanel = setPanel(ledrList, new FirmwarePanel("mpk"));
            iNetPanel = setPanel(iNetList, new FirmwarePanel("ipk"));
            mercPanel = setPanel(mercList, new FirmwarePanel("ipk"));
            
            createDlg();  //create the screen itself
            // Only the firmware dialog enables the progress button.
            btnProgress.setEnabled(true); //enable the 'get progress' button for firmware upgrade tasks

            // set activate image reboot button
            btnUpload.setText("Reboot inactive image");
            // The upload button is re-captioned here. Its click still reaches the base class,
            // because only the "Download to Units" caption is handled below.
            btnUpload.setToolTipText("Click to reboot selected radios using their currently inactive images");
        }
        catch (Exception e) { e.printStackTrace(); }
    }



    /**
     * Adds a refresh button to every FirmwarePanel and fills the file list right away. This dialog
     * listens to the button, and actionPerformed passes its click on to the base class.
     */
    protected JPanel setPanel(LinkedList list, JComponent panel) throws Exception
    {
        JPanel p = super.setPanel(list, panel);

        //add extra controls for firmware download
        if (panel instanceof FirmwarePanel)
        {
            //set header label
            lblHeader.setText("Select from the firmware files below (*.mpk. *.ipk, *.apk)");

            //add extra button for refreshing units
            btnRefresh  = new JButton();
            // Width is fixed at 144 so the button keeps one size whatever the panel width.
            btnRefresh.setMaximumSize(new Dimension(144, 25));
            btnRefresh.setMinimumSize(new Dimension(144, 23));
            btnRefresh.setPreferredSize(new Dimension(144, 23));
            btnRefresh.setToolTipText("Poll the devices to update their Firmware Version tables");
            btnRefresh.setMnemonic('r');
            btnRefresh.setText("Refresh unit List");
            btnRefresh.addActionListener(this);
            int x = 4;
            int y = 2;
            int width = 2;
            int height = 1;
            double weightx = 1.0d;
            double weighty = 0.0d;
            int anchor = GridBagConstraints.WEST;
            int fill = GridBagConstraints.HORIZONTAL;
            Insets insets = new Insets(0, 0, 0, 0);
            int ipadx = 0;
            int ipady = 0;
            // Cell (4,2), spanning two columns. It takes spare horizontal space only.
            p.add(btnRefresh, new GridBagConstraints(x, y, width, height, weightx, weighty,
                    anchor, fill, insets, ipadx, ipady));            

            // attempt to fill the list as soon as it is created
            jspList.getViewport().setView(boController.resetFileList(appType, ((FirmwarePanel)panel).getFileType()));  
            // Repaint so the newly set file list shows at once.
            repaint();
        }

        return p;
    }
    
    
    /**
     * Override base method to add support for the download button
     * @param e
     */
    public void actionPerformed(ActionEvent e) 
    {
        // Dispatch is by caption, as in the config dialog.
        if (((JButton)e.getSource()).getText().equals("Download to Units"))
        {
            // If no file is selected, this passes null, and downloadFirmware shows "No file
            // selected".
            boController.downloadFirmware(getCurrentNodePanel().getList(), (String)((JList)getFileView().getView()).getSelectedValue());
        }
        else
        {
            super.actionPerformed(e);
        }
    }
    

}
