package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.GridLayout;

/**
 * LedrConfigPanel:
 *
 * This is where the file format for the LedrUserConfig.cfg file is built.
 * Each line is a key, followed by '=' and the value the user enters.
 *
 */
public class LedrConfigPanel extends ConfigPanel {
    public LedrConfigPanel() {
        // This replaces the base 15 x 4 grid, giving nine label/field pairs with one pair per row.
        setLayout(new GridLayout(9, 2));
        
        add(contactLabel);
        add(contact);
        
        add(dateFormatLabel);
        add(dateFormat);
        
        add(ipNetMaskLabel);
        add(ipNetMask);
        
        add(ipGateWayLabel);
        add(ipGateWay);
        
        add(ownerLabel);
        add(owner);
        
        add(unitNameLabel);
        add(unitName);
        
        add(snmpReadLabel);
        add(snmpRead);
        
        add(snmpWriteLabel);
        add(snmpWrite);
        
        add(snmpTrapLabel);
        add(snmpTrap);
    }
    
    /**
     * createFile:
     * @return The contents of a LedrUserConfig.cfg file as a String.
     *
     */
    @Override
    public String createFile() {
        String s = "LedrUserConfig.cfg";
        
        sIPNetMask = "IP_NETMASK=" + ipNetMask.getText() + '\n';
        sIPGateway = "IP_GATEWAY=" + ipGateWay.getText() + '\n';
        sContact = "RADIO_INFO_CONTACT=" + contact.getText() + '\n';
        sUnitName = "RADIO_INFO_NAME=" + unitName.getText() + '\n';
        sOwner = "RADIO_INFO_OWNER=" + owner.getText() + '\n';
        sDateFormat = "DATE_FORMAT=" + dateFormat.getText() + '\n';
        sSnmpRead = "SNMP_COMM_NAMES.Read=" + getPassword(snmpRead.getPassword()) + '\n';
        sSnmpWrite = "SNMP_COMM_NAMES.Write=" + getPassword(snmpWrite.getPassword()) + '\n';
        sSnmpTrap = "SNMP_COMM_NAMES.Trap=" + getPassword(snmpTrap.getPassword()) + '\n';
        
        // This drops lines whose field is empty. It also sets to "" the strings of fields this
        // panel never adds, since those fields stay empty.
        checkStrings();
        
        // DATE_FORMAT is written last, after the SNMP lines, although it comes second in the
        // panel.
        return (
                s
                + "\n"
                + sIPNetMask
                + sIPGateway
                + sContact
                + sUnitName
                + sOwner
                + sSnmpRead
                + sSnmpWrite
                + sSnmpTrap
                + sDateFormat);
    }
    
}// END Class LedrConfigPanel
