/*
 * Builds the EntraNet access point dashboard: the inherited constructor calls createInformation to
 * add one read-only Device Information tab, and createRadioStatus adds no tab.
 */
package MDS.GUI.Nodes;

/**
 *	Defines an EntraNet Access Point dashboard.
 *  
 * @ingroup mapgui
 */
 public class DeviceDashboardEntraNetAP extends DeviceDashboardMDSRadio{
	public DeviceDashboardEntraNetAP(MapNodeModel node){
		super(node);
		// Repeats the GetValue request for every registered attribute, after the parent
		// constructor has already sent it once.
		updateAllParameters();
	}
	public void createInformation(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Device Information");
		panel.add("Device Name", "entraNetDNCDeviceName", DeviceDashboard.SHOW_ONLY);
		panel.add("Contact", "entraNetDNCContact", DeviceDashboard.SHOW_ONLY);
		panel.add("Location", "entraNetDNCLocation", DeviceDashboard.SHOW_ONLY);
		panel.add("Description", "entraNetDNCDescription", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
	public void createRadioStatus(){
		
	}
}
