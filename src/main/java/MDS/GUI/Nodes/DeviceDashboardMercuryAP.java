package MDS.GUI.Nodes;

/**
 * Defines a Mercury Access Point dashboard.
 *  
 * @ingroup mapgui
 */
public class DeviceDashboardMercuryAP extends DeviceDashboardMercury{
	public DeviceDashboardMercuryAP(MapNodeModel node){
		super(node);
		updateAllParameters();
	}
	
	/**
	 * Empty, so this dashboard has only the information tab.
	 */
	public void createRadioStatus(){
		
	}
}
