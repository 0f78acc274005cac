/*
 * Lays out the performance history report in JFreeReport. It builds an item band with one text
 * field per table column, a centred title in the report header, and a group keyed on Device whose
 * header prints each column name as a label. createItemBand and createDeviceGroup compute field
 * and label positions from the column name lengths with the same arithmetic, which keeps each
 * heading above its values. createReport lets the base class build the report, then names it and
 * turns the page to landscape for wide tables.
 */
package MDS.GUI.Reports;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.net.URL;

import org.jfree.report.ElementAlignment;
import org.jfree.report.Group;
import org.jfree.report.GroupHeader;
import org.jfree.report.ItemBand;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportHeader;
import org.jfree.report.SimplePageDefinition;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;
import org.jfree.util.ObjectUtilities;

public class PerformanceReportGenerator extends AbstractReportGenerator {

  public PerformanceReportGenerator(PerformanceReportPanel reportPanel, PerformanceTableModel tableModel) {
    super(reportPanel,tableModel);
  }

  public String getDemoName() {
    return "Radio Performance History Report Demo (API)";
  }

  /**
   * Both resources are resolved relative to this class's package.
   */
  public URL getDemoDescriptionSource() {
    return ObjectUtilities.getResourceRelative ("radio-performance-history-report-api.html",PerformanceReportGenerator.class);
  }

  public URL getReportDefinitionSource()     {
    return ObjectUtilities.getResourceRelative ("radio-performance-history-report-api.xml", PerformanceReportGenerator.class);
  }

  protected ItemBand createItemBand() {
  	// Create the item band
    ItemBand  itemBand            = new ItemBand();
    itemBand.setName("Items");
    // The band is at least 10 high, matching the bottom line drawn at y 10. The background
    // rectangle's size of -100 by -100 is read by JFreeReport as 100 percent of the band's width
    // and height.
    itemBand.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0,10));
    itemBand.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 8));
    
    // Add the background shape and the top and bottom lines
	itemBand.addElement(StaticShapeElementFactory.createRectangleShapeElement(
    		"background", Color.decode("#DFDFDF"), new BasicStroke(0f),
    		new Rectangle2D.Float(0,0,-100,-100), false, true));
  	itemBand.addElement(StaticShapeElementFactory.createHorizontalLine(
    		"top", Color.decode("#DFDFDF"), new BasicStroke(0.1f), 0));
  	itemBand.addElement(StaticShapeElementFactory.createHorizontalLine(
    		"bottom", Color.decode("#DFDFDF"), new BasicStroke(0.1f), 10));

    //add date time field
    TextFieldElementFactory elementFactory = new TextFieldElementFactory();
    elementFactory.setName("Time Element");
    elementFactory.setAbsolutePosition(new Point2D.Float(0, 0));
    elementFactory.setMinimumSize(new FloatDimension(100, 12));
    elementFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    elementFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    elementFactory.setNullString("");
    elementFactory.setFieldname("Date / Time");
    itemBand.addElement(elementFactory.createElement());
    
    //add fields from columns
    int currentX = 105;
    // Column 0 is shown by the fixed Date / Time field, so the loop starts at column 1. x starts
    // at 105, and the first pass adds and then removes 60, leaving 105; each later pass moves 60
    // right. Another 40 is added when the previous column's name has 14 or more characters (14 * 3
    // = 42 >= 40). A name of 13 or fewer characters gets width 60 instead of 100. Example: with a
    // 20-character column 0 name, column 1 starts at 145; if column 1's name is short, column 2
    // starts at 205.
    for(int i=1; i < myTableModel.getColumnCount(); i++){
    	//how far over to place the next text field
    	currentX += 60;
    	int myWidth = 100;
    	if((i-1) == 0) currentX -= 60;
    	
       	//set coordinates
    	String fieldName = myTableModel.getColumnName(i);
	    TextFieldElementFactory label = new TextFieldElementFactory();
	    label.setName(fieldName + " Element");
	    if(myTableModel.getColumnName(i-1).length()*3 >= 40){
	    	currentX += 40;
	    }
	    if(fieldName.length()*3 <= 40){
	    	myWidth=60;
	    }

	    label.setAbsolutePosition(new Point2D.Float(currentX, 0));
	    label.setMinimumSize(new FloatDimension(myWidth, 12));
	    label.setHorizontalAlignment(ElementAlignment.LEFT);
	    label.setVerticalAlignment(ElementAlignment.MIDDLE);
	    label.setNullString("");
	    label.setFieldname(fieldName);
	    itemBand.addElement(label.createElement());
	    
    }
    
    return itemBand;
  }

  protected ReportHeader createReportHeader()  {
    ReportHeader  reportHeader    = super.createReportHeader();
    
    LabelElementFactory elementFactory = new LabelElementFactory();
	elementFactory.setName("Report-Header-Label");
	elementFactory.setAbsolutePosition  (new Point2D.Float(0, 0));
	// A width of -100 means 100 percent of the band in JFreeReport, so the title spans the page
	// and is centred across it.
	elementFactory.setMinimumSize(new FloatDimension(-100, 24));
	elementFactory.setHorizontalAlignment(ElementAlignment.CENTER);
	elementFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
	elementFactory.setText("Performance Report");
	reportHeader.addElement(elementFactory.createElement());
    
    return reportHeader;
  }

  /**
   * The group breaks whenever the Device value changes and prints this header again, so rows for
   * one device must be adjacent to appear under one header.
   */
  protected Group createDeviceGroup()  {
    // Create the group
    Group         group         = new Group();
    group.setName("Device Group");

    //add the field to check 
    group.addField("Device");
    
    // Create the group-header      
    GroupHeader   groupHeader   = new GroupHeader();
    groupHeader.setName("Device-Group-Header");
    // The header is at least 18 high; its labels are 12 high, and the separating line is drawn at
    // y 12.
    groupHeader.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0,18));
    groupHeader.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 9,true,false,false,false));

    //add date time field
    LabelElementFactory tableModelFactory = new LabelElementFactory();
    tableModelFactory.setName("Device-Group-Header-Label");
    tableModelFactory.setAbsolutePosition(new Point2D.Float(0, 0));
    tableModelFactory.setMinimumSize(new FloatDimension(100, 12));
    tableModelFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    tableModelFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    tableModelFactory.setText("Date / Time:");
    tableModelFactory.setBold(Boolean.TRUE);
    groupHeader.addElement(tableModelFactory.createElement());
    
    //add fields from columns
    int currentX = 105;
    // Uses the same position and width arithmetic as createItemBand, so each label lines up above
    // its field; any change to one loop must be made in the other.
    for(int i=1; i < myTableModel.getColumnCount(); i++){
    	//set coordinates
    	currentX += 60;
    	int myWidth = 100;
    	if((i-1) == 0) currentX -= 60;
    	
	    LabelElementFactory label = new LabelElementFactory();
	    label.setName("Device-Group-Header-Label");
	    if(myTableModel.getColumnName(i-1).length()*3 >= 40){
	    	currentX += 40;
	    }
	    if(myTableModel.getColumnName(i).length()*3 <= 40){
	    	myWidth=60;
	    }
	    
	    label.setAbsolutePosition(new Point2D.Float(currentX, 0));
	    label.setMinimumSize(new FloatDimension(myWidth, 12));
	    label.setHorizontalAlignment(ElementAlignment.LEFT);
	    label.setVerticalAlignment(ElementAlignment.MIDDLE);
	    label.setText(myTableModel.getColumnName(i)+":");
	    label.setBold(Boolean.TRUE);
        groupHeader.addElement(label.createElement());
    }
    
    // Create a line
    groupHeader.addElement(StaticShapeElementFactory.createHorizontalLine
      (	"Device-Group-Header line", /* name */
        null, /* paint */
        new BasicStroke(0.5f), /* stroke */
        12)); /* y */

      // Add to group
    group.setHeader(groupHeader);
    return group;
  }

  /**
   * Turns the page to landscape when the table has more than four columns, e.g. five. The page
   * format of page 0 gets the new orientation and is installed as a new SimplePageDefinition.
   */
  public JFreeReport createReport() throws ReportDefinitionException {
    report = super.createReport();
     report.setName("Radio Performance History Report");
 	if(myTableModel.getColumnCount() > 4){
        PageFormat pageFormat = report.getPageDefinition().getPageFormat(0);
		pageFormat.setOrientation(PageFormat.LANDSCAPE);
		report.setPageDefinition(new SimplePageDefinition(pageFormat));
 	}
    return report;
  }
}
