package MDS.Nodes;

/**
 * Facilitate communication between MDS and individual nodes.
 */

public class NodeCommand
{

  /**
   * Natural format is "network.SerialNumberCode"
   */

  private String toNode;
  /**
   * The sender's colleague ID.
   */
  private String from;
  private String sCommand;
  private Object parameter;

  /**
   * NodeCommand Constructor
   * 
   * @param _toNode
   *          Serial Number of receving node (Can be two nodes, nnnn:nnnn)
   * @param _from
   *          Colleague ID of node
   * @param _sCommand
   *          String Command, recognized by node to be processed
   * @param _parameter
   *          Object to be input to SNMPInterface or other parameter dependant on sCommand
   * 
   */
  public NodeCommand( String _toNode, String _from, String _sCommand, Object _parameter )
  {
    from = _from;
    sCommand = _sCommand;
    parameter = _parameter;
    // toNode holds the target's serial number or address, and getNodeAddress returns it unchanged.
    toNode = _toNode;
  }

  //--------------------------------------------------------//
  //       Accessor and Mutator
  //

  public String getFrom()
  {
    return from;
  }

  public String getNodeAddress()
  {
    return toNode;
  }

  public String getCommand()
  {
    return sCommand;
  }

  public Object getParameter()
  {
    return parameter;
  }

  /**
   * All fields are mutable, so a command can be readdressed or given a new parameter before it is
   * forwarded.
   */
  public void setParameter( Object parameter )
  {
    this.parameter = parameter;
  }

  public void setFrom( String string )
  {
    from = string;
  }

  public void setNodeAddress( String string )
  {
    toNode = string;
  }

  public void setCommand( String string )
  {
    sCommand = string;
  }
}
