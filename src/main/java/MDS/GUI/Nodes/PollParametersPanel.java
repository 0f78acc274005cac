/*
 * Lets the user pick which parameters are polled for one node. Construction starts a SwingWorker
 * that fetches the node type's full parameter list and the node's current selection through
 * MDSMediator, then builds one checkbox per parameter plus an Apply button on the event thread.
 * Checkbox changes edit selectedParameters in place, and Apply sends that list both to the node
 * and in a database command.
 */
package MDS.GUI.Nodes;

import MDS.Database.DBManagers.DBCommand;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;

public class PollParametersPanel extends JPanel implements ItemListener, ActionListener {

    /**
     * Starts null and is set in done() before any checkbox exists, so itemStateChanged never sees
     * it null.
     */
    private Vector<String> selectedParameters;
    private String nodeAddress;
    private JButton jbApply;
    private GridLayout pollLayout;
    private MapNodeModel node;
    /**
     * Lets the anonymous worker add components and register this panel as listener.
     */
    private PollParametersPanel self = this;

    public PollParametersPanel(MapNodeModel theNode) {
        node = theNode;
        pollLayout = new GridLayout();
        setLayout(pollLayout);
        jbApply = new JButton("Apply");
        nodeAddress = node.getDeviceIdentifier();
        if (nodeAddress == null || nodeAddress.equals("")) {
            nodeAddress = node.getDeviceIdentifier();
        }

        new SwingWorker<Vector<String>, Void>() {

            Vector<String> paramList;
            Vector<String> selectedParams;

            @Override
            protected Vector<String> doInBackground() throws Exception {
                // Both requests run off the event thread; the first asks for every parameter of
                // this device type, the second for those currently polled on this node.
                paramList = (Vector<String>) MDSMediator.sendAndReceive(new NodeCommand("", "", "AllParams", node.getDeviceType()));
                selectedParams = (Vector<String>) MDSMediator.sendAndReceive(new NodeCommand(node.getDeviceIdentifier(), "", "PollParams", null));
                return paramList;
            }

            @Override
            protected void done() {

                // A failed or timed-out request leaves the panel empty.
                if (paramList == null || selectedParams == null) {
                    return;
                }
                selectedParameters = selectedParams;
                // Integer division: 10 parameters give 3 rows. With the Apply button that makes 11
                // components, laid out in 4 columns. Fewer than 3 still take one row.
                pollLayout.setRows(Math.max(1, paramList.size() / 3));

                for (String param : paramList) {
                    try {
                        JCheckBox cb = new JCheckBox(param);
                        // The listener is attached before setSelected, so preselected boxes
                        // trigger itemStateChanged; that enables Apply, and the list already holds
                        // the name, so it is unchanged.
                        cb.addItemListener(self);
                        if (selectedParameters.contains(param)) {
                            cb.setSelected(true);
                        }
                        self.add(cb);
                    }
                    catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }
                // Disabled only after the loop, undoing the enabling caused by preselecting boxes.
                jbApply.setEnabled(false);
                jbApply.addActionListener(self);
                self.add(jbApply);
            }
        }.execute();
    }

    public void itemStateChanged(ItemEvent IE) {
        jbApply.setEnabled(true);
        JCheckBox theBox = (JCheckBox) IE.getItem();
        // Keeps the list equal to the checked boxes: unchecking removes the name, checking adds it
        // once and never twice.
        if (selectedParameters.contains(theBox.getText()) && !theBox.isSelected()) {
            selectedParameters.remove(theBox.getText());
        }
        else if (theBox.isSelected() && !selectedParameters.contains(theBox.getText())) {
            selectedParameters.add(theBox.getText());
        }
    }

    public void actionPerformed(ActionEvent ae) {
        // Greyed until the next checkbox change. The same list is sent to the node first and then
        // attached to the database command.
        jbApply.setEnabled(false);
        NodeCommand param = new NodeCommand(nodeAddress, "", "UpdatePollParams", selectedParameters);
        MDSMediator.send(param);
        DBCommand theCMD = new DBCommand("", null, null, 1, 4);
        theCMD.parameters = selectedParameters;
        MDSMediator.send(theCMD);
    }
}
