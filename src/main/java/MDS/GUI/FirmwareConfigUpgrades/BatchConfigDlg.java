package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Extension of BatchOpsDlg for UI where batch configuration is performed.
 */
public class BatchConfigDlg extends BatchOpsDlg
{
    
    
    public BatchConfigDlg(BatchOpsController controller)
    {
        super(controller);
        
        try
        {
            // Both panels are assigned before createDlg() is called.
            ledrPanel = setPanel(ledrList, new LedrConfigPanel());
            iNetPanel = setPanel(iNetList, new InetConfigPanel());
            
            createDlg();  //create the screen itself

            // set instructions for configuration
            lblInstructions.setText("Set the parameters you wish to change, select the units to change, then click 'Download to Units'");
            
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    
    /**
     * Helper to return the current config panel
     * @return ConfigPanel of this dialog or null if no panel found.
     */
    public ConfigPanel getConfigPanel()
    {
        ConfigPanel configPanel = null;
        
        // The selected tab must be a JPanel. Only the first scroll pane whose view is a
        // ConfigPanel is used.
        JPanel p = (JPanel)tabPane.getSelectedComponent();
        Component[] c = p.getComponents();
        for (int i=0; i<c.length; i++)
        {
            if (c[i] instanceof JScrollPane)
            {
                Component view = ((JScrollPane)c[i]).getViewport().getView();
                if (view instanceof ConfigPanel)
                {
                    configPanel = (ConfigPanel)view;
                    break;
                }
            }
        }
        
        return configPanel;
    }
    
    /**
     * Override base method to add support for download button
     * @param e
     */
    public void actionPerformed(ActionEvent e) 
    {
        // Buttons are told apart by caption, so this string must match the button text exactly.
        // Every event source is cast to JButton.
        if (((JButton)e.getSource()).getText().equals("Download to Units"))
        {
            // downloadConfig takes the first line of the created text as the file name and the
            // rest as the parameters.
            boController.downloadConfig(getCurrentNodePanel().getList(), getConfigPanel().createFile());
        }
        else
        {
            super.actionPerformed(e);
        }
    }
    


}
