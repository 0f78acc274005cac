package MDS.GUI.Utilities;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import javax.swing.JFrame;

/**
 * JFrame that listens to its own window events. Subclasses override the window methods they need;
 * the rest do nothing.
 */
public class MDSJFrame extends JFrame implements WindowListener, WindowStateListener {

    public MDSJFrame() {
        super();
        addWindowListener(this);
    }

    public MDSJFrame(String title) {
        super(title);
        addWindowListener(this);
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowStateChanged(WindowEvent e) {
    }
}
