package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Dialog to delete a link.
 * User chooses the link to be deleted from a drop down list of all links on the map
 */
public class DeleteLinkDlg extends MDSJFrame
                        implements ActionListener
{
   private JPanel deletePanel;
   private JPanel southPanel = new JPanel();
   private WindowManager myWindowManager = new WindowManager();
   private MapUI myMap;
   private JButton cancelButton, deleteButton;
   /**
    * The link removed when Delete is pressed; it follows the combo box selection.
    */
   private UIMapLink currentLink;

   public DeleteLinkDlg(MapUI m)
   {
      myMap = m;
   }
   
   /** Creates the GUI and shows it. For thread safety,
    * this method should be invoked from the
    * event dispatch thread. */
   public void createAndShowGUI()
   {
      // Set the dialog name
      setTitle("Delete Link");

      // Build the components
      createDeletePanel();
      // deleteButton is created here and must exist before it is made the default button.
      createSouthPanel();
      
      this.add(deletePanel, BorderLayout.CENTER);
      this.add(southPanel, BorderLayout.SOUTH);
      
      this.setPreferredSize(new Dimension(350, 180));
      getRootPane().setDefaultButton(deleteButton);
      myWindowManager.center(this, 350, 180);
      this.pack();
      this.setVisible(true);
   }

   private void createSouthPanel()
   {
      // Create and initialize the buttons
      southPanel = new JPanel();
      southPanel.setLayout(new GridBagLayout());

      cancelButton = new JButton("Cancel");
      cancelButton.addActionListener(this);
      cancelButton.setActionCommand("Cancel");
      myWindowManager.setButtonSize(cancelButton);
      deleteButton = new JButton("Delete");
      deleteButton.addActionListener(this);
      // These action commands must match the strings tested in actionPerformed.
      deleteButton.setActionCommand("del");
      myWindowManager.setButtonSize(deleteButton);

      // Use a Grid bag layout to setup the southPanel and add the buttons
      southPanel.add(cancelButton, new GridBagConstraints(1, 1, 1, 1, 0, 0,
                                  GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
      // Column 2 holds nothing and so has no width, which leaves the buttons side by side.
      southPanel.add(deleteButton, new GridBagConstraints(3, 1, 1, 1, 0, 0,
                                  GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
   }

   private void createDeletePanel()
   {
      // Create and initialize the panel
      deletePanel = new JPanel();
      GridBagLayout gk = new GridBagLayout();
      deletePanel.setLayout(gk);
      
      JLabel linkLabel = new JLabel("Link to Delete:");

      // The combo box holds an array taken from the map's links when the dialog opens, so links
      // added later are not listed.
      final JComboBox links = new JComboBox(myMap.getDocument().getAllLinks().toArray());
      links.addItemListener( new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            // Both the deselect and the select event arrive here. Reading the selected item gives
            // the new choice either way.
            currentLink = (UIMapLink)links.getSelectedItem();
         }
      } );
      
      if (links.getItemCount() > 0)
         links.setSelectedIndex(0);
      // The first item is already selected, so no item event fires for it
      currentLink = (UIMapLink)links.getSelectedItem();
      
      deletePanel.add(linkLabel, new GridBagConstraints(1, 1, 1, 1, 0, 0,
                                  GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
      deletePanel.add(links, new GridBagConstraints(2, 1, 1, 1, 0, 0,
                                  GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));

   }

   public void actionPerformed(ActionEvent ae)
   {
      if("Cancel".equals(ae.getActionCommand()))
      {
         this.setVisible(false);
         this.dispose();
      }
      else if("del".equals(ae.getActionCommand()))
      {
         // Enter also triggers this, because deleteButton is the default button.
         myMap.getDocument().removeLink(currentLink);
         this.dispose();
      }
   }

}
