/*
 * Shows time-series data in a JFreeChart window: a read-only date range, the chart, an optional
 * check-box row and zoom and shift buttons. createChartPanel stacks subplots over one shared date
 * axis, one subplot per entry of datasets, and addDataToChart fills them. Clicks on the chart go
 * through ChartMouseObserver to setInfoFields, which copies the chosen point's time and values
 * into jtfArray. The constructor builds and shows the window at once and calls the overridable
 * create methods, so a subclass's versions of them run before that subclass's own fields are set.
 */
package MDS.GUI.Reports.Chart;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Point2D;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.ContourEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.DateRange;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RefineryUtilities;

public class ChartDlg extends JFrame{

    /**
     * Static, so a value written here by one dialog (as PerformanceChartDlg does) also sizes
     * plots, datasets and removeAll for every dialog created afterwards.
     */
    public static int SUBPLOT_COUNT = 1;
    /**
     * Sized from SUBPLOT_COUNT at the moment this object is constructed; entry k is the subplot
     * that draws datasets[k].
     */
    public XYPlot[] plots = new XYPlot[SUBPLOT_COUNT];
    public CombinedDomainXYPlot plot;
    JTextField jtfDelay;
    /**
     * One collection per subplot, each holding a single series; addDataToChart, removeAll and
     * setInfoFields all address series 0.
     */
    protected TimeSeriesCollection[] datasets;
    /**
     * Domain axis shared by every subplot; the shift buttons move its range.
     */
    protected DateAxis dateAxis = new DateAxis("Time");
    protected ChartController controller;
    protected ChartPanel chartPanel;
    JComboBox cbStart;
    JComboBox cbEnd;
    String sTitle;
    JDateChooser startDate;
    JDateChooser endDate;
    /**
     * Info fields: index 0 shows the date, 1 the time, and each index from 2 shows the value of
     * datasets[index-2] at the selected point; the base dialog creates only the first two.
     */
    JTextField[] jtfArray;
    /**
     * Its text is written by ChartController.updatePollTime.
     */
    JLabel lblTimeLeft = new JLabel("");
    private int nCategory;
    SimpleDateFormat format;

    /**
     * Constructor - displays a chart based on the params
     */
    public ChartDlg(ChartController _controller, String _sTitle) {

        super(_sTitle);

        sTitle = _sTitle;
        controller = _controller;

        JLabel chartHelp = new JLabel("Right-click on chart for more options.", SwingConstants.CENTER);
        chartHelp.setFont(new Font("Sans Serif", Font.BOLD, 11));

        format = new SimpleDateFormat("yyyy-MM-dd");

        jtfArray = new JTextField[2];           // initialize controls
        jtfArray[0] = new JTextField();         // date
        jtfArray[1] = new JTextField();         // time

        // Components stack top to bottom in this order; the create methods can be overridden, so a
        // subclass's versions run here, before the subclass constructor body.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(createInputPanel());
        getContentPane().add(chartHelp);
        getContentPane().add(createChartPanel());
        getContentPane().add(createCheckBoxPanel());
        getContentPane().add(createSliderPanel());

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowListener (){

            public void windowOpened(WindowEvent e) {
            }

            public void windowClosing(WindowEvent e) {
                Window w = e.getWindow();
                w.dispose();
            }

            public void windowClosed(WindowEvent e) {
            }

            public void windowIconified(WindowEvent e) {
            }

            public void windowDeiconified(WindowEvent e) {
            }

            public void windowActivated(WindowEvent e) {
            }

            public void windowDeactivated(WindowEvent e) {
            }

        });
        // pack sizes the frame from the chart panel's preferred 500x470 plus the other rows; only
        // then is the frame centred and shown.
        pack();
        RefineryUtilities.centerFrameOnScreen(this);
        setVisible(true);

    }   // end constructor

    /**
     * Fills the JTextFields in the layout with info about the selected category.
     * @param   i   index of the selected element
     */
    public void setInfoFields (int i) {

        // i is an item index within a series.
        RegularTimePeriod category;

        // If the first dataset's series has no item i, the period is taken from the second dataset
        // instead.
        try{
            category = datasets[0].getSeries(0).getTimePeriod(i);
        }catch(IndexOutOfBoundsException ioe){
            category = datasets[1].getSeries(0).getTimePeriod(i);
            ioe.printStackTrace();
        }
        Date start = category.getStart();
        SimpleDateFormat dateSdf = new SimpleDateFormat("MM/dd/yy");
        // hh is the 12-hour clock and aa the AM/PM marker, so 14:05:09 shows as 02:05:09 PM.
        SimpleDateFormat timeSdf = new SimpleDateFormat("hh:mm:ss aa");
        String date = dateSdf.format(start);
        String time = timeSdf.format(start);
        jtfArray[0].setText(date);  // date
        jtfArray[1].setText(time);  // time
        // Values begin at field 2 and read the same index i from every dataset, so they match the
        // clicked point only while all series hold the same timestamps in the same order. A
        // dataset lacking item i leaves its field unchanged. With only two fields this loop does
        // not run.
        for(int j=2; j<jtfArray.length; j++){
            try{
            jtfArray[j].setText(datasets[j-2].getSeries(0).getValue(i)+"");
            }catch(IndexOutOfBoundsException ioe){
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Removes all data from the chart.
     */
    public void removeAll(){
        // This overrides Container.removeAll, so calling removeAll on the frame itself clears the
        // series instead of removing components; the content pane's own removeAll is unaffected.
        for(int i=0; i<ChartDlg.SUBPLOT_COUNT; i++){
            datasets[i].getSeries(0).clear();
        }
    }

    public void addDataToChart(Date date, Number value, int nChart){
        // Points are keyed by the second that contains date, so a second value in the same second
        // replaces the first instead of adding a point. nChart picks the dataset and runs from 0
        // to datasets.length-1.
        datasets[nChart].getSeries(0).addOrUpdate(new Second(date),value);
    }

    protected JPanel createInputPanel() {
        JPanel panel = new JPanel();
        JPanel panel2 = new JPanel();
        panel.setLayout(new GridLayout(3,1));
        // The choosers are disabled, so they only display the range passed to setInputItem; the
        // grid reserves three rows but fills only the first.
        startDate = new JDateChooser(false);
        endDate = new JDateChooser(false);
        startDate.setEnabled(false);
        endDate.setEnabled(false);
        panel2.add(startDate);
        panel2.add(new JLabel("to"));
        panel2.add(endDate);
        panel.add(panel2);

        return panel;
    }

    protected JPanel createSliderPanel(){

        JPanel panel1 = new JPanel();

        JButton zoomIn = new JButton("+");
        JButton zoomOut = new JButton("-");
        zoomIn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                // The midpoint of the domain axis bounds, in axis milliseconds (bounds 1000 and
                // 3000 give 2000); it is passed with y = 0 to the chart panel's domain zoom.
                double newx = ( plot.getDomainAxis().getLowerBound() + plot.getDomainAxis().getUpperBound() ) / 2;
                chartPanel.zoomInDomain(newx,0);
            }
        });

        zoomOut.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                double newx = ( plot.getDomainAxis().getLowerBound() + plot.getDomainAxis().getUpperBound() ) / 2;
                chartPanel.zoomOutDomain(newx,0);
            }
        });

        panel1.add(new JLabel("Zoom"));
        panel1.add(zoomOut);
        panel1.add(zoomIn);

        JButton goLeft = new JButton("<-");
        JButton goRight = new JButton("->");
        goLeft.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                // Moves the visible window a quarter of its span earlier and keeps its width: an
                // 8-hour window from 00:00 to 08:00 becomes 22:00 to 06:00.
                long min = ( ( DateRange )dateAxis.getRange() ).getLowerDate().getTime();
                long max = ( ( DateRange )dateAxis.getRange() ).getUpperDate().getTime();
                long diff = max - min;
                int nIncrements = 4;    // incremental shift value
                dateAxis.setRange(new Date(dateAxis.getMinimumDate().getTime() - diff/nIncrements),
                        new Date(dateAxis.getMaximumDate().getTime()- diff/nIncrements));
            }
        });
        goRight.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                // Mirrors the left shift and moves the window a quarter of its span later.
                long min = ( ( DateRange )dateAxis.getRange() ).getLowerDate().getTime();
                long max = ( ( DateRange )dateAxis.getRange() ).getUpperDate().getTime();
                long diff = max - min;
                int nIncrements = 4;    // incremental shift value
                dateAxis.setRange(new Date(dateAxis.getMinimumDate().getTime() + diff/nIncrements),
                        new Date(dateAxis.getMaximumDate().getTime() + diff/nIncrements));
            }
        });

        panel1.add(new JLabel("Shift"));
        panel1.add(goLeft);
        panel1.add(goRight);

        return panel1;
     }


    protected JPanel createCheckBoxPanel(){
        // The base dialog has no check boxes, so it returns an empty row; PerformanceChartDlg
        // fills this slot with its boxes and value fields.
        return new JPanel();
    }


    protected ChartPanel createChartPanel() {

        // Changes the JVM-wide default locale, so date axis labels and any later default-locale
        // formatting in the program use English.
        Locale.setDefault(Locale.ENGLISH);

        // Every subplot added to this combined plot shares dateAxis and is stacked vertically
        // under the others.
        plot = new CombinedDomainXYPlot( dateAxis );
        datasets = new TimeSeriesCollection[SUBPLOT_COUNT];

        plot.setBackgroundPaint( Color.white );
        plot.setDomainGridlinePaint( Color.white );
        plot.setRangeGridlinePaint( Color.white );

        JFreeChart chart = new JFreeChart( sTitle, plot );
        chart.setBorderPaint( Color.black );
        chart.setBorderVisible( true );
        chart.setBackgroundPaint( Color.white );

        TimeSeries series = new TimeSeries("Availability Percentage",Second.class);
        datasets[0] = new TimeSeriesCollection(series);
        NumberAxis rangeAxis = new NumberAxis("Availability Percentage");
        // Ticks show whole numbers, and the range need not include zero, so values between 95 and
        // 99 fill the axis instead of being drawn from 0.
        rangeAxis.setNumberFormatOverride(NumberFormat.getIntegerInstance());
        rangeAxis.setAutoRangeIncludesZero(false);
        // The domain axis is null because the combined plot supplies dateAxis; the renderer draws
        // lines plus point shapes, and those shapes produce the item entities that clicks select.
        XYPlot subplot = new XYPlot(datasets[0], null, rangeAxis, new XYLineAndShapeRenderer(true, true ));
        subplot.setBackgroundPaint( Color.white );
        subplot.setDomainGridlinePaint( Color.white );
        subplot.setRangeGridlinePaint( Color.white );
        plots[0] = subplot;
        plot.add(subplot);

                // Put chart in panel
        JPanel panel = new JPanel( new BorderLayout( ) );
        chartPanel = new ChartPanel( chart );
        panel.add( chartPanel );
        chartPanel.setPreferredSize( new Dimension( 500, 470 ) );
        chartPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        chartPanel.setHorizontalAxisTrace( true );
        // Each chart built here gets nearest-point click selection.
        chartPanel.addChartMouseListener(new ChartMouseObserver());
        return chartPanel;
    }

    /**
     * Called by ChartController - sets the dates in the date choosers
     */
    public void setInputItem( Date dates[] ) {
        // dates[0] is set even when null; dates[1] is applied only when non-null, and otherwise
        // the end chooser keeps its previous value.
        startDate.setDate(dates[0]);
        if(dates[1]!=null)
            endDate.setDate(dates[1]);
    }


    /**
     * A click selects a data point and shows its time and values in the info fields. A click that
     * lands on no data point picks the data point whose bounds centre is nearest.
     */
    protected class ChartMouseObserver implements ChartMouseListener {
        public void chartMouseClicked(ChartMouseEvent event) {
            ChartEntity entity = event.getEntity();
            /**
             * Subtract points to the left and above the chart, then transform the trigger point to the
             * corresponding location in the data area so we can calculate its distance to all the data
             * points.  Note that for charts scaled to fit the window, we adjust for that by the
             * amount of size difference between the ChartPanel and the JPanel.
             */
            if(!isDataEntity(entity)){                      // if they didn't click on the datapoint
                // Example: a click at x = 105 with a left inset of 5 and a scale of 2.0 gives
                // xindex 50.
                int xindex = (int)((event.getTrigger().getX() - chartPanel.getInsets().left)/ chartPanel.getScaleX());
                int yindex = (int)((event.getTrigger().getY() - chartPanel.getInsets().top)/chartPanel.getScaleY());

            /**
             * Loop through all data items in the chart, calculating the distance between the trigger point and each
             * data point, updating the shortest distance, and grabbing the entity associated with that point.
             */
                Point2D targetPoint = new Point2D.Double(xindex, yindex);
                double distance;
                // Starts above any on-screen distance, so the first data entity found is always
                // taken; because the test below is strict, a tie keeps the entity found earlier.
                double shortestDistance = Integer.MAX_VALUE;
                // Loop through whatever entities we got and pick the closest data point
                for (Iterator iterator = chartPanel.getChartRenderingInfo().getEntityCollection().getEntities().iterator();
                      iterator.hasNext();) {
                    ChartEntity ce2 = (ChartEntity) iterator.next();
                    if(isDataEntity(ce2)){
                        java.awt.Rectangle bounds = ce2.getArea().getBounds();
                        Point2D.Double center = new Point2D.Double(bounds.getCenterX(), bounds.getCenterY());
                        distance = targetPoint.distance(center);
                        if(distance < shortestDistance){
                            shortestDistance = targetPoint.distance(center);
                            entity = ce2;
                        }
                    }
                }
            }

            // Category, contour and pie entities count as data points when picking, but only an
            // XYItemEntity updates the fields; if no data entity exists, a click elsewhere does
            // nothing.
            if(entity instanceof XYItemEntity){
                int i = ((XYItemEntity) entity).getItem();	//i = index of category selected
                setInfoFields( i );
            }
        }

        /**
         * Returns true if the entity passed in is a data point, false otherwise.
         */
        protected boolean isDataEntity(ChartEntity entity){
            return (entity instanceof XYItemEntity ||
                    entity instanceof CategoryItemEntity ||
                    entity instanceof ContourEntity ||
                    entity instanceof PieSectionEntity);
        }

        public void chartMouseMoved(ChartMouseEvent event) {

        }
    }
}
