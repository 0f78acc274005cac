/*
 * Builds the home window of the application: a picture on the left, a fixed-size text label in the
 * centre, and two rows of icon buttons along the bottom. Every button is registered both as an
 * action source and as a mouse source. Hovering a button swaps the centre label to a one-line
 * description, and leaving it restores the welcome text. Clicking a button forwards to the
 * matching GUIManager call. The frame does nothing on its own close button; windowClosing routes
 * the close to a Yes/No confirmation, and only a Yes calls the manager's quit.
 */
package MDS.GUI;

import MDS.GUI.Utilities.MDSJFrame;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Initial NETview Main GUI class.
 */

@SuppressWarnings("serial")
public class NetViewGUIMain extends MDSJFrame
		implements ActionListener, MouseListener {
	/**
	 * These panels are filled by the create methods and then placed by initGUI, so they must be
	 * created before initGUI adds them.
	 */
	private JPanel entirePanel;
	private JPanel entireWestPanel;
	private JPanel westPanel_top;
	private JPanel south1Panel;
	private JPanel south2Panel;
	private JPanel centerPanel;
	/**
	 * The label is shared by the hover handlers, which rewrite its text on every enter and exit.
	 */
	private JLabel centerLabel;
	
	private JButton mapButton;
	private JButton logoutButton;
	private JButton trapsButton;
	private JButton quitButton;
	private JButton usersButton;
	private JButton settingsButton;
	private JButton helpButton;
	private JButton messagesButton;
	private JButton reportsButton;
	private JButton alertButton;
	private JButton networkButton;
	/**
	 * The manager receives every navigation request and the quit and logout calls.
	 */
	private GUIManager manager;
	
	
	public NetViewGUIMain(GUIManager manager) {
		super("MDS NETview - Home");
		this.manager = manager;
		initGUI();
	}
	
	private void initGUI() {
		this.entirePanel = new JPanel();
		entirePanel.setLayout(new BorderLayout());
		// The four create calls must run before the adds below, since each one assigns the panel
		// field that is then placed.
		this.createWestPanel();
		this.createSouth1Panel();
		this.createSouth2Panel();
		this.createCenterPanel();
		entirePanel.add(entireWestPanel, BorderLayout.WEST);
		entirePanel.add(centerPanel, BorderLayout.CENTER);
		// south_main stacks the two toolbars: south1 (Maps, Live Traps, Reports, Messages) sits
		// above south2 (Network, Users, Tools, Alerts, Log Out).
		JPanel south_main = new JPanel();
		south_main.setLayout(new BorderLayout());
		south_main.add(south1Panel, BorderLayout.NORTH);
		south_main.add(south2Panel, BorderLayout.SOUTH);
		entirePanel.add(south_main, BorderLayout.SOUTH);
		this.setResizable(false);
		this.add(entirePanel);
		// Centering happens before pack, which then sizes the frame from the panels' preferred
		// sizes.
		WindowManager.center(this, 500, 400);
		this.pack();
		// With DO_NOTHING_ON_CLOSE the close button alone never ends the program; closing goes
		// through the confirmation in quit.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * Returns this same frame, typed as MDSJFrame.
	 */
	public MDSJFrame getFrame() {
		return this;
	}
	
	public void createWestPanel() {
		this.entireWestPanel = new JPanel();
		entireWestPanel.setLayout(new BorderLayout());
		this.westPanel_top = new JPanel();
		westPanel_top.setLayout(new GridBagLayout());
		// The image is loaded through JGoImage and scaled to 80x80 with smooth scaling before it
		// is wrapped in an icon.
		JGoImage vendor_approved_gomm = new JGoImage(new Point(0, 0),
				new Dimension(80, 80));
		Image gomm_vendor_scaledinstance = vendor_approved_gomm
				.getImage(MDSCMPConstants.class.getResource("builtin/Home.gif"))
				.getScaledInstance(80, 80, java.awt.Image.SCALE_SMOOTH);
		JLabel img = new JLabel(
				new ImageIcon(gomm_vendor_scaledinstance));
		
		westPanel_top.add(img, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10,
				0, new Insets(10, 15, 15, 15), 0, 0));
		this.entireWestPanel.add(westPanel_top, BorderLayout.CENTER);
	}
	
	/**
	 * Each button here follows the same recipe: a 20x20 smoothly scaled icon, its text under the
	 * icon, and size limits that BoxLayout respects. The maximum of 100x50 caps how far a button
	 * can grow along the row.
	 */
	public void createSouth2Panel() {
		this.south2Panel = new JPanel();
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		// A non-floating toolbar with an X_AXIS BoxLayout lays the buttons out left to right in
		// the order they are added.
		toolBar.setLayout(new BoxLayout(toolBar, BoxLayout.X_AXIS));
		toolBar.setRollover(true);

		JGoImage buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		Image scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/cancel.png"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		logoutButton = new JButton("Log Out", new ImageIcon(scaledInstance));
		logoutButton.setMinimumSize(new Dimension(30, 50));
		logoutButton.setMaximumSize(new Dimension(100, 50));
		logoutButton.setPreferredSize(new Dimension(50, 40));
		logoutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		logoutButton.setHorizontalTextPosition(SwingConstants.CENTER);
		logoutButton.addActionListener(this);
		// The mouse listener drives the hover text in the centre label, while the action listener
		// handles the click.
		logoutButton.addMouseListener(this);
		
		
		buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/Tool.gif"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		settingsButton = new JButton("Tools", new ImageIcon(scaledInstance));
		settingsButton.setMinimumSize(new Dimension(30, 50));
		settingsButton.setMaximumSize(new Dimension(100, 50));
		settingsButton.setPreferredSize(new Dimension(50, 40));
		settingsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		settingsButton.setHorizontalTextPosition(SwingConstants.CENTER);
		settingsButton.addActionListener(this);
		settingsButton.addMouseListener(this);
		
		buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/warning.png"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		alertButton = new JButton("Alerts", new ImageIcon(scaledInstance));
		alertButton.setMinimumSize(new Dimension(30, 50));
		alertButton.setMaximumSize(new Dimension(100, 50));
		alertButton.setPreferredSize(new Dimension(50, 40));
		alertButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		alertButton.setHorizontalTextPosition(SwingConstants.CENTER);
		alertButton.addActionListener(this);
		alertButton.addMouseListener(this);
		
		buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/iNetAccessPoint.gif"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		networkButton = new JButton("Network", new ImageIcon(scaledInstance));
		networkButton.setMinimumSize(new Dimension(30, 50));
		networkButton.setMaximumSize(new Dimension(100, 50));
		networkButton.setPreferredSize(new Dimension(50, 40));
		networkButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		networkButton.setHorizontalTextPosition(SwingConstants.CENTER);
		networkButton.addActionListener(this);
		networkButton.addMouseListener(this);
		
		buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/user.png"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		usersButton = new JButton("Users", new ImageIcon(scaledInstance));
		usersButton.setMinimumSize(new Dimension(30, 50));
		usersButton.setMaximumSize(new Dimension(100, 50));
		usersButton.setPreferredSize(new Dimension(50, 40));
		usersButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		usersButton.setHorizontalTextPosition(SwingConstants.CENTER);
		usersButton.addActionListener(this);
		usersButton.addMouseListener(this);
		
		// Buttons are added in a different order from their creation; the 9-pixel rigid areas are
		// fixed gaps between neighbours, and this row has no leading gap.
		toolBar.add(networkButton);
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(usersButton);
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(settingsButton);
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(alertButton);
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(logoutButton);
		
		south2Panel.add(toolBar);
		
	}
	
	/**
	 * Builds the upper toolbar the same way as createSouth2Panel, but with a larger preferred
	 * button size of 60x50.
	 */
	public void createSouth1Panel() {
		this.south1Panel = new JPanel();
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.setLayout(new BoxLayout(toolBar, BoxLayout.X_AXIS));
		toolBar.setRollover(true);

		JGoImage buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		Image scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/world_add.png"))
			.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		mapButton = new JButton("Maps", new ImageIcon(scaledInstance));
		mapButton.setMinimumSize(new Dimension(30, 50));
		mapButton.setMaximumSize(new Dimension(100, 50));
		mapButton.setPreferredSize(new Dimension(60, 50));
		mapButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		mapButton.setHorizontalTextPosition(SwingConstants.CENTER);
		mapButton.addActionListener(this);
		mapButton.addMouseListener(this);
		
		buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/chart_curve.png"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		reportsButton = new JButton("Reports", new ImageIcon(scaledInstance));
		reportsButton.setMinimumSize(new Dimension(30, 50));
		reportsButton.setMaximumSize(new Dimension(100, 50));
		reportsButton.setPreferredSize(new Dimension(60, 50));
		reportsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		reportsButton.setHorizontalTextPosition(SwingConstants.CENTER);
		reportsButton.addActionListener(this);
		reportsButton.addMouseListener(this);
		
		buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/flag_red.png"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		trapsButton = new JButton("Live Traps", new ImageIcon(scaledInstance));
		trapsButton.setMinimumSize(new Dimension(30, 50));
		trapsButton.setMaximumSize(new Dimension(100, 50));
		trapsButton.setPreferredSize(new Dimension(60, 50));
		trapsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		trapsButton.setHorizontalTextPosition(SwingConstants.CENTER);
		trapsButton.addActionListener(this);
		trapsButton.addMouseListener(this);
		
		buttonImage = new JGoImage(new Point(0, 0), new Dimension(20, 20));
		scaledInstance = buttonImage.getImage(MDSCMPConstants.class.getResource("builtin/script.png"))
				.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH);
		messagesButton = new JButton("Messages", new ImageIcon(scaledInstance));
		messagesButton.setMinimumSize(new Dimension(30, 50));
		messagesButton.setMaximumSize(new Dimension(100, 50));
		messagesButton.setPreferredSize(new Dimension(60, 50));
		messagesButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		messagesButton.setHorizontalTextPosition(SwingConstants.CENTER);
		messagesButton.addActionListener(this);
		messagesButton.addMouseListener(this);
		

		// This row starts with a 9-pixel gap before Maps, unlike the lower row.
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(mapButton);
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(trapsButton);
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(reportsButton);
		toolBar.add(Box.createRigidArea(new Dimension(9, 0)));
		toolBar.add(messagesButton);
		
		
		south1Panel.add(toolBar);
		
	}
	
	/**
	 * The label's fixed 175x150 size keeps the layout from shifting when the hover handlers swap
	 * in shorter or longer text. The HTML markup lets the text wrap within that width.
	 */
	public void createCenterPanel() {
		this.centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		this.centerLabel = new JLabel(
				"<html><h3>Welcome to MDS NETview MS.</h3> Select an option below.</html>");
		centerLabel.setMinimumSize(new Dimension(175, 150));
		centerLabel.setMaximumSize(new Dimension(175, 150));
		centerLabel.setPreferredSize(new Dimension(175, 150));
		centerLabel.setFont(new Font("sans serif", Font.PLAIN, 12));
		centerPanel.add(centerLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, 10, 0, new Insets(12, 15, 15, 15), 0, 0));
	}
	
	// Mouse Listeners
	public void mousePressed(MouseEvent e) {
	}
	
	/**
	 * Press, release and click do nothing here, because clicks are handled through
	 * actionPerformed.
	 */
	public void mouseReleased(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
		// The source is compared against each button field in turn. A source that matches none of
		// them leaves the label text unchanged.
		Object source = e.getSource();
		if (source.equals(this.mapButton)) {
			this.centerLabel
					.setText("<html>Allows users to view and create maps.</html>");
		} else if (source.equals(this.trapsButton)) {
			this.centerLabel.setText(
					"<html>Allows users to track traps received in real-time.</html>");
		} else if (source.equals(this.settingsButton)) {
			this.centerLabel.setText(
					"<html>Allows users to modify system settings and import."
							+ "<br>The user can also import a NETview 4.x database from here.</html>");
		} else if (source.equals(this.logoutButton)) {
			this.centerLabel.setText("<html>Logout of application.</html>");
		} else if (source.equals(this.messagesButton)) {
			this.centerLabel.setText(
					"<html>Allows users to view system messages received in real-time.</html>");
		} else if (source.equals(this.reportsButton)) {
			this.centerLabel.setText(
					"<html>Allows users to view NETview MS reports.</html>");
		} else if (source.equals(this.usersButton)) {
			this.centerLabel.setText(
					"<html>Allows users to view and edit User Properties.</html>");
		} else if (source.equals(this.networkButton)) {
			this.centerLabel.setText(
					"<html>Allows users to view all radios on the NETview network.</html>");
		} else if (source.equals(this.alertButton)) {
			this.centerLabel
					.setText("<html>Allows users to view and edit trap alerts.</html>");
		}
	}
	
	/**
	 * Leaving any registered button restores the welcome text, whichever description was showing.
	 */
	public void mouseExited(MouseEvent e) {
		this.centerLabel.setText(
				"<html><h3>Welcome to MDS NETview MS.</h3> Select an option below.</html>");
	}
	
	public void mouseClicked(MouseEvent e) {
	}
	
	// Action Listeners
	public void actionPerformed(ActionEvent e) {
		// Dispatch compares the event source by identity against each button field and makes one
		// manager call per match; an unmatched source does nothing.
		if (e.getSource() == mapButton) {
			manager.showMapSelectionDialog();
		} else if (e.getSource() == trapsButton) {
			manager.showTrapDisplay();
		} else if (e.getSource() == quitButton) {
			manager.quit();
		} else if (e.getSource() == logoutButton) {
			manager.logout();
		} else if (e.getSource() == settingsButton) {
			manager.showSettings();
		} else if (e.getSource() == messagesButton) {
			manager.showMessageWindow();
		} else if (e.getSource() == reportsButton) {
			manager.showReportsWindow();
		} else if (e.getSource() == usersButton) {
			manager.showUserSettings();
		} else if (e.getSource() == networkButton) {
			manager.showNetworkDisplay();
		} else if (e.getSource() == alertButton) {
			manager.showAlertsWindow();
		}
	}
	
	// Window listeners
	public void windowClosing(WindowEvent e) {
		// The close request is handed to quit, which only ends the program on a Yes answer.
		quit();
	}
	
	
	public void windowClosed(WindowEvent e) {
	}
	
	private void quit() {
		String title = "Exit?";
		String quitMsg = "Are you sure you want to exit the program?";
		// showConfirmDialog blocks until the user answers.
		int result = JOptionPane.showConfirmDialog(this,
				new String(quitMsg), title,
				JOptionPane.YES_NO_OPTION);
		// No, or dismissing the dialog, returns something other than YES_OPTION, so the window
		// simply stays open.
		if (result == JOptionPane.YES_OPTION) {
			manager.quit();
		}
	}
	
}
