/*
 * Builds the form for adding or editing an EntraNet remote device, with a unit address, access
 * point choice, device name and two polling check boxes. The access point list holds every map
 * node whose type matches the EntraNet access point type. save() checks the address and builds
 * node properties with attached hardware properties. It then either registers a new node and hands
 * it to the map for placement, or submits an edit, and closes the dialog. The editing constructor
 * runs the adding constructor first, then fills and locks fields from an existing model.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.WindowManager;
import MDS.Nodes.HardwarePropertiesEntraNetRemote;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EntraNetPanel extends NodePanel
{
  protected JTextField addr;
  protected JComboBox jcbAccessPoints;
  protected JTextField deviceNameText;

  // performance and connectivity polling
  final JCheckBox jcbPerfPoll = new JCheckBox("Poll Performance");
  final JCheckBox jcbConnPoll = new JCheckBox("Poll Connectivity");

 /**
   * Constructor
   *
   * @param view    view to display the panel on
  */
  public EntraNetPanel(AddNodeView view)
  {
    this.view = view;
    setName("MDS EntraNet Remote Device");
    this.setLayout(new BorderLayout());

    addr = new JTextField();
    WindowManager.setTextBoxSize(addr);

    jcbAccessPoints = new JComboBox();
    WindowManager.setSizeOfComboBox(jcbAccessPoints);

    deviceNameText = new JTextField();
    WindowManager.setTextBoxSize(deviceNameText);

    // This combo holds the access points found at construction time, and it is the one
    // createCenterPanel lays out, since layout runs after this line.
    jcbAccessPoints = new JComboBox(getAccessPointList());
    WindowManager.setSizeOfComboBox(jcbAccessPoints);

    jcbPerfPoll.setSelected(true);
    jcbConnPoll.setSelected(true);

    createCenterPanel();
    createSouthPanel();
    this.add(centerPanel,BorderLayout.CENTER);
    this.add(southPanel, BorderLayout.SOUTH);
  }

  /**
   * Constructor used to display information about the specified document node
   * @param view
   * @param nodeModel
   */
  public EntraNetPanel(AddNodeView view, MapNodeModel nodeModel) {
    // Chaining builds the whole layout first, so every field exists before it is filled from the
    // model.
    this(view);

    addr.setText(nodeModel.getDeviceAddress());
    // The address is locked when showing an existing node, because save() derives the serial
    // number from it.
    addr.setEditable(false);

    deviceNameText.setText(nodeModel.getDeviceName());

    jcbPerfPoll.setSelected(nodeModel.getPerfPoll());
    jcbConnPoll.setSelected(nodeModel.getConnPoll());

    // The selection changes only if the model's access point matches an entry in the list;
    // otherwise the combo keeps its default selection.
    jcbAccessPoints.setSelectedItem(nodeModel.getAccessPoint());
  }

  private void showUnitAddressErrorMessage() {
    JOptionPane.showMessageDialog(this, "Please enter a valid Unit Address",
            "Invalid Address", JOptionPane.ERROR_MESSAGE);
    addr.setText("");
    addr.grabFocus();
  }

  /**
   * Add a new customer device to the document
     */
  public void save()
  {
    try
    {
      // Only whole numbers from 1 to 65000 pass; for example "0", "70000" or "abc" all reach the
      // error path, which clears the field and saves nothing.
      int ip = Integer.parseInt(addr.getText());
      if(ip <= 0 || ip > 65000)
      {
        throw new NumberFormatException();
      }
    }
    catch(NumberFormatException e)
    {
      showUnitAddressErrorMessage();
      return;
    }

    //if user doesn't enter a device name, name it after the unit address
    if(deviceNameText.getText().length() <= 0)
    {
      // For example, an empty name with address 42 becomes "Unit 42".
      deviceNameText.setText("Unit " +addr.getText());
    }

    //Define a new MapNodeModel that represents the new node that we are adding
    MapNodeModelProperties properties = new MapNodeModelProperties();
    properties.deviceAddress = addr.getText();
    properties.serialNumber = "e_"+addr.getText();
    properties.displayName = deviceNameText.getText();
    properties.deviceType = EntraNetRemoteNode.getType();
    properties.bPerformancePoll = jcbPerfPoll.isSelected();
    properties.bConnectivityPoll = jcbConnPoll.isSelected();

    //Set the EntraNet remote hardware properties
    HardwarePropertiesEntraNetRemote pHWPro = new HardwarePropertiesEntraNetRemote();
    pHWPro.nUnitID = properties.deviceAddress;
    try
    {
      // With no access point selected, the item is null and the call throws, so the catch leaves
      // the access point serial number null.
      pHWPro.sAPSerialNumber = ((MapNodeModel)jcbAccessPoints.getSelectedItem()).getDeviceIdentifier();
    }
    catch(Exception e)
    {
      pHWPro.sAPSerialNumber = null;
    }

    properties.hardwareProperties = pHWPro;

    // If the dialog is neither adding a node nor editing one, nothing is saved and the dialog
    // stays open.
    if(view.bNewNode || view.node != null)
    {
        if(view.bNewNode)
        {
            MapNodeModel pNewMDSDevice = new MapNodeModel(properties);
            String sRet = GUIManager.addNode(pNewMDSDevice);
            // A non-empty result from addNode is reported as a duplicate unit address, and the
            // dialog stays open so the address can be changed.
            if(!(sRet.equals("")))
            {
                JOptionPane.showMessageDialog(this, "Device with " +
                    "UnitAddress " + addr.getText() +
                    " already exists on the network." ,"Device Exisits",JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Without a map the node is still added, but nothing is placed; the dialog is disposed
            // either way.
            if(this.view.map != null)
            {
                // bring up a view over the mouse for the new node that will move with the mouse
                final MapNodeView nodePlacementView = new MapNodeView(pNewMDSDevice);
                //use a crosshair cursor while placing the node
                final Cursor invisibleCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
                this.view.map.getView().setDefaultCursor(invisibleCursor);
                this.view.map.getView().setNodeToPlace(nodePlacementView);
            }
        }
        else
        {
            // The properties object is built fresh, so the existing custom icon must be copied
            // over or the edit would drop it.
            properties.customIcon = this.view.node.getCustomIcon();

            GUIManager.editNode(properties);
        }

      this.view.dispose();
    }
  }

  /**
   * Keeps, in iteration order, each known node whose type equals the access point type; if there
   * are none, the array is empty and so is the combo.
   */
  private MapNodeModel[] getAccessPointList()
  {
    Collection pCollection = GUIManager.getAllMapNodeModels();
    Iterator pIterator = pCollection.iterator();

    Vector pEntraNetAPList = new Vector();
    while(pIterator.hasNext())
    {
      MapNodeModel pMapNodeModel = (MapNodeModel)pIterator.next();
      String sType = pMapNodeModel.getDeviceType();
      if(sType.equals(EntraNetAPNode.getType()))
      {
        pEntraNetAPList.add(pMapNodeModel);
      }
    }

    MapNodeModel[] pAPArray = new MapNodeModel[pEntraNetAPList.size()];
    for(int i = 0; i < pAPArray.length; i++)
    {
      pAPArray[i] = (MapNodeModel)pEntraNetAPList.get(i);
    }

    return pAPArray;
  }

  public void setIcon()
  {
    ImageIcon icon;
    if (view.node != null) {
      // An existing node's icon image is shown in a new ImageIcon; a new node gets a blank icon.
      icon = new ImageIcon(view.node.getIcon().getImage());
    } else {
      icon = new ImageIcon();
    }
    deviceIconLabel.setIcon(icon);
  }

  public void createCenterPanel()
  {
    centerPanel = new JPanel();

    JPanel devPanel = new JPanel();
    devPanel.setLayout(new GridBagLayout());

    centerPanel.setLayout(new GridBagLayout());

    // One constraints object is reused: each row resets gridx to 0 for its label and moves to
    // column 1 for its input.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridheight = 1;

    gbc.gridwidth = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    devPanel.add(new JLabel("Unit Address"),gbc);
    gbc.gridx++;
    devPanel.add(this.addr,gbc);

    gbc.gridx = 0;
    gbc.gridy++;
    devPanel.add(new JLabel("Select Current Access Point"),gbc);
    gbc.gridx++;
    devPanel.add(this.jcbAccessPoints,gbc);

    gbc.gridx = 0;
    gbc.gridy++;
    devPanel.add(new JLabel("Device Name"),gbc);
    gbc.gridx++;
    devPanel.add(this.deviceNameText,gbc);

    gbc.gridx = 0;
    gbc.gridy++;
    devPanel.add(new JLabel("Poll Settings"),gbc);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx++;
    devPanel.add(this.jcbPerfPoll,gbc);
    // The connectivity box goes one row below the performance box in the same column, so the "Poll
    // Settings" label sits beside only the first box.
    gbc.gridy++;
    devPanel.add(this.jcbConnPoll,gbc);

    // The form goes in column 0 and the icon panel in column 1, both with 5-pixel insets.
    centerPanel.add(devPanel,new GridBagConstraints(0,0,1,1,0.0,0.0,
      GridBagConstraints.SOUTH,GridBagConstraints.NONE,
      new Insets(5,5,5,5),0,0));

    centerPanel.add(this.getIconPanel(),new GridBagConstraints(1,0,1,1,0.0,0.0,
      GridBagConstraints.SOUTH,GridBagConstraints.NONE,
      new Insets(5,5,5,5),0,0));
  }
}
