package MDS.GUI;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose tabs show a close icon beside the title. Clicking the icon removes the tab
 * and its component from the list of components the owner keeps.
 */
public class CloseableTabbedPane extends JTabbedPane {

    private Icon closeIcon;
    private List components;

    public CloseableTabbedPane(Icon closeIcon, List components) {
        super();
        this.closeIcon = closeIcon;
        this.components = components;
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int tab = indexAtLocation(e.getX(), e.getY());
                if (tab < 0 || !(getIconAt(tab) instanceof CloseTabIcon)) {
                    return;
                }
                Rectangle bounds = ((CloseTabIcon) getIconAt(tab)).bounds;
                if (bounds != null && bounds.contains(e.getX(), e.getY())) {
                    closeTab(tab);
                }
            }
        });
    }

    /**
     * Every tab added, however, gets the close icon.
     */
    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        super.insertTab(title, new CloseTabIcon(), component, tip, index);
    }

    private void closeTab(int tab) {
        Component c = getComponentAt(tab);
        components.remove(c);
        remove(tab);
    }

    /**
     * Paints the close icon and remembers where, so a click can be tested against it.
     */
    private class CloseTabIcon implements Icon {
        Rectangle bounds;

        public void paintIcon(Component c, Graphics g, int x, int y) {
            bounds = new Rectangle(x, y, getIconWidth(), getIconHeight());
            closeIcon.paintIcon(c, g, x, y);
        }

        public int getIconWidth() {
            return closeIcon.getIconWidth();
        }

        public int getIconHeight() {
            return closeIcon.getIconHeight();
        }
    }
}
