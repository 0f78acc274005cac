package MDS.GUI;

import MDS.GUI.Utilities.MDSJDialog;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The class that provides the dialog box to be shown through the <i>About</i> selection in the
 * Help menu in the interface. The <code>AboutDialog</code> indicates the version of NetView that this
 * is, when it was released, and how to contact the vendor.
 *
 */

public class AboutDialog extends MDSJDialog implements ActionListener {
    
    private JPanel centerPanel;
    private JPanel southPanel;
    
    private JButton okButton;
    
    private WindowManager windowMgr = new WindowManager();

    public AboutDialog(Frame owner) {
        super (owner, "About MDS NETview");
        // A failure while building components is printed, and the dialog is still constructed,
        // possibly without all its parts.
        try {
            createGUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Creates and lays out all the components in this dialog box. 
     */
    private void createGUI() {
        getContentPane().setLayout(new BorderLayout());
        
        createCenterPanel();
        createSouthPanel();
        
        
        //add to frame
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
        
        //set default button
        getRootPane().setDefaultButton(okButton);
        setResizable(false);
        windowMgr.center(this, 400, 300);
        // pack() runs after center(), so the final size comes from the components' preferred sizes
        // rather than the 400x300 passed to center.
        pack();
    }

    
    /**
     * Creates all the components and then adds them to the center panel.
     */
    private void createCenterPanel() {
        centerPanel = new JPanel();
        centerPanel.setLayout(new GridBagLayout());
        
        //create all the labels, fonts etc
        JLabel version = new JLabel("MDS NETview 5.1.7 (10/11/2007)");
        version.setFont(new Font("sans serif", Font.BOLD, 13));
        
        JLabel website = new JLabel("www.vendor.example");
        website.setFont(new Font("sans serif", Font.PLAIN, 11));
        
        JLabel email = new JLabel("support@vendor.example");
        email.setFont(new Font("sans serif", Font.PLAIN, 11));
        
        JLabel phone = new JLabel("555.010.0100");
        phone.setFont(new Font("sans serif", Font.PLAIN, 11));
        
        //Create the logo
        JGoImage img = new JGoImage(new Point(0, 0), new Dimension(70, 50));
        // The relative path resolves against MDSCMPConstants' package, so the gif must sit in a
        // builtin folder beside that class. It is scaled to 70x50 to match the JGoImage size.
        Image i1 = img.getImage(MDSCMPConstants.class.getResource("builtin/mdsLogo2003.gif"))
        .getScaledInstance(70,50,Image.SCALE_DEFAULT);
        JLabel newLogo = new JLabel(new ImageIcon(i1));
        newLogo.setBorder(BorderFactory.createLineBorder(Color.gray));
        
        //add to panel
        centerPanel.add(newLogo, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(40, 20, 0, 0), 0, 0));
        // Text labels stack in column 1, rows 0 to 3, beside the logo in column 0, row 0. The
        // insets give the logo its 40-pixel drop and space the text lines.
        centerPanel.add(version, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 20, 2, 20), 0, 0));
        centerPanel.add(website, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 20, 2, 20), 0, 0));
        centerPanel.add(email, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 20, 2, 20), 0, 0));
        centerPanel.add(phone, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 20, 10, 20), 0, 0));
        
    }
    
    /**
     * Creates the southern panel and then adds the buttons.
     */
    private void createSouthPanel() {
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        
        //create OK button
        okButton = new JButton("OK");
        // okButton is also the root pane's default button, so pressing Enter reaches this listener
        // too.
        okButton.addActionListener(this);
        windowMgr.setButtonSize(okButton);
        
        //add to panel
        southPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 15, 15, 15), 0, 0));
    }
    
    public void actionPerformed(ActionEvent ae) {
        // dispose releases the window, so this dialog instance is not shown again afterwards.
        if (ae.getSource().equals(okButton)) {
            //get rid of this
            this.dispose();
        }
    }
}
