/*
 * Builds the iNET remote dashboard: the shared information tab from the iNET parent plus a Radio
 * Status tab.
 */
package MDS.GUI.Nodes;

/**
 *	Defines an iNET Remote dashboard.
 *  
 * @ingroup mapgui
 */
public class DeviceDashboardINetRemote extends DeviceDashboardINet{
	public DeviceDashboardINetRemote(MapNodeModel node){
		super(node);
		updateAllParameters();
	}
	
	public void createRadioStatus(){
		DevicePanel panel = new DevicePanel(this);
		// Refresh matches this name against the selected tab title.
		panel.setName("Radio Status");
		panel.add("RSSI", "iNetStaRssi", DeviceDashboard.SHOW_ONLY);
		panel.add("SNR", "iNetStaSNR", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
}
