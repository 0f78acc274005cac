package MDS.GUI.TrapDisplay;

import MDS.GUI.Utilities.MDSJDialog;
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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;

/**
 * Used as the first dialog for choosing the input parameters to the new
 * filters. The appearance changes slightly depending on if it is an addFilter
 * dialog or a newWindow dialog.
 */
public class TrapDisplayNewFilter extends MDSJDialog implements ItemListener, ActionListener 
{
    /** The parent window that spawned the dialog. */
    TrapDisplay display;

    /** The panel that houses the currently selected parameters. */
    JPanel paramsPanel;

    /** panel that gets added to the center region of the layout. */
    JPanel centerPanel;

    /** panel that gets added to the east region of the layout. */
    JPanel eastPanel;

    /** Stores the panel where all of the data is added to the content. */
    JPanel contentPane;

    /** The general label to label the center components. */
    JLabel paramLabel;

    /** label for the by IP drop down box. */
    JLabel byIPLabel;
    
    /** label for the by Severity drop down box. */
    JLabel bySeverityLabel;
    
    /** Text field that shows a compiled list of the filter parameters. */
    JTextField paramText;
    
    /** The latest parameters. A secondary linked list. */
    String latestParams;

    // Used to track the values from the jlists.
    Vector<String> ipList;
    /**
     * ipList and severityList keep every pick in the order chosen, duplicates included.
     * tokenizeParams() hands them out as index 0 and index 1.
     */
    Vector<String> severityList;

    /** Button used in the event the user wants to add a filter. */
    JButton addFilter;

    /** Button used when the user wants to create a new filter. */
    JButton newWindow;

    /** used when the user wants to cancel a filter change */
    JButton cancel;
    
    /** Button used to remove the most recent parameter selection */
    JButton removeLast;
    
    /** JComboBox used to filter the traps by IP address. */
    JComboBox byIP;
    
    /** Jcombo box used to filter the traps by Severity level */
    JComboBox bySeverity;
    
    /**
     * These are offered in this order in the severity box, shifted down by one because createGUI
     * inserts a prompt at index 0.
     */
    String[] severities = {"CRITICAL", "MAJOR", "MINOR", "WARN", "INFO", "CLEAR", "CLEAR CRITICAL",
    					"CLEAR INFO", "CLEAR MAJOR", "CLEAR MINOR", "CLEAR WARN"};
    
    /**
     * The WindowManager used to ensure the dialog is centered in the parent
     * frame.
     */
    private WindowManager myWindowManager = new WindowManager();

    /**
     * Create a new TrapDisplayNewFilter window. This is used when using the add
     * filter dialog from the Filter Manager.
     * 
     * @param fm
     *            Window that spawned this dialog.
     */
    public TrapDisplayNewFilter(TrapDisplayFilterManager fm)
    {
        super(fm, "CreateNewFilter");
        display = fm.getDisplay();
        // The lists must exist before createGUI, which registers this dialog as the item listener
        // of both combo boxes.
        this.ipList = new Vector<String>();
        this.severityList = new Vector<String>();
        createGUI();
    }

    /**
     * Create a new TrapDisplayFilter based off of a TrapDisplay window. This is
     * used when using the new window dialog.
     * 
     * @param d
     *            Parent TrapDisplay window
     */
    public TrapDisplayNewFilter(TrapDisplay d)
    {
        super(d, "Create New Filter");
        display = d;
        this.ipList = new Vector<String>();
        this.severityList = new Vector<String>();
        createGUI();
    }

    /**
     * create the GUI, can easily change the approach to the dialog by swapping
     * out regions of the borderlayout.
     *
     */
    public void createGUI()
    {
        // create overall panel that content pane will control
        contentPane = new JPanel(new BorderLayout());
        setContentPane(contentPane);
        centerPanel = new JPanel(new GridBagLayout());

        paramLabel = new JLabel("Filter by: ");
        centerPanel.add(paramLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 0, 5), 0, 0));

        // stores the actual selected parameters.
        paramsPanel = new JPanel(new GridBagLayout());
        paramsPanel.setBorder(new TitledBorder("Available Parameters"));

        paramText = new JTextField();
        paramText.setEditable(false);
        paramText.setPreferredSize(new Dimension(200, 20));
        centerPanel.add(paramText, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,
                        5, 0, 5), 0, 0));

        // now the unselected parameters and instructions follow
        byIP = new JComboBox(display.IPSet.toArray());
        // Index 0 is a prompt, not a value. itemStateChanged ignores it and returns the box to it
        // after every pick.
        byIP.insertItemAt("Source IPs", 0);
        // The prompt is selected before addItemListener, so this initial selection never reaches
        // paramText.
        byIP.setSelectedIndex(0);
        // When editable, a typed value that is not in the list has selected index -1. That passes
        // the != 0 test in itemStateChanged, so it is accepted like a listed one.
        byIP.setEditable(true);
        byIP.addItemListener(this);
        int width = 150, height = 25;
        byIP.setPreferredSize(new Dimension(width, height));
        paramsPanel.add(byIP, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 5), 0, 0));

        bySeverity = new JComboBox(severities);
        bySeverity.insertItemAt("Severities", 0);
        bySeverity.setSelectedIndex(0);
        bySeverity.setEditable(true);
        bySeverity.addItemListener(this);
        bySeverity.setPreferredSize(new Dimension(width, height));
        // Only this box carries weight, which pushes both boxes to the top left of paramsPanel.
        // The empty rows between gridy 1 and 5 take no space.
        paramsPanel.add(bySeverity, new GridBagConstraints(0, 5, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 5), 0, 0));

        centerPanel.add(paramsPanel, new GridBagConstraints(0, 2, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0));

        eastPanel = new JPanel(new GridBagLayout());

        // create the necessary buttons; "Add Filter" only in display mode 1
        if (display.mode == 1)
        {
            this.addFilter = new JButton("Add Filter");
            this.addFilter.addActionListener(this);
            this.addFilter.setToolTipText("Add filters to current display");
            this.addFilter.setMinimumSize(new Dimension(60, 23));
            this.addFilter.setMaximumSize(new Dimension(100, 300));
            this.addFilter.setPreferredSize(new Dimension(100, 23));
            eastPanel.add(addFilter, new GridBagConstraints(0, 0, 1, 1, 0.0,
                    0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(25, 5, 5, 5), 0, 0));
        }

        this.newWindow = new JButton("New Window");
        this.newWindow.setToolTipText("Create new display window with these "
                + "filters");
        this.newWindow.addActionListener(this);
        myWindowManager.setButtonSize(newWindow);
        eastPanel.add(newWindow, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(
                        25, 5, 5, 5), 0, 0));

        this.cancel = new JButton("Cancel");
        myWindowManager.setButtonSize(cancel);
        this.cancel.addActionListener(this);
        eastPanel.add(cancel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(
                        5, 5, 0, 5), 0, 0));
        
        this.removeLast = new JButton("Remove Last");
        myWindowManager.setButtonSize(removeLast);
        this.removeLast.addActionListener(this);
        eastPanel.add(removeLast, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(
                        5, 5, 0, 5), 0, 0));

        
        // add the actual panels to their respective region in the layout
        contentPane.add(centerPanel, BorderLayout.CENTER);
        contentPane.add(eastPanel, BorderLayout.EAST);
        setResizable(false);
        myWindowManager.center(this, 400, 250);

    }

    /**
     * Method that is notified anytime the user selects something from one of
     * the JComboBoxs.
     * 
     * @param ie
     *            The ItemEvent the is used to determine where the methods was
     *            called from.
     */
    public void itemStateChanged(ItemEvent ie)
    {
        JComboBox origin = (JComboBox) ie.getSource();
        // Resetting to the prompt at the end fires this listener again, and this guard keeps the
        // prompt from being added. Only SELECTED events append, so the DESELECTED event of the
        // same change adds nothing.
        if (origin.getSelectedIndex() != 0)
        {
            if (ie.getStateChange() == ItemEvent.SELECTED)
            {
                // Every value is followed by ", ", the separator tokenizeParams(String) splits on.
                // Picking CRITICAL then MAJOR gives "CRITICAL, MAJOR, ".
                String part = paramText.getText() + ie.getItem().toString()
                        + ", ";
                paramText.setText(part);
                // latestParams mirrors the field text. removeLast and removeUpdate edit this copy
                // and treat its offsets as the field's.
                latestParams = paramText.getText();
                // See which comboBox the event came from.
                if (ie.getSource().equals(byIP))
                {
                    // The value is also added to the display's set, so dialogs created later for
                    // this display list it, since createGUI fills byIP from IPSet.
                    display.IPSet.add(ie.getItem().toString());
                    ipList.add(ie.getItem().toString());
                }
                else if (ie.getSource().equals(bySeverity))
                {
                    severityList.add(ie.getItem().toString());
                }
            }
            // Returning to the prompt lets the same value be picked again, since choosing the item
            // already selected fires no change.
            origin.setSelectedIndex(0);
        }
    }

    /**
     * Collect the parameters selected by the user
     * 
     * @return An array of size 2 holding the parameter lists where: 0 ->
     *         SourceIP 1 -> Severity
     */
    private Vector[] tokenizeParams()
    {
        // These are the live lists, not copies. The array index is passed as the parameter kind to
        // addFilterParam: 0 for IP, 1 for severity.
        Vector[] result = new Vector[2];
        result[0] = this.ipList;
        result[1] = this.severityList;
        return result;
    }

    private Vector tokenizeParams(String param)
    {
        Vector<String> result = new Vector<String>();
        String[] allParams = null;
        // "CRITICAL, MAJOR, " gives [CRITICAL, MAJOR]. An empty string splits to one empty token,
        // which the check drops, giving an empty Vector.
        allParams = param.split(", ");
        for (int i = 0; i < allParams.length; i++)
        {
            String tempStr = allParams[i];
            if (!tempStr.equals(""))
                result.add(tempStr);
        }
        return result;
    }

    /**
     * Method that listens to and process the actions from the buttons.
     * 
     * @param ae
     *            The ActionEvent from the program.
     */
    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource().equals(this.cancel))
        {
            dispose();
        }

        else if (ae.getSource().equals(this.addFilter))
        {
            // Reached only if addFilter exists (display mode 1). Otherwise the field is null and
            // equals(null) is false for every source.
            Vector[] params = tokenizeParams();
            for (int x = 0; x < params.length; x++)
            {
                for (int j = 0; j < params[x].size(); j++)
                {
                    display.getTableModel().addFilterParam(
                            params[x].get(j).toString(), x);
                }
            }
            dispose();
        }

        else if (ae.getSource().equals(this.newWindow))
        {
            dispose();
            // The lists are fields of this dialog, so they can still be read after dispose().
            display.newWindow(tokenizeParams());
        }
        else if (ae.getSource().equals(this.removeLast))
        {
            removeLast();
        }
    }

    /**
     * Drops the parameters inside the removed range of the text from the
     * parameter lists and from latestParams.
     */
    public void removeUpdate(DocumentEvent de)
    {
        // The range is read from latestParams, so the offset and length must index latestParams
        // the same way they index the changed text.
        Vector vec = tokenizeParams(latestParams.substring(de.getOffset(), 
                de.getOffset() + de.getLength()));
        String remStr = (String) vec.lastElement();
        // keep in mind that these need to be synced with tokenizeParams
        ipList.removeAll(vec);
        severityList.removeAll(vec);
        String part1 = "";
        String part2 = "";
        try {
            // For "CRITICAL, MAJOR, " with offset 10 and length 7, part1 is "CRITICAL, " and part2
            // is "", leaving "CRITICAL, ".
            part1 = latestParams.substring(0, de.getOffset());
            part2 = latestParams.substring(de.getOffset() + de.getLength());
        } catch (java.lang.StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        latestParams = part1 + part2;

    }

    private void removeLast() {
        // latestParams is null until the first pick.
        if (latestParams == null) {
            return;
        }
        Vector vec = tokenizeParams(latestParams);
        if (vec.isEmpty()) {
            return;
        }
        Object remObj = vec.lastElement();
        String remStr = (String) remObj;
        // The value is removed from whichever list holds it. remove drops only the first match
        // when the value was picked more than once.
        ipList.remove(remStr);
        severityList.remove(remStr);
        // This cuts at the last occurrence, removing the value and its trailing separator:
        // "CRITICAL, MAJOR, " becomes "CRITICAL, ".
        latestParams = latestParams.substring(0, latestParams.lastIndexOf(remStr));
        paramText.setText(latestParams);
    }

}
