/*
 * Handles the trap display's toolbar buttons. Home returns the display to its home screen, and
 * Acknowledge Traps opens an acknowledgement window built from the display's mediator.
 */
package MDS.GUI.Menus.Listeners.TrapUI;

import MDS.GUI.TrapDisplay.TrapAcknowledgeView;
import MDS.GUI.TrapDisplay.TrapDisplay;

import java.awt.event.ActionEvent;

public class TrapUIToolbarListener extends TrapsUIMenuListener {

    public TrapUIToolbarListener(TrapDisplay td) {
        super(td);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("Home")) {
            display.showHomeScreen();
        } else if (command.equals("Acknowledge Traps")) {
            TrapAcknowledgeView ack = TrapAcknowledgeView.createTrapAcknowledgeView(display.getMediator());
            // The factory can return null, and in that case nothing is shown.
            if (ack != null) {
                ack.setVisible(true);
            }
        } // END if else if
    } // END actionPerformed
}
