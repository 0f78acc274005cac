/*
 * Builds the dashboard for a transparent-mode node with seven tabs. It has no TransNet, network,
 * zone or extension tabs, and adds a Frequency Settings tab. Each create method fills a
 * DevicePanel with labelled entries and a mode constant, then passes it to addTabedPanel in the
 * constructor's call order. updateAllParameters runs after the final tab has been added.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardTransparent extends DeviceDashboard {
	public DeviceDashboardTransparent( MapNodeModel node ) {
		super( node );

		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createFrequencySettings();
		createPowerSettings();
		createProgramRadio();

		// Placed after the last create call so that it runs with all seven panels in place.
		updateAllParameters();
	}

	public void createRadioInfo() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Information" );
		// This tab lists Hardware Revision where the TransNet dashboards list OEM status.
		p.add( "Equipment Type", SHOW_ONLY );
		p.add( "Serial Number", SHOW_ONLY );
		p.add( "Hardware Revision", SHOW_ONLY );
		p.add( "Chained Unit Address", SHOW_ONLY );
		p.add( "Software Revision ID", SHOW_ONLY );
		p.add( "Software Revision Version Number", SHOW_ONLY );
		p.add( "Diagnostics Equipped Status", SHOW_ONLY );
		addTabedPanel( p );
	}

	public void createFrequencySettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Frequency Settings" );
		// The active frequency is read through a SHOW_ONLY entry, and the non-volatile value is
		// written through a separate SET_ONLY entry.
		p.add( "Frequency Settings (active)", SHOW_ONLY );
		p.add( "Set Frequency (Non-Volatile)", SET_ONLY );
		addTabedPanel( p );
	}

	public void createRadioSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Settings" );
		// This tab has no Mode, Seamless, Simplex, TDD or RXD entries. DTYPE is its only SHOW_ONLY
		// entry.
		p.add( "Device Behavior", SHOW_SET );
		p.add("CTS Settings", SHOW_SET_BROADCAST);
		p.add("CTSHOLD Setting", SHOW_SET);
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

		// In place of the TransNet synchronization entries, this tab lists the secondary supply
		// and time-out timer entries.
		p.add("RSSI measurement", SHOW_ONLY);
		p.add("TX Forward Power measurement", SHOW_ONLY);
		p.add("Temperature Sensor #1 measurement", SHOW_ONLY);
		p.add("Secondary Supply #1 measurement", SHOW_ONLY);
		p.add("Time-out Timer status", SHOW_ONLY);
		addTabedPanel( p );
	}

	public void createUserIO() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "User IO" );
		// Only two entries are registered, both SHOW_ONLY.
		p.add( "Analog Input #1", SHOW_ONLY );
		p.add( "Digital Input #1", SHOW_ONLY );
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
}
