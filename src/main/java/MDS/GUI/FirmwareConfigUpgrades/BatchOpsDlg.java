/*
 * Builds a Swing panel for batch operations on units, with one tab each for LEDR, iNet and
 * Mercury. Each tab panel, made by setPanel, pairs a scrollable file list with a scrollable
 * NodePanel of units, and createDlg stacks the tabs above a shared row of buttons. Every button
 * reports to actionPerformed, which identifies the command by the button's text, finds the
 * NodePanel of the selected tab and passes its node list to the BatchOpsController. The file-type
 * combo box writes its choice straight into the controller.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

public class BatchOpsDlg extends JPanel implements ActionListener {

  /**
   * Receives every command and supplies the node lists; it is set once by the constructor.
   */
  protected BatchOpsController boController;

  /**
   * Tab contents. createDlg adds these fields as they stand when it runs, so a panel built by
   * setPanel must be assigned to them first.
   */
  protected JPanel ledrPanel = new JPanel();
  protected JPanel iNetPanel = new JPanel();
  protected JPanel gNetPanel = new JPanel();
  protected JPanel mercPanel = new JPanel();
  protected JPanel fivePanel = new JPanel();
  protected JPanel buttonPanel = new JPanel();
  /**
   * One layout object, used by every panel that setPanel builds.
   */
  protected GridBagLayout gridBagLayout1 = new GridBagLayout();

  protected JList listFiles;
  protected JScrollPane jspList;
  protected JLabel lblInstructions;
  protected JButton btnDownload = new JButton();
  protected JButton btnUpload = new JButton();
  protected JButton btnClose = new JButton();
  protected JLabel lblHeader;
  protected JComboBox jcbFileType;
  protected JLabel lblFileTypes;
  protected JTabbedPane tabPane = new JTabbedPane();
  protected JButton btnAll = new JButton();
  protected JButton btnProgress = new JButton();
  protected JButton btnRefresh;
  protected NodePanel nodePanel;
  protected JScrollPane jspListNodes;


  // file type array
  private final String[] sFILETYPESLIST = {"Firmware Files (.mpk, .ipk, .apk)", "All Files (*.*)"};
  private final int nALL = 1;  // this is the index of the "all files" entry in sFILETYPESLIST
  private final int nWIDTH = 800;
  private final int nHEIGHT = 800;
  private final int nSelectedFileType = 0;
  protected int appType;

  /**
   * Node lists for each unit family, taken from the controller; the constructor fills the LEDR,
   * iNet and Mercury ones.
   */
  protected LinkedList<BatchOpsNode> ledrList;
  protected LinkedList<BatchOpsNode> iNetList;
  protected LinkedList<BatchOpsNode> gNetList;
  protected LinkedList<BatchOpsNode> fiveList;
  protected LinkedList<BatchOpsNode> mercList;


  public BatchOpsDlg(BatchOpsController boController) {
    super();
    this.boController = boController;
    // Keeps the references the controller returns rather than building lists here.
    ledrList = this.boController.getLedrList();
    iNetList = this.boController.getINetList();
    mercList = this.boController.getMercuryList();
  }

  /**
   *each panel consists of a scrollable JList of files on top and a scrollable JList of nodes on bottom
   */
  protected JPanel setPanel(LinkedList files, JComponent filesList) throws Exception {
    // Each call builds fresh components and reassigns jspList, lblFileTypes, jcbFileType,
    // nodePanel and jspListNodes, so those fields describe only the latest panel built. This is
    // why getCurrentNodePanel and getFileView search the selected tab instead of reading these
    // fields.
    JPanel panel = new JPanel();
    panel.setLayout(gridBagLayout1);

    panel.setPreferredSize(new Dimension(561, 375));

    jspList = new JScrollPane(filesList);
    jspList.setMaximumSize(new Dimension(800, 600));
    jspList.setMinimumSize(new Dimension(200, 100));
    jspList.setPreferredSize(new Dimension(240, 120));
    jspList.setToolTipText("Select a file from this list to download to unit");

    lblFileTypes = new JLabel();
    lblFileTypes.setHorizontalAlignment(SwingConstants.RIGHT);
    lblFileTypes.setText("File of type :");

    jcbFileType = new JComboBox();
    jcbFileType.setDoubleBuffered(true);
    jcbFileType.setToolTipText("Select a file type to display");
    jcbFileType.setEditor(null);

    // Order matters: index 0 is the firmware filter and index nALL (1) is all files, and that
    // index is what reaches the controller.
    for (int i = 0; i < sFILETYPESLIST.length; i++) {
      jcbFileType.addItem(sFILETYPESLIST[i]);
    }
    // An anonymous listener forwards to jcbFileType_actionPerformed, so combo box events never
    // reach actionPerformed, which casts its source to JButton.
    jcbFileType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jcbFileType_actionPerformed(e);
      }
    });

    // Wraps the caller's list of nodes; it becomes the view inside jspListNodes, which is where
    // getCurrentNodePanel later finds it.
    nodePanel = new NodePanel(files);
    jspListNodes = new JScrollPane(nodePanel);
    jspListNodes.setMaximumSize(new Dimension(800, 600));
    jspListNodes.setMinimumSize(new Dimension(200, 100));
    jspListNodes.setPreferredSize(new Dimension(240, 160));
    jspListNodes.setToolTipText("Select the nodes to apply update to");

    lblHeader = new JLabel();
    lblHeader.setText("Leave text area blank for no change, press space to set value to blank.");
    // Grid placement: the header sits at row 0 across 5 columns, and the file list at row 1 across
    // 6 columns, growing both ways. The node list sits at row 5 from column 2, filling
    // horizontally with 10 pixels of internal padding. Empty rows between them take no space.
    panel.add(lblHeader, new GridBagConstraints(0, 0, 5, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(8, 8, 2, 8), 0, 0));

    panel.add(jspList, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH,
        new Insets(7, 3, 1, 0), 0, 0));

    panel.add(jspListNodes, new GridBagConstraints(2, 5, 6, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, 8, 8, 8), 10, 10));

    return panel;
  }

  void jcbFileType_actionPerformed(ActionEvent e) {
    // Stores the selected index in the controller. For example, choosing All Files (*.*) stores 1
    // and the firmware entry stores 0.
    boController.nSelectedFileType = jcbFileType.getSelectedIndex();
  }


  protected JPanel setButtonPanel() {
    // The buttons are fields created once, so this method configures and places those same
    // instances. Calling it again would add this listener a second time, and each click would then
    // be handled twice.
    JPanel panel = new JPanel(new GridBagLayout());

    this.btnDownload.setMaximumSize(new Dimension(160, 27));
    this.btnDownload.setMinimumSize(new Dimension(120, 27));
    this.btnDownload.setPreferredSize(new Dimension(144, 27));
    this.btnDownload.setToolTipText("Click to download selected configuration file to the unit");
    this.btnDownload.setText("Download to Units");
    this.btnDownload.setEnabled(true);

    this.btnUpload.setMaximumSize(new Dimension(160, 27));
    this.btnUpload.setMinimumSize(new Dimension(120, 27));
    this.btnUpload.setPreferredSize(new Dimension(144, 27));
    this.btnUpload.setToolTipText("Click to upload configuration file from the units");
    this.btnUpload.setText("Upload from Units");
    this.btnUpload.setEnabled(true);

    this.btnClose.setMaximumSize(new Dimension(100, 27));
    this.btnClose.setMinimumSize(new Dimension(80, 27));
    this.btnClose.setPreferredSize(new Dimension(80, 27));
    this.btnClose.setToolTipText("Click to close the dialog");
    this.btnClose.setMnemonic('0');
    this.btnClose.setText("Close");

    lblInstructions = new JLabel();
    lblInstructions.setMaximumSize(new Dimension(300, 20));
    lblInstructions.setMinimumSize(new Dimension(100, 20));
    lblInstructions.setPreferredSize(new Dimension(160, 20));
    lblInstructions.setToolTipText("");
    lblInstructions.setText("Select a file from the list above, select the units to change, then click 'Download to Units'");

    this.btnAll.setMaximumSize(new Dimension(160, 27));
    this.btnAll.setMinimumSize(new Dimension(120, 27));
    this.btnAll.setPreferredSize(new Dimension(144, 27));
    this.btnAll.setToolTipText("Click to select all units on this screen for updating");
    this.btnAll.setText("Check all boxes");
    this.btnAll.setEnabled(true);

    this.btnProgress.setMaximumSize(new Dimension(160, 27));
    this.btnProgress.setMinimumSize(new Dimension(120, 27));
    this.btnProgress.setPreferredSize(new Dimension(144, 27));
    this.btnProgress.setToolTipText("Click to check the firmware download progress for selected nodes");
    this.btnProgress.setText("Progress");
    // Progress starts disabled, unlike the other buttons here.
    this.btnProgress.setEnabled(false);

    // Buttons sit on row 3 at columns 0, 1, 3 and 7, and the instructions label below them spans 7
    // columns. Column indices that hold no component collapse to zero width.
    panel.add(btnDownload, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(8, 8, 8, 8), 8, 0));

    panel.add(btnUpload, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(8, 8, 8, 8), 15, 0));

    panel.add(lblInstructions, new GridBagConstraints(0, 4, 7, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(8, 8, 8, 2), 0, 0));

    panel.add(btnAll, new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(8, 8, 8, 8), 0, 0));

    panel.add(btnProgress, new GridBagConstraints(7, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(8, 8, 8, 8), 0, 0));

    // All buttons share this listener, and actionPerformed tells them apart by label text.
    // Changing any setText string above therefore also means changing the matching comparison
    // there.
    this.btnClose.addActionListener(this);
    this.btnDownload.addActionListener(this);
    this.btnUpload.addActionListener(this);
    this.btnAll.addActionListener(this);
    this.btnProgress.addActionListener(this);
    return panel;
  }

  public BatchOpsController getBatchOpsController() {
    return this.boController;
  }

  /**
   * this method must be called after the ledrPanel has been set
   */
  public void createDlg() {
    // Tabs are added in LEDR, iNet, Mercury order and stacked vertically above the buttons along
    // the page axis.
    buttonPanel = setButtonPanel();
    tabPane.add("LEDR", ledrPanel);
    tabPane.add("iNet", iNetPanel);
    tabPane.add("Mercury", mercPanel);
    this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    this.add(tabPane);
    this.add(buttonPanel);
  }

  public void selectAll() {
    // Applies only to the NodePanel of the selected tab.
    this.getCurrentNodePanel().selectAll();
  }

  public JViewport getFileView() {
    // Treats the selected tab as a JPanel and scans its direct children for the first scroll pane
    // whose view is a JList. It returns that viewport, or null when there is none, for example
    // when a tab still holds an empty panel.
    Component[] comps = ((JPanel) tabPane.getSelectedComponent()).getComponents();
    JViewport vpFiles = null;
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof JScrollPane) {
        if (((JScrollPane) comps[i]).getViewport().getView() instanceof JList) {
          vpFiles = ((JScrollPane) comps[i]).getViewport();
          break;
        }
      }
    }
    return vpFiles;
  }

  public NodePanel getCurrentNodePanel() {
    // Same scan as getFileView, but it matches a NodePanel view; it returns null if the selected
    // tab has none.
    Component[] comps = ((JPanel) tabPane.getSelectedComponent()).getComponents();
    NodePanel panel = null;

    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof JScrollPane) {
        Component c = ((JScrollPane) comps[i]).getViewport().getView();
        if (c instanceof NodePanel) {
          panel = (NodePanel) c;
          break;
        }

      }
    }
    return panel;
  }

  public void actionPerformed(ActionEvent e) {
    // The command is the button's label, so the source must be a JButton; a label with no matching
    // branch is ignored.
    String sCommand = ((JButton) e.getSource()).getText();
    if (sCommand.equals("Progress")) {
      // Each branch passes the node list of the selected tab, so a command acts only on units of
      // the visible family.
      boController.getProgress(this.getCurrentNodePanel().getList());
    } else if (sCommand.equals("Check all boxes")) {
      this.selectAll();
    }
    else if (sCommand.equals("Close")) {
      // Close only hides this panel.
      setVisible(false);
    } else if (sCommand.equals("Upload from Units")) {
      boController.uploadConfig(this.getCurrentNodePanel().getList());
    } else if (sCommand.equals("Reboot inactive image")) {
      boController.reboot(this.getCurrentNodePanel().getList());
    } else if (sCommand.equals("Refresh unit List")) {
      // Refresh passes getAllList rather than the getList used by the other branches, then redraws
      // the panel so it shows the refreshed entries.
      boController.refreshNodes(this.getCurrentNodePanel().getAllList());
      this.getCurrentNodePanel().refreshPanel();
    }

  }
}
