/*
 * A window where the user picks a text file of IP addresses and starts discovery. Browse fills the
 * text field from a file chooser, Find Radios passes the field's text to the model's parseList,
 * and Close disposes the window. The model builds this view in its own constructor and keeps it,
 * and the view calls back into that same model, so each model has one view.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NodeDiscoveryListView extends MDSJFrame implements ActionListener
{
	private JLabel fileLabel;
	private JTextField jtfFileName;
	private JButton jbBrowse;
	private JButton jbFindRadios;
	private JButton jbClose;
	private JTextArea instructions;
	private String instructText;
	
	private WindowManager myWindowManager = new WindowManager();
	
	/**
	 * The model that creates this view; it reads the chosen file.
	 */
	private NodeDiscoveryListModel myModel;
	
	public NodeDiscoveryListView(NodeDiscoveryListModel myModel)
	{
		super("Discover Radios");
		this.myModel = myModel;
		
		fileLabel = new JLabel("File:");
		
		// This starting text is a prompt, not a path. If the user presses Find Radios without
		// replacing it, the text goes to parseList unchanged, and a read error there is shown as
		// an error dialog.
		jtfFileName = new JTextField("Enter File Name or click \"Browse\"");
		jtfFileName.setMinimumSize(new Dimension(160, 23));
		jtfFileName.setMaximumSize(new Dimension(160, 23));
		jtfFileName.setPreferredSize(new Dimension(165, 23));
		
		jbBrowse = new JButton("Browse");
		jbBrowse.setActionCommand("Browse");
		jbBrowse.addActionListener(this);
		
		myWindowManager.setButtonSize(jbBrowse);
		
		jbFindRadios = new JButton("Find Radios");
		jbFindRadios.setActionCommand("Find Radios");
		jbFindRadios.addActionListener(this);
		
		myWindowManager.setButtonSize(jbFindRadios);

		jbClose = new JButton("Close");
		jbClose.setActionCommand("Close");
		jbClose.addActionListener(this);
		
		myWindowManager.setButtonSize(jbClose);
		
		instructText = "Select a text file containing a list of IP addresses, with each address on a separate line.\n  Then Press \"Find Radios\", and NETview will discover all the radios listed\n and add them to the open map.";
		
		instructions = new JTextArea(instructText);
		
		instructions.setEditable(false);
		
		setDisplay();
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		// Buttons are told apart by source, not by action command, so changing a button's command
		// string does not change what it does here.
		if(ev.getSource() == this.jbBrowse)
		{
			showFileDialog();
		}
		else if(ev.getSource() == this.jbFindRadios)
		{
			// Reads whatever is in the field, whether typed in or set by Browse.
			myModel.parseList(this.jtfFileName.getText());
		}
		else if(ev.getSource() == this.jbClose)
		{
			// Only this window is disposed; the model still holds its reference to it.
			this.dispose();
		}
	}
	
	private void setDisplay()
	{
		this.getContentPane().add(setCenter());
		
		this.setPreferredSize(new Dimension(500, 500));
		this.setMinimumSize(new Dimension(300, 200));
		this.setSize(new Dimension(500, 500));
		
	}
	
	private JPanel setCenter()
	{
		JPanel ret = new JPanel(new GridBagLayout());
		
		//Instructions at the top
		ret.add(instructions,
				new GridBagConstraints(0,0,8,2,0.0, 1.0,GridBagConstraints.CENTER, 0, new Insets( 0, 0, 0, 0 ), 0 ,0));
		
		//File selection row
		ret.add(fileLabel,
				new GridBagConstraints(2,3,2,1,0.0,0.0,GridBagConstraints.LINE_END,
				GridBagConstraints.NONE,new Insets(0, 0, 0, 0),0 ,0));
		
		// The label takes columns 2 and 3 of row 3, the field 4 to 6 and Browse 7. With fill NONE
		// the field keeps its fixed 160 to 165 pixel size.
		ret.add(jtfFileName,
				new GridBagConstraints(4,3,3,1,0.0,0.0,GridBagConstraints.CENTER,
				GridBagConstraints.NONE,new Insets(0, 0, 0, 0),0 ,0));
		
		ret.add(jbBrowse,
				new GridBagConstraints(7,3,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(0, 0, 0,0),0 ,0));
		
		// Both buttons in row 5 have weighty 1.0, as does the instructions area in row 0. Extra
		// height is therefore shared between the top and the bottom, and the file row stays packed
		// between them.
		ret.add(jbFindRadios,
				new GridBagConstraints(5,5,1,1,0.0,1.0,GridBagConstraints.CENTER,
				GridBagConstraints.NONE,new Insets(0, 0, 0,0),0 ,0));
		
		ret.add(jbClose,
				new GridBagConstraints(6,5,1,1,0.0,1.0,GridBagConstraints.CENTER,
				GridBagConstraints.NONE,new Insets(0, 0, 0,0),0 ,0));
		
		return ret;
	}
	
	public void showFileDialog()
	{
		JFileChooser chooser = new JFileChooser();
		// The chooser opens in the process's working directory, taken from the user.dir property.
		chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result = chooser.showOpenDialog(this);
		// If the dialog is cancelled or fails, the text field keeps its earlier contents.
		if(result == JFileChooser.APPROVE_OPTION)
		{
			File file = chooser.getSelectedFile();
			jtfFileName.setText(file.getPath());
		}
	}
}
