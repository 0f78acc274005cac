/*
 * Builds and shows a fixed-size login dialog that collects a user name and password for the
 * GUIManager it is given. The constructor lays out the widgets and makes the dialog visible. A
 * Login press copies the entered values into the public username and password fields and hides the
 * dialog when the password is non-empty. Cancel or closing the window disposes the dialog and
 * calls the manager's quit.
 */
package MDS.GUI;

import MDS.GUI.Utilities.MDSJDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

@SuppressWarnings("serial")
public class NetViewGUILogin extends MDSJDialog
		implements ActionListener, WindowListener {
	
	private WindowManager windowMgr = null;
	private JComboBox userSelect = null;
	private JPanel loginPanel = null;
	private JPanel entireLoginPanel = null;
	private JLabel userLabel = null;
	private JLabel passwordLabel = null;
	private JPasswordField passwordField = null;
	private JButton loginButton = null;
	private JPanel loginButtons = null;
	private JButton quitButton = null;
	private GUIManager manager;
	
	/**
	 * These hold the result of the last Login press and are read by whoever holds this dialog.
	 * They stay null until Login is pressed, and they are set even when an empty password keeps
	 * the dialog open.
	 */
	public String username = null;
	public String password = null;
	
	public NetViewGUILogin(GUIManager manager) {
		super(manager.getMain(),"Login");
		this.manager = manager;
		// Any exception from building the widgets is printed and swallowed, so the constructor
		// still returns a dialog, possibly half built and not shown.
		try {
			initLoginGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Object getCurrentUser() {
		return null;
	}
	
	private void initLoginGUI() {
		this.setTitle("Login to MDS NETview");
		addWindowListener(this);
		this.entireLoginPanel = new JPanel();
		entireLoginPanel.setLayout(new GridBagLayout());
		loginPanel = new JPanel();
		loginPanel.setLayout(new GridBagLayout());
		// The manager's user list seeds the drop-down; when it is null the box starts empty, and
		// because the box is editable a name can still be typed.
		if (manager.getUsers() != null) {
			this.userSelect = new JComboBox(manager.getUsers());
		} else {
			this.userSelect = new JComboBox();
		}
		userSelect.setEditable(true);
		userSelect.setPreferredSize(new Dimension(150, 20));
		this.userLabel = new JLabel("User Name:");
		this.passwordField = new JPasswordField();
		this.passwordLabel = new JLabel("Password:");
		passwordField.setPreferredSize(new Dimension(150, 20));
		this.quitButton = new JButton("Cancel");
		this.quitButton.addActionListener(this);
		this.quitButton.setActionCommand("Cancel");
		windowMgr.setButtonSize(this.quitButton);
		this.loginButton = new JButton("Login");
		this.loginButton.setActionCommand("login");
		this.loginButton.addActionListener(this);
		windowMgr.setButtonSize(this.loginButton);
		this.loginButtons = new JPanel();
		this.loginButtons.setLayout(new GridBagLayout());
		// In these constraints anchor 10 is GridBagConstraints.CENTER and fill 0 is NONE; the
		// 5-pixel side insets leave 10 pixels between the two buttons.
		this.loginButtons.add(this.loginButton, new GridBagConstraints(0, 0, 1,
				1, 0.0, 0.0, 10, 0, new Insets(0, 0, 0, 5), 0, 0));
		this.loginButtons.add(this.quitButton, new GridBagConstraints(1, 0, 1,
				1, 0.0, 0.0, 10, 0, new Insets(0, 5, 0, 0), 0, 0));
		// Making Login the root pane's default button lets Enter submit the form.
		getRootPane().setDefaultButton(this.loginButton);
		// Anchor 13 is EAST, so each label sits flush against its field in column 1; the 5-pixel
		// bottom and top insets open a 10-pixel gap between the two rows.
		loginPanel.add(userLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				13, 0, new Insets(0, 0, 5, 6), 0, 0));
		loginPanel.add(userSelect, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				10, 0, new Insets(0, 0, 5, 0), 0, 0));
		loginPanel.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, 13, 0, new Insets(5, 0, 0, 6), 0, 0));
		loginPanel.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0,
				1.0, 10, 0, new Insets(5, 0, 0, 0), 0, 0));
		
		this.entireLoginPanel.add(loginPanel, new GridBagConstraints(0, 1, 1,
				1, 0.0, 0.0, 10, 0, new Insets(0, 0, 0, 0), 0, 0));
		// The 20-pixel top inset separates the button row at gridy 2 from the field grid at gridy
		// 1.
		this.entireLoginPanel.add(loginButtons, new GridBagConstraints(0, 2, 1,
				1, 0.0, 0.0, 10, 0, new Insets(20, 0, 0, 0), 0, 0));
		this.getContentPane().add(entireLoginPanel);
		this.setContentPane(entireLoginPanel);
		// pack first sizes the dialog from its content, then the fixed 310x175 size overrides it,
		// and setResizable(false) keeps the user from changing it.
		this.pack();
		this.setMinimumSize(new Dimension(310, 175));
		this.setMaximumSize(new Dimension(310, 175));
		this.setPreferredSize(new Dimension(310, 175));
		this.setSize(310, 175);
		windowMgr.center(this);
		this.setResizable(false);
		// The dialog shows itself as soon as it is constructed, so callers never call setVisible
		// to open it.
		this.setVisible(true);
	}
	
	public void saveSettings() {
	}
	
	/**
	 * The dialog is released first, then the manager is asked to quit.
	 */
	private void quit() {
		dispose();
		manager.quit();
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("login")) {
			username = this.userSelect.getSelectedItem().toString();
			// Both values are stored before the length check, so an empty password still
			// overwrites the previous fields.
			password = new String(this.passwordField.getPassword());
			// the dialog only closes once a password has been entered
			if(password.length()>0) {
				setVisible(false);
			}
		} else if (e.getSource().equals(quitButton)) {
			quit();
		}
	}
	
	/**
	 * Closing the window takes the same path as Cancel.
	 */
	public void windowClosing(WindowEvent e) {
		quit();
	}
	
	public void windowActivated(WindowEvent e) {
	}
	
	public void windowClosed(WindowEvent e) {
	}
	
	public void windowDeactivated(WindowEvent e) {
	}
	
	public void windowDeiconified(WindowEvent e) {
	}
	
	public void windowIconified(WindowEvent e) {
	}
	
	public void windowOpened(WindowEvent e) {
	}
	
}
