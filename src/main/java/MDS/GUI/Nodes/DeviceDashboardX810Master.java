/*
 * Builds the dashboard for the X810 master radio from tabbed DevicePanels. The constructor creates
 * status, information, settings, user IO, frequency and power panels, then the inherited program
 * and zone panels and a network panel. It calls updateAllParameters once all of them exist. The
 * X810 remote dashboard lists the same rows, but the master makes the seamless, simplex, TDD and
 * network hop settings writable with SHOW_SET.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardX810Master extends DeviceDashboard {

    public DeviceDashboardX810Master(MapNodeModel info) {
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
        // Runs after the last create call, so every panel built above is already in place.
        updateAllParameters();
    }

    //----------------------------------------------------------------------------------
    //  Methods for each radio specific panel.
    //  We break them into and only put them in if they are used by teh device
    //----------------------------------------------------------------------------------

    public void createRadioInfo() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Information");
        dp.add("Equipment Type",SHOW_ONLY);
        dp.add("Serial Number",SHOW_ONLY);
        dp.add("Hardware Revision",SHOW_ONLY);
        dp.add("Chained Unit Address",SHOW_ONLY);
        dp.add("Software Revision ID",SHOW_ONLY);
        dp.add("Software Revision Version Number",SHOW_ONLY);
        dp.add("Diagnostics Equipped Status",SHOW_ONLY);
        // Unlike the X790 panel there are no per-unit rows; the list ends with the authorized
        // feature options.
        dp.add("Authorized Software Feature Options",SHOW_ONLY);
        addTabedPanel(dp);
    }
 
    public void createFrequencySettings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Frequency Settings");
        dp.add("Frequency Settings (active)",SHOW_ONLY);
        dp.add("Set Frequency (Non-Volatile)",SET_ONLY);
        addTabedPanel(dp);
    }

    public void createRadioSettings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Settings");
        // Mode, simplex and TDD rows appear here but not on the X790. On this master, every row
        // except DTYPE carries a set mode.
        dp.add("Mode Setting",SHOW_SET);
        dp.add("Device Behavior",SHOW_SET);
        dp.add("CTS Settings",SHOW_SET_BROADCAST);
        dp.add("CTSHOLD Setting",SHOW_SET);
        dp.add("Seamless Setting",SHOW_SET);
        dp.add("Seamless Timer Value",SHOW_SET);
        dp.add("Simplex Mode",SHOW_SET);
        dp.add("Time Division Duplex (TDD) Mode",SHOW_SET);
        dp.add("Baud Rate and Attributes",SHOW_SET_BROADCAST);
        dp.add("Diagnostic Type (DTYPE) value",SHOW_ONLY);
        dp.add("Diagnostics Message Gap (DMGAP) value",SHOW_SET_BROADCAST);
        dp.add("Embedded RTU Simulator Configuration",SHOW_SET_BROADCAST);
        addTabedPanel(dp);
    }
    
    public void createPowerSettings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Power Settings");
        dp.add("Power Settings",SHOW_SET);
        addTabedPanel(dp);
    }

    public void createRadioStatus () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Status");
        // Starts with the alarm status code and includes TX reverse power, which the X790 status
        // panel lacks.
        dp.add("Alarm Status Code",SHOW_ONLY);
        dp.add("RSSI measurement",SHOW_ONLY);
        dp.add("SNR measurement",SHOW_ONLY);
        dp.add("TX Forward Power measurement",SHOW_ONLY);
        dp.add("TX Reverse Power measurement",SHOW_ONLY);
        dp.add("Temperature Sensor #1 measurement",SHOW_ONLY);
        dp.add("Secondary Supply #1 measurement",SHOW_ONLY);
        dp.add("Voltage In measurement",SHOW_ONLY);
        dp.add("Time-out Timer status",SHOW_ONLY);
        addTabedPanel(dp);
    }

    public void createUserIO () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("User IO");
        dp.add("Analog Input #1",SHOW_ONLY);
        dp.add("Digital Input #1",SHOW_ONLY);
        // Digital Output #1 is listed as SHOW_ONLY, so this panel displays it rather than sets it.
        dp.add("Digital Output #1",SHOW_ONLY);
        addTabedPanel(dp);
    }

    public void createNetworkSettings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Network Settings");
        // The address is read through a SHOW_ONLY row and written through the separate SET_ONLY
        // row below. Sync skip, hop pattern, hop time and skip zones are SHOW_SET here, while the
        // remote dashboard shows them read-only.
        dp.add("Network Address",SHOW_ONLY);
        dp.add("Set Network Address",SET_ONLY);
        dp.add("SYNC Skip Setting",SHOW_SET);
        dp.add("Hop Pattern",SHOW_SET);
        dp.add("Hop Time810",SHOW_SET);
        dp.add("Skip Zones",SHOW_SET);
        addTabedPanel(dp);
    }

}
