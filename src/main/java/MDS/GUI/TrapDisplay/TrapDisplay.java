package MDS.GUI.TrapDisplay;

import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Menus.Listeners.TrapUI.TrapUIToolbarListener;
import MDS.GUI.Menus.Listeners.TrapUI.TrapsFileMenuListener;
import MDS.GUI.Menus.Listeners.TrapUI.TrapsFilterMenuListener;
import MDS.GUI.Menus.Listeners.TrapUI.TrapsPopUpMenuListener;
import MDS.GUI.Menus.Listeners.TrapUI.TrapsViewMenuListener;
import MDS.GUI.Menus.TrapDisplayRowMenu;
import MDS.GUI.MessageWindow;
import MDS.GUI.NetViewGUIMain;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.Utilities.TableSorter;
import MDS.GUI.WindowManager;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.RepaintManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A trap display window that allows the user to see a chronological listing of
 * traps. The user may also create a new window showing filtered traps. Filtered traps
 * are traps that have specific information in a specific field matching certain
 * criteria such as only display traps from a specified IP address and only display
 * traps with a given severity.
 * <p>
 * IMPLEMENTATION NOTES:<br>
 * This class instantiates several listeners to handle
 * different GUI components: {@link 
 * MDS.GUI.Menus.Listeners.TrapUI.TrapsFileMenuListener},
 * {@link MDS.GUI.Menus.Listeners.TrapUI.TrapsFilterMenuListener},
 * {@link MDS.GUI.Menus.Listeners.TrapUI.TrapsPopUpMenuListener},
 * {@link MDS.GUI.Menus.Listeners.TrapUI.TrapUIToolbarListener},
 * and {@link  MDS.GUI.Menus.Listeners.TrapUI.TrapsViewMenuListener}
 * <p>
 * 
 * This class also calls methods that are found in
 * {@link TrapDisplayFilterManager} and 
 * {@link TrapAcknowledgeDisplayMediator}. These classes
 * are refered to as "helper classes".
 * <p>
 * There is also a {@link TrapDisplay.CustomTableModel}
 * that is used to configure the JTable of this window,
 * and a private {@link TrapDisplay.CustomTableSorter}.
 * <p>
 *
 * @see TrapDisplayFilterManager
 * @see MDSTrapInfo
 * @see TrapAcknowledgeDisplayMediator
 * @see MDSJFrame
 */
public class TrapDisplay extends MDSJFrame implements MouseListener, Printable, Pageable {

    //Constant values used to tell the TrapDisplay which type of window it is.
    //Main window means that its simply a listing of traps, and
    //filter window means that it displays traps based on certain criteria.
    public static final int MAIN_WINDOW = 0;
    public static final int FILTER_WINDOW = 1;
    //Identifies which type of window this is.
    public int mode;
    //This is the main program window.
    private NetViewGUIMain main;
    //The filter manager of this window.
    private TrapDisplayFilterManager filterManager;
    //If any filterWindows were created, this linked list stores them.
    private LinkedList filterWindows;
    //A list of every IP logged.
    public HashSet IPSet;
    //Toolbar.
    private JToolBar toolbar;
    //The split pane. Top half is the table, bottom half is a text area of 
    //trap descriptions.
    private JSplitPane splitPane;
    //The mediator for handling TrapAcknowledgeDisplays.
    private TrapAcknowledgeDisplayMediator tadmMediator;
    //The text pane within the split pane. This pane shows the text messages
    //for traps. Messages can be enlarged into their own window.
    JTextPane messageText;
    //The message window for viewing trap descriptions in detail.
    MessageWindow messageWindow;
    //Everything below are just part of the GUI.
    private JMenuBar menuBar;
    private JMenuItem close;
    private JMenuItem print;
    private JMenuItem messages;
    private JMenuItem filterManagerButtton;
    private JMenuItem unFilter;
    private JMenuItem newFilterButton;
    private JButton homeButton;
    private JButton printButton;
    private JButton acknowledgeButton;
    private JMenu file;
    private JMenu filter;
    private JMenu view;
    private CustomTableSorter tableSorter;
    private JTable table;
    private CustomTableModel tableModel;
    /**
     * Maps each trap's hashCode, as an Integer, to the trap, in the order the traps were added.
     */
    private LinkedHashMap trapsList;
    private JScrollPane tableScroll;
    //The critical trap colors for background and foreground.
    private Color criticalTrapBackground = new Color(255, 150, 90);
    private Color criticalTrapForeground = Color.black;
    //Listeners
    private TrapsFileMenuListener fileListener;
    private TrapsFilterMenuListener filterListener;
    private TrapsPopUpMenuListener popUpListener;
    private TrapsViewMenuListener viewListener;
    private TrapUIToolbarListener toolbarListener;

    /**
     * Creates a window with the given window type and a reference to the
     * main program.
     * @param mode - The type of this window.
     * @param main - the main GUI window this window refers to.
     */
    public TrapDisplay(int mode, NetViewGUIMain main) {
        super("Trap Manager");
        this.mode = mode;
        this.main = main;
        this.filterWindows = new LinkedList();
        this.trapsList = new LinkedHashMap();
        this.IPSet = new HashSet();
        // The listeners must exist before the toolbar and menus are built, since those register
        // the listener fields. Swing ignores a null listener, so a wrong order would leave the
        // buttons doing nothing without any error.
        initializeListeners();
        createToolbar();
        createMenuBar();
        // The table must be built before the split pane, which puts tableScroll in its top half.
        createTable();
        createSplitPane();

        setSize(new Dimension(800, 600));
        getContentPane().add(this.splitPane, BorderLayout.CENTER);
        getContentPane().add(this.toolbar, BorderLayout.NORTH);
        setJMenuBar(this.menuBar);
        // The divider is placed from the pane's size at this point, leaving 150 pixels above the
        // bottom for the message text.
        this.splitPane.setDividerLocation(this.splitPane.getSize().height - this.splitPane.getInsets().bottom -
                this.splitPane.getDividerSize() - 150);
        addWindowStateListener(this);
        addWindowListener(this);
        //Make sure that this window is positioned at the center of the device's screen.
        WindowManager.center(this);
        //Instantiate the filter manager.
        filterManager = new TrapDisplayFilterManager(this);
        //Create a mediator.
        tadmMediator = new TrapAcknowledgeDisplayMediator(this);
    }

    /**
     * Create a Splitpane with a scrollable table on top and a scrollable textpane on bottom.
     */
    private void createSplitPane() {
        this.messageText = new JTextPane();
        this.messageText.addMouseListener(this);
        JScrollPane messageScroll = new JScrollPane(this.messageText);
        // The table pane sits on top and the message pane below it. The resize weight gives 80% of
        // any extra height to the table.
        this.splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, this.tableScroll, messageScroll);
        this.splitPane.setOneTouchExpandable(true);
        this.splitPane.setResizeWeight(0.8);
    }

    /**
     * Creates the menubar with all of its menu items and registers event listeners.
     */
    private void createMenuBar() {
        this.menuBar = new JMenuBar();
        this.file = new JMenu("File");
        this.view = new JMenu("View");
        this.filter = new JMenu("Filter");
        //Create a custom icon for the print button instead of the generic one.
        JGoImage trapIcon = new JGoImage(new Point(0, 0), new Dimension(15, 15));
        Image print = trapIcon.getImage("builtin/disk.png").getScaledInstance(19, 19, Image.SCALE_DEFAULT);
        print = trapIcon.getImage(MDSCMPConstants.class.getResource("builtin/printer.png")).getScaledInstance(19, 19, Image.SCALE_DEFAULT);
        this.close = new JMenuItem("Close");
        this.close.addActionListener(this.fileListener);
        this.print = new JMenuItem("Print");
        this.print.addActionListener(this.fileListener);
        this.print = new JMenuItem("Print", new ImageIcon(print));
        this.print.addActionListener(this.fileListener);
        this.file.add(this.print);
        this.file.addSeparator();
        this.file.add(this.close);
        this.newFilterButton = new JMenuItem("New Filter");
        this.newFilterButton.addActionListener(this.filterListener);
        this.filterManagerButtton = new JMenuItem("Filter Manager");
        this.filterManagerButtton.addActionListener(this.filterListener);
        this.unFilter = new JMenuItem("Remove Filtering");
        // The listener receives this command string, not the item's label.
        this.unFilter.setActionCommand("Remove All Filters");
        this.unFilter.addActionListener(this.filterListener);
        this.filter.add(this.newFilterButton);
        // The filter manager and remove-filtering items are added only in filter windows, so mode
        // must be set before this runs.
        if (this.mode == TrapDisplay.FILTER_WINDOW) {
            this.filter.add(this.filterManagerButtton);
            this.filter.add(this.unFilter);
        }
        Image viewIcon = trapIcon.getImage(MDSCMPConstants.class.getResource("builtin/script.png")).getScaledInstance(19, 19, Image.SCALE_DEFAULT);
        this.messages = new JMenuItem("Trap Messages", new ImageIcon(viewIcon));
        this.messages.addActionListener(this.viewListener);
        this.view.add(this.filter);
        this.view.add(this.messages);
        this.menuBar.add(this.file);
        this.menuBar.add(this.filter);
        this.menuBar.add(this.view);
    }

    /**
     * Create the trap table that this window will be using to display traps.
     */
    private void createTable() {
        this.tableModel = new CustomTableModel();
        this.tableSorter = new CustomTableSorter(this.tableModel);
        this.table = new JTable(this.tableSorter);
        this.table.setDefaultRenderer(Object.class, new CustomTableCellRenderer());
        this.table.setRowSelectionAllowed(true);
        // Cells are read by view column index (table.getValueAt), so reordering is turned off to
        // keep view positions equal to the tableFields order.
        this.table.getTableHeader().setReorderingAllowed(false);
        this.tableSorter.setTableHeader(this.table.getTableHeader());
        this.table.setMaximumSize(new Dimension(4000, 4000));
        this.table.setMinimumSize(new Dimension(400, 100));
        this.table.setPreferredSize(new Dimension(2000, 2000));
        this.tableScroll = new JScrollPane(this.table);
        this.tableScroll.setViewportView(this.table);
        this.tableScroll.setMaximumSize(new Dimension(4000, 4000));
        this.tableScroll.setMinimumSize(new Dimension(400, 100));
        this.tableScroll.setPreferredSize(new Dimension(800, 450));
        this.table.addMouseListener(this);
        this.table.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent k) {
            }

            public void keyPressed(KeyEvent k) {
                int keyCode = k.getKeyCode();
                if (keyCode == KeyEvent.VK_B) {
                    // JColorChooser.showDialog returns null when cancelled, and that null is
                    // stored as the color.
                    criticalTrapBackground = JColorChooser.showDialog(tableScroll, "Critical Trap Background", Color.red);
                    table.repaint();
                } else if (keyCode == KeyEvent.VK_F) {
                    criticalTrapForeground = JColorChooser.showDialog(tableScroll, "Critical Trap Text", Color.white);
                    table.repaint();
                }
            }

            public void keyReleased(KeyEvent k) {
            }
        });
        //Associate a special cell editor with the VariableBindings column because only it
        //can allow for expandable cells.
        table.getColumnModel().getColumn(tableModel.findColumn("Variables")).setCellEditor(new TreeTableCellEditor());
        //Hide the index column so that it doesn't show up in the display.
        TableColumn index = table.getColumnModel().getColumn(0);
        index.setWidth(0);
        index.setMaxWidth(0);
        index.setMinWidth(0);
        index.setPreferredWidth(0);
        index.setResizable(false);
    }

    /**
     * Creates the toolbar at the top of the window.
     */
    private void createToolbar() {
        this.toolbar = new JToolBar();
        //Create a custom icon for the print button instead of the generic one.
        JGoImage trapIcon = new JGoImage(new Point(0, 0), new Dimension(15, 15));
        Image toolbarImg = trapIcon.getImage(MDSCMPConstants.class.getResource("builtin/printer.png")).getScaledInstance(20, 20, Image.SCALE_DEFAULT);
        this.printButton = new JButton(new ImageIcon(toolbarImg));
        printButton.setToolTipText("Print Trap Table");
        printButton.setActionCommand("Print");
        printButton.addActionListener(this.fileListener);
        //Create a custom icon for the home button instead of the generic one.
        toolbarImg = trapIcon.getImage(MDSCMPConstants.class.getResource("builtin/home.png")).getScaledInstance(20, 20, Image.SCALE_DEFAULT);
        this.homeButton = new JButton(new ImageIcon(toolbarImg));
        homeButton.setToolTipText("Home");
        homeButton.setActionCommand("Home");
        homeButton.addActionListener(this.toolbarListener);
        toolbarImg = trapIcon.getImage(MDSCMPConstants.class.getResource("builtin/Check.gif")).getScaledInstance(20, 20, Image.SCALE_DEFAULT);
        this.acknowledgeButton = new JButton(new ImageIcon(toolbarImg));
        acknowledgeButton.setToolTipText("Acknowledge Trap(s)");
        acknowledgeButton.setActionCommand("Acknowledge Traps");
        acknowledgeButton.addActionListener(this.toolbarListener);
        //Create space before each item to make the toolbar look more appealing.
        this.toolbar.add(Box.createRigidArea(new Dimension(2, 0)));
        this.toolbar.add(this.printButton);
        this.toolbar.add(Box.createRigidArea(new Dimension(2, 0)));
        this.toolbar.add(this.homeButton);
        this.toolbar.add(Box.createRigidArea(new Dimension(2, 0)));
        this.toolbar.add(this.acknowledgeButton);
        this.toolbar.add(Box.createRigidArea(new Dimension(12, 0)));
    }

    /**
     * Shows or hides the message window.
     */
    public void toggleMessageWindow() {
        if (messageWindow == null) {
            messageWindow = new MessageWindow();
        }
        // The message window gets a copy of the text at the moment it is shown. Traps that arrive
        // later do not update it.
        if (!messageWindow.isVisible()) {
            messageWindow.setVisible(true);
            messageWindow.setText(this.messageText.getText());
        } else {
            messageWindow.setVisible(false);
        }
    }

    /**
     * Called when the user selects to filter by selected IP addresses.
     */
    public void filterBySelectedIPs() {
        Vector IPs = new Vector();
        // Selected rows are read in the view's order, and an IP shared by several rows is added
        // more than once.
        for (int i = 0; i < this.table.getSelectedRows().length; i++) {
            IPs.add(this.table.getValueAt(this.table.getSelectedRows()[i], this.tableModel.findColumn("Source IP")));
        }
        // The severity list is replaced with an empty one, so any severity filter is cleared.
        createFilteredModel(new Vector[]{IPs, new Vector()});
    }

    /**
     * Creates a filtered model.
     * @param parameters - The parameters that filter traps.
     */
    public void createFilteredModel(Vector[] parameters) {
        // The given vectors are stored as they are, not copied. Later changes to them by the
        // caller change this window's filters.
        this.tableModel.setIPFilterParams(parameters[0]);
        this.tableModel.setSeverityFilterParams(parameters[1]);
        refreshTable();
    }

    /**
     * Overloaded version of createFilteredModel.
     * @param vector The filter parameters.
     */
    public void createFilteredModel(Vector vector) {
        // Each value is sorted by whether it is already in the current IP or severity list. A
        // value in neither list is dropped, so this overload can only narrow or keep the current
        // filters, never add new ones.
        Vector[] parameters = new Vector[]{new Vector(), new Vector()};
        //Find out which list each parameter value belongs to, and put the
        //value in it's corrisponding list.
        for (String parameter : (Vector<String>)vector) {
            if (this.tableModel.getIPFilterParams().contains(parameter)) {
                parameters[0].add(parameter);
            } else if (this.tableModel.getSeverityFilterParams().contains(parameter)) {
                parameters[1].add(parameter);
            }
        }
        createFilteredModel(parameters);
    }

    /**
     * Refresh the table's data rows.
     */
    public void refreshTable() {
        // All rows are cleared and rebuilt from trapsList, so traps hidden by an earlier filter
        // show up again if they now pass.
        this.tableModel.setRowCount(0);
        for (MDSTrapInfo trap : (Collection<MDSTrapInfo>)this.trapsList.values()) {
            addTrap(trap);
        }
        this.table.repaint();
    }

    /**
     * Takes away all filtering parameters.
     */
    public void removeAllFilters() {
        Vector[] filterParams = new Vector[]{new Vector(), new Vector()};
        createFilteredModel(filterParams);
    }

    /**
     * Acknowledge and remove the selected trap(s) from the table and trap list.
     */
    public void acknowledgeSelectedTraps() {
        int selectedRow = this.table.getSelectedRow();
        MDSTrapInfo selectedTrap;
        // getSelectedRow returns the lowest selected row. After that row is removed, the next
        // selected row is read again, until no selection is left.
        while (this.table.getSelectedRowCount() > 0) {
            //Only the last trap of a device is acknowledged on the maps.
            if (isLastRowOfSerial(selectedRow)) {
                this.tadmMediator.acknowledgeTrapOnMaps((String) this.table.getValueAt(selectedRow, 6));
                this.tadmMediator.acknowledgeTrapOnTable((String) this.table.getValueAt(selectedRow, 6));
            }
            selectedTrap = (MDSTrapInfo) this.trapsList.remove(this.table.getValueAt(selectedRow, 0));
            //Let's close the trap's variables if it's open.
            try {
                closeVariableBindings((JTree) this.table.getValueAt(selectedRow, 5));
            } catch (ClassCastException c) {
            }
            this.tableModel.removeRow(this.tableSorter.modelIndex(selectedRow));
            selectedRow = this.table.getSelectedRow();
            checkForTrapOnOtherDisplays(selectedTrap, this.mode);
        }
    }

    /**
     * @return A reference to the table.
     */
    public JTable getTable() {
        return this.table;
    }

    /**
     * @return A reference to the tableModel.
     */
    public CustomTableModel getTableModel() {
        return this.tableModel;
    }

    /**
     * Add a trap to the table, provided it passes the filters.
     * @param trap A new trap.
     */
    public synchronized void addTrap(MDSTrapInfo trap) {
        // A trap that is already stored (as during a refresh) is not stored or passed on again.
        boolean isNewTrap = !this.trapsList.values().contains(trap);
        // Once 20 traps are stored, one trap is dropped before a new one is added: the oldest
        // entry in trapsList, and its row if it is shown. Only one goes per call, so the count
        // stays near 20 rather than being cut back by ten.
        if (isNewTrap && this.trapsList.size() >= 20) {
            removeFirstTenTraps();
        }
        // The row values must follow the order of tableFields: Index, Date/Time, Severity, Source
        // IP, Trap Name, Variables, Serial Number. Other methods read cells by fixed positions (0
        // for the key, 1 for arrival time, 2 for the severity label, 3 for the IP, 6 for the
        // serial), so reordering this list breaks them.
        Vector variables = new Vector();
        // The Index cell holds the trap's hashCode, which is also its key in trapsList. Two traps
        // with equal hash codes share one key, so the later one is not stored.
        variables.add(new Integer(trap.hashCode()));
        variables.add(trap.sArriveTime);
        // Only severity 5 gets red label text. Other severities keep the default text color.
        JLabel label = new JLabel(MDSTrapInfo.getSeverity(trap.nTrapSev));
        switch (trap.nTrapSev) {
            case 5:
                label.setForeground(Color.RED);
        }
        variables.add(label);
        variables.add(trap.sAgentAddress);
        variables.add(trap.sEnterpriseOid);
        //Create the variable binding tree to hold all of the VarBindings.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(trap.vVarBinds.size() + " Variable Bindings");
        JTree tree = new JTree(root);
        int i = 1;
        for (MDSVarBind varbind : (Vector<MDSVarBind>)trap.vVarBinds) {
            root.add(new DefaultMutableTreeNode(varbind.getVariable()));
        }
        variables.add(tree);
        //The serial number column is necessary for finding out where exactly the trap came from.
        variables.add(trap.deviceSerialNumber);
        if (checkFilters(trap)) {
            this.tableModel.insertRow(this.tableModel.getRowCount(), variables);
            String currentText = this.messageText.getText();
            if (currentText.length() > 1000) {
                //Once the text grows past 1000 characters, drop the oldest part of it.
                int startIndex = currentText.indexOf(".", currentText.indexOf("Description")) + 1;
                currentText = currentText.substring(startIndex);
            }
            this.messageText.setText(currentText + "\n\n" + trap.toString());
        }
        //Add this IP to the IP set.
        this.IPSet.add(trap.sAgentAddress);
        // refreshTable calls addTrap again for every stored trap, so this check keeps a re-added
        // trap from being stored twice.
        if (isNewTrap) {
            this.trapsList.put(new Integer(trap.hashCode()), trap);
        }
        // Every trap that reaches this display is passed on to each open filter window, which
        // applies its own filters. A trap re-added by a refresh here is not passed on again.
        for (int i2 = 0; isNewTrap && i2 < this.filterWindows.size(); i2++) {
            TrapDisplay filterWindow = (TrapDisplay) this.filterWindows.get(i2);
            filterWindow.addTrap(trap);
        }
    }

    /**
     * Check the filter criteria of the incoming trap.
     * @param newTrap The new trap.
     * @return True if the criteria is matched, false otherwise.
     */
    private boolean checkFilters(MDSTrapInfo newTrap) {
        boolean passes = false;
        // An empty list means no restriction for that field. A trap passes only if both the IP
        // test and the severity test pass. Severity is compared as the text from
        // MDSTrapInfo.getSeverity, not as the number.
        if (this.tableModel.getIPFilterParams().contains(newTrap.sAgentAddress) || this.tableModel.getIPFilterParams().size() == 0) {
            if (this.tableModel.getSeverityFilterParams().contains(MDSTrapInfo.getSeverity(newTrap.nTrapSev)) || this.tableModel.getSeverityFilterParams().size() == 0) {
                passes = true;
            }
        }
        return passes;
    }

    /**
     * Set whether or not the filter manager should be visible.
     * @param b Whether or not the filter manager should be visible.
     */
    public void setFilterManagerVisible(boolean b) {
        filterManager.setVisible(b);
    }

    /**
     * Essentially, this goes "home" by displaying the main network
     * display window.
     */
    public void showHomeScreen() {
        this.main.getFrame().toFront();
        if (this.main.getState() == Frame.ICONIFIED) {
            this.main.setState(Frame.NORMAL);
        }
    }

    /**
     * Method from the MouseListener interface - is called when the mouse is clicked
     * on a component. This method make it possible to double click on the description
     * text to see the trap descriptions in a larger window.
     * @param m The mouse event
     */
    public void mouseClicked(MouseEvent m) {
        int whichButton = m.getButton();
        // A double click with the left button on the table does nothing. On the message text, it
        // opens the larger message window.
        if (m.getClickCount() == 2 && whichButton == MouseEvent.BUTTON1) {
            if (m.getSource() == table) {
            } //The user double clicked on the description text.
            else if (m.getSource() == this.messageText) {
                if (messageWindow == null) {
                    messageWindow = new MessageWindow();
                }
                messageWindow.setVisible(true);
                messageWindow.setText(this.messageText.getText());
            }
        } //Right click shows the row menu.
        else if (m.getButton() == 3) {
            new TrapDisplayRowMenu(this).show(table, m.getX(), m.getY());
        }
    }

    /**
     * Method from the MouseListener interface - is called when the mouse is pressed
     * on a component.
     * @param m The mouse event
     */
    public void mousePressed(MouseEvent m) {
    }

    /**
     * Method from the MouseListener interface - is called when the mouse is released
     * on a component.
     * @param m The mouse event
     */
    public void mouseReleased(MouseEvent m) {
    }

    /**
     * Method from the MouseListener interface - is called when the mouse enters
     * a component.
     * @param m The mouse event
     */
    public void mouseEntered(MouseEvent m) {
    }

    /**
     * Method from the MouseListener interface - is called when the mouse exits
     * a component.
     * @param m The mouse event
     */
    public void mouseExited(MouseEvent m) {
    }

    /**
     * Create a new Filter Window based on the filtering parameters.
     * @param parameters - The filteration parameters.
     */
    public void newWindow(Vector[] parameters) {
        // The literal 1 is FILTER_WINDOW, so the new window gets the filter manager and
        // remove-filtering items.
        TrapDisplay filterTD = new TrapDisplay(1, this.main);
        // Filters are set before the traps are added, so checkFilters applies to each trap. The
        // window still stores every trap in its own trapsList, even those it hides.
        filterTD.createFilteredModel(parameters);
        //Populate this window with the traps that it should display.
        Iterator i = this.trapsList.values().iterator();
        while (i.hasNext()) {
            filterTD.addTrap((MDSTrapInfo) i.next());
        }
        filterTD.setTitle(filterTD.getTitle() + " - Displaying Filtered Trap View");
        filterTD.setVisible(true);
        WindowManager.center(filterTD);
        filterTD.toFront();
        // Once listed here, the window receives every later trap and acknowledgement from this
        // display.
        this.filterWindows.add(filterTD);
    }

    /**
     * Create a window showing all of the selected IPs.
     */
    public void newWindowFromSelectedIPs() {
        Vector IPs = new Vector();
        for (int i = 0; i < this.table.getSelectedRows().length; i++) {
            IPs.add(this.table.getValueAt(this.table.getSelectedRows()[i], this.tableModel.findColumn("Source IP")));
        }
        newWindow(new Vector[]{IPs, new Vector()});
    }

    /**
     * Remove filtering parameters form this window     
     * @param filters Filters to remove as set by the filter manager.
     */
    public void removeFilters(Object[] filters) {
        // Each string is removed from whichever list holds it. The table is then rebuilt from the
        // lists that remain.
        for (int i = 0; i < filters.length; i++) {
            removeFilter(filters[i].toString());
        }
        //Update this windw's filtering.
        createFilteredModel(this.tableModel.getFilterParams());
    }

    /**
     * Remove a single filter from this window
     * @param s The filter to remove.
     */
    private void removeFilter(String s) {
        if (this.tableModel.getIPFilterParams().contains(s)) {
            this.tableModel.getIPFilterParams().remove(s);
        }
        if (this.tableModel.getSeverityFilterParams().contains(s)) {
            this.tableModel.getSeverityFilterParams().remove(s);
        }
    }

    /**
     * @return the list of source IPs for all of the traps listed in this window.
     */
    public LinkedList getSourceIPList() {
        // Only rows currently in the table are included, in display order and without duplicates.
        // IPSet, by contrast, keeps the IP of every trap received.
        LinkedList IPList = new LinkedList();
        String anIP;
        for (int i = 0; i < this.table.getRowCount(); i++) {
            anIP = (String) this.table.getValueAt(i, 3);
            if (!IPList.contains(anIP)) {
                IPList.add(anIP);
            }
        }
        return IPList;
    }

    /**
     * Remove any trap with the given IP from this display. Good for use with sub display
     * controllers.
     * @param IP The source IP.
     */
    public void removeAllWithIP(String IP) {
        // The selection is cleared first, so no selected row is left pointing at a removed index.
        this.table.clearSelection();
        for (int i = 0; i < this.table.getRowCount(); i++) {
            // The row counter is stepped back after each removal, because the next row moves up
            // into the removed row's place.
            if (IP.equals((String) this.table.getValueAt(i, 3))) {
                // The maps and the node table know the node by its serial, not its address.
                this.tadmMediator.acknowledgeTrapOnMaps((String) this.table.getValueAt(i, 6));
                this.tadmMediator.acknowledgeTrapOnTable((String) this.table.getValueAt(i, 6));
                this.trapsList.remove(this.table.getValueAt(i, 0));
                //Close the variable bindings if open.
                try {
                    closeVariableBindings((JTree) this.table.getValueAt(i, 5));
                } catch (ClassCastException c) {
                }
                this.tableModel.removeRow(this.tableSorter.modelIndex(i));
                i--;
            //Subtract one so that if more than two rows in a row are to be removed, none
            //get missed.
            }
        }
    }

    /**
     * Acknowledge the specified trap and remove it from this display. Good for
     * use with sub display controllers.
     * @param trap The trap object to remove.
     */
    public void acknowledgeTrap(MDSTrapInfo trap) {
        System.err.println("Trying to acknowledge " + trap);
        for (int i = 0; i < this.table.getRowCount(); i++) {
            System.err.println("COmpare " + trap.sArriveTime + " to " + this.table.getValueAt(i, 1));
            // Rows are matched only by the arrival time string in column 1. Only the first match
            // is removed.
            if (trap.sArriveTime.equals(this.table.getValueAt(i, 1))) {
                System.err.println("Found trap");
                this.trapsList.remove(this.table.getValueAt(i, 0));
                //Close the variable bindings if open.
                try {
                    closeVariableBindings((JTree) this.table.getValueAt(i, 5));
                } catch (ClassCastException c) {
                }
                this.tableModel.removeRow(this.tableSorter.modelIndex(i));
                return;
            }
        }
    }

    /**
     * Remove the oldest entry in the trap list and its row in the table, if it
     * is shown.
     */
    private void removeFirstTenTraps() {
        Object oldestKey = this.trapsList.keySet().iterator().next();
        this.trapsList.remove(oldestKey);
        for (int i = 0; i < this.tableModel.getRowCount(); i++) {
            if (oldestKey.equals(this.tableModel.getValueAt(i, 0))) {
                this.tableModel.removeRow(i);
                return;
            }
        }
    }

    /**
     * @return The mediator that handles communication of trap acknowledgements between
     *         this display and the GUI maps.
     */
    public TrapAcknowledgeDisplayMediator getMediator() {
        return this.tadmMediator;
    }

    /**
     * Check to see if this row is the last in the table with this row's
     * Device Serial Number
     * @param rowNumber The row to check.
     * @return True if the row is the last one in the table belonging to this
     *         row's device.
     */
    public boolean isLastRowOfSerial(int rowNumber) {
        boolean lastOne = false;
        // The severity is ignored here, so any row with the same serial counts.
        if (getLastRowOfSerial((String) this.table.getValueAt(rowNumber, 6)) == rowNumber) {
            lastOne = true;
        }
        return lastOne;
    }

    /**
     * Set the main window, which handles events and data for the whole
     * program, not just this window.
     * @param main A reference to the main window's GUI.
     */
    public void setGUIHome(NetViewGUIMain main) {
        this.main = main;
    }

    /*IMPLEMENTATION OF PRINT AND PAGEABLE: this window can print its table using paging.
     * These methods are from the Pageable and Printable interfaces.
     *
     * The print method makes use of RepaintManager and making sure that double buffering
     * is turned off for the table when printing.*/
    /**
     * Print the contents of the table (but not the toolbar or status bar) using
     * javax.swing's RepaintManager, making sure to turn off doubleBuffering.
     * @param g The graphics object.
     * @param pageFormat The size properites of the printer's pages.
     * @param pageNum The index of the page to print.
     * @return Printable.PAGE_EXISTS or Printable.NO_SUCH_PAGE
     * @throws java.awt.print.PrinterException When printing fails.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageNum) throws PrinterException {
        int retVal;
        //Scale the table so that its width fits on the page.
        double scale = getPrinterPageScale(pageFormat);
        Graphics2D g2d = (Graphics2D) g;

        // Make sure we aren't trying to print more pages than we actually have.
        if (pageNum >= getNumberOfPages()) {
            // We've run out of pages so we're all done.
            retVal = Printable.NO_SUCH_PAGE;
        } else {
            // Need to translate so that 0,0 is the upper left of the printable area.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.scale(scale, scale);
            // Clip to this page's printable area and move the table up by the pages before it.
            double pageHeight = pageFormat.getImageableHeight() / scale;
            g2d.clipRect(0, 0, (int) Math.ceil(pageFormat.getImageableWidth() / scale), (int) Math.ceil(pageHeight));
            g2d.translate(0.0, -pageNum * pageHeight);
            // Now, tell the table to paint itself to this Graphics object.
            TrapDisplay.disableDoubleBuffering(this.table);
            this.table.paint(g2d);
            TrapDisplay.enableDoubleBuffering(this.table);
            retVal = Printable.PAGE_EXISTS;
        }
        return retVal;
    }

    /**
     * @param pageFormat The current PageFormat, of which one property consists
     * of the printable width.
     * @return The scale factor of the printable page based on the table contents.
     */
    private double getPrinterPageScale(PageFormat pageFormat) {
        double pageWidth = pageFormat.getImageableWidth();
        double tableWidth = this.table.getColumnModel().getTotalColumnWidth();
        double scale = 1;
        // Tables wider than the page are shrunk to fit, and narrower ones print at full size. For
        // example, a page 648 wide and a table 900 wide give a scale of 0.72.
        if (tableWidth >= pageWidth) {
            scale = pageWidth / tableWidth;
        }
        return scale;
    }

    /**
     * Used for turning off double buffering in the RepaintManager.
     * @param c A component (table).
     */
    public static void disableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Used for enabling double buffering in the RepaintManager.
     * @param c A component (table).
     */
    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

    /**
     * Prints the table after showing the print dialog.
     */
    public void print() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        PageFormat pf = new PageFormat();
        pf.setOrientation(PageFormat.LANDSCAPE);
        // With this display set as the Pageable, the job takes its formats from getPageFormat
        // rather than from the dialog.
        printJob.setPageable(this);
        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (PrinterException pe) {
                pe.printStackTrace();
                JOptionPane.showMessageDialog(this, "Could not print the traps");
            }
        }
    }

    /**
     * Instantiate the listeners for this window.
     */
    private void initializeListeners() {
        this.fileListener = new TrapsFileMenuListener(this);
        this.filterListener = new TrapsFilterMenuListener(this);
        this.popUpListener = new TrapsPopUpMenuListener(this);
        this.viewListener = new TrapsViewMenuListener(this);
        this.toolbarListener = new TrapUIToolbarListener(this);
    }

    /**
     * @return A refernce to the popMenu listener for this window.
     */
    public TrapsPopUpMenuListener getPopUpListener() {
        return this.popUpListener;
    }

    public TrapsFilterMenuListener getFilterListener() {
        return this.filterListener;
    }

    /**
     * Acknowledge the last trap with the given device serial number and severity.
     * @param serial The device serial number.
     * @param severity The severity, or "" for any severity.
     */
    public void acknowledgeLastTrapOfNode(String serial, String severity) {
        // getLastRowOfSerial returns -1 when no row matches. This method expects at least one
        // matching row to exist.
        int rowNumber = getLastRowOfSerial(serial, severity);
        MDSTrapInfo selectedTrap = (MDSTrapInfo) this.trapsList.remove(this.table.getValueAt(rowNumber, 0));
        try {
            closeVariableBindings((JTree) this.table.getValueAt(rowNumber, 5));
        } catch (ClassCastException c) {
        }
        this.tableModel.removeRow(this.tableSorter.modelIndex(rowNumber));
        checkForTrapOnOtherDisplays(selectedTrap, this.mode);
    }

    /**
     * Check to make sure the trap isn't on another display. If it is, acknowledge
     * and remove it from that display.
     * @param selectedTrap The trap.
     * @param mode This display's mode.
     */
    private void checkForTrapOnOtherDisplays(MDSTrapInfo selectedTrap, int mode) {
        // Acknowledgements go only one way. A filter window sends them to the display returned by
        // GUIManager.getTrapDisplay(), and the main window sends them to its own filter windows.
        if (mode != TrapDisplay.MAIN_WINDOW) {
            GUIManager.getTrapDisplay().acknowledgeTrap(selectedTrap);
        } else //This is the main display. Acknowledge this trap on all controlled windows.
        {
            for (int i = 0; i < this.filterWindows.size(); i++) {
                TrapDisplay filterWindow = (TrapDisplay) this.filterWindows.get(i);
                filterWindow.acknowledgeTrap(selectedTrap);
            }
        }
    }

    /**
     * Find the last row where the specified value matches the
     * value in the serial number column.
     * @param value The serial number.
     * @param severity The severity to match, or "" for any severity.
     * @return The row index, or -1 if none matches.
     */
    private int getLastRowOfSerial(String value, String severity) {
        int lastRow = -1;
        String rowSeverity;
        for (int i = 0; i < this.table.getRowCount(); i++) {
            rowSeverity = ((JLabel) this.table.getValueAt(i, 2)).getText();
            //Don't base the search off of severity unless the calling method has specified a severity.
            if (value.equals(this.table.getValueAt(i, 6)) && (severity.equals("") || severity.equals(rowSeverity))) {
                lastRow = i;
            }
        }
        return lastRow;
    }

    /**
     * Find the last row where the specified value matches the
     * value in the serial number column.
     * @param value The serial number.
     * @return The row index, or -1 if none matches.
     */
    private int getLastRowOfSerial(String value) {
        return getLastRowOfSerial(value, "");
    }

    /**
     * Close the variable bindings of the trap that is being acknowledged.
     * @param bindings A JTree of variable bindings.
     */
    private void closeVariableBindings(JTree bindings) {
        //Let's close the trap's variables if it's open.
        if (bindings.isVisible()) {
            // Collapses the root path, which is tree row 0. This only happens while the tree is
            // visible.
            bindings.collapsePath(bindings.getPathForRow(0));
        }
    }

    /**
     * @return The number of pages that this print job will result in.
     */
    public int getNumberOfPages() {
        double scale = getPrinterPageScale(getPageFormat(0));
        Graphics2D g2;
        // getGraphics returns null until the window is displayable, so the page count needs this
        // window to be shown.
        g2 = (Graphics2D) this.getGraphics();
        int fontHgt;
        fontHgt = g2.getFontMetrics().getHeight();
        g2.dispose();
        // Rows per page is the printable height, minus one font line and the scaled header,
        // divided by the scaled row pitch. For example, with height 468, font 15, header 20, row
        // 16, margin 1 and scale 0.72: (468 - 15 - 14.4) / 12.24 gives 35 rows, so 100 rows print
        // on ceil(100/35) = 3 pages.
        int rowsPerPage = (int) ((getPageFormat(0).getImageableHeight() - fontHgt - (this.table.getTableHeader().getHeight() * scale)) / ((this.table.getRowHeight() + this.table.getRowMargin()) * scale));
        return (int) Math.ceil((double) this.table.getRowCount() / rowsPerPage);
    }

    /**
     * Get the PageFormat settings for this pageable
     * @param i The page that this format takes place on.
     * @return A pageformat.
     */
    public PageFormat getPageFormat(int i) throws IndexOutOfBoundsException {
        // Every page gets a new landscape format, whatever the index is.
        PageFormat pf3 = new PageFormat();
        pf3.setOrientation(PageFormat.LANDSCAPE);
        return pf3;
    }

    /**
     * Get the printable representation of the desired pageable.
     * @param i The page that is to be printed.
     * @return The printable object.
     * @throws java.lang.IndexOutOfBoundsException When there is no page matching
     *                                             the desired one.
     */
    public Printable getPrintable(int i) throws IndexOutOfBoundsException {
        return this;
    }

    /**
     * A table cell renderer that colors the rows by trap severity and
     * shows the variable bindings as trees.
     */
    public class CustomTableCellRenderer implements TableCellRenderer {

        protected int visibleRow;

        /**
         * @param table - The JTable instance for which the renderer is being requested.
         * @param value - The value to assign to the cell.
         * @param isSelected - True if the cell is to be rendered with highlighting.
         * @param hasFocus - True if the cell has focus.
         * @param row The row of the cell.
         * @param column The column of the cell.
         * @return The component that renders the cell.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Color backgroundColor = table.getBackground();
            Color foregroundColor = table.getForeground();
            Component retCellRenderer;
            int varColIndex = tableModel.findColumn("Variables");
            // The row's trap is looked up by its Index cell. If the trap is no longer in
            // trapsList, the lookup gives null, the NullPointerException is caught, and the
            // table's default colors are used.
            MDSTrapInfo curRowTrap = (MDSTrapInfo) trapsList.get(table.getValueAt(row, 0));
            try {
                switch (curRowTrap.nTrapSev) {
                    // Severity 5 uses the user-selectable critical colors. Severities 0 and 15 get
                    // a light blue background only.
                    case 5:
                        backgroundColor = criticalTrapBackground;
                        foregroundColor = criticalTrapForeground;
                        break;
                    case 0:
                    case 15:
                        backgroundColor = new Color(150, 200, 255);
                        break;
                }
            } catch (NullPointerException n) {
            }
            
            //Branch 1...labels such as the severity.
            if (value.getClass() == JLabel.class) {
                //Color the label based on what color this row should be.
                // If this row is selected, the color scheme switches to the selected table color scheme.
                retCellRenderer = (JLabel) value;
                ((JLabel) retCellRenderer).setOpaque(true);
                if (isSelected) {
                    retCellRenderer.setBackground(table.getSelectionBackground());
                    retCellRenderer.setForeground(table.getSelectionForeground());
                } else {
                    retCellRenderer.setBackground(backgroundColor);
                    retCellRenderer.setForeground(foregroundColor);
                }
                ((JLabel) retCellRenderer).setVerticalAlignment(JLabel.TOP);
            } //Branch 2...variable bindings; the table cell becomes a JTree.
            //Color the tree based on how this row should be colored based on its severity.
            else if (value.getClass() == JTree.class) {
                retCellRenderer = (JTree) value;
                if (isSelected) {
                    retCellRenderer.setForeground(table.getSelectionForeground());
                    retCellRenderer.setBackground(table.getSelectionBackground());
                    ((JTree) retCellRenderer).setSelectionInterval(0, ((JTree) retCellRenderer).getRowCount());
                    ((JLabel) ((JTree) retCellRenderer).getCellRenderer()).setOpaque(true);
                    ((JLabel) ((JTree) retCellRenderer).getCellRenderer()).setBackground(table.getSelectionBackground());
                    ((JLabel) ((JTree) retCellRenderer).getCellRenderer()).setForeground(table.getSelectionForeground());

                } else {
                    retCellRenderer.setBackground(backgroundColor);
                    retCellRenderer.setForeground(foregroundColor);
                    ((JLabel) ((JTree) retCellRenderer).getCellRenderer()).setOpaque(true);
                    ((JLabel) ((JTree) retCellRenderer).getCellRenderer()).setBackground(backgroundColor);
                    ((JLabel) ((JTree) retCellRenderer).getCellRenderer()).setForeground(foregroundColor);
                    ((JTree) retCellRenderer).clearSelection();
                }
                //Adjust every row's height to the number of visible rows of its
                //variable binding tree so that expanded trees are drawn fully.
                for (int i = 0; i < table.getRowCount(); i++) {
                    // Every Variables cell is expected to hold a JTree. Each row is given 20
                    // pixels per visible tree row, and the cell editor uses the same factor. For
                    // example, a root with three expanded bindings shows 4 rows, so the row
                    // becomes 80 pixels tall.
                    int newHeight = ((JTree) table.getValueAt(i, varColIndex)).getRowCount() * 20;
                    if (newHeight != table.getRowHeight(i)) {
                        table.setRowHeight(i, newHeight);
                    }
                }
            } //Branch 3 gets any other contents of the table cell.
            else {
                //Color the objects based on what color this row should be.
                retCellRenderer = new JLabel(value.toString());
                ((JLabel) retCellRenderer).setOpaque(true);
                if (isSelected) {
                    retCellRenderer.setForeground(table.getSelectionForeground());
                    retCellRenderer.setBackground(table.getSelectionBackground());
                } else {
                    retCellRenderer.setBackground(backgroundColor);
                    retCellRenderer.setForeground(foregroundColor);
                }
                ((JLabel) retCellRenderer).setVerticalAlignment(JLabel.TOP);
            }
            return retCellRenderer;
        }
    }

    /**
     * An editor for the table cells that contain JTrees. 
     * JTree nodes can expand and collapse, so the cell's row height
     * follows the tree's visible row count.
     */
    public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {

        //The variable binding JTree.
        JTree tree;
        //This table.
        JTable myTable;
        //The row of this table that the tree is associated with.
        int row;

        /**
         * Get the tree...
         * @param table The trap display table that holds this cell editor.
         * @param value The value in the specified cell.
         * @param isSelected Is this cell selected?
         * @param row The row of this cell.
         * @param column The cell's column.
         * @return The variable bindings object (JTree).
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            this.row = row;
            this.myTable = table;
            this.tree = (JTree) value;
            tree.setBackground(this.myTable.getSelectionBackground());
            ((JLabel) tree.getCellRenderer()).setOpaque(true);
            ((JLabel) tree.getCellRenderer()).setBackground(this.myTable.getSelectionBackground());
            ((JLabel) tree.getCellRenderer()).setForeground(this.myTable.getSelectionForeground());
            // A listener is added only the first time a tree is handed to this editor. It reads
            // the editor's row field when the event fires, so it resizes the row most recently
            // handed to this editor.
            if (tree.getClientProperty(TreeTableCellEditor.class) == null) {
                tree.putClientProperty(TreeTableCellEditor.class, Boolean.TRUE);
                tree.addTreeExpansionListener(new TreeExpansionListener() {

                /**
                 * Change the row height of this row since the JTree was expanded.
                 * @param e The tree expansion event.
                 */
                public void treeExpanded(TreeExpansionEvent e) {
                    // Uses the same 20 pixels per visible tree row as the renderer, so the height
                    // stays the same after the next repaint.
                    myTable.setRowHeight(TreeTableCellEditor.this.row, tree.getRowCount() * 20);
                }

                /**
                 * Change the row height of this row since the JTree was collapsed.
                 * @param e The tree collapsed event.
                 */
                public void treeCollapsed(TreeExpansionEvent e) {
                    myTable.setRowHeight(TreeTableCellEditor.this.row, tree.getRowCount() * 20);
                }
            });
            }
            return tree;
        }

        /**
         * @return The value contained in the cell
         */
        public Object getCellEditorValue() {
            return tree;
        }

        /**
         * Convenience method for stopping cell editing...it also makes sure that
         * the JTree is deselected.
         * @return true if stopping was successful, false otherwise.
         */
        @Override
        public boolean stopCellEditing() {
            // Clears the tree's selection before editing ends, so the tree is not left shown as
            // selected.
            this.tree.clearSelection();
            return super.stopCellEditing();
        }

        /**
         * Clears the selection of the tree.
         */
        public void clearTreeSelection() {
            this.tree.clearSelection();
        }
    }

    /**
     * A table model that doesn't allow for the editting of non-variable binding
     * cells.
     */
    public class CustomTableModel extends DefaultTableModel {

        private Vector currentIPFilterParams;
        private Vector currentSeverityFilterParams;
        //The names of the fields that comprise the table.
        protected final String[] tableFields = new String[]{"Index", "Date/Time", "Severity", "Source IP", "Trap Name", "Variables", "Serial Number"};

        public CustomTableModel() {
            super();
            currentIPFilterParams = new Vector();
            currentSeverityFilterParams = new Vector();
            super.setColumnIdentifiers(tableFields);
        }

        /**
         * Add a filter parameter for this table model.
         * @param param - The parameter to add.
         * @param priority - What type of filter it is: 0 for IP, otherwise severity
         */
        public void addFilterParam(String param, int priority) {
            // Priority 0 selects the IP list, and any other value selects severity. A duplicate is
            // ignored and does not refresh the table.
            if (priority == 0) {
                if (!currentIPFilterParams.contains(param)) {
                    currentIPFilterParams.add(param);
                    refreshTable();
                }
            } else {
                if (!currentSeverityFilterParams.contains(param)) {
                    currentSeverityFilterParams.add(param);
                    refreshTable();
                }
            }
        }

        /**
         * @return This model's current IP filtering parameters.
         */
        public Vector getIPFilterParams() {
            for (int i = 0; i < currentIPFilterParams.size(); i++) {
            }
            // Returns the live list, not a copy. removeFilter changes it in place.
            return currentIPFilterParams;
        }

        /**
         * @return This model's current Severity filtering parameters.
         */
        public Vector getSeverityFilterParams() {
            for (int i = 0; i < currentSeverityFilterParams.size(); i++) {
            }
            return currentSeverityFilterParams;
        }

        /**
         * @return The filter parameters.
         */
        public Vector[] getFilterParams() {
            // Both elements are the live lists, so passing them back to createFilteredModel keeps
            // the same objects.
            Vector[] retList = new Vector[2];
            retList[0] = currentIPFilterParams;
            retList[1] = currentSeverityFilterParams;
            return retList;
        }

        /**
         * Only the variables column is editable.
         *
         * @param row the row being queried
         * @param column the column being queried
         * @return true if the column is the variables column
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the Variables cell is editable, so its tree can take clicks to expand and
            // collapse.
            return column == tableModel.findColumn("Variables");
        }

        /**
         * Sets the IP param list.
         * @param util A vector of filter parameters.
         */
        private void setIPFilterParams(Vector util) {
            for (int i = 0; i < util.size(); i++) {
            }
            this.currentIPFilterParams = util;
        }

        /**
         * Sets the severity param list.
         * @param util A vector of filter parameters.
         */
        private void setSeverityFilterParams(Vector util) {
            for (int i = 0; i < util.size(); i++) {
            }
            this.currentSeverityFilterParams = util;
        }
    }

    /**
     * Class that extends TableSorter for use with this window's table.
     */
    private class CustomTableSorter extends TableSorter {

        /**
         * The JTable shows this sorter rather than the model, so clicking a header can change the
         * row order.
         */
        public CustomTableSorter(TableModel t) {
            super(t);
        }
    }
}
