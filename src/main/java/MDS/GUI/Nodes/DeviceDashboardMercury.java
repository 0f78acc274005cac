/*
 * Gives Mercury dashboards a shared Device Information tab and leaves createRadioStatus to the
 * access point and remote subclasses.
 */
package MDS.GUI.Nodes;

/**
 *	Defines a Mercury dashboard.
 *  
 * @ingroup mapgui
 */
public abstract class DeviceDashboardMercury extends DeviceDashboardMDSRadio{
	public DeviceDashboardMercury(MapNodeModel node){
		super(node);
		updateAllParameters();
	}
	public void createInformation(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Device Information");
		// updateInfo places a value here only when its attribute name equals the key given here.
		panel.add("Device Name", "deviceName", DeviceDashboard.SHOW_ONLY);
		panel.add("Device Status", "deviceStatus", DeviceDashboard.SHOW_ONLY);
		panel.add("Uptime", "uptime", DeviceDashboard.SHOW_ONLY);
		panel.add("Firmware Version", "activeFirmwareVersion", DeviceDashboard.SHOW_ONLY);
		panel.add("Hardware Version", "hardwareVersion", DeviceDashboard.SHOW_ONLY);

		addTabedPanel(panel);

	}
}
