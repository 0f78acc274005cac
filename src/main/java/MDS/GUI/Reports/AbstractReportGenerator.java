/*
 * Builds a JFreeReport definition that prints the given table model, with header and footer text
 * taken from the panel. createReport makes a new report, assigns it to the shared field, then
 * attaches each band, groups, the item band, functions and finally the data. The report header
 * shows the panel's device address, the report footer shows the panel's start and end dates, and
 * every page footer shows a build timestamp and a "Page X of Y" indicator. The device group and
 * item band come from protected hooks that return null here, so a subclass can override them to
 * supply the real layout.
 */
package MDS.GUI.Reports;

import java.awt.geom.Point2D;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

import org.jfree.report.ElementAlignment;
import org.jfree.report.Group;
import org.jfree.report.GroupList;
import org.jfree.report.ItemBand;
import org.jfree.report.JFreeReport;
import org.jfree.report.PageFooter;
import org.jfree.report.PageHeader;
import org.jfree.report.ReportFooter;
import org.jfree.report.ReportHeader;
import org.jfree.report.demo.helper.AbstractDemoHandler;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.function.ElementVisibilitySwitchFunction;
import org.jfree.report.function.ExpressionCollection;
import org.jfree.report.function.PageOfPagesFunction;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;

/**
 * A report generator that builds a report from the panel's table model,
 * device address and date range.
 *
 */
public class AbstractReportGenerator extends AbstractDemoHandler
{
    /**
     * Must be assigned before createPageFooter runs, because that method registers its page
     * counter directly on this field; createReport assigns it first for that reason.
     */
    protected JFreeReport report;
    /**
     * Declared as AbstractTableModel although the constructor takes a ReportTableModel; the same
     * model is both the report data and the on-screen table.
     */
    protected AbstractTableModel myTableModel;
    /**
     * Source of the IP address and the date range, read only while the header and footer bands are
     * being built.
     */
    protected AbstractReportPanel myPanel;

    /**
     * Only stores references; no report is built until createReport is called.
     */
    public AbstractReportGenerator(final AbstractReportPanel myPanel,
			ReportTableModel myTableModel) {
		this.myTableModel = myTableModel;
		this.myPanel = myPanel; 
	}

    /**
     * Creates a report.
     *
     * @return a report defintion.
     *
     * @throws org.jfree.report.demo.helper.ReportDefinitionException if there is a problem creating the
     *                         report definition.
     */
    public JFreeReport createReport ()
            throws ReportDefinitionException
    {
        // A fresh report on each call, so expressions added while building bands never pile up on
        // an older report.
        report = new JFreeReport();
        report.setName("NETview Report");
        // Footer and header builders run after the field is set, since createPageFooter writes
        // into the report as a side effect.
        report.setReportFooter(createReportFooter());
        report.setReportHeader(createReportHeader());
        report.setPageHeader(createPageHeader());
        report.setPageFooter(createPageFooter());

        // The group list holds whatever createDeviceGroup returns.
        report.setGroups(createGroups());
        report.setItemBand(createItemBand());
        report.setExpressions(createFunctions());
        report.setPropertyMarked("report.date", true);

        // the encoding will make sure that all languages and symbols can be displayed
        // in the PDF
        report.getReportConfiguration().setConfigProperty
                ("org.jfree.report.modules.output.pageable.pdf.Encoding", "Identity-H");

        // Data is bound last, after all bands and functions are in place.
        report.setData(myTableModel);
        return report;
    }

    public URL getDemoDescriptionSource()
    {
        return null;
    }

    public String getDemoName()
    {
        return "NETview Report Demo (API)";
    }

    public JComponent getPresentationComponent()
    {
        // Shows the same model the report prints, as a plain table built by the inherited helper.
        return createDefaultTable(myTableModel);
    }

    public URL getReportDefinitionSource()
    {
        return null;
    }

    /**
     * Hook for a subclass; the base version supplies no device group.
     */
    protected Group createDeviceGroup()
    {
        return null;
    }

    protected ExpressionCollection createFunctions()
    {
        final ExpressionCollection collection = new ExpressionCollection();
        // Toggles the visibility of the element named "background" in the report.
        final ElementVisibilitySwitchFunction f = new ElementVisibilitySwitchFunction();
        f.setName("backgroundTrigger");
        f.setElement("background");
        collection.add(f);

        // In the format, {0} is the current page and {1} the page total, so page 2 of 5 prints
        // "Page 2 of 5".
        final PageOfPagesFunction pageXofY = new PageOfPagesFunction();
        pageXofY.setName("pageXofY");
        pageXofY.setFormat("Page {0} of {1}");
        collection.add(pageXofY);
        return collection;
    }

    protected GroupList createGroups()
    {
        final GroupList groups = new GroupList();
        groups.add(createDeviceGroup());
        return groups;
    }

    /**
     * Hook for a subclass; the base version supplies no item band.
     */
    protected ItemBand createItemBand()
    {
        return null;
    }

    protected PageFooter createPageFooter()
    {
        // The date is formatted once, when the footer is built, so every page shows the same
        // generation time rather than the time each page was printed.
        Date currentDate = new Date();
	    SimpleDateFormat sdf = new SimpleDateFormat ("E, dd MMM yyyy HH:mm:ss Z");
	    String date = sdf.format (currentDate);

        final PageFooter footer = new PageFooter();
        footer.setName("Page-Footer");
        footer.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 30));
        footer.getStyle().setFontDefinitionProperty(new FontDefinition("Dialog", 9));

        final LabelElementFactory date_timeLabel = new LabelElementFactory();
        date_timeLabel.setName("Page-Footer-Label");
        date_timeLabel.setAbsolutePosition(new Point2D.Float(0, 0));
        // A negative width in JFreeReport is read as a percentage, so -100 makes the label span
        // the full band width.
        date_timeLabel.setMinimumSize(new FloatDimension(-100, 0));
        date_timeLabel.setHorizontalAlignment(ElementAlignment.RIGHT);
        date_timeLabel.setVerticalAlignment(ElementAlignment.TOP);
        date_timeLabel.setFontSize(new Integer(9));
        date_timeLabel.setText(date);
        date_timeLabel.setDynamicHeight(Boolean.TRUE);
        footer.addElement(date_timeLabel.createElement());

        // Registered straight onto the report under the name "pageXofY", the same name
        // createFunctions uses; the text field below finds its value by that name.
        final PageOfPagesFunction pageXofY = new PageOfPagesFunction();
        pageXofY.setName("pageXofY");
        pageXofY.setFormat("Page {0} of {1}");
        report.addExpression(pageXofY);

        final TextFieldElementFactory datafield = new TextFieldElementFactory();
        datafield.setName("PageIndicator");
        datafield.setMinimumSize(new FloatDimension(60f, 15f));
        datafield.setFontName("Sans Serif");
        datafield.setItalic(Boolean.TRUE);
        datafield.setFontSize(new Integer(9));
        datafield.setHorizontalAlignment(ElementAlignment.LEFT);
        datafield.setFieldname(pageXofY.getName());
        // Printed in place of the page indicator if the function yields no value.
        datafield.setNullString("<null>");

        footer.addElement(datafield.createElement());
        return footer;
    }

    protected PageHeader createPageHeader()
    {
        final PageHeader header = new PageHeader();
        header.setName("Page-Header");
        header.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 30));
        header.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 9));


        final LabelElementFactory reportLabel = new LabelElementFactory();
        reportLabel.setName("Page-Header-Label");
        reportLabel.setAbsolutePosition(new Point2D.Float(0, 0));
        reportLabel.setMinimumSize(new FloatDimension(-100, 0));
        reportLabel.setHorizontalAlignment(ElementAlignment.RIGHT);
        reportLabel.setVerticalAlignment(ElementAlignment.TOP);
        reportLabel.setFontSize(new Integer(9));
        reportLabel.setItalic(Boolean.TRUE);
        reportLabel.setText("MDS NETview\nNetwork Management Software");
        reportLabel.setDynamicHeight(Boolean.TRUE);
        header.addElement(reportLabel.createElement());
        return header;
    }

    protected ReportFooter createReportFooter()
    {
        // One shared pattern formats both the start and end dates, giving text such as "Tue, Mar 6
        // yyyy" style weekday, month, day and year.
        SimpleDateFormat sdf = new SimpleDateFormat ("EEE, MMM d yyyy");
        
        final ReportFooter footer = new ReportFooter();
        footer.setName("Report-Footer");
        footer.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 48));
        footer.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 14, true, false, false, false));

        final LabelElementFactory reportFooterLabel = new LabelElementFactory();
        reportFooterLabel.setName("Report-Footer-Label");
        // Vertical offsets 5, 25, 35 and 100 stack the heading, start date, end date and end
        // marker in that order down the footer.
        reportFooterLabel.setAbsolutePosition(new Point2D.Float(0, 5));
        reportFooterLabel.setMinimumSize(new FloatDimension(-100, 10));
        reportFooterLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        reportFooterLabel.setVerticalAlignment(ElementAlignment.BOTTOM);
        reportFooterLabel.setText("Report Date Range");
        reportFooterLabel.setFontSize(new Integer(10));
        footer.addElement(reportFooterLabel.createElement());
        
        
        final LabelElementFactory start_dateLabel = new LabelElementFactory();
        start_dateLabel.setName("Start-Date");
        start_dateLabel.setAbsolutePosition(new Point2D.Float(0,25));
        start_dateLabel.setMinimumSize(new FloatDimension(-100, 10));
        start_dateLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        start_dateLabel.setVerticalAlignment(ElementAlignment.BOTTOM);
        // The panel's start date is read at build time; changing it later requires calling
        // createReport again.
        start_dateLabel.setText("Start Date:   " + sdf.format(myPanel.getStartDate()));
        start_dateLabel.setFontSize(new Integer(9));
        footer.addElement(start_dateLabel.createElement());
        
        final LabelElementFactory end_dateLabel = new LabelElementFactory();
        end_dateLabel.setName("End-Date");
        end_dateLabel.setAbsolutePosition(new Point2D.Float(0, 35));
        end_dateLabel.setMinimumSize(new FloatDimension(-100, 10));
        end_dateLabel.setHorizontalAlignment(ElementAlignment.LEFT);
        end_dateLabel.setVerticalAlignment(ElementAlignment.BOTTOM);
        // Same as the start date: read once from the panel when the footer is built.
        end_dateLabel.setText("End Date:    " + sdf.format(myPanel.getEndDate()));
        end_dateLabel.setFontSize(new Integer(9));
        footer.addElement(end_dateLabel.createElement());

        final LabelElementFactory reportFooterLabel2 = new LabelElementFactory();
        reportFooterLabel2.setName("End-of-Report-Label");
        // Placed well below the date lines so the end marker stands apart as the last thing
        // printed.
        reportFooterLabel2.setAbsolutePosition(new Point2D.Float(0, 100));
        reportFooterLabel2.setMinimumSize(new FloatDimension(-100, 20));
        reportFooterLabel2.setHorizontalAlignment(ElementAlignment.CENTER);
        reportFooterLabel2.setVerticalAlignment(ElementAlignment.BOTTOM);
        reportFooterLabel2.setText("*** END OF REPORT ***");
        footer.addElement(reportFooterLabel2.createElement());

        return footer;
    }

    protected ReportHeader createReportHeader()
    {
        final ReportHeader header = new ReportHeader();
        header.setName("Report-Header");
        header.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 48));
        // The band's bold 20-point font is the default, but the device label overrides its size to
        // 15.
        header.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 20, true, false, false, false));


        final LabelElementFactory reportLabel = new LabelElementFactory();
        reportLabel.setName("Device-Label");
        reportLabel.setAbsolutePosition(new Point2D.Float(0, 28));
        reportLabel.setMinimumSize(new FloatDimension(-100, 24));
        reportLabel.setHorizontalAlignment(ElementAlignment.CENTER);
        reportLabel.setVerticalAlignment(ElementAlignment.MIDDLE);
        // The device address is read from the panel at build time and fixed into the label text.
        reportLabel.setText("Device: " + myPanel.getIPAddress());
        reportLabel.setFontSize(new Integer(15));
        header.addElement(reportLabel.createElement());
        return header;
    }

}
