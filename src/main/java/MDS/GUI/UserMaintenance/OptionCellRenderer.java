/*
 * Renders each list cell as the list's own value cast to JButton, so every element of the list
 * must be a JButton; selection and focus are ignored.
 */
package MDS.GUI.UserMaintenance;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class OptionCellRenderer extends JButton implements ListCellRenderer {

    private Hashtable iconTable = new Hashtable();

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return (JButton)value;
    }

}
