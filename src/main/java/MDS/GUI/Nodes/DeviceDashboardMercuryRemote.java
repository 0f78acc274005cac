/*
 * Builds the Mercury remote dashboard: the parent's information tab plus a Radio Status tab for
 * RSSI and SNR.
 */
package MDS.GUI.Nodes;

/**
 *	Defines a Mercury Remote dashboard.
 *  
 * @ingroup mapgui
 */
public class DeviceDashboardMercuryRemote extends DeviceDashboardMercury{
	public DeviceDashboardMercuryRemote(MapNodeModel node){
		super(node);
		// Requests cached values for every attribute once more.
		updateAllParameters();
	}
	public void createRadioStatus(){
		DevicePanel panel = new DevicePanel(this);
		panel.setName("Radio Status");
		panel.add("RSSI", "currRSSI", DeviceDashboard.SHOW_ONLY);
		panel.add("SNR", "currSNR", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(panel);
	}
}
