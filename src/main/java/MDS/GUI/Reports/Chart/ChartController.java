/*
 * Builds a chart window for a report table and loads the table's rows into it. A "Performance"
 * type gets a PerformanceChartDlg with one subplot per value column. Any other type gets the
 * single-plot ChartDlg and plots only column 4. Column 0 of every row must hold a timestamp.
 */
package MDS.GUI.Reports.Chart;

import MDS.GUI.Reports.ReportTableModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Business logic for the {@link ChartDlg}
 */
public class ChartController {
	private ChartDlg dialog;
	private boolean bPollingStatus = false;	//determines whether to poll for incoming stats
	private String type;

	public ChartController(String name, Date startDate, Date endDate, ReportTableModel rtm, String type){
		if(type.equals("Performance")){
			dialog = new PerformanceChartDlg(this, type + " History - " + name, rtm.getColumnCount(), rtm.getColumnNames());
		}
		else{
			dialog = new ChartDlg(this, type + " History - " + name);
		}
		Date[] dates = {startDate, endDate};
		dialog.setInputItem(dates);
		// type must be stored before addStatsToCharts runs, because that method branches on it.
		this.type = type;
		//add data to chart
		addStatsToCharts((String[][])rtm.getTableData());
	}


	protected boolean getPollingStatus(){
		return bPollingStatus;
	}

	protected void updatePollTime(int time){
		this.dialog.lblTimeLeft.setText(time + " seconds until next poll.");
	}

	private void addStatsToCharts(String[][] data){
		for(int i=0; i < data.length; i++){
			// Column 0 must match this pattern, where kk is the hour counted 1 to 24; a row whose
			// time fails to parse is printed and skipped.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
			try {
				Date date = sdf.parse(data[i][0]);

				if(this.type.equals("Performance")){
					for(int j=1; j < data[i].length; j++){
						try{
							// Value column j goes to subplot j-1 because column 0 holds the time;
							// a null cell becomes the text "null" and, like any non-numeric cell,
							// is skipped on its own.
							dialog.addDataToChart(date, new Double(data[i][j]+""), j-1);
						}catch(NumberFormatException nfe){
							nfe.printStackTrace();
						}
					}
				}
				else{
					dialog.addDataToChart(date, new Double(data[i][4]), 0);
				}

			} catch (ParseException e) {

				e.printStackTrace();
			}
		}
	}


	protected boolean getRadioStats(String beginDate, String endDate){
		return true;
	}
}
