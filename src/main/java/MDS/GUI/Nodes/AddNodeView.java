/*
 * Dialog for adding a node to a map or editing an existing node, built from tab panels that each
 * receive this dialog. The constructor chooses the mode. A new-node dialog gets the SNMP,
 * transparent and remote-device tabs, plus an existing-node tab when that is allowed. An edit
 * dialog gets only the tab that matches the node's device type, plus a Parameters tab. Every
 * constructor ends in createAndShowGUI through init, so the dialog is built, sized and shown
 * before the constructor returns.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AddNodeView extends MDSJDialog implements WindowListener {

    /**
     * True when the dialog was opened to create a node, false when it edits the node passed in.
     */
    boolean bNewNode;
    private SNMPPanel snmpPan;
    private TransPanel transPan;
    private EntraNetPanel entraNetPan;
    private ExistingNodePanel existingPan;
    /**
     * The node being edited; it stays null for new-node dialogs, and that keeps the Parameters tab
     * out.
     */
    protected MapNodeModel node;
    protected Point point = null;
    protected MapUI map;
    protected JTabbedPane tabPane;

    /**
     * New-node dialog that includes the existing-node tab; a null map leaves map unset.
     */
    public AddNodeView(Frame parent, MapUI ui) {
        super(parent, "Add Node");
        if (ui != null) {
            setMap(ui);
        }
        init(true);
    }

    /**
     * New-node dialog with no map and no existing-node tab.
     */
    public AddNodeView(Frame parent) {
        super(parent, "Add Node");
        init(false);
    }

    public AddNodeView(Frame parent, MapUI ui, MapNodeModel node) {
        super(parent, "Add Node");
        if (ui != null) {
            setMap(ui);
        }
        // Edit mode; node must be non-null, because init reads its device type at once.
        init(node);
    }

    protected void setMap(MapUI ui) {
        map = ui;
    }

    private void init(boolean allowExistingPanel) {
        bNewNode = true;
        transPan = new TransPanel(this);
        snmpPan = new SNMPPanel(this);
        entraNetPan = new EntraNetPanel(this);
        if (allowExistingPanel) {
            existingPan = new ExistingNodePanel(this);
        }
        createAndShowGUI();
    }

    private void init(MapNodeModel node) {
        bNewNode = false;
        this.node = node;
        // Types in this list get the transparent panel, the remote-node type gets its own panel,
        // and every other type falls back to the SNMP panel. The other panel fields are set to
        // null, so createAndShowGUI adds exactly one device tab.
        if (node.getDeviceType().equals(TransNetNode.getType())
                || node.getDeviceType().equals(TransNetNode.getType())
                || node.getDeviceType().equals(TransNetMaster.getType())
                || node.getDeviceType().equals(TransNetRemote.getType())
                || node.getDeviceType().equals(TransparentNode.getType())
                || node.getDeviceType().equals(X710Node.getType())
                || node.getDeviceType().equals(X790Node.getType())
                || node.getDeviceType().equals(X810Node.getType())
                || node.getDeviceType().equals(X810Master.getType())
                || node.getDeviceType().equals(X810Remote.getType())) {
            transPan = new TransPanel(this, node);
            snmpPan = null;
            entraNetPan = null;
            existingPan = null;
        } else if (node.getDeviceType().equals(EntraNetRemoteNode.getType())) {
            entraNetPan = new EntraNetPanel(this, node);
            snmpPan = null;
            transPan = null;
            existingPan = null;
        } else {
            snmpPan = new SNMPPanel(this, node);
            transPan = null;
            entraNetPan = null;
            existingPan = null;
        }
        createAndShowGUI();
    }

    /**
     * Drops the SNMP and transparent panel references, hides the dialog, then disposes it so its
     * window resources are released.
     */
    protected void close() {
        snmpPan = null;
        transPan = null;
        setVisible(false);
        dispose();
    }

    /**
     * Adds a tab for each non-null panel field in a fixed order, so the fields that init set
     * decide which tabs appear.
     */
    public void createAndShowGUI() {
        tabPane = new JTabbedPane();

        if (snmpPan != null) {
            tabPane.add("SNMP Device", snmpPan);
        }
        if (transPan != null) {
            tabPane.add("Transparent Device", transPan);
        }
        if (entraNetPan != null) {
            tabPane.add("EntraNet Remote Device", entraNetPan);
        }
        if (existingPan != null) {
            tabPane.add("Existing Device", existingPan);
        }
        if (node != null) {
            createPollParamPane();
        }

        this.getContentPane().add(tabPane);

        // Minimum, maximum and preferred sizes are all 800 by 700 and resizing is off, so pack
        // keeps that fixed size. center is given the same numbers because it runs before pack.
        this.setMinimumSize(new Dimension(800, 700));
        this.setMaximumSize(new Dimension(800, 700));
        this.setPreferredSize(new Dimension(800, 700));
        this.setResizable(false);

        WindowManager.center(this, 800, 700);

        this.pack();
        this.setVisible(true);

    }

    public void windowIconified(WindowEvent windowEvent) {
    }

    public void windowDeiconified(WindowEvent windowEvent) {
    }

    public void windowOpened(WindowEvent windowEvent) {
    }

    public void windowClosing(WindowEvent windowEvent) {
    }

    public void windowClosed(WindowEvent windowEvent) {
    }

    public void windowActivated(WindowEvent windowEvent) {
    }

    public void windowDeactivated(WindowEvent windowEvent) {
    }

    /**
     * Wraps the node's poll parameters panel in a scroll pane and adds it as the last tab; it
     * reads node, so it is called only when node is set.
     */
    protected void createPollParamPane() {
        PollParametersPanel params = new PollParametersPanel(this.node);
        JScrollPane scPane = new JScrollPane(params);
        tabPane.add("Parameters", scPane);
    }
} // END AddNodeView
