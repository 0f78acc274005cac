/*
 * Swing panel for trap history: it fetches trap records for the selected address and date range,
 * loads them into a TrapTableModel, shows them in a sortable, severity-coloured table, and can
 * preview the same data as a landscape JFreeReport. The constructor creates the table model and
 * hands that one instance to TrapReportGenerator, so the table and the report read the same rows.
 * A Get Info action runs updateTablePanel, which reloads the model and then calls setTableHeader
 * to rebuild the table view. executeReport builds the report through createReportDefinition and
 * opens it in a preview dialog.
 */
package MDS.GUI.Reports;

import MDS.GUI.Utilities.TableSorter;
import MDS.Traps.MDSTrapInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.SimplePageDefinition;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.ui.FloatDimension;
import org.jfree.util.Log;

public class TrapReportPanel extends AbstractReportPanel
{

  public TrapReportPanel(ReportManager arm)
  {
     super(arm);
     // The model must exist before the generator is created, because the generator is given this
     // same instance.
     tableModel = new TrapTableModel();
     reportGenerator = new TrapReportGenerator(this,
                                    (TrapTableModel) tableModel);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only the Get Info command is handled here; every other command goes to the base panel.
    if ("Get Info".equals(e.getActionCommand()))
    {
        updateTablePanel();
     }
    else
       super.actionPerformed(e);
  }

  public void updateTablePanel()
  {
    try
    {
      // manager, sIPAddress and both calendars come from the base panel; a null result makes
      // tia.length throw, which lands in the NullPointerException handler below.
      MDSTrapInfo[] tia = manager.getTrapHistory(sIPAddress,
                     startCalendar.getDate(), endCalendar.getDate());
      // An empty result is not a stop: after the message the model is still loaded and an empty
      // table is built.
      if (tia.length== 0)
      {
        JOptionPane.showMessageDialog(this,
             "No Trap Statistics could be found matching the criteria");
      }
      // setTableData must run before setTableHeader, which wraps the model in a new sorter and
      // table.
      tableModel.setTableData(tia);
      setTableHeader();
      this.repaint();
      updateUI();
      }
    catch(NullPointerException npe)
    {
        // Any NullPointerException in the fetch or the refresh gives the same no-data message;
        // when it is thrown before setTableData, the table keeps its previous rows.
        npe.printStackTrace();
        JOptionPane.showMessageDialog(this,
             "No Trap Statistics could be found matching the criteria");
    }
  }

  /**
   * Creates the Report Definition. Takes the generated report and adds a text
   * field to the item band for each displayed trap column.
   *
   * @return the report
   * @throws org.jfree.report.demo.helper.ReportDefinitionException
   *          if there is a problem with the definition
   */
  protected JFreeReport createReportDefinition()
          throws ReportDefinitionException
  {
    // this is the report we will define and then return
    JFreeReport report = reportGenerator.createReport();

    // add a text field to the report
    TextFieldElementFactory severityLabel = new TextFieldElementFactory();
    // These five fields are added to whatever item band the generator produced, at the same x
    // positions and widths it uses, under the names T1 to T4 and T8; ColorFunction targets
    // Severity Element, not T1, so this field keeps the colour set here.
    severityLabel.setName("T1");
    severityLabel.setAbsolutePosition(new Point2D.Float(0f, 0f));
    severityLabel.setMinimumSize(new FloatDimension(75f, 12f));
    // An alpha of 1 out of 255 makes this text almost fully transparent, unlike the black used for
    // the other four fields.
    severityLabel.setColor(new Color(1, 1, 1, 1));
    severityLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    severityLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    severityLabel.setNullString("<null>"); // replace null with "<null>"
    // As in the generator, field names must match TrapTableModel's column names.
    severityLabel.setFieldname("Severity");
    report.getItemBand().addElement(severityLabel.createElement());

    // add a text field to the report
    TextFieldElementFactory timeLabel = new TextFieldElementFactory();
    timeLabel.setName("T2");
    timeLabel.setAbsolutePosition(new Point2D.Float(80f, 0f));
    timeLabel.setMinimumSize(new FloatDimension(70f, 12f));
    timeLabel.setColor(Color.black);
    timeLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    timeLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    timeLabel.setNullString("<null>"); // replace null with "<null>"
    timeLabel.setFieldname("Time");
    report.getItemBand().addElement(timeLabel.createElement());


    // add a text field to the report
    TextFieldElementFactory agentLabel = new TextFieldElementFactory();
    agentLabel.setName("T3");
    agentLabel.setAbsolutePosition(new Point2D.Float(180f, 0f));
    agentLabel.setMinimumSize(new FloatDimension(55f, 12f));
    agentLabel.setColor(Color.black);
    agentLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    agentLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    agentLabel.setNullString("<null>"); // replace null with "<null>"
    agentLabel.setFieldname("Agent Address");
    report.getItemBand().addElement(agentLabel.createElement());

    // add a text field to the report
    TextFieldElementFactory enterpriseLabel = new TextFieldElementFactory();
    enterpriseLabel.setName("T4");
    enterpriseLabel.setAbsolutePosition(new Point2D.Float(250f, 0f));
    enterpriseLabel.setMinimumSize(new FloatDimension(100f, 12f));
    enterpriseLabel.setColor(Color.black);
    enterpriseLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    enterpriseLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    enterpriseLabel.setNullString("<null>"); // replace null with "<null>"
    enterpriseLabel.setFieldname("Enterprise");
    report.getItemBand().addElement(enterpriseLabel.createElement());

   // add a text field to the report
    TextFieldElementFactory vbLabel = new TextFieldElementFactory();
    vbLabel.setName("T8");
    vbLabel.setAbsolutePosition(new Point2D.Float(375f, 0f));
    vbLabel.setMinimumSize(new FloatDimension(500f, 12f));
    vbLabel.setColor(Color.black);
    vbLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    vbLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    vbLabel.setNullString("<null>"); // replace null with "<null>"
    vbLabel.setFieldname("Variable Bindings");
    report.getItemBand().addElement(vbLabel.createElement());

    // and return
    return report;
  }

  public void executeReport() throws ReportDefinitionException
  {
      JFreeReport report = createReportDefinition();

      // Takes the format of the first page, switches it to landscape, and installs a new
      // SimplePageDefinition built from that format.
      PageFormat pageFormat = report.getPageDefinition().getPageFormat(0);
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
      report.setPageDefinition(
              new SimplePageDefinition(pageFormat));

      try
      {
          // If building the preview throws ReportProcessingException, the error is printed and
          // logged and no dialog is shown.
          final PreviewDialog dialog = new PreviewDialog(report);
          // Disposing on close releases the dialog each time a preview is closed.
          dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
          dialog.pack();
          dialog.setVisible(true);
      }
      catch (ReportProcessingException e1)
      {
         e1.printStackTrace();
         Log.error("Failed to generate report ", e1);
      }
  }

  public void setTableHeader()
  {
      Border etch = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);

      SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d yyyy");

      JPanel tablePanel = new JPanel(new BorderLayout());

      String[] columnNames = {"Severity",
                              "Time",
                              "Agent Address",
                              "Enterprise",
                              "Generic",
                              "Specific",
                              "VB Count",
                              "Variable Bindings"};

      // add sorting capability
      TableSorter sorter = new TableSorter(tableModel);
      // A new sorter and table are built on every call, so the renderer and column widths below
      // are applied again each time data is reloaded.
      table = new JTable(sorter);
      // The sorter is tied to this table's header; the same header object is placed at the top of
      // the titled panel further down.
      sorter.setTableHeader(table.getTableHeader());

      table.setColumnSelectionAllowed(true);
      table.setRowSelectionAllowed(true);
      table.setDefaultRenderer(Object.class , new DefaultTableCellRenderer()
      {
        // colour cells by the severity text they contain
        public Component getTableCellRendererComponent(JTable table,
                                Object value,
                                boolean isSelected,
                                boolean hasFocus,
                                int row,
                                int column)
          {
               JLabel c = (JLabel) super.getTableCellRendererComponent(
                            table, value, isSelected, hasFocus, row, column);

               // Non-string values keep the foreground chosen by the default renderer.
               if (value instanceof String)
               {
                  String v = (String) value;

                  // Every String cell, in any column, is coloured by the first word found:
                  // CRITICAL red, then INFO blue, then MAJOR orange, else black; for example
                  // "MAJOR CRITICAL" turns red because CRITICAL is tested first. This colour
                  // overrides the default renderer's, selected cells included.
                  if (v.indexOf("CRITICAL") >= 0)
                    c.setForeground(Color.RED);
                  else if (v.indexOf("INFO") >= 0)
                    c.setForeground(Color.BLUE);
                  else if (v.indexOf("MAJOR") >= 0)
                    c.setForeground(Color.ORANGE);
                  else
                    c.setForeground(Color.BLACK);
              }
              return c;

            }
      }
      );
      table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
      // With auto-resize off, the preferred widths below are kept and the table scrolls sideways
      // instead of being squeezed.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setVerticalScrollBar(new JScrollBar());

      // The viewport's preferred size is 500 by 70 pixels.
      table.setPreferredScrollableViewportSize(new Dimension(500, 70));

      TableColumn            aColumn       = null;

      // The model has five columns, so the widths come out as 0 (Severity) 90, 1 (Time) 150, 2
      // (Agent Address) 100, 3 (Enterprise) the default 100, and 4 (Variable Bindings) 450.
      for (int i = 0, n = table.getColumnCount(); i < n; i++)
      {
          aColumn = table.getColumnModel().getColumn(i);

          if (i == 0)
          {
              aColumn.setPreferredWidth(90);
          }
          else if (i ==2)
          {
              aColumn.setPreferredWidth(100);
            }
          else if (i ==4)
          {
              aColumn.setPreferredWidth(450);
            }
            else if (i ==1)
          {
              aColumn.setPreferredWidth(150);
            }
          else
          {
              aColumn.setPreferredWidth(100);
          }
      }
      // The header goes in the north slot of the new panel, above the scroll pane.
      tablePanel.add(table.getTableHeader(), BorderLayout.NORTH);
      tablePanel.add(scrollPane,BorderLayout.CENTER);
      TitledBorder tb = BorderFactory.createTitledBorder(etch,
                                                         "Radio Trap History");
      tb.setTitleFont(new Font("sans serif", Font.BOLD, 12));
      tablePanel.setBorder(tb);
      // The local tablePanel hides the field of the same name, so this. is needed to reach the
      // field; removeAll keeps each reload from stacking another table beside the old one.
      this.tablePanel.removeAll();
      this.tablePanel.add(tablePanel, BorderLayout.CENTER);
  }

  protected void createDataPane()
  {
    super.createDataPane();
    // super.createDataPane builds the pane with jbGenChart, so the button can only be removed
    // after that call; the trap panel offers no chart button.
    dataPane.remove(jbGenChart);
  }
}
