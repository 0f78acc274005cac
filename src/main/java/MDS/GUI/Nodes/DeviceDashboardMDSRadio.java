/*
 * Sets the build order for radio dashboards: window, information tab, status tab, then a request
 * for cached values.
 */
package MDS.GUI.Nodes;

/**
 *	Defines a MDS DeviceDashboard.
 *  
 * @ingroup mapgui
 */
public abstract class DeviceDashboardMDSRadio extends DeviceDashboard{
	public DeviceDashboardMDSRadio(MapNodeModel node){
		super(node);
		createInformation();
		createRadioStatus();
		updateAllParameters();
	}
	public abstract void createInformation();
	public abstract void createRadioStatus();
}
