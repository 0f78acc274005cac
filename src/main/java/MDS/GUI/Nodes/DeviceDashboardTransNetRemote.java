/*
 * Builds the tabbed dashboard for a TransNet remote node. It uses the same ten tabs, labels and
 * call order as the master dashboard, but marks more entries as read-only. Each create method
 * fills a DevicePanel with labelled entries and a mode constant, then passes it to addTabedPanel.
 * Zone data comes from the inherited createZoneData, and updateAllParameters runs only once every
 * tab has been added.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardTransNetRemote extends DeviceDashboard {
	public DeviceDashboardTransNetRemote( MapNodeModel node ) {
		super( node );

		// The tab order here matches the master dashboard, so both node types present their tabs
		// in the same sequence.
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
		
		// Called last so that it runs with all ten panels already added.
		updateAllParameters();
	}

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
	
	public void createExtension() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Extension" );
		// The extension entries keep SHOW_SET on the remote, the same as on the master.
		p.add( "Extension Address (XADDR)", SHOW_SET );
		p.add( "Primary Extension Address (XPRI)", SHOW_SET );
		p.add( "Synchronization Qualifier List (XMAP)", SHOW_SET );
		addTabedPanel( p );		
	}

	public void createRadioSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Radio Settings" );
		p.add( "Mode Setting", SHOW_SET );
		p.add( "Device Behavior", SHOW_SET);
		p.add("CTS Settings", SHOW_SET_BROADCAST);
		p.add("CTSHOLD Setting", SHOW_SET);

		// On the remote, the Seamless, Simplex and TDD entries are SHOW_ONLY, while the master
		// registers them as SHOW_SET. CTS, CTSHOLD, RXD, baud rate and the RTU simulator stay
		// settable.
		p.add("Seamless Setting", SHOW_ONLY);
		p.add("Seamless Mode", SHOW_ONLY);
		p.add("Simplex Mode", SHOW_ONLY);
		p.add("Time Division Duplex (TDD) Mode", SHOW_ONLY);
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
		
		p.add("RSSI measurement", SHOW_ONLY);
		p.add("TX Forward Power measurement", SHOW_ONLY);
		p.add("Temperature Sensor #1 measurement", SHOW_ONLY);
		p.add("Synchronization Status", SHOW_ONLY);
		p.add("Synchronized Master Mode status", SHOW_ONLY);

		addTabedPanel( p );
	}

	public void createUserIO() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "User IO" );
		// Every user IO entry is SHOW_ONLY, the same as on the master.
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
		DevicePanel p = new DevicePanel( this );
		p.setName( "Program Radio" );
		// Every entry is SET_ONLY, so this tab registers no readable values.
		p.add( "Force Reboot", SET_ONLY );
		p.add( "Authorization Key", SET_ONLY );
		p.add( "Access Level", SET_ONLY );
		addTabedPanel( p );
	}
	
	public void createTransNetSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "TransNet Settings" );
		
		// The first eight entries, from FEC through CODE, are SHOW_ONLY here, as is CSADDR. Only
		// the serial port, XRSSI, LPMHOLD, OT and HT entries keep SHOW_SET.
		p.add( "Forward Error Correction Setting", SHOW_ONLY);
		p.add( "Store and Forward Setting (SAF)", SHOW_ONLY);
		p.add( "AT Command Mode Setting", SHOW_ONLY);
		p.add( "Connected UNIT Address (for AT dialing)", SHOW_ONLY);
		p.add( "Low Power Mode Setting (LPM)", SHOW_ONLY);
		p.add( "Data Link Layer Method", SHOW_ONLY);
		p.add( "Repeat Transmission Count", SHOW_ONLY);
		p.add( "Encryption Setting (CODE)", SHOW_ONLY);
		p.add( "Serial Port Interface Setting", SHOW_SET);
		p.add( "RSSI synchronization qualifier (XRSSI)", SHOW_SET);
		p.add( "Clock SYNC Address (CSADDR)", SHOW_ONLY);
		p.add( "Low Power Mode Hold Setting (LPMHOLD)", SHOW_SET);
		p.add( "Output Trigger (OT)", SHOW_SET);
		p.add( "Hop Trigger (HT)", SHOW_SET);

		
		addTabedPanel( p );
	}
	
	public void createNetworkSettings() {
		DevicePanel p = new DevicePanel( this );
		p.setName( "Network Settings" );
		// The network address keeps the split SHOW_ONLY and SET_ONLY pair, but Hop Time and Skip
		// Zones are SHOW_ONLY on the remote.
		p.add("Network Address", SHOW_ONLY);
		p.add("Set Network Address", SET_ONLY);
		p.add("Band/Channel Selection", SHOW_ONLY);
		p.add("Hop Time", SHOW_ONLY);
		p.add("Skip Zones", SHOW_ONLY);		
		addTabedPanel( p );
	}
	
}
