package MDS.GUI.Menus.Listeners;

import java.awt.event.ActionListener;

/**
 * Base class for the menu listeners of the map, trap and message windows; subclasses supply
 * actionPerformed.
 */
public abstract class MDSMenuListener implements ActionListener {

}
