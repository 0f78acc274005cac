/*
 * Listener interface through which node views receive MapNodeEvent model changes.
 */
package MDS.GUI.Nodes;

import java.util.EventListener;

public interface NodeView extends EventListener {

    public void modelChanged(MapNodeEvent ne);

}
