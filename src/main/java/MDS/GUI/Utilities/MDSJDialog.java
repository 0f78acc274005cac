/*
 * Dialog that wakes threads blocked in wait() on the dialog object when it changes from shown to
 * hidden. Constructors without a modal flag create modal dialogs.
 */
package MDS.GUI.Utilities;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * JDialog that notifies threads waiting on it when it is hidden.
 */
public class MDSJDialog extends JDialog{

    public MDSJDialog() {
        super();
    }

    public MDSJDialog(Frame frame, String title){
        super(frame, title, true);
    }

    public MDSJDialog(Dialog frame, String title){
        super(frame, title, true);
    }

    public MDSJDialog(Dialog dialog, String title, boolean modal){
        super(dialog, title, modal);
    }

    public MDSJDialog(Frame frame, String title, boolean modal){
        super(frame, title, modal);
    }


    /**
     * Hides modal dialog and notifies waiting threads.
     */
    public void setVisible(boolean visible) {
        // Computed before hiding, because isVisible is false afterwards; hiding a dialog that is
        // already hidden sends no notification.
        boolean notify = (!visible && isVisible());

        super.setVisible(visible);

        if (notify) {
            synchronized (this) {
                notifyAll();
            }
        }
    }

}
