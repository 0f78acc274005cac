/*
 * Builds and shows a non-modeless dialog for editing one alert: a description, an IP filter, an
 * enterprise choice, a VarBind filter and one check box per known email address. The constructor
 * creates the components, lays them out and makes the dialog visible straight away, so a caller
 * fills it in afterwards through setAlertInformation. Each check box reports to itemStateChanged,
 * which keeps selectedEmails in step with what is ticked. Pressing OK reads every field, joins the
 * ticked addresses and hands them to AlertsGUI.addAlert before closing; Cancel only closes.
 */
package MDS.GUI.Alerts;

import MDS.Alerts.Alert;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 *
 * Edit the alert
 */
public class AlertEditWindow extends MDSJDialog implements ActionListener, ItemListener{
    
    /**
     * Stays empty until the user types or setAlertInformation fills it from an existing alert.
     */
    private JTextField jtfDescription;
    private JTextField jtfIPAddress;
    private JComboBox jcbEnterprise;
    private JTextField jtfVarBinds;
    /**
     * Holds one box per address passed to the constructor, in that order; the box label is the
     * address itself and is what gets matched and sent.
     */
    private JCheckBox[] jcbEmails;
    
    private JLabel jlDescription;
    private JLabel jlIPAddress;
    private JLabel jlGeneric;
    private JLabel jlEnterprise;
    private JLabel jlVarBinds;
    private JLabel jlEmails;
    private JLabel jlHeader;
    
    private JButton jbOK, jbCancel;
    
    private AlertsGUI myAlertsGUI;
    /**
     * Holds the labels of ticked boxes in the order they were ticked, so the joined email list
     * follows click order rather than layout order.
     */
    private Vector<String> selectedEmails;
    
    public AlertEditWindow(AlertsGUI g, Vector<String> emails, String[] enterprises){
        // The false flag makes the dialog non-modal, so the constructor returns while the dialog
        // is still open.
        super(g, "Edit Alert", false );
        myAlertsGUI = g;
        selectedEmails = new Vector<String>();
        
        setLayout(new GridBagLayout());
        // init everything
        init(emails, enterprises);
        // make the gui
        createGUI();
        getPreferredSize();
        pack();
        getPreferredSize();
        // Sets a fixed size of 610 by 215 that replaces the size that pack just chose.
        this.setSize(new Dimension(610, 215));
        this.setVisible(true);
    }
    
    
    
    /**
     * Initializes all necessary variables for the class.  Must be called
     * before creating GUI.
     */
    private void init(Vector<String> vEmailTo, String[] enterprises){
        
        jtfDescription = new JTextField("");
        WindowManager.setTextBoxSize(jtfDescription);
        jtfDescription.setName("Description");
        
        jtfIPAddress = new JTextField("");
        WindowManager.setTextBoxSize(jtfIPAddress);
        jtfIPAddress.setName("IP Address");
        
        // Puts "-ALL-" ahead of the given names: two enterprises give a three-entry array with
        // "-ALL-" at index 0.
        String[] vaEnts = new String[enterprises.length+1];
        vaEnts[0] = "-ALL-";
        System.arraycopy(enterprises,0,vaEnts,1, enterprises.length);
        
        jcbEnterprise = new JComboBox(vaEnts);
        jcbEnterprise.setName("Enterprise");
  
        
        jtfVarBinds = new JTextField("");
        WindowManager.setTextBoxSize(jtfVarBinds);
        jtfVarBinds.setName("VarBinds");
        
        jcbEmails = new JCheckBox[vEmailTo.size()];
        
        for (int i = 0; i < vEmailTo.size(); i++){
            jcbEmails[i] = new JCheckBox(vEmailTo.get(i));
            // Listens for ticks and unticks, including those caused by setSelected in code, so
            // prefilling the form also fills selectedEmails.
            jcbEmails[i].addItemListener(this);
        }
        
        jlDescription = new JLabel("Alert Description");
        jlIPAddress = new JLabel("IP address (Leave blank for all)");
        jlEnterprise = new JLabel ("Enterprise Trap Name");
        jlVarBinds = new JLabel("Contains VarBind: (leave blank for any)");
        jlEmails = new JLabel("Emails to send to: ");
        jlHeader = new JLabel("Edit Alert Information: ");
        
        jbOK = new JButton("OK");
        jbOK.addActionListener(this);
        WindowManager.setButtonSize(jbOK);
        
        jbCancel = new JButton("Cancel");
        jbCancel.addActionListener(this);
        WindowManager.setButtonSize(jbCancel);
    }
    
    /*
     * creates the GUI
     */
    private void createGUI(){
        Container con = getContentPane();
        
        con.add(jlHeader, new GridBagConstraints(0, 0, 3, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        
        con.add(jlDescription, new GridBagConstraints(0, 3, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        con.add(jtfDescription, new GridBagConstraints(4, 3, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        
        con.add(jlIPAddress, new GridBagConstraints(0, 6, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        con.add(jtfIPAddress, new GridBagConstraints(4, 6, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        
        con.add(jlEnterprise, new GridBagConstraints(0, 12, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        con.add(jcbEnterprise, new GridBagConstraints(4, 12, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        
        con.add(jlVarBinds, new GridBagConstraints(0, 15, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        con.add(jtfVarBinds, new GridBagConstraints(4, 15, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        
        con.add(jlEmails, new GridBagConstraints(0, 18, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 5, 1));
        JPanel pnl = new JPanel(new GridBagLayout());
        
        //add emails, three per row
        for (int i = 0; i < jcbEmails.length; i+=3){
            int j = i * 2;
            // When the count is not a multiple of three, reading i+1 or i+2 past the end throws.
            // The exception is caught and printed, and the last row keeps only the boxes added
            // before the throw. With five addresses, the second row holds boxes 3 and 4.
            try {
                pnl.add(jcbEmails[i], new GridBagConstraints(0, j, 2, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
                pnl.add(jcbEmails[i+1], new GridBagConstraints(3, j, 2, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
                pnl.add(jcbEmails[i+2], new GridBagConstraints(6, j, 2, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
            } catch (NullPointerException ne){
                ne.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException are){
                are.printStackTrace();
            }
        }
        
        JScrollPane jsp = new JScrollPane(pnl);
        // Keeps the email area at least 600 pixels wide, so the scroll pane does not collapse
        // under GridBagLayout.
        jsp.setMinimumSize(new Dimension (600, 50));
        
        
        con.add(jsp, new GridBagConstraints(0, 21, 15, 6, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        
        con.add(jbOK, new GridBagConstraints(9,0,3,2,0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        con.add(jbCancel, new GridBagConstraints(9,3,3,2,0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
    }
    
    public void actionPerformed(ActionEvent a){
        if (a.getSource() == jbOK){
            // The alert is passed on before the dialog is disposed, so the fields can still be
            // read.
            sendAlert();
            this.dispose();
        }else if (a.getSource() == jbCancel){
            this.dispose();
        }
    }
    
    private void sendAlert(){
        //grab all information from the fields
        String desc = this.jtfDescription.getText();
        String ip = this.jtfIPAddress.getText();
        String enterprise = (String)this.jcbEnterprise.getSelectedItem();
        String varbinds = this.jtfVarBinds.getText();
        Iterator<String> it = selectedEmails.iterator();
        String emailList = "";
        
        //join the selected emails, separated by ';'
        while (it.hasNext()){
            // Each address is followed by ';', giving "a;b;" for two addresses and "" for none.
            emailList += it.next() + ";";
        }
        
        //pass this information to the AlertsGUI
        myAlertsGUI.addAlert(desc, ip, enterprise, varbinds, emailList);
    }

    public static void main(String[] vArgs){
        JFrame blah = new JFrame();
        
    }
    
    public void setAlertInformation (Alert a){
        this.jtfDescription.setText(a.getDescription());
        this.jtfIPAddress.setText(a.getIP());
        // If the alert's enterprise is not in the list, a non-editable JComboBox ignores the
        // request and keeps its current choice, "-ALL-" for a new dialog.
        this.jcbEnterprise.setSelectedItem(a.getEnterprise());
        this.jtfVarBinds.setText(a.getVarBinds());
        
        Vector<String> vAlertEmails = a.getEmaiLList();
        
        // Only ticks boxes whose label appears in the alert's list and never clears a box. Each
        // tick fires itemStateChanged and adds that address to selectedEmails.
        for (int i=0;i < jcbEmails.length; i++){
            if (vAlertEmails.contains(jcbEmails[i].getText()))
                jcbEmails[i].setSelected(true);
        }
        this.repaint();
    }

    /**
     * Both branches go by the box's label. Ticking adds it to selectedEmails; unticking removes
     * its first occurrence.
     */
    public void itemStateChanged (ItemEvent i) {
        //everytime an item is selected then the state is changed
        //if the box is checked, then add it to the list of selected emails to send the alert to
        //otherwise remove it
        if (((JCheckBox)i.getSource()).isSelected())
            selectedEmails.add(((JCheckBox)i.getSource()).getText());
        else
            selectedEmails.remove(((JCheckBox)i.getSource()).getText());        
    }

}
