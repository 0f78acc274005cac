/*
 * Base panel for node dialogs: it builds the icon area and the Close/OK button row, and leaves
 * saving to subclasses through save(). The icon area reads and changes the node held by the owning
 * AddNodeView, and every icon change ends with setIcon() so the label shows the node's current
 * icon. getIconPanel() must run before setIcon() or defaultIcon() is used, because it creates the
 * label they write to. When the view has no node, the label shows an empty icon and offers no
 * custom-icon click.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class NodePanel extends JPanel {

    /**
     * Owning dialog; its node field is the node being shown, or null when there is none, and every
     * icon method branches on that.
     */
    protected AddNodeView view;
    protected JTextField deviceNameText;
    protected JPanel centerPanel;
    protected JPanel southPanel;
    protected JButton closeButton;
    protected JButton okButton;
    protected MapUIDocument myDoc;
    protected JLabel deviceIconLabel;

    /**
     * OK only calls this; nothing in this class disposes the view on OK, so closing after a save
     * is up to the subclass.
     */
    protected abstract void save();

    /**
     * Sets deviceIcon
     */
    public void setIcon() {
        // A new ImageIcon is wrapped around the node's image for the label; a null node yields an
        // empty icon rather than leaving the previous one in place. Requires deviceIconLabel to
        // exist already.
        ImageIcon theIcon;
        if (view.node != null) {
            theIcon = new ImageIcon(view.node.getIcon().getImage());
        }
        else {
            theIcon = new ImageIcon();
        }

        deviceIconLabel.setIcon(theIcon);
    }

    /**
     * Creates south panel with the Close and OK button
     */
    public void createSouthPanel() {
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());

        /**
         * Setup close button
         */
        closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                view.dispose();
            }
        });
        closeButton.setActionCommand("Close");
        WindowManager.setButtonSize(closeButton);

        /**
         * Setup OK button
         */
        okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                save();
            }
        });
        okButton.setActionCommand("OK");
        WindowManager.setButtonSize(okButton);

        // OK sits at grid column 1 and Close at column 2, so OK is drawn left of Close; the
        // 15-pixel bottom inset spaces the row from the dialog edge.
        southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 15, 5), 0, 0));
        southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 15, 5), 0, 0));
    }

    /**
     * Builds the panel holding the icon label and the default icon button.
     *
     * @return the icon panel
     */
    protected JPanel getIconPanel() {
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new GridBagLayout());

        // Created before setIcon() is called on the next line, which would otherwise write to a
        // null label.
        deviceIconLabel = new JLabel();
        setIcon();
        deviceIconLabel.setPreferredSize(new Dimension(70, 70));
        deviceIconLabel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), "Icon"));
        JButton btnDefaultIcon = new JButton("Set Default Icon");
        btnDefaultIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                defaultIcon();
            }
        });

        // Custom icons are only offered for an existing node, since the chosen file is stored on
        // view.node.
        if (view.node != null) {
            deviceIconLabel.setToolTipText("Click image to set custom icon");

            /**
             * Pops up a JFileChooser to allow the user
             * to select an image as their custom icon.
             */
            deviceIconLabel.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent me) {
                    JFileChooser chooser = new JFileChooser();
                    // Removing the accept-all filter leaves only MDSImageFilter, so the dialog
                    // lists just the files that filter allows; it opens in the process's working
                    // directory.
                    chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
                    chooser.addChoosableFileFilter(new MDSImageFilter());
                    File workingDir = new File(System.getProperty("user.dir"));
                    chooser.setCurrentDirectory(workingDir);
                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    int r1 = chooser.showOpenDialog(view);

                    if (r1 == JFileChooser.APPROVE_OPTION) {
                        File customIcon = chooser.getSelectedFile();
                        view.node.setCustomIcon(customIcon);
                    }

                    // Runs after Cancel too; then it simply redraws the icon the node already has.
                    setIcon();
                }

                public void mousePressed(MouseEvent me) {
                }

                public void mouseReleased(MouseEvent me) {
                }

                public void mouseEntered(MouseEvent me) {
                }

                public void mouseExited(MouseEvent me) {
                }
            });
        }

        /**
         * Lay out the icon label and the default icon button
         */
        northPanel.add(deviceIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        northPanel.add(btnDefaultIcon, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        return northPanel;
    }

    /**
     * Reverts back to the original icon for the node.
     */
    protected void defaultIcon() {
        // With no node there is nothing to reset, and setIcon() clears the label to an empty icon.
        if (view.node != null) {
            view.node.setDefaultIcon();
        }
        setIcon();
    }

}
