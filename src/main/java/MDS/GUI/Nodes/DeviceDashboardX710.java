/*
 * Builds the dashboard for a node of the X710 type. It uses the same seven tabs, in the same call
 * order, as the transparent dashboard, with more entries in the status, settings, power and IO
 * tabs. Each create method fills a DevicePanel with labelled entries and a mode constant, then
 * passes it to addTabedPanel. This class does not override createProgramRadio, so that tab comes
 * from the base class. updateAllParameters runs after every tab has been added.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardX710 extends DeviceDashboard {
	public DeviceDashboardX710( MapNodeModel node ) {
		super( node );

		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createFrequencySettings();
		createPowerSettings();
		createProgramRadio();

		// Called last so that it runs with all seven panels already added.
		updateAllParameters();
	}

	public void createRadioInfo() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Information" );
		p.add( "Equipment Type", SHOW_ONLY );
		p.add( "Serial Number", SHOW_ONLY );
		p.add( "Chained Unit Address", SHOW_ONLY );
		p.add( "Software Revision ID", SHOW_ONLY );
		p.add( "Software Revision Version Number", SHOW_ONLY );
		p.add( "Diagnostics Equipped Status", SHOW_ONLY );
		// This tab adds a software feature options map entry and has no OEM or hardware revision
		// entry.
		p.add( "Authorized Software Feature Options Map", SHOW_ONLY );
		addTabedPanel( p );
	}

	public void createFrequencySettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Frequency Settings" );
		// As on the transparent dashboard, the active frequency is read through one entry and the
		// non-volatile value is written through a separate SET_ONLY entry.
		p.add( "Frequency Settings (active)", SHOW_ONLY );
		p.add( "Set Frequency (Non-Volatile)", SET_ONLY );
		addTabedPanel( p );
	}

	public void createRadioSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Settings" );
		p.add( "Device Behavior", SHOW_SET );
		p.add("CTS Settings", SHOW_SET_BROADCAST);
		// PTT through Emphasis are SHOW_SET, while Seamless, the seamless timer, DMGAP and ASENSE
		// use SHOW_SET_BROADCAST. DTYPE is the only SHOW_ONLY entry.
		p.add("PTT Setting", SHOW_SET);
		p.add("SCD Setting", SHOW_SET);
		p.add("TOT Setting", SHOW_SET);
		p.add("DATAKEY Setting", SHOW_SET);
		p.add("CKEY Setting", SHOW_SET);
		p.add("Emphasis Setting", SHOW_SET);
		p.add("Seamless Setting", SHOW_SET_BROADCAST);
		p.add("Seamless Timer Value", SHOW_SET_BROADCAST);
		p.add("Baud Rate and Attributes", SHOW_SET_BROADCAST);
		p.add("Diagnostic Type (DTYPE) value", SHOW_ONLY);
		p.add("Diagnostics Message Gap (DMGAP) value", SHOW_SET_BROADCAST);
		p.add("ASENSE Setting", SHOW_SET_BROADCAST);
		p.add("Embedded RTU Simulator Configuration", SHOW_SET_BROADCAST);
		addTabedPanel( p );
	}

	public void createPowerSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Power Settings" );
		p.add( "Power Settings", SHOW_SET );
		// Besides the shared Power Settings entry, this tab adds settable TX and RX level entries.
		p.add("TX Level Setting", SHOW_SET);
		p.add("RX Level Setting", SHOW_SET);
		addTabedPanel( p );
	}

	public void createRadioStatus() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Status" );

		// Alarm Status Code is registered first, ahead of the measurement entries, and SNR and
		// input voltage appear only on this dashboard.
		p.add("Alarm Status Code", SHOW_ONLY);
		p.add("RSSI measurement", SHOW_ONLY);
		p.add("SNR measurement", SHOW_ONLY);
		p.add("TX Forward Power measurement", SHOW_ONLY);
		p.add("Temperature Sensor #1 measurement", SHOW_ONLY);
		p.add("Secondary Supply #1 measurement", SHOW_ONLY);
		p.add("Voltage In measurement", SHOW_ONLY);
		p.add("Time-out Timer status", SHOW_ONLY);
		addTabedPanel( p );
	}

	public void createUserIO() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "User IO" );
		p.add( "Analog Input #1", SHOW_ONLY );
		p.add( "Digital Input #1", SHOW_ONLY );
		p.add( "Digital Output #1", SHOW_ONLY );
		p.add( "Digital Output #2", SHOW_ONLY );
		// Digital Input enable is the only SHOW_SET entry in this tab; every other IO entry is
		// SHOW_ONLY.
		p.add("Digital Input enable", SHOW_SET);
		addTabedPanel( p );
	}
}
