package MDS.GUI.Alerts;

import MDS.Alerts.Alert;
import MDS.Alerts.AlertCommand;
import MDS.Alerts.EmailProfile;
import MDS.GUI.GUIManager;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Traps.TrapCommand;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * AlertsGUI class, which serves as the
 * main GUI window for the Alert threshold capability of the MDS GUI.
 *
 */
public class AlertsGUI extends MDSJFrame implements ActionListener{

    private JList alertList;
    private JList emailList;

    private JButton jbEditAlert, jbNewAlert, jbDeleteAlert, jbEditEmail,
	jbNewEmail, jbDeleteEmail, jbClose;

    private GUIManager myManager;

    private JSplitPane listPanel;
    private JPanel buttonPanel;
    private JLabel alertLabel;
    private JPanel alertPanel;
    private JLabel emailLabel;
    private JPanel emailPanel;

    private Vector<String> emailVector; //used in populating email JCombo.
    private String[] enterpriseOIDs; //passed on to AlertEditWindow.

//************************CONSTRUCTOR***********************************

    public AlertsGUI(GUIManager man){
	// The three requests below run in turn and block before any component exists, so each list is
	// filled before createGUI lays it out.
	super("Alerts Configuration");
	myManager = man;

	// The reply is cast to a Vector whose entries are later read back as String alert names.
	Vector alerts =
	    (Vector)MDSMediator.sendAndReceive(new AlertCommand(6, null));
	alertList = new JList(new DefaultComboBoxModel(alerts));
	alertList.setName("Alert");

	// Kept as a field because the same profile names are passed to every AlertEditWindow this
	// window opens.
	emailVector =
	    (Vector)MDSMediator.sendAndReceive(new AlertCommand(7, null));
	emailList = new JList(new DefaultComboBoxModel(emailVector));
	emailList.setName("Email");

	// Fetched once here and reused by every AlertEditWindow, so OIDs added later are not seen
	// until this window is reopened.
	enterpriseOIDs =
	    (String[])MDSMediator.sendAndReceive(new TrapCommand(1));

	createGUI();
    }


//*************CREATE GUI************************************

     public void createGUI(){


	jbEditAlert = new JButton("Edit Alert");
	jbEditAlert.addActionListener(this);
	WindowManager.setButtonSize(jbEditAlert);

	jbNewAlert = new JButton("New Alert");
	jbNewAlert.addActionListener(this);
	WindowManager.setButtonSize(jbNewAlert);

	jbDeleteAlert = new JButton("Delete Alert");
	jbDeleteAlert.addActionListener(this);
	WindowManager.setButtonSize(jbDeleteAlert);

	jbEditEmail = new JButton("Edit Email Profile");
	jbEditEmail.addActionListener(this);
	WindowManager.setButtonSize(jbEditEmail);

	jbNewEmail = new JButton("New Email Profile");
	jbNewEmail.addActionListener(this);
	WindowManager.setButtonSize(jbNewEmail);

	jbDeleteEmail = new JButton("Delete Email Profile");
	jbDeleteEmail.addActionListener(this);
	WindowManager.setButtonSize(jbDeleteEmail);

	jbClose = new JButton("Close");
	jbClose.addActionListener(this);
	WindowManager.setButtonSize(jbClose);


	//***ListPanels****
	alertLabel = new JLabel("Created Alerts");
	emailLabel = new JLabel("Created Email Profiles");

	setListPanel();

	//*****************

	//LAY OUT COMPONENTS ********
	Container c = getContentPane();
	// LEFT COLUMN

	c.setLayout(new GridLayout(1, 2));

	// The alert list sits above the email list in a vertical split. Each panel's minimum height of
	// 150 limits how far the divider can be dragged.
	JScrollPane listScrollTop = new JScrollPane(alertPanel);
	JScrollPane listScrollBot = new JScrollPane(emailPanel);
	listPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				   listScrollTop, listScrollBot);
	alertPanel.setMinimumSize(new Dimension(100, 150));
	emailPanel.setMinimumSize(new Dimension(100, 150));
	listPanel.setDividerLocation(140);
	//RIGHT COLUMN
	buttonPanel = new JPanel();
	// Seven rows, one per button. A column count of 0 lets GridLayout derive the columns from the
	// row count.
	buttonPanel.setLayout(new GridLayout(7, 0, 10, 5));
	buttonPanel.add(jbEditAlert);
	buttonPanel.add(jbNewAlert);
	buttonPanel.add((jbDeleteAlert));
	buttonPanel.add(jbEditEmail);
	buttonPanel.add(jbNewEmail);
	buttonPanel.add(jbDeleteEmail);
	buttonPanel.add(jbClose);

	c.add(listPanel);
	c.add(buttonPanel);

	// Minimum, maximum and preferred are all 300x300, so pack() settles on that size whatever the
	// contents ask for.
	this.setMinimumSize(new Dimension(300,300));
	this.setMaximumSize(new Dimension(300,300));
	this.setPreferredSize(new Dimension(300,300));
	this.pack();
	WindowManager.center(this);
	this.setVisible(true);


    }

//*************************SET LIST PANEL METHODS********************

    private void setListPanel(){
	alertPanel = new JPanel(new GridBagLayout());
	// A gridwidth or gridheight of 0 is GridBagConstraints.REMAINDER, so each list ends its row
	// and column below the label.
	alertPanel.add(alertLabel, new GridBagConstraints(0,0,5,2,0.0,0.0,
							  GridBagConstraints.CENTER,
							  GridBagConstraints.NONE,
							  new Insets(0,0,0,0),
							  0,0));
	alertPanel.add(alertList, new GridBagConstraints(0,3,0,0,0.0,0.0,
							  GridBagConstraints.CENTER,
							  GridBagConstraints.NONE,
							  new Insets(0,0,0,0),
							  0,0));

	emailPanel = new JPanel(new GridBagLayout());
	emailPanel.add(emailLabel, new GridBagConstraints(0,0,5,2,0.0,0.0,
							  GridBagConstraints.CENTER,
							  GridBagConstraints.NONE,
							  new Insets(0,0,0,0),
							  0,0));
	emailPanel.add(emailList, new GridBagConstraints(0,3,0,0,0.0,0.0,
							  GridBagConstraints.CENTER,
							  GridBagConstraints.NONE,
							  new Insets(0,0,0,0),
							  0,0));
    }



//**********************ACTION PERFORMED**********************************

    public void actionPerformed(ActionEvent e){
	// Edit opens the window first and fills it afterwards. With no selection, the lookup is sent
	// with a null name.
	if(e.getSource() == jbEditAlert){
	    AlertEditWindow aew = new AlertEditWindow(this, emailVector,
						      enterpriseOIDs);
	    aew.setAlertInformation(getAlertFromSelection());
	}
	else if(e.getSource() == jbNewAlert){
	    new AlertEditWindow(this, emailVector, enterpriseOIDs);
	}
	else if(e.getSource() == jbDeleteAlert){
	    deleteSelectedAlert();
	}
	else if(e.getSource() == jbEditEmail){
	    EmailEditWindow eew = new EmailEditWindow(this);
	    eew.setEmailInformation(getEmailFromSelection());
	}
	else if(e.getSource() == jbNewEmail){
	    new EmailEditWindow(this);
	}
	else if(e.getSource() == jbDeleteEmail){
	    deleteSelectedEmail();
	}
	else{
	    // Only jbClose is left among the registered sources. The notice is sent before the frame
	    // is disposed.
	    AlertCommand command =
		new AlertCommand(5, null);
	    myManager.send(command);
	    this.dispose();
	}
    }


//******************GUI CONSOLIDATED METHODS******************************
    /**
     * A method to wrap the construction and sending of a AlertsCommand
     * requesting the deletion of a given email profile.
     */
    private void deleteSelectedEmail(){
	// The server is told to delete first, and the local list entry is dropped after. The list is
	// not refreshed from the server.
	String emailName = (String)emailList.getSelectedValue();
	String[] emailInfo = {emailName};
	AlertCommand command =
	    new AlertCommand(4, emailInfo);
	myManager.send(command);
	((DefaultComboBoxModel)emailList.getModel())
	    .removeElement(emailName);
    }

    private EmailProfile getEmailFromSelection(){
	String emailName = (String)emailList.getSelectedValue();
	String[] emailInfo = {emailName};
	return (EmailProfile)MDSMediator.sendAndReceive(
				new AlertCommand(9,
						 emailInfo));
    }

    /**
     * The reply of request 8 is cast to Alert and handed to AlertEditWindow.setAlertInformation.
     */
    private Alert getAlertFromSelection(){
	String alertName = (String)alertList.getSelectedValue();
	String[] alertInfo = {alertName};
	return (Alert)MDSMediator.sendAndReceive(
			   new AlertCommand(8,
					    alertInfo));
    }

    /**
     * A method to wrap the construction and sending of a AlertsCommand
     * requesting the deletion of a given alert.
     */
    private void deleteSelectedAlert(){
	String alertName = (String)alertList.getSelectedValue();
	String[] alertInfo = {alertName};
	AlertCommand command =
	    new AlertCommand(3, alertInfo);
	myManager.send(command);
	((DefaultComboBoxModel)alertList.getModel())
	    .removeElement(alertName);
    }





//*******************************INTERFACE METHODS **************************
    /**
     * A method used by Interface component to add a given alert record
     * to the table of alerts.
     *
     * @param name the name of the alert
     * @param email the email record to associate with the alert
     * @param sample the sample period
     * @param samplePeriod the time to monitor a certain rule
     * @param trigger the description of the rule when trigger occurs
     */
    public void addAlert(String name, String email, String sample,
			 String samplePeriod, String trigger){
	// The receiver reads these by position, so this order must stay name, email, sample,
	// samplePeriod, trigger.
	String[] array = {name, email, sample, samplePeriod, trigger};
	AlertCommand command =
	    new AlertCommand(1, array);
	myManager.send(command);
	// The command is always sent, but the name is added only when it is absent. Saving an existing
	// alert again therefore leaves a single list entry.
	if(((DefaultComboBoxModel)alertList.getModel()).getIndexOf(name) == -1){
	    ((DefaultComboBoxModel)alertList.getModel()).addElement(name);
	}
    }

    /**
     * A method used by interface component to add
     * a given e-mail profile to the table of profiles.
     * The username and password are only sent when at least
     * one of them is non-empty.
     *
     * @param to the name of the e-mail recepient, also used as list entry
     * @param from the name of the e-mail sender
     * @param subject the subject of the e-mail
     * @param server the SMTP server name to route the e-mail
     * @param username the SMTP user name
     * @param password the SMTP password
     */
    public void addEmail(String to, String from, String subject,
			 String server, String username, String password){
	String[] array;
	// The array length tells the receiver whether credentials are present. If both are empty it
	// sends 4 entries (to, from, subject, server), otherwise 6 with username and password last.
	// Both arguments must be non-null, or equals throws.
	if(username.equals("") && password.equals("")){
	    array = new String[4];
	}
	else{
	    array = new String[6];
	    array[4] = username;
	    array[5] = password;
	}
	array[0] = to;
	array[1] = from;
	array[2] = subject;
	array[3] = server;
	AlertCommand command =
	    new AlertCommand(2, array);
	myManager.send(command);
	// The recipient address doubles as the profile's list key. A profile for a recipient already
	// listed replaces nothing locally and adds no duplicate entry.
	if( ((DefaultComboBoxModel)emailList.getModel()).getIndexOf(to) == -1) {
	    ((DefaultComboBoxModel)emailList.getModel()).addElement(to);
	}
    }


} //end class
