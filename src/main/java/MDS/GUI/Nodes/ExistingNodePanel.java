package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Offers nodes that exist in GUIManager's models but are not yet in this map's document.
 */
public class ExistingNodePanel extends NodePanel
{
  JList nodeList;

  /**
    * Constructor
    *
    * @param view    view to display the panel on
  */
  public ExistingNodePanel(AddNodeView view)
  {
    this.view = view;
    this.setName("Existing Device");
    this.setLayout(new BorderLayout());
    createCenterPanel();
    createSouthPanel();
    this.add(centerPanel,BorderLayout.CENTER);
    this.add(southPanel, BorderLayout.SOUTH);
  }

  /**
   * Builds the list of existing nodes that are not yet on this map
     */
  public void createCenterPanel()
  {
    centerPanel = new JPanel();
    centerPanel.setLayout(new GridBagLayout());

    // view.map must be non-null here. The list is built only once, when the panel is created.
    myDoc = this.view.map.getDocument();

    //Find network nodes that are not currently in the current document
    Collection pMDSDevices = GUIManager.getAllMapNodeModels();

    Iterator pColIterator = pMDSDevices.iterator();
    Vector pVector = new Vector();
    while (pColIterator.hasNext())
    {
      MapNodeModel pNode = (MapNodeModel) pColIterator.next();
      Object c = myDoc.findNode(pNode.getDeviceIdentifier());
      // Nodes are matched to the document by device identifier, so any node already on the map is
      // left out.
      if (c == null)
        pVector.add(pNode);
    }

    MapNodeModel[] models = new MapNodeModel[pVector.size()];
    for(int i = 0; i < models.length; i++)
    {
      models[i] = (MapNodeModel)pVector.get(i);
    }

    // The list is empty when every node is already on the map. save() then reports that no device
    // is selected.
    nodeList = new JList(models);
    nodeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane jsp = new JScrollPane(nodeList);

    GridBagConstraints gbc = new GridBagConstraints();
     gbc.gridx = 0;
     gbc.gridy = 0;
     centerPanel.add(new JLabel("Select an existing node to add to this map."),gbc);
     gbc.gridy++;
     centerPanel.add(jsp,gbc);
  }

  /**
   * Places the selected existing node on the map
   */
  protected void save()
  {
    //Now lets get the MapNodeModel corresponding to the selected DeviceNode
    MapNodeModel pMDSDevice = (MapNodeModel)nodeList.getSelectedValue();

    //if it is null, no device was selected
    if(pMDSDevice == null)
    {
      JOptionPane.showMessageDialog(this, "No Device Selected.", "No Device Selected.",JOptionPane.ERROR_MESSAGE);
      return;
    }

    // bring up a view over the mouse for the new node that will move with the mouse
    final MapNodeView nodePlacementView = new MapNodeView(pMDSDevice);
    //use a crosshair cursor while placing the node
    final Cursor invisibleCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
    this.view.map.getView().setDefaultCursor(invisibleCursor);
    this.view.map.getView().setNodeToPlace(nodePlacementView);
    // The dialog closes right away, and placement continues on the map view.
    this.view.dispose();
  }
}
