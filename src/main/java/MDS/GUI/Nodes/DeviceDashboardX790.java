/*
 * Builds the device dashboard for this radio model as a set of tabbed panels. The constructor
 * passes the node model to the parent dashboard and then calls a fixed sequence of create methods.
 * Each create method makes a DevicePanel, names it, adds labelled rows that are each paired with
 * an access constant (SHOW_ONLY, SET_ONLY, SHOW_SET or SHOW_SET_BROADCAST), and hands the panel to
 * addTabedPanel. Once every panel exists, updateAllParameters is called once. Unlike the two X810
 * dashboards, this model adds separate Unit A and Unit B panels and lists per-unit identity rows
 * in its information panel.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardX790 extends DeviceDashboard {

    public DeviceDashboardX790(MapNodeModel info) {
        super(info);

        // Panels are handed to addTabedPanel in the order of these calls, starting with status and
        // ending with the two unit panels.
        createRadioStatus();
        createRadioInfo();
        createRadioSettings();
        createUserIO();
        createFrequencySettings();
        createPowerSettings();
        createProgramRadio();
        createUnitA();
        createUnitB();

        // Called last, so it runs only after every panel and its rows have been created above.
        updateAllParameters();
    }

    //----------------------------------------------------------------------------------
    //  Methods for each radio specific panel.
    //  We break them into and only put them in if they are used by teh device
    //----------------------------------------------------------------------------------
    public void createRadioInfo() {
        // Every row here is SHOW_ONLY. The main radio's identity comes first, then Unit A and Unit
        // B, which repeat the same four fields under a unit prefix.
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Information");
        dp.add("Equipment Type",SHOW_ONLY);
        dp.add("Serial Number",SHOW_ONLY);
        dp.add("Hardware Revision",SHOW_ONLY);
        dp.add("Chained Unit Address",SHOW_ONLY);
        dp.add("Standby Equipped Status",SHOW_ONLY);
        dp.add("Software Revision ID",SHOW_ONLY);
        dp.add("Software Revision Version Number",SHOW_ONLY);
        dp.add("Diagnostics Equipped Status",SHOW_ONLY);
        dp.add("Unit A Equipment Type",SHOW_ONLY);
        dp.add("Unit A Serial Number",SHOW_ONLY);
        dp.add("Unit A Software Revision ID",SHOW_ONLY);
        dp.add("Unit A Software Revision Version",SHOW_ONLY);
        dp.add("Unit B Equipment Type",SHOW_ONLY);
        dp.add("Unit B Serial Number",SHOW_ONLY);
        dp.add("Unit B Software Revision ID",SHOW_ONLY);
        dp.add("Unit B Software Revision Version",SHOW_ONLY);
        addTabedPanel(dp);
    }
 
    public void createFrequencySettings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Frequency Settings");
        // The active frequency is only shown, while the non-volatile frequency has its own
        // SET_ONLY row, so reading and writing go through two different labels.
        dp.add("Frequency Settings (active)", SHOW_ONLY);
        dp.add("Set Frequency (Non-Volatile)", SET_ONLY);
        addTabedPanel(dp);
     }

    public void createRadioSettings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Settings");
        // Rows mix SHOW_SET with SHOW_SET_BROADCAST (CTS, baud rate, DMGAP, RTU simulator). DTYPE
        // is the only row here that is shown without a set mode.
        dp.add("Device Behavior",SHOW_SET);
        dp.add("CTS Settings",SHOW_SET_BROADCAST);
        dp.add("CTSHOLD Setting",SHOW_SET);
        dp.add("PTT Setting",SHOW_SET);
        dp.add("Seamless Setting",SHOW_SET);
        dp.add("Seamless Timer Value",SHOW_SET);
        dp.add("Baud Rate and Attributes", SHOW_SET_BROADCAST);
        dp.add("Diagnostic Type (DTYPE) value", SHOW_ONLY);
        dp.add("Diagnostics Message Gap (DMGAP) value", SHOW_SET_BROADCAST);
        dp.add("Embedded RTU Simulator Configuration", SHOW_SET_BROADCAST);
        addTabedPanel(dp);
    }
    
    public void createPowerSettings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Power Settings");
        dp.add("Power Settings",SHOW_SET);
        dp.add("TX Audio Gain enabled",SHOW_SET);
        dp.add("RX Audio Gain enabled",SHOW_SET);
        addTabedPanel(dp);
    }

    public void createX790Settings () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("X790 Settings");
        dp.add("Battery Equipped setting", SHOW_SET);
        dp.add("Standby Equipped setting", SHOW_SET);
        dp.add("Radio Module Setting", SHOW_SET);
        dp.add("Repeater Setting", SHOW_SET);
        dp.add("Date/Time", SHOW_SET);
        dp.add("RX Mute Setting", SHOW_SET);
        dp.add("Master Address for Code-Operated-Switch", SHOW_SET);
    }
   

    public void createRadioStatus () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Radio Status");
        // All rows are SHOW_ONLY measurements or status values for the main radio; the per-unit
        // counterparts are in the Unit A and Unit B panels.
        dp.add("Radio Module Inquiry",SHOW_ONLY);
        dp.add("RSSI measurement",SHOW_ONLY);
        dp.add("SNR measurement",SHOW_ONLY);
        dp.add("TX Forward Power measurement",SHOW_ONLY);
        dp.add("Temperature Sensor #1 measurement",SHOW_ONLY);
        dp.add("Secondary Supply #1 measurement",SHOW_ONLY);
        dp.add("Voltage In measurment",SHOW_ONLY);
        dp.add("Time-out Timer status",SHOW_ONLY);
        dp.add("Supply Current measurement",SHOW_ONLY);
        dp.add("LNA Current measurement",SHOW_ONLY);
        addTabedPanel(dp);
    }

    public void createUserIO () {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("User IO");
        dp.add("Analog Input #1",SHOW_ONLY);
        dp.add("Digital Input #1",SHOW_ONLY);
        addTabedPanel(dp);
    }
    
    public void createUnitA() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Unit A");
        // Seven SHOW_ONLY rows whose labels match createUnitB's apart from the unit letter.
        // Keeping the two lists parallel keeps the Unit A and Unit B tabs aligned row for row.
        dp.add("Unit A Alarm Status Code",SHOW_ONLY);
        dp.add("Unit A RSSI measurement",SHOW_ONLY);
        dp.add("Unit A SNR measurement",SHOW_ONLY);
        dp.add("Unit A Secondary Supply #1",SHOW_ONLY);
        dp.add("Unit A Voltage In measurement",SHOW_ONLY);
        dp.add("Unit A Supply Current measurement",SHOW_ONLY);
        dp.add("Unit A LNA Current Measurement",SHOW_ONLY);
        addTabedPanel(dp);
     }
    
    public void createUnitB() {
        DevicePanel dp = new DevicePanel(this);
        dp.setName("Unit B");
        dp.add("Unit B Alarm Status Code",SHOW_ONLY);
        dp.add("Unit B RSSI measurement",SHOW_ONLY);
        dp.add("Unit B SNR measurement",SHOW_ONLY);
        dp.add("Unit B Secondary Supply #1",SHOW_ONLY);
        dp.add("Unit B Voltage In measurement", SHOW_ONLY);
        dp.add("Unit B Supply Current measurement", SHOW_ONLY);
        dp.add("Unit B LNA Current Measurement", SHOW_ONLY);
        addTabedPanel(dp);
    }

}
