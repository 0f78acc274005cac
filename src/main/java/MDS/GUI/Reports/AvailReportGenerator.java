/*
 * Builds the JFreeReport layout for the availability report: a centred title header, a group
 * header with bold column captions for each device, and an item band of text fields bound to named
 * data columns. Captions and fields use the same x positions (0, 130, 260, 310, 360, 410), so each
 * value lines up under its caption. createReportHeader extends the superclass header. createReport
 * takes the report built by the superclass, stores it in the inherited report field and names it.
 */
package MDS.GUI.Reports;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;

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
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;
import org.jfree.util.ObjectUtilities;

public class AvailReportGenerator extends AbstractReportGenerator
{
    public AvailReportGenerator(AvailReportPanel reportPanel, AvailTableModel tableModel)
    {
        // Passes the panel and the table model to the superclass, which keeps them for building
        // the report.
        super(reportPanel,tableModel);
    }

    /**
     * The demo name.
     */
    public String getDemoName()
    {
        return "Availability Report Demo (API)";
    }

    /**
     * Creates the demo description URL.
     *
     * @return the demo description URL.
     */
    public URL getDemoDescriptionSource()
    {
        // getResourceRelative resolves the file name against this class's package on the
        // classpath.
        return ObjectUtilities.getResourceRelative("inet-availability-report-api.html",
                AvailReportGenerator.class);
    }

    /**
     * Creates the report definition URL.
     *
     * @return the report definition URL.
     */
    public URL getReportDefinitionSource()
    {
        // This is also a lookup relative to this class, for the XML definition file next to the
        // HTML description.
        return ObjectUtilities.getResourceRelative("inet-availability-report-api.xml",
                AvailReportGenerator.class);
    }

    /**
     * Creates the report header, that is the Report Title label.
     *
     * @return the report header.
     */
    protected ReportHeader createReportHeader()
    {
        // Starts from the header the superclass builds and adds the title label to it.
        ReportHeader header = super.createReportHeader();

        LabelElementFactory label = new LabelElementFactory();
        label.setName("Report-Header-Label");
        label.setAbsolutePosition(new Point2D.Float(0, 0));
        // In JFreeReport, a negative size is a percentage of the parent band, so -100 makes the
        // label span the full width, and CENTER then centres the title on the page. The label is
        // 24 points high.
        label.setMinimumSize(new FloatDimension(-100, 24));
        label.setHorizontalAlignment(ElementAlignment.CENTER);
        label.setVerticalAlignment(ElementAlignment.MIDDLE);
        label.setText("Availability Report");

        header.addElement(label.createElement());

        return header;
    }

    /**
     * Creates the item band.
     *
     * @return the item band.
     */
    protected ItemBand createItemBand()
    {
        ItemBand band = new ItemBand();
        band.setName("Items");
        // Gives each row a minimum height of 10 points and a 9-point font.
        band.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 10));
        band.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 9));


        // A -100 by -100 rectangle fills the whole band as a grey row background; it is filled but
        // not outlined.
        band.addElement(StaticShapeElementFactory.createRectangleShapeElement
                ("background", Color.decode("#DFDFDF"), new BasicStroke(0f),
                        new Rectangle2D.Float(0, 0, -100, -100), false, true));
        // The top line at y 0 and the bottom line at y 10 frame each row at its 10-point minimum
        // height.
        band.addElement(StaticShapeElementFactory.createHorizontalLine("top", Color.decode("#DFDFDF"),
                        new BasicStroke(.1f), 0));
        band.addElement(StaticShapeElementFactory.createHorizontalLine("bottom", Color.decode("#DFDFDF"),
                        new BasicStroke(.1f), 10));

        // Each field's field name must match a column name in the report's data. An empty null
        // string makes missing values print as blank. Each x position plus width stays below the
        // next x, for example 0+120=120 before 130 and 260+42=302 before 310, so columns never
        // overlap; the last field ends at 410+150=560.
        TextFieldElementFactory textFieldSD = new TextFieldElementFactory();
        textFieldSD.setName("Start Time Element");
        textFieldSD.setAbsolutePosition(new Point2D.Float(0, 0));
        textFieldSD.setMinimumSize(new FloatDimension(120, 12));
        textFieldSD.setHorizontalAlignment(ElementAlignment.LEFT);
        textFieldSD.setVerticalAlignment(ElementAlignment.MIDDLE);
        textFieldSD.setNullString("");
        textFieldSD.setFieldname("Start Date");
        band.addElement(textFieldSD.createElement());

        TextFieldElementFactory textFieldED = new TextFieldElementFactory();
        textFieldED.setName("End Time Element");
        textFieldED.setAbsolutePosition(new Point2D.Float(130, 0));
        textFieldED.setMinimumSize(new FloatDimension(120, 12));
        textFieldED.setHorizontalAlignment(ElementAlignment.LEFT);
        textFieldED.setVerticalAlignment(ElementAlignment.MIDDLE);
        textFieldED.setNullString("");
        textFieldED.setFieldname("End Date");
        band.addElement(textFieldED.createElement());

        TextFieldElementFactory textFieldS = new TextFieldElementFactory();
        textFieldS.setName("Success Element");
        textFieldS.setAbsolutePosition(new Point2D.Float(260, 0));
        textFieldS.setMinimumSize(new FloatDimension(42, 12));
        textFieldS.setHorizontalAlignment(ElementAlignment.LEFT);
        textFieldS.setVerticalAlignment(ElementAlignment.MIDDLE);
        textFieldS.setNullString("");
        textFieldS.setFieldname("Connection Success");
        band.addElement(textFieldS.createElement());

        TextFieldElementFactory textFieldA = new TextFieldElementFactory();
        textFieldA.setName("Attempts Element");
        textFieldA.setAbsolutePosition(new Point2D.Float(310, 0));
        textFieldA.setMinimumSize(new FloatDimension(40, 12));
        textFieldA.setHorizontalAlignment(ElementAlignment.LEFT);
        textFieldA.setVerticalAlignment(ElementAlignment.MIDDLE);
        textFieldA.setNullString("");
        textFieldA.setFieldname("Connection Attempts");
        band.addElement(textFieldA.createElement());

        TextFieldElementFactory textFieldP = new TextFieldElementFactory();
        textFieldP.setName("Attempts Element");
        textFieldP.setAbsolutePosition(new Point2D.Float(360, 0));
        textFieldP.setMinimumSize(new FloatDimension(40, 12));
        textFieldP.setHorizontalAlignment(ElementAlignment.LEFT);
        textFieldP.setVerticalAlignment(ElementAlignment.MIDDLE);
        textFieldP.setNullString("");
        textFieldP.setFieldname("Availability Percentage");
        band.addElement(textFieldP.createElement());

        TextFieldElementFactory textFieldC = new TextFieldElementFactory();
        textFieldC.setName("Comments Element");
        textFieldC.setAbsolutePosition(new Point2D.Float(410, 0));
        textFieldC.setMinimumSize(new FloatDimension(150, 12));
        textFieldC.setHorizontalAlignment(ElementAlignment.LEFT);
        textFieldC.setVerticalAlignment(ElementAlignment.MIDDLE);
        textFieldC.setNullString("");
        textFieldC.setFieldname("Comments");
        band.addElement(textFieldC.createElement());

        return band;
    }

    /**
     * Returns the device (node) group.
     * @return The group.
     */
    protected Group createDeviceGroup()
    {
        // A JFreeReport group starts a new section, with its header repeated, each time the
        // "Device" column value changes. Rows for one device should therefore be contiguous in the
        // data.
        Group deviceGroup = new Group();
        deviceGroup.setName("Device Group");
        deviceGroup.addField("Device");

        GroupHeader header = new GroupHeader();
        header.setName("Device-Group-Header");
        // The group header is at least 18 points high and uses a bold 9-point font, which leaves
        // room under the 12-point captions for the rule drawn at y 12.
        header.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 18));
        header.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 9, true, false, false, false));

        // Each caption reuses the x position and width of its matching item-band field. Changing a
        // column means changing both places.
        LabelElementFactory startLabel = new LabelElementFactory();
        startLabel.setName("Device-Group-Header-Label");
        startLabel.setAbsolutePosition(new Point2D.Float(0, 0));
        startLabel.setMinimumSize(new FloatDimension(120, 12));
        startLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        startLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
        startLabel.setText("Start Time:");
        startLabel.setBold(Boolean.TRUE);

        header.addElement(startLabel.createElement());

        LabelElementFactory endLabel = new LabelElementFactory();
        endLabel.setName("Device-Group-Header-Label");
        endLabel.setAbsolutePosition(new Point2D.Float(130, 0));
        endLabel.setMinimumSize(new FloatDimension(120, 12));
        endLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        endLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
        endLabel.setText("End Time:");
        endLabel.setBold(Boolean.TRUE);

        header.addElement(endLabel.createElement());

        LabelElementFactory successLabel = new LabelElementFactory();
        successLabel.setName("Device-Group-Header-Label");
        successLabel.setAbsolutePosition(new Point2D.Float(260, 0));
        successLabel.setMinimumSize(new FloatDimension(42, 12));
        successLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        successLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
        successLabel.setText("Successes:");
        successLabel.setBold(Boolean.TRUE);

        header.addElement(successLabel.createElement());

        LabelElementFactory attemptsLabel = new LabelElementFactory();
        attemptsLabel.setName("Device-Group-Header-Label");
        attemptsLabel.setAbsolutePosition(new Point2D.Float(310, 0));
        attemptsLabel.setMinimumSize(new FloatDimension(40, 12));
        attemptsLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        attemptsLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
        attemptsLabel.setText("Attempts:");
        attemptsLabel.setBold(Boolean.TRUE);

        header.addElement(attemptsLabel.createElement());

        LabelElementFactory percentLabel = new LabelElementFactory();
        percentLabel.setName("Device-Group-Header-Label");
        percentLabel.setAbsolutePosition(new Point2D.Float(360, 0));
        percentLabel.setMinimumSize(new FloatDimension(40, 12));
        percentLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        percentLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
        percentLabel.setText("Percent:");
        percentLabel.setBold(Boolean.TRUE);

        header.addElement(percentLabel.createElement());

        LabelElementFactory commentsLabel = new LabelElementFactory();
        commentsLabel.setName("Device-Group-Header-Label");
        commentsLabel.setAbsolutePosition(new Point2D.Float(410, 0));
        commentsLabel.setMinimumSize(new FloatDimension(150, 12));
        commentsLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        commentsLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
        commentsLabel.setText("Comments:");
        commentsLabel.setBold(Boolean.TRUE);

        header.addElement(commentsLabel.createElement());

        // The half-point rule at y 12 runs directly under the captions, which occupy y 0 to 12.
        header.addElement(StaticShapeElementFactory.createHorizontalLine("Device-Group-Header line",
                null, new BasicStroke(0.5f), 12));
        deviceGroup.setHeader(header);
        return deviceGroup;
    }

    public JFreeReport createReport() throws ReportDefinitionException
    {
        // The superclass builds the report; this method keeps it in the inherited report field and
        // then gives it the availability report name.
        report = super.createReport();
        report.setName("iNET Availability Report");
        return report;
    }

}
