/*
 * Base for trap display listeners; it keeps the display given at construction in a protected field
 * that subclasses use.
 */
package MDS.GUI.Menus.Listeners.TrapUI;

import MDS.GUI.Menus.Listeners.MDSMenuListener;
import MDS.GUI.TrapDisplay.TrapDisplay;

public abstract class TrapsUIMenuListener extends MDSMenuListener {

    protected TrapDisplay display = null;

    public TrapsUIMenuListener(TrapDisplay td) {
        display = td;
    }
}
