/*
 * Base panel for the user config editors. Its constructor creates a fixed-size text field with a
 * tooltip and a right-aligned label for each setting, and sets a 15-row, 4-column grid. Subclasses
 * then pick which label/field pairs to add and in what order. Each setting also has a public
 * String that a subclass's createFile fills with one formatted line. checkStrings then empties the
 * line of each field it covers that was left blank, so it must run after those strings are set and
 * before they are joined. The createFile here yields only a header naming the file, and subclasses
 * override it to add their lines.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/***
 *
 * The ConfigPanel is the base class for all of the config panels.
 * Each field is declared and instantiated in here.  It is then extended
 * by the specific config panel classes to create a standard
 * format for the panels.
 *
 */
public class ConfigPanel extends JPanel {
    
    /**
     * setTextField:
     * It sizes the Text Field and adds the tool tip text to the textfield.
     *
     * @param field the text field to set up
     * @param s the tool tip text
     * @return the same text field
     */
    public JTextField setTextField(JTextField field, String s) {
        // The tooltip is the only text that differs between fields; the size hints below are the
        // same for every field.
        field.setToolTipText(s);
        // Preferred, minimum and maximum are all pinned to 100x21, so a layout that honours size
        // hints neither grows nor shrinks the field. Returning the same instance lets the
        // constructor reassign it, and cast it back for password fields.
        field.setPreferredSize(new Dimension(100, 21));
        field.setMinimumSize(new Dimension(100, 21));
        field.setMaximumSize(new Dimension(100, 21));
        return field;
    }
    
    /**
     * blankString: It returns an empty String if the field is empty,
     * otherwise the given String.
     *
     * @param field the text field to check
     * @param s the String to keep if the field is not empty
     * @return the resulting String
     */
    public String blankString(JTextField field, String s) {
        // Only the exact empty string counts as blank. A field holding "  " keeps its line, while
        // a field holding "" turns a line such as "Owner: ...\n" into "". When the field is blank,
        // "" is returned even if s was null; otherwise s comes back unchanged, null included.
        if (field.getText().equals("")) {
            s = "";
        }
        return (s);
    }
    
    /**
     * getPassword:
     * It returns the password, what the user typed in, as a string.
     *
     * @param password the typed characters
     * @return the password as a String
     */
    public String getPassword(char[] password) {
        // Starting from "" means an empty array yields an empty string. The loop appends each char
        // in order, so {'a','b','c'} becomes "abc".
        String s = "";
        
        for (int i = 0; i < password.length; i++) {
            s += password[i];
        }
        return (s);
    }
    
    /**
     * checkStrings:
     * It clears the output String of every text field that is empty.
     *
     */
    public void checkStrings() {
        // Each call pairs a field with the line built from it. A mismatched pair would drop the
        // wrong line or keep a line for an empty field. This has to run after the subclass has
        // assigned the lines, because it only empties them and never builds them.
        sIPNetMask = blankString(ipNetMask, sIPNetMask);
        sIPGateway = blankString(ipGateWay, sIPGateway);
        sDHCPClient = blankString(DHCPClient, sDHCPClient);
        sUnitName = blankString(unitName, sUnitName);
        sOwner = blankString(owner, sOwner);
        sDescription = blankString(description, sDescription);
        sContact = blankString(contact, sContact);
        sLocation = blankString(location, sLocation);
        sLanEnable = blankString(lanEnable, sLanEnable);
        sNetworkName = blankString(networkName, sNetworkName);
        sDateFormat = blankString(dateFormat, sDateFormat);
        sConsoleBaud = blankString(consoleBaud, sConsoleBaud);
        sDataRate = blankString(dataRate, sDataRate);
        sTFTPTimeout = blankString(tftpTimeout, sTFTPTimeout);
        sRmtTimeout = blankString(rmteDbTimeout, sRmtTimeout);
        sDHCPdServer = blankString(DHCPdServer, sDHCPdServer);
        sDHCPNetMask = blankString(DHCPdNetMask, sDHCPNetMask);
        sDHCPdStAddr = blankString(DHCPdStAddr, sDHCPdStAddr);
        sDHCPEndAddr = blankString(DHCPdEndAddr, sDHCPEndAddr);
        sDHCPdDNS = blankString(DHCPdDNS, sDHCPdDNS);
        sDHCPdWINS = blankString(DHCPdWINS, sDHCPdWINS);
        sEncryption = blankString(encryption, sEncryption);
        sHTTPEnable = blankString(httpEnable, sHTTPEnable);
        sTelnetEnab = blankString(telnetEnable, sTelnetEnab);
        sSnmpRead = blankString(snmpRead, sSnmpRead);
        sSnmpWrite = blankString(snmpWrite, sSnmpWrite);
        sSnmpTrap = blankString(snmpTrap, sSnmpTrap);
        sSntpServer = blankString(sntpServer, sSntpServer);
        sRssi = blankString(rssi, sRssi);
        sSnr = blankString(snr, sSnr);
    }
    
    /**
     * ConfigPanel:
     * The main constructor for the ConfigPanel.  It calls the setTextField and
     * adds tool tip text, and creates the JTextFields and JLabels with default text.
     *
     */
    
    public ConfigPanel() {
        // numRows is a final field with a constant initializer, so it is already 15 here. Fifteen
        // rows of 4 columns give 60 cells, which hold two label/field pairs per row, filled left
        // to right as subclasses call add.
        setLayout(new GridLayout(numRows, 4));
        
        // Every field follows the same three steps: create it, pass it through setTextField for
        // its tooltip and size, then make its label. None of them is added here; adding is left to
        // the subclass.
        contact = new JTextField();
        contact = setTextField(contact, "Enter the contact person regarding this unit");
        contactLabel = new JLabel("Contact", SwingConstants.RIGHT);
        
        location = new JTextField();
        location = setTextField(location, "Enter the location of this unit");
        locationLabel = new JLabel("Location", SwingConstants.RIGHT);
        
        dateFormat = new JTextField();
        dateFormat = setTextField(dateFormat, "Set the date format (Generic, US, European)");
        dateFormatLabel = new JLabel("Date Format (Generic, US, European)", SwingConstants.RIGHT);
        
        ipNetMask = new JTextField();
        ipNetMask =
                setTextField(
                ipNetMask,
                "Set the IPv4 local subnet mask. This field is unnecessary if DHCP is enabled.");
        ipNetMaskLabel = new JLabel("IP Subnet Mask", SwingConstants.RIGHT);
        
        ipGateWay = new JTextField();
        ipGateWay =
                setTextField(
                ipGateWay,
                "Set the IPv4 address of the local gateway device."
                + " This field is unnecessary if DHCP is enabled.");
        ipGateWayLabel = new JLabel("IP Gateway Address", SwingConstants.RIGHT);
        
        DHCPClient = new JTextField();
        DHCPClient =
                setTextField(
                DHCPClient,
                "Enable or Disable the DHCP Client. "
                + " If enabled, a device must be running as a DHCP server on the network.");
        DHCPClientLabel = new JLabel("DHCPClient (enabled/disabled)", SwingConstants.RIGHT);
        
        owner = new JTextField();
        owner = setTextField(owner, "Set the name of the owner of this unit");
        ownerLabel = new JLabel("Owner", SwingConstants.RIGHT);
        
        description = new JTextField();
        description = setTextField(description, "Set a brief general description of the unit");
        descriptionLabel = new JLabel("Description", SwingConstants.RIGHT);
        
        unitName = new JTextField();
        unitName = setTextField(unitName, "Set a name for this unit");
        unitNameLabel = new JLabel("UnitName", SwingConstants.RIGHT);
        
        lanEnable = new JTextField();
        lanEnable = setTextField(lanEnable, "Enable or disable the ethernet LAN port");
        lanEnableLabel = new JLabel("Lan Enable (enabled/disabled)", SwingConstants.RIGHT);
        
        networkName = new JTextField();
        networkName =
                setTextField(
                networkName,
                "Set the name of the network this unit belongs to. "
                + " Units only communicate on the same network.");
        networkNameLabel = new JLabel("Network Name", SwingConstants.RIGHT);
        
        consoleBaud = new JTextField();
        // The tooltip states a default of 19200. Nothing in this class fills that value in, so the
        // field starts empty like the others.
        consoleBaud = setTextField(consoleBaud, "Set the baud rate of the serial console.  Default is 19200");
        consoleBaudLabel = new JLabel("Console Baud rate (bps)", SwingConstants.RIGHT);
        
        dataRate = new JTextField();
        dataRate =
                setTextField(
                dataRate,
                "Set the over-the-air data rate for the unit.  A lower "
                + "rate wil generally allow greater distance between unit and master");
        dataRateLabel = new JLabel("Data Rate (kbps)", SwingConstants.RIGHT);
        
        tftpTimeout = new JTextField();
        tftpTimeout = setTextField(tftpTimeout, "Set the timeout, in seconds, for TFTP file transfers");
        TFTPTimeoutLabel = new JLabel("TFTP timeout (Seconds)", SwingConstants.RIGHT);
        
        rmteDbTimeout = new JTextField();
        rmteDbTimeout =
                setTextField(
                rmteDbTimeout,
                "Set the timeout, in minutes, for ageing remotes and Endpoints out of "
                + "the Remote Database");
        rmteDBTimeoutLabel = new JLabel("Remote Database Timeout (minutes)", SwingConstants.RIGHT);
        
        DHCPdServer = new JTextField();
        DHCPdServer = setTextField(DHCPdServer, "Enable/Disable the DHCP Server Daemon");
        DHCPdServerLabel = new JLabel("DHCP Server Daemon (enabled/disabled)", SwingConstants.RIGHT);
        
        DHCPdNetMask = new JTextField();
        DHCPdNetMask = setTextField(DHCPdNetMask, "Set the IP address to be used as the DHCP Netmask");
        DHCPdNetMaskLabel = new JLabel("DHCP Netmask", SwingConstants.RIGHT);
        
        DHCPdStAddr = new JTextField();
        DHCPdStAddr = setTextField(DHCPdStAddr, "Set the IP address to be used as the starting address");
        DHCPdStAddrLabel = new JLabel("DHCP Starting Address", SwingConstants.RIGHT);
        
        DHCPdEndAddr = new JTextField();
        DHCPdEndAddr = setTextField(DHCPdEndAddr, "Set the IP address to be used and the ending address");
        DHCPdEndAddrLabel = new JLabel("DHCP Ending Address", SwingConstants.RIGHT);
        
        DHCPdDNS = new JTextField();
        DHCPdDNS = setTextField(DHCPdDNS, "Set the IP address to be used as the DNS address");
        DHCPdDNSLabel = new JLabel("DHCP DNS Address", SwingConstants.RIGHT);
        
        DHCPdWINS = new JTextField();
        DHCPdWINS = setTextField(DHCPdWINS, "Set the IP address to be used as the WINS address");
        DHCPdWINSLabel = new JLabel("DHCP WINS Address", SwingConstants.RIGHT);
        
        encryption = new JTextField();
        encryption = setTextField(encryption, "Enable/Disable over-the-air data encryption");
        encryptionLabel = new JLabel("Encryption (enabled/disabled)", SwingConstants.RIGHT);
        
        httpEnable = new JTextField();
        httpEnable = setTextField(httpEnable, "Enable/Disable the HTTP interface");
        httpEnableLabel = new JLabel("HTTP Interface (enabled/disabled)", SwingConstants.RIGHT);
        
        telnetEnable = new JTextField();
        telnetEnable = setTextField(telnetEnable, "Enable/Disable the Telnet Interface");
        telnetEnableLabel = new JLabel("Telnet Interface (enabled/disabled)", SwingConstants.RIGHT);
        
        // The three SNMP community fields are JPasswordField, so typed text is masked on screen.
        // The cast succeeds because setTextField returns the very object it was given.
        snmpRead = new JPasswordField();
        snmpRead = (JPasswordField) setTextField(snmpRead, "Enter the SNMP Read Community");
        snmpReadLabel = new JLabel("SNMP Read Community", SwingConstants.RIGHT);
        
        snmpWrite = new JPasswordField();
        snmpWrite = (JPasswordField) setTextField(snmpWrite, "Enter the SNMP Write Community");
        snmpWriteLabel = new JLabel("SNMP Write Community", SwingConstants.RIGHT);
        
        snmpTrap = new JPasswordField();
        snmpTrap = (JPasswordField) setTextField(snmpTrap, "Enter the SNMP Trap Community");
        snmpTrapLabel = new JLabel("SNMP Trap Community", SwingConstants.RIGHT);
        
        sntpServer = new JTextField();
        sntpServer = setTextField(sntpServer, "Enter the SNTP server address");
        sntpServerLabel = new JLabel("SNTP Server Address", SwingConstants.RIGHT);
        
        rssi = new JTextField();
        rssi = setTextField(rssi, "Enter the minimum RSSI value");
        rssiLabel = new JLabel("Minimum RSSI", SwingConstants.RIGHT);
        
        snr = new JTextField();
        snr = setTextField(snr, "Enter the minimum SNR value");
        snrLabel = new JLabel("Minimum SNR", SwingConstants.RIGHT);
        
        // Offset and temperature are built like the other fields. They only show on screen if a
        // subclass adds them.
        offset = new JTextField();
        offset = setTextField(offset, "Enter the maximum frequency offset value");
        offsetLabel = new JLabel("Maximum Frequency Offset", SwingConstants.RIGHT);
        
        temp = new JTextField();
        temp = setTextField(temp, "Enter the maximum internal Temperature");
        tempLabel = new JLabel("Maximum Temperature", SwingConstants.RIGHT);
    }
    
    /**
     * createFile:
     *
     * Returns UserConfig.cfg followed by a newline as a String.
     *
     * @return the file contents
     */
    public String createFile() {
        
        // The header is the file name on its own line. Subclasses return their own header followed
        // by the setting lines.
        return ("UserConfig.cfg\n");
    }
    /**
     * These fields are public and assigned once in the constructor, so code outside the panel can
     * read or fill the values the user sees.
     */
    public JTextField contact,  location,  dateFormat,  ipNetMask,  ipGateWay,  DHCPClient,  owner, 
            description,  unitName,  lanEnable;
    public JTextField networkName,  consoleBaud,  dataRate,  tftpTimeout,  rmteDbTimeout;
    public JTextField DHCPdServer,  DHCPdNetMask,  DHCPdStAddr,  DHCPdEndAddr,  DHCPdDNS,  DHCPdWINS;
    public JTextField encryption,  httpEnable,  telnetEnable;
    public JPasswordField snmpRead,  snmpWrite,  snmpTrap;
    public JTextField sntpServer,  rssi,  snr,  offset,  temp;
    /**
     * The labels are protected so subclasses can add each one next to its field in their own grid
     * order.
     */
    protected JLabel contactLabel,  locationLabel,  dateFormatLabel,  ipNetMaskLabel,  ipGateWayLabel;
    protected JLabel DHCPClientLabel,  ownerLabel,  descriptionLabel,  unitNameLabel,  lanEnableLabel;
    protected JLabel networkNameLabel,  consoleBaudLabel,  dataRateLabel,  TFTPTimeoutLabel,  rmteDBTimeoutLabel;
    protected JLabel DHCPdServerLabel,  DHCPdNetMaskLabel,  DHCPdStAddrLabel,  DHCPdEndAddrLabel,  DHCPdDNSLabel,  DHCPdWINSLabel;
    protected JLabel encryptionLabel,  httpEnableLabel,  telnetEnableLabel;
    protected JLabel snmpReadLabel,  snmpWriteLabel,  snmpTrapLabel;
    protected JLabel sntpServerLabel,  rssiLabel,  snrLabel,  offsetLabel,  tempLabel;
    /**
     * Each output string stays null until a subclass's createFile assigns it. checkStrings may
     * then replace it with "" when its field is empty.
     */
    public String sIPNetMask,  sIPGateway,  sDHCPClient,  sUnitName,  sOwner,  sDescription;
    public String sContact,  sLocation,  sLanEnable,  sNetworkName,  sDateFormat,  sConsoleBaud, 
            sDataRate,  sTFTPTimeout,  sRmtTimeout;
    public String sDHCPdServer,  sDHCPNetMask,  sDHCPdStAddr,  sDHCPEndAddr,  sDHCPdDNS,  sDHCPdWINS;
    public String sEncryption,  sHTTPEnable,  sTelnetEnab;
    public String sSnmpRead,  sSnmpWrite,  sSnmpTrap;
    public String sSntpServer,  sRssi,  sSnr,  sOffset,  sTemp;
    /**
     * numRows sets the grid height used by the constructor, with 4 columns fixed there.
     */
    private final int numFields = 30,  numRows = 15;
    
}// END Class ConfigPanel
