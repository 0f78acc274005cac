/*
 * Extends the chart window to one subplot per value column of a performance report, with a check
 * box per column that adds its subplot to the combined plot or removes it. Column 0 of columnNames
 * is the time, so value column n maps to plots[n-1], datasets[n-1] and info field n+1. The base
 * constructor runs first and shows a layout built before the column count and names are known;
 * this constructor then clears that layout and rebuilds the window with the right count.
 */
package MDS.GUI.Reports.Chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RefineryUtilities;

public class PerformanceChartDlg extends ChartDlg{


	private JCheckBox[] cbList;
	private String[] columnNames;

    /**
     * Constructor - displays a chart based on the params
     */
    public PerformanceChartDlg(ChartController _controller, String _sTitle, final int nColumnCount, String[] columnNames) {

    	super(_controller, _sTitle);
        // Set only after super has returned, so the base constructor's create calls used the
        // earlier static value. With 4 columns (time plus three values) the count becomes 4, which
        // gives three subplots, and it stays 4 for dialogs built later.
        ChartDlg.SUBPLOT_COUNT = nColumnCount;

    	cbList = new JCheckBox[SUBPLOT_COUNT];

        this.columnNames = columnNames;

        // Discards the layout that the super constructor built with the older count and a null
        // columnNames.
        getContentPane().removeAll();

        getContentPane().setLayout(new BoxLayout(getContentPane(),BoxLayout.Y_AXIS));

        JLabel chartHelp = new JLabel("Right-click on chart for more options.", SwingConstants.CENTER);
        chartHelp.setFont(new Font("Sans Serif", Font.BOLD, 11));

        // One field for the date, one for the time and one per value column, so 4 columns give 5
        // fields.
        jtfArray = new JTextField[nColumnCount+1];           // initialize controls
        for (int i=0; i<nColumnCount+1; i++)
			jtfArray[i] = new JTextField();

        getContentPane().add(createInputPanel());
		getContentPane().add(chartHelp);
		getContentPane().add(createChartPanel());
		getContentPane().add(createCheckBoxPanel());
		getContentPane().add(createSliderPanel());

        pack();
        RefineryUtilities.centerFrameOnScreen(this);
        setVisible(true);
    }

    protected JPanel createCheckBoxPanel(){

        ActionListener checkBoxListener = new ActionListener(){
            public void actionPerformed(ActionEvent aE) {

                AbstractButton button=(AbstractButton)aE.getSource();
                boolean selected=button.getModel().isSelected();
                String string=button.getText();

                // Finds the column whose name matches the box label; column i maps to plots[i-1].
                for(int i=1; i<PerformanceChartDlg.this.columnNames.length; i++){
                    //this block enables/disables a dataset based on which checkboxes you've selected...
                    if(string.equals(PerformanceChartDlg.this.columnNames[i])){
                        XYPlot subplot = plots[i-1];
                        // add appends to the stack, so turning a box off and on again moves its
                        // subplot to the bottom.
                        if(selected){
                            PerformanceChartDlg.this.plot.add(subplot);
                        }else{
                            PerformanceChartDlg.this.plot.remove(subplot);
                        }
                    }
                }

           }
        };

        JPanel panel = new JPanel();
        // Two rows of SUBPLOT_COUNT+1 cells, filled left to right: the date field, the check
        // boxes, then the other fields.
        panel.setLayout(new GridLayout(2, SUBPLOT_COUNT+1));
        panel.setBackground(Color.WHITE);

        if(jtfArray[0]!=null){

        	panel.add(jtfArray[0]);

        }

        // One box per value column, starting at 1 because column 0 is time. The super constructor
        // calls this override before columnNames and cbList are set, hence the null checks. Boxes
        // start checked because every subplot is added when the chart is built.
        for(int n = 1; n < SUBPLOT_COUNT; n++){
			JCheckBox temp;
			if(this.columnNames==null)
			    temp = new JCheckBox(n+"");
			else
			    temp = new JCheckBox(this.columnNames[n]);
			temp.addActionListener(checkBoxListener);
			temp.setSelected(true);
			panel.add(temp);
			if (cbList != null)
				cbList[n] = temp;
		}

        // Every field is read-only; field 0 is already placed first, and the rest follow the
        // boxes.
        for(int j=0; j<jtfArray.length; j++){
            if(jtfArray[j]!=null){
            	jtfArray[j].setEditable(false);
				if(j!=0)
					panel.add(jtfArray[j]);
            }
        }

        return panel;
    }

    @Override
    protected ChartPanel createChartPanel() {

        Locale.setDefault(Locale.ENGLISH);

        plot = new CombinedDomainXYPlot( dateAxis );
        datasets = new TimeSeriesCollection[SUBPLOT_COUNT];

        this.plot.setBackgroundPaint( Color.white );
        this.plot.setDomainGridlinePaint( Color.white );
        this.plot.setRangeGridlinePaint( Color.white );

        JFreeChart chart = new JFreeChart( sTitle, plot );
        chart.setBorderPaint( Color.black );
        chart.setBorderVisible( true );
        chart.setBackgroundPaint( Color.white );

		// Replaces the array sized at field initialisation with one sized to the current count.
		plots = new XYPlot[SUBPLOT_COUNT];

        // Builds SUBPLOT_COUNT-1 subplots, one per value column, and leaves the last datasets slot
        // null. The series key puts the index before the column name, so index 0 with column
        // "Load" gives "0-Load".
        for(int i=0; i<SUBPLOT_COUNT-1; i++){
			TimeSeries series;
            if(this.columnNames==null)
			    series = new TimeSeries(""+i,Second.class);
            else
                series = new TimeSeries(""+i+"-"+columnNames[i+1],Second.class);
			datasets[i] = new TimeSeriesCollection(series);
			NumberAxis rangeAxis = new NumberAxis(""+i);
			rangeAxis.setNumberFormatOverride(NumberFormat.getIntegerInstance());
            rangeAxis.setAutoRangeIncludesZero(false);
			XYPlot subplot = new XYPlot(datasets[i], null, rangeAxis, new XYLineAndShapeRenderer(true, true ));
			subplot.setBackgroundPaint( Color.white );
            subplot.setDomainGridlinePaint( Color.white );
			subplot.setRangeGridlinePaint( Color.black );
			plots[i] = subplot;
			plot.add(subplot);
		}

                // Put chart in panel
        JPanel panel = new JPanel( new BorderLayout( ) );
        chartPanel = new ChartPanel( chart );
        panel.add( chartPanel );
        chartPanel.setPreferredSize( new Dimension( 500, 470 ) );
        chartPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        chartPanel.setHorizontalAxisTrace( true );
        chartPanel.addChartMouseListener(new ChartMouseObserver());

        return chartPanel;
    }

}
