/*
 * Panel for the availability report. updateTablePanel asks the ReportManager for the availability
 * history of the address in sIPAddress between the two calendar dates. It loads the result into an
 * AvailTableModel and rebuilds a sortable table in which only the Comments column can be edited.
 * Save Comments sends each row's non-empty comment back through the manager, keyed by that row's
 * parsed start and end times. actionPerformed routes Get Info and Save Comments here and passes
 * every other command to AbstractReportPanel. The same model feeds the printable report from
 * createReportDefinition and the availability chart.
 */
package MDS.GUI.Reports;

import MDS.GUI.Reports.Chart.ChartController;
import MDS.GUI.Utilities.TableSorter;
import MDS.Nodes.NetAvailabilityObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.ui.FloatDimension;

public class AvailReportPanel extends AbstractReportPanel {

  private JRadioButton jbDaily,jbHourly;                                                          //BUTTONS
  /**
   * Created in createDataPane; its action command sends clicks to saveComments.
   */
  private JButton      jbSaveComments;                                                            //BUTTONS


  /**
   * The model must be an AvailTableModel, because the generator is handed it cast to that type and
   * saveComments relies on its six-column layout with comments in column 5.
   */
  public AvailReportPanel(ReportManager manager) {
    super(manager);
    tableModel      = new AvailTableModel();                                                      //TABLE MODEL IS AVAIL MODEL
    reportGenerator = new AvailReportGenerator(this,(AvailTableModel)tableModel);
  }

  /**
   * Walks every row of the model's String[][] data. For each row with a non-empty Comments cell
   * (column 5), it parses the start and end time text from columns 0 and 1 and passes them, with
   * the comment, to manager.updateAvailComments for the current address. Rows whose comment is
   * null or empty are not sent, so clearing a comment in the table never reaches the manager.
   */
  public void saveComments() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String           sTime;
    String[][]       result      = (String[][]) tableModel.getTableData();                         //GET DATA FROM TABLE MODEL
    Date             dStartDate, dEndDate;

    for (int i=0; i<tableModel.getRowCount(); i++) {
      try {
        String[] thisRow = result[i];
        if ((thisRow[5] != null) && (!thisRow[5].equals(""))) {                                   //ONLY UPDATE IF WE HAVE COMMENTS
          // Keeps only the text before the first dot, so a fractional part such as .0 after the
          // seconds is cut off and the rest matches the yyyy-MM-dd HH:mm:ss pattern exactly.
          sTime      = thisRow[0].substring(0,thisRow[0].indexOf("."));
          dStartDate = sdf.parse(sTime);                                                          //PARSE START DATE
          sTime      = thisRow[1].substring(0,thisRow[1].indexOf("."));
          dEndDate   = sdf.parse(sTime);                                                          //PARSE END DATE
          manager.updateAvailComments(sIPAddress,dStartDate,dEndDate,thisRow[5]);                 //SAVE COMMENTS
        }
      } catch (ParseException pe) {
        // A row whose times cannot be parsed is only logged, and the loop goes on, so one bad row
        // does not stop the other rows from saving.
        pe.printStackTrace();
      }
    }
  }

  /**
   * The ButtonGroup makes the Daily and Hourly choices mutually exclusive on top of the base date
   * panel.
   */
  protected void createDatePanel() {
    super.createDatePanel();
    ButtonGroup jbgTimeBase = new ButtonGroup();                                                  //INITIALIZE BUTTON GROUP
    jbDaily                 = new JRadioButton("Daily");                                          //INITIALIZE DAILY BUTTON
    jbHourly                = new JRadioButton("Hourly");                                         //INITIALIZE HOURLY BUTTON
    jbgTimeBase.add(jbDaily);                                                                     //ADD DAILY TO GROUP
    jbgTimeBase.add(jbHourly);                                                                    //ADD HOURLY TO GROUP
    jbHourly.setSelected(true);                                                                   //SET HOURLY BUTTON TO DEFAULT
  }

  /**
   * Runs after the base class has built dataPane. The action command must stay equal to the string
   * tested in actionPerformed, or clicks fall through to the parent handler.
   */
  protected void createDataPane() {
    super.createDataPane();
    jbSaveComments = new JButton("Save Comments");                                                //INITIALIZE BUTTON
    jbSaveComments.setActionCommand("Save Comments");                                             //SET BUTTON NAME
    jbSaveComments.addActionListener(this);                                                       //ADD THIS INSTANCE AS LISTENER
    // Grid cell at column 10, row 11, spanning 8 by 9 cells with zero weights and no fill, so the
    // button keeps its preferred size, centred in that area.
    dataPane.add(jbSaveComments,new GridBagConstraints(10,11,8,9,0.0,0.0,
             GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(4, 9, 0, 20), 0, 0));  //ADD BUTTON TO PANEL
  }

  public void actionPerformed(ActionEvent e) {
    if ("Get Info".equals(e.getActionCommand()))                                                  //HANDLE GET INFO BUTTON
      updateTablePanel();
    else if ("Save Comments".equals(e.getActionCommand()))                                        //HANDLE SAVE COMMENTS BUTTON
      saveComments();
    else                                                                                          //PASS OTHER REQUESTS TO PARENT
      super.actionPerformed(e);
  }

  /**
   * An empty result still replaces the table data, so the old rows are cleared after the message
   * is shown. A null result fails at result.length and lands in the NullPointerException handler,
   * which shows the same message but leaves the table unchanged.
   */
  public void updateTablePanel() {
    try {
      NetAvailabilityObject[] result = manager.getAvailHistory(sIPAddress,startCalendar.getDate(),endCalendar.getDate());

      if (result.length == 0) {                                                                   //IF NO DATA, PUT OUT MESSAGE
        JOptionPane.showMessageDialog(this,"No Availability Statistics could be found " +
                                      "matching the criteria");

      }

      tableModel.setTableData(result);                                                            //SET DATA IN THE TABLE MODEL
      // Must follow setTableData, because it builds a new JTable and sorter over the rows just
      // loaded.
      setTableHeader();                                                                           //SETUP THE TABLE HEADER
      repaint();                                                                                  //REFRESH UI FOR REPORT PANEL
      updateUI();                                                                                 //REFRESH UI
    } catch (NullPointerException npe) {
      JOptionPane.showMessageDialog(this,"No Availability Statistics could be found " +           //NOTIFY USER THAT NO DATA EXISTS FOR THOSE PARAMETERS
                                    "matching the criteria");
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      JOptionPane.showMessageDialog(this,"No Availability Statistics could be found " +
                                    "matching the criteria");
      aioobe.printStackTrace();

    }
  }

  /**
   * Adds six text fields to the item band of the generator's report, one per AvailTableModel
   * column. Each fieldname equals that column's getColumnName text, so renaming a column there
   * means changing it here too. The fields sit in one row at x 0, 130, 260, 310, 360 and 410 with
   * widths 120, 120, 42, 40, 40 and 150, which leaves gaps of 8 to 10 (260 + 42 = 302, and the
   * next field starts at 310). Null values print as a single space.
   */
  protected JFreeReport createReportDefinition() throws ReportDefinitionException {
    JFreeReport report = reportGenerator.createReport();                                          //GET REPORT FROM GENERATOR

    TextFieldElementFactory startTimeElmntFactory = new TextFieldElementFactory();                //CREATE ELEMENTS
    startTimeElmntFactory.setName("T1");
    startTimeElmntFactory.setAbsolutePosition(new Point2D.Float(0,0));
    startTimeElmntFactory.setMinimumSize(new FloatDimension(120,12));
    startTimeElmntFactory.setColor(Color.black);
    startTimeElmntFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    startTimeElmntFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    startTimeElmntFactory.setNullString(" ");
    startTimeElmntFactory.setFieldname("Start Date");
    report.getItemBand().addElement(startTimeElmntFactory.createElement());

    TextFieldElementFactory endTimeElmntFactory = new TextFieldElementFactory();
    endTimeElmntFactory.setName("T2");
    endTimeElmntFactory.setAbsolutePosition(new Point2D.Float(130,0));
    endTimeElmntFactory.setMinimumSize(new FloatDimension(120,12));
    endTimeElmntFactory.setColor(Color.black);
    endTimeElmntFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    endTimeElmntFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    endTimeElmntFactory.setNullString(" ");
    endTimeElmntFactory.setFieldname("End Date");
    report.getItemBand().addElement(endTimeElmntFactory.createElement());

    TextFieldElementFactory successElmntFactory = new TextFieldElementFactory();
    successElmntFactory.setName("T3");
    successElmntFactory.setAbsolutePosition(new Point2D.Float(260,0));
    successElmntFactory.setMinimumSize(new FloatDimension(42,12));
    successElmntFactory.setColor(Color.black);
    successElmntFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    successElmntFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    successElmntFactory.setNullString(" ");
    successElmntFactory.setFieldname("Connection Success");
    report.getItemBand().addElement(successElmntFactory.createElement());

    TextFieldElementFactory attemptsElmntFactory = new TextFieldElementFactory();
    attemptsElmntFactory.setName("T4");
    attemptsElmntFactory.setAbsolutePosition(new Point2D.Float(310,0));
    attemptsElmntFactory.setMinimumSize(new FloatDimension(40,12));
    attemptsElmntFactory.setColor(Color.black);
    attemptsElmntFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    attemptsElmntFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    attemptsElmntFactory.setNullString(" ");
    attemptsElmntFactory.setFieldname("Connection Attempts");
    report.getItemBand().addElement(attemptsElmntFactory.createElement());

    TextFieldElementFactory percentageElmntFactory = new TextFieldElementFactory();
    percentageElmntFactory.setName("T5");
    percentageElmntFactory.setAbsolutePosition(new Point2D.Float(360,0));
    percentageElmntFactory.setMinimumSize(new FloatDimension(40,12));
    percentageElmntFactory.setColor(Color.black);
    percentageElmntFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    percentageElmntFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    percentageElmntFactory.setNullString(" ");
    percentageElmntFactory.setFieldname("Availability Percentage");
    report.getItemBand().addElement(percentageElmntFactory.createElement());

    TextFieldElementFactory commentsElmntFactory = new TextFieldElementFactory();
    commentsElmntFactory.setName("T6");
    commentsElmntFactory.setAbsolutePosition(new Point2D.Float(410,0));
    commentsElmntFactory.setMinimumSize(new FloatDimension(150,12));
    commentsElmntFactory.setColor(Color.black);
    commentsElmntFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    commentsElmntFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    commentsElmntFactory.setNullString(" ");
    commentsElmntFactory.setFieldname("Comments");
    report.getItemBand().addElement(commentsElmntFactory.createElement());
    return report;
  }

  /**
   * Hands the address, the panel's date range, the current model and the label Availability to a
   * new ChartController. The instance is not kept, and nothing here calls it afterwards.
   */
  public void chart() {
    ChartController cc = new ChartController(sIPAddress,
                                             this.getStartDate(),
                                             this.getEndDate(),
                                             this.tableModel,
                                             "Availability");
  }

  /**
   * Replaces the table panel's content with a new JTable over a TableSorter that wraps the model;
   * attaching the sorter to the header makes header clicks sort the rows. It runs after every
   * reload, so any earlier table, sort order and column widths are discarded.
   */
  public void setTableHeader() {
    TitledBorder titledBorder;                                                                    //DECLARE TITLED BORDER
    Border       etchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);           //SET BORDER TO BE ETCHED
    JPanel       panel        = new JPanel(new BorderLayout());                                    //INITIALIZE NEW PANEL
    String[]     columnNames  = {"beginTime","EndTime","ObjID","Success","Attempts","Comments"};  //CREATE ARRAY OF TABLE COLUMN NAMES

    TableSorter sorter = new TableSorter(tableModel);                                             //CREATE TABLE SORTER
    table = new JTable(sorter);
    sorter.setTableHeader(table.getTableHeader());
    table.setColumnSelectionAllowed(true);
    table.setRowSelectionAllowed(true);
    TableColumn column = null;                                                                    //DECLARE TABLE COLUMN

    for (int i = 0; i < table.getColumnCount(); i++) {                                            //SIZE THE TABLE COLUMNS
      column = table.getColumnModel().getColumn(i);
      // Column 5 holds free-text comments and gets 300 pixels; every other column gets 90.
      if (i == 5)
        column.setPreferredWidth(300);
      else
        column.setPreferredWidth(90);
    }

    // Commits an edit in progress when the table loses focus. A comment still being typed is
    // therefore stored in the model when the user clicks Save Comments, which saveComments then
    // reads.
    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    // With automatic resizing off, the preferred widths above are kept, and the table scrolls
    // sideways when it is wider than the view.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    JScrollPane scrollPane = new JScrollPane(table);                                  //CREATE NEW SCROLL PANE AND ADD TABLE
    scrollPane.setVerticalScrollBar(new JScrollBar());                                            //SET VERTICAL SCROLLBAR
    table.setPreferredScrollableViewportSize(new Dimension(500, 70));                             //SET SCROLLABLE VIEW SIZE
    panel.add(table.getTableHeader(),BorderLayout.NORTH);                                         //ADD HEADER TO PANEL
    panel.add(scrollPane,BorderLayout.CENTER);                                                    //ADD SCROLL PANEL TO PANEL
    titledBorder = BorderFactory.createTitledBorder(etchedBorder,"Availability Statistics");      //PUT STRING IN TITLE
    titledBorder.setTitleFont(new Font("sans serif", Font.BOLD, 12));                             //SET TITLE FONT
    panel.setBorder(titledBorder);                                                                //PUT BORDER AROUND PANEL
    // Clears the previous table first, so repeated reloads do not stack panels.
    tablePanel.removeAll();                                                                       //REMOVE ALL ELEMENTS FROM TABLE PANE
    tablePanel.add(panel,BorderLayout.CENTER);                                                    //ADD PANEL TO TABLE PANE
  }
}
