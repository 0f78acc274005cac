/*
 * Handles the trap display's View menu, where Trap Messages toggles the display's message window;
 * any other command does nothing.
 */
package MDS.GUI.Menus.Listeners.TrapUI;

import MDS.GUI.TrapDisplay.TrapDisplay;

import java.awt.event.ActionEvent;

public class TrapsViewMenuListener extends TrapsUIMenuListener {

    public TrapsViewMenuListener(TrapDisplay td) {
        super(td);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("Trap Messages")) {
            display.toggleMessageWindow();
        }
    }
}
