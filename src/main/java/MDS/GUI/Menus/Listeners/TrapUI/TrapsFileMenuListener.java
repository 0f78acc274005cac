/*
 * Handles the trap display's File menu by passing Print and Close to the display; any other
 * command is ignored.
 */
package MDS.GUI.Menus.Listeners.TrapUI;

import MDS.GUI.TrapDisplay.TrapDisplay;

import java.awt.event.ActionEvent;

public class TrapsFileMenuListener extends TrapsUIMenuListener {

    public TrapsFileMenuListener(TrapDisplay td) {
        super(td);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("Print")) {
            display.print();
        } else if (command.equals("Close")) {
            display.dispose();
        }
    }
}
