/*
 * Builds a fixed-size window for managing user accounts. A west toolbar switches the centre area
 * between three tabbed panes: password changes, adding, editing and deleting users, and a
 * read-only profile list. A south row holds OK, Apply and Cancel. One actionPerformed handles
 * every button. Tab change listeners and the toolbar handlers set the Apply button's action
 * command to a tab title, so Apply dispatches to that tab's handler. Handlers pass field values to
 * a UserMaintenanceModel and store its result in bOKtoClose, which OK checks after replaying
 * Apply. Admin status, read once while the window is built, decides which tabs exist, and public
 * update methods refresh the name combos.
 */
package MDS.GUI.UserMaintenance;

import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Users.UserProperties;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Frame that is both the view and the controller: it builds every panel itself and is the action
 * listener for all buttons. It is also the selection listener for the profile list. Each action is
 * chosen by string: the toolbar and south buttons use fixed commands, while Apply carries the
 * title of a tab. Renaming a tab therefore breaks its Apply handling unless the matching branch in
 * actionPerformed is renamed too.
 */
@SuppressWarnings({"unchecked", "serial", "hiding"})
public class UserMaintenanceView extends MDSJFrame implements ActionListener, ListSelectionListener
{
    // Static, so every instance shares the manager passed to the most recent constructor call.
    private static GUIManager manager;

    private javax.swing.JPanel westPanel, defaultPanel, userInfoPanel, southPanel;

    // Each of these panels is given okButton and applyButton when built, so createSouthPanel must
    // run before any of them is created.
    private UserMaintenancePanel changePasswordPanel, resetPasswordPanel, addUserPanel, editUserPanel, deleteUserPanel,
            notAdminPanel;

    private javax.swing.JPanel userSelectedInfoPanel;

    private javax.swing.JTabbedPane securityTabbedPane, userTabbedPane, userProfileTabbedPane;

    private javax.swing.JButton cancelButton, applyButton, okButton;

    private javax.swing.JButton security, user, userGroup;


    // editUserName holds every user name except the current user's. deleteUserName is filled from
    // the model's full name list.
    private javax.swing.JComboBox editUserName, editUserType, deleteUserName;

    private javax.swing.JTextField addUserName;

    private javax.swing.JPasswordField addNewPW, addConfirmPW;

    private javax.swing.JComboBox addUserType;

    private javax.swing.JComboBox resetUserName;

    private javax.swing.JPasswordField resetNewPW, resetConfirmPW;

    private javax.swing.JTextField changeUserName;

    private javax.swing.JPasswordField changeOldPW, changeNewPW, changeConfirmPW;

    private UserMaintenanceModel model;

    // Entries for both type combos; model.getUserType results are matched against these strings
    // through setSelectedItem, and a non-editable combo ignores a value that is not in its list,
    // keeping its previous selection.
    private static final Object[] types = { "Administrator", "Operator", "Read-Only" };

    // Result of the last form submitted through Apply or OK; OK closes the window only while this
    // is true. Edit and Delete always set it true, whatever the model did.
    private boolean bOKtoClose;

    // Builds no model and no components; jbInit has an empty body, so the window this produces has
    // nothing in it.
    public UserMaintenanceView()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public UserMaintenanceView(GUIManager manager)
    {
        // Stores the manager in the static field before anything reads it.
        UserMaintenanceView.manager = manager;
        // Placeholder only; createSouthPanel replaces it with a new panel before it is added to
        // the frame.
        southPanel = new JPanel();
        // The model is created and linked to this view before createGUI, because every create
        // method reads user names, types or admin status from it.
        model = new UserMaintenanceModel(manager.getUser(), manager.getUsers());
        model.setView(this);
        bOKtoClose = true;
        createGUI();
    }

    public void createGUI()
    {
        this.setTitle("User Maintenance");
        this.setResizable(false);
        securityTabbedPane = new JTabbedPane();
        userTabbedPane = new JTabbedPane();
        userProfileTabbedPane = new JTabbedPane();

        createSouthPanel();
        createChangePasswordPanel();//security
        // Admin status is read once here; later changes to the user's role do not rebuild the
        // tabs.
        boolean userIsAdmin = model.userIsAdmin();
        if(userIsAdmin)
            createResetPasswordPanel();//security
        createAddUserPanel();//user
        createEditUserPanel();//user
        createDeleteUserPanel();//user
        createUserInfoPanel();//user profile
        createWestPanel();
        createNotAdminPanel();
        createDefaultPanel();

        securityTabbedPane.add(changePasswordPanel, "Change Password");
        if(userIsAdmin)
            securityTabbedPane.add(resetPasswordPanel, "Reset Password");
        // Each tabbed pane gets its own listener, which retargets Apply whenever the selected tab
        // changes.
        securityTabbedPane.addChangeListener(new UserMaintenanceChangeListener(securityTabbedPane));
        // A non-admin sees one informational tab instead of the three user-management forms, and
        // that pane gets no change listener because it has one tab.
        if(!userIsAdmin)
            userTabbedPane.add(notAdminPanel, "Not Admin");
        else
        {
            userTabbedPane.add(addUserPanel, "Add User");
            userTabbedPane.add(editUserPanel, "Edit User");
            userTabbedPane.add(deleteUserPanel, "Delete User");
            userTabbedPane.addChangeListener(new UserMaintenanceChangeListener(userTabbedPane));
        }
        userProfileTabbedPane.add(userInfoPanel, "Profile");
        userProfileTabbedPane.addChangeListener(new UserMaintenanceChangeListener(userProfileTabbedPane));

        this.add(westPanel, BorderLayout.WEST);
        // The window opens on the default message panel; none of the tabbed panes is shown until a
        // toolbar button is pressed.
        this.add(defaultPanel, BorderLayout.CENTER);
        this.add(southPanel, BorderLayout.SOUTH);


        // pack() sizes the frame to this preferred size, so the window comes out at 400 by 400 and
        // cannot be resized.
        this.setPreferredSize(new java.awt.Dimension(400,400));
        // Pressing Enter anywhere in the frame fires Apply, which runs whatever form its action
        // command currently names.
        this.getRootPane().setDefaultButton(applyButton);
        WindowManager.center(this, 400, 400);
        this.pack();
    }

    private void createUserInfoPanel()
    {
        // The list is filled once from the model's names when the window is built.
        JList userList = new JList(model.getUserNames());
        userInfoPanel = new JPanel(new BorderLayout());
        JScrollPane scrollList = new JScrollPane(userList);
        scrollList.setPreferredSize(new java.awt.Dimension(100, 100));

        scrollList.setBorder(BorderFactory.createEtchedBorder());
        userSelectedInfoPanel = new JPanel(new GridBagLayout());
        userInfoPanel.setAlignmentX(Component.CENTER_ALIGNMENT);

        scrollList.setLocation(0,21);
        userInfoPanel.add(scrollList, BorderLayout.WEST);
        JLabel selectedUserLabel = new JLabel("Select a user to view");
        selectedUserLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        userSelectedInfoPanel.add(selectedUserLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));

        userInfoPanel.add(userSelectedInfoPanel, BorderLayout.CENTER);
        // Selecting a name calls valueChanged, which rebuilds userSelectedInfoPanel with that
        // user's name and type.
        userList.addListSelectionListener(this);

    }

    private void createEditUserPanel()
    {
        editUserPanel = new UserMaintenancePanel(okButton,applyButton);
        editUserPanel.setLayout(new GridBagLayout());
        JLabel userNameLabel = new JLabel("Username:");
        //do not allow editing of current user
        editUserName = new JComboBox();
        // The combo is still empty here, so updateEditUserNames installs a new model that selects
        // the first non-current user. editUserType does not exist yet, which is why that method
        // checks it for null.
        updateEditUserNames();
        editUserName.setName("editUsername");
        WindowManager.setSizeOfComboBox(editUserName);
        // Added after the first fill, so the fill above cannot fire this listener before
        // editUserType exists. It runs for both the deselect and select events of a change; both
        // read the new selection, so the type combo ends on that user's type.
        editUserName.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                editUserType.setSelectedItem(model.getUserType(((String) editUserName.getSelectedItem())));
            }
        });
        JLabel userTypeLabel = new JLabel("User Type:");
        editUserType = new JComboBox(types);
        WindowManager.setSizeOfComboBox(editUserType);
        // No item is selected when the current user is the only user, and then the type combo
        // keeps its first entry.
        if (editUserName.getSelectedItem() != null)
            editUserType.setSelectedItem(model.getUserType((String) editUserName.getSelectedItem()));

        editUserPanel.add(userNameLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        editUserPanel.add(editUserName, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));
        editUserPanel.add(userTypeLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 15, 2), 0, 0));
        editUserPanel.add(editUserType, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 15, 20), 0, 0));

    }
    private void createDeleteUserPanel()
    {
        deleteUserPanel = new UserMaintenancePanel(okButton,applyButton);
        deleteUserPanel.setLayout(new GridBagLayout());
        JLabel userNameLabel = new JLabel("Username:");
        // Unlike the edit combo, this one lists every user, including the current one.
        deleteUserName = new JComboBox(model.getUserNames());
        deleteUserName.setName("deleteUserName");
        WindowManager.setSizeOfComboBox(deleteUserName);

        deleteUserPanel.add(userNameLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        deleteUserPanel.add(deleteUserName, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));

    }

    private void createAddUserPanel()
    {
        addUserPanel = new UserMaintenancePanel(okButton, applyButton);
        addUserPanel.setLayout(new GridBagLayout());
        JLabel usernameLabel = new JLabel("Username:");
        addUserName = new JTextField();
        addUserName.setName("addUserName");
        // The panel listens to every field document, so each keystroke in these fields reaches the
        // panel's DocumentListener methods.
        addUserName.getDocument().addDocumentListener(addUserPanel);
        JLabel newPWLabel = new JLabel("New Password:");
        addNewPW = new JPasswordField();
        addNewPW.setName("addNewPW");
        addNewPW.getDocument().addDocumentListener(addUserPanel);
        JLabel confirmPWLabel = new JLabel("Confirm New Password:");
        addConfirmPW = new JPasswordField();
        addConfirmPW.setName("addConfirmPW");
        addConfirmPW.getDocument().addDocumentListener(addUserPanel);
        JLabel userTypeLabel = new JLabel("User Type:");
        addUserType = new JComboBox(types);
        addUserType.setName("addUserType");
        WindowManager.setSizeOfComboBox(addUserType);
        // The panel receives the fields it listens to; the user type combo is not among them,
        // since it always has a selection.
        JTextField[] txtFields = { addUserName };
        JPasswordField[] pwFields = { addNewPW, addConfirmPW };
        addUserPanel.setTextFields(txtFields);
        addUserPanel.setPWFields(pwFields);

        addUserPanel.add(usernameLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        // ipadx of 130 adds width to the text field, which is built with no column count and so
        // has almost no preferred width of its own.
        addUserPanel.add(addUserName, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 130, 0));
        addUserPanel.add(newPWLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 5, 2), 0, 0));
        addUserPanel.add(addNewPW, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 5, 20), 130, 0));
        addUserPanel.add(confirmPWLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 5, 2), 0, 0));
        addUserPanel.add(addConfirmPW, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 5, 20), 130, 0));
        addUserPanel.add(userTypeLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 15, 2), 0, 0));
        addUserPanel.add(addUserType, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 15, 20), 0, 0));
    }

    private void createDefaultPanel()
    {
        defaultPanel = new JPanel();
        defaultPanel.setLayout(new GridBagLayout());

        JLabel message = new JLabel("Select an option from the menu");
        defaultPanel.add(message, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
    }
    private void createNotAdminPanel()
    {
        // Built with the no-argument constructor, so unlike the form panels it gets neither the OK
        // nor the Apply button.
        notAdminPanel = new UserMaintenancePanel();
        notAdminPanel.setLayout(new GridBagLayout());
        JLabel message = new JLabel("Only Users with Administator privileges");

        JLabel message2 = new JLabel(" can access User Settings");
        notAdminPanel.add(message, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        notAdminPanel.add(message2, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
    }

    private void createResetPasswordPanel()
    {
        resetPasswordPanel = new UserMaintenancePanel(okButton, applyButton);
        resetPasswordPanel.setLayout(new GridBagLayout());
        JLabel userNameLabel = new JLabel("Username:");
        // Lists every user, the current one included, so an admin can reset their own password
        // here.
        resetUserName = new JComboBox(model.getUserNames());
        WindowManager.setSizeOfComboBox(resetUserName);

        JLabel newPWLabel = new JLabel("New Password:");
        resetNewPW = new JPasswordField();
        resetNewPW.setName("resetNewPW");
        // Only the two new-password fields are watched; the username combo is not registered with
        // the panel.
        resetNewPW.getDocument().addDocumentListener(resetPasswordPanel);
        JLabel confirmPWLabel = new JLabel("Confirm New Password:");
        resetConfirmPW = new JPasswordField();
        resetConfirmPW.setName("resetConfirmPW");
        resetConfirmPW.getDocument().addDocumentListener(resetPasswordPanel);
        JPasswordField[] pwFields = { resetNewPW, resetConfirmPW };
        resetPasswordPanel.setPWFields(pwFields);

        resetPasswordPanel.add(userNameLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        resetPasswordPanel.add(resetUserName, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));
        resetPasswordPanel.add(newPWLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 5, 2), 0, 0));
        resetPasswordPanel.add(resetNewPW, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 5, 20), 150, 0));
        resetPasswordPanel.add(confirmPWLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 15, 2), 0, 0));
        resetPasswordPanel.add(resetConfirmPW, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 15, 20), 150, 0));
    }

    private void createChangePasswordPanel()
    {
        changePasswordPanel = new UserMaintenancePanel(okButton, applyButton);
        changePasswordPanel.setLayout(new GridBagLayout());
        JLabel userNameLabel = new JLabel("Username:");
        // Shows the current user's name and cannot be edited; changePassword gets only the three
        // password arrays, not this text.
        changeUserName = new JTextField(model.getCurrentName());
        changeUserName.setEditable(false);
        JLabel oldPWLabel = new JLabel("Old Password:");
        changeOldPW = new JPasswordField();
        changeOldPW.setName("changeOldPW");
        changeOldPW.getDocument().addDocumentListener(changePasswordPanel);
        JLabel newPWLabel = new JLabel("New Password:");
        changeNewPW = new JPasswordField();
        changeNewPW.setName("changeNewPW");
        changeNewPW.getDocument().addDocumentListener(changePasswordPanel);
        JLabel confirmPWLabel = new JLabel("Confirm New Password:");
        changeConfirmPW = new JPasswordField();
        changeConfirmPW.setName("changeConfirmPW");
        changeConfirmPW.getDocument().addDocumentListener(changePasswordPanel);
        // All three password fields are handed to the panel, including the old password.
        JPasswordField[] pwFields = { changeOldPW, changeNewPW, changeConfirmPW };
        changePasswordPanel.setPWFields(pwFields);

        changePasswordPanel.add(userNameLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        changePasswordPanel.add(changeUserName, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 150, 0));
        changePasswordPanel.add(oldPWLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 5, 2), 0, 0));
        changePasswordPanel.add(changeOldPW, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 5, 20), 150, 0));
        changePasswordPanel.add(newPWLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 5, 2), 0, 0));
        changePasswordPanel.add(changeNewPW, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 5, 20), 150, 0));
        changePasswordPanel.add(confirmPWLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 15, 2), 0, 0));
        changePasswordPanel.add(changeConfirmPW, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 15, 20), 150, 0));
    }

    public void createWestPanel()
    {
        westPanel = new JPanel(new GridBagLayout());
        //create toolbar
        JToolBar toolbar = new JToolBar();
        // A vertical BoxLayout stacks the three buttons top to bottom, with a rigid area before
        // each.
        toolbar.setLayout(new javax.swing.BoxLayout(toolbar, javax.swing.BoxLayout.Y_AXIS));
        toolbar.setRollover(true);
        toolbar.setFloatable(false);
        JGoImage image = new JGoImage(new java.awt.Point(0,0), new java.awt.Dimension(38,38));
        // getResource resolves this path relative to the package of MDSCMPConstants. Each icon is
        // then scaled to 38 by 38 pixels.
        java.awt.Image img = image.getImage(MDSCMPConstants.class.getResource("builtin/lock.gif"));
        img = img.getScaledInstance(38, 38,java.awt.Image.SCALE_SMOOTH);
        security = new JButton("Security", new ImageIcon(img));
        security.setMinimumSize(new Dimension(30,50));
        security.setMaximumSize(new Dimension(100,80));
        security.setPreferredSize(new Dimension(87,60));
        security.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        security.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // These three commands, "Security", "User" and "User Profile", are the toolbar branches of
        // actionPerformed.
        security.setActionCommand("Security");
        security.addActionListener(this);
        java.awt.Image img2 = image.getImage(MDSCMPConstants.class.getResource("builtin/admin.gif"));
        img2 = img2.getScaledInstance(38, 38,java.awt.Image.SCALE_SMOOTH);
        user = new JButton("User Settings", new ImageIcon(img2));
        user.setMinimumSize(new Dimension(30,50));
        user.setMaximumSize(new Dimension(100,80));
        user.setPreferredSize(new Dimension(87,60));
        user.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        user.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        user.setActionCommand("User");
        user.addActionListener(this);
        java.awt.Image img3 = image.getImage(MDSCMPConstants.class.getResource("builtin/clipboard.gif"));
        img3 = img3.getScaledInstance(38, 38,java.awt.Image.SCALE_SMOOTH);
        userGroup = new JButton("User Profiles", new ImageIcon(img3));
        userGroup.setMinimumSize(new Dimension(30,50));
        userGroup.setMaximumSize(new Dimension(100,80));
        userGroup.setPreferredSize(new Dimension(87,60));
        userGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        userGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        userGroup.setActionCommand("User Profile");
        userGroup.addActionListener(this);

        toolbar.add(Box.createRigidArea(new Dimension(0,13)));
        toolbar.add(security);
        toolbar.add(Box.createRigidArea(new Dimension(0,13)));
        toolbar.add(user);
        toolbar.add(Box.createRigidArea(new Dimension(0,13)));
        toolbar.add(userGroup);
        // Weight 1.0 with vertical fill stretches the toolbar down the full west column, anchored
        // at the top below a 21 pixel inset.
        westPanel.add(toolbar, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.VERTICAL, new Insets(21, 0, 0, 0), 0, 0));
    }

    private void createSouthPanel()
    {
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        applyButton = new JButton("Apply");
        applyButton.addActionListener(this);
        // "Apply" has no branch in actionPerformed. The command only becomes useful once a toolbar
        // button or tab change replaces it with a tab title.
        applyButton.setActionCommand("Apply");
        WindowManager.setButtonSize(applyButton);
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("Cancel");
        WindowManager.setButtonSize(cancelButton);
        okButton = new JButton("OK");
        okButton.addActionListener(this);
        okButton.setActionCommand("OK");
        WindowManager.setButtonSize(okButton);

        southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
        southPanel.add(applyButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
        southPanel.add(cancelButton, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
    }

    public void actionPerformed(ActionEvent a)
    {
        // Cancel closes and disposes the frame without applying anything, whatever is typed in the
        // forms.
        if("Cancel".equals(a.getActionCommand()))
        {
            this.setVisible(false);
            this.dispose();
        }
        else if("Security".equals(a.getActionCommand()))
        {
            // Container.remove does nothing for a component that is not a child, so all other
            // centre panes are removed without checking which one is shown.
            this.remove(defaultPanel);
            this.remove(userTabbedPane);
            this.remove(userProfileTabbedPane);
            this.add(securityTabbedPane, BorderLayout.CENTER);
            // Apply is pointed at the first tab's title, for example "Change Password", whichever
            // tab the pane has selected.
            applyButton.setActionCommand(securityTabbedPane.getTitleAt(0));
            //Listener will enable apply button
            ((UserMaintenancePanel) securityTabbedPane.getComponentAt(0)).changedUpdate(null);
            this.repaint();
            this.pack();
            this.setVisible(true);

        }
        else if("User".equals(a.getActionCommand()))
        {
            this.remove(defaultPanel);
            this.remove(securityTabbedPane);
            this.remove(userProfileTabbedPane);
            this.add(userTabbedPane, BorderLayout.CENTER);
            // For a non-admin the first tab is "Not Admin", which has no branch below, so Apply
            // and OK submit nothing from this pane.
            applyButton.setActionCommand(userTabbedPane.getTitleAt(0));
            //Listener will enable apply button
            ((UserMaintenancePanel) userTabbedPane.getComponentAt(0)).changedUpdate(null);

            this.repaint();
            this.pack();
            this.setVisible(true);

        }
        else if("User Profile".equals(a.getActionCommand()))
        {
            this.remove(defaultPanel);
            this.remove(securityTabbedPane);
            this.remove(userTabbedPane);
            // Added with no constraint, which BorderLayout places in the centre like the other two
            // panes.
            this.add(userProfileTabbedPane);
            applyButton.setActionCommand(userProfileTabbedPane.getTitleAt(0));
            // The profile pane has nothing to submit, so Apply is disabled. OK stays enabled and
            // closes the window if the last submitted form succeeded.
            applyButton.setEnabled(false);
            okButton.setEnabled(true);
            this.repaint();
            this.pack();
            this.setVisible(true);

        }
        else if("Reset Password".equals(a.getActionCommand()))
        {
            // The combo is read as the target user. The result decides whether a following OK
            // closes the window.
            bOKtoClose = model.resetPassword((String) resetUserName.getSelectedItem(), resetNewPW.getPassword(), resetConfirmPW.getPassword());
            // Both new-password fields are cleared after every attempt, successful or not, so a
            // failed reset must be retyped.
            resetNewPW.setText("");
            resetConfirmPW.setText("");
        }
        else if("Change Password".equals(a.getActionCommand()))
        {
            // Only the three password arrays are passed; which account changes is left to the
            // model.
            bOKtoClose = model.changePassword(changeOldPW.getPassword(), changeNewPW.getPassword(), changeConfirmPW.getPassword());
            changeNewPW.setText("");
            changeConfirmPW.setText("");
            changeOldPW.setText("");
        }
        else if("Add User".equals(a.getActionCommand()))
        {
            // The model gets the typed name and type plus both password arrays, and compares the
            // passwords itself. The form is cleared afterwards whatever the result.
            bOKtoClose = model.addUser(addUserName.getText(), (String) addUserType.getSelectedItem(), addNewPW.getPassword(),
                    addConfirmPW.getPassword());
            addUserName.setText("");
            addNewPW.setText("");
            addConfirmPW.setText("");
        }
        else if("Edit User".equals(a.getActionCommand()))
        {
            // Edit and Delete discard no model result and always allow OK to close, even if the
            // model rejected the change.
            model.editUser(((String) editUserName.getSelectedItem()), ((String) editUserType.getSelectedItem()));
            bOKtoClose = true;
        }
        else if("Delete User".equals(a.getActionCommand()))
        {
            model.deleteUser(((String) deleteUserName.getSelectedItem()));
            bOKtoClose = true;
        }
        else if("OK".equals(a.getActionCommand()))
        {
            // OK replays Apply by sending a new event with Apply's current command. On the Change
            // Password tab, for example, the replay calls model.changePassword. If that returns
            // false, bOKtoClose becomes false and the window stays open with the fields cleared.
            actionPerformed(new ActionEvent(applyButton, 0, applyButton.getActionCommand()));
            // With a command that has no branch, such as "Profile", bOKtoClose keeps its value
            // from the last submitted form.
            if(bOKtoClose)
            {
                setVisible(false);
                dispose();
            }
        }

    }

    public void valueChanged(ListSelectionEvent lse)
    {
        // Called for every selection event, including intermediate ones while the selection is
        // adjusting. Each call simply rebuilds the labels. With nothing selected the value is null
        // and the labels show that.
        String selectedValue = (String) ((JList) lse.getSource()).getSelectedValue();
        // Previous labels, including the "Select a user to view" prompt, are dropped before the
        // new pair is added.
        userSelectedInfoPanel.removeAll();
        JLabel userLabel = new JLabel("User Name: " + selectedValue);
        JLabel userTypeLabel = new JLabel("User Type: " + model.getUserType(selectedValue));
        userSelectedInfoPanel.add(userLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        userSelectedInfoPanel.add(userTypeLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        this.repaint();
        // updateUI reinstalls the look-and-feel delegate, which also revalidates the panel so the
        // new labels get laid out.
        userSelectedInfoPanel.updateUI();
    }

    public UserProperties getCurrentUser()
    {
        // Delegates to the model; the view keeps no user data of its own.
        return model.getCurrentUser();
    }

    public UserProperties getUserWithName(String name)
    {
        return model.getUserWithName(name);
    }


    /**
     * Gives the edit combo a list of its own: the model's user names but the current user's. The
     * selection is kept, so a later change of selection still sets the user type.
     */
    private void updateEditUserNames()
    {
        // The copy means removing the current name below leaves the model's own collection
        // untouched.
        Vector<String> names = new Vector<String>(model.getUserNames());
        // Vector.remove removes only the first equal entry and does nothing if the name is absent.
        names.remove(model.getCurrentName());
        // A DefaultComboBoxModel built from a non-empty vector selects its first element. On the
        // first call, with nothing selected yet, the first non-current user is therefore shown.
        DefaultComboBoxModel namesModel = new DefaultComboBoxModel(names);
        if (editUserName.getSelectedItem() != null)
            namesModel.setSelectedItem(editUserName.getSelectedItem());
        editUserName.setModel(namesModel);
        // setModel fires no item event, so the type combo is set to the selected user's type here.
        if (editUserType != null)
            editUserType.setSelectedItem(model.getUserType((String) editUserName.getSelectedItem()));
    }

    public void updateComboBoxes()
    {
        // Only the edit combo gets a new model here. The other combos and the profile panel just
        // have their UI delegates reinstalled, which repaints them with whatever their models
        // hold.
        updateEditUserNames();
        deleteUserName.updateUI();
        resetUserName.updateUI();
        userInfoPanel.updateUI();
    }

    public void updateComboDelete()
    {
        //reset the user selections to the first entry
        try
        {
            updateEditUserNames();
            // Guarded so an empty edit list clears the selection with -1, instead of throwing for
            // index 0.
            editUserName.setSelectedIndex(editUserName.getItemCount() > 0 ? 0 : -1);
            // setSelectedIndex(0) throws IllegalArgumentException on an empty combo. The catch
            // below reports it, and any reset after the failing call is skipped.
            deleteUserName.setSelectedIndex(0);
            resetUserName.setSelectedIndex(0);
        }
        catch(IllegalArgumentException f)
        {
            f.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception
    {
    }

    // Keeps Apply aimed at the tab the user is looking at. One instance is attached to each tabbed
    // pane, except the non-admin user pane.
    private class UserMaintenanceChangeListener implements ChangeListener
    {

        private JTabbedPane tabbedListenee;

        public UserMaintenanceChangeListener(JTabbedPane tabbedListenee)
        {
            this.tabbedListenee = tabbedListenee;
        }

        public void stateChanged(ChangeEvent e)
        {
            // The selected tab's title becomes Apply's command, for example "Edit User" after
            // switching to that tab, so the next Apply or OK runs the Edit branch.
            String title = (tabbedListenee.getTitleAt(tabbedListenee.getSelectedIndex()));
            applyButton.setActionCommand(title);
            // Only UserMaintenancePanel tabs are notified. The profile tab is a plain JPanel, so
            // switching to it changes only the command.
            if(tabbedListenee.getSelectedComponent() instanceof UserMaintenancePanel)
                ((UserMaintenancePanel) tabbedListenee.getSelectedComponent()).changedUpdate(null);

        }
    }
}
