/*
 * Lets the user pick one source node and one or more target nodes from the current map, then opens
 * a NewLinkDlg for each target to configure the actual link. init fills both lists from the map
 * document's nodes and shows the frame. actionPerformed loops over the chosen targets when OK is
 * pressed and closes the frame on Cancel. The MapUI passed to the constructor must be set before
 * init runs, since both lists are read from it.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class LinkCreator extends MDSJFrame implements ActionListener {
	private JPanel contentPane;
	private JPanel centerPanel;
	private JList fromList;
	private JList toList;
	private MapUI map;
	private JButton okButton;
	private JButton closeButton;
	private MapNodeView fromNode;
	private MapNodeView toNode;
	private WindowManager myWindowManager = new WindowManager();
	/**
	 * True when more than one To Node is chosen; passed on so each NewLinkDlg leaves out its
	 * per-link name row.
	 */
	private boolean multipleLinkCreationMode = false;

	/**
	 * Builds no window and leaves map null, so init must not be called on an instance made this
	 * way.
	 */
	public LinkCreator() {
	}

	public LinkCreator(MapUI m) {
		super("Create New Link");
		map = m;

		init();
	}

	public void init() {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());

		centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());

		// Each list gets its own array snapshot of the document's nodes, so nodes added after the
		// frame opens do not appear.
		fromList = new JList(map.getDocument().getAllNodes().toArray());
		fromList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fromList.setMinimumSize(new Dimension(100, 200));

		JScrollPane fromScrollPane = new JScrollPane(fromList);
		fromScrollPane
				.setViewportBorder(BorderFactory.createLineBorder(Color.gray));

		toList = new JList(map.getDocument().getAllNodes().toArray());
		// Several targets may be chosen here, unlike the single-selection From list, and each
		// selected target becomes its own link.
		toList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		toList.setMinimumSize(new Dimension(100, 200));

		JScrollPane toScrollPane = new JScrollPane(toList);
		toScrollPane
				.setViewportBorder(BorderFactory.createLineBorder(Color.gray));

        JLabel fromLabel = new JLabel("From Node:");
        fromLabel.setFont(new Font("Sans serif", Font.BOLD, 11));
        JLabel toLabel = new JLabel("To Node:");
        toLabel.setFont(new Font("Sans serif", Font.BOLD, 11));
		JLabel noteLabel = new JLabel(
				"NOTE: Use ctrl key to select more than one To Node for any one From Node.");
        noteLabel.setFont(new Font("Sans serif", Font.PLAIN, 10));
		centerPanel.add(fromLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 15, 0, 0), 0, 0));
		centerPanel.add(fromScrollPane, new GridBagConstraints(0, 1, 1, 1, 0.5,
				0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 15, 20, 5), 0, 0));
		centerPanel.add(toLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0), 0, 0));
		centerPanel.add(toScrollPane, new GridBagConstraints(1, 1, 1, 1, 0.5,
				0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 5, 20, 15), 0, 0));
		// A grid width of 3 lets the note span beneath both list columns.
		centerPanel.add(noteLabel, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 15, 20, 5), 0, 0));

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		okButton = new JButton("OK");
		okButton.addActionListener(this);
		myWindowManager.setButtonSize(okButton);

		closeButton = new JButton("Cancel");
		closeButton.addActionListener(this);
		myWindowManager.setButtonSize(closeButton);
		
		getRootPane().setDefaultButton(okButton);

		panel.add(closeButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 0, 20, 5), 0, 0));
		// Its gridx of 0 puts OK to the left of Cancel even though it is added second.
		panel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 20, 0), 0, 0));

		contentPane.add(centerPanel, BorderLayout.CENTER);
		contentPane.add(panel, BorderLayout.SOUTH);
		pack();
		// Calling setSize after pack replaces the packed size with a fixed 450 by 400.
		setSize(450, 400);
		this.setResizable(false);
		myWindowManager.center(this);
		this.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			try {
				fromNode = (MapNodeView) fromList.getSelectedValue();

				NewLinkDlg nld = null;

				Object[] selectedValues = toList.getSelectedValues();

				// Example: From A with To {B, C} sets the mode to true and opens two dialogs,
				// while To {B} alone sets it to false.
				if (selectedValues.length > 1) {
					multipleLinkCreationMode = true;
				} else {
					multipleLinkCreationMode = false;
				}

				// Reading index 0 before the loop makes an empty To selection throw here, before
				// any dialog opens, so the catch reports the missing choice.
				toNode = (MapNodeView) selectedValues[0];

				for (int i = 0; i < selectedValues.length; i++) {
					toNode = (MapNodeView) selectedValues[i];
					// A target equal to the source is skipped with a warning while the remaining
					// targets still get dialogs; for example, From A with To {A, B} warns about A
					// and opens one dialog for B.
					if (!toNode.equals(fromNode)) {
						// The final true tells the dialog it came from this frame, so pressing its
						// OK also disposes this frame.
						nld = new NewLinkDlg(this, map, fromNode.getPortLabel(),
								toNode.getPortLabel(), multipleLinkCreationMode,
								true);
						myWindowManager.center(nld);
						nld.setVisible(true);
					} else {
						JOptionPane.showMessageDialog(null,
								"Cannot create link from one node to itself",
								"Link " + fromNode.getName() + " to "
										+ toNode.getName() + " Not Created",
								JOptionPane.WARNING_MESSAGE);
					}
				}
			} catch (Exception ex) {
				// Any exception raised in the try block, including the empty To selection case,
				// shows this same message.
				JOptionPane
						.showMessageDialog(null,
								"You must specify a From Node and a To Node to create this link.",
								"Error Creating New Link",
								JOptionPane.ERROR_MESSAGE);
			}
		} else if (e.getSource() == closeButton) {
			dispose();
		}
	}
}
