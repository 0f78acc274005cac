/*
 * Edits the trap-level visibility flags and colors held in TrapDisplayOptionsModel's static
 * fields. createAndShowGUI builds a center panel of check boxes and color buttons, loaded from the
 * model's current values, and a south panel with OK and Cancel. While the dialog is open, every
 * change lives only in the components: check boxes enable or disable their color button, and color
 * buttons open a chooser and keep the pick as their background. Only OK (or Enter) copies the
 * components back into the model in setTrapDisplayOptions. Cancel discards the edits.
 */
package MDS.GUI.TrapDisplay;

import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * TrapDisplayOptionsView.java
 *
 * Class to set pre-use option settings such as displayed traps and 
 * corresponding colors
 */
public class TrapDisplayOptionsView extends MDSJDialog 
implements ActionListener {

    /** Panel which stores the ok and cancel buttons **/    
    private JPanel southPanel = new JPanel();

    /** Panel which houses all of the option items **/    
    private JPanel centerPanel;

    /** Button to exit without saving the current settings **/   
    private JButton closeButton;

    /** Button to save settings and close window **/   
    private JButton okButton;

    /** Checkbox to indicate if critical traps should be viewed **/
    private JCheckBox criticalTraps;

    /** The color associated with critical level traps **/
    private JButton criticalColor;

    /** Checkbox to indicate if major traps should be viewed **/
    private JCheckBox majorTraps;

    /** The color associated with major level traps **/
    private JButton majorColor;

    /** Checkbox to indicate if minor traps should be viewed **/
    private JCheckBox minorTraps;

    /** The color associated with minor level traps **/
    private JButton minorColor;

    /** Checkbox to indicate if warning traps should be viewed **/
    private JCheckBox warnTraps;

    /** The color associated with warning level traps **/
    private JButton warnColor;

    /** Checkbox to indicate if info traps should be viewed **/
    private JCheckBox infoTraps;

    /** The color associated with info level traps **/
    private JButton infoColor;

    /** Constructor, constructs a new instance of the dialog box **/
    public TrapDisplayOptionsView(Frame parent)
    { 
        // Only the window is set up here; the components are built and the dialog shown only when
        // createAndShowGUI is called, so that method must run before the dialog is usable.
        super(parent, "Trap Display Options");
    }

    /** Method to setup and show the dialog. **/
    public void createAndShowGUI()
    {
        // The panels must exist before they are added below; both create methods replace the panel
        // fields, so the southPanel created at field initialization is never the one shown.
        createCenterPanel();	
        createSouthPanel();	
        this.add(centerPanel, BorderLayout.CENTER);
        this.add(southPanel, BorderLayout.SOUTH);

        // pack runs after this, so the dialog ends up at this preferred size of 300 by 330, the
        // same size passed to center.
        this.setPreferredSize(new Dimension(300, 330));
        // Pressing Enter anywhere in the dialog clicks OK, which reaches the final else branch of
        // actionPerformed and saves the settings.
        this.getRootPane().setDefaultButton(okButton);
        WindowManager.center(this, 300, 330);
        pack();
        this.setVisible(true);
    }

    /** Method to create the south panel of the dialog **/
    private void createSouthPanel()
    {
        // The button order on screen comes from the grid columns below, not from the order of
        // creation: OK sits in column 1, left of Cancel in column 2.
        this.southPanel = new JPanel();
        this.southPanel.setLayout(new GridBagLayout());
        this.closeButton = new JButton("Cancel");	
        this.closeButton.addActionListener(this);
        // actionPerformed recognises Cancel by this command string. OK gets no command of its own
        // and is handled as the fall-through case, so any new button needs its own branch placed
        // before that final else.
        this.closeButton.setActionCommand("Cancel");
        WindowManager.setButtonSize(this.closeButton);	
        this.okButton = new JButton("OK");
        this.okButton.addActionListener(this);
        WindowManager.setButtonSize(this.okButton);	
        this.southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 
                    0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(
                        15, 5, 15, 5), 0, 0));
        this.southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 
                    0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(
                            15, 5, 15, 5), 0, 0));
    }

    /** Method to create the center panel of the dialog **/
    public void createCenterPanel()
    {
        // Each check box and color button reads the model's static fields at build time, so the
        // dialog opens showing the settings currently in effect.
        this.centerPanel = new JPanel();
        this.centerPanel.setLayout(new GridBagLayout());
        JLabel optionsLabel = new JLabel("Select the trap levels to display"
                + " along with display color.");
        this.criticalTraps = new JCheckBox("Critical Traps");
        this.criticalTraps.addActionListener(this);
        this.criticalTraps.setSelected(
                TrapDisplayOptionsModel.viewCritical);
        // Color buttons have no text; the etched border and background fill make the button show
        // the level's color as a swatch.
        this.criticalColor = new JButton();	
        this.criticalColor.setBorder(BorderFactory.createEtchedBorder());
        this.criticalColor.setBackground(
                TrapDisplayOptionsModel.criticalColor);
        this.criticalColor.addActionListener(this);
        this.majorTraps = new JCheckBox("Major Traps");
        this.majorTraps.addActionListener(this);
        this.majorTraps.setSelected(TrapDisplayOptionsModel.viewMajor);
        this.majorColor = new JButton();
        this.majorColor.setBorder(BorderFactory.createEtchedBorder());
        this.majorColor.setBackground(TrapDisplayOptionsModel.majorColor);	
        this.majorColor.addActionListener(this);
        this.minorTraps = new JCheckBox("Minor Traps");
        this.minorTraps.addActionListener(this);
        this.minorTraps.setSelected(TrapDisplayOptionsModel.viewMinor);
        this.minorColor = new JButton();	
        this.minorColor.setBorder(BorderFactory.createEtchedBorder());
        this.minorColor.setBackground(TrapDisplayOptionsModel.minorColor);
        this.minorColor.addActionListener(this);
        this.warnTraps = new JCheckBox("Warn Traps");
        this.warnTraps.addActionListener(this);
        this.warnTraps.setSelected(TrapDisplayOptionsModel.viewWarning);
        this.warnColor = new JButton();
        this.warnColor.setBorder(BorderFactory.createEtchedBorder());
        this.warnColor.setBackground(TrapDisplayOptionsModel.warningColor);
        this.warnColor.addActionListener(this);
        this.infoTraps = new JCheckBox("Info Traps");
        this.infoTraps.addActionListener(this);
        this.infoTraps.setSelected(TrapDisplayOptionsModel.viewInfo);
        this.infoColor = new JButton();
        this.infoColor.setBorder(BorderFactory.createEtchedBorder());
        this.infoColor.setBackground(TrapDisplayOptionsModel.infoColor);
        this.infoColor.addActionListener(this);		
        // A level's color button is usable only while that level is checked. The same rule is
        // applied again in actionPerformed whenever a check box is toggled.
        if(!this.criticalTraps.isSelected())
            this.criticalColor.setEnabled(false);
        else
            this.criticalColor.setEnabled(true);
        if(!this.majorTraps.isSelected())
            this.majorColor.setEnabled(false);
        else
            this.majorColor.setEnabled(true);
        if(!this.minorTraps.isSelected())
            this.minorColor.setEnabled(false);
        else
            this.minorColor.setEnabled(true);
        if(!this.warnTraps.isSelected())
            this.warnColor.setEnabled(false);
        else
            this.warnColor.setEnabled(true);
        if(!this.infoTraps.isSelected())
            this.infoColor.setEnabled(false);
        else
            this.infoColor.setEnabled(true);
        // Row 0 holds the instruction label spanning both columns; rows 1 to 5 pair each check box
        // (column 0) with its color button (column 1).
        this.centerPanel.add(optionsLabel, new GridBagConstraints(0, 0, 2, 1,
                    0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(
                        15, 20, 15, 20), 0, 0));
        this.centerPanel.add(criticalTraps, new GridBagConstraints(0, 1, 1, 
                    1, 0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(
                        5, 60, 5, 5), 0, 0));
        // The internal padding of 20 by 20 gives the empty color buttons a visible size; without
        // it they would shrink to little more than their border.
        this.centerPanel.add(criticalColor, new GridBagConstraints(1, 1, 
                    1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 
                    GridBagConstraints.NONE, new Insets(
                        5, 5, 5, 40), 20, 20));
        this.centerPanel.add(majorTraps, new GridBagConstraints(0, 2, 1, 1, 
                    0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(
                        5, 60, 5, 5), 0, 0));
        this.centerPanel.add(majorColor, new GridBagConstraints(1, 2, 1, 1, 
                    0.0, 0.0, GridBagConstraints.CENTER, 
                    GridBagConstraints.NONE, new Insets(
                        5, 5, 5, 40), 20, 20));
        this.centerPanel.add(minorTraps, new GridBagConstraints(0, 3, 1, 1, 
                    0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(
                        5, 60, 5, 5), 0, 0));
        this.centerPanel.add(minorColor, new GridBagConstraints(1, 3, 1, 1, 
                    0.0, 0.0, GridBagConstraints.CENTER, 
                    GridBagConstraints.NONE, new Insets(
                        5, 5, 5, 40), 20, 20));
        this.centerPanel.add(warnTraps, new GridBagConstraints(0, 4, 1, 1, 
                    0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(
                        5, 60, 5, 5), 0, 0));
        this.centerPanel.add(warnColor, new GridBagConstraints(1, 4, 1, 1,
                    0.0, 0.0, GridBagConstraints.CENTER, 
                    GridBagConstraints.NONE, new Insets(
                        5, 5, 5, 40), 20, 20));
        this.centerPanel.add(infoTraps, new GridBagConstraints(0, 5, 1, 1,
                    0.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(
                        5, 60, 20, 5), 0, 0));
        this.centerPanel.add(infoColor, new GridBagConstraints(1, 5, 1, 1,
                    0.0, 0.0, GridBagConstraints.CENTER, 
                    GridBagConstraints.NONE, new Insets(5,
                        5, 10, 40), 20, 20));
    }

    /**
     * Method that listens to and process the actions from the buttons and
     * check boxes.
     * 
     * @param ae
     *            The ActionEvent from the program.
     */		
    public void actionPerformed(ActionEvent ae)
    {
        // Cancel is tested by action command first. Nothing is written to the model, so all edits
        // made in the open dialog are lost.
        if("Cancel".equals(ae.getActionCommand()))
        {
            this.setVisible(false);
            this.dispose();
        }
        else if(ae.getSource().equals(this.criticalTraps))
        {	
            // Toggling a check box only enables or disables the matching color button; the model
            // is untouched until OK.
            if(!this.criticalTraps.isSelected())
            {
                this.criticalColor.setEnabled(false);
            }
            else
            {
                this.criticalColor.setEnabled(true);
            }
        }
        else if(ae.getSource().equals(this.majorTraps))
        {	
            if(!this.majorTraps.isSelected())
            {
                this.majorColor.setEnabled(false);
            }
            else
            {
                this.majorColor.setEnabled(true);
            }
        }
        else if(ae.getSource().equals(this.minorTraps))
        {	
            if(!this.minorTraps.isSelected())
            {
                this.minorColor.setEnabled(false);
            }
            else
            {
                this.minorColor.setEnabled(true);
            }
        }
        else if(ae.getSource().equals(this.warnTraps))
        {	
            if(!this.warnTraps.isSelected())
            {
                this.warnColor.setEnabled(false);
            }
            else
            {
                this.warnColor.setEnabled(true);
            }
        }
        else if(ae.getSource().equals(this.infoTraps))
        {	
            if(!this.infoTraps.isSelected())
            {
                this.infoColor.setEnabled(false);
            }
            else
            {
                this.infoColor.setEnabled(true);
            }
        }
        else if(ae.getSource().equals(this.criticalColor))
        {
            // The chooser always opens on the level's fixed default color, here red, rather than
            // on the button's current background.
            Color color = JColorChooser.showDialog(this, 
                    "Critical Trap Color", Color.red);	
            // showDialog returns null when the chooser is dismissed, in which case the button
            // keeps its previous color.
            if(color != null)
            {
                this.criticalColor.setBackground(color);
            }
        }
        else if(ae.getSource().equals(this.majorColor))
        {
            Color color = JColorChooser.showDialog(this, 
                    "Major Trap Color", Color.orange);	
            if(color != null)
            {
                this.majorColor.setBackground(color);
            }
        }
        else if(ae.getSource().equals(this.minorColor))
        {
            Color color = JColorChooser.showDialog(this, 
                    "Minor Trap Color", Color.yellow);	
            if(color != null)
            {
                this.minorColor.setBackground(color);
            }
        }
        else if(ae.getSource().equals(this.warnColor))
        {
            Color color = JColorChooser.showDialog(this, 
                    "Warn Trap Color", Color.green);	
            if(color != null)
            {
                this.warnColor.setBackground(color);
            }
        }
        else if(ae.getSource().equals(this.infoColor))
        {
            Color color = JColorChooser.showDialog(this, 
                    "Info Trap Color", Color.blue);	
            if(color != null)
            {
                this.infoColor.setBackground(color);
            }
        }	
        else
        {
            // Reached by the OK button, including through Enter as the default button. The model
            // is updated before the dialog is disposed, while the component state is still
            // readable.
            setTrapDisplayOptions();	
            this.setVisible(false);
            this.dispose();
        }
    }	

    /** Method that sets the trap display static variables **/
    private void setTrapDisplayOptions()
    {
        // The fields are static, so isTrapViewable and getTrapColor reflect these values at once
        // for every caller. They are only set in memory here, since saveModel is not called.
        TrapDisplayOptionsModel.viewCritical = this.criticalTraps.isSelected();
        TrapDisplayOptionsModel.viewMajor = this.majorTraps.isSelected();
        TrapDisplayOptionsModel.viewMinor = this.minorTraps.isSelected();
        TrapDisplayOptionsModel.viewWarning = this.warnTraps.isSelected();
        TrapDisplayOptionsModel.viewInfo = this.infoTraps.isSelected();
        // Each color is taken from its button's background even when its level is unchecked and
        // the button disabled, so a hidden level keeps its chosen color.
        TrapDisplayOptionsModel.criticalColor = 
            this.criticalColor.getBackground();
        TrapDisplayOptionsModel.majorColor = this.majorColor.getBackground();
        TrapDisplayOptionsModel.minorColor = this.minorColor.getBackground();
        TrapDisplayOptionsModel.warningColor = this.warnColor.getBackground();
        TrapDisplayOptionsModel.infoColor = this.infoColor.getBackground();
    }
}
