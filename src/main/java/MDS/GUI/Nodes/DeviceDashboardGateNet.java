/*
 * Builds the GateNet dashboard, whose only tab is Device Information, since createRadioStatus adds
 * nothing.
 */
package MDS.GUI.Nodes;

/**
 *	Defines a GateNet dashboard.
 *  
 * @ingroup mapgui
 */
public class DeviceDashboardGateNet extends DeviceDashboardMDSRadio{
	public DeviceDashboardGateNet(MapNodeModel node){
		super(node);
		updateAllParameters();
	}
	public void createInformation(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Device Information");
		// The second argument is the attribute key stored in the panel's params and times maps;
		// updateInfo finds the labels by that key, not by the shown name.
		panel.add("Device Name",  "mdsDeviceUnitName", DeviceDashboard.SHOW_ONLY);
		panel.add("Serial Number",  "mdsDeviceSerialNumber", DeviceDashboard.SHOW_ONLY);
		panel.add("Uptime", "mdsDeviceUptime", DeviceDashboard.SHOW_ONLY);
		panel.add("Firmware Version", "mdsDeviceFirmwareVersion", DeviceDashboard.SHOW_ONLY);
		panel.add("Hardware Version", "mdsDeviceHardwareVersion", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
	public void createRadioStatus(){
	}
}
