/*
 * Keeps up to two buttons enabled only while every registered text field and password field holds
 * at least one character. The panel is meant to be added as a DocumentListener to those fields'
 * documents; each insert, remove or change event reruns checkFields and passes its result to
 * enableButtons. Either field array may be left null, and that group is then not checked.
 */
package MDS.GUI.UserMaintenance;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UserMaintenancePanel extends JPanel implements DocumentListener {
    private JTextField[] textFields;
    private JPasswordField[] passwordFields;
    private JButton[] enablingButtons;

    /**
     * No buttons are set by this constructor, so enableButtons does nothing for a panel built this
     * way.
     */
    public UserMaintenancePanel() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Either button may be null; enableButtons skips null entries.
     */
    public UserMaintenancePanel(JButton button1, JButton button2) {
        enablingButtons = new JButton[2];
        enablingButtons[0] = button1;
        enablingButtons[1] = button2;
        if(enablingButtons[0] == null) {
        }
    }

    public UserMaintenancePanel(JButton button1, JButton button2,
                                JTextField[] textFields, JPasswordField[] passwordFields) {
        this(button1, button2);
        setTextFields(textFields);
        setPWFields(passwordFields);
    }

    public void insertUpdate(DocumentEvent event) {
        enableButtons(checkFields());
    }

    public void removeUpdate(DocumentEvent event) {
        enableButtons(checkFields());
    }

    public void changedUpdate(DocumentEvent event) {
        enableButtons(checkFields());
    }

    /**
     * Walks every field without stopping at the first empty one; a field counts as empty only at
     * zero characters, so whitespace alone is valid.
     */
    public boolean checkFields() {
        boolean validData = true;
        if(textFields != null) {
            for(int i=0; i< textFields.length; i++) {
                if(textFields[i].getText().equals("")) {
                    validData = false;
                }
            }
        }
        if(passwordFields != null) {
            for(int i=0; i< passwordFields.length; i++) {
                if(passwordFields[i].getPassword().length < 1) {
                    validData = false;
                }
            }
        }
        return validData;
    }

    /**
     * If the button array is unset, the NullPointerException ends the method quietly. Null buttons
     * are skipped.
     */
    public void enableButtons(boolean enabled) {
        try {
            for(int i=0;i<enablingButtons.length; i++) {
                if(enablingButtons[i] != null) {
                    enablingButtons[i].setEnabled(enabled);
                }
            }
        } catch(NullPointerException npe) {
            //do nothing
        }
    }

    /**
     * Replaces the checked set; the change takes effect on the next document event.
     */
    public void setTextFields(JTextField[] newTextFields) {
        textFields = newTextFields;
    }

    public void setPWFields(JPasswordField[] newPWFields) {
        passwordFields = newPWFields;
    }

    private void jbInit() throws Exception {
    }

}
