/*
 * Builds the add and edit form for an IP/SNMP device and turns its input into a
 * MapNodeModelProperties that it hands to GUIManager. The constructors lay out the fields, the
 * SNMP version radio buttons and an options box. The edit constructor then fills them from an
 * existing node and locks the identifying fields. The device type combo box decides which serial
 * and MAC fields can be typed in, and discoverInformation can fill the form from a background
 * query to the device. save validates and normalizes the IP, serial, name and MACs, then either
 * adds a new node and arms map placement or edits the existing one, and closes the view.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.Utilities.IPAddressField;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.HardwarePropertiesV2;
import MDS.Nodes.HardwarePropertiesV3;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeFactory;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.jdesktop.swingworker.SwingWorker;

public class SNMPPanel extends NodePanel
{ 
  /**
   * Created in initializeFields, so it is null until then; createCenterPanel adds it to the layout
   * afterwards.
   */
  protected IPAddressField ip;
  /**
   * Starts selected; getSNMPConfigurationPanel puts the three version buttons in one ButtonGroup,
   * so only one stays selected.
   */
  final JRadioButton btnV1 = new JRadioButton("SNMP V1", true);
  final JRadioButton btnV2 = new JRadioButton("SNMP V2");
  final JRadioButton btnV3 = new JRadioButton("SNMP V3");
  final JButton btnFindParameters = new JButton("Auto-Populate Required Fields");
  /**
   * Assigned only by the edit constructor, after this(view) has already built the layout, so
   * getSNMPConfigurationPanel sees null here and takes its V1 branch.
   */
  private HardwareProperties hardwareProps;

  final JTextField serialText = new JTextField();
  /**
   * Holds the per-version SNMP settings; discovery and save read them through
   * getHardwareProperties.
   */
  final HardwareInterfaceOptionsBox snmpoptions = new HardwareInterfaceOptionsBox();
  /**
   * Shown only for new nodes; when editing, the read-only typeLabel takes its place, but save
   * still reads the type from this box.
   */
  final JComboBox typeBox = new JComboBox(NodeFactory.getSNMPTypes());
  final JTextField typeLabel = new JTextField();
  final MACTextField ethMacTextField = new MACTextField();
  final MACTextField wirelessMacTextField = new MACTextField();
  /**
   * Both poll boxes start selected in initializeFields; the edit constructor overrides them from
   * the node.
   */
  final JCheckBox perfPollBox = new JCheckBox("Poll Performance");
  final JCheckBox connPollBox = new JCheckBox("Poll Connectivity");
  
  public SNMPPanel(final AddNodeView view)
  {
    super();
    // view must be set before createCenterPanel runs, because it reads view.bNewNode;
    // initializeFields must also run first, because it creates ip and deviceNameText.
    this.view = view;
    setName("IP/SNMP Device");

    setLayout(new BorderLayout());

    initializeFields();

    createCenterPanel();
    createSouthPanel();
    add(centerPanel, BorderLayout.CENTER);
    add(southPanel, BorderLayout.SOUTH);
  }
  
  /**
   * Builds the standard layout, then loads the node; setFields runs after the direct sets, so the
   * serial, type and name from the node's properties replace them, or clearFields blanks them if
   * that object has a null part.
   */
  public SNMPPanel(final AddNodeView view, final MapNodeModel node) {
    this(view);
    
    // Fill in Basic Fields
    ip.setText(node.getDeviceAddress());
    this.hardwareProps = node.getHardwareProperties();
    typeLabel.setText(node.getDeviceType());
    deviceNameText.setText(node.getDeviceName());
    serialText.setText(node.getDeviceIdentifier());
    setFields(node.getMapNodeModelProperties());
    
    // Set Hardware Properties (SNMP)
    if (!(node.getHardwareProperties() instanceof HardwarePropertiesV1)) {
      btnV1.setSelected(false);
      if (node.getHardwareProperties() instanceof HardwarePropertiesV2)
        btnV2.setSelected(true);
      else
        btnV3.setSelected(true);
    }
    
    this.snmpoptions.setHardwareProperties(node.getHardwareProperties());
    
    // Fill in MAC Addesses
    String[] macAddresses = node.getMacAddresses();
    // Each MAC is loaded in its own try, so a failure on one, such as an array with a single
    // entry, still leaves the other loaded.
    try {
      ethMacTextField.setMacAddress(macAddresses[0]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    try {
      wirelessMacTextField.setMacAddress(macAddresses[1]);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Disable Editing of identifiying fields
    ethMacTextField.setEditable(false);
    wirelessMacTextField.setEditable(false);
    serialText.setEditable(false);
    
    // Polling Options
    if (node.getPerfPoll()) {
      perfPollBox.setSelected(true);
    } else {
      perfPollBox.setSelected(false);
    }
    
    if (node.getConnPoll()) {
      connPollBox.setSelected(true);
    } else {
      connPollBox.setSelected(false);
    }
    
    
    
  }
  
  /**
   * Returns whatever the options box holds at call time; discovery and save both take their SNMP
   * settings from here.
   */
  private HardwareProperties getHardwareProperties()
  {
    return snmpoptions.getHardwareProperties();
  }
  
  private void initializeFields()
  {
    // Added before the setSelectedItem call below, so that call already applies the Generic
    // editability.
    typeBox.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Wireless MAC Address
          if ( // Wireless Device Types
              (((String)typeBox.getSelectedItem()).equals(INetAPNode.getType())) ||
              (((String)typeBox.getSelectedItem()).equals(INetStaNode.getType())) ||
              (((String)typeBox.getSelectedItem()).equals(MercuryAPNode.getType())) ||
              (((String)typeBox.getSelectedItem()).equals(MercuryRemoteNode.getType())))
            wirelessMacTextField.setEditable(true);
          else
            wirelessMacTextField.setEditable(false);
          
          // Serial Number / Ethernet MAC for Generic
          if (((String)typeBox.getSelectedItem()).equals(GenericSNMPNode.getType())) {
            serialText.setEditable(false);
            ethMacTextField.setEditable(false);
          } else if (((String)typeBox.getSelectedItem()).equals(EntraNetAPNode.getType())) {
            serialText.setEditable(false);
          } else {
            serialText.setEditable(true);
            ethMacTextField.setEditable(true);
          }
        }
      }
    );
    
    // Fires the listener above, so a new form starts as Generic with the serial and both MACs
    // read-only.
    typeBox.setSelectedItem(GenericSNMPNode.getType());
    typeLabel.setEditable(false);
    WindowManager.setTextBoxSize(typeLabel);

    // ip Address Text Box
    ip = new IPAddressField();
    WindowManager.setTextBoxSize(ip);
    
    btnFindParameters.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        discoverInformation();
      }
    });

    deviceNameText = new JTextField();
    WindowManager.setTextBoxSize(deviceNameText);
    
    WindowManager.setSizeOfComboBox(typeBox);
    
    WindowManager.setTextBoxSize(serialText);
    
    connPollBox.setSelected(true);
    perfPollBox.setSelected(true);
  }
  
  /**
   * Queries the device at the typed IP and fills the form with the reply, while a modal wait
   * dialog with a Cancel button blocks the rest of the GUI.
   */
  private void discoverInformation()
  {
    if (ip.getText().length() <= 0) {
      JOptionPane.showMessageDialog(this, "Please fill the IP address field", "IP Address", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    final MDSJDialog dia = new MDSJDialog();
    
    // doInBackground runs off the event thread and done runs on it, so only done touches the form.
    final SwingWorker sw = new SwingWorker()
    {
      MapNodeModelProperties retVal=null;
      
      @Override
      protected Object doInBackground()
          throws Exception
      {
        // Sends a DiscoverNodeInformation NodeCommand carrying the current SNMP settings, passing
        // 30000 to sendAndReceive, and casts the reply to MapNodeModelProperties.
        retVal = (MapNodeModelProperties)MDSMediator.sendAndReceive(new NodeCommand(ip.getText(), "", "DiscoverNodeInformation", getHardwareProperties()), 30000);
        return retVal;
      }
      
      @Override
      protected void done()
      {
        System.err.println("Updating fields");
        // retVal stays null if the query threw or was cancelled before it returned, and the form
        // is then left unchanged.
        if(retVal!=null)
          setFields(retVal);
        // Disposing the dialog ends the blocking setVisible call at the bottom of the method.
        dia.dispose();
      }
    };
    // Started before the dialog is shown, because setVisible(true) on a modal dialog does not
    // return until the dialog is disposed.
    sw.execute();
    
    dia.setModal(true);
    dia.getContentPane().setLayout(new BoxLayout(dia.getContentPane(), BoxLayout.Y_AXIS));
    dia.getContentPane().add(new JLabel("Please wait while NetView gathers information about this device"));
    
    final JButton button = new JButton("Cancel");
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // cancel(true) interrupts the worker; SwingWorker still calls done, which skips the update
        // unless a reply had already arrived.
        sw.cancel(true); 
        dia.dispose();
      }
      
    });
    dia.getContentPane().add(button);
    
    dia.pack();
    WindowManager.center(dia);
    dia.setVisible(true);
  }
  
  /**
   * A null properties object, a null MAC array or a null device type throws NullPointerException
   * here, and the catch resets the whole form through clearFields.
   */
  private void setFields(MapNodeModelProperties properties)
  {
    try
    {
    setSerialNumber(properties.serialNumber);
    ethMacTextField.setMacAddress(properties.sMacAddr[0]);
    wirelessMacTextField.setMacAddress(properties.sMacAddr[1]);
    // TODO: Change this so it checks on general types
    if (properties.deviceType.equals("Unstable Generic")) {
      properties.deviceType = "Generic";
    }
    setType(properties.deviceType);
    setDeviceName(properties.displayName);
    } catch (NullPointerException e) {
      clearFields();
      e.printStackTrace();
    }
  }
  
  /**
   * An empty string has no ':', so setMacAddress fails its first substring and its catch blanks
   * all six boxes.
   */
  private void clearFields() {
    setSerialNumber("");
    ethMacTextField.setMacAddress("");
    wirelessMacTextField.setMacAddress("");
    setType(GenericSNMPNode.getType());
    setDeviceName("");
  }
  
  private void setDeviceName(String name)
  {
    deviceNameText.setText(name);
  }
  
  private void setSerialNumber(String serial)
  {
    serialText.setText(serial);
  }
  
  /**
   * typeBox is not editable, so a type name missing from its list leaves the selection unchanged;
   * every call fires the editability listener.
   */
  private void setType(String type)
  {
    typeBox.setSelectedItem(type);
  }
  
  /**
   * Checks in this order and stops at the first failure with an error dialog, leaving the view
   * open: serial present, IP present, numeric serial, then both MACs. Text is normalized in place
   * along the way, so a rejected save still leaves the cleaned values in the form.
   */
  @Override
  protected void save()
  {
    
    String type = (String)typeBox.getSelectedItem();
    
    // A serial is required for every type except Generic and EntraNet AP, whose serial
    // getSerialNumber builds from the IP.
    if (serialText.getText().length() <= 0) {
      if (!type.equals(GenericSNMPNode.getType())) {
      if (!type.equals(EntraNetAPNode.getType())) {
      JOptionPane.showMessageDialog(this, "No Serial Number entered, you must have a serial number to identify this radio.  If you do not know the serial number of the radio, enter a serial number that will not be used.", "No Serial Number", JOptionPane.ERROR_MESSAGE);
      return;
    }  
    }
    }
    String address = ip.getText();
    if (address.length() <= 0) {
      JOptionPane.showMessageDialog(this, "Please enter an IP address.", "No IP address.", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    String[] splitString = address.split("\\.");
    
    for (int i = 0; i < splitString.length; i++)
    {
      splitString[i] = splitString[i].replaceAll("^0*", "");
      if (splitString[i].length() <= 0) {
        splitString[i] = "0";
      }
    }
    
    address = splitString[0] + "." + splitString[1] + "." + splitString[2] + "." + splitString[3];
    ip.setText(address);
    
    // Spaces are removed before the numeric check, so 12 34 is read as 1234.
    serialText.setText(serialText.getText().replaceAll(" ", ""));
    
    // Five Series, Generic and EntraNet AP skip this check; for other types the serial must be a
    // decimal int, and the round trip drops leading zeros, so 00123 is saved as 123. Values
    // outside int range are rejected as not a number.
    if ((!type.equals(FiveSeriesNode.getType())) && (!type.equals(FiveSeriesNode.getType())) && (!type.equals(GenericSNMPNode.getType())) && (!type.equals(EntraNetAPNode.getType())))
    {  
        try {
          int test = new Integer(serialText.getText());
          serialText.setText(test+"");
        } catch (NumberFormatException e) {
          JOptionPane.showMessageDialog(this, "Serial Number must be a number.", "Serial Number Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
    }
    
    // A blank name defaults to type-serial, so type T with serial 123 becomes T-123; for Generic
    // it defaults to the normalized IP.
    if (deviceNameText.getText().length() <= 0) {
        if(!type.equals(GenericSNMPNode.getType())) {
            deviceNameText.setText(type+
                    "-"+ serialText.getText() );
        }else
            deviceNameText.setText(address);
    }
    
    // verify pads the boxes through getMacAddress and checks them only while they are editable for
    // the current type.
    if(!ethMacTextField.verify()){
        JOptionPane.showMessageDialog(this, "Ethernet MAC Address is not valid.", "MAC Address Error", JOptionPane.ERROR_MESSAGE);
        return;
    }
    
    if(!wirelessMacTextField.verify()){
        JOptionPane.showMessageDialog(this, "Wireless MAC Address is not valid.", "MAC Address Error", JOptionPane.ERROR_MESSAGE);
        return;
    }
    
    // Add stuff here to make the removal of serial number easier
    if (type.equals(GenericSNMPNode.getType())) {
      serialText.setText("");
    }
    
    MapNodeModelProperties node = new MapNodeModelProperties();
    node.deviceAddress = address;
    node.hardwareProperties = getHardwareProperties();
    node.serialNumber = getSerialNumber();
    node.displayName = deviceNameText.getText();
    node.sMacAddr = new String[] {
      ethMacTextField.getMacAddress(), wirelessMacTextField.getMacAddress() };
    node.deviceType = (String)typeBox.getSelectedItem();
    node.bStaticIP = true;
    node.bConnectivityPoll = connPollBox.isSelected();
    node.bPerformancePoll = perfPollBox.isSelected();
    
    // A non-empty string from GUIManager.addNode means a device with this serial already exists;
    // the view stays open so the user can correct it.
    if (view.bNewNode)
    {
      MapNodeModel model = new MapNodeModel(node);
      
      String exists = GUIManager.addNode(model);
      
      if (!exists.equals("")) {
        JOptionPane.showMessageDialog(this, "Device with Serial Number " + serialText.getText() +
            " already exists on the network.", "Device Exisits", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // With a map open, the new node view is handed to the map with a crosshair cursor so the
      // user places it next; without a map the node is only added.
      if (view.map != null)
      {
        MapNodeView newNode = new MapNodeView(model);
        Cursor blankCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
        view.map.getView().setDefaultCursor(blankCursor);
        view.map.getView().setNodeToPlace(newNode);
      }
    }
    else
    {
      // Edits carry over the existing node's custom icon, which this form does not show.
      node.customIcon = view.node.getCustomIcon();
      GUIManager.editNode(node);
    }
    
    // Reached only after a successful add or edit.
    view.dispose();
  }
  
  /**
   * Puts the three version buttons in one row above the options box and wires each button to
   * switch the box to its version.
   */
  private JPanel getSNMPConfigurationPanel()
  {
    JPanel ret = new JPanel();
   
    ret.setLayout(new GridBagLayout());
    
    btnV1.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        snmpoptions.show(HardwareInterfaceOptionsBox.SNMP_V1);
      }      
    });
    
    btnV2.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        snmpoptions.show(HardwareInterfaceOptionsBox.SNMP_V2);
      }
    });
    
    btnV3.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
       snmpoptions.show(HardwareInterfaceOptionsBox.SNMP_V3);
      }      
    });
    
    // setSelected(true) on one grouped button deselects the other two.
    ButtonGroup group = new ButtonGroup();
    group.add(btnV1); group.add(btnV2); group.add(btnV3);
    
    // The starting version follows the class of hardwareProps, and falls back to V1 when it is
    // null or of another class.
    if( hardwareProps instanceof HardwarePropertiesV1 )
    {
      btnV1.setSelected(true);
      snmpoptions.show(HardwareInterfaceOptionsBox.SNMP_V1);
    }
    else if( hardwareProps instanceof HardwarePropertiesV2 )
    {
      btnV2.setSelected(true);
      snmpoptions.show(HardwareInterfaceOptionsBox.SNMP_V2);
    }
    else if( hardwareProps instanceof HardwarePropertiesV3 )
    {
      btnV3.setSelected(true);
      snmpoptions.show(HardwareInterfaceOptionsBox.SNMP_V3);
    }
    else
    {
      btnV1.setSelected(true);
      snmpoptions.show(HardwareInterfaceOptionsBox.SNMP_V1);
      this.btnV2.setSelected(false);
      this.btnV3.setSelected(false);
    }
    
    GridBagConstraints gdc = new GridBagConstraints();
    gdc.gridx=0; gdc.gridy=0;
    ret.add(btnV1, gdc);
    gdc.gridx++;
    ret.add(btnV2, gdc);
    gdc.gridx++;
    ret.add(btnV3, gdc);
    
    // The options box spans all three button columns on the second row.
    gdc.gridy++; gdc.gridx=0; gdc.gridwidth=3;
    ret.add(snmpoptions, gdc);
    
    return ret;
  }
  
  /**
   * Builds a label and field grid by moving gbc down row by row, then places it beside the panel
   * from getIconPanel.
   */
  public void createCenterPanel()
  {
    centerPanel = new JPanel();
    
    /**
     * These bind the info portion of the configuration dialog
     */
    JPanel info = new JPanel();
    
    /**
     * Setup the left most side of the dialog
     */
    info.setLayout(new GridBagLayout());
    centerPanel.setLayout(new GridBagLayout());
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 17.0D;
    gbc.weighty = 11.0D;
    gbc.ipadx = 20;
    gbc.ipady = 5;
    info.add(new JLabel("IP Address"), gbc);
    
    gbc.gridx += 1;
    info.add(this.ip, gbc);
    
    
    
    gbc.gridx = 0;
    gbc.gridy += 1;
    info.add(new JLabel("SNMP Configuration *"), gbc);
    
    gbc.gridx += 1;
    info.add(getSNMPConfigurationPanel(), gbc);
    
    gbc.gridx = 1;
    gbc.gridy += 1;
    // The auto-populate button sits in the field column, under the SNMP settings.
    info.add(btnFindParameters, gbc);
    
    
    
    gbc.gridx = 0;
    gbc.gridy += 1;
    info.add(new JLabel("Device Type"), gbc);
    
    gbc.gridx += 1;
    // New nodes pick a type from the combo box; edits show the fixed type as read-only text.
    if (view.bNewNode)
      info.add(typeBox, gbc);
    else {
      info.add(typeLabel, gbc);
    }
    
    gbc.gridx = 0;
    gbc.gridy += 1;
    info.add(new JLabel("Device Name"), gbc);
    
    gbc.gridx += 1;
    info.add(deviceNameText, gbc);
    
    gbc.gridx = 0;
    gbc.gridy += 1;
    info.add(new JLabel("Serial Number *"), gbc);
    
    gbc.gridx += 1;
    info.add(serialText, gbc);
  
    gbc.gridx = 0;
    gbc.gridy += 1;
    info.add(new JLabel("Ethernet MAC Address *"), gbc);
    
    gbc.gridx += 1;
    info.add(ethMacTextField, gbc);
    
    gbc.gridy += 1;
    gbc.gridx = 0;
    info.add(new JLabel("Wireless MAC Address *"), gbc);
    
    gbc.gridx += 1;
    info.add(wirelessMacTextField, gbc);
    
    // Polling Options
    gbc.gridx = 0;
    gbc.gridy += 1;
    info.add(new JLabel("Poll Settings"), gbc);
    
    // The two checkboxes stack on consecutive rows in the field column.
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx += 1;
    info.add(perfPollBox, gbc);
    gbc.gridy += 1;
    info.add(connPollBox, gbc);
    
    // Anchor 17 is GridBagConstraints.WEST for the form and 15 is SOUTH for the icon panel; a fill
    // of 0 is NONE.
    centerPanel.add(info, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(5, 5, 5, 5), 0, 0));
    centerPanel.add(getIconPanel(), new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 15, 0, new Insets(5, 5, 5, 5), 0, 0));
  }
  
  private String getSerialNumber()
  {
    String retval = "";
    
    String type = (String)typeBox.getSelectedItem();
    if ((type.equals(GenericSNMPNode.getType())) || (type.equals(EntraNetAPNode.getType())))
    {
      String str = ip.getText().replace('.', '_');
      for (int i = 0; i < str.length(); i++) {
        // The || short-circuits, so charAt(i - 1) is read only when the character is '0'. A '0'
        // that is a whole field is kept, so 10.0.0.5 gives 10_0_0_5, as the node names itself.
        if ((str.charAt(i) != '0') || (str.charAt(i - 1) != '_') || i + 1 == str.length() || str.charAt(i + 1) == '_') {
          retval = retval + str.charAt(i);
        }
      }
    } else {
      retval = serialText.getText();
    }
    return retval;
  }
  
  /**
   * Six boxes of two characters each, shown as one colon-separated MAC address; typing spills from
   * each box into the next.
   */
  private class MACTextField
      extends JPanel
  {
    JTextField macText1 = new JTextField(2);
    JTextField macText2 = new JTextField(2);
    JTextField macText3 = new JTextField(2);
    JTextField macText4 = new JTextField(2);
    JTextField macText5 = new JTextField(2);
    JTextField macText6 = new JTextField(2);
    
    private MACTextField() {
      // Each field's document moves overflow input on to the next field
      MacTextFieldDoc doc1 = new MacTextFieldDoc(macText2);
      macText1.setDocument(doc1);
      MacTextFieldDoc doc2 = new MacTextFieldDoc(macText3);
      macText2.setDocument(doc2);
      MacTextFieldDoc doc3 = new MacTextFieldDoc(macText4);
      macText3.setDocument(doc3);
      MacTextFieldDoc doc4 = new MacTextFieldDoc(macText5);
      macText4.setDocument(doc4);
      MacTextFieldDoc doc5 = new MacTextFieldDoc(macText6);
      macText5.setDocument(doc5);
      // The last box has no successor, so its overflow is discarded once moveToNextField catches
      // the NullPointerException.
      MacTextFieldDoc doc6 = new MacTextFieldDoc(null);
      macText6.setDocument(doc6);
      
      // BoxLayout axis 0 is X_AXIS, so the boxes sit left to right.
      setLayout(new BoxLayout(this, 0));
      add(macText1);
      add(new JLabel(":"));
      add(macText2);
      add(new JLabel(":"));
      add(macText3);
      add(new JLabel(":"));
      add(macText4);
      add(new JLabel(":"));
      add(macText5);
      add(new JLabel(":"));
      add(macText6);
    }
    
    /**
     * Always sets all six boxes together, which lets verify look at the first box alone.
     */
    private void setEditable(boolean first) {
      macText1.setEditable(first);
      macText2.setEditable(first);
      macText3.setEditable(first);
      macText4.setEditable(first);
      macText5.setEditable(first);
      macText6.setEditable(first);
    }
    
    /**
     * Pads each MAC Address field to two digits and joins them.  The user has
     * the option of specifying the MAC Address Fields or leaving it blank.
     * 
     * @return - The colon separated MAC Address, or an empty string if the
     * first field is blank.
     */
    protected String getMacAddress() {
      
      if (macText1.getText().equals("")) {
        return "";
      }
      
      // The padded text is written back into the boxes, so calling this changes what the user
      // sees.
      macText1.setText(WindowManager.extendString(macText1.getText(), '0', 2));
      macText2.setText(WindowManager.extendString(macText2.getText(), '0', 2));
      macText3.setText(WindowManager.extendString(macText3.getText(), '0', 2));
      macText4.setText(WindowManager.extendString(macText4.getText(), '0', 2));
      macText5.setText(WindowManager.extendString(macText5.getText(), '0', 2));
      macText6.setText(WindowManager.extendString(macText6.getText(), '0', 2));
      
      return macText1.getText() + ":" + macText2.getText() + ":" + macText3.getText() + ":" + macText4.getText() + ":" + macText5.getText() + ":" + macText6.getText();
    }
    
    /**
     * Executed by save to make sure that the MAC addresses are correct.
     * 
     * @return true if every field is hexadecimal or the fields are not editable
     */
    private boolean verify() {
      boolean verified=false;
      // Normalizes the boxes first; a blank first box returns early without padding, so an
      // editable blank address fails parseInt on the empty text and verify returns false.
      getMacAddress();
      if (macText1.isEditable()) {
        try {
        Integer.parseInt(macText1.getText(), 16);
        Integer.parseInt(macText2.getText(), 16);
        Integer.parseInt(macText3.getText(), 16);
        Integer.parseInt(macText4.getText(), 16);
        Integer.parseInt(macText5.getText(), 16);
        Integer.parseInt(macText6.getText(), 16);
        verified = true;
      }catch(Exception e){
          verified=false;
          e.printStackTrace();
      }
    } else {
          
          verified = true;
      }
      return verified;
    }
    
    
    
    /**
     * Splits at the first five colons: 00:1A:2B:3C:4D:5E fills the boxes 00, 1A, 2B, 3C, 4D and
     * 5E, and everything after the fifth colon goes to the last box. A null value or fewer than
     * five colons throws inside the try, and every box is then blanked.
     */
    public void setMacAddress(String mac) {
      String macRest = mac;
      try {
      macText1.setText(macRest.substring(0, macRest.indexOf(':')));
      macRest = macRest.substring(macRest.indexOf(':') + 1);
      macText2.setText(macRest.substring(0, macRest.indexOf(':')));
      macRest = macRest.substring(macRest.indexOf(':') + 1);
      macText3.setText(macRest.substring(0, macRest.indexOf(':')));
      macRest = macRest.substring(macRest.indexOf(':') + 1);
      macText4.setText(macRest.substring(0, macRest.indexOf(':')));
      macRest = macRest.substring(macRest.indexOf(':') + 1);
      macText5.setText(macRest.substring(0, macRest.indexOf(':')));
      macRest = macRest.substring(macRest.indexOf(':') + 1);
      macText6.setText(macRest);
      } catch (Exception e) {
        macText1.setText("");
        macText2.setText("");
        macText3.setText("");
        macText4.setText("");
        macText5.setText("");
        macText6.setText("");
        e.printStackTrace();
      }
    }
    
    /**
     * Caps its box at two characters; input that would overflow goes to the next box instead.
     */
    private class MacTextFieldDoc extends PlainDocument {
      private int limit = 2;
      private JTextField nextField;
      
      MacTextFieldDoc(JTextField nextField)
      {
        this.nextField=nextField;
      }
      
      @Override
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
          return;
        }
        
        // A full box with the caret inside it overtypes, so typing C at offset 0 in AB gives CB.
        if ((offs < limit) && (getLength() >= limit)) {
          super.replace(offs, str.length(), str, a);
        } else if (getLength() + str.length() <= limit) {
          super.insertString(offs, str, a);
        } else {
          // Covers a full box with the caret at its end, or input too long to fit: the whole input
          // replaces the next box's text and focus moves there, so a third character typed after
          // AB starts the next box.
          moveToNextField(str);
        }
      }
      
      private void moveToNextField(String str)
      {
          try{
        nextField.grabFocus();
        nextField.setText(str);
          }catch(java.lang.NullPointerException e){
              e.printStackTrace();
          }
      }
    }
  }
}
