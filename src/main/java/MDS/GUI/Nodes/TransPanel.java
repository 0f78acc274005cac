/*
 * Builds the form for adding or editing a transparent device: unit address, interface choice with
 * a per-interface options card, device type and display name. The interface list is fetched in the
 * background through the mediator and rebuilt after each Add, Edit or Delete. Combo entries and
 * CardLayout cards share names built from each interface's dciIndex, so choosing an entry shows
 * its card. save() validates the address and fills a MapNodeModelProperties. It then either adds a
 * new node via GUIManager and arms the map to place it, or edits the existing node, and finally
 * disposes the view.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingworker.SwingWorker;

/*
 * Gui panels for inputing new nodes
 * Can be created with or without default values
 */

public class TransPanel extends NodePanel {
	protected JTextField addr;
	protected JComboBox jcbDCIList;
	protected JPanel buttons = new JPanel();
	protected JButton jbtnDlinkAdd = new JButton("Add");
	protected JButton jbtnDlinkEdit = new JButton("Edit");
	protected JButton jbtnDlinkDelete = new JButton("Delete");
	protected JComboBox typeBox;
	protected JLabel typeLabel = new JLabel();
	/**
	 * Last interface array delivered by the background fetch in updateDCIList.
	 */
	HardwarePropertiesDLink[] allProps;
	/**
	 * Interface the edit constructor wants selected. It is held here because the list is filled
	 * asynchronously, and the worker's done() applies it and then sets it to null.
	 */
	private Object pendingSelection;
	protected JPanel dciInfoPanel;
	/**
	 * Card names are dciIndex strings, plus "Not Connected" for the empty card.
	 */
	protected CardLayout cardLayout = new CardLayout();
	protected JTextField deviceNameText;

	/**
	 * Fields must be created first, since both panel builders add addr, jcbDCIList and the other
	 * components made in initializeFields.
	 */
	public TransPanel(AddNodeView view) {
		this.view = view;
		this.setLayout(new BorderLayout());
		this.setName("MDS Transparent Device");

		initializeFields();

		createCenterPanel();
		createSouthPanel();

		this.add(centerPanel, BorderLayout.CENTER);
		this.add(southPanel, BorderLayout.SOUTH);
	}

	/*
	 * Used when editing the node it represents
	 */
	public TransPanel(AddNodeView view, MapNodeModel model) {
		// The base constructor has already started a background list fetch, so the selections
		// below may run before the items exist. pendingSelection lets done() apply the choice once
		// the list is filled.
		this(view);

		addr.setText(model.getDeviceAddress());
		deviceNameText.setText(model.getDeviceName());
		typeLabel.setText(model.getDeviceType());
		
		if(model.getHardwareProperties() != null) {
			pendingSelection = model.getHardwareProperties();
			jcbDCIList.setSelectedItem(model.getHardwareProperties());
		} else {
			pendingSelection = "Not Connected";
			jcbDCIList.setSelectedItem("Not Connected");
		}
		
		typeLabel.setText(model.getDeviceType());
	}

	private void initializeFields() {
		// DLink
		jcbDCIList = new JComboBox();
		WindowManager.setSizeOfComboBox(jcbDCIList);
	    
	    dciInfoPanel = new JPanel(cardLayout);
		dciInfoPanel.setBorder(BorderFactory.createEtchedBorder());
		// Just set the size of this box so the whole panel is properly sized.
		Dimension newDimension = new Dimension(320, 350);
		dciInfoPanel.setSize(newDimension);
		dciInfoPanel.setMaximumSize(newDimension);
		dciInfoPanel.setMinimumSize(newDimension);
		dciInfoPanel.setPreferredSize(newDimension);
		
		// Keeps the options card in step with the combo. A HardwarePropertiesDLink shows the card
		// named by its dciIndex (index 3 shows card "3"); anything else shows the empty "Not
		// Connected" card.
		jcbDCIList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object o = jcbDCIList.getSelectedItem();
				if (o instanceof HardwarePropertiesDLink) {
					HardwarePropertiesDLink dLink = (HardwarePropertiesDLink) o;
					cardLayout.show(dciInfoPanel, dLink.dciIndex + "");
				} else {
					cardLayout.show(dciInfoPanel, "Not Connected");
				}
			}
		});
		
		// This entry is dropped again by removeAllItems in updateDCIList, which re-adds "Not
		// Connected" after the fetched interfaces.
		jcbDCIList.insertItemAt("Not Connected", 0);
		jcbDCIList.setSelectedItem("Not Connected");
		addr = new JTextField();
		WindowManager.setTextBoxSize(addr);

		deviceNameText = new JTextField();
		WindowManager.setTextBoxSize(deviceNameText);
		
		jbtnDlinkAdd = new JButton("Add");
		jbtnDlinkAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Display the EditDCIFrame and wait for it to finish
				if (EditDCIFrame.open(view) == 1) {
				}
				// Reloads the interface list once open returns, whatever its result, so a newly
				// added interface appears.
				updateDCIList();
			}
		});
		WindowManager.setButtonSize(jbtnDlinkAdd);
		
		jbtnDlinkEdit = new JButton("Edit");
		jbtnDlinkEdit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				Object selectedItem = jcbDCIList.getSelectedItem();
				if (selectedItem instanceof HardwarePropertiesDLink) {
					HardwarePropertiesDLink dLink = (HardwarePropertiesDLink) selectedItem;
					if (EditDCIFrame.open(view, dLink) == 1) {
					}
					updateDCIList();
				} else {
					JOptionPane.showMessageDialog(view, "Please select an Interface to edit.");
				}
			}
		});
		WindowManager.setButtonSize(jbtnDlinkEdit);
		
		jbtnDlinkDelete = new JButton("Delete");
		jbtnDlinkDelete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				Object selectedItem = jcbDCIList.getSelectedItem();
				if (selectedItem instanceof HardwarePropertiesDLink) {
					HardwarePropertiesDLink dLink = (HardwarePropertiesDLink) selectedItem;
					String message = "Are you sure you want to delete connection to:\n" + dLink;
					if (JOptionPane.showConfirmDialog(addr, message, "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						// Deletion is requested through the mediator with the interface named
						// "dci" plus its index, e.g. "dci2" for dciIndex 2.
						MDSMediator.send(new NodeCommand("", "", "Delete_Dlink", "dci" + dLink.dciIndex));
					}
					// The list is reloaded even when the user answers No.
					updateDCIList();
				} else {
					JOptionPane.showMessageDialog(view, "Please select an Interface to delete.");
				}				
			}
		});  
		WindowManager.setButtonSize(jbtnDlinkDelete);
		
		buttons.add(jbtnDlinkAdd);
		buttons.add(jbtnDlinkEdit);
		buttons.add(jbtnDlinkDelete);
		// Type choices come from NodeFactory. This box is shown only for new nodes; edits show the
		// fixed typeLabel instead.
		typeBox = new JComboBox(NodeFactory.getTransparentTypes());
		WindowManager.setSizeOfComboBox(typeBox);
		
		updateDCIList();
	}

	@Override
	public void save() {
		try {
			// Accepts whole numbers from 0 to 65000 inclusive. "70000" fails the range check and
			// "abc" throws NumberFormatException; both clear the field, focus it and return with
			// the dialog still open.
			int address = Integer.parseInt(addr.getText());
			if (address < 0 || address > 65000) {
				JOptionPane.showMessageDialog(this, "Please enter a number between 0 and 65000", "Unit Address Error", JOptionPane.ERROR_MESSAGE);
				addr.setText("");
				addr.grabFocus();
				return;
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Please enter a number between 0 and 65000", "Unit Address Address", JOptionPane.ERROR_MESSAGE);
			addr.setText("");
			addr.grabFocus();
			return;
		}

		// A blank name defaults to the address, e.g. address 12 gives "Unit 12".
		if(deviceNameText.getText().length() <= 0) {
			deviceNameText.setText("Unit " + addr.getText());
		}
		
		MapNodeModelProperties properties = new MapNodeModelProperties();

		properties.deviceAddress = addr.getText();
		properties.hardwareProperties = getHardwareProperties();
		// The serial number is derived from the raw address text, e.g. "t_12" for address 12.
		properties.serialNumber = "t_" + properties.deviceAddress;
		properties.displayName = deviceNameText.getText();
		properties.sMacAddr = new String[]{"",""};
		// New nodes take the type chosen in typeBox; edits keep the type shown in typeLabel.
		properties.deviceType = view.bNewNode ? (String) typeBox.getSelectedItem() : typeLabel.getText();
		properties.bStaticIP = true;
		properties.bConnectivityPoll = false;
		// Performance polling follows the interface's bEnable flag. With "Not Connected" the
		// properties are null, reading the field throws NullPointerException, and polling is set
		// off.
		try {
			properties.bPerformancePoll = ((HardwarePropertiesDLink) properties.hardwareProperties).bEnable;
		} catch(NullPointerException ex) {
			properties.bPerformancePoll = false;
		}

		if (view.bNewNode) {
			MapNodeModel model = new MapNodeModel(properties);

			// A non-empty result from addNode is reported as an existing unit address. Returning
			// here skips dispose, so the user can change the address and try again.
			if (!GUIManager.addNode(model).equals("")) {
				JOptionPane.showMessageDialog(this, "Transparent Device with Unit Address " + addr.getText() + " already exists", "Device Exisits", JOptionPane.ERROR_MESSAGE);
				return;
			} else if (view.map != null) {
				// The new node is handed to the map as the node to place, with the map's default
				// cursor switched to a crosshair.
				MapNodeView historyView = new MapNodeView(model);
				Cursor cursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
				view.map.getView().setDefaultCursor(cursor);
				view.map.getView().setNodeToPlace(historyView);
			}
		} else
			GUIManager.editNode(properties);

		// Reached only after a successful add or an edit, because every failure above returns
		// earlier.
		view.dispose();
	}

	/*
	 * Get the selected properties
	 */
	private HardwareProperties getHardwareProperties() {
		HardwareProperties hardwareProperties;
		Object selectedItem = jcbDCIList.getSelectedItem();
		// The list holds only fetched interfaces and the "Not Connected" string, so that string
		// maps to null.
		if (selectedItem instanceof HardwareProperties) {
			hardwareProperties = (HardwareProperties) selectedItem;
		} else {
			hardwareProperties = null;
		}
		return hardwareProperties;
	}

	/*
	 * Create all the components for the centerPanel
	 */
	public void createCenterPanel() {
		// Lays out label and field pairs in a two-column grid. The options card and the button row
		// sit in the second column under the interface combo, because gridx stays at 1 for those
		// two rows.
		centerPanel = new JPanel();

		JPanel labels = new JPanel();
		labels.setLayout(new GridBagLayout());
		centerPanel.setLayout(new GridBagLayout());

		GridBagConstraints con = new GridBagConstraints();
		con.gridheight = 1;
		con.gridwidth = 1;
		con.gridx = 0;
		con.gridy = 0;

		con.anchor = GridBagConstraints.NORTHWEST;
		con.weightx = 17;
		con.weighty = 11;
		con.ipadx = 20;
		con.ipady = 5;

		// all labels
		labels.add(new JLabel("Unit Address"), con);
		con.gridx++;
		labels.add(addr, con);
		
		con.gridx = 0;
		con.gridy++;
		labels.add(new JLabel("Interface"), con);
		con.gridx++;
		labels.add(jcbDCIList, con);
		
		con.gridy++;
		labels.add(dciInfoPanel, con);
		con.gridy++;
		labels.add(buttons, con);

		con.gridx = 0;
		con.gridy++;
		labels.add(new JLabel("Device Type"), con);
		con.gridx++;
		// view.bNewNode must already be set when this runs, since it decides which type component
		// is added.
		if(view.bNewNode)
			labels.add(typeBox, con);
		else {
			labels.add(typeLabel, con);
		}	

		con.gridx = 0;
		con.gridy++;
		labels.add(new JLabel("Device Name"), con);
		con.gridx++;
		labels.add(deviceNameText, con);

		centerPanel.add(labels, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		// The icon panel sits to the right of the form, anchored to its bottom.
		centerPanel.add(getIconPanel(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
	}

	private void updateDCIList() {
		// Clears items and cards up front, then refills both in done() on the event thread. In
		// between, the combo is empty.
		jcbDCIList.removeAllItems();
		dciInfoPanel.removeAll();
		new SwingWorker<Object, Object>() {

			HardwarePropertiesDLink[] props = new HardwarePropertiesDLink[0];

			@Override
			protected Object doInBackground() throws Exception {
				try {
					// Runs off the event thread. A NullPointerException from the request leaves an
					// empty array, so done() then adds only "Not Connected".
					props = (HardwarePropertiesDLink[]) MDSMediator.sendAndReceive(new NodeCommand("", "", "GetDCIList", null));
				} catch (NullPointerException e) {
					props = new HardwarePropertiesDLink[0];
				}

				return props;
			}

			protected void done() {
				if (props != null) {
					allProps = props;
					for (int i = 0; i < props.length; i++) {
						jcbDCIList.addItem(props[i]);
						DLinkOptionsPanel options;
						// Each interface gets an options card matching its kind, local or remote.
						// The card is added under its dciIndex string so the combo listener can
						// show it.
						if (props[i].local) {
							options = new DLinkOptionsPanelLocal(props[i], false);
						} else {
							options = new DLinkOptionsPanelRemote(props[i], false);
						}
						dciInfoPanel.add(props[i].dciIndex + "", options);
					}
					// "Not Connected" is appended after the interfaces, with an empty card of its
					// own.
					jcbDCIList.addItem("Not Connected");
					dciInfoPanel.add("Not Connected", new JPanel());
					// An interface not in the list (none, or dciIndex -1) shows as "Not Connected".
					if (pendingSelection != null) {
						jcbDCIList.setSelectedItem("Not Connected");
					}
					// Matches by dciIndex text rather than by object identity. For example, a
					// pending index 2 selects the fetched entry whose dciIndex is 2; no match
					// leaves "Not Connected" selected.
					if (pendingSelection instanceof HardwarePropertiesDLink) {
						String wanted = ((HardwarePropertiesDLink) pendingSelection).dciIndex + "";
						for (int i = 0; i < props.length; i++) {
							if ((props[i].dciIndex + "").equals(wanted)) {
								jcbDCIList.setSelectedItem(props[i]);
								break;
							}
						}
					}
					// Cleared so that later reloads after Add, Edit or Delete do not reapply this
					// selection.
					pendingSelection = null;

				}
			}
		}.execute();
	}
}
