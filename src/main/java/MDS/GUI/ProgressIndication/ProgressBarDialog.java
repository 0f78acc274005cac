package MDS.GUI.ProgressIndication;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The progress bar lives in its own frame. This panel only holds the task and the frame and is
 * never shown itself.
 */
public class ProgressBarDialog extends JPanel implements Runnable
{
	
	public static final int ONE_SECOND = 1000;
	private JProgressBar progressBar;
	private LongTask task;
	private MDSJFrame frame;
	
	private String frameString = "default"; 


	
    public ProgressBarDialog(String frameText)
    {
        super(new BorderLayout());

        task = new LongTask();
        frameString = frameText; 
    }
    
    public void startProgressBar()
    {
    	// createAndShowGUI must run first because it creates progressBar and frame. Otherwise this
    	// call and stopProgressBar fail on null.
    	this.progressBar.setIndeterminate(false);
    	task.go();
    	
    }
    
    public void stopProgressBar()
    {
    	frame.dispose();
    	task.stop(); 
    }
    
    public void createAndShowGUI()
    {
    	

        // This affects only frames created afterwards, so it must come before the frame below.
        MDSJFrame.setDefaultLookAndFeelDecorated(true);
        //Create and set up the window.
        
        frame = new MDSJFrame(frameString);
        frame.setResizable(false);
        frame.setDefaultCloseOperation(MDSJFrame.DISPOSE_ON_CLOSE); 
        frame.setAlwaysOnTop(true);
        //Create and set up the content pane.
        progressBar = new JProgressBar(0,task.getLengthOfTask()); 
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setString("");
        JPanel newContentPane = new JPanel();
        newContentPane.add(progressBar); 
        frame.getContentPane().add(newContentPane, BorderLayout.PAGE_START);
        
        //Display the window.
        frame.pack();
        // setBounds inside center replaces the packed size with 180x100.
        center(frame, 180, 100);
        frame.setVisible(true); 
    }
    
/********************************************************************
     * This method centers the window to a specific location on the 
     * current screen the user is using.  
     *******************************************************************/
    public static void center(MDSJFrame frame, int x, int y) {
		GraphicsEnvironment g = null;
		Point centerPoint = null; 
		Rectangle maxBounds = null; 
		
		//get current resolution and/or screen size per user.  
		g = GraphicsEnvironment.getLocalGraphicsEnvironment();
		centerPoint = g.getCenterPoint();
		maxBounds = g.getMaximumWindowBounds();
		
		//center frame by setting the x,y upper corner point and taking half
		//of width and height of window.  y will be place up -150 so GUI is drawn
		//in reference to center not the upper left corner of GUI
		frame.setBounds(centerPoint.x - x / 2, centerPoint.y - y / 2 - 150, x, y);

		// Maximizing happens only when the requested size equals the usable screen area exactly.
		if (x == maxBounds.width && y == maxBounds.height) {
		    frame.setExtendedState(MDSJFrame.MAXIMIZED_BOTH);
		}

		frame.validate();
    }
    
    
    public static void main(String[] args)
    {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            	ProgressBarDialog test = new ProgressBarDialog("Processing...");
                test.createAndShowGUI();
                test.startProgressBar();
                for (int i=0; i < 100000; i++){
                	//stall to see progress bar
                }
            }
        });

    }

    public void updateProgress(int i, String msg)
    {
    	// The bar moves 10 units per step, so a step of 5 sets 50. The bar's model holds values
    	// beyond its range at the nearest end.
    	progressBar.setValue(i*10);
    	progressBar.setString(msg);
    }

    public void run()
    {
    	for (int i=0; i < 100000; i++){
        	//stall to see progress bar
        }
    }
}
