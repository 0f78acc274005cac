/*
 * Lets the user pick which of a node's two firmware images (1 or 2) it should boot into, then
 * sends an "ActFirmware" command carrying that number. The constructor only stores the node model
 * and manager; createAndShowGUI must be called to build the panels and show the dialog.
 * createCenterPanel asks the node for its firmware details over MDSMediator, labels both radio
 * buttons and preselects the active image. The radio listeners and the OK handler share the
 * rebootImage field, and OK shows the status string the send returns before closing.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RebootView
   extends MDSJDialog
{   
   private JPanel northPanel, centerPanel;
   private JPanel southPanel = new JPanel();
   private JButton cancelButton, okButton;
   private JRadioButton image1, image2;
   /**
    * Holds 0 until an image is preselected or clicked, then 1 or 2; the OK handler refuses to send
    * while it is 0.
    */
   private int rebootImage;
   private MapNodeModel nodeModel;
   private GUIManager myManager;

   public RebootView(MapNodeModel nodeModel, GUIManager gm)
   {
	   this.nodeModel = nodeModel;
	   this.myManager = gm;
   }

   /**
    * Create the panels and add them to the JFrame
    * @param rebootable if the specific node is rebootable
    */
   public void createAndShowGUI(boolean rebootable)
   {
	   // Set the dialog title
	   setTitle("Reboot Device");
	   
	   // A non-rebootable node gets no north panel (the device name label) and a shorter 180-pixel
	   // window instead of 260.
	   if(rebootable)
	   {
		   // Build the panels
		   createNorthPanel();
		   createCenterPanel();
		   createSouthPanel();
		   
		   this.add(northPanel, BorderLayout.NORTH);
		   this.add(centerPanel, BorderLayout.CENTER);
		   this.add(southPanel, BorderLayout.SOUTH);
		   
		   this.setPreferredSize(new Dimension(300, 260));
		   WindowManager.center(this, 300, 260);
	   }
	   else
	   {
		   // Build the panels
		   createCenterPanel();
		   createSouthPanel();
		   
		   this.add(centerPanel, BorderLayout.CENTER);
		   this.add(southPanel, BorderLayout.SOUTH);
		   
		   this.setPreferredSize(new Dimension(300, 180));
		   WindowManager.center(this, 300, 180);
	   }
	   
	   // Must follow createSouthPanel, since okButton is only created there; pressing Enter then
	   // triggers OK.
	   getRootPane().setDefaultButton(okButton);
	   this.pack();
	   this.setVisible(true);
   }

   private void createNorthPanel()
   {
	   northPanel = new JPanel();
	   northPanel.setLayout(new GridBagLayout());

	   JLabel whichDevice = new JLabel("Device to reboot: " + nodeModel.getDeviceName() + "("+nodeModel.getDeviceAddress()+")");
	   northPanel.add(whichDevice, new GridBagConstraints(1, 1, 1, 1, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(25, 20, 25, 2), 0, 0));
   }
   private void createCenterPanel()
   {
	   centerPanel = new JPanel();
	   centerPanel.setLayout(new GridBagLayout());

	   JLabel selectImage = new JLabel("Select the image to reboot to:");
	   // Expects an array of at least three strings: indexes 0 and 1 are shown beside each image,
	   // and index 2 names the active image as "1" or "2".
	   String[] imgs = (String[])MDSMediator.sendAndReceive(new NodeCommand(nodeModel.getDeviceIdentifier(), "", "UpdateFirmwareParams", null));
	   image1 = new JRadioButton();
	   image2 = new JRadioButton();
	   if(imgs[2].equals("1"))
	   {
		   // The asterisk marks the active image; for example, imgs[2] "1" gives "Image 1 (...)*"
		   // preselected and rebootImage 1.
		   image1.setText("Image 1 ("+imgs[0]+")*");
		   image2.setText("Image 2 ("+imgs[1]+")");
		   image1.setSelected(true);
		   rebootImage = 1;
	   }
	   else if(imgs[2].equals("2"))
	   {
		   image1.setText("Image 1 ("+imgs[0]+")");
		   image2.setText("Image 2 ("+imgs[1]+")*");
		   image2.setSelected(true);
		   rebootImage = 2;
	   }
	   else
	   {
		   // With any other active value, no button is selected and rebootImage keeps its earlier
		   // value, 0 on first build, so OK asks the user to choose.
		   image1.setText("Image 1");
		   image2.setText("Image 2");
	   }	   
	   image1.addActionListener(new ActionListener()
	   {
		   public void actionPerformed(ActionEvent e)
		   {
			   rebootImage = 1;
		   }
	   });
	   image2.addActionListener(new ActionListener()
	   {
		   public void actionPerformed(ActionEvent e)
		   {
			   rebootImage = 2;
		   }
	   });
	   // The group makes the two buttons mutually exclusive, so only the last clicked one matches
	   // rebootImage.
	   ButtonGroup bg = new ButtonGroup();
	   bg.add(image1);
	   bg.add(image2);
	   
	   centerPanel.add(selectImage, new GridBagConstraints(1, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 5, 0), 0, 0));
	   
	   centerPanel.add(image1, new GridBagConstraints(1, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 5, 20), 0, 0));
	   centerPanel.add(image2, new GridBagConstraints(1, 3, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 5, 20), 0, 0));
	   
   }
   private void createSouthPanel()
   {
	   southPanel = new JPanel();
	   southPanel.setLayout(new GridBagLayout());

	   cancelButton = new JButton("Cancel");
	   cancelButton.addActionListener(new ActionListener()
	   {
		   public void actionPerformed(ActionEvent e)
		   {
			   RebootView.this.setVisible(false);
			   RebootView.this.dispose();
		   }
	   });
	   WindowManager.setButtonSize(cancelButton);
	   okButton = new JButton("OK");
	   okButton.addActionListener(new ActionListener()
	   {
		   public void actionPerformed(ActionEvent e)
		   {
			   // Stops the send and keeps the dialog open until an image is chosen.
			   if(RebootView.this.rebootImage == 0)
			   {
				   JOptionPane.showMessageDialog(RebootView.this.southPanel, "Select the image to reboot to.");
				   return;
			   }
			   // Create the node command
			   Integer obj = new Integer(RebootView.this.rebootImage);
			   NodeCommand nc = new NodeCommand(nodeModel.getDeviceIdentifier(), "", "ActFirmware", obj);
			   // Send out the node command
			   String status = (String)MDSMediator.sendAndReceive(nc);
			   JOptionPane.showMessageDialog(RebootView.this.southPanel, status);
			   
			   RebootView.this.setVisible(false);
			   RebootView.this.dispose();
		   }
	   });
	   WindowManager.setButtonSize(okButton);
	   // Cancel sits at grid column 2 and OK at column 1, so OK appears on the left.
	   southPanel.add(cancelButton, new GridBagConstraints(2, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
	   southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
   }
   
   /**
    * Handles the action commands "Cancel", "OK", "image 1" and "image 2"; its OK branch sends
    * through GUIManager without checking for 0 and leaves the dialog open.
    */
   public void actionPerformed(ActionEvent ae)
   {
	   if("Cancel".equals(ae.getActionCommand()))
	   {
		   this.setVisible(false);
		   this.dispose();
	   }
	   else if("OK".equals(ae.getActionCommand()))
	   {
		   
		   // Create the node command
		   Integer obj = new Integer(rebootImage);
		   NodeCommand nc = new NodeCommand(nodeModel.getDeviceIdentifier(), "", "ActFirmware", obj);
		   // Send out the node command
		   myManager.send(nc);
		   
	   }
	   else if("image 1".equals(ae.getActionCommand()))
	   {
		   rebootImage = 1;
	   }
	   else if("image 2".equals(ae.getActionCommand()))
	   {
		   rebootImage = 2;
	   }
   }

   /**
    * Starts from true and clears it for types containing "UnAuthorized", "Generic" or "EntraNet
    * Remote", or that isTransparent accepts.
    */
   private boolean isNodeRebootable(MapNodeView mn)
   {
         boolean rebootable = true;

         // Cannot reboot "UnAuthorized" devices or "Generic" devices
         if(mn.getType().contains("UnAuthorized")||mn.getType().contains("Generic"))
            rebootable = false;
         // EntraNet Remote cannot be rebooted
         else if(mn.getType().contains("EntraNet Remote"))
        	 rebootable = false;
         else if(isTransparent(mn.getType()))
            rebootable = false;



         return rebootable;
   }
   /*
    * Determines if the device is transparent or not
    *    given the type as a String
    */
   private boolean isTransparent(String str)
   {
      boolean tran = false;

      // "Transparent", "x710" and "x790" must match exactly, while "TransNet" and "x810" match
      // anywhere; for example "x810 Radio" is transparent but "x710 Radio" is not.
      if(str.equals("Transparent") || (str.contains("TransNet")))
         tran = true;
      else if(str.contains("x810"))
         tran = true;
      else if(str.equals("x710"))
         tran = true;
      else if(str.equals("x790"))
    	  tran = true;
      return tran;
   }

}
