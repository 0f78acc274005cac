/*
 * Handles the trap display's Filter menu. New Filter opens a new filter dialog bound to the
 * display on each click, Filter Manager shows the display's filter manager, and Remove All Filters
 * has the display drop every filter.
 */
package MDS.GUI.Menus.Listeners.TrapUI;

import MDS.GUI.TrapDisplay.TrapDisplay;
import MDS.GUI.TrapDisplay.TrapDisplayNewFilter;

import java.awt.event.ActionEvent;

public class TrapsFilterMenuListener extends TrapsUIMenuListener {

    public TrapsFilterMenuListener(TrapDisplay win) {
        super(win);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("New Filter")) {
            TrapDisplayNewFilter tdnf = new TrapDisplayNewFilter(display);
            tdnf.setVisible(true);
        } else if (command.equals("Filter Manager")) {
            display.setFilterManagerVisible(true);
        } else if (command.equals("Remove All Filters")) {
            display.removeAllFilters();
        }
    }
}
