/*
 * Gives the iNET dashboards a shared Device Information tab and leaves createRadioStatus to each
 * subclass, which the parent constructor calls after this tab is added.
 */
package MDS.GUI.Nodes;

/**
* Defines an iNET dashboard.
* @ingroup mapgui
*/
public abstract class DeviceDashboardINet extends DeviceDashboardMDSRadio{
	public DeviceDashboardINet(MapNodeModel node){
		super(node);
		// Each constructor level sends GetValue for all attributes again, so a subclass that also
		// calls it requests them three times.
		updateAllParameters();
	}
	public void createInformation(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Device Information");
		panel.add("Device Name",  "mdsDeviceUnitName", DeviceDashboard.SHOW_ONLY);
		panel.add("Serial Number",  "mdsDeviceSerialNumber", DeviceDashboard.SHOW_ONLY);
		panel.add("Uptime", "mdsDeviceUptime", DeviceDashboard.SHOW_ONLY);
		panel.add("Firmware Version", "mdsDeviceFirmwareVersion", DeviceDashboard.SHOW_ONLY);
		panel.add("Hardware Version", "mdsDeviceHardwareVersion", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
}
