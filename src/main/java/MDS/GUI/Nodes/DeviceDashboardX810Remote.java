/*
 * Builds the dashboard for the X810 remote radio from tabbed DevicePanels. It calls the same
 * sequence of create methods as the master dashboard, then calls updateAllParameters once every
 * panel exists. Panel names and row labels largely match the master's. However, several settings
 * the master can change are SHOW_ONLY here: seamless, simplex, TDD and the sync, hop and skip-zone
 * network rows.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardX810Remote extends DeviceDashboard {

    public DeviceDashboardX810Remote(MapNodeModel info) {
        super(info);

        createRadioStatus();
        createRadioInfo();
        createRadioSettings();
        createUserIO();
        createFrequencySettings();
        createPowerSettings();
        createProgramRadio();
        createNetworkSettings();
        createZoneData();
        // Called last, after the inherited program and zone panels, so it runs once every panel
        // built by this constructor exists.
        updateAllParameters();
    }

    //----------------------------------------------------------------------------------
    //  Methods for each radio specific panel.
    //  We break them into and only put them in if they are used by teh device
    //----------------------------------------------------------------------------------

    public void createRadioInfo() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Information");
        dp.add("Equipment Type", SHOW_ONLY);
        dp.add("Serial Number", SHOW_ONLY);
        dp.add("Hardware Revision", SHOW_ONLY);
        dp.add("Chained Unit Address", SHOW_ONLY);
        dp.add("Software Revision ID", SHOW_ONLY);
        dp.add("Software Revision Version Number", SHOW_ONLY);
        dp.add("Diagnostics Equipped Status", SHOW_ONLY);
        dp.add("Authorized Software Feature Options", SHOW_ONLY);
        addTabedPanel(dp);
    }

    public void createFrequencySettings() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Frequency Settings");
        dp.add("Frequency Settings (active)", SHOW_ONLY);
        dp.add("Set Frequency (Non-Volatile)", SET_ONLY);
        addTabedPanel(dp);
    }

    public void createRadioSettings() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Settings");
        // Mode setting stays SHOW_SET on the remote, and the broadcast rows match the master.
        dp.add("Mode Setting", SHOW_SET);
        dp.add("Device Behavior", SHOW_SET);
        dp.add("CTS Settings", SHOW_SET_BROADCAST);
        dp.add("CTSHOLD Setting", SHOW_SET);
        // Seamless Setting itself is read-only here, yet its timer value on the next row remains
        // SHOW_SET.
        dp.add("Seamless Setting", SHOW_ONLY);
        dp.add("Seamless Timer Value", SHOW_SET);
        // Simplex and TDD modes can only be viewed on the remote, whereas the master marks both
        // SHOW_SET.
        dp.add("Simplex Mode", SHOW_ONLY);
        dp.add("Time Division Duplex (TDD) Mode", SHOW_ONLY);
        dp.add("Baud Rate and Attributes", SHOW_SET_BROADCAST);
        dp.add("Diagnostic Type (DTYPE) value", SHOW_ONLY);
        dp.add("Diagnostics Message Gap (DMGAP) value", SHOW_SET_BROADCAST);
        dp.add("Embedded RTU Simulator Configuration", SHOW_SET_BROADCAST);
        addTabedPanel(dp);
    }

    public void createPowerSettings() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Power Settings");
        dp.add("Power Settings", SHOW_SET);
        addTabedPanel(dp);
    }

    public void createRadioStatus() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Status");
        // The same nine read-only status rows as the master dashboard, in the same order.
        dp.add("Alarm Status Code", SHOW_ONLY);
        dp.add("RSSI measurement", SHOW_ONLY);
        dp.add("SNR measurement", SHOW_ONLY);
        dp.add("TX Forward Power measurement", SHOW_ONLY);
        dp.add("TX Reverse Power measurement", SHOW_ONLY);
        dp.add("Temperature Sensor #1 measurement", SHOW_ONLY);
        dp.add("Secondary Supply #1 measurement", SHOW_ONLY);
        dp.add("Voltage In measurement", SHOW_ONLY);
        dp.add("Time-out Timer status", SHOW_ONLY);
        addTabedPanel(dp);
    }


    public void createUserIO() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("User IO");
        dp.add("Analog Input #1", SHOW_ONLY);
        dp.add("Digital Input #1", SHOW_ONLY);
        dp.add("Digital Output #1", SHOW_ONLY);
        addTabedPanel(dp);
    }

    public void createNetworkSettings() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Network Settings");
        // The network address is the only value here that can be written, through the SET_ONLY
        // row. Every other network row is SHOW_ONLY.
        dp.add("Network Address", SHOW_ONLY);
        dp.add("Set Network Address", SET_ONLY);
        dp.add("SYNC Skip Setting", SHOW_ONLY);
        dp.add("Hop Pattern", SHOW_ONLY);
        dp.add("Hop Time", SHOW_ONLY);
        dp.add("Skip Zones", SHOW_ONLY);
        addTabedPanel(dp);
    }


}
