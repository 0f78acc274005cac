/*
 * Handles the map window's View menu commands and its key releases, acting on the MapUI held by
 * the parent listener. Each toolbar command flips the current visibility of a top-panel section,
 * so a second click undoes the first. Commands it does not know are reported as text through the
 * manager's text component.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ViewMenuListener extends MapsUIMenuListener implements KeyListener {

    public ViewMenuListener(MapUI map) {
        super(map);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();
        if (command.equals("Show Search Toolbar")) {
            myMap.getTopPanel().searchPanel.setVisible(!myMap.getTopPanel().searchPanel.isVisible());
        } else if (command.equals("Show Zoom Toolbar")) {
            myMap.getTopPanel().zoomPanel.setVisible(!myMap.getTopPanel().zoomPanel.isVisible());
        } else if (command.equals("Message Window Visible")) {
            myMap.toggleSouthPanel();
        } else {
            myMap.getManager().getTextComp().addText("Action for " + command + " Currently not implemented");
        }
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        String str = KeyEvent.getKeyText(e.getKeyCode());
        // getKeyText gives the key's display name, so the match is on that text, ignoring case; a
        // match calls deleteNodeLink on the map view's document.
        if (str.equalsIgnoreCase("Delete")) {
            myMap.getView().getDocument().deleteNodeLink();
        }
    }
}
