/*
 * Builds one collapsible row of the device dashboard for a single radio setting, and turns the
 * user's edits into set or broadcast commands. The constructor looks the setting name up in
 * initParameters, which fixes the button mode, tooltip text, parameter labels and per-parameter
 * choice lists. Unless the mode is display-only, initComponents then builds a hidden input per
 * parameter (combo box or text field) plus the Set and Broadcast buttons. Left clicks on the
 * labels toggle those inputs through showComponents and hideComponents, other clicks ask the
 * dashboard to poll the value, and the buttons send a NodeCommand through MDSMediator. The shared
 * GridBagConstraints con carries the layout position from the header built in the constructor into
 * initComponents, so the header must be laid out first.
 */
package MDS.GUI.Nodes;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * DeviceDashboardValueSet is used to manage the multitude of GUI components required
 * to render a setting panel in the DeviceDashboard.
 *
 */
public class DeviceDashboardValueSet extends JPanel implements MouseListener, ActionListener
{
    /**
     * Owning dashboard; this class uses it only to ask for a fresh value of this setting when the
     * user clicks with a button other than the left one.
     */
    private DeviceDashboard dashboard;
    /**
     * sDisplayName is shown in bold in the header. sName is the key looked up in initParameters
     * and is appended to the SetParameter, Broadcast and poll requests. initParameters may rewrite
     * it, so Hop Time810 becomes HopTime.
     */
    private String sDisplayName, sName;
    /**
     * Button mode chosen by initParameters from the DeviceDashboard constants; it decides whether
     * inputs are built at all and which of the Set and Broadcast buttons appear.
     */
    private int buttons;
    /**
     * Tooltip text for the name and info labels; several settings use HTML with BR tags so the tip
     * spans several lines.
     */
    private String description;
    /**
     * Parameter labels. params[a] labels input boxes[a] and is echoed beside its value in the
     * confirmation dialog; it stays null for display-only rows.
     */
    private String [] params;
    /**
     * options[a] holds the choices for params[a]. An empty array gives a free text field, a
     * non-empty one a combo box, and a first entry of "" makes that combo editable. It stays null
     * for display-only rows.
     */
    private String [][] options;
    private int setParam;
    /**
     * Whether the option rows are currently expanded; mouseClicked reads it to decide between
     * hiding and showing.
     */
    private boolean visible = false;
    /**
     * One input per parameter, index-aligned with params and options. Each entry is either a
     * JComboBox or a JTextField, which is why every read tests the type with instanceof before
     * casting.
     */
    private Object [] boxes;
    /**
     * Node whose device identifier addresses every outgoing command.
     */
    private MapNodeModel node;
    /**
     * Labels created beside each input in initComponents, kept here so show and hide can toggle
     * them together with boxes.
     */
    private Vector <JLabel> optionLabels = new Vector ();

    /**
     * Expand and collapse icons, loaded as resources relative to the MDSCMPConstants class; plus
     * marks a collapsed row, minus an expanded one.
     */
    private ImageIcon plus = new ImageIcon (MDSCMPConstants.class.getResource("builtin/plusDash.jpg"));
    private ImageIcon minus = new ImageIcon (MDSCMPConstants.class.getResource("builtin/minusDash.jpg"));

    /**
     * info shows the current value text and time sits to its right; both are exposed through
     * getLabel and getTimeLabel.
     */
    private JLabel name, info, icon, time;
    /**
     * Stay null unless initComponents creates them for the chosen mode; actionPerformed compares
     * the event source against them by identity.
     */
    private JButton set = null, setB = null;
    /**
     * Layout constraints shared between the constructor and initComponents. The constructor uses
     * them to place the header in row 0, and initComponents then reuses them for the option rows
     * and button panel below.
     */
    GridBagConstraints con = new GridBagConstraints ();

    /**
     * Builds the header row (optional icon, bold name, info and time labels), then the hidden
     * option rows unless the setting is display-only. initParameters runs before anything reads
     * buttons or description, because both are unset until then.
     */
    public DeviceDashboardValueSet (DeviceDashboard dashboard, String displayName, String setName,
                                    int setParam, MapNodeModel node)
    {
        this.dashboard = dashboard;
        sDisplayName = displayName;
        // Stored as given, but the initParameters call that follows may overwrite it, so use
        // getAttributeName rather than the constructor argument.
        sName = setName;
        this.setParam = setParam;
        // Needed later only for its device identifier when commands are sent.
        this.node = node;

        // Configure the panel
        setLayout (new GridBagLayout ());

        // Init the parameters
        initParameters (sName);

        // Setup the display/hide icon and name
        name = new JLabel ("<html><b>"+sDisplayName+"</b></html>");
        // Tooltip uses the description picked by initParameters; for display-only rows that
        // description is the setting name itself.
        name.setToolTipText (description);
        icon = new JLabel (plus);
        JPanel namePan = new JPanel (new GridBagLayout ());
        GridBagConstraints c1 = new GridBagConstraints ();
        
        // Display-only rows get no expand icon. The 20-pixel left inset shifts the name right in
        // place of the missing icon.
        if (buttons == DeviceDashboard.SHOW_ONLY)
        {
            // Add just the name
            c1.gridx = 0; c1.gridy = 0; c1.insets = new Insets (0,20,0,0);
            namePan.add (name, c1);
        }
        else
        {
            // Add the icon and name
            c1.gridx = 0; c1.gridy = 0;
            // Icon in column 0 and name in column 1 of the small name panel, 5 pixels apart; the
            // icon starts as plus, the collapsed state.
            namePan.add (icon, c1);
            c1.gridx = 1; c1.insets = new Insets (0,5,0,0);
            namePan.add (name, c1);
        }

        // Push the name panel in the main panel
        con.gridx++; con.gridy = 0; con.anchor = GridBagConstraints.EAST;
        // con starts with gridx RELATIVE (-1), so the increment before this call puts the name
        // panel in column 0. The next increment puts the info panel in column 1, the same column
        // initComponents later uses for the inputs and buttons.
        add (namePan, con);

        // Setup the info and time display
        JPanel ip = new JPanel (new GridBagLayout ());
        GridBagConstraints c2 = new GridBagConstraints ();
        info = new JLabel ("");
        info.setToolTipText (description);
        // Info and time sit side by side in their own sub-panel with a 10-pixel left gap. Info
        // holds the current value text that initComponents splits on commas, and time goes to its
        // right.
        c2.gridy = con.gridy; c2.gridx = 0; c2.insets = new Insets (0,10,0,0);
        c2.anchor = GridBagConstraints.WEST;
        ip.add (info, c2);
        time = new JLabel ("");
        c2.gridx = 1;
        ip.add (time, c2);
        con.gridx++; con.anchor = GridBagConstraints.WEST;
        add (ip, con);

        // Add the listeners for the icon
        if (buttons != DeviceDashboard.SHOW_ONLY)
        {
            // The icon is only clickable when there are options to expand. The info and name
            // labels get the listener in every mode, so display-only rows still answer clicks, and
            // a non-left click on them still polls the value.
            icon.addMouseListener (this);

            // Init any components based on set parameters
            initComponents ();
        }
        // A left click on a display-only row reaches showComponents while boxes is null;
        // mouseClicked catches the resulting exception after the visible flag and icon have
        // already changed.
        info.addMouseListener (this);
        name.addMouseListener (this);
    }

    /**
     * Initializes the default parameters for the DeviceDashboard
     * @param name is the non-display name of the parameter (eg, Hop Time)
     */
    public void initParameters (String name)
    {
        // Init the defaults for all the objects
        if (name.equals ("Set Frequency (Volatile - not saved)"))
        {
            // Enter the TCVR Frequencies
            buttons = DeviceDashboard.SET_ONLY;
            // The parameter name shadows the JLabel field of the same name, so each test compares
            // the setting string. SET_ONLY creates only the Set button; the two empty choice
            // arrays give two text fields whose values are sent in RX then TX order.
            description = "Enter the TX and RX Volatile Frequencies";
            params = new String [] {"RX Frequency (MHz)", "TX Frequency (MHz)"};
            options = new String [][] {new String [0], new String [0]};
        }
        else if (name.equals ("Set Frequency (Non-Volatile)"))
        {
            // Enter the TCVR Frequencies
            buttons = DeviceDashboard.SET_ONLY;
            // Same shape as the volatile entry; only the description and the sName carried into
            // the command differ.
            description = "Enter the TX and RX Non-Volatile Frequencies";
            params = new String [] {"RX Frequency (MHz)", "TX Frequency (MHz)"};
            options = new String [][] {new String [0], new String [0]};
        }
        else if (name.equals ("Force Reboot"))
        {
            // Just a button to reboot the remote device
            buttons = DeviceDashboard.SET_ONLY;
            // No parameters: initComponents builds no inputs or labels, the Set button sends an
            // empty value array, and the confirmation dialog lists no parameters.
            description = "Reboot the remote radio device.";
            params = new String [0];
            options = new String [0][0];
        }
        else if (name.equals ("Device Behavior"))
        {
            // Device behavior
            buttons = DeviceDashboard.SHOW_SET;
            // HTML description becomes a three-line warning tooltip on the name and info labels.
            description = "<HTML>Warning!  Changing the radio Device Type<BR>" +
                          "over the RF link may disable operation<BR>" +
                          "when it is being used to key another radio.</HTML>";
            params = new String [] {"Device Behavior"};
            // One combo with two fixed choices; the chosen string itself, DCE or CTS KEY, is sent
            // as the single value.
            options = new String [][] {new String [] {"DCE", "CTS KEY"}};
        }
        else if (name.equals ("PTT Setting"))
        {
            // PTT
            buttons = DeviceDashboard.SHOW_SET;
            // A single text field; the millisecond unit is part of the label only, and the typed
            // text is sent unchanged.
            description = "Enter the Push-to-Talk (PTT) timer value";
            params = new String [] {"PTT value (ms)"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("CKEY Setting"))
        {
            // CKEY
            buttons = DeviceDashboard.SHOW_SET;
            description = "Enter the continuous key (CKEY) selection";
            params = new String [] {"CKEY Setting"};
            // Enabled/Disabled combo; the selected word is sent, not an index.
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Emphasis Setting"))
        {
            // EMP
            buttons = DeviceDashboard.SHOW_SET;
            description = "Enter the emphasis (EMP) selection";
            params = new String [] {"EMP Setting"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Baud Rate and Attributes"))
        {
            // Baud rate and attribs
            buttons = DeviceDashboard.SHOW_SET_BROADCAST;
            // Four parallel entries: each label in typesList pairs with the choice list at the
            // same index in typesOptions. A Set command therefore carries values such as {"9600",
            // "8", "None", "1"} in this order.
            String [] typesList = new String [] {"Baud Rate", "Data Bits", "Parity", "Stop Bits"};
            String [][] typesOptions = new String [4][];
            typesOptions[0] = new String [] {"110", "300", "1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"};
            typesOptions[1] = new String [] {"8", "7"};
            typesOptions[2] = new String [] {"None", "Odd", "Even"};
            typesOptions[3] = new String [] {"1", "2"};
            description = "Baud Rate and Attributes";
            params = typesList;
            options = typesOptions;
        }
        else if (name.equals ("Power Settings"))
        {
            // Power settings
            buttons = DeviceDashboard.SHOW_SET;
            // The 10-37 range appears only in the tooltip; this class sends whatever is typed into
            // the text field.
            description = "Enter Power Settings in dBm (10-37)";
            params = new String [] {"Power Settings"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("CTS Settings"))
        {
            // CTS
            buttons = DeviceDashboard.SHOW_SET_BROADCAST;
            // SHOW_SET_BROADCAST gives both buttons; the 0-255 range is stated only in the
            // description.
            description = "Enter the CTS Delay (0-255)";
            params = new String [] {"CTS Delay"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("CTSHOLD Setting"))
        {
            // CTSHOLD
            buttons = DeviceDashboard.SHOW_SET_BROADCAST;
            description = "<HTML>Enter the Clear-To-Send Holdover timer (CTSHOLD) (0-60000 ms).<BR>"+
                          "This is only meaningful when the device behavior is set to<BR>"+
                          "DEVICE CTS KEY.  This value specified how long to keep CTS<BR>"+
                          " asserted following transmission of the last data byte on<BR>"+
                          "the RXD line.  If CTSHOLD is set to zero, the CTS line will<BR>"+
                          "drop immediately as soon as the last byte is transmitted.";
            // Single text field for the holdover time; the long HTML description above becomes its
            // tooltip.
            params = new String [] {"CTSHOLD Timer (ms)"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("SCD Setting"))
        {
            // SCD
            buttons = DeviceDashboard.SHOW_SET_BROADCAST;
            description = "Enter the SCD Delay (0-255)";
            params = new String [] {"SCD Delay"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("TOT Setting"))
        {
            // TOT
            buttons = DeviceDashboard.SHOW_SET;
            // Mixed pair: params[0] gets a text field because its choices are empty, and params[1]
            // gets a combo of the two enable strings.
            String [] enables = new String [] {"Enabled", "Disabled"};
            String [][] typesOptions = new String [2][];
            typesOptions[0] = new String [0];
            typesOptions[1] = enables;
            description = "Enter the Transmit Timeout Timer in seconds";
            params = new String [] {"TOT Delay", "On/Off"};
            options = typesOptions;
        }
        else if (name.equals ("RXTOT Setting"))
        {
            // RXTOT
            buttons = DeviceDashboard.SHOW_SET;
            description = "Enter the Receive Timeout Timer in seconds (0-1440)";
            params = new String [] {"RXTOT Delay"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("DATAKEY Setting"))
        {
            // DATAKEY
            buttons = DeviceDashboard.SHOW_SET;
            description = "Set the DATAKEY Mode";
            params = new String [] {"DATAKEY"};
            // On/Off combo; the selected word is sent as the value.
            options = new String [][] {new String [] {"On", "Off"}};
        }
        else if (name.equals ("Seamless Setting"))
        {
            // BUFF
            buttons = DeviceDashboard.SHOW_SET;
            description = "Trigger the seamless (BUFF) setting";
            params = new String [] {"On/Off"};
            options = new String [][] {new String [] {"On", "Off"}};
        }
        else if (name.equals ("Seamless Timer Value"))
        {
            // BUFF Timer
            buttons = DeviceDashboard.SHOW_SET;
            description = "Enter the Seamless Timer Value in milliseconds";
            params = new String [] {"Timer Value"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("ASENSE Setting"))
        {
            // ASENSE
            buttons = DeviceDashboard.SHOW_SET_BROADCAST;
            description = "Set the ASENSE Setting";
            params = new String [] {"ASENSE"};
            // The selected text, Active HI or Active LO, is sent as the value.
            options = new String [][] {new String [] {"Active HI", "Active LO"}};
        }
        else if (name.equals ("Embedded RTU Simulator Configuration"))
        {
            // RTU Simulator
            buttons = DeviceDashboard.SHOW_SET_BROADCAST;
            // Both Set and Broadcast send every value in params order, RTU ID first and the On/Off
            // choice second.
            description = "<HTML>Note: Broadcasting to the entire system will<BR>"+
                          "only turn on or off the RTU simulator in all the radios.<BR>"+
                          "It will not affect the RTU ID, that can only be changed<BR>"+
                          "one radio at a time.</HTML>";
            params = new String [] {"RTU ID (1-80)", "On/Off"};
            // The first choice list starts with "", which makes initComponents turn that combo
            // editable, so an ID can be typed or the substitute choice picked.
            options = new String [][] {new String [] {"", "Substitute Current RTU ID"},
                                       new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Authorization Key"))
        {
            // Authorization Key
            buttons = DeviceDashboard.SET_ONLY;
            description = "Enter the Authorization Code (16 character) for this radio";
            // Text field; the 16-character length is stated only in the tooltip.
            params = new String [] {"Authorization Code"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Access Level"))
        {
            // Access Level
            buttons = DeviceDashboard.SET_BROADCAST_ONLY;
            // SET_BROADCAST_ONLY creates both the Set and the Broadcast button.
            description = "Enter the Radio Password (4 characters)";
            params = new String [] {"Radio Password"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("TX Level Setting"))
        {
            // Tx Audio Level
            buttons = DeviceDashboard.SHOW_SET;
            description = "<HTML>Enter the transmit level adjustment for X710 family radios<BR>" +
                          "operating in analog mode.  Values can range from -20 to +6 dBm</HTML>";
            params = new String [] {"TX Audio Level"};
            // A leading "" again makes the combo editable: the user can type a level or pick AUTO.
            options = new String [][] {new String [] {"", "AUTO"}};
        }
        else if (name.equals ("RX Level Setting"))
        {
            // Rx Audio Level
            buttons = DeviceDashboard.SHOW_SET;
            description = "<HTML>Enter the receive level adjustment for X710 family radios<BR>" +
                          "operating in analog mode.  Values can range from -20 to +6 dBm</HTML>";
            params = new String [] {"RX Audio Level"};
            // Unlike TX level, this one has an empty choice list and so gets a plain text field.
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Diagnostics Message Gap (DMGAP) value"))
        {
            // Diagnostics Message Gap (DMGAP) value
            buttons = DeviceDashboard.SHOW_SET;
            description = "Enter the Diagnostics Message Gap (DMGAP) value (0-255 ms)";
            params = new String [] {"DMGAP value"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Digital Input enable"))
        {
            // Digital Input
            buttons = DeviceDashboard.SHOW_SET;
            description = "<HTML>This controls whether the nPTT line in the<BR>" +
                          "X710 is remapped to function as the input source<BR>" +
                          "for Digital Input #1 and Analog Input #1</HTML>";
            params = new String [] {"Digital Input"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Mode Setting"))
        {
            // Mode
            buttons = DeviceDashboard.SHOW_SET;
            description = "Mode can only be changed to/from a Master if directly connected";
            params = new String [] {"Mode"};
            // Three-way combo; the first choice, Master, is preselected when no current value
            // matches.
            options = new String [][] {new String [] {"Master", "Remote", "Extension"}};
        }
        else if (name.equals ("Seamless Mode"))
        {
            // Seamless Mode
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the system for seamless mode";
            params = new String [] {"BUFF"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Simplex Mode"))
        {
            // Simplex Mode
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the system for simplex mode";
            params = new String [] {"Simplex Mode"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Time Division Duplex (TDD) Mode"))
        {
            // TDD Mode
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the system for TDD Mode";
            params = new String [] {"TDD"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("RXD Setting"))
        {
            // RXD Setting
            buttons = DeviceDashboard.SHOW_SET;
            description = "Program the Receive Data Holdover timer";
            params = new String [] {"RXD"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Digital Output #2"))
        {
            // Digital Output #2
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure Digital Output #2";
            params = new String [] {"Digital Output #2"};
            options = new String [][] {new String [] {"Set", "Clear"}};
        }
        else if (name.equals ("Digital Output #1 Default"))
        {
            // Digital Output #1 Default
            buttons = DeviceDashboard.SHOW_SET;
            description = "Digital Output #1 Default";
            params = new String [] {"Digital Output #1 Default"};
            options = new String [][] {new String [] {"Set", "Clear"}};
        }
        else if (name.equals ("Digital Output #2 Default"))
        {
            // Digital Output #2 Default
            buttons = DeviceDashboard.SHOW_SET;
            description = "Digital Output #2 Default";
            params = new String [] {"Digital Output #2 Default"};
            options = new String [][] {new String [] {"Set", "Clear"}};
        }
        else if (name.equals ("Forward Error Correction Setting"))
        {
            // Forward Error Correction Setting
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure Forward Error Corrected (FEC) Setting";
            params = new String [] {"FEC"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Store and Forward Setting (SAF)"))
        {
            // Store and Forward Setting (SAF)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure Store and Forward (SAF) Setting";
            params = new String [] {"SAF"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("AT Command Mode Setting"))
        {
            // AT Command Mode Setting
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure AT Command Mode Setting";
            params = new String [] {"AT Command Mode"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Connected UNIT Address (for AT dialing)"))
        {
            // Connected UNIT Address (for AT dialing) Setting
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure Connected UNIT Address Setting";
            params = new String [] {"Connected UNIT Address"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Low Power Mode Hold Setting (LPMHOLD)"))
        {
            // Low Power Mode Hold Setting (LPMHOLD)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure Low Power Mode Hold (LPMHOLD) Setting.";
            params = new String [] {"Holdover Time (msec)"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Low Power Mode Setting (LPM)"))
        {
            // Low Power Mode Setting (LPM)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure Low Power Mode Hold (LPMHOLD) Setting.";
            params = new String [] {"LPM"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Data Link Layer Method"))
        {
            // Data Link Layer Method
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Data Link Layer Method";
            params = new String [] {"Method"};
            options = new String [][] {new String [] {"New Method", "Old Method"}};
        }
        else if (name.equals ("Repeat Transmission Count"))
        {
            // Repeat Transmission Count
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Repeat Transmission Count for Robust Operation Setting.";
            params = new String [] {"Repeat Count (1-10)"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Clock SYNC Address (CSADDR)"))
        {
            // Clock SYNC Address
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Clock SYNC Address";
            params = new String [] {"Address"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Serial Port Interface Setting"))
        {
            // Serial Port Interface Setting
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Serial Port Interface";
            params = new String [] {"Interface"};
            options = new String [][] {new String [] {"RS-232", "RS-485"}};
        }
        else if (name.equals ("Set Network Address"))
        {
            // Set Network Address
            buttons = DeviceDashboard.SHOW_SET;
            description = "Set the Network Address";
            params = new String [] {"Network Address"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Skip Zones"))
        {
            // Skip Zones
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Skip Zones";
            // Eight combos, one per zone; each selection string such as "Zone 3 Skipped" is sent
            // verbatim, in zone order 1 to 8.
            params = new String [] {"Zone 1", "Zone 2", "Zone 3", "Zone 4", "Zone 5", "Zone 6", "Zone 7", "Zone 8"};
            options = new String [][] {new String [] {"Zone 1 Operating", "Zone 1 Skipped"},
                                       new String [] {"Zone 2 Operating", "Zone 2 Skipped"},
                                       new String [] {"Zone 3 Operating", "Zone 3 Skipped"},
                                       new String [] {"Zone 4 Operating", "Zone 4 Skipped"},
                                       new String [] {"Zone 5 Operating", "Zone 5 Skipped"},
                                       new String [] {"Zone 6 Operating", "Zone 6 Skipped"},
                                       new String [] {"Zone 7 Operating", "Zone 7 Skipped"},
                                       new String [] {"Zone 8 Operating", "Zone 8 Skipped"}};
        }
        else if (name.equals ("RSSI synchronization qualifier (XRSSI)"))
        {
            // RSSI synchronization qualifier (XRSSI)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the RSSI synchronization qualifier (XRSSI)";
            params = new String [] {"XRSSI"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Output Trigger (OT)"))
        {
            // Output Trigger (OT)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Output Trigger (OT)";
            params = new String [] {"Output Trigger (OT)"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Hop Trigger (HT)"))
        {
            // Hop Trigger (HT)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Hop Trigger (HT)";
            params = new String [] {"Hop Trigger (HT)"};
            options = new String [][] {new String [] {"Enabled", "Disabled"}};
        }
        else if (name.equals ("Synchronization Qualifier List (XMAP)"))
        {
            // Synchronization Qualifier List (XMAP)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Synchronization Qualifier List (XMAP)";
            // Thirty-two combos listed from XADDR 31 down to XADDR 0, so values[0] belongs to
            // address 31 and values[31] to address 0.
            params = new String [] {"XADDR 31", "XADDR 30", "XADDR 29", "XADDR 28", "XADDR 27", "XADDR 26", "XADDR 25", "XADDR 24",
                                    "XADDR 23", "XADDR 22", "XADDR 21", "XADDR 20", "XADDR 19", "XADDR 18", "XADDR 17", "XADDR 16",
                                    "XADDR 15", "XADDR 14", "XADDR 13", "XADDR 12", "XADDR 11", "XADDR 10", "XADDR 9", "XADDR 8",
                                    "XADDR 7", "XADDR 6", "XADDR 5", "XADDR 4", "XADDR 3", "XADDR 2", "XADDR 1", "XADDR 0"};
            options = new String [][] {new String [] {"XADDR 31 Synchronization Not Allowed", "XADDR 31 Synchronization Allowed"},
                                       new String [] {"XADDR 30 Synchronization Not Allowed", "XADDR 30 Synchronization Allowed"},
                                       new String [] {"XADDR 29 Synchronization Not Allowed", "XADDR 29 Synchronization Allowed"},
                                       new String [] {"XADDR 28 Synchronization Not Allowed", "XADDR 28 Synchronization Allowed"},
                                       new String [] {"XADDR 27 Synchronization Not Allowed", "XADDR 27 Synchronization Allowed"},
                                       new String [] {"XADDR 26 Synchronization Not Allowed", "XADDR 26 Synchronization Allowed"},
                                       new String [] {"XADDR 25 Synchronization Not Allowed", "XADDR 25 Synchronization Allowed"},
                                       new String [] {"XADDR 24 Synchronization Not Allowed", "XADDR 24 Synchronization Allowed"},
                                       new String [] {"XADDR 23 Synchronization Not Allowed", "XADDR 23 Synchronization Allowed"},
                                       new String [] {"XADDR 22 Synchronization Not Allowed", "XADDR 22 Synchronization Allowed"},
                                       new String [] {"XADDR 21 Synchronization Not Allowed", "XADDR 21 Synchronization Allowed"},
                                       new String [] {"XADDR 20 Synchronization Not Allowed", "XADDR 20 Synchronization Allowed"},
                                       new String [] {"XADDR 19 Synchronization Not Allowed", "XADDR 19 Synchronization Allowed"},
                                       new String [] {"XADDR 18 Synchronization Not Allowed", "XADDR 18 Synchronization Allowed"},
                                       new String [] {"XADDR 17 Synchronization Not Allowed", "XADDR 17 Synchronization Allowed"},
                                       new String [] {"XADDR 16 Synchronization Not Allowed", "XADDR 16 Synchronization Allowed"},
                                       new String [] {"XADDR 15 Synchronization Not Allowed", "XADDR 15 Synchronization Allowed"},
                                       new String [] {"XADDR 14 Synchronization Not Allowed", "XADDR 14 Synchronization Allowed"},
                                       new String [] {"XADDR 13 Synchronization Not Allowed", "XADDR 13 Synchronization Allowed"},
                                       new String [] {"XADDR 12 Synchronization Not Allowed", "XADDR 12 Synchronization Allowed"},
                                       new String [] {"XADDR 11 Synchronization Not Allowed", "XADDR 11 Synchronization Allowed"},
                                       new String [] {"XADDR 10 Synchronization Not Allowed", "XADDR 10 Synchronization Allowed"},
                                       new String [] {"XADDR 9 Synchronization Not Allowed", "XADDR 9 Synchronization Allowed"},
                                       new String [] {"XADDR 8 Synchronization Not Allowed", "XADDR 8 Synchronization Allowed"},
                                       new String [] {"XADDR 7 Synchronization Not Allowed", "XADDR 7 Synchronization Allowed"},
                                       new String [] {"XADDR 6 Synchronization Not Allowed", "XADDR 6 Synchronization Allowed"},
                                       new String [] {"XADDR 5 Synchronization Not Allowed", "XADDR 5 Synchronization Allowed"},
                                       new String [] {"XADDR 4 Synchronization Not Allowed", "XADDR 4 Synchronization Allowed"},
                                       new String [] {"XADDR 3 Synchronization Not Allowed", "XADDR 3 Synchronization Allowed"},
                                       new String [] {"XADDR 2 Synchronization Not Allowed", "XADDR 2 Synchronization Allowed"},
                                       new String [] {"XADDR 1 Synchronization Not Allowed", "XADDR 1 Synchronization Allowed"},
                                       new String [] {"XADDR 0 Synchronization Not Allowed", "XADDR 0 Synchronization Allowed"}};
        }
        else if (name.equals ("Primary Extension Address (XPRI)"))
        {
            // Primary Extension Address (XPRI)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Primary Extension Address (XPRI)";
            params = new String [] {"Primary Extension Address (XPRI)"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Extension Address (XADDR)"))
        {
            // Extension Address (XADDR)
            buttons = DeviceDashboard.SHOW_SET;
            description = "Configure the Extension Address (XADDR)";
            params = new String [] {"Extension Address (XADDR)"};
            options = new String [][] {new String [0]};
        }
        else if (name.equals ("Hop Time"))
        {
            // Hop Time
            buttons = DeviceDashboard.SHOW_SET;
            description = "Set the hop time";
            params = new String [] {"Hop Time"};
            // Choices are the display strings themselves; picking the second sends "28 ms".
            options = new String [][] {new String [] {"7 ms", "28 ms"}};
        }
        else if (name.equals ("Hop Time810"))
        {
            // Hop Time 810
            sName = "HopTime";
            // The preceding assignment rewrites the field sName to HopTime, so getAttributeName,
            // polling and the SetParameter and Broadcast commands use HopTime rather than the
            // constructor's Hop Time810.
            buttons = DeviceDashboard.SHOW_SET;
            description = "Set the hop time";
            params = new String [] {"Hop Time"};
            // Four hop-time choices, sent as the display strings such as "40 ms".
            options = new String [][] {new String [] {"10 ms", "40 ms", "80 ms", "160 ms"}};
        }
        else 
        {
            // Just display
            buttons = DeviceDashboard.SHOW_ONLY;
            // Any unrecognised name falls here: the tooltip is the name, params and options stay
            // null, and the constructor skips initComponents, so the row only shows its name, info
            // and time.
            description = sName;
        }
    }

    /**
     * Initializes all the components necessary for the buttons specified in the
     * parameters
     */
    public void initComponents ()
    {
        // Needs params and options from initParameters. boxes is sized to params; with zero
        // parameters (Force Reboot) no option rows are added and only the button panel is placed.
        boxes = new Object [params.length];

        // Get the entries from info
        String [] fields;
        // Reads the info label's current text as comma-separated values, one per parameter. The
        // constructor calls this before any value is set, so the text is empty and every field
        // comes out as "".
        String entries = info.getText ();

        // Setup fields array--we may have to fill it below
        fields = new String [params.length];
        // Get the entries
        int start = 0;
        // Walks the commas: for "9600,8,None,1" it takes characters 0..4 ("9600"), 5..6 ("8") and
        // 7..11 ("None"), and once no comma is left end is -1.
        int end = entries.indexOf (',');
        for (int a = 0; a < fields.length; a++)
        {
            try
            {
                // With end at -1 this substring throws, and the catch takes the rest of the string
                // instead: "1" in the example, or "" for empty text.
                fields[a] = entries.substring (start, end);
            }
            catch (StringIndexOutOfBoundsException ex)
            {
                fields[a] = entries.substring (start);
            }
            // Reset for next round
            start = end+1;
            // Searches for the next comma from the new start, which is one past the comma just
            // used.
            end = entries.indexOf (',', start);
        }

        // Configure all the comboboxes
        for (int a = 0; a < boxes.length; a++)
        {
            // A non-empty choice list means a combo box; an empty one means a text field.
            if (options[a].length > 0)
            {
                // The combo is then preselected with the parsed field. The model selects the first
                // choice when built, and on a non-editable combo a string not among the choices,
                // such as "" at construction, leaves that first choice selected.
                boxes[a] = new JComboBox (options[a]);
                ((JComboBox) boxes[a]).setSelectedItem (fields[a]);
                // A leading "" choice marks a combo the user may type into. The parsed first field
                // is appended as an extra item and selected, so the current value shows as the
                // editable text.
                if (options[a][0].equals (""))
                {
                    ((JComboBox) boxes[a]).setEditable (true);
                    ((JComboBox) boxes[a]).addItem (fields[0]);
                    ((JComboBox) boxes[a]).setSelectedItem (fields[0]);
                }
                WindowManager.setSizeOfComboBox ((JComboBox) boxes[a]);
            }
            else
            {
                // Text field prefilled with the parsed field, which is "" when called from the
                // constructor.
                boxes[a] = new JTextField ();
                if (fields != null) ((JTextField) boxes[a]).setText (fields[a]);
                WindowManager.setTextBoxSize ((JTextField) boxes[a]);
            }
        }

        // Option rows start at grid row 1, under the header the constructor placed in row 0.
        int y = 1;
        // Now set each one up
        con.insets = new Insets (2,2,2,2);
        // Each parameter gets a right-aligned label in column 0 and its input left-aligned in
        // column 1. Both start hidden and appear only through showComponents.
        for (int a = 0; a < boxes.length; a++)
        {
                con.gridx = 0; con.gridy = y;
                con.anchor = GridBagConstraints.EAST;
                JLabel label = new JLabel (params[a]);
                label.setVisible (false);
                // Kept in optionLabels so the show and hide methods can reach the labels later.
                optionLabels.add (label);
                add (label, con);
                con.gridx = 1; con.gridy = y;
                con.anchor = GridBagConstraints.WEST;
                ((JComponent) boxes[a]).setVisible (false);
                add ((Component) boxes[a], con);
                // After the loop y is the first free row, where the button panel goes; for three
                // parameters that is row 4.
                y++;
        }

        // Add the set and broadcast button(s)
        JPanel buttonPan = new JPanel (new GridBagLayout ());
        GridBagConstraints c2 = new GridBagConstraints ();
        c2.insets = new Insets (2,2,2,2);
        c2.weightx = 0;
        c2.weighty = 0;
        c2.gridy = 0;
        // Set button for every mode that includes setting; hidden until the row is expanded.
        if (buttons == DeviceDashboard.SHOW_SET || buttons == DeviceDashboard.SHOW_SET_BROADCAST ||
            buttons == DeviceDashboard.SET_ONLY || buttons == DeviceDashboard.SET_BROADCAST_ONLY)
        {
            set = new JButton ("Set this Radio");
            set.setVisible (false);
            set.addActionListener (this);
            c2.gridx = 0;
            c2.fill = GridBagConstraints.NONE;
            buttonPan.add (set, c2);
        }
        // RELATIVE places the Broadcast button just after the Set button when both exist, or first
        // in the row otherwise.
        c2.gridx = GridBagConstraints.RELATIVE;
        if (buttons == DeviceDashboard.SHOW_BROADCAST || buttons == DeviceDashboard.SHOW_SET_BROADCAST ||
            buttons == DeviceDashboard.SET_BROADCAST_ONLY)
        {
            // Broadcast button for the broadcast modes, also hidden until the row is expanded.
            setB = new JButton ("Broadcast to All Radios");
            setB.setVisible (false);
            setB.addActionListener (this);
            buttonPan.add (setB, c2);
        }
        // Insets are reset, and the button panel goes under the inputs in column 1.
        con.insets = new Insets (0,0,0,0);
        con.gridx = 1; con.gridy = y;
        add (buttonPan, con);
    }

    /**
     *
     * @return the actual attribute name used in Set
     */
    public String getAttributeName ()
    {
        // Returns sName as possibly rewritten by initParameters, e.g. HopTime for Hop Time810;
        // this is the same name used in commands and polls.
        return sName;
    }

    /**
     *
     * @return the info label for the setting
     */
    public JLabel getLabel ()
    {
        // Exposes the value label shown beside the name; its text is what initComponents splits on
        // commas to prefill the inputs.
        return info;
    }

    /**
     *
     * @return the label for the time
     */
    public JLabel getTimeLabel ()
    {
        // Exposes the label shown to the right of the info label.
        return time;
    }

    /**
     * Shows all the components associated with the particular option
     */
    public void showComponents ()
    {
        // The flag and icon change before the loops, so for a display-only row, where boxes is
        // null, they still flip when the first loop throws.
        visible = true;
        icon.setIcon (minus);
        // Relies on boxes having been built by initComponents.
        for (Object o : boxes)
        {
            ((JComponent) o).setVisible (true);
        }
        for (JLabel j : optionLabels)
        {
            j.setVisible (true);
        }
        // A button is null when the mode does not include it, hence the checks.
        if (set != null)
        {
            set.setVisible (true);
        }
        if (setB != null)
        {
            setB.setVisible (true);
        }
    }

    /**
     * Hides all the components associated with the particular option
     */
    public void hideComponents ()
    {
        // Mirrors showComponents: flag and icon first, then every input, label and existing button
        // is hidden.
        visible = false;
        icon.setIcon (plus);
        for (Object o : boxes)
        {
            ((JComponent) o).setVisible (false);
        }
        for (JLabel j : optionLabels)
        {
            j.setVisible (false);
        }
        if (set != null)
        {
            set.setVisible (false);
        }
        if (setB != null)
        {
            setB.setVisible (false);
        }
    }

    /**
     *
     * @return true if the extra display components (options, set, etc) are visible
     */
    public boolean componentsVisible ()
    {
        // Read by mouseClicked to choose between hiding and showing.
        return visible;
    }

    /**
     * Handles both buttons, telling them apart by the identity of the event source.
     */
    public void actionPerformed (ActionEvent e)
    {
        if (e.getSource () == set) // set
        {
            // Reads each input by its type: combo boxes give their selected item (the typed text
            // when editable), text fields their text, so values[a] always matches params[a].
            String [] values = new String [boxes.length];
            // Get all the values
            for (int a = 0; a < boxes.length; a++)
            {
                if (boxes[a] instanceof JComboBox)
                {
                    values[a] = (String) ((JComboBox) boxes[a]).getSelectedItem ();
                }
                else
                {
                    values [a] = ((JTextField) boxes[a]).getText ();
                }
            }

            // Builds an HTML list for the confirmation, e.g. "<BR>Baud Rate = 9600<BR>Data Bits =
            // 8" and so on.
            String totalParams = "";
            for (int a = 0; a < values.length; a++)
            {
                // Nothing is sent unless the user answers Yes. On Yes the values go to the GUI
                // Manager under SetParameter followed by sName, e.g. SetParameterHopTime,
                // addressed by this node's device identifier, and the row then collapses.
                totalParams += "<BR>"+params[a]+" = "+values[a];
            }
            // Make sure the user wants to do it
            if (JOptionPane.showConfirmDialog (this, "<HTML>Are you sure you want to set the following parameters?"+totalParams+"</HTML>",
                                               "Comfirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
            {
                // Send the params to GUIManager and call the set
                MDSMediator.send (new NodeCommand (node.getDeviceIdentifier (), "GUI Manager", "SetParameter"+sName, values));

                // Hide the components
                hideComponents ();
            }
        }
        else if (e.getSource () == setB) // broadcast
        {
            // Get the broadcast parameter from the box
            String [] values = new String [boxes.length];
            // Get all the values
            for (int a = 0; a < boxes.length; a++)
            {
                // Values are collected exactly as for Set. Unlike Set there is no confirmation
                // dialog, the row stays expanded, and the command name is Broadcast followed by
                // sName.
                if (boxes[a] instanceof JComboBox)
                {
                    values[a] = (String) ((JComboBox) boxes[a]).getSelectedItem ();
                }
                else
                {
                    values [a] = ((JTextField) boxes[a]).getText ();
                }
            }

            // Send the params to GUIManager and call the set
            MDSMediator.send (new NodeCommand (node.getDeviceIdentifier (), "GUI Manager", "Broadcast"+sName, values));
        }
    }

    /**
     * Shared by the icon, name and info labels. A left click toggles the option rows; any other
     * button asks the dashboard to poll this setting by its attribute name.
     */
    public void mouseClicked (MouseEvent e)
    {
        try
        {
            if (e.getButton () == MouseEvent.BUTTON1)
            {
                if (componentsVisible ())
                {
                    // Hide the components
                    System.err.println ("Hide");
                    hideComponents ();
                }
                else
                {
                    // Show the components
                    System.err.println ("Show");
                    showComponents ();
                }
            }
            else  // Right click (or middle)
            {
                // Call the poll method
                System.err.println ("Poll");
                // Uses sName, so a Hop Time810 row polls HopTime.
                dashboard.getParameter (sName);
            }
        }
        catch (NullPointerException ex)
        {
            // Ignored: display-only settings have no option components
        }
    }

    /**
     * Entering any of the listened labels turns both name and info light grey together, but only
     * the name label switches to a hand cursor.
     */
    public void mouseEntered (MouseEvent e)
    {
        name.setForeground (Color.LIGHT_GRAY);
        info.setForeground (Color.LIGHT_GRAY);
        name.setCursor (new Cursor (Cursor.HAND_CURSOR));
    }

    /**
     * Restores black text on both labels and the default cursor on the name.
     */
    public void mouseExited (MouseEvent e)
    {
        name.setForeground (Color.BLACK);
        info.setForeground (Color.BLACK);
        name.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    }

    /**
     * Press and release need no handling; all click work happens in mouseClicked.
     */
    public void mousePressed (MouseEvent e) {}
    public void mouseReleased (MouseEvent e) {}
}
