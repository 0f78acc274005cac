/*
 * Edits one map's grid spacing and color through a small window. The map constructor copies the
 * map's grid X, Y and color from its attributes into two text fields and a color swatch, then
 * shows the window at once. A chosen color is kept in the color field until OK, when both fields
 * are parsed and passed to the map's setGrid together with that color; Cancel discards everything.
 * Although the class extends JGoGridView, the dialog it shows is a separate MDSJFrame held in
 * frame.
 */
package MDS.GUI.Maps;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoGridView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Maintains the Grid view and state.
 */
public class GridView extends JGoGridView implements ActionListener {
  /**
   * Built only by the map constructor. The no-argument constructor leaves this, myMap and every
   * widget null, so createAndShowGUI and actionPerformed depend on the map constructor.
   */
  private MDSJFrame frame;
  private JPanel entirePanel;
  private JPanel southPanel;
  
  private JButton okButton;
  private JButton closeButton;
  private JButton gridColor;
  
  private JPanel centerPanel;
  private MapUI myMap;

  // text boxes for height and width settings
  private JTextField height_text;
  private JTextField width_text;

  // class to manage the positioning of windows
  private WindowManager myWindowManager;

  // holds color for grid
  private Color color = Color.BLACK;
  
  /**
   * Builds no dialog, because jbInit is empty. The frame, the map and the widgets all stay null.
   */
  public GridView(){
    super();
    try {
      jbInit();
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * The map's mapAttributes must be non-null, since the layout reads them. The window is visible
   * before this constructor returns.
   */
  public GridView(MapUI map) {
    frame = new MDSJFrame("Configure Grid");

    // panels
    southPanel  = new JPanel();
    centerPanel = new JPanel();
    entirePanel = new JPanel();

    this.myMap = map;

    createAndShowGUI();
  }

  /**
   * Both panels are built first so that okButton exists when it is made the default button below.
   */
  public void createAndShowGUI(){
    createCenterPanel();
    createSouthPanel();
    
    // add panels to entirePanel framework
    entirePanel.setLayout(new BorderLayout());
    entirePanel.add(centerPanel, BorderLayout.CENTER);
    entirePanel.add(southPanel, BorderLayout.SOUTH);
    
    // set the content pane and windows size attributes
    frame.getRootPane().setDefaultButton(okButton);
    frame.getContentPane().add(entirePanel);
    frame.setResizable(false);
    frame.setMinimumSize(new Dimension(200, 300));
    frame.setMaximumSize(new Dimension(400, 400));
    // pack sizes the frame from this preferred 250 by 180 size, and setResizable(false) keeps it
    // that way.
    frame.setPreferredSize(new Dimension(250, 180));

    // make frame able to be manipulated and show it
    myWindowManager.center(frame,250,180);
    // Packing comes after centering, which is why center was given the 250 by 180 size explicitly
    // instead of reading the frame's current size.
    frame.pack();
    frame.setVisible(true);
  }

  private void createCenterPanel(){
    centerPanel.setLayout(new GridBagLayout());

    // create widgets and set attributes
    JLabel height_label = new JLabel("Height:");
    JLabel width_label = new JLabel("Width:");
    JLabel height_unit = new JLabel("pixels");
    JLabel width_unit = new JLabel("pixels");
    JLabel color_label = new JLabel("Color:");
    // Height shows the map's Y spacing and width shows its X spacing. OK hands them back to
    // setGrid in height, width order.
    height_text = new JTextField("" + myMap.mapAttributes.mapGridY);
    myWindowManager.setTextBoxSize(height_text);
    width_text  = new JTextField("" + myMap.mapAttributes.mapGridX);
    myWindowManager.setTextBoxSize(width_text);
    // The field starts as BLACK but is replaced here by the map's grid color, so pressing OK
    // without choosing a color keeps the map's current color.
    color = myMap.mapAttributes.mapGridColor; // set to overall color for grid
    gridColor = new JButton();
    gridColor.setBorder(BorderFactory.createEtchedBorder());
    gridColor.setBackground(color);
    gridColor.setMinimumSize(new Dimension(133,7));
    gridColor.addActionListener(this);
    gridColor.setActionCommand("Grid Color");

    // add widgets to centerPanel
    centerPanel.add(width_label,
      new GridBagConstraints(0, 0,1,1,1.0,1.0,
      GridBagConstraints.EAST,GridBagConstraints.NONE,
      new Insets(20,0,0,0),0,0));

    centerPanel.add(width_text,
      new GridBagConstraints(1,0,1,1,1.0,1.0,
      GridBagConstraints.CENTER,GridBagConstraints.NONE,
      new Insets(20,0,0,0),0,0));

    centerPanel.add(width_unit,
        new GridBagConstraints(2,0,1,1,1.0,1.0,
        GridBagConstraints.WEST,GridBagConstraints.NONE,
        new Insets(20,0,0,0),0,0));

    centerPanel.add(height_label,
        new GridBagConstraints(0,1,1,1,1.0,1.0,
        GridBagConstraints.EAST,GridBagConstraints.NONE,
        new Insets(5,0,0,0),0,0));

    centerPanel.add(height_text,
      new GridBagConstraints(1,1,1,1,1.0,1.0,
      GridBagConstraints.CENTER,GridBagConstraints.NONE,
      new Insets(5,0,0,0),0,0));

    centerPanel.add(height_unit,
            new GridBagConstraints(2,1,1,1,1.0,1.0,
            GridBagConstraints.WEST,GridBagConstraints.NONE,
            new Insets(5,0,0,0),0,0));

     centerPanel.add(color_label,
            new GridBagConstraints(0,2,1,1,1.0,1.0,
            GridBagConstraints.EAST,GridBagConstraints.NONE,
            new Insets(5,0,0,0),0,0));

    // Internal padding of 18 pixels in each direction enlarges the swatch button, which has no
    // text to size it.
    centerPanel.add(gridColor,
      new GridBagConstraints(1,2,1,1,1.0,1.0,
      GridBagConstraints.CENTER,GridBagConstraints.NONE,
      new Insets(5,0,0,0),18,18));
  }

  private void createSouthPanel(){
    southPanel.setLayout(new GridBagLayout());

    // create and place the close button
    closeButton = new JButton("Cancel");
    closeButton.addActionListener(this);
    closeButton.setActionCommand("Cancel");
    myWindowManager.setButtonSize( closeButton );
    
    okButton = new JButton("OK");
    okButton.addActionListener(this);
    okButton.setActionCommand("OK");
    myWindowManager.setButtonSize( okButton );

    // add the elements to the south panel
    southPanel.add(closeButton,
          new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
          GridBagConstraints.CENTER, GridBagConstraints.NONE,
          new Insets(15, 5, 15, 5), 0, 0));

    // OK sits in column 1 and Cancel in column 2, so OK appears to the left of Cancel even though
    // it is added second.
    southPanel.add(okButton,
          new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
          GridBagConstraints.CENTER, GridBagConstraints.NONE,
          new Insets(15, 5, 15, 5), 0, 0));
  }

  /** Tells the map to set its grid and close this form
   * @param e The ActionEvent
   */
  public void actionPerformed(ActionEvent e){
    // Cancel hides and disposes the frame without touching the map, so any color chosen in the
    // chooser is dropped.
    if( "Cancel".equals(e.getActionCommand())) {
      frame.setVisible(false);
      frame.dispose();
    }
    else if("OK".equals(e.getActionCommand())) {
      try{
        // parseInt rejects empty text, surrounding spaces and decimals such as 10.5, which lands
        // in the catch and leaves the frame open. Zero or negative values parse and reach setGrid
        // unchanged.
        int height = Integer.parseInt(height_text.getText());
        int width  = Integer.parseInt(width_text.getText());
        // set the grid on this map
        myMap.setGrid(height,width,this.color);
        // close this window & run set the grid
        frame.dispose();
      }
      catch(Exception ex) {
        // The catch also covers any exception thrown inside setGrid and reports it with this same
        // message. The window stays open so the user can retry.
        JOptionPane.showMessageDialog(null,"Invalid width and/or height parameters. Try again.","Error Configuring Grid",JOptionPane.ERROR_MESSAGE);
      } // end try/catch
    }
    else if ("Grid Color".equals(e.getActionCommand())) {
      // show the color selection dialog
      Color chosen = JColorChooser.showDialog(
                     this,
                     "Grid Color",
                     Color.black);
      // verify the new color is valid, otherwise do nothing
      if ( chosen != null ) {
        // A cancelled chooser returns null, which leaves the previous color in place. The chooser
        // always opens on black, not on the current grid color.
        color = chosen;
        gridColor.setBackground( color );
      }
    } // endif
  }// end actionPerformed

  /**
   * Empty, so the try block in the no-argument constructor has nothing that can throw.
   */
  private void jbInit() throws Exception {

  }

  } // end GridView
