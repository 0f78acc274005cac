/*
 * Builds the EntraNet remote dashboard with a read-only Device Information tab and a Radio Status
 * tab, both added while the inherited constructor runs.
 */
package MDS.GUI.Nodes;

/**
 *	Defines an EntraNet Remote dashboard.
 *  
 * @ingroup mapgui
 */
public class DeviceDashboardEntraNetRemote extends DeviceDashboardMDSRadio{
	public DeviceDashboardEntraNetRemote(MapNodeModel node){
		super(node);
		updateAllParameters();
	}
	
	public void createInformation(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Device Information");
		// These attribute keys are the same ones the LEDR dashboard reads, so the shown values
		// come from those attributes.
		panel.add("Unit ID", "ledrUnitID", DeviceDashboard.SHOW_ONLY);
		panel.add("Serial Number", "ledrSerialNumber", DeviceDashboard.SHOW_ONLY);
		panel.add("Firmware Version", "ledrSoftwareRev", DeviceDashboard.SHOW_ONLY);
		panel.add("Hardware Version", "ledrHardwareRev", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
	
	/**
	 * Runs after createInformation, so this tab sits second.
	 */
	public void createRadioStatus(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Radio Status");
		panel.add("RSSI", "entraNetRemStatusRSSI", DeviceDashboard.SHOW_ONLY);
		panel.add("TX Power Output", "entraNetRemRadioOutputPower", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
}
