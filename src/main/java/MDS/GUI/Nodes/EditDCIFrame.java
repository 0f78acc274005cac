/*
 * Shows a dialog to add, edit or delete a DCI connection described by a HardwarePropertiesDLink,
 * and sends the matching NodeCommand through MDSMediator. The open helpers and constructors build
 * and display the dialog at once. With no properties, both a local and a remote options tab appear
 * with an Add button. With existing properties, only the tab matching its local flag appears,
 * filled from those properties, with Edit and Delete buttons. actionPerformed reads the selected
 * tab's properties, keeps the stored dciIndex when editing and asks for confirmation. It then adds
 * or edits on a SwingWorker, or sends a delete directly.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import org.jdesktop.swingworker.SwingWorker;

public class EditDCIFrame extends MDSJDialog implements ActionListener {

    JTabbedPane tab = new JTabbedPane();
    /**
     * In edit mode only the panel matching the edited connection is created, so the other of local
     * and remote stays null.
     */
    DLinkOptionsPanelLocal local;
    DLinkOptionsPanelRemote remote;
    JButton jbtnAdd = new JButton("Add");
    JButton jbtnEdit = new JButton("Edit");
    JButton jbtnDelete = new JButton("Delete");
    JButton jbtnCancel = new JButton("Cancel");
    /**
     * The connection being edited. It is null in add mode, which is why actionPerformed checks it
     * before copying dciIndex.
     */
    HardwarePropertiesDLink theProps;

    /**
     * Each open helper only constructs the dialog, which shows itself from setUp, and always
     * returns 1.
     */
    static public int open(Frame parent) {
        new EditDCIFrame(parent);
        return 1;
    }

    static public int open(MDSJDialog parent) {
        new EditDCIFrame(parent);
        return 1;
    }

    static public int open(MDSJDialog parent, HardwarePropertiesDLink o) {
        new EditDCIFrame(parent, o);
        return 1;
    }

    static public int open(Frame parent, HardwarePropertiesDLink o) {
        new EditDCIFrame(parent, o);
        return 1;
    }

    public EditDCIFrame(Frame ancestor) {
        super(ancestor, "Add New Connection");
        local = new DLinkOptionsPanelLocal(true);
        remote = new DLinkOptionsPanelRemote(true);
        tab.add(local);
        tab.add(remote);
        jbtnAdd.addActionListener(this);
        // The window close control does nothing, so the dialog is dismissed only through close(),
        // reached from Cancel or after an action.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setUp(false);

    }

    public EditDCIFrame(MDSJDialog ancestor) {
        super(ancestor, "Add New Connection");
        local = new DLinkOptionsPanelLocal(true);
        remote = new DLinkOptionsPanelRemote(true);
        tab.add(local);
        tab.add(remote);
        jbtnAdd.addActionListener(this);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setUp(false);
    }

    public EditDCIFrame(MDSJDialog ancestor, HardwarePropertiesDLink o) {
        super(ancestor, "Edit/Delete Connection");
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        jbtnEdit.addActionListener(this);
        jbtnDelete.addActionListener(this);

        theProps = o;
        // o.local picks which options panel is created and filled; o must not be null, because its
        // flag is read here.
        if (o.local) {
            local = new DLinkOptionsPanelLocal(true);
            local.setHardwareProperties(o);
            tab.add(local);
        } else {
            remote = new DLinkOptionsPanelRemote(true);
            remote.setHardwareProperties(o);
            tab.add(remote);
        }
        setUp(true);
    }

    public EditDCIFrame(Frame ancestor, HardwarePropertiesDLink o) {
        super(ancestor, "Edit/Delete Connection");
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        jbtnEdit.addActionListener(this);
        jbtnDelete.addActionListener(this);

        theProps = o;
        if (o.local) {
            local = new DLinkOptionsPanelLocal(true);
            local.setHardwareProperties(o);
            tab.add(local);
        } else {
            remote = new DLinkOptionsPanelRemote(true);
            remote.setHardwareProperties(o);
            tab.add(remote);
        }
        setUp(true);
    }

    /**
     * b selects the button row: true gives Edit and Delete, false gives Add. Cancel's listener is
     * registered here so it works in either mode. The dialog is packed and made visible at the
     * end, so setUp must be called after the tab panels are added.
     */
    private void setUp(boolean b) {
        getContentPane().setLayout(new BorderLayout());
        JPanel buttons = new JPanel();
        buttons.setLayout(new GridLayout());
        if(b) {
            WindowManager.setButtonSize(jbtnEdit);
            WindowManager.setButtonSize(jbtnDelete);
            buttons.add(jbtnEdit);
            buttons.add(jbtnDelete);
        }
        else {
            WindowManager.setButtonSize(jbtnAdd);
            buttons.add(jbtnAdd);
        }
        jbtnCancel.addActionListener(this);
        WindowManager.setButtonSize(jbtnCancel);
        buttons.add(jbtnCancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getContentPane().add(tab, BorderLayout.CENTER);
        pack();
        setVisible(true);
        repaint();
    }


    private void close() {
        dispose();
    }

    public void actionPerformed(ActionEvent e) {

        // Cancel is handled first, so it closes the dialog without reading or checking the panel
        // fields.
        if (e.getSource() == jbtnCancel) {
            close();
            return;
        }

        HardwarePropertiesDLink dLink;
        try {
            // Compares by reference against the two panels. A panel left null in edit mode can
            // never match the selected tab, and if neither panel matches, the handler returns
            // without acting.
            if (tab.getSelectedComponent() == local)
                dLink = local.getHardwareProperties();
            else if (tab.getSelectedComponent() == remote)
                dLink = remote.getHardwareProperties();
            else
                return;
        }catch(Exception ex){
            // Reading the panel's properties can throw; the message is shown in an error box and
            // no command is sent.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this,ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Copies the edited connection's index onto the new properties so the edit targets the
        // same DCI entry. In add mode theProps is null, and the index stays as the panel produced
        // it.
        if(theProps != null)
            dLink.dciIndex = theProps.dciIndex;

        // Add is reachable only in add mode and Edit/Delete only in edit mode, because each
        // button's listener is registered only by the matching constructors.
        if (e.getSource() == jbtnAdd) {
            if (JOptionPane.showConfirmDialog(this, "Are you sure you want to add connection to:\n"+dLink.toString(),"Confirm",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

                // The request runs off the event thread. done() closes the dialog when it returns,
                // so the caller's reload of the interface list comes after the add, then shows the
                // reply, replacing a null response with a fixed message.
                new SwingWorker() {
                    String resp;
                    @Override
                    protected String doInBackground() {
                        NodeCommand comm = new NodeCommand("","","AddDCI",dLink);
                        resp = (String)MDSMediator.sendAndReceive(comm);
                        return resp;
                    }

                    @Override
                    public void done() {
                        close();
                        try {
                            if(resp==null)
                                resp="Cannot get response from DCI port";
                            JOptionPane.showMessageDialog(tab, resp);

                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }.execute();
            }
        } else if(e.getSource() == jbtnEdit){
            if (JOptionPane.showConfirmDialog(this, "Are you sure you want to edit connection from:\n"+theProps.toString() +"\nto:\n"+dLink.toString(),"Confirm",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                // The wait dialog is created before the worker starts, and done() disposes it
                // before showing the reply. This dialog is closed only after msg.setVisible
                // returns.
                final MDSJDialog msg = new MDSJDialog(this,"Please Wait",true);
                new SwingWorker(){
                    String resp;
                    @Override
                    protected String doInBackground() {
                        NodeCommand comm = new NodeCommand("","","Edit_Dlink",dLink);
                        // Unlike the add request, this call passes 30000 as an extra argument to
                        // sendAndReceive.
                        resp = (String)MDSMediator.sendAndReceive(comm, 30000);
                        return resp;
                    }

                    @Override
                    public void done() {
                        msg.dispose();
                        JOptionPane.showMessageDialog(tab, resp);
                    }

                }.execute();

                msg.getContentPane().add(new JLabel("Please Wait while NetView attempts to connect to the root radio."));
                msg.pack();
                msg.setVisible(true);
                close();
            }
        }else if(e.getSource() == jbtnDelete){
            if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete connection to:\n"+theProps.toString(),"Confirm",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                // Delete is sent without waiting for a reply and names the connection by the
                // prefix dci followed by its index; for example, index 3 gives dci3.
                MDSMediator.send(new NodeCommand("","","Delete_Dlink","dci"+theProps.dciIndex));
                close();
            }
        }

    }
}
