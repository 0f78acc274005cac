/*
 * Builds a settings window that edits polling intervals, timeouts, the SNMP retry count, history
 * table sizes and database connection values, and keeps them in one Properties object. The
 * constructor first builds every component through createGUI and then loads the saved Properties
 * into the fields. That order matters because loadProperties reads each field's current text as
 * the fallback for a missing key. A vertical toolbar on the west swaps the center area between a
 * database import panel and a tabbed settings pane, and enables or disables the OK, Apply and
 * Cancel buttons to match. Apply and OK copy every field back into the same Properties instance,
 * write it to the settings file and hand it to the GUIManager; OK also asks the manager to load it
 * and then closes the window.
 */
package MDS.GUI.ConfigurationSettings;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * ConfigurationSettingsView is used for changing the settings of the MDS CMP such as
 * the poll time and SNMP retry count.
 * The properties file is saved every time configuration settings are applied
 * so they are persistent between each instance of stopping and starting the MDS CMP.
 * ConfigurationSettingsView also allows the user to import a file
 * into the database.
 */
public class ConfigurationSettingsView extends MDSJFrame implements ActionListener {

    /**
     * westPanel holds the toolbar; defaultPanel is the placeholder in the center until the first
     * toolbar click replaces it.
     */
    private JPanel westPanel, defaultPanel;
    /**
     * This initial panel is replaced by a new one in createSouthPanel, which createGUI calls
     * before the south panel is added to the frame.
     */
    private JPanel southPanel = new JPanel();
    /**
     * All three are routed to actionPerformed by their action commands; Apply is also the root
     * pane's default button, so pressing Enter triggers it.
     */
    private JButton cancelButton, applyButton, okButton;
    /**
     * Holds the five settings tabs and is only placed in the frame when the System Settings button
     * is clicked.
     */
    private JTabbedPane serverTabbedPane;
    /**
     * Created once in createGUI and swapped into the center each time the DB Import button is
     * clicked.
     */
    private DatabaseImportPanel dbPanel;
    private JPanel mdsServerNamePanel, trapTrackerServerNamePanel,
            debugLocalPanel, pollPanel, debugServerPanel, 
            timeoutPanel, snmpPanel, tableSizePanel, trapPanel, databasePanel;
    /**
     * Toolbar buttons whose action commands, Import and Server, choose which panel fills the
     * center area.
     */
    private JButton databaseImport, server;
    private GUIManager manager;
    /**
     * Single Properties instance shared by loadProperties, saveProperties and reloadProperties;
     * each save mutates it in place, and the same object is passed to the manager every time.
     */
    private Properties nvProperties;
    /**
     * Each text field maps to one FileManagerIO key, so loadProperties and saveProperties must be
     * kept in step whenever a field is added or removed.
     */
    private JTextField connectivityPoll, perfAvailPoll, clientServerTimeout,
            snmpTimeout, snmpRetry, availTableSize, perfTableSize, trapsTableSize,
            driverField, fileField, urlField, userField;
    /**
     * Read through getPassword and converted to a String so it can be stored as an ordinary
     * property value.
     */
    private JPasswordField passField;
    /**
     * Holds the strings 1 to 10; its selected item is stored under the poll setting key.
     */
    private JComboBox alertSetting;
    
    /**
     * Constructor for the Configuration Settings View
     * @param manager Reference to objects which manage operations for this class
     */
    public ConfigurationSettingsView(GUIManager manager) {
        this.manager = manager;

        // Built first because loadProperties reads each field's current text as the fallback for a
        // missing key; loading before this would dereference null fields.
        createGUI();
        
        try {
            // The cast expects the stored object to be a Properties; any other type throws
            // ClassCastException, which lands in the catch like any read failure.
            nvProperties = (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
            loadProperties();
        }
        catch (Exception e) {
            e.printStackTrace();
            // On failure the window keeps the defaults typed in by createGUI, and this empty
            // Properties is filled on the first save. If loadProperties throws partway, the fields
            // it set before the failure keep their loaded values.
            nvProperties = new Properties();
        }
    }
    
    /**
     * Retrieve saved settings and change GUI representation accordingly
     */
    private void loadProperties() {
        // A key missing from the file falls back to the field's current text, so the default set
        // in createGUI is kept.
        connectivityPoll.setText(nvProperties.getProperty(FileManagerIO.connPoll, connectivityPoll.getText()));
        perfAvailPoll.setText(nvProperties.getProperty(FileManagerIO.perfAvailPoll, perfAvailPoll.getText()));
        clientServerTimeout.setText(nvProperties.getProperty(FileManagerIO.networkTimeout, clientServerTimeout.getText()));
        snmpTimeout.setText(nvProperties.getProperty(FileManagerIO.snmpTimeout, snmpTimeout.getText()));
        snmpRetry.setText(nvProperties.getProperty(FileManagerIO.snmpRetry, snmpRetry.getText()));
        availTableSize.setText(nvProperties.getProperty(FileManagerIO.availSize, availTableSize.getText()));
        perfTableSize.setText(nvProperties.getProperty(FileManagerIO.perfSize, perfTableSize.getText()));
        trapsTableSize.setText(nvProperties.getProperty(FileManagerIO.trapSize, trapsTableSize.getText()));
        driverField.setText(nvProperties.getProperty(FileManagerIO.dbDriver, driverField.getText()));
        fileField.setText(nvProperties.getProperty(FileManagerIO.dbFile, fileField.getText()));
        urlField.setText(nvProperties.getProperty(FileManagerIO.dbUrl, urlField.getText()));
        userField.setText(nvProperties.getProperty(FileManagerIO.dbName, userField.getText()));
        // The fallback is built from the char array the same way saveProperties converts it, so an
        // absent key leaves the default password text unchanged.
        passField.setText(nvProperties.getProperty(FileManagerIO.dbPass, new String(passField.getPassword())));
        String setting = nvProperties.getProperty(FileManagerIO.pollSetting);
        // For this non-editable combo box, setSelectedItem leaves the selection unchanged when the
        // value is not one of the ten option strings. A stored value of 12, for example, keeps the
        // previous selection, which is initially 1.
        if (setting != null)
        	alertSetting.setSelectedItem(setting);
        else
        	alertSetting.setSelectedItem(FileManagerIO.pollSettingDefault);
        
    }
    
    /**
     * Save current settings to the appropriate properties file
     */
    private void saveProperties() {
        // Every field is copied back whether or not it changed, and no number is checked; values
        // are stored exactly as typed, for example 60 for the connectivity poll.
        nvProperties.setProperty(FileManagerIO.connPoll, connectivityPoll.getText());
        nvProperties.setProperty(FileManagerIO.perfAvailPoll, perfAvailPoll.getText());
        nvProperties.setProperty(FileManagerIO.networkTimeout, clientServerTimeout.getText());
        nvProperties.setProperty(FileManagerIO.snmpTimeout, snmpTimeout.getText());
        nvProperties.setProperty(FileManagerIO.snmpRetry, snmpRetry.getText());
        nvProperties.setProperty(FileManagerIO.availSize, availTableSize.getText());
        nvProperties.setProperty(FileManagerIO.perfSize, perfTableSize.getText());
        nvProperties.setProperty(FileManagerIO.trapSize, trapsTableSize.getText());
        nvProperties.setProperty(FileManagerIO.dbDriver, driverField.getText());
        nvProperties.setProperty(FileManagerIO.dbFile, fileField.getText());
        nvProperties.setProperty(FileManagerIO.dbUrl, urlField.getText());
        nvProperties.setProperty(FileManagerIO.dbName, userField.getText());
        nvProperties.setProperty(FileManagerIO.dbPass, new String(passField.getPassword()));
        // The cast holds because every combo entry created in createPollPanel is a String.
        nvProperties.setProperty(FileManagerIO.pollSetting, (String)alertSetting.getSelectedItem());
        
        try {
            // Saving comes before sending. If the write throws, manager.send is skipped and the
            // error dialog appears, but nvProperties already holds the new values in memory.
            FileManagerIO.saveFile(FileManagerIO.settingsFile, nvProperties);
            manager.send(nvProperties);
        }
        catch (Exception e) {
            // The dialog title is fixed whatever exception was raised; only the message line comes
            // from the exception.
            JOptionPane.showMessageDialog(this, "Could not save Properties File: \n" + 
                                         e.getMessage(), "File Not Found", 
                                          JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Create main GUI
     */
    public void createGUI() {
        setTitle("Configuration Settings");
        
        // The tabbed pane and the import panel are created here, but neither is added to the frame
        // yet; actionPerformed inserts one of them when a toolbar button is clicked.
        serverTabbedPane = new JTabbedPane();
        dbPanel = new DatabaseImportPanel();
        
        // Each create method assigns the panel field it builds, so these calls must come before
        // the tabs are added below or null panels would be added.
        createPollPanel();
        createTimeoutPanel();
        createSNMPPanel();
        createTableSizePanel();
        createDatabasePanel();
        
        // Tabs appear in insertion order, so the poll tab is the one selected first.
        serverTabbedPane.add(pollPanel, "Poll Settings");
        serverTabbedPane.add(timeoutPanel, "Timeout Settings");
        serverTabbedPane.add(snmpPanel, "SNMP Retry Count");
        serverTabbedPane.add(tableSizePanel, "Database Table Sizes");
        serverTabbedPane.add(databasePanel, "Database Settings");
        
        createWestPanel();
        createDefaultPanel();
        // createSouthPanel must run before setDefaultButton below, because applyButton is only
        // assigned there.
        createSouthPanel();
        
        add(westPanel, BorderLayout.WEST);
        add(defaultPanel, BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);
        
        // Setting the preferred size fixes what pack computes, so each pack call here and in
        // actionPerformed sizes the frame to 600 by 350.
        setPreferredSize(new Dimension(600, 350));
        getRootPane().setDefaultButton(applyButton);
        
        WindowManager.center(this, 400, 350);
        
        pack();
    }
    
    /**
     * Creates the panel used for changing database settings
     */
    private void createDatabasePanel() {
        databasePanel = new JPanel();
        // Labels sit in column 1, anchored east, and fields sit in column 2, across rows 1 to 5.
        // The first row's top inset of 10 instead of 5 sets it off from the tab edge, and ipadx 50
        // widens each field beyond its preferred width.
        databasePanel.setLayout(new GridBagLayout());
        JLabel label1 = new JLabel("JDBC Driver: ");
        // These defaults survive when the settings file cannot be loaded or lacks their key. A
        // successful load overwrites every field whose key is present.
        driverField = new JTextField("sun.jdbc.odbc.JdbcOdbcDriver");
        WindowManager.setTextBoxSize(driverField);
        
        JLabel label2 = new JLabel("Driver File: ");
        fileField = new JTextField();
        WindowManager.setTextBoxSize(fileField);
        
        JLabel label3 = new JLabel("Database URL: ");
        urlField = new JTextField("jdbc:odbc:NVDB");
        WindowManager.setTextBoxSize(urlField);
        
        JLabel label4 = new JLabel("UserName: ");
        userField = new JTextField("admin");
        WindowManager.setTextBoxSize(userField);
        
        JLabel label5 = new JLabel("Password: ");
        passField = new JPasswordField("admin");
        WindowManager.setTextBoxSize(passField);
        
        databasePanel.add(label1, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
        databasePanel.add(driverField, new GridBagConstraints(2, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 2, 5, 20), 50, 0));
        databasePanel.add(label2, new GridBagConstraints(1, 2, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 20, 5, 2), 0, 0));
        databasePanel.add(fileField, new GridBagConstraints(2, 2, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
        databasePanel.add(label3, new GridBagConstraints(1, 3, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 20, 5, 2), 0, 0));
        databasePanel.add(urlField, new GridBagConstraints(2, 3, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
        databasePanel.add(label4, new GridBagConstraints(1, 4, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 20, 5, 2), 0, 0));
        databasePanel.add(userField, new GridBagConstraints(2, 4, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
        databasePanel.add(label5, new GridBagConstraints(1, 5, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 20, 5, 2), 0, 0));
        databasePanel.add(passField, new GridBagConstraints(2, 5, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
    }
    
    /**
     * Creates the panel used for viewing/changing trap reciever settings
     */
    private void createTrapPanel() {
        trapPanel = new JPanel();
        trapPanel.setLayout(new GridBagLayout());
        JLabel label1 = new JLabel("Trap Manager:");
        JRadioButton button1 = new JRadioButton("MDS NETview");
        JRadioButton button2 = new JRadioButton("TrapTracker for Windows");
        
        // The ButtonGroup lets at most one of the two radio buttons be selected; neither starts
        // out selected.
        ButtonGroup bg = new ButtonGroup();
        bg.add(button1);
        bg.add(button2);
        
        trapPanel.add(label1, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 20), 0, 0));
        trapPanel.add(button1, new GridBagConstraints(1, 2, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 20), 0, 0));
        trapPanel.add(button2, new GridBagConstraints(1, 3, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(5, 20, 5, 20), 0, 0));
    }
   
    /**
     * Creates the panel used for viewing/changing how large the database tables can be
     */
    private void createTableSizePanel() {
        tableSizePanel = new JPanel();
        tableSizePanel.setLayout(new GridBagLayout());
        JLabel alabel = new JLabel("Availability History Table Size (days):");
        // Each table size defaults to 30 days, the unit named in its label, and applies when the
        // settings file lacks the key.
        availTableSize = new JTextField("30");
        
        JLabel plabel = new JLabel("Performance History Table Size (days):");
        perfTableSize = new JTextField("30");
        
        JLabel tlabel = new JLabel("Trap History Table Size (days):");
        trapsTableSize = new JTextField("30");
       
        tableSizePanel.add(alabel, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
        tableSizePanel.add(availTableSize, new GridBagConstraints(2, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 2, 5, 20), 50, 0));
        tableSizePanel.add(plabel, new GridBagConstraints(1, 2, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 20, 5, 2), 0, 0));
        tableSizePanel.add(perfTableSize, new GridBagConstraints(2, 2, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
        tableSizePanel.add(tlabel, new GridBagConstraints(1, 3, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 20, 5, 2), 0, 0));
        tableSizePanel.add(trapsTableSize, new GridBagConstraints(2, 3, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
    }
    
    /**
     * Creates the panel used for viewing/changing SNMP settings
     */
    private void createSNMPPanel() {
        snmpPanel = new JPanel();
        snmpPanel.setLayout(new GridBagLayout());
        JLabel slabel = new JLabel("SNMP Retry Count:");
        // The default of 3 retries applies when the settings file has no retry key or cannot be
        // read.
        snmpRetry = new JTextField("3");
       
        snmpPanel.add(slabel, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
        snmpPanel.add(snmpRetry, new GridBagConstraints(2, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 2, 5, 20), 50, 0));
    }

    /**
     * Creates the panel used for viewing/changing timeout settings
     */
    private void createTimeoutPanel() {
        timeoutPanel = new JPanel();
        timeoutPanel.setLayout(new GridBagLayout());
    
        JLabel label4 = new JLabel("Client/Server Timeout (sec):");
        clientServerTimeout = new JTextField("25");
        
        JLabel label6 = new JLabel("SNMP Timeout (sec):");
        snmpTimeout = new JTextField("5");
        
        // The SNMP timeout row is placed in grid row 3; GridBagLayout gives empty rows no height,
        // so it still appears at the top of the panel.
        timeoutPanel.add(label6, new GridBagConstraints(1, 3, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(5, 20, 5, 2), 0, 0));
        timeoutPanel.add(snmpTimeout, new GridBagConstraints(2, 3, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
    }
    
    /**
     * Creates the panel used to view/change info for the connectivity,
     * availability, and performance polling
     */
    private void createPollPanel() {
        pollPanel = new JPanel();
        pollPanel.setLayout(new GridBagLayout());
        JLabel label1 = new JLabel("Connectivity Poll Interval (sec):");
        // Per the labels, connectivity is polled in seconds while performance and availability use
        // minutes; both are stored as raw text with no unit.
        connectivityPoll = new JTextField("60");
        
        JLabel label2 = new JLabel("Performance & Availability Poll Interval (min):");
        perfAvailPoll = new JTextField("10");
        
        JLabel alertLabel = new JLabel("Number of Consecutive Unsuccessful Pings Before linkdown Trap:");
        // The options are strings, not integers, so they can equal the String read back from the
        // properties file in loadProperties.
        Object[] pollComboOptions = {"1","2","3","4","5","6","7","8","9","10"};
        alertSetting = new JComboBox(pollComboOptions);
        
        pollPanel.add(label1, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
        pollPanel.add(connectivityPoll, new GridBagConstraints(2, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 2, 5, 20), 50, 0));
        pollPanel.add(label2, new GridBagConstraints(1, 2, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(5, 20, 5, 2), 0, 0));
        pollPanel.add(perfAvailPoll, new GridBagConstraints(2, 2, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(5, 2, 5, 20), 50, 0));
        pollPanel.add(alertLabel, new GridBagConstraints(1, 3, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
        // The combo box gets a smaller ipadx of 20 than the text fields' 50, since it shows at
        // most two digits.
        pollPanel.add(alertSetting, new GridBagConstraints(2, 3, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 2, 5, 20), 20, 0));
    }
    
    /**
     * Creates the panel used to view/change the debug mode for the server
     */
    private void createDebugServerPanel() {
        debugServerPanel = new JPanel();
        debugServerPanel.setLayout(new GridBagLayout());
        JLabel label = new JLabel("Debug Mode:");
        JRadioButton onButton = new JRadioButton("On");
        JRadioButton offButton = new JRadioButton("Off");
        
        // On and Off share a ButtonGroup so they exclude each other; both buttons are locals, so
        // their state is reachable only through the panel's components.
        ButtonGroup bg = new ButtonGroup();
        bg.add(onButton);
        bg.add(offButton);
        
        debugServerPanel.add(label, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 20), 0, 0));
        debugServerPanel.add(onButton, new GridBagConstraints(1, 2, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 20), 0, 0));
        debugServerPanel.add(offButton, new GridBagConstraints(1, 3, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(5, 20, 5, 20), 0, 0));
    }
    
    /**
     * Creates the panel used to view/change the debug mode for the client
     */
    private void createDebugLocalPanel() {
        debugLocalPanel = new JPanel();
        debugLocalPanel.setLayout(new GridBagLayout());
        JLabel label = new JLabel("Debug Mode:");
        JRadioButton onButton = new JRadioButton("On");
        JRadioButton offButton = new JRadioButton("Off");
        
        // Same grouping as the server debug panel: On and Off exclude each other, and neither is
        // selected initially.
        ButtonGroup bg = new ButtonGroup();
        bg.add(onButton);
        bg.add(offButton);
        
        debugLocalPanel.add(label, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 20), 0, 0));
        debugLocalPanel.add(onButton, new GridBagConstraints(1, 2, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 20), 0, 0));
        debugLocalPanel.add(offButton, new GridBagConstraints(1, 3, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(5, 20, 5, 20), 0, 0));
    }
    
    /**
     * Creates the panel used to view/change TrapTracker server name
     */
    private void createTrapTrackerServerNamePanel() {
        trapTrackerServerNamePanel = new JPanel();
        trapTrackerServerNamePanel.setLayout(new GridBagLayout());
        JLabel label = new JLabel("Trap Manager Server Name:");
        JTextField serverName = new JTextField();
        
        trapTrackerServerNamePanel.add(label, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
        // An empty JTextField has almost no preferred width, so ipadx 130 gives the name field a
        // usable width.
        trapTrackerServerNamePanel.add(serverName, new GridBagConstraints(2, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 2, 5, 20), 130, 0));
    }
    
    /**
     * Creates the panel used to view/change MDS server name
     */
    private void createMDSServerNamePanel() {
        mdsServerNamePanel = new JPanel();
        mdsServerNamePanel.setLayout(new GridBagLayout());
        JLabel label = new JLabel("MDS Server Name:");
        JTextField serverName = new JTextField();
        
        mdsServerNamePanel.add(label, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
        // As in the TrapTracker name panel, ipadx 130 gives the initially empty field a usable
        // width.
        mdsServerNamePanel.add(serverName, new GridBagConstraints(2, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 2, 5, 20), 130, 0));
    }
    
    /**
     * Creates default panel which is shown on start up
     */
    private void createDefaultPanel() {
        defaultPanel = new JPanel();
        defaultPanel.setLayout(new GridBagLayout());
        // Shown in the center until the user clicks a toolbar button; both toolbar actions remove
        // it.
        JLabel label = new JLabel("Select an option from the menu");
        defaultPanel.add(label, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(10, 20, 5, 2), 0, 0));
    }
    
    /**
     * Creates main panel for the west part of the GUI
     */
    public void createWestPanel() {
        westPanel = new JPanel(new GridBagLayout());
        
        JToolBar menuBar = new JToolBar();
        // A vertical BoxLayout stacks the buttons; their maximum size of 100 by 80 stops BoxLayout
        // from stretching them beyond that.
        menuBar.setLayout(new BoxLayout(menuBar, BoxLayout.Y_AXIS));
        menuBar.setRollover(true);
        menuBar.setFloatable(false);

        // JGoImage only loads the resource here; the icon comes from the loaded image scaled to 20
        // by 20, not from this object's 38 by 38 bounds.
        JGoImage dbImageSource = new JGoImage(new Point(0, 0), new Dimension(38, 38));
        // getResource resolves the path relative to the package of MDSCMPConstants; a missing
        // resource gives a null URL.
        Image dbImageIcon = dbImageSource.getImage(MDSCMPConstants.class.getResource("builtin/application_edit.png")).
                        getScaledInstance(20, 20, Image.SCALE_SMOOTH);
        databaseImport = new JButton("DB Import", new ImageIcon(dbImageIcon));
        databaseImport.setMinimumSize(new Dimension(30, 50));
        databaseImport.setMaximumSize(new Dimension(100, 80));
        databaseImport.setPreferredSize(new Dimension(87, 60));
        databaseImport.setVerticalTextPosition(SwingConstants.BOTTOM);
        databaseImport.setHorizontalTextPosition(SwingConstants.CENTER);
        // The command string must match the Import branch in actionPerformed.
        databaseImport.setActionCommand("Import");
        databaseImport.addActionListener(this);
        
        JGoImage serverImageSource = new JGoImage(new Point(0, 0), new Dimension(38, 38));
        Image serverImageIcon = serverImageSource.getImage(MDSCMPConstants.class.getResource("builtin/server_edit.png")).
                        getScaledInstance(20, 20, Image.SCALE_SMOOTH);                                
        server = new JButton("System Settings", new ImageIcon(serverImageIcon));
        server.setMinimumSize(new Dimension(30, 50));
        server.setMaximumSize(new Dimension(100, 80));
        server.setPreferredSize(new Dimension(87, 60));
        server.setVerticalTextPosition(SwingConstants.BOTTOM);
        server.setHorizontalTextPosition(SwingConstants.CENTER);
        // The command string must match the Server branch in actionPerformed.
        server.setActionCommand("Server");
        server.addActionListener(this);
        
        // Rigid areas add 13 pixels of vertical space above each button.
        menuBar.add(Box.createRigidArea(new Dimension(0, 13)));
        menuBar.add(databaseImport);     
        menuBar.add(Box.createRigidArea(new Dimension(0, 13)));
        menuBar.add(server);

        // weighty 1 with vertical fill lets the toolbar use the panel's full height, while the
        // NORTH anchor keeps it at the top.
        westPanel.add(menuBar, new GridBagConstraints(0, 0, 1, 1, 1, 1, 
                GridBagConstraints.NORTH, GridBagConstraints.VERTICAL, 
                new Insets(15, 0, 15, 0), 0, 0));
    }
    
    /**
     * Creates the panel used for the south part of the GUI
     */
    private void createSouthPanel() {
        // Replaces the panel created by the field initializer; only this one is added to the
        // frame.
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        
        applyButton = new JButton("Apply");
        applyButton.addActionListener(this);
        applyButton.setActionCommand("Apply");
        WindowManager.setButtonSize(applyButton);
        
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("Cancel");
        WindowManager.setButtonSize(cancelButton);
        
        okButton = new JButton("OK");
        okButton.addActionListener(this);
        okButton.setActionCommand("OK");
        WindowManager.setButtonSize(okButton);
        
        // The buttons sit in grid columns 1 to 3 of one row, in the order OK, Apply, Cancel, and
        // the top inset of 30 separates them from the center content.
        southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
        southPanel.add(applyButton, new GridBagConstraints(2, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
        southPanel.add(cancelButton, new GridBagConstraints(3, 1, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
    }
    
    /**
     * Actions to be performed when components are selected
     * @param e event which occurred
     */
    public void actionPerformed(ActionEvent e) {
        // Cancel closes without saving, so edits made since the last Apply are dropped and
        // nvProperties is untouched.
        if ("Cancel".equals(e.getActionCommand())) {
            setVisible(false);
            dispose();
        }
        else if ("Import".equals(e.getActionCommand())) {
            // Both possible center components are removed because either may be showing; removing
            // a component that is not a child does nothing. Adding to CENTER then fills the
            // vacated area.
            remove(defaultPanel);
            remove(serverTabbedPane);
            add(dbPanel, BorderLayout.CENTER);
            // Disabling the three buttons stops settings from being applied or the window closed
            // from this row while the import panel is shown; the Server branch enables them again.
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
            applyButton.setEnabled(false);
            repaint();
            // pack revalidates the frame after the swap so the new center component is laid out;
            // the frame size stays at the preferred size set in createGUI.
            pack();
            setVisible(true);
         }
         else if ("Server".equals(e.getActionCommand())) {
             // Mirrors the Import branch: whichever center panel is showing is removed before the
             // tabbed pane is added.
             remove(defaultPanel);
             remove(dbPanel);
             add(serverTabbedPane, BorderLayout.CENTER);
             okButton.setEnabled(true);
             cancelButton.setEnabled(true);
             applyButton.setEnabled(true);
             repaint();
             pack();
             setVisible(true);
         }
         else if ("Apply".equals(e.getActionCommand())) {
             // Apply saves and sends but leaves the window open and the current tab in place.
             saveProperties();
         }
         else if ("OK".equals(e.getActionCommand())) {
             // On a successful save the manager's send runs twice, once inside saveProperties and
             // once in reloadProperties. reloadProperties also runs when the save failed, passing
             // the values held in memory.
             saveProperties();
             reloadProperties();
             setVisible(false);
             dispose();
         }
    }
    
    /**
     * Apply new settings through the GUI manager and send them on
     */
    public void reloadProperties() {
        // manager.loadProperties is called before manager.send, both with the same instance that
        // saveProperties has just filled.
        manager.loadProperties(nvProperties);
        manager.send(nvProperties);
    }
}
