/*
 * Builds the LEDR dashboard with read-only Device Information and Radio Status tabs, in that order
 * since the inherited constructor calls createInformation first.
 */
package MDS.GUI.Nodes;

/**
 *	Defines a LEDR dashboard.
 *  
 * @ingroup mapgui
 */
public class DeviceDashboardLEDR extends DeviceDashboardMDSRadio{
	public DeviceDashboardLEDR(MapNodeModel node){
		super(node);
		// Sends GetValue for every attribute on both tabs; these cached reads do not go to the
		// radio, unlike Refresh, which sends GetValueFromRadio one attribute at a time.
		updateAllParameters();
	}
	public void createInformation(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Device Information");
		panel.add("Unit ID", "ledrUnitID", DeviceDashboard.SHOW_ONLY);
		panel.add("Serial Number", "ledrSerialNumber", DeviceDashboard.SHOW_ONLY);
		panel.add("Firmware Version", "ledrSoftwareRev", DeviceDashboard.SHOW_ONLY);
		panel.add("Hardware Version", "ledrHardwareRev", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
	public void createRadioStatus(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Radio Status");
		panel.add("RSSI", "ledrRssiNumeric", DeviceDashboard.SHOW_ONLY);
		panel.add("SNR", "ledrSnr", DeviceDashboard.SHOW_ONLY);
		panel.add("TX Power Output", "ledrTxPowerOut", DeviceDashboard.SHOW_ONLY);
		panel.add("Internal Temperature", "ledrInternalTemp", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
}
