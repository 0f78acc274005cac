/*
 * Routes a message history window's menu commands (Save, Save As, Print and Close) to the matching
 * MessageWindow method.
 */
package MDS.GUI.Menus.Listeners.MessageUI;

import MDS.GUI.Menus.Listeners.MDSMenuListener;
import MDS.GUI.MessageWindow;

import java.awt.event.ActionEvent;

public class MessageHistoryMenuListener extends MDSMenuListener {
    
    /**
     * The window given at construction; every command acts on it, and Close disposes it.
     */
    private MessageWindow msgWin;

    public MessageHistoryMenuListener(MessageWindow win) {
        msgWin = win;
    }
    
    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();
        // Commands not listed here fall through with no effect.
        if (command.equals("Save")) {
            msgWin.save();
        } else if (command.equals("Save As")) {
            msgWin.saveAs();
        } else if (command.equals("Print")) {
            msgWin.print();
        } else if (command.equals("Close")) {
            msgWin.dispose();
        }
    }
    
    
}
