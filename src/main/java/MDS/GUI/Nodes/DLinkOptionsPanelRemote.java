/*
 * Lays out label and value rows for a D-Link reached over TCP: address, port, timeout, poll type,
 * the two cooperative window values and status. It converts between those fields and a
 * HardwarePropertiesDLink. In read-only mode the poll type and status rows show plain text fields
 * instead of combo boxes, yet getHardwareProperties always reads the combo boxes.
 * setHardwareProperties therefore fills both. The poll-type combo notifies this panel's inherited
 * item listener on each selection change, and the constructor's order depends on that.
 */
package MDS.GUI.Nodes;

import MDS.Exceptions.MDSException;
import MDS.GUI.Utilities.IPAddressField;
import MDS.GUI.WindowManager;
import MDS.Nodes.HardwarePropertiesDLink;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Network (terminal server) connection settings for a D-Link. Editable mode shows editors.
 * Otherwise read-only text fields show the same values.
 */
public class DLinkOptionsPanelRemote extends DLinkOptionsPanel {
    //TCP/IP
    IPAddressField jtfIPAddress;
    /**
     * Port and timeout stay as text until getHardwareProperties parses them; a new panel starts
     * them at 30000 and 60.
     */
    JTextField jtfPort;
    JTextField jtfTimeout;

    /**
     * Builds the layout first, then loads the given properties into it.
     */
    public DLinkOptionsPanelRemote(HardwarePropertiesDLink hwd, boolean bEditable) {
        this(bEditable);
        setHardwareProperties(hwd);
    }

    public DLinkOptionsPanelRemote(boolean bEditable) {
        setName("Remote Connection");
        JLabel jlbIPAddress = new JLabel("IP Address");
        jtfIPAddress = new IPAddressField();
        // bEditable only changes the text fields' editability; the combo boxes are never disabled,
        // just left off the layout when not editable.
        jtfIPAddress.setEditable(bEditable);
        WindowManager.setTextBoxSize(jtfIPAddress);

        JLabel jlbPort = new JLabel("Port");
        jtfPort = new JTextField("30000");
        jtfPort.setEditable(bEditable);
        WindowManager.setTextBoxSize(jtfPort);

        JLabel jlbTimeout = new JLabel("TCP Timeout (sec)");
        jtfTimeout = new JTextField("60");
        jtfTimeout.setEditable(bEditable);
        WindowManager.setTextBoxSize(jtfTimeout);
        jtfTimeout.setToolTipText("The connection is re-opened when nothing is received for this long");

        JLabel jlbPollType = new JLabel("Poll Type");
        // Same codes as the local panel: Invasive 1, Submissive 2, Cooperative 3.
        String[] pollTypes = {"Invasive", "Cooperative", "Submissive"};
        jcbPollType = new JComboBox(pollTypes);
        // Registered before the selection below, so selecting Cooperative fills the cooperative
        // fields with their defaults.
        jcbPollType.addItemListener(this);
        WindowManager.setSizeOfComboBox(jcbPollType);
        jtfPollType = new JTextField();
        // Always read-only: it only mirrors the poll type and is placed on the panel only when
        // bEditable is false.
        jtfPollType.setEditable(false);
        WindowManager.setTextBoxSize(jtfPollType);

        JLabel jlbEnabled = new JLabel("Status");
        jcbEnabled = new JComboBox(new String[]{"Enabled", "Disabled"});
        WindowManager.setSizeOfComboBox(jcbEnabled);
        jtfEnabled = new JTextField();
        WindowManager.setTextBoxSize(jtfEnabled);

        JLabel jlbNumMessages = new JLabel("Cooperative Window Size");
        jtfNumMessages = new JTextField();
        jtfNumMessages.setEditable(bEditable);
        WindowManager.setTextBoxSize(jtfNumMessages);
        jtfNumMessages.setToolTipText("The number of messages to send during a single poll (how much time the network is taken down");

        JLabel jlbGapTime = new JLabel("Cooperative Window Delay");
        jtfGapTime = new JTextField();
        jtfGapTime.setEditable(bEditable);
        WindowManager.setTextBoxSize(jtfGapTime);
        jtfGapTime.setToolTipText("The time that's taken between polls, correlates to bandwidth usage");

        // jtfEnabled is added to the layout only when bEditable is false, so it is always shown
        // non-editable.
        jtfEnabled.setEditable(bEditable);

        // pollTypes[1] is "Cooperative", so a new panel starts in cooperative mode. The read-only
        // jtfPollType is not filled here and stays empty until setHardwareProperties runs.
        jcbPollType.setSelectedItem((String) pollTypes[1]);

        // One constraints object is reused: each row bumps gridy, puts its label at gridx 0 and
        // its value at gridx 1.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
        this.setLayout(new GridBagLayout());

        this.add(jlbIPAddress, gbc);
        gbc.gridx++;
        this.add(jtfIPAddress, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbPort, gbc);
        gbc.gridx++;
        this.add(jtfPort, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbTimeout, gbc);
        gbc.gridx++;
        this.add(jtfTimeout, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbPollType, gbc);
        gbc.gridx++;
        // The combo goes in editable mode; otherwise the text field that setHardwareProperties
        // fills.
        if (bEditable) {
            this.add(jcbPollType, gbc);
        } else {
            this.add(jtfPollType, gbc);
        }

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbNumMessages, gbc);
        gbc.gridx++;
        this.add(jtfNumMessages, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbGapTime, gbc);
        gbc.gridx++;
        this.add(jtfGapTime, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbEnabled, gbc);
        gbc.gridx++;
        if (bEditable) {
            this.add(jcbEnabled, gbc);
        } else {
            this.add(jtfEnabled, gbc);
        }
    }

    /**
     * Throws MDSException when the address is empty or the port, timeout or a cooperative value is
     * not an integer.
     */
    @Override
    public HardwarePropertiesDLink getHardwareProperties() throws MDSException {
        HardwarePropertiesDLink toReturn = new HardwarePropertiesDLink();

        // The address is checked only for being empty, not for format.
        toReturn.local = false;
        toReturn.sIPAddress = jtfIPAddress.getText().trim();
        if (toReturn.sIPAddress.equals("")) {
            throw new MDSException("Enter valid IP Address.");
        }
        try {
            // Both texts are trimmed first, so " 30000 " parses to 30000. A text such as "30000x"
            // throws NumberFormatException, which becomes an MDSException.
            toReturn.nPort = Integer.parseInt(jtfPort.getText().trim());
        } catch (Exception e) {
            throw new MDSException("Enter valid Port.");
        }
        try {
            toReturn.tcpTimeout = Integer.parseInt(jtfTimeout.getText().trim());
        } catch (Exception e) {
            throw new MDSException("Enter valid TCP Timeout.");
        }

        // The selected text maps to mode 1, 2 or 3. Only Cooperative reads the window fields;
        // Invasive and Submissive leave gapTimeMillis and numMessagesToSend as the new object
        // holds them.
        if (jcbPollType.getSelectedItem().equals("Invasive")) {
            toReturn.mode = 1;
        } else if (jcbPollType.getSelectedItem().equals("Submissive")) {
            toReturn.mode = 2;
        } else if (jcbPollType.getSelectedItem().equals("Cooperative")) {
            toReturn.mode = 3;
            try {
                // Unlike port and timeout, these texts are parsed without trimming, so surrounding
                // spaces make the value invalid.
                toReturn.gapTimeMillis = Integer.parseInt(jtfGapTime.getText());
            } catch (Exception e) {
                throw new MDSException("Enter valid Gap Time.");
            }
            try {
                toReturn.numMessagesToSend = Integer.parseInt(jtfNumMessages.getText());
            } catch (Exception e) {
                throw new MDSException("Enter valid Number of Messages to Send.");
            }
        }

        // Any selection other than "Enabled" yields false.
        toReturn.bEnable = jcbEnabled.getSelectedItem().equals("Enabled");

        return toReturn;
    }

    /**
     * Fills both the editors and the read-only fields so that either mode shows the values.
     */
    public void setHardwareProperties(HardwarePropertiesDLink hwd) {
        jtfIPAddress.setText(hwd.sIPAddress);
        jtfPort.setText(hwd.nPort + "");
        jtfTimeout.setText(hwd.tcpTimeout + "");

        // Selecting Cooperative fires the listener, so the stored values are written after it.
        if (hwd.mode == 3) {
            // Each branch sets the combo and the text field together, so editable and read-only
            // panels agree. A mode other than 1, 2 or 3 matches no branch and leaves both
            // unchanged. For example, a fresh panel would keep Cooperative selected and an empty
            // text field.
            jcbPollType.setSelectedItem("Cooperative");
            jtfPollType.setText("Cooperative");
            jtfNumMessages.setText("" + hwd.numMessagesToSend);
            jtfGapTime.setText("" + hwd.gapTimeMillis);
        } else if (hwd.mode == 1) {
            jcbPollType.setSelectedItem("Invasive");
            jtfPollType.setText("Invasive");
        } else if (hwd.mode == 2) {
            jcbPollType.setSelectedItem("Submissive");
            jtfPollType.setText("Submissive");
        }

        if (hwd.bEnable) {
            jcbEnabled.setSelectedItem("Enabled");
            jtfEnabled.setText("Enabled");
        } else {
            jcbEnabled.setSelectedItem("Disabled");
            jtfEnabled.setText("Disabled");
        }
    }
}
