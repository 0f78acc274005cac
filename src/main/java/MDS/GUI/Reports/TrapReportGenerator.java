/*
 * Builds the JFreeReport definition for the trap history report: a centred title in the report
 * header, a grey item band with one text field per trap column, and a device group header. The
 * group header's bold labels sit at the same x positions and widths as the item fields, so each
 * heading lines up over its values. The text fields look up the columns Severity, Time, Agent
 * Address, Enterprise and Variable Bindings, which are the names TrapTableModel reports.
 * createFunctions pairs an expression named compareValues with a colour function that reads it and
 * recolours the element named Severity Element, so those names must stay in step with
 * createItemBand.
 */
package MDS.GUI.Reports;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;

import org.jfree.report.Element;
import org.jfree.report.ElementAlignment;
import org.jfree.report.Group;
import org.jfree.report.GroupHeader;
import org.jfree.report.ItemBand;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportHeader;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.function.ElementColorFunction;
import org.jfree.report.function.ExpressionCollection;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;
import org.jfree.util.ObjectUtilities;

public class TrapReportGenerator extends AbstractReportGenerator
{

  /**
   * Passes the panel and its table model up to the base generator; TrapReportPanel creates this
   * generator with the same model instance its own table shows.
   */
  public TrapReportGenerator(TrapReportPanel trp, TrapTableModel ttm)
  {
    super(trp, ttm);
  }


  public String getDemoName()
  {
    return "Trap History Report Demo (API)";
  }


  public URL getDemoDescriptionSource()
  {
    // The HTML resource is resolved next to this class in its package, so moving or renaming the
    // class changes where the file is expected.
    return ObjectUtilities.getResourceRelative
      ("trap-history-report-api.html", TrapReportGenerator.class);
  }


  public URL getReportDefinitionSource()
  {
    // Resolved the same way as the description, relative to this class, for the XML report
    // definition.
    return ObjectUtilities.getResourceRelative
      ("trap-history-report-api.xml", TrapReportGenerator.class);
  }


  /**
   * Creates the functions for the report. The style-expressions are no real
   * functions that are computed over the whole report, they are merely used to
   * define style-properties dynamically.
   *
   * @return the function collection.
   */
  protected ExpressionCollection createFunctions() {
    // Starts from the base generator's collection so its functions stay registered and these two
    // are appended.
    ExpressionCollection collection = super.createFunctions();

    // The expression is registered under compareValues; the colour function below reads that same
    // name as its field, so the two strings must match.
    CompareExpression comp = new CompareExpression();
    comp.setName("compareValues");
    collection.add(comp);

    final ElementColorFunction color = new ElementColorFunction();
    color.setName("ColorFunction");
    color.setField("compareValues");
    // When compareValues yields true the Severity Element text is painted red, otherwise black;
    // the element name must equal the one given to the severity text field in createItemBand.
    color.setColorTrue(Color.red);
    color.setColorFalse(Color.black);
    color.setElement("Severity Element");
    color.setName("ColorFunction");
    collection.add(color);

    return collection;
  }


  /**
   * Creates the report header and adds static text strings.
   *
   * @return The static report header.
   */
  protected ReportHeader createReportHeader ()
  {
    // Extends the header built by the base class instead of replacing it.
    ReportHeader reportHeader = super.createReportHeader();

    // Static text: Report heading
    LabelElementFactory headingLabel = new LabelElementFactory();
    headingLabel.setName("Report-Header-Label");
    headingLabel.setAbsolutePosition(new Point2D.Float(0.0f, 0.0f));
    // JFreeReport reads a negative width as a percentage of the band, so -100 stretches the label
    // across the full width and centre alignment places the title mid-page; the height is a fixed
    // 24 points.
    headingLabel.setMinimumSize(new FloatDimension(-100, 24f));
    headingLabel.setHorizontalAlignment(ElementAlignment.CENTER);
    headingLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
    headingLabel.setText("Trap History Report");
    reportHeader.addElement(headingLabel.createElement());

    return reportHeader;
  }


  /**
   * Creates the item band.
   *
   * @return The item band.
   */
  protected ItemBand createItemBand ()
  {

    // A fresh band is built here rather than extending one from the base class.
    ItemBand itemBand = new ItemBand();

    itemBand.setName("Items");

    // correct height for all elements
    final float BAND_HEIGHT = 10f;

    // Set minimum band height
    itemBand.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
                                         new FloatDimension(0, BAND_HEIGHT));
    // The 7-point Sans Serif font is set on the band's style, so its elements use it unless they
    // set their own.
    itemBand.getStyle().setFontDefinitionProperty
      (new FontDefinition("Sans Serif", 7));


    // grey row background with lines at top and bottom
    final Element bgred = StaticShapeElementFactory.createRectangleShapeElement
      ("background", Color.decode("#DFDFDF"), new BasicStroke(0f),
       new Rectangle2D.Float(0,0,-100f,-100f), false, true);
    // The rectangle is given -100 for width and height, so it spans the whole band in both
    // directions; it is filled but not outlined, and it is added before the text fields.
    itemBand.addElement(bgred);

     // The top line sits at y 0 and the bottom one at BAND_HEIGHT, 10, so each row is framed in
     // the same grey as its background.
     Element top = StaticShapeElementFactory.createHorizontalLine
      ("top", Color.decode("#DFDFDF"), new BasicStroke(0.1f), 0);
    itemBand.addElement(top);

    Element bottom = StaticShapeElementFactory.createHorizontalLine
      ("bottom", Color.decode("#DFDFDF"), new BasicStroke(0.1f), BAND_HEIGHT);
    itemBand.addElement(bottom);

    // Columns start at x 0, 80, 180, 250 and 375 with widths 75, 70, 55, 100 and 500, leaving
    // small gaps such as 75 to 80 between severity and time; createDeviceGroup and
    // TrapReportPanel.createReportDefinition use the same positions, so change them together.
    TextFieldElementFactory severityLabel = new TextFieldElementFactory();
    // ColorFunction in createFunctions targets this exact name; renaming it stops the red/black
    // severity colouring without any error.
    severityLabel.setName("Severity Element");
    severityLabel.setAbsolutePosition(new Point2D.Float(0f, 0f));
    severityLabel.setMinimumSize(new FloatDimension(75f, 12f));
    severityLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    severityLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    severityLabel.setNullString(""); // replace null with empty string
    // Data is looked up by column name, so this must equal TrapTableModel.getColumnName(0).
    severityLabel.setFieldname("Severity");
    itemBand.addElement(severityLabel.createElement());

    TextFieldElementFactory timeLabel = new TextFieldElementFactory();
    timeLabel.setName("Time Element");
    timeLabel.setAbsolutePosition(new Point2D.Float(80f, 0f));
    timeLabel.setMinimumSize(new FloatDimension(70f, 12f));
    timeLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    timeLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    timeLabel.setNullString(""); // replace null with empty string
    // Matches column 1 of TrapTableModel.
    timeLabel.setFieldname("Time");
    itemBand.addElement(timeLabel.createElement());

    TextFieldElementFactory agentLabel = new TextFieldElementFactory();
    agentLabel.setName("Agent Address Element");
    agentLabel.setAbsolutePosition(new Point2D.Float(180f, 0f));
    agentLabel.setMinimumSize(new FloatDimension(55f, 12f));
    agentLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    agentLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    agentLabel.setNullString(""); // replace null with empty string
    // Must match column 2's name exactly, including the space.
    agentLabel.setFieldname("Agent Address");
    itemBand.addElement(agentLabel.createElement());

     TextFieldElementFactory enterpriseLabel = new TextFieldElementFactory();
    enterpriseLabel.setName("Enterprise Element");
    enterpriseLabel.setAbsolutePosition(new Point2D.Float(250f, 0f));
    enterpriseLabel.setMinimumSize(new FloatDimension(100f, 12f));
    enterpriseLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    enterpriseLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    enterpriseLabel.setNullString(""); // replace null with empty string
    // Matches column 3 of TrapTableModel.
    enterpriseLabel.setFieldname("Enterprise");
    itemBand.addElement(enterpriseLabel.createElement());

    TextFieldElementFactory vbLabel = new TextFieldElementFactory();
    vbLabel.setName("Variable Bindings Element");
    vbLabel.setAbsolutePosition(new Point2D.Float(375f, 0f));
    vbLabel.setMinimumSize(new FloatDimension(500f, 12f));
    vbLabel.setHorizontalAlignment(ElementAlignment.LEFT);
    vbLabel.setVerticalAlignment(ElementAlignment.MIDDLE);

    vbLabel.setNullString(""); // replace null with empty string
    // Matches column 4; at x 375 with width 500 this field reaches x 875, the widest point of the
    // row.
    vbLabel.setFieldname("Variable Bindings");
    itemBand.addElement(vbLabel.createElement());



    return itemBand;
  }


   /**
   * Creates a group that represents the device. Adds a field and column labels.
   * The group header is printed for every new device.
   *
   * @return The device group.
   */
  protected Group createDeviceGroup ()
  {

    // Group is defined by the "Device" field
    Group customerGroup = new Group();
    // Rows are grouped on a field named Device, and the group header is printed each time the
    // Device value changes from one row to the next.
    customerGroup.setName("Device Group");
    customerGroup.addField("Device");

    // Header is in a separate band printed for each group
    GroupHeader groupHeader = new GroupHeader();
    groupHeader.setName("Device-Group-Header");

    // Minimum height of the header band
    groupHeader.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
                                            new FloatDimension(0, 18));
    groupHeader.getStyle().setFontDefinitionProperty
      (new FontDefinition("Sans Serif", 7, true, false, false, false));

     // Each heading reuses the item band's position and width for its column (0/75, 80/70, 180/55,
     // 250/100, 375/500), so headings stay aligned with the values below.
     LabelElementFactory severityheader = new LabelElementFactory();
    // All five header labels share this one name, so no single heading can be targeted by name.
    severityheader.setName("Device-Group-Header-Label");
    severityheader.setAbsolutePosition(new Point2D.Float(0f, 0f));
    severityheader.setMinimumSize(new FloatDimension(75f, 12f));
    severityheader.setHorizontalAlignment(ElementAlignment.LEFT);
    severityheader.setVerticalAlignment(ElementAlignment.MIDDLE);
    severityheader.setText("Severity:");
    severityheader.setBold(Boolean.TRUE);
    groupHeader.addElement(severityheader.createElement());

    LabelElementFactory timeheader = new LabelElementFactory();
    timeheader.setName("Device-Group-Header-Label");
    timeheader.setAbsolutePosition(new Point2D.Float(80f, 0f));
    timeheader.setMinimumSize(new FloatDimension(70f, 12f));
    timeheader.setHorizontalAlignment(ElementAlignment.LEFT);
    timeheader.setVerticalAlignment(ElementAlignment.MIDDLE);
    timeheader.setText("Time:");
    timeheader.setBold(Boolean.TRUE);
    groupHeader.addElement(timeheader.createElement());

    LabelElementFactory agentheader = new LabelElementFactory();
    agentheader.setName("Device-Group-Header-Label");
    agentheader.setAbsolutePosition(new Point2D.Float(180f, 0f));
    agentheader.setMinimumSize(new FloatDimension(55f, 12f));
    agentheader.setHorizontalAlignment(ElementAlignment.LEFT);
    agentheader.setVerticalAlignment(ElementAlignment.MIDDLE);
    agentheader.setText("Agent Address:");
    agentheader.setBold(Boolean.TRUE);
    groupHeader.addElement(agentheader.createElement());

     LabelElementFactory enterpriseheader = new LabelElementFactory();
    enterpriseheader.setName("Device-Group-Header-Label");
    enterpriseheader.setAbsolutePosition(new Point2D.Float(250f, 0f));
    enterpriseheader.setMinimumSize(new FloatDimension(100f, 12f));
    enterpriseheader.setHorizontalAlignment(ElementAlignment.LEFT);
    enterpriseheader.setVerticalAlignment(ElementAlignment.MIDDLE);
    enterpriseheader.setText("Enterprise:");
    enterpriseheader.setBold(Boolean.TRUE);
    groupHeader.addElement(enterpriseheader.createElement());

    LabelElementFactory vbheader = new LabelElementFactory();
    vbheader.setName("Device-Group-Header-Label");
    vbheader.setAbsolutePosition(new Point2D.Float(375f, 0f));
    vbheader.setMinimumSize(new FloatDimension(500f, 12f));
    vbheader.setHorizontalAlignment(ElementAlignment.LEFT);
    vbheader.setVerticalAlignment(ElementAlignment.MIDDLE);
    vbheader.setText("Variable Bindings:");
    vbheader.setBold(Boolean.TRUE);
    groupHeader.addElement(vbheader.createElement());

    // Horizontal rule at y 12, just under the 12-point-high labels, separating the headings from
    // the rows.
    groupHeader.addElement(StaticShapeElementFactory.createHorizontalLine
      ("Device-Group-Header line", null, new BasicStroke(0.5f), 12));

    customerGroup.setHeader(groupHeader);

    return customerGroup;

  }


  public JFreeReport createReport() throws ReportDefinitionException {

    // The base class assembles the report and stores it in the inherited report field; this
    // override only renames it.
    report = super.createReport();
   // Name of report
    report.setName("Trap History Report");

    return report;
  }
}
