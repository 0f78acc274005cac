/*
 * Lets the user pick nodes of one map and opens an editor for each. The list is built from the map
 * document's nodes. Pressing Edit selects every chosen node on the map and creates an AddNodeView
 * with the map's frame, the map and that node's model. The layout matches the delete dialog, and
 * here too nothing shows the window, so the caller must.
 */
package MDS.GUI.Maps;

import MDS.GUI.Nodes.AddNodeView;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EditNodeDlg extends MDSJFrame implements ActionListener
{
    private MapUI map;

    private JPanel contentPane;
    private JPanel centerPanel;
    private JPanel eastPanel;

    private JButton editButton;
    private JButton closeButton;

    private JList nodeList;

    // class to manage the positioning of windows
    private WindowManager myWindowManager;

    public EditNodeDlg(MapUI map)
    {
        this.map = map;

        myWindowManager = new WindowManager();

        createGUI();
    }

    public void createGUI()
    {
        contentPane = new JPanel(new BorderLayout());

        createEastPanel();
        createCenterPanel();

        setTitle("Edit Node");
        contentPane.add(eastPanel, BorderLayout.EAST);
        contentPane.add(centerPanel, BorderLayout.CENTER);

        this.setContentPane(contentPane);
        // Pressing Enter in this window triggers Edit, not Close.
        this.getRootPane().setDefaultButton(editButton);
        this.setSize(new Dimension(350, 400));
        myWindowManager.center(this);
    }

    private void createEastPanel()
    {
        eastPanel = new JPanel(new GridBagLayout());

        // create buttons
        editButton = new JButton("Edit");
        closeButton = new JButton("Close");

        editButton.addActionListener(this);
        closeButton.addActionListener(this);

        // set sizes of buttons
        myWindowManager.setButtonSize(editButton);
        eastPanel.add(editButton,
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(25, 10, 5, 15), 0, 0));

        myWindowManager.setButtonSize(closeButton);
        // Only this second cell has weight, so it takes the spare height and both buttons stay
        // together at the top right.
        eastPanel.add(closeButton,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(5, 10, 0, 15), 0, 0));
    }

    private void createCenterPanel()
    {
        centerPanel = new JPanel(new GridBagLayout());

        // The list is a snapshot of the document's nodes when the dialog is built, and it is never
        // refreshed afterwards.
        nodeList = new JList(map.getDocument().getAllNodes().toArray());

        JScrollPane listscroller = new JScrollPane(nodeList);
        centerPanel.add(listscroller,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(25, 15, 15, 5), 0, 0));

        nodeList.setBorder(BorderFactory.createEtchedBorder());
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource().equals(editButton))
        {
            Object[] temp = nodeList.getSelectedValues();

            // An empty selection is ignored silently and the window stays open; the delete dialog
            // reports an error in the same case.
            if(temp.length == 0)
            {
            	// do nothing;
            }
            else
            {
            	// Each selected node gets its own AddNodeView, so choosing three nodes creates
            	// three of them. Each node is selected on the map just before its editor is built.
            	for(int i = 0; i < temp.length; i++)
            	{
            		// The cast assumes the list holds MapNodeView objects, which depends on what
            		// getAllNodes returns.
            		MapNodeView node = (MapNodeView)temp[i];
            		map.selectObject(node);
                	new AddNodeView( map.getFrame(), map, node.getModel() );
                }
                // The dialog closes once, after all the editors have been created.
                dispose();
            }
        }
        else
            if (e.getSource().equals(closeButton))
            {
                dispose();
            }

    }
}
