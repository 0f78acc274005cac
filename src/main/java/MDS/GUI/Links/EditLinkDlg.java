package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class EditLinkDlg: This is the dialog box for editing a link.
 * It allows you to change the name, color, type and line style of the link.
 */
public class EditLinkDlg extends MDSJDialog
						implements ActionListener
{
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JLabel LinkLabel = new JLabel();
	JLabel TypeLabel = new JLabel();
	JLabel ColorLabel = new JLabel();
	JComboBox jcbType;
	JButton color;
	JTextField linkName;
	MapUI myMap;
	/**
	 * The order matters: index 0 stands for type code 65535 and index 1 for type code 1 in
	 * createCenterPanel. setType receives the chosen string itself.
	 */
	String[] types = new String[]{"Wired (LAN)", "Wireless (Air)"};
	JCheckBox orthogonalLines;

	private JPanel southPanel;
	private JPanel centerPanel;
	private JButton closeButton;

	private UIMapLink link;

	// Instance variables
	private Color linkColor = null;
   private WindowManager myWindowManager;

	public EditLinkDlg(MapUI myMap, UIMapLink link)
	{
		super(myMap.getFrame(), "Edit Link");
      this.link = link;
		// linkColor is read before createGUI runs because createCenterPanel uses it to paint the
		// colour button.
		this.linkColor = this.link.getColor();

		this.myMap = myMap;

		// Any exception while building is printed and swallowed, and the dialog may be left only
		// partly built.
		try {
			createGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Creates the center panel of the JDialog box
	 */
	private void createCenterPanel()
	{
		centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());

		// Create and initialize the components
		LinkLabel.setText("Link:");
		// Style 1 is Font.BOLD.
		LinkLabel.setFont(new java.awt.Font("Sans serif", 1, 11));
		linkName = new JTextField();
      myWindowManager.setTextBoxSize(linkName);

		ColorLabel.setText("Color:");
		ColorLabel.setFont(new java.awt.Font("Sans serif", 1, 11));
		TypeLabel.setText("Type:");
		TypeLabel.setFont(new java.awt.Font("Sans serif", 1, 11));

		jcbType = new JComboBox(types);
		int type = link.getType();

		// Any other type code leaves the combo box on its initial first item, "Wired (LAN)".
		if(type == 65535)
		{
			jcbType.setSelectedItem(types[0]);
      }
      else if(type == 1)
		{
			jcbType.setSelectedItem(types[1]);
      }

		orthogonalLines = new JCheckBox("Orthogonal lines (Right Angles)");
		orthogonalLines.setSelected(link.isOrthogonal());

		linkName.setText(link.getName());

		jcbType.setPreferredSize(new java.awt.Dimension(200, 21));
		// Combo box events reach actionPerformed but match no branch. The type is read only when
		// OK is pressed.
		jcbType.addActionListener(this);

		color = new JButton();
		color.setBorder(BorderFactory.createEtchedBorder());
		// A link with no colour is shown as black.
		if(linkColor == null)
			color.setBackground(Color.black);
		else
			color.setBackground(linkColor);

		color.setPreferredSize(new java.awt.Dimension(200, 18));
		// The button acts as a swatch. Its background holds the pending colour, which reaches the
		// link only on OK.
		color.addActionListener(this);

		/*
		 * Use a GridBagLayout to place the components in the dialog
		 * All the labels are in the first column and the components,
		 * including the checkbox, are in the second column.
		 * The labels are placed in the EAST part of the grid
		 * elements and the components are placed in the CENTER part of the grid elements
		 */
		centerPanel.add(LinkLabel, new GridBagConstraints(0,0, 1, 1, 0, 0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15, 20, 2, 5), 0, 0));
		centerPanel.add(linkName, new GridBagConstraints(1,0, 1, 1, 0, 0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 2, 12), 0, 0));
		centerPanel.add(ColorLabel, new GridBagConstraints(0,1, 1, 1, 0, 0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 2, 5), 0, 0));
		centerPanel.add(color, new GridBagConstraints(1,1, 1, 1, 0, 0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 2, 12), 0, 0));
		centerPanel.add(TypeLabel, new GridBagConstraints(0,2, 1, 1, 0, 0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 2, 5), 0, 0));
		centerPanel.add(jcbType, new GridBagConstraints(1,2, 1, 1, 0, 0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 2, 12), 0, 0));
		centerPanel.add(orthogonalLines, new GridBagConstraints(1,3, 1, 1, 0, 0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 2, 12), 0, 0));
	}

	/** Creates the GUI
	 *
	 */
	private void createGUI()
	{
		// Use a Border layout (center and south)
		getContentPane().setLayout(new BorderLayout());

		// Build the components
		createCenterPanel();
		createSouthPanel();

		// Add the panels to the dialog pane
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
		
		// okButton was replaced in createSouthPanel just above, so this refers to the button
		// actually on the panel.
		getRootPane().setDefaultButton(okButton);

		
		this.setResizable(false);
      myWindowManager.center(this, 400, 200);
		this.pack();
	}

	/** Creates the south panel of the JDialog box
	 */
	private void createSouthPanel()
	{
		southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());

		closeButton = new JButton("Cancel");
		closeButton.addActionListener(this);
		closeButton.setActionCommand("Cancel");
		myWindowManager.setButtonSize(closeButton);
		// This replaces the button made at field initialisation. actionPerformed compares event
		// sources with this field, so it must be the instance added to the panel.
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		myWindowManager.setButtonSize(okButton);


		// Use a Grid bag layout to setup the southPanel
		southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 0, 0,
			  GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
		southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0, 0,
			  GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
	}

	/** Takes care of all the listener events for the Edit Link Dialog
	 *
	 */
	public void actionPerformed (ActionEvent e)
	{
		// Cancel
		if(e.getSource().equals(closeButton))
		{
			this.dispose();
		}
		else if(e.getSource().equals(color))
		{
			Color temp = JColorChooser.showDialog(this, "Link Color", Color.black);
			// A cancelled chooser returns null; keep the current color then
			if(temp != null)
				color.setBackground(temp);
		}
		// Ok button is pressed then apply and remove the dialog
		else if(e.getSource().equals(okButton))
		{
			// All edits are applied only here, and closing with Cancel discards them. The view is
			// then refreshed so the map redraws the changed link.
			link.setColor(color.getBackground());
			link.setType((String)jcbType.getSelectedItem());
			link.setName(linkName.getText());

			link.setOrthogonal(orthogonalLines.isSelected());

			myMap.getView().updateView();

			this.dispose();
		}
	}
}
