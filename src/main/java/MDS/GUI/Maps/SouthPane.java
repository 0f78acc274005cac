package MDS.GUI.Maps;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.MDSCMPTextComp;
import MDS.GUI.MessageWindow;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

/** Containing GUI class for the south pane of the GUI
 */
public class SouthPane extends JPanel implements ActionListener, MouseListener {
	/**
	 * The panel lays out the thumbnail in the west, messages in the centre and a close toolbar in
	 * the north.
	 */
	private MDSCMPTextComp myText;
	private MDSJFrame largeThumbnail = null;
	private JButton viewHistoryButton, messagesFilterButton, hideButton;
	private TitledBorder title;
	private MapUI map;
	private JPanel southThumb;
	private JToolBar toolbar;
	private JButton xButton;
	private MessageWindow viewHistoryFrame;
	private WindowManager windowMgr = new WindowManager();
	
	/** <blockquote><pre>
	 *     public SouthPane(MDSCMPTextComp, MapUI)// constructor
	 * </pre></blockquote>
	 * Constructor, creates the SouthPane object
	 * 
	 * @param MDSCMPTextComp messages 
	 * 			the messages of the simulation
	 * @param MapUI theMap
	 * 			The MapUI object, containing all map objects
	 */
	public SouthPane(MDSCMPTextComp messages, MapUI theMap){
		map = theMap;
		
		viewHistoryButton = new JButton("History");
		viewHistoryButton.addActionListener(this);
		viewHistoryButton.setActionCommand("View History");
		
		messagesFilterButton = new JButton("Filter");
		messagesFilterButton.addActionListener(this);
		messagesFilterButton.setActionCommand("Messages Filter");
		
		hideButton = new JButton("Hide");
		hideButton.addActionListener(this);
		// The Hide button and xButton share the "Hide" command, so actionPerformed treats both the
		// same.
		hideButton.setActionCommand("Hide");
		
		myText = messages;
		// Listens for double clicks that open the message window.
		myText.addMouseListener(this);
		this.setLayout(new BorderLayout());
		// The height is bounded between 120 and 300 pixels at a fixed width of 1000.
		this.setMinimumSize(new Dimension(1000, 120));
		this.setMaximumSize(new Dimension(1000, 300));
		//initialize the thumbnail
		southThumb = new JPanel();
		this.add(southThumb, BorderLayout.WEST);
		
		JPanel out = new JPanel();
		out.setLayout(new BorderLayout());
		title = BorderFactory.createTitledBorder("Messages");
		out.setBorder(title);
		
		JPanel center = new JPanel();
		center.setLayout(new BorderLayout());
		JScrollPane mSP = new JScrollPane(messages);
		mSP.setMinimumSize(new Dimension(800,0));
		mSP.setMaximumSize(new Dimension(1200,100));
		mSP.setPreferredSize(new Dimension(800,90));
		center.add(mSP);
		
		center.setMinimumSize(new Dimension(800,0));
		center.setMaximumSize(new Dimension(1200,300));
		center.setPreferredSize(new Dimension(800,200));
		
		out.add(center, BorderLayout.CENTER);
		out.setMaximumSize(new Dimension(3000, 300));
		out.setPreferredSize(new Dimension(1000,200));
		this.add(out, BorderLayout.CENTER);
		
		//Adding X button
		toolbar = new JToolBar(JToolBar.HORIZONTAL);
		toolbar.setLayout(new GridBagLayout());
		Image img = new JGoImage(new Point(0,0), new Dimension(10, 10)).getImage(MDSCMPConstants.class.getResource("builtin/close2.png"));
		// The close icon is scaled to 10x10 to fit the slim toolbar.
		img = img.getScaledInstance(10, 10, java.awt.Image.SCALE_SMOOTH);
		xButton = new JButton(new ImageIcon(img));
		xButton.setToolTipText("Hide Messages Window");
		xButton.addActionListener(this);
		xButton.setActionCommand("Hide");
		int xButtonGridX = 0;
		int xButtonGridY = 0;
		Insets xButtonInsets = new Insets(0,0,0,0);
		GridBagConstraints xButtonConstraints = new GridBagConstraints(xButtonGridX, xButtonGridY, 1, 1, 0.5, 0.0, GridBagConstraints.EAST, GridBagConstraints.FIRST_LINE_END, xButtonInsets, 0, 0);
		toolbar.add(xButton, xButtonConstraints);
		this.add(toolbar, BorderLayout.NORTH);
		
		// Builds the first thumbnail and registers the double-click listener on its panel.
		refreshThumb();
	}
	/** <blockquote><pre>
	 *      private void showLargeThumbnail()// method
	 * </pre></blockquote>
	 * Creates a MDSJFrame with the thumbnail of the currently showing map
	 * + Return void + No Parameters
	 */
	private void showLargeThumbnail(){
		// The frame is created once and reused. It stays bound to the view that map.getView()
		// returned on the first call.
		if(largeThumbnail == null){
			largeThumbnail = new MDSJFrame("Map Overview");
			ThumbnailComponent l = new ThumbnailComponent(map.getView());
			l.setScale(.3);
			largeThumbnail.getContentPane().add(l);
		}
		
		largeThumbnail.setPreferredSize(new Dimension(400,300));
		largeThumbnail.pack();
		largeThumbnail.setVisible(true);
	}

	/** <blockquote><pre>
	 * 			public void actionPerformed(ActionEvent e) //method
	 * </pre></blockquote>
	 * ActionListener action performed
	 * Hides the south panel when a "Hide" command is received
	 *
	 * @param ActionEvent event
	 */
	public void actionPerformed(ActionEvent e) {
		if("Hide".equals(e.getActionCommand())){
			map.hideSouthPanel();
		}
	}
	/** <blockquote><pre>
	 *  public void mouseClicked(MouseEvent e) //method
	 * </pre></blockquote>
	 * MouseListener click event
	 * Doubleclicking on the MDSCMPTextComp will show the message window
	 * Double-Clicking on the ThumbnailJPanel will show the large view
	 * 
	 * @param MouseEvent e
	 * 		  The given MouseEvent 	
	 */
	public void mouseClicked(MouseEvent e) {
		// Only double clicks act, and the source decides whether the message window or the large
		// overview opens.
		if(e.getClickCount() == 2){
			if(e.getSource() == myText){
				map.getManager().showMessageWindow();
			} else if(e.getSource() == southThumb){
				showLargeThumbnail();
			}
		}
	}
	
	public void mousePressed(MouseEvent e) {
		
	}
	
	public void mouseReleased(MouseEvent e) {
		
	}
	
	public void mouseEntered(MouseEvent e) {
		
	}
	
	public void mouseExited(MouseEvent e) {
		
	}
	/** <blockquote><pre>
	 * 		public void refreshMessageHistory() //method
	 * </pre></blockquote>
	 * Updates the viewHistoryFrame by reading and setting the text from myText
	 * + Return void + No Parameters
	 */
	public void refreshMessageHistory(){
		// The history window is created on first use. It then receives a copy of the current
		// message text.
		if(viewHistoryFrame == null)
			viewHistoryFrame = new MessageWindow();
		viewHistoryFrame.setText(myText.getText());
	}
	/** <blockquote><pre>
	 * 		public void refreshThumb() //method
	 * </pre></blockquote>
	 * Updates the ThumnailJPanel by clearing 
	 * and calls the constructor of the ThumbnailComponent subclass
	 * + Return void + No Parameters
	 */
	public void refreshThumb(){
		// Replaces the old thumbnail with a new one bound to the map's current view.
		southThumb.removeAll();
		southThumb.updateUI();
		title = BorderFactory.createTitledBorder("Map Overview");
		southThumb.setBorder(title);
		southThumb.add(new ThumbnailComponent(map.getView()));
		southThumb.addMouseListener(this);
	}
}
