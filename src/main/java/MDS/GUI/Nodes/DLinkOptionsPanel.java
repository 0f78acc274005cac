/*
 * Shared base for panels that edit link hardware options. It holds the poll type, status and
 * cooperative-window fields, which subclasses create and lay out. Its item listener makes the two
 * cooperative fields editable only while Cooperative is selected, and it keeps their text while
 * another type is chosen. Subclasses build the property object.
 */
package MDS.GUI.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.HardwarePropertiesDLink;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class DLinkOptionsPanel extends JPanel implements ItemListener {

    //GENERAL
    JComboBox jcbPollType;
    JTextField jtfPollType;
    JComboBox jcbEnabled;
    JTextField jtfEnabled;
    //COOP POLL
    JTextField jtfNumMessages;
    JTextField jtfGapTime;
    /**
     * These hold the cooperative values while another poll type is chosen. They start at 1 and
     * 1000, so the first switch to Cooperative shows those defaults.
     */
    private String tempNumMessages = "1";
    private String tempGapTime = "1000";

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource() == jcbPollType) {
                if (jcbPollType.getSelectedItem().equals("Cooperative")) {
                    jtfNumMessages.setEditable(true);
                    jtfNumMessages.setText(tempNumMessages);

                    jtfGapTime.setEditable(true);
                    jtfGapTime.setText(tempGapTime);
                } else {
                    jtfNumMessages.setEditable(false);
                    tempNumMessages = jtfNumMessages.getText();
                    jtfNumMessages.setText("");

                    jtfGapTime.setEditable(false);
                    tempGapTime = jtfGapTime.getText();
                    jtfGapTime.setText("");
                }
            }
        }
    }

    public abstract HardwarePropertiesDLink getHardwareProperties() throws MDSException;
} // END DLinkOptionsPanel
