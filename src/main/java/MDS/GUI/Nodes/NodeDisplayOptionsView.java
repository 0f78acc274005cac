/*
 * Lets the user view and change the display settings of one map. The constructor builds the tabbed
 * check boxes and the button row, shows the window, and then init() copies the map's current
 * settings into the check boxes. save() writes every check box and the chosen background file back
 * to the map. It refuses, and writes nothing, when Show Background is ticked but no image file is
 * set. Apply saves and keeps the window open, OK saves and then closes unless save() refused, and
 * Close discards any unsaved changes. The Configure button opens a separate GridView on the same
 * map.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Maps.GridView;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * <p>Title: NodeDisplayOptionsView.java</p>
 * <p>Description: Allows the user to configure the display options for the map.</p>
 */
public class NodeDisplayOptionsView extends MDSJFrame
{
    private JTabbedPane centerPanel;
    private JPanel southPanel;
    private JButton closeButton;
    private JButton okButton;
    private JButton applyButton;
    private JCheckBox jcbNodeRssi;
    private JCheckBox jcbNodeAddr;
    private JCheckBox jcbNodePoll;
    private JCheckBox jcbMapBackground;
    private JCheckBox jcbMapDraggable;
    private JCheckBox jcbMapGrid;
    private JButton jbtnGridConfigure;
    private GridView gridView;
    private JCheckBox jcbLinkDisplay;
    private JCheckBox jcbLinkName;
    private JCheckBox jcbTrapDisplay;

    private JButton jbtnBackground;
    private MapUI myMap;
    /**
     * Background image that save() hands to the map. It stays null until init() copies the map's
     * file or the user picks one. With Show Background ticked, a null value is refused both by
     * save() and by the OK handler.
     */
    private File background;
    
    /**
     * Constructor
     * @param myMap The Map to show options for.
     */
    public NodeDisplayOptionsView(MapUI myMap)
    {
    	super();
    	southPanel = new JPanel();
    	background = null;
        this.myMap = myMap;
        // createAndShowGUI() must run first because it creates the check boxes and the background
        // button that init() fills; swapping the two calls would throw a NullPointerException. The
        // window is already visible when init() sets the values.
        createAndShowGUI();
        init();
    }
    
    /**
     * Builds the option panels and shows the window.
     */
    public void createAndShowGUI()
    {
        setTitle("Display Options");
        createCenterPanel();
        createSouthPanel();
        add(centerPanel, BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(300, 250));
        // Enter triggers OK, which saves and then closes. The window stays open when save() has
        // shown its error.
        getRootPane().setDefaultButton(okButton);
        WindowManager.center(this, 300, 250);
        pack();
        setVisible(true);
    }
    
    /**
     * The buttons that appear at the bottom of the options.
     */
    private void createSouthPanel()
    {
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        closeButton = new JButton("Close");
        closeButton.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    close();
                }
            });
        WindowManager.setButtonSize(closeButton);
        okButton = new JButton("OK");
        okButton.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                	save();
                	// Repeats the guard in save(). When the background box is ticked with no file,
                	// save() has already shown its error and written nothing, so the window stays
                	// open for the user to pick an image.
                	if(background != null || !jcbMapBackground.isSelected())
                	    close();
                }
            });
        WindowManager.setButtonSize(okButton);
        applyButton = new JButton("Apply");
        applyButton.addActionListener
            (new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    save();
                }
            });
        WindowManager.setButtonSize(applyButton);
        // The grid x positions put OK at 1, Apply at 2 and Close at 3 from left to right, whatever
        // order the buttons are added in.
        southPanel.add(closeButton, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
        southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
        southPanel.add(applyButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
    }
    
    /** Closes the window. */
    private void close()
    { dispose(); }
    
    /** Saves display options to the open map. */
    private void save()
    {
    	// This check runs before any setter, so a refused save leaves every map setting as it was.
    	if(background == null && jcbMapBackground.isSelected())
        {
            JOptionPane.showMessageDialog(this, "You must select the background image for this map.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        myMap.setNodeAddr(jcbNodeAddr.isSelected());
        myMap.setNodeRSSI(jcbNodeRssi.isSelected());
        myMap.setNodePoll(jcbNodePoll.isSelected());
        myMap.setAlarmDisplay(jcbTrapDisplay.isSelected());
        // The file is written even when Show Background is unticked, and it may be null then.
        myMap.setBackgroundFile(background);
        myMap.setMapBackground(jcbMapBackground.isSelected());
        myMap.setMapDraggable(jcbMapDraggable.isSelected());
        myMap.setShowGrid(jcbMapGrid.isSelected());
        myMap.setLinkDisplay(jcbLinkDisplay.isSelected());
        myMap.setLinkName(jcbLinkName.isSelected());
    }
    
    /** Initialize the fields to reflect the current active map. */
    private void init()
    {
        jcbNodeAddr.setSelected(myMap.showNodeAddr());
        jcbNodeRssi.setSelected(myMap.showNodeRssi());
        jcbNodePoll.setSelected(myMap.showNodePoll());
        jcbMapBackground.setSelected(myMap.showMapBackground());
        jcbMapDraggable.setSelected(myMap.showMapDraggable());
        jcbMapGrid.setSelected(myMap.showMapGrid());
        // Seeding background from the map lets a later save keep the existing image without the
        // user picking it again. With no file, the button label says so and background stays null.
        if(myMap.getBackgroundFile() == null)
            jbtnBackground.setText("No Background Image");
        else
        {
            jbtnBackground.setText(myMap.getBackgroundFile().getName());
            background = myMap.getBackgroundFile();
        }
        jcbLinkDisplay.setSelected(myMap.showLinks());
        jcbLinkName.setSelected(myMap.showLinkName());
        jcbTrapDisplay.setSelected(myMap.showAlarms());
    }
    
    /** Creates the tabbed pane that holds the node, map, link, and trap display options. */
    private void createCenterPanel()
    {
        centerPanel = new JTabbedPane();
        // JTabbedPane.add(Component) titles each tab with the component's name, which is why every
        // panel builder calls setName.
        centerPanel.add(createNodeOptionsPanel());
        centerPanel.add(createMapOptionsPanel());
        centerPanel.add(createLinkOptionsPanel());
        centerPanel.add(createTrapOptionsPanel());
    }
    
    /** Node options display panel */
    private JPanel createNodeOptionsPanel()
    {
        // Four rows hold three check boxes, so the last row stays empty.
        JPanel rv = new JPanel(new GridLayout(4,1));
        rv.setName("Node Options");
        jcbNodeRssi = new JCheckBox("Show RSSI");
        rv.add(jcbNodeRssi);
        jcbNodeAddr = new JCheckBox("Show Address");
        rv.add(jcbNodeAddr);
        jcbNodePoll = new JCheckBox("Show Polling Status");
        rv.add(jcbNodePoll);
        return rv;
    }
    
    /** Map options display panel */
    private JPanel createMapOptionsPanel()
    {
        // Three rows of two cells each. Every check box sits to the left of its button, and the
        // blank label fills the cell beside Draggable Map so that Show Grid and Configure land on
        // the third row.
        JPanel rv = new JPanel(new GridLayout(3,2));
        rv.setName("Map Options");
        jcbMapBackground = new JCheckBox("Show Background");
        rv.add(jcbMapBackground);
        jbtnBackground = new JButton();
        jbtnBackground.addActionListener
               (new ActionListener()
                {
                public void actionPerformed(ActionEvent e)
                {
                    // A cancelled chooser returns null, which keeps the previous file and label. A
                    // chosen file reaches the map only on the next OK or Apply.
                    File bg = selectBackgroundFile();
                    if(bg != null)
                    {
                        jbtnBackground.setText(bg.getName());
                        background = bg;
                    }
                }
                });
        rv.add(jbtnBackground);
        jcbMapDraggable = new JCheckBox("Draggable Map");
        rv.add(jcbMapDraggable);
        rv.add(new JLabel());
        jcbMapGrid = new JCheckBox("Show Grid");
        rv.add(jcbMapGrid);
        jbtnGridConfigure = new JButton("Configure");
        jbtnGridConfigure.addActionListener
            (new ActionListener()
             {
                 public void actionPerformed(ActionEvent e)
                 {
                     // Each click builds a new GridView on the same map and drops the reference to
                     // any earlier one.
                     gridView = new GridView(myMap);
                     gridView.setVisible(true);
                 }
             });
        rv.add(jbtnGridConfigure);
        return rv;
    }
    
    /** Launches and processes the File Chooser for the map's background image. */
    private File selectBackgroundFile()
    {
        JFileChooser fc = new JFileChooser();
        // Removing the accept-all filter leaves MDSImageFilter as the only filter offered. The
        // chooser starts in the process working directory.
        fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
        fc.addChoosableFileFilter(new MDSImageFilter());
        fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File rv = null;
        // rv stays null when the dialog is cancelled or closed, and the caller reads that as no
        // change.
        if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            rv = fc.getSelectedFile();
        return rv;
    }
    /** Link options display panel */
    private JPanel createLinkOptionsPanel()
    {
        // Two check boxes in a four-row grid leave the lower two rows empty.
        JPanel rv = new JPanel(new GridLayout(4,1));
        rv.setName("Link Options");
        jcbLinkDisplay = new JCheckBox("Show Links");
        rv.add(jcbLinkDisplay);
        jcbLinkName = new JCheckBox("Show Link Name");
        rv.add(jcbLinkName);
        return rv;
    }
    /** Trap Display options panel */
    private JPanel createTrapOptionsPanel()
    {
        // A single-cell grid lets the one check box fill the tab.
        JPanel rv = new JPanel(new GridLayout(1,1));
        rv.setName("Trap Display");
        jcbTrapDisplay = new JCheckBox("Show Trap Information On Map");
        rv.add(jcbTrapDisplay);
        return rv;
    }
}
