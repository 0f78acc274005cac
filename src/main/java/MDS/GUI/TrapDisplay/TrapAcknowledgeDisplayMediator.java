/*
 * Links the trap acknowledge window to the trap display and the GUIManager. The view reads trap
 * source IPs through it, and it passes each acknowledged IP on to the display for removal.
 */
package MDS.GUI.TrapDisplay;

import MDS.GUI.GUIManager;

import java.util.LinkedList;

public class TrapAcknowledgeDisplayMediator {
    private TrapAcknowledgeView tav;
    private TrapDisplay display;

    public TrapAcknowledgeDisplayMediator(TrapDisplay display) {
        this.display = display;
    }

    public void setAcknowledgeView(TrapAcknowledgeView tav) {
        this.tav = tav;
    }

    public void acknowledgeTrapSet(String ip){
        // Drops every trap from this source IP from the display.
        display.removeAllWithIP(ip);
    }

    public LinkedList getTrapSourceIPs() {
        return display.getSourceIPList();
    }

    public void acknowledgeTrapOnMaps(String source) {
        GUIManager.acknowledgeTrapOnOpenMaps(source);
    }

    public void acknowledgeTrapOnTable(String source) {
        GUIManager.acknowledgeTrapOnTable(source);
    }
}
