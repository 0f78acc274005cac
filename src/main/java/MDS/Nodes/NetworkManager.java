package MDS.Nodes;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.Node;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.TrapCommand;
import MDS.Traps.TrapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

import javax.comm.CommPortIdentifier;

/**
 * Package manager for the "Network" area: routes node commands, traps and poll commands, and keeps
 * the nodes file in step with the registered nodes and DCIs.
 */
public class NetworkManager extends PackageManager implements NodeMediatorColleague
{

  PollEngineSupervisor pollEngine = new PollEngineSupervisor();

  /** True while loadNodes or reloadNodes reads the stored file, so the file is not rewritten part way through. */
  private boolean bLoadingNodes = false;

  /**
   * Creates NetworkManager and loads network MIBs. Checks for any stored nodes.
   * 
   * @param p Properties from File
   * @throws MDSException
   *           If the MIB definitions cannot be loaded
   */
  public NetworkManager( Properties p ) throws MDSException
  {
    // The superclass gets the name "Network", which is also the ID that getColleagueID returns to
    // the node mediator.
    super( "Network" );
    loadProperties( p );
    try
    {
      // A failed mediator registration is only printed, so construction goes on without it.
      NodeMediator.registerColleague( this );
    }
    catch ( MDSException e )
    {
      e.printStackTrace();
    }
    try
    {
      // Definitions must be loaded before the MIBs are registered and before stored nodes are
      // created from them. A failure here stops construction.
      loadDefinitions();
    }
    catch ( Exception e )
    {
      throw new MDSException( "Error loading MIB definitions.\nNetwork Management operations will not function correctly.\n" + e.getMessage() );
    }
    //  Register all MIBs
    NodeFactory.registerMDSMibs();
    // Only messages of these classes are routed to this manager by the main mediator.
    MDSMediator.registerManager( this, new Class[] { NodeCommand.class, NodeProperties[].class, MDSTrapInfo.class, Properties.class, TrapCommand.class } );
    loadNodes();
  }

  /**
   * Loads SNMP Mib definitions
   * 
   * @throws ClassNotFoundException
   * @throws FileNotFoundException
   * @throws IOException
   */
  private void loadDefinitions() throws ClassNotFoundException, FileNotFoundException, IOException
  {

    // The same file object feeds both the data definitions and the trap definitions.
    DefinitionsFile f = ( DefinitionsFile ) FileManagerIO.openFile( FileManagerIO.definitionsFile );
    DefinitionFactory.loadDefinitions( f );
    TrapFactory.loadDefinitions( f );

  }

  /**
   * Save DataDefinitions
   * 
   */
  public void saveDefinitions()
  {

    DefinitionsFile f = DefinitionFactory.saveDefinitions();
    // Trap definitions are carried in the defs field of the file that DefinitionFactory produced,
    // so both are saved together.
    f.defs = TrapFactory.saveDefinitions();
    try
    {
      FileManagerIO.saveFile( FileManagerIO.definitionsFile, f );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }

  }

  /**
   * loads the nodes stored in the nodes file
   * 
   */
  protected synchronized void loadNodes()
  {
    DeviceProperties[] nodePropertiess;
    bLoadingNodes = true;
    try
    {
      // The whole array is read before any node is registered, and the file is not rewritten while
      // the stored entries are being loaded.
      nodePropertiess = ( DeviceProperties[] ) FileManagerIO.openFile( FileManagerIO.nodesFile );

      //  Try to load all nodes -- on failure, print stack trace and
      //  continue
      for ( int i = 0; i < nodePropertiess.length; i++ )
      {
        try
        {
          if ( nodePropertiess[i] instanceof NodeProperties )
          {
            Node newNode = NodeFactory.loadNode( ( NodeProperties ) nodePropertiess[i] );
            // A registered node with the same serial is deleted first, so the stored copy replaces
            // it.
            if ( isNodeExistsBySerial( newNode.getColleagueID() ) )
            {
              removeNodeBySerial( newNode.getColleagueID() );
            }
            loadNode( newNode );
            send( newNode.getMapNodeModelProperties() );
          }
          else if ( nodePropertiess[i] instanceof HardwarePropertiesDLink )
          {
            // create DLink Colleage
            try
            {
              addDCI( ( HardwarePropertiesDLink ) nodePropertiess[i] );

            }
            catch ( MDSException e )
            {
              // TODO: create window with error
              e.printStackTrace();
            }
          }

        }
        catch ( Exception e1 )
        {
          // Print stack trace and continue with the next node.
          e1.printStackTrace();
        }
      }

    }
    catch ( ClassCastException e )
    {
      // Any failure to read the file leaves no stored nodes or DCIs loaded.
      e.printStackTrace();
    }
    catch ( ClassNotFoundException e )
    {
      e.printStackTrace();
    }
    catch ( FileNotFoundException e )
    {
      e.printStackTrace();
    }
    catch ( IOException e )
    {
      e.printStackTrace();
    }
    finally
    {
      bLoadingNodes = false;
    }
  }

  /**
   * Adds DCI to the network
   * 
   * @param nodeProperties
   * @throws MDSException
   *           If DCI already exists or cannot be created
   */
  private void addDCI( HardwarePropertiesDLink nodeProperties ) throws MDSException
  {
    HardwarePropertiesDLink[] dci = NodeMediator.getAllDCIProperties();
    for ( int i = 0; i < dci.length; i++ )
    {
      // Duplicates are detected with equals on the properties, not by index.
      if ( dci[i].equals( nodeProperties ) )
      {
        throw new MDSException( "Interface already exists at " + nodeProperties.getLocationString() );
      }
    }
    // A negative dciIndex means no index has been assigned yet.
    if ( nodeProperties.dciIndex < 0 )
    {
      nodeProperties.dciIndex = getNewDCIIndex();
    }
    try
    {
      DLinkCommunicationInterface dlci = new DLinkCommunicationInterface( nodeProperties );
      // The interface is created even when it is disabled. Only enabling depends on bEnable.
      if ( nodeProperties.bEnable )
      {
        dlci.enable();
      }
    }
    catch ( MDSException e )
    {
      e.printStackTrace();

      // The error is printed and then rethrown so callers can report it.
      throw e;
    }
  }

  /* (non-Javadoc)
   * @see MDS.Nodes.NodeMediatorColleague#receiveFromNodeMediator(java.lang.Object)
   */
  public Object receiveFromNodeMediator( Object message )
  {
    if ( message instanceof NodeCommand )
    {
      // Commands are executed here. Every other message is passed on through send and null is
      // returned.
      return executeCommand( ( NodeCommand ) message );
    }
    else
    {
      send( message );
    }
    return null;
  }

  /* (non-Javadoc)
   * @see MDS.PackageManager#receive(java.lang.Object)
   */
  @Override
  public Object receive( Object message ) throws MDSClassHandleException, MDSException
  {
    if ( message instanceof NodeCommand )
    {
      return executeCommand( ( NodeCommand ) message );
    }
    else if ( message instanceof MDSTrapInfo )
    {
      //if message is trap route
      NodeMediator.sendByAddress( ( ( MDSTrapInfo ) message ).sAgentAddress, message );
    }
    else if ( message instanceof TrapCommand )
    {
      return NodeMediator.sendToTrapManagerAndReceive( ( TrapCommand ) message );
    }
    else if ( message instanceof PollEngineCommand )
    {
      return pollEngine.handlePollCommand( ( PollEngineCommand ) message );
    }
    else
    {
      // Unhandled types go to the superclass.
      return super.receive( message );
    }

    return null;
  }

  /**
   * Loads all passed DeviceProperties into network
   * 
   * @param obj
   *          Array of DeviceProperties
   */
  protected void loadAllNodes( DeviceProperties[] obj )
  {
    // Unlike loadNodes, this does not remove a registered node with the same serial first.
    for ( int i = 0; i < obj.length; i++ )
    {
      if ( obj[i] instanceof NodeProperties )
      {
        Node newNode = NodeFactory.loadNode( ( NodeProperties ) obj[i] );
        loadNode( newNode );
        send( newNode.getMapNodeModelProperties() );
      }
      else if ( obj[i] instanceof HardwarePropertiesDLink )
      {
        // create DLink Colleage
        try
        {
          addDCI( ( HardwarePropertiesDLink ) obj[i] );

        }
        catch ( MDSException e )
        {
          // TODO: create window with error
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Execute Node Command passed from interface
   * 
   * @param c
   *          NodeCommand
   * @return Object, if Non-null send back to Interface
   */
  protected synchronized Object executeCommand( NodeCommand c )
  {

    try
    {
      String command = c.getCommand();
      String nodeAddress = c.getNodeAddress();

      // Performs addNode instructions and returns new MapNodeModelProperties
      if ( command.equals( "AddNode" ) )
      {
        return addNode( c );
      }
      else if ( command.equals( "RemNode" ) )
      {
        removeNodeBySerial( nodeAddress );
      }
      else if ( command.equals( "SaveNodes" ) )
      {
        saveNodesToFile();
      }
      else if ( command.equals( "XPInterval" ) || command.equals( "SingleInterval" ) || command.equals( "GlobalInterval" ) || command.equals( "GlobalIntervalSet" ) )
      {
        NodeMediator.sendToPollEngineManager( c );
      }
      else if ( command.equals( "AddDCI" ) )
      {
        // lock other dci accessors for a moment
        synchronized ( this )
        {
          try
          {
            addDCI( ( HardwarePropertiesDLink ) c.getParameter() );
            saveNodesToFile();
            // The caller receives either "Success" or "ERROR: " followed by the exception message.
            return "Success";
          }
          catch ( MDSException e )
          {
            e.printStackTrace();
            return "ERROR: " + e.getMessage();

          }
        }
      }
      else if ( command.equals( "Delete_Dlink" ) )
      {
        // lock other dci accessors for a moment
        synchronized ( this )
        {
          deleteDCI( ( String ) c.getParameter() );
        }
      }
      else if ( command.equals( "DiscDLink" ) )
      {
        newTransparentNode( ( Message ) c.getParameter() );
      }
      else if ( command.equals( "SelfDiscovery" ) )
      {
        // The node address is the DCI colleague ID, such as "dci2". Each unit that answers comes
        // back as an undeliverable reply, which NodeMediator turns into an AddNode.
        NodeMediator.sendToDCI( nodeAddress, c );
      }
      else if ( command.equals( "Edit_Dlink" ) )
      {
        // lock other dci accessors for a moment
        synchronized ( this )
        {
          // The DCI colleague ID is "dci" plus its index, so index 2 is addressed as "dci2".
          String result = ( String ) NodeMediator.sendToDCIAndReceive( "dci" + ( ( HardwarePropertiesDLink ) c.getParameter() ).dciIndex, c );
          saveNodesToFile();
          return result;
        }
      }
      else if ( command.equals( "GetDCIList" ) )
      {
        // lock other dci accessors for a moment
        synchronized ( this )
        {
          return getDCIList();
        }
      }
      else if ( command.equals( "Get_Ports" ) )
      {

        try
        {
          return getPortList();
        }
        catch ( Exception e1 )
        {
          // A port enumeration failure falls through and returns null.
          e1.printStackTrace();
        }
      }

      else if ( command.equals( "AllParams" ) )
      {
        return getParams( ( String ) c.getParameter() );
      }

      else if ( command.equals( "Reload" ) )
      {
        reloadNodes();
      }
      else if ( command.equals( "GetAllMapNodeModelProperties" ) )
      {
        // Each node's properties are pushed through send, and the command itself returns null.
        Node[] n = NodeMediator.getAllRegisteredNodes();

        for ( int i = 0; i < n.length; i++ )
        {
          send( n[i].getMapNodeModelProperties() );
        }

      }
      else if ( command.equals( "DiscoverNodeInformation" ) )
      {
        MapNodeModelProperties p = discoverNodeInformation( c.getNodeAddress(), ( HardwareProperties ) c.getParameter() );

        System.err.println( "RETURNING = " + p );
        return p;
      }
      else
      {
        // Unrecognized commands go to the node whose serial number is the command's node address,
        // and that node's reply is returned.
        return NodeMediator.sendBySerialNumberAndReceive( nodeAddress, c );
      }

    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }

    return null;

  }

  /**
   * Queries the device over SNMP for its type, serial number, name, MAC addresses and IP mode.
   * 
   * @param nodeAddress
   * @param prop
   * @return
   */
  private MapNodeModelProperties discoverNodeInformation( String nodeAddress, HardwareProperties prop )
  {
    MapNodeModelProperties props = new MapNodeModelProperties();
    HardwareInterface hi = HardwareInterface.createSNMPHardwareInterface( nodeAddress, prop );

    props.deviceType = NodeFactory.discoverSNMPType( nodeAddress, prop );
    props.deviceAddress = nodeAddress;
    // Unstable device types are not queried further and get placeholder values.
    if ( !NodeFactory.isUnstableType( props.deviceType ) )
    {
      String serial = NodeFactory.getSerialNumber( props.deviceType, hi );
      if ( serial != null )
      {
        props.serialNumber = serial;
      }
      else
      {
        props.serialNumber = "";
      }

      String name = NodeFactory.getDeviceName( props.deviceType, hi );
      if ( name != null )
      {
        props.displayName = name;
      }
      else
      {
        // With no name from the device, the display name becomes the type, " @ " and the address.
        props.displayName = props.deviceType + " @ " + props.deviceAddress;
      }

      String[] macaddr = NodeFactory.getMacAddress( props.deviceType, hi );
      if ( macaddr != null )
      {
        props.sMacAddr = macaddr;
      }
      else
      {
        // Two empty entries stand in when no MAC addresses are returned.
        props.sMacAddr = new String[] { "", "" };
      }

      props.bStaticIP = ( NodeFactory.getIPMode( props.deviceType, hi ) );
    }
    else
    {
      props.serialNumber = "";
      props.displayName = "";
      props.sMacAddr = new String[] { "", "" };
      props.bStaticIP = true;
    }
    return props;

  }

  /**
   * @param nodeType
   */
  private Vector<String> getParams( String nodeType )
  {
    Vector<String> lista = new Vector<String>();
    // Returns the names of all data definitions for the given node type, in definition order.
    DataValue[] nds = DefinitionFactory.getAllDataDefinitions( nodeType );
    for ( int i = 0; i < nds.length; i++ )
    {
      lista.add( nds[i].getName() );
    }

    return lista;
  }

  /**
   * @param nodeSerial
   */
  private void deleteDCI( String nodeSerial )
  {
    NodeMediator.unregisterDCIColleague( nodeSerial );
    // The nodes file is rewritten so the removed DCI is not loaded again on the next start.
    saveNodesToFile();
  }

  /**
   * @return properties of all registered DCIs, or null on failure
   */
  private HardwarePropertiesDLink[] getDCIList()
  {
    HardwarePropertiesDLink[] props = null;
    try
    {
      props = NodeMediator.getAllDCIProperties();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    return props;
  }

  /**
   * Returns list of present COM ports
   * 
   */

  protected String[] getPortList()
  {
    Enumeration portList = CommPortIdentifier.getPortIdentifiers();
    LinkedList p = new LinkedList();

    // The loop body is empty. The for update clause adds one port name per element.
    for ( int i = 0; portList.hasMoreElements(); p.add( ( ( CommPortIdentifier ) ( portList.nextElement() ) ).getName() ) )
    {
      ;
    }
    String[] portNames = new String[p.size()];
    for ( int i = 0; i < portNames.length; i++ )
    {

      portNames[i] = ( String ) p.get( i );
    }
    return portNames;
  }

  /**
   * Scrub and save all stored nodes to a file Should be called after adding/removing a node
   * 
   */
  protected synchronized void saveNodesToFile()
  {
    if ( bLoadingNodes )
    {
      return;
    }
    HardwarePropertiesDLink[] dci = NodeMediator.getAllDCIProperties();
    Node[] nodeList = NodeMediator.getAllRegisteredNodes();
    // DCIs are stored before nodes, so on load the interfaces exist before the nodes. With 2 DCIs
    // and 3 nodes, the array holds 5 entries and the nodes sit at indices 2 to 4.
    DeviceProperties[] registered = new DeviceProperties[nodeList.length + dci.length];

    for ( int i = 0; i < dci.length; i++ )
    {
      registered[i] = dci[i];

    }
    for ( int i = 0; i < nodeList.length; ++i )
    {
      registered[dci.length + i] = nodeList[i].getNodeProperties();
    }

    try
    {
      FileManagerIO.saveFile( FileManagerIO.nodesFile, registered );
    }
    catch ( FileNotFoundException e )
    {
      e.printStackTrace();
    }
    catch ( IOException e )
    {
      e.printStackTrace();
    }
  }

  public String getColleagueID()
  {
    return "Network";
  }

  protected boolean isNodeExistsByAddress( String nodeAddress )
  {
    return NodeMediator.containsAddress( nodeAddress );
  }

  protected boolean isNodeExistsBySerial( String nodeSerial )
  {
    return NodeMediator.containsSerial( nodeSerial );
  }

  protected void discoverRemotesForMasterPoll( String masterSerial )
  {
    NodeMediator.sendBySerialNumber( masterSerial, new NodeCommand( masterSerial, this.getColleagueID(), "Remotes", null ) );
  }

  @Override
  public void loadProperties( Properties p )
  {
    int AVail, Conn;

    try
    {
      AVail = Integer.parseInt( p.getProperty( FileManagerIO.perfAvailPoll ) );
      Conn = Integer.parseInt( p.getProperty( FileManagerIO.connPoll ) );
      // The availability setting is multiplied by 60, so 5 becomes 300. The performance interval
      // reuses that value, and the connection interval is passed on unscaled.
      pollEngine.setAvailInterval( AVail * 60 );
      pollEngine.setConnInterval( Conn );
      pollEngine.setPerfInterval( AVail * 60 );

      // The timeout setting is multiplied by 1000, so 3 becomes 3000.
      SNMPInterface.setTimeout( Integer.parseInt( p.getProperty( FileManagerIO.snmpTimeout ) ) * 1000 );
      String sThreshold = p.getProperty( FileManagerIO.pollSetting );

      // A missing threshold uses the default instead of failing the parse.
      if ( sThreshold == null ) // If not available in file
      {
        GenericSNMPNode.linkDownThreshold = Integer.parseInt( FileManagerIO.pollSettingDefault );
      }
      else
      {
        GenericSNMPNode.linkDownThreshold = Integer.parseInt( sThreshold );
      }

    }
    catch ( Exception e )
    {
      // Any parse failure, including a missing property, lands here. Settings applied before the
      // failure stay in effect, and only the threshold is reset to the default.
      GenericSNMPNode.linkDownThreshold = Integer.parseInt( FileManagerIO.pollSettingDefault );
    }
  }

  private void reloadNodes()
  {
    DeviceProperties[] nodePropertiess;
    bLoadingNodes = true;
    try
    {
      nodePropertiess = ( DeviceProperties[] ) FileManagerIO.openFile( FileManagerIO.nodesFile );

      for ( int i = 0; i < nodePropertiess.length; i++ )
      {
        if ( nodePropertiess[i] instanceof NodeProperties )
        {
          // Reload only adds nodes whose serial is not registered. Existing nodes and DCI entries
          // are left as they are.
          if ( !isNodeExistsBySerial( ( ( NodeProperties ) nodePropertiess[i] ).serialNumber ) )
          {
            Node newNode = NodeFactory.loadNode( ( NodeProperties ) nodePropertiess[i] );
            loadNode( newNode );
            send( newNode.getMapNodeModelProperties() );

          }
        }
      }
    }
    catch ( ClassCastException e1 )
    {
      e1.printStackTrace();
    }
    catch ( ClassNotFoundException e1 )
    {
      e1.printStackTrace();
    }
    catch ( FileNotFoundException e1 )
    {
      e1.printStackTrace();
    }
    catch ( IOException e1 )
    {
      e1.printStackTrace();
    }
    finally
    {
      bLoadingNodes = false;
    }
  }

  // --------------------------- Internal -----------------------------------//

  /**
   * @param message
   * @return MapNodeModelProperties of addedNode
   * @throws ClassCastException
   */
  private Object addNode( NodeCommand message ) throws ClassCastException
  {

    // Returns "" on success or a message for a duplicate serial. The new node's properties are
    // sent separately.
    if ( message.getParameter() instanceof MapNodeModelProperties )
    {
      MapNodeModelProperties props = ( MapNodeModelProperties ) message.getParameter();
      // Make sure the serial/unique id of the node does not
      // already exist
      if ( !isNodeExistsBySerial( props.serialNumber ) )
      { // TODO:DLINK Add DLINK interfaces in the same manner as non silent
        // hosts for check against preexisiting device.
        send( newNode( props ) );
        return "";

      }
      else
        return "Device with Serial Number " + props.serialNumber + " already exists in NetView";
    }
    else if ( message.getParameter() instanceof Message )
    {
      newTransparentNode( ( ( Message ) message.getParameter() ) );
      // The message is forwarded to the node at its address after that node has been created or
      // replaced.
      NodeMediator.sendByAddress( message.getNodeAddress(), message.getParameter() );
    }
    else if ( message.getParameter() instanceof NodeCommand )
    {
      NodeCommand nc = ( ( NodeCommand ) message.getParameter() );
      if ( nc.getCommand().equals( "setAP" ) )
      {

        HardwarePropertiesEntraNetRemote hnr = new HardwarePropertiesEntraNetRemote();
        hnr.nUnitID = nc.getNodeAddress().substring( 2 );
        hnr.sAPSerialNumber = ( String ) nc.getParameter();
        Node vren = new MDS.Nodes.Types.EntraNetRemoteNode( hnr.nUnitID, hnr );
        addNode( vren );
        MapNodeModelProperties props = vren.getMapNodeModelProperties();
        send( props );
        return props;
      }

    }
    return null;
  }

  /**
   * @param nodeProperties
   * @return MapNodeModelProperties of newNode
   */
  private MapNodeModelProperties newNode( MapNodeModelProperties nodeProperties )
  {
    Node newNode = null;

    // If the serial is already registered, the existing node's properties are returned and no node
    // is created.
    if ( !isNodeExistsBySerial( nodeProperties.serialNumber ) )
    {
      newNode = NodeFactory.createNode( nodeProperties );
      addNode( newNode );

      // Pass info to new nodes that require intial data

      newNode.setDefaultParameters();

      return newNode.getMapNodeModelProperties();

    }
    return NodeMediator.getNodeBySerial( nodeProperties.serialNumber ).getMapNodeModelProperties();
  }

  /**
   * Creates a node from the message, replacing any node at the same address.
   * 
   * @param request
   */
  private void newTransparentNode( Message request )
  {
    // Any node already at the same address is deleted and replaced by the new one.
    Node newNode = NodeFactory.createNodeFromMessage( request );
    // The new node has mapped its address already, so the check is for a registered node there.
    if ( NodeMediator.getNodeByAddress( newNode.getAddress() ) != null )
    {
      removeNodeByAddress( newNode.getAddress() );
    }
    addNode( newNode );
    send( newNode.getMapNodeModelProperties() );
  }

  private void addNode( Node newNode )
  {
    try
    {
      // A registration failure is only printed, and the nodes file is still rewritten.
      NodeMediator.registerColleague( newNode );
    }
    catch ( MDSException e )
    {
      e.printStackTrace();
    }
    saveNodesToFile();
  }

  private void loadNode( Node newNode )
  {
    try
    {
      NodeMediator.registerColleague( newNode );
    }
    catch ( MDSException e )
    {
      e.printStackTrace();
    }
    saveNodesToFile();
  }

  /**
   * Remove a node by serial number
   * 
   * 
   */
  private void removeNodeBySerial( String sNodeSerial )
  {
    // node.delete does the node's own cleanup. The file is rewritten afterwards so the node is not
    // restored on load.
    Node node = NodeMediator.getNodeBySerial( sNodeSerial );
    // The node should perform any cleanup necessary to remove
    // it from the system
    node.delete();
    saveNodesToFile();
  }

  /**
   * Removes a node by address We should be able to replace the two remove functions with a single Function that finds the correct apply uses that. Either that of this then needs to manage the the user map
   * tables which is a tedious task at best.
   */
  private void removeNodeByAddress( String sNodeAddress )
  {
    Node node = NodeMediator.getNodeByAddress( sNodeAddress );
    // The node should perform any cleanup necessary to remove
    // it from the system
    node.delete();
    saveNodesToFile();
  }

  /**
   * Returns the lowest DCI index not used by any registered DCI.
   */
  private int getNewDCIIndex()
  {
    int max = 0;
    HardwarePropertiesDLink props[] = NodeMediator.getAllDCIProperties();
    Vector vec = new Vector();

    for ( int i = 0; i < props.length; i++ )
    {
      vec.add( Integer.valueOf( props[i].dciIndex ) );
    }

    // The int argument is boxed to Integer, so it matches the stored Integer values.
    while ( vec.contains( max ) )
    {
      max++;
    }

    return max;
  }

}
