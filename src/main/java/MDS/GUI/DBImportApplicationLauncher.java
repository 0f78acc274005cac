package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Utilities.DBImportToolControl;
import MDS.GUI.Utilities.MDSJFrame;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks the user whether to load the Database Import Tool to move information from
 * MDS NETview 4.xx to version 5. If the user chooses to load the Database Import Tool it will
 * load the tool in a separate thread.
 *
 *
 */
public class DBImportApplicationLauncher extends MDSJFrame implements ActionListener {
	
	//instance variables
	private JButton YES, NO;
	private JLabel title;
	private JCheckBox startWithApp;
	private Properties settings;
	private JPanel center;
	/**
	 * Constructor to setup all the necessary variables, creates the GUI and makes the app visible.
	 * @param settings NetView client settings file so we can change settings if needed
	 */
	public DBImportApplicationLauncher(Properties settings)
	{
		super();
		// Kept by reference, so setting loadDBImport below also changes the caller's Properties
		// object.
		this.settings = settings;
		setTitle("Launch 4.x Import Database Tool");
		setSize(350,120);
		// Three rows: the title, the button panel, and the checkbox.
		setLayout(new GridLayout(3,1));
		WindowManager.center(this,350,120);
		createGUI();
		setVisible(true);
	}
	
	/**
	 * Creates the GUI setting layouts for all components and adding objects too the JFrame
	 */
	public void createGUI()
	{
		//create button
		YES = new JButton("Yes");
		YES.addActionListener(this);
		WindowManager.setButtonSize(YES);
		YES.setLocation(10,10);
		
		//create button
		NO = new JButton("No");
		NO.addActionListener(this);
		WindowManager.setButtonSize(NO);
	
		//create labels
		title = new JLabel("  Do you want to launch the MDS NETview 4.x Database Import Tool.");
		
		//create checkbox
		startWithApp = new JCheckBox("<html><body><h4>Do not show me this window again.</html></body></h4>");
		startWithApp.setLocation(30,startWithApp.getY());
		
		//add the title label
		add(title);
		
		center = new JPanel();
		
		//add the two buttons
		center.add(YES);
		center.add(NO);
		add(center);	
		
		JPanel southpanel = new JPanel();
		
		//add the checkbox
		southpanel.add(startWithApp);
		startWithApp.setSize(10,10);
		
		
		startWithApp.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
		// Adding the checkbox to the frame removes it from southpanel, which itself is never
		// added. The checkbox therefore fills the third grid row.
		add(startWithApp);
		
	}
	
	/**
	 * Handles the Yes and No button presses.
	 * @param e
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The import tool runs on its own thread, so this handler returns and hides the window
		// right away.
		if(e.getSource() == YES)	//if Yes button is pressed load database import tool
		{
			DBImportToolControl importTool = new DBImportToolControl();
			new Thread(importTool).start();
		}
		// Checked for both Yes and No. A ticked box stores loadDBImport=false and rewrites the
		// whole settings Properties to settingsFile.
		if(startWithApp.isSelected())
		{
			settings.setProperty(FileManagerIO.loadDBImport, "false");
			try{
				FileManagerIO.saveFile(FileManagerIO.settingsFile, settings);
			}catch(Exception e2){e2.printStackTrace();}
		}
		// The frame is only hidden, not disposed.
		this.setVisible(false);
	}
	
	
	/**
	 * Overrides the <code>windowClosing(WindowEvent)</code> method in <code>MDSJFrame</code>
	 * @param e
	 */
	@Override
	public void windowClosing(WindowEvent e)
	{
		// Closing the window applies the same checkbox rule as the buttons but never starts the
		// import tool.
		if(startWithApp.isSelected())
		{
			settings.setProperty(FileManagerIO.loadDBImport, "false");
			try{
				FileManagerIO.saveFile(FileManagerIO.settingsFile, settings);
			}catch(Exception e2){e2.printStackTrace();}
		}
		this.setVisible(false);
	}
}
