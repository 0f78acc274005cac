/*
 * Panel for a local serial connection's options: comm port, baud rate, data bits, parity, stop
 * bits, poll type, cooperative window size and delay, and status. When editable it shows combo
 * boxes, otherwise read-only text fields, and setHardwareProperties fills both sets so either
 * layout shows the same values. getHardwareProperties reads the combo boxes and the cooperative
 * text fields to build a new properties object, turning labels into numbers and mode codes. The
 * port list comes through the mediator on a background SwingWorker, so the port combo box fills
 * only after construction.
 */
package MDS.GUI.Nodes;

import MDS.Exceptions.MDSException;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.comm.SerialPort;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Each option is held twice, as a combo box for the editable layout and as a text field for the
 * read-only one; the constructor adds only one of each pair to the panel.
 */
public class DLinkOptionsPanelLocal extends DLinkOptionsPanel {
    //DigiLink
    JComboBox jcbCommPort;
    JTextField jtfCommPort;
    //RS232
    JComboBox jcbBaudRate;
    JTextField jtfBaudRate;
    JComboBox jcbDataBits;
    JTextField jtfDataBits;
    JComboBox jcbParity;
    JTextField jtfParity;
    JComboBox jcbStopBits;
    JTextField jtfStopBits;

    /**
     * Builds the layout first, then loads hwd into both controls of every pair.
     */
    public DLinkOptionsPanelLocal(HardwarePropertiesDLink hwd, boolean bEditable) {
        this(bEditable);
        setHardwareProperties(hwd);
    }

    /**
     * bEditable chooses combo boxes or text fields for most rows, and it sets whether the
     * cooperative and status text fields can be edited.
     */
    public DLinkOptionsPanelLocal(boolean bEditable) {
        setName("Local Connection");
        JLabel jlbCommPort = new JLabel("Comm Port");
        jcbCommPort = new JComboBox();
        WindowManager.setSizeOfComboBox(jcbCommPort);
        jtfCommPort = new JTextField();
        jtfCommPort.setEditable(false);
        WindowManager.setTextBoxSize(jtfCommPort);
        jcbCommPort = new JComboBox();
        WindowManager.setSizeOfComboBox(jcbCommPort);
        // The port lookup runs off the event thread, and done runs back on it. done adds each port
        // and then selects the text of jtfCommPort. That text may already hold the port set by
        // setHardwareProperties, which could not select it earlier because the combo box was still
        // empty.
        new SwingWorker() {

            Object[] portList;

            @Override
            protected Object doInBackground() throws Exception {
                portList = getPortList();
                return portList;
            }

            @Override
            protected void done() {
                for (int i = 0; i < portList.length; ++i) {
                    jcbCommPort.addItem(portList[i]);
                }
                jcbCommPort.setSelectedItem(jtfCommPort.getText());
            }
        }.execute();

        JLabel jlbBaudRate = new JLabel("Baud Rate");
        // Entries are strings that getHardwareProperties parses with Integer.parseInt, so each one
        // must be numeric; the default is 9600.
        String[] baudRates = {"110", "300", "1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"};
        jcbBaudRate = new JComboBox(baudRates);
        jcbBaudRate.setSelectedItem("9600");
        WindowManager.setSizeOfComboBox(jcbBaudRate);
        jtfBaudRate = new JTextField();
        jtfBaudRate.setEditable(false);
        WindowManager.setTextBoxSize(jtfBaudRate);

        JLabel jlbDataBits = new JLabel("Data Bits");
        String[] dataBits = {"8", "7", "6", "5"};
        jcbDataBits = new JComboBox(dataBits);
        jcbDataBits.setSelectedItem("8");
        WindowManager.setSizeOfComboBox(jcbDataBits);
        jtfDataBits = new JTextField();
        jtfDataBits.setEditable(false);
        WindowManager.setTextBoxSize(jtfDataBits);

        JLabel jlbParity = new JLabel("Parity");
        // Only the first letter of the chosen name is kept, and setHardwareProperties matches on
        // that letter, so the five names need different first letters.
        String[] parity = {"None", "Even", "Odd", "Mark", "Space"};
        jcbParity = new JComboBox(parity);
        jcbParity.setSelectedItem("None");
        WindowManager.setSizeOfComboBox(jcbParity);
        jtfParity = new JTextField();
        jtfParity.setEditable(false);
        WindowManager.setTextBoxSize(jtfParity);

        JLabel jlbStopBits = new JLabel("Stop Bits");
        // 1.5 has no integer form, so it maps to SerialPort.STOPBITS_1_5 in both directions, while
        // 1 and 2 are parsed as integers.
        String[] stopBits = {"1", "1.5", "2"};
        jcbStopBits = new JComboBox(stopBits);
        jcbStopBits.setSelectedItem("1");
        WindowManager.setSizeOfComboBox(jcbStopBits);
        jtfStopBits = new JTextField();
        jtfStopBits.setEditable(false);
        WindowManager.setTextBoxSize(jtfStopBits);

        JLabel jlbPollType = new JLabel("Poll Type");
        String[] pollTypes = {"Invasive", "Cooperative", "Submissive"};
        jcbPollType = new JComboBox(pollTypes);
        // The listener is added before the default is chosen, so the selection below goes through
        // itemStateChanged.
        jcbPollType.addItemListener(this);
        WindowManager.setSizeOfComboBox(jcbPollType);
        jtfPollType = new JTextField();
        jtfPollType.setEditable(false);
        WindowManager.setTextBoxSize(jtfPollType);

        JLabel jlbEnabled = new JLabel("Status");
        jcbEnabled = new JComboBox(new String[]{"Enabled", "Disabled"});
        WindowManager.setSizeOfComboBox(jcbEnabled);
        jtfEnabled = new JTextField();
        WindowManager.setTextBoxSize(jtfEnabled);

        JLabel jlbNumMessages = new JLabel("Cooperative Window Size");
        jtfNumMessages = new javax.swing.JTextField();
        jtfNumMessages.setEditable(bEditable);
        WindowManager.setTextBoxSize(jtfNumMessages);
        jtfNumMessages.setToolTipText("The number of messages to send during a single poll (how much time the network is taken down");

        JLabel jlbGapTime = new JLabel("Cooperative Window Delay");
        jtfGapTime = new javax.swing.JTextField();
        jtfGapTime.setEditable(bEditable);
        WindowManager.setTextBoxSize(jtfGapTime);
        jtfGapTime.setToolTipText("The time that's taken between polls, correlates to bandwidth usage");

        jtfEnabled.setEditable(bEditable);

        // pollTypes[1] is Cooperative. Changing the selection to it from the first item fires
        // itemStateChanged, which puts the stored 1 and 1000 into window size and delay and makes
        // both fields editable.
        jcbPollType.setSelectedItem((String) pollTypes[1]);

        // One constraint object is reused for every row: gridx goes back to 0 for the label and up
        // by one for the control, and gridy moves down one row each time.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
        this.setLayout(new GridBagLayout());

        //GENERAL
        this.add(jlbCommPort, gbc);
        gbc.gridx++;
        if (bEditable) {
            this.add(jcbCommPort, gbc);
        } else {
            this.add(jtfCommPort, gbc);
        }

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbBaudRate, gbc);
        gbc.gridx++;
        if (bEditable) {
            this.add(jcbBaudRate, gbc);
        } else {
            this.add(jtfBaudRate, gbc);
        }

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbDataBits, gbc);
        gbc.gridx++;
        if (bEditable) {
            this.add(jcbDataBits, gbc);
        } else {
            this.add(jtfDataBits, gbc);
        }

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbParity, gbc);
        gbc.gridx++;
        if (bEditable) {
            this.add(jcbParity, gbc);
        } else {
            this.add(jtfParity, gbc);
        }

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbStopBits, gbc);
        gbc.gridx++;
        if (bEditable) {
            this.add(jcbStopBits, gbc);
        } else {
            this.add(jtfStopBits, gbc);
        }

        gbc.gridy++;
        gbc.gridx = 0;
        this.add(jlbPollType, gbc);
        gbc.gridx++;
        if (bEditable) {
            this.add(jcbPollType, gbc);
        } else {
            this.add(jtfPollType, gbc);
        }

        // The cooperative fields are added in both layouts, since they are single text fields with
        // no combo box counterpart.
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
     * Reads only the combo boxes and the cooperative text fields, so the read-only text fields do
     * not affect the result. Mode codes are Invasive 1, Submissive 2 and Cooperative 3. For
     * example, 19200, 7, Even and 1.5 give baudRate 19200, databits 7, parity 'E' and stopbits
     * STOPBITS_1_5.
     */
    @Override
    public HardwarePropertiesDLink getHardwareProperties() throws MDSException {
        HardwarePropertiesDLink toReturn = new HardwarePropertiesDLink();

        toReturn.local = true;
        toReturn.baudRate = Integer.parseInt((String) jcbBaudRate.getSelectedItem());
        toReturn.databits = Integer.parseInt((String) jcbDataBits.getSelectedItem());
        toReturn.parity = ((String) jcbParity.getSelectedItem()).charAt(0);
        toReturn.stopbits = "1.5".equals(jcbStopBits.getSelectedItem()) ? SerialPort.STOPBITS_1_5
                : Integer.parseInt((String) jcbStopBits.getSelectedItem());

        // Null if the port list has not loaded yet or came back empty.
        toReturn.portID = (String) jcbCommPort.getSelectedItem();

        if (jcbPollType.getSelectedItem().equals("Invasive")) {
            toReturn.mode = 1;
        } else if (jcbPollType.getSelectedItem().equals("Submissive")) {
            toReturn.mode = 2;
        } else if (jcbPollType.getSelectedItem().equals("Cooperative")) {
            // Only Cooperative reads the gap time and the message count. A blank or non-numeric
            // value becomes an MDSException with a message for the user, and gap time is checked
            // first.
            toReturn.mode = 3;
            try {
                toReturn.gapTimeMillis = Integer.parseInt(jtfGapTime.getText());
            } catch (Exception e) {
                throw new MDSException("Enter valid Gap Time.");
            }
            try {
                toReturn.numMessagesToSend = Integer.parseInt(jtfNumMessages.getText());
            } catch (Exception e) {
                throw new MDSException("Enter valid Number of Messages to Send.");
            }
        } else {
            // An unknown poll type leaves mode unassigned here, and the object is still returned.
            System.err.println("ERROR, unknown type.");
        }

        if (jcbEnabled.getSelectedItem().equals("Enabled")) {
            toReturn.bEnable = true;
        } else {
            toReturn.bEnable = false;
        }

        return toReturn;
    }
    
    /**
     * Writes each value into both the combo box and its text field, turning numbers into strings
     * so they match the combo items. A value not in a combo's list leaves that combo's selection
     * unchanged.
     */
    public void setHardwareProperties(HardwarePropertiesDLink hwd) {
        jcbBaudRate.setSelectedItem(hwd.baudRate + "");
        jtfBaudRate.setText(hwd.baudRate + "");
        jcbCommPort.setSelectedItem(hwd.portID + "");
        jtfCommPort.setText(hwd.portID);
        jcbDataBits.setSelectedItem(hwd.databits + "");
        jtfDataBits.setText(hwd.databits + "");
        // Selects the parity whose first letter equals hwd.parity, so 'O' selects Odd; the text
        // field shows the raw character.
        for (int i = 0; i < jcbParity.getItemCount(); ++i) {
            String parityName = (String) jcbParity.getItemAt(i);
            if (parityName.charAt(0) == hwd.parity) {
                jcbParity.setSelectedItem(parityName);
            }
        }
        jtfParity.setText(hwd.parity + "");
        // STOPBITS_1_5 is shown as 1.5; any other value is shown as its number.
        String stopBits = hwd.stopbits == SerialPort.STOPBITS_1_5 ? "1.5" : hwd.stopbits + "";
        jcbStopBits.setSelectedItem(stopBits);
        jtfStopBits.setText(stopBits);

        // For mode 3 the combo is set before the texts, so the loaded size and delay overwrite
        // whatever itemStateChanged restored. For modes 1 and 2, moving the combo away from
        // Cooperative clears both fields through itemStateChanged.
        if ((hwd.mode == 3)) {
            jcbPollType.setSelectedItem("Cooperative");

            jtfPollType.setText("Cooperative");
            jtfNumMessages.setText("" + hwd.numMessagesToSend);
            jtfGapTime.setText("" + hwd.gapTimeMillis);
        } else if ((hwd.mode == 1)) {
            jcbPollType.setSelectedItem("Invasive");
            jtfPollType.setText("Invasive");
        } else if ((hwd.mode == 2)) {
            jcbPollType.setSelectedItem("Submissive");
            jtfPollType.setText("Submissive");
        } else {
            System.err.println("Error: Mode dosn't exist");
        }

        if (hwd.bEnable == true) {
            jcbEnabled.setSelectedItem("Enabled");
            jtfEnabled.setText("Enabled");
        } else {
            jcbEnabled.setSelectedItem("Disabled");
            jtfEnabled.setText("Disabled");
        }
    }

    // Called from a SwingWorker in the constructor.
    protected String[] getPortList() {
        // Sends a Get_Ports command through the mediator and casts its reply to a string array,
        // which the worker then loads into the combo box.
        return (String[]) MDSMediator.sendAndReceive(new NodeCommand("", "", "Get_Ports", null));
    }
}
