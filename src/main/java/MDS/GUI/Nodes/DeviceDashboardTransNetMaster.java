/*
 * Builds the tabbed dashboard for a TransNet master node. The constructor calls one create method
 * per tab. Each create method makes a DevicePanel bound to this dashboard, names it, registers
 * labelled entries with a mode constant from the base class, and passes the panel to
 * addTabedPanel. Tabs are added in the order the constructor calls them. updateAllParameters runs
 * only after the last tab has been added. Zone data comes from the inherited createZoneData, and
 * createProgramRadio overrides the base class version.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardTransNetMaster extends DeviceDashboard {
	public DeviceDashboardTransNetMaster( MapNodeModel node ) {
		super( node );
		
		// This call order is the order in which addTabedPanel receives the panels, so Radio Status
		// is added first and Extension last.
		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createPowerSettings();
		createProgramRadio();
		createTransNetSettings();
		createNetworkSettings();
		createZoneData();
		createExtension();

		// Runs after all ten create calls, so every tab of this dashboard has already been added.
		// Moving it above them would run it before those panels exist.
		updateAllParameters();
	}

	/**
	 * Each label string is passed to p.add exactly as written, paired with a mode, so editing a
	 * label changes what the panel registers.
	 */
	public void createRadioInfo() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Information" );
		p.add( "Equipment Type", SHOW_ONLY );
		p.add( "Serial Number", SHOW_ONLY );
		p.add( "OEM status", SHOW_ONLY );
		p.add( "Chained Unit Address", SHOW_ONLY );
		p.add( "Software Revision ID", SHOW_ONLY );
		p.add( "Software Revision Version Number", SHOW_ONLY );
		p.add( "Diagnostics Equipped Status", SHOW_ONLY );
		addTabedPanel( p );
	}

	public void createRadioSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Settings" );
		// On the master, the Seamless, Simplex and TDD entries are SHOW_SET, while the remote
		// dashboard registers them as SHOW_ONLY. DTYPE is the only SHOW_ONLY entry in this tab.
		p.add( "Mode Setting", SHOW_SET );
		p.add( "Device Behavior", SHOW_SET );
		p.add("CTS Settings", SHOW_SET_BROADCAST);
		p.add("CTSHOLD Setting", SHOW_SET);
		p.add("Seamless Setting", SHOW_SET);
		p.add("Seamless Mode", SHOW_SET);
		p.add("Simplex Mode", SHOW_SET);
		p.add("Time Division Duplex (TDD) Mode", SHOW_SET);
		p.add("RXD Setting", SHOW_SET);
		p.add("Baud Rate and Attributes", SHOW_SET_BROADCAST);
		p.add("Diagnostic Type (DTYPE) value", SHOW_ONLY);
		p.add("Embedded RTU Simulator Configuration", SHOW_SET_BROADCAST);
		addTabedPanel( p );
	}

	public void createPowerSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Power Settings" );
		p.add( "Power Settings", SHOW_SET );
		addTabedPanel( p );
	}
	
	public void createRadioStatus() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Status" );
		p.add( "RSSI measurement", SHOW_ONLY );
		p.add( "TX Forward Power measurement", SHOW_ONLY );
		p.add( "Temperature Sensor #1 measurement", SHOW_ONLY );
		p.add( "Synchronization Status", SHOW_ONLY );
		p.add( "Synchronized Master Mode status", SHOW_ONLY );

		addTabedPanel( p );
	}
	
	public void createExtension() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Extension" );
		// All three extension entries are SHOW_SET, matching the remote dashboard.
		p.add( "Extension Address (XADDR)", SHOW_SET );
		p.add( "Primary Extension Address (XPRI)", SHOW_SET );
		p.add( "Synchronization Qualifier List (XMAP)", SHOW_SET );
		addTabedPanel( p );		
	}

	public void createUserIO() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "User IO" );
		// Every user IO entry, including the outputs and their defaults, is SHOW_ONLY here.
		p.add( "Analog Input #1", SHOW_ONLY );
		p.add( "Digital Input #1", SHOW_ONLY );
		p.add( "Digital Input #2", SHOW_ONLY );
		p.add( "Digital Output #1", SHOW_ONLY );
		p.add( "Digital Output #2", SHOW_ONLY );
		p.add("Digital I/O Data Direction", SHOW_ONLY);
		p.add("Digital Output #1 Default", SHOW_ONLY);
		p.add("Digital Output #2 Default", SHOW_ONLY);
		p.add("TransNET Analog Input #1", SHOW_ONLY);
		addTabedPanel( p );
	}
	
	@Override
	public void createProgramRadio() {
		// Every entry is SET_ONLY, so this tab registers no readable values.
		DevicePanel p = new DevicePanel( this );
		p.setName( "Program Radio" );
		p.add( "Force Reboot", SET_ONLY );
		p.add( "Authorization Key", SET_ONLY );
		p.add( "Access Level", SET_ONLY );
		addTabedPanel( p );
	}
	
	public void createTransNetSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "TransNet Settings" );
		
		// Every TransNet setting here is SHOW_SET except the encryption entry (CODE), which stays
		// SHOW_ONLY. The remote dashboard makes most of these read-only.
		p.add( "Forward Error Correction Setting", SHOW_SET);
		p.add( "Store and Forward Setting (SAF)", SHOW_SET);
		p.add( "AT Command Mode Setting", SHOW_SET);
		p.add( "Connected UNIT Address (for AT dialing)", SHOW_SET);
		p.add( "Low Power Mode Setting (LPM)", SHOW_SET);
		p.add( "Data Link Layer Method", SHOW_SET);
		p.add( "Repeat Transmission Count", SHOW_SET);
		p.add( "Encryption Setting (CODE)", SHOW_ONLY);
		p.add( "Serial Port Interface Setting", SHOW_SET);
		p.add( "RSSI synchronization qualifier (XRSSI)", SHOW_SET);
		p.add( "Clock SYNC Address (CSADDR)", SHOW_SET);
		p.add( "Low Power Mode Hold Setting (LPMHOLD)", SHOW_SET);
		p.add( "Output Trigger (OT)", SHOW_SET);
		p.add( "Hop Trigger (HT)", SHOW_SET);

		
		addTabedPanel( p );
	}
	
	public void createNetworkSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Network Settings" );
		// The network address is split into a SHOW_ONLY entry for reading and a separate SET_ONLY
		// entry for writing. Hop Time and Skip Zones are settable only on the master.
		p.add("Network Address", SHOW_ONLY);
		p.add("Set Network Address", SET_ONLY);
		p.add("Band/Channel Selection", SHOW_ONLY);
		p.add("Hop Time", SHOW_SET);
		p.add("Skip Zones", SHOW_SET);		
		addTabedPanel( p );
	}
}
