/*
 * Shows 30 label/field pairs in the inherited 15x4 grid and turns the entered values into the text
 * of an iNet user config file. The text starts with a header line holding the file name, followed
 * by one line per setting. Each line has a key padded with spaces to a common column, the raw
 * value, spaces, and a ';' description. Settings whose field is empty are dropped by the inherited
 * checkStrings before the lines are joined. SNMP community values come from password fields and
 * are turned into Strings with getPassword.
 */
package MDS.GUI.FirmwareConfigUpgrades;

/***
 * InetConfigPanel:
 *
 * This is where the InetConfigPanel builds.  It has a specific file format that
 * it outputs, the file structure of the iNet user config file.
 *
 */
public class InetConfigPanel extends ConfigPanel {
    /**
     * The base constructor has already created every field and label and set the grid. Adding a
     * label before its field puts them side by side, two pairs per row. The order of these calls
     * sets the screen order, which is not the order of the lines in the file.
     */
    public InetConfigPanel() {
        add(contactLabel);
        add(contact);
        add(locationLabel);
        add(location);
        add(dateFormatLabel);
        add(dateFormat);
        add(ipNetMaskLabel);
        add(ipNetMask);
        add(ipGateWayLabel);
        add(ipGateWay);
        add(DHCPClientLabel);
        add(DHCPClient);
        add(ownerLabel);
        add(owner);
        add(descriptionLabel);
        add(description);
        add(unitNameLabel);
        add(unitName);
        add(lanEnableLabel);
        add(lanEnable);
        add(networkNameLabel);
        add(networkName);
        add(consoleBaudLabel);
        add(consoleBaud);
        add(dataRateLabel);
        add(dataRate);
        add(TFTPTimeoutLabel);
        add(tftpTimeout);
        add(rmteDBTimeoutLabel);
        add(rmteDbTimeout);
        add(DHCPdServerLabel);
        add(DHCPdServer);
        add(DHCPdNetMaskLabel);
        add(DHCPdNetMask);
        add(DHCPdStAddrLabel);
        add(DHCPdStAddr);
        add(DHCPdEndAddrLabel);
        add(DHCPdEndAddr);
        add(DHCPdDNSLabel);
        add(DHCPdDNS);
        add(DHCPdWINSLabel);
        add(DHCPdWINS);
        add(encryptionLabel);
        add(encryption);
        add(httpEnableLabel);
        add(httpEnable);
        add(telnetEnableLabel);
        add(telnetEnable);
        add(sntpServerLabel);
        add(sntpServer);
        add(snmpReadLabel);
        add(snmpRead);
        add(snmpWriteLabel);
        add(snmpWrite);
        add(snmpTrapLabel);
        add(snmpTrap);
        add(rssiLabel);
        add(rssi);
        add(snrLabel);
        add(snr);
    }
    
    /**
     * createFile:
     *
     * Used to create the iNetUserConfig.cfg file and write it to a String.
     *
     * @return The config file contents as a String.
     */
    @Override
    public String createFile() {
        // The file name becomes the first line, and createFile adds the newline after it when
        // joining.
        String s = "iNetUserConfig.cfg";
        String password, password2, password1;
        
        sIPNetMask =
                "IP Netmask:                                  "
                + ipNetMask.getText()
                + "      ;The IPv4 local subnet mask."
                + " This field is unnecessary if DHCP is enabled.\n";
        
        sIPGateway =
                "IP Gateway:                                  "
                + ipGateWay.getText()
                + "      ;The IPv4 address of the network gateway device, "
                + "typically a router. This field is unnecessary if DHCP is enabled.\n";
        
        sDHCPClient =
                "DCHP Client:                                 "
                + DHCPClient.getText()
                + "      ;Dynamic Host Configuration Protocol Client. When "
                + "enabled, the IP address, netmask and gateway will be automatically configured."
                + " Note that a device running as a DHCP server"
                + " must be present on the local network to fulfill"
                + " the DHCP request and powerup.\n";
        
        sUnitName =
                "Unit Name:                                   "
                + unitName.getText()
                + "      ;A name for this unit. It appears at the"
                + " top of every menu screen.\n";
        
        
        sOwner =
                "Owner:                                       "
                + owner.getText()
                + "      ;The name of the owner of this unit.\n";
        
        
        sDescription =
                "Description:                                 "
                + description.getText()
                + "      ;A brief general description of this unit.\n";
        
        sContact =
                "Contact:                                     "
                + contact.getText()
                + "      ;The contact person regarding this unit\n";
        
        sLocation =
                "Location:                                    "
                + location.getText()
                + "      ;The location of this unit.\n";
        
        sLanEnable =
                "Lan Enable:                                  "
                + lanEnable.getText()
                + "      ;Enable or Disable the Ethernet LAN port.\n";
        
        sNetworkName =
                "Network Name:                                "
                + networkName.getText()
                + "      ;The name of the network this unit belongs to."
                + " The unit will only communicate with devices having identical network names.\n";
        
        sDateFormat =
                "Date Format:                                 "
                + dateFormat.getText()
                + "      ;Specifies the format of the date. "
                + "Generic=dd Mmm yyyy. European=dd-mm-yyyy. US=mm-dd-yyyy.\n";
        
        sConsoleBaud =
                "Console Baud:                                "
                + consoleBaud.getText()
                + "      ;The baud rate of the serial menu console. Default value is 19200 bps.\n";
        
        // Here the text "kbps  " follows the value directly in place of the six spaces, so an
        // entry of 64 is written as "64kbps  ;The selected...".
        sDataRate =
                "Data Rate:                                   "
                + dataRate.getText()
                + "kbps  ;The selected over-the-air data rate. A lower data rate generally"
                + " allows more distance between the unit and its Master.\n";
        
        sTFTPTimeout =
                "TFTP Timeout:                                "
                + tftpTimeout.getText()
                + "      ;Timeout, in seconds, for TFTP file transfers\n";
        
        sRmtTimeout =
                "Remote Database Timeout:                     "
                + rmteDbTimeout.getText()
                + "      ;Timeout, in minutes, for ageing Remotes and Endpoints out of the Remote Database\n";
        
        sDHCPdServer =
                "DHCPd Server Enable:                         "
                + DHCPdServer.getText()
                + "      ;Enable/Disable DHCP Server Daemon\n";
        
        sDHCPNetMask =
                "DHCPd Netmask:                               "
                + DHCPdNetMask.getText()
                + "      ;The IP Address to be used as the DHCP Netmask\n";
        
        sDHCPdStAddr =
                "DHCPd Start Address:                         "
                + DHCPdStAddr.getText()
                + "      ;The IP Address to be used as the starting address\n";
        
        sDHCPEndAddr =
                "DHCPd End Address:                           "
                + DHCPdEndAddr.getText()
                + "      ;The IP Address to be used as the ending address\n";
        
        sDHCPdDNS =
                "DHCPd DNS Address:                           "
                + DHCPdDNS.getText()
                + "      ;The IP Address to be used as the DNS Address\n";
        
        sDHCPdWINS =
                "DHCPd WINS Address:                          "
                + DHCPdWINS.getText()
                + "      ;The IP Address to be used as the WINS Address\n";
        
        sEncryption =
                "Encryption Enable:                           "
                + encryption.getText()
                + "      ;Setting to enable over-the-air data encryption\n";
        
        sHTTPEnable =
                "HTTP Enable:                                 "
                + httpEnable.getText()
                + "      ;Setting to enable the HTTP interface\n";
        
        sTelnetEnab =
                "Telnet Enable:                               "
                + telnetEnable.getText()
                + "      ;Setting to enable the Telnet interface\n";
        
        // The password fields return char arrays. They are joined into Strings here so they can be
        // put into the SNMP lines below.
        password = getPassword(snmpRead.getPassword());
        password1 = getPassword(snmpWrite.getPassword());
        password2 = getPassword(snmpTrap.getPassword());
        
        sRssi =
                "RSSI Threshold:                              "
                + rssi.getText()
                + "      ;RSSI value at which the connection is deemed 'degraded'\n";
        
        sSnr =
                "SNR Threshold:                               "
                + snr.getText()
                + "      ;SNR value at which the connection is deemed 'degraded'\n";
        
        // The three community lines use the converted passwords, so the masked entries are written
        // into the file as plain text.
        sSnmpRead =
                "SNMP Read Community:                         "
                + password
                + "      ;Community string for read access using SNMPv1\n";
        
        sSnmpWrite =
                "SNMP Write Community:                        "
                + password1
                + "      ;Community string for write access using SNMPv1\n";
        
        sSnmpTrap =
                "SNMP Trap Community:                         "
                + password2
                + "      ;Community string sent with traps using SNMPv1\n";
        
        sSntpServer =
                "SNTP Server IP:                               "
                + sntpServer.getText()
                + "      ;The IPv4 address of NTP/SNTP Time Server\n";
            
        
       
        // checkStrings must run after every line above has been assigned. It empties the line of
        // any field left blank, so an empty Owner field leaves no Owner line in the result.
        checkStrings();
        
        // The join order here differs from both the order of the assignments and the screen order.
        // RSSI, SNR and the SNMP lines follow Data Rate, and SNTP follows the remote timeout. Each
        // line carries its own '\n', so the result ends in a newline even when trailing lines are
        // empty.
        return (
                s
                + '\n'
                + sIPNetMask + sIPGateway + sDHCPClient
                + sUnitName + sOwner + sDescription + sContact
                + sLocation + sLanEnable + sNetworkName + sDateFormat
                + sConsoleBaud + sDataRate + sRssi + sSnr
                + sSnmpRead + sSnmpWrite + sSnmpTrap + sTFTPTimeout
                + sRmtTimeout + sSntpServer + sDHCPdServer + sDHCPNetMask
                + sDHCPdStAddr + sDHCPEndAddr + sDHCPdDNS + sDHCPdWINS
                + sEncryption + sHTTPEnable + sTelnetEnab);
    }
    
}// END Class InetConfigPanel()
