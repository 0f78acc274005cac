/*
 * Shows a window with one check box per source IP that has traps, and lets the user acknowledge
 * the checked IPs. The IP list is copied from the mediator once. Each box's listener keeps
 * llSelectedDevices in step with that box. The Acknowledge button sends those IPs back through the
 * mediator. The static numClasses counter is set by the constructor and lowered by the window
 * callbacks, and createTrapAcknowledgeView uses it to refuse a second window.
 */
package MDS.GUI.TrapDisplay;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class TrapAcknowledgeView extends MDSJFrame implements ActionListener {
    private LinkedList llTrappedDevices;
    private LinkedList llSelectedDevices;
    private LinkedList llCheckBoxes;
    private JButton jbAcknowledge, jbCancel, jbSelectAll, jbSelectNone;
    private JPanel jpViewPanel, jpButtonPanel, jpDeviceListPanel;
    private WindowManager myWindowManager;
    /**
     * Zero means no view is counted as open, and the factory builds a window only at zero.
     */
    private static int numClasses = 0;

    private TrapAcknowledgeDisplayMediator tadmMediator;

    public TrapAcknowledgeView(TrapAcknowledgeDisplayMediator tadmMediator) {
        super("Acknowledge Trap(s)");
        numClasses = 1;
        this.tadmMediator = tadmMediator;
        // This copy is taken once, so traps that arrive later add no boxes to an open window.
        llTrappedDevices = new LinkedList(this.tadmMediator.getTrapSourceIPs());
        llSelectedDevices = new LinkedList();
        llCheckBoxes = new LinkedList();

        jbAcknowledge = new JButton("Acknowledge Traps");
        jbAcknowledge.addActionListener(this);

        jbCancel = new JButton("Cancel");
        jbCancel.addActionListener(this);

        jbSelectAll = new JButton("Select All");
        jbSelectAll.addActionListener(this);

        jbSelectNone = new JButton("Select None");
        jbSelectNone.addActionListener(this);

        jpViewPanel = new JPanel();
        jpButtonPanel = new JPanel();
        jpDeviceListPanel = new JPanel();

        myWindowManager = new WindowManager();

        // Must run before setDevicePanel, which adds the boxes from llCheckBoxes to the panel.
        createCheckBoxes();

        jpViewPanel.setLayout(new BorderLayout());

        setButtonPanel();
        setDevicePanel();

        jpViewPanel.add(jpButtonPanel, BorderLayout.SOUTH);
        jpViewPanel.add(jpDeviceListPanel, BorderLayout.CENTER);

        this.getContentPane().add(jpViewPanel);

        this.pack();

        myWindowManager.center(this, 400,400);
    }

    public void actionPerformed(ActionEvent e){
        JButton jbSource = (JButton)e.getSource();
        String sButtonID = jbSource.getText();

        // Buttons are told apart by their text, so these strings must match the constructor's
        // labels. Any text not matched, which here is only Cancel, closes the window.
        if(sButtonID.equals("Acknowledge Traps")){
            acknowledgeTraps();
        } else if(sButtonID.equals("Select All")){
            changeBoxSelection(true);
        } else if(sButtonID.equals("Select None")){
            changeBoxSelection(false);
        }  else {
            this.dispose();
        }
    }

    public void windowClosed(WindowEvent wv){
        numClasses--;
    }

    public void windowClosing(WindowEvent wv){
        numClasses--;
    }

    public void setButtonPanel(){
        jpButtonPanel.setLayout(new GridLayout(2, 2));
        jpButtonPanel.add(jbSelectAll);
        jpButtonPanel.add(jbSelectNone);
        jpButtonPanel.add(jbAcknowledge);
        jpButtonPanel.add(jbCancel);
    }

    public void setDevicePanel(){
        // The row count is the IP count halved with integer division. When rows is non-zero,
        // GridLayout ignores the column count, so 5 IPs give 2 rows of 3. With 1 IP, rows is 0, so
        // the 2 columns are used.
        jpDeviceListPanel.setLayout(new GridLayout(llTrappedDevices.size()/2, 2));
        Iterator it = llCheckBoxes.iterator();
        while(it.hasNext()){
            jpDeviceListPanel.add((JCheckBox)it.next());
        }
    }

    public void createCheckBoxes() {
        Iterator it = llTrappedDevices.iterator();
        while(it.hasNext()){
            final String sIP = (String)it.next();
            JCheckBox box = new JCheckBox(sIP);
            llCheckBoxes.add(box);

            // The listener toggles membership instead of reading isSelected, so it relies on each
            // event being a real change: checking a box adds its IP, and unchecking removes it.
            box.addItemListener(new ItemListener() {
                public void itemStateChanged (ItemEvent e) {
                    if(!llSelectedDevices.contains(sIP)){
                        llSelectedDevices.add(sIP);
                    } else {
                        llSelectedDevices.remove(sIP);
                    }
                }
            });
        }
    }

    public void changeBoxSelection(boolean bState){
        Iterator it = llCheckBoxes.iterator();
        while(it.hasNext()){
            JCheckBox box = (JCheckBox)it.next();
            // Only boxes whose state differs are clicked, giving one event per real change, so
            // Select All never toggles an already checked IP back out.
            if(box.isSelected() != bState){
                box.doClick();
            }
        }
    }

    public static TrapAcknowledgeView createTrapAcknowledgeView(TrapAcknowledgeDisplayMediator tadmMediator){
        // Returns null while another view is counted as open, so callers must check the result.
        if(numClasses == 0) {
            return new TrapAcknowledgeView(tadmMediator);
        } else return null;

    }

    /**
     * For each checked IP, removes its traps from the display, which acknowledges their nodes on
     * the open maps and the node table. The window stays open afterwards.
     */
    public void acknowledgeTraps(){
        // IPs are acknowledged in the order their boxes were checked.
        Iterator it = llSelectedDevices.iterator();
        while(it.hasNext()){
            String sID = (String)it.next();
            tadmMediator.acknowledgeTrapSet(sID);
        }
    }
}
