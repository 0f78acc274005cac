/*
 * Lets the user remove nodes from one map. The list is filled from the map document's nodes.
 * Pressing Delete selects each chosen node on the map, calls the document's deleteNodeLink, then
 * closes the window. The constructor stores the map and builds the layout, but nothing here makes
 * the window visible, so the caller must show it.
 */
package MDS.GUI.Maps;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DeleteNodeDlg extends MDSJFrame implements ActionListener
{
    private MapUI map;

    private JPanel contentPane;
    private JPanel centerPanel;
    private JPanel eastPanel;

    private JButton deleteButton;
    private JButton closeButton;

    private JList nodeList;

    // class to manage the positioning of windows
    private WindowManager myWindowManager;

    /**
     * The map must already have a document, because building the list reads its nodes straight
     * away.
     */
    public DeleteNodeDlg(MapUI map)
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

        setTitle("Delete Node");
        contentPane.add(eastPanel, BorderLayout.EAST);
        contentPane.add(centerPanel, BorderLayout.CENTER);

        this.setContentPane(contentPane);
        // Pressing Enter in this window triggers Delete, not Close.
        this.getRootPane().setDefaultButton(deleteButton);
        this.setSize(new Dimension(350, 400));
        myWindowManager.center(this);
    }

    private void createEastPanel()
    {
        eastPanel = new JPanel(new GridBagLayout());

        // create buttons
        deleteButton = new JButton("Delete");
        closeButton = new JButton("Close");

        deleteButton.addActionListener(this);
        closeButton.addActionListener(this);

        // set sizes of buttons
        myWindowManager.setButtonSize(deleteButton);
        eastPanel.add(deleteButton,
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(25, 10, 5, 15), 0, 0));

        myWindowManager.setButtonSize(closeButton);
        // Only this second cell has weight, so it absorbs the spare space and both buttons stay
        // grouped at the top right.
        eastPanel.add(closeButton,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(5, 10, 0, 15), 0, 0));
    }

    private void createCenterPanel()
    {
        centerPanel = new JPanel(new GridBagLayout());

        // The list holds an array snapshot of the nodes taken at creation time, and it changes
        // only when the delete handler resets its data.
        nodeList = new JList(map.getDocument().getAllNodes().toArray());

        JScrollPane listscroller = new JScrollPane(nodeList);
        centerPanel.add(listscroller,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(25, 15, 15, 5), 0, 0));

        nodeList.setBorder(BorderFactory.createEtchedBorder());
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource().equals(deleteButton))
        {
            // The selection is read once before any deletion, so refreshing the list inside the
            // loop does not change which nodes are processed.
            Object[] temp = nodeList.getSelectedValues();

            if(temp.length == 0)
            {
                JOptionPane.showMessageDialog(null, "You must select a node or nodes to delete.", "Error Deleting Node", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
            	for(int i = 0; i < temp.length; i++)
            	{
            		// deleteNodeLink is given no node argument, so in this loop the selection call
            		// is the only link between the chosen entry and the deletion. The cast assumes
            		// every list entry is a MapNodeView.
            		map.selectObject((MapNodeView)temp[i]);
                	map.getDocument().deleteNodeLink();
                	nodeList.setListData(map.getDocument().getAllNodes().toArray());
            	}
            	
            	// The window closes only after a non-empty delete. With nothing selected the error
            	// is shown and the window stays open.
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
