/*
 * Handles the trap display's pop-up menu by forwarding each command to a display method that works
 * on the current selection: filter by the selected IPs, acknowledge the selected traps, or open a
 * new window for them.
 */
package MDS.GUI.Menus.Listeners.TrapUI;

import MDS.GUI.TrapDisplay.TrapDisplay;

import java.awt.event.ActionEvent;

public class TrapsPopUpMenuListener extends TrapsUIMenuListener {

    public TrapsPopUpMenuListener(TrapDisplay td) {
        super(td);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("Filter by IP")) {
            display.filterBySelectedIPs();
        } else if (command.equals("Acknowledge Trap")) {
            display.acknowledgeSelectedTraps();
        } else if (command.equals("New Filter Window")) {
            display.newWindowFromSelectedIPs();
        }
    }
}
