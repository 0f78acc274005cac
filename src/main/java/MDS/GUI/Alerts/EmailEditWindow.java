package MDS.GUI.Alerts;

import MDS.Alerts.EmailProfile;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * EmailEditWindow class, which is used by AlertsGUI
 * to view and add email profiles for use with alerts.
 *
 */
public class EmailEditWindow extends MDSJDialog implements ActionListener, ItemListener{

    // TEXT BOXES and LABELS
    private JTextField jtfTo, jtfFrom, jtfSubject, jtfServer, jtfUserName;
    private JPasswordField jtfPassword;
    private JCheckBox jcbAuthorize;
    private JLabel  jlTo, jlFrom, jlSubject, jlServer,
	jlUserName, jlPassword, jlHeader;

    //BUTTONS
    private JButton jbOK, jbCancel;

    private AlertsGUI myGUI;


//*******************************CONSTRUCTOR***************************
    /**
     * A simple constuctor which sets the layout of the page,
     * and calls method to populate the window.
     *
     * @param parent the AlertsGUI which is calling this window
     */
    public EmailEditWindow(AlertsGUI parent){
	// Non-modal, so setVisible does not block. That lets AlertsGUI call setEmailInformation after
	// this constructor returns.
	super(parent, "Edit Email Profile", false);
	this.setLayout(new GridBagLayout());
	this.myGUI = parent;
	// Components must exist before setComponentLayout adds them, and pack needs them laid out to
	// size the dialog.
	init();
	this.setComponentLayout();
	this.pack();
	this.setVisible(true);
    }

//*********************************INIT AND SET LAYOUT METHODS**********

    /**
     * A method to construct the necessary text fields,
     * check box, JButtons, and labels for the window.
     */
    public void init(){
	//TEXT AREAS
	jtfTo = new JTextField();
	WindowManager.setTextBoxSize(jtfTo);
	jtfTo.setName("To");
	jtfFrom = new JTextField();
	WindowManager.setTextBoxSize(jtfFrom);
	jtfFrom.setName("From");
	jtfSubject = new JTextField();
	WindowManager.setTextBoxSize(jtfSubject);
	jtfSubject.setName("Subject");
	jtfServer = new JTextField();
	WindowManager.setTextBoxSize(jtfServer);
	jtfServer.setName("Server");
	    //optional fields for SMTP Server connection athentication
	jtfUserName = new JTextField();
	WindowManager.setTextBoxSize(jtfUserName);
	jtfUserName.setName("UserName");
	// Credential fields start read-only and become editable only through the checkbox in
	// itemStateChanged.
	jtfUserName.setEditable(false);
	jtfPassword = new JPasswordField();
	WindowManager.setTextBoxSize(jtfPassword);
	jtfPassword.setName("Password");
	jtfPassword.setEditable(false);
	//OPTIONAL CHECKBOX for SMTP Server connection athentication
	jcbAuthorize = new JCheckBox("SMTP Server Authorization Required");
	jcbAuthorize.addItemListener(this);
	//LABELS
	jlTo = new JLabel("TO:");
	jlFrom = new JLabel("FROM:");
	jlServer = new JLabel("SERVER (SMTP):");
	jlSubject = new JLabel("SUBJECT:");
	jlUserName = new JLabel("UserName");
	jlPassword = new JLabel("Password");
	jlHeader = new JLabel("Edit Email information: ");
	//BUTTONS
	jbOK = new JButton("OK");
	jbOK.addActionListener(this);
	WindowManager.setButtonSize(jbOK);
	jbCancel = new JButton("Cancel");
	jbCancel.addActionListener(this);
	WindowManager.setButtonSize(jbCancel);

    }

    public void setComponentLayout(){
	Container c = getContentPane();

	// Every row below spans two grid rows and starts three rows after the previous one, leaving an
	// empty row between entries. Labels take columns 0-1 and fields start at column 3.
	c.add(jlHeader, new GridBagConstraints(0,0,5,2,0.0,0.0,
					       GridBagConstraints.CENTER,
					       GridBagConstraints.NONE,
					       new Insets(0,0,0,0),
					       0,0));

	//COLUMN 1 - LABELS
	c.add(jlTo, new GridBagConstraints(0,3,2,2,0.0,0.0,
					   GridBagConstraints.WEST,
					   GridBagConstraints.NONE,
					   new Insets(0,0,0,0),
					   0,0));
	c.add(jtfTo, new GridBagConstraints(3,3,3,2,0.0,0.0,
					   GridBagConstraints.WEST,
					   GridBagConstraints.NONE,
					   new Insets(0,0,0,0),
					   0,0));

	c.add(jlFrom, new GridBagConstraints(0,6,2,2,0.0,0.0,
					     GridBagConstraints.WEST,
					     GridBagConstraints.NONE,
					     new Insets(0,0,0,0),
					     0,0));
	c.add(jtfFrom, new GridBagConstraints(3,6,3,2,0.0,0.0,
					      GridBagConstraints.WEST,
					      GridBagConstraints.NONE,
					      new Insets(0,0,0,0),
					      0,0));

	c.add(jlSubject, new GridBagConstraints(0,9,2,2,0.0,0.0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						new Insets(0,0,0,0),
						0,0));
	c.add(jtfSubject, new GridBagConstraints(3,9,3,2,0.0,0.0,
						 GridBagConstraints.WEST,
						 GridBagConstraints.NONE,
						 new Insets(0,0,0,0),
						 0,0));

	c.add(jlServer, new GridBagConstraints(0,12,2,2,0.0,0.0,
					       GridBagConstraints.WEST,
					       GridBagConstraints.NONE,
					       new Insets(0,0,0,0),
					       0,0));
	c.add(jtfServer, new GridBagConstraints(3,12,3,2,0.0,0.0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						new Insets(0,0,0,0),
						0,0));

	c.add(jcbAuthorize, new GridBagConstraints(0,15,5,2,0.0,0.0,
						   GridBagConstraints.WEST,
						   GridBagConstraints.NONE,
						   new Insets(0,0,0,0),
						   0,0));
	c.add(jlUserName, new GridBagConstraints(0,18,2,2,0.0,0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					new Insets(0,0,0,0),
					0,0));
	c.add(jtfUserName, new GridBagConstraints(3,18,3,2,0.0,0.0,
					     GridBagConstraints.WEST,
					     GridBagConstraints.NONE,
					     new Insets(0,0,0,0),
					     0,0));
	c.add(jlPassword, new GridBagConstraints(0,21,2,2,0.0,0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					new Insets(0,0,0,0),
					0,0));
	c.add(jtfPassword, new GridBagConstraints(3,21,3,2,0.0,0.0,
					     GridBagConstraints.WEST,
					     GridBagConstraints.NONE,
					     new Insets(0,0,0,0),
						  0,0));

	//ADD BUTTONS
	c.add(jbOK, new GridBagConstraints(0,24,3,2,0.0,0.0,
					   GridBagConstraints.WEST,
					   GridBagConstraints.NONE,
					   new Insets(0,0,0,0),
					   0,0));
	c.add(jbCancel, new GridBagConstraints(3,24,3,2,0.0,0.0,
					       GridBagConstraints.WEST,
					       GridBagConstraints.NONE,
					       new Insets(0,0,0,0),
					       0,0));

    }


//****************************ACTION PERFORMED METHOD**************************************
    /**
     * A method which filters action events from the window.
     */
    public void actionPerformed(ActionEvent e){
	// The profile is handed to AlertsGUI before the dialog is disposed. Cancel sends nothing.
	if(e.getSource() == jbOK){
	    sendEmailProfile();
	    this.dispose();
	}
	else if(e.getSource() == jbCancel){
	    this.dispose();
	}
    }


    private void sendEmailProfile(){
	String to = jtfTo.getText();
	String from = jtfFrom.getText();
	String subject = jtfSubject.getText();
	String server = jtfServer.getText();
	String username = "";
	String password = "";
	// Unless the box is checked, empty credentials are passed even if the fields hold text.
	// addEmail then sends the 4-entry form. A checked box with both fields empty also yields the
	// 4-entry form.
	if(jcbAuthorize.isSelected()){
	    username = jtfUserName.getText();
	    // getPassword returns a char array, which is turned into a String here because addEmail
	    // takes Strings.
	    password = new String(jtfPassword.getPassword());
	}
	myGUI.addEmail(to, from, subject, server, username, password);
    }



//********************************MAIN*********************************************************
    /**
     * A testing method for the class, which creates an instance
     * of the EmailEditWindow class.
     *
     * @param args NOT USED
     */
    public static void main(String[] args){
	// Opens the dialog with no AlertsGUI owner.
	new EmailEditWindow(null);
    }


//***************************ITEM LISTENER ************************************************
    /**
     * A method which handles user selection of whether or not
     * to use username and password authetication for an emailed
     * alert
     */
    public void itemStateChanged(ItemEvent e){
	// The checkbox's current state is read rather than the event's. Text typed earlier stays in
	// the fields when they are made read-only.
	if(jcbAuthorize.isSelected()){
	    jtfUserName.setEditable(true);
	    jtfPassword.setEditable(true);
	}
	else{
	    jtfUserName.setEditable(false);
	    jtfPassword.setEditable(false);
	}
    }


//************************INTERFACE METHODS **********************************************

    /**
     * A method which enters the contained information of an
     * Email profile into the interface
     *
     * @param email The email profile containing all necessary information
     */
    public void setEmailInformation(EmailProfile email){
	jtfTo.setText(email.toAddress);
	jtfFrom.setText(email.fromAddress);
	jtfSubject.setText(email.subject);
	jtfServer.setText(email.SMTP_Server);
	// setSelected fires itemStateChanged when the state changes, so the credential fields turn
	// editable before they are filled.
	jcbAuthorize.setSelected(email.authenticate);
	    // When the profile does not authenticate, the credential fields keep whatever they held,
	    // empty for a newly built dialog.
	    if(email.authenticate){
		jtfUserName.setText(email.username);
		jtfPassword.setText(email.password);
	    }
    }


} //end class EmailEditWindow
