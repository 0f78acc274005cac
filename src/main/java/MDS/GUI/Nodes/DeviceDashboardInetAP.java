package MDS.GUI.Nodes;

/**
 *	Defines an iNET Access Point dashboard.
 *  
 * @ingroup mapgui
 */
public class DeviceDashboardInetAP extends DeviceDashboardINet{
	public DeviceDashboardInetAP(MapNodeModel node){
		super(node);
		updateAllParameters();
	}
	
	/**
	 * Empty, so this dashboard has only the information tab.
	 */
	public void createRadioStatus(){
		
	}
}
