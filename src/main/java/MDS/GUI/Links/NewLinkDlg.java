/*
 * Dialog that collects a link's optional name, color, line type and right-angle option for one
 * pair of ports, then creates and registers a UIMapLink when OK is pressed. The constructor stores
 * the ports and flags and builds the layout through createGUI, which assembles the center form and
 * the button row. actionPerformed handles OK, Cancel and the color button. The color picked is
 * held in linkColor until OK applies it to the new link. When multipleLinkCreationMode is set, the
 * name row is left out and no name is applied.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoPort;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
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

public class NewLinkDlg extends MDSJDialog implements ActionListener {
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JLabel LinkLabel = new JLabel();
	JLabel TypeLabel = new JLabel();
	JLabel ColorLabel = new JLabel();
	JComboBox jcbType;
	JButton color;
	JTextField jtf_Name;
	JCheckBox orthogonalLines; 
	/**
	 * These entries must match the strings that UIMapLink.setType(String) tests for; any other
	 * text would get its fallback style.
	 */
	String[] types = {"Wired (LAN)", "Wireless (Air)"};
	MapUI map;
	JGoPort from;
	JGoPort to;
	Frame owner;
	/**
	 * Starts as black to match the color button's initial background, and changes only when the
	 * color chooser returns a color.
	 */
	private Color linkColor = Color.BLACK;

	private boolean multipleLinkCreationMode = false;
	/**
	 * When true, OK also disposes owner, which closes the LinkCreator frame that opened this
	 * dialog.
	 */
	private boolean launchedFromLinkCreator = false;
	private JPanel southPanel;
	private JPanel centerPanel;
	private JButton closeButton;
	private WindowManager myWindowManager = new WindowManager();
	
	public NewLinkDlg(Frame o, MapUI m, JGoPort f, JGoPort t, boolean mlcm, boolean b) {
		super(o, "New Link");
		multipleLinkCreationMode = mlcm;
		launchedFromLinkCreator = b;
		owner = o;
		to = t;
		from = f;
		map = m;
		// Failures while building the layout are printed rather than thrown, so the constructor
		// still returns a dialog.
		try {
			createGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createGUI() {
		this.getContentPane().setLayout(new BorderLayout());
		
		try {
			createCenterPanel();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		createSouthPanel();
		
		this.getContentPane().add(centerPanel, BorderLayout.CENTER);
		this.getContentPane().add(southPanel, BorderLayout.SOUTH);
		
		// If pressed, the enter key will trigger the default button
		getRootPane().setDefaultButton(okButton);
		this.setResizable(false);
		
		// Center this window
		myWindowManager.center(this,400,200);
		
		// Resize window based on what's in it
		pack();
	}
	
	private void createSouthPanel() {
		southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		
		closeButton = new JButton("Cancel");
		closeButton.addActionListener(this);
		closeButton.setActionCommand("Cancel");
		myWindowManager.setButtonSize(closeButton);
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		myWindowManager.setButtonSize(okButton);
		
		southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 5, 15, 5), 0, 0));
		
		southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 5, 15, 5), 0, 0));
	}
	
	private void createCenterPanel() throws Exception {
		centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		
		LinkLabel.setText("Link:");
    LinkLabel.setFont(new Font("Sans serif", Font.BOLD, 11));
		
		ColorLabel.setText("Color:");
    ColorLabel.setFont(new Font("Sans serif", Font.BOLD, 11));

		TypeLabel.setText("Type:");
    TypeLabel.setFont(new Font("Sans serif", Font.BOLD, 11));

    jtf_Name = new JTextField();
		jtf_Name.setPreferredSize(new Dimension(200, 21));
		
		jcbType = new JComboBox(types);
		jcbType.setPreferredSize(new Dimension(200, 21));
		// Choosing a type reaches actionPerformed but matches none of its branches, so the choice
		// is read only when OK is pressed.
		jcbType.addActionListener(this);

		color = new JButton();
		color.setBorder(BorderFactory.createEtchedBorder());
		color.setBackground(Color.black);
		color.setPreferredSize(new Dimension(200, 18));
		color.addActionListener(this);
		
		orthogonalLines = new JCheckBox("Orthogonal lines (Right Angles)");
		
		// In multiple-link mode the name row is not added, which matches the OK handler skipping
		// setName in that mode.
		if (!multipleLinkCreationMode) {
			centerPanel.add(LinkLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
					0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(15, 20, 2, 5), 0, 0));
	
			centerPanel.add(jtf_Name, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE,
					new Insets(15, 5, 2, 12), 0, 0));
		}
		
		centerPanel.add(ColorLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 20, 2, 5), 0, 0));
		
		centerPanel.add(color, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 2, 12), 0, 0));
		
		centerPanel.add(TypeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 20, 2, 5), 0, 0));
		
		centerPanel.add(jcbType, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 2, 12), 0, 0));
		
		// Only the check box's state at the moment OK is pressed matters, since it is passed
		// straight to the UIMapLink constructor.
		centerPanel.add(orthogonalLines, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 2, 12), 0, 0));
	}

	public void actionPerformed(ActionEvent ae) {
		UIMapLink link = null;
		if (ae.getSource().equals(okButton)) {
			// The link is built from the stored ports, added to the document's "All Links" layer,
			// and then given its color and type; its name defaults to the two node names joined by
			// " to ".
			link = new UIMapLink(map, from, to, orthogonalLines.isSelected());
			map.getDocument().endTransaction(true);
			map.getDocument().addLink(link, "All Links");
			link.setColor(linkColor);
			link.setType((String)jcbType.getSelectedItem());
			if (!multipleLinkCreationMode && jtf_Name.getText().length() > 0) {
				// An empty field keeps the generated name.
				link.setName(jtf_Name.getText());
			}
			// The dialog closes itself first, and owner is closed only when the dialog was
			// launched from LinkCreator.
			this.dispose();
			if (launchedFromLinkCreator) {
				owner.dispose();
			}
		}else if (ae.getSource().equals(closeButton)) {
			dispose();
		}else if (ae.getSource().equals(color)) {
			// The chooser always opens at black rather than at the current linkColor, and a
			// cancelled chooser returns null.
			Color arrivingColor = JColorChooser.showDialog(this,
					"Link Color", Color.black);
			// Keep the previous color when the chooser is cancelled
			if (arrivingColor != null) {
				linkColor = arrivingColor;
				color.setBackground(arrivingColor);
			}
		}		
	}
}
