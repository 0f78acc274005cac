/*
 * The toolbar across the top of a map window holds buttons for saving, going home, toggling drag,
 * choosing a map, adding nodes and links, a zoom group with a popup menu, and a search area that
 * finds devices by name or by type. Most controls report to the single actionPerformed, which
 * branches on the action command or event source and calls into the MapUI, its view, control and
 * manager, or the map's document. Changing the "Search By" combo rebuilds the search area in
 * place, swapping the text field for a combo of node types. Pressing Enter in the search field
 * fakes a Go click.
 */
package MDS.GUI.Maps;

import MDS.GUI.Links.LinkCreator;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Nodes.AddNodeView;
import MDS.GUI.RadioIndexPane;
import MDS.GUI.SearchResults;
import MDS.Nodes.NodeFactory;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;

public class MDSCMPTopPanel extends JToolBar
 	implements ActionListener , FocusListener, KeyListener{
 	/**
 	 * Starts with placeholder text that focusGained clears. Its text is the name query for Go and
 	 * the keyword handed to the index pane.
 	 */
 	private JTextField searchField;
 	private JLabel searchLabel;
 	private JButton goButton;
 	private JButton saveButton;
 	private JButton newDeviceButton;
 	private JButton newLinkButton;
 	private JButton homeButton, trapsButton;
 	private JLabel connect;
 	private JButton indexButton;
 	private JButton newMapButton;
 	private JToggleButton handDragButton;
 	private JButton userMaintButton;
 	
//For Zoom
	private JMenuItem zoomFitButton ;
	private JMenuItem zoomStdButton;
	private JCheckBoxMenuItem zoomMouseButton;
 	private JButton zoomInButton;
 	private JButton zoomOutButton;
 	private JButton zoomMoreOptionsButton;
	public JToolBar zoomPanel;
	private JPopupMenu zoomPopup;
 	private URL imgURL;
 	/**
 	 * zoomImages and zoomStrings are parallel arrays read with the same index by ComboBoxRenderer,
 	 * so index 0 pairs the zoom-in icon with an empty label and index 3 pairs the plain magnifier
 	 * with "Zoom Fit".
 	 */
 	ImageIcon[] zoomImages = {
 		new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_in.png")),	
 		new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_in.png")),	
 		new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_out.png")),
 		new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier.png"))};
	String[] zoomStrings = {"","Zoom In","Zoom Out","Zoom Fit"};
 	private JComboBox zoomMenu;
//for search Options 	
	public JToolBar searchPanel;
	/**
	 * Taken once from the map in the constructor, so searches and the index always run against the
	 * document the map had at that time.
	 */
	private MapUIDocument doc;
 	private MapUI map;	
	/**
	 * actionPerformed compares the selected item against these literal strings, so renaming an
	 * entry means changing those comparisons too.
	 */
	private String[] searchByStrings = {"Name","Type"}; 	
	private JComboBox searchBy;
 	/**
 	 * Null until the first Go, then kept and reused for every later search.
 	 */
 	private SearchResults searchResults;
 	/**
 	 * Only created by createSearchPanel_Type and only read by Go in "Type" mode.
 	 */
 	private JComboBox typesBox;
 	
 	public MDSCMPTopPanel(MapUI map){
 		searchResults = null;
 		this.map = map;
 		searchPanel = new JToolBar();
 		searchPanel.setFloatable(false);
                searchPanel.setBorderPainted(false);
 		// map must be assigned before this call, because the document is read through it.
 		doc = this.map.getDocument();

 		searchLabel = new JLabel("Find Device");
 		searchField = new JTextField("Enter Device Name");
 		searchField.setEditable(true);
 		
 		// This panel listens to the field itself, for clearing the placeholder on focus and for
 		// turning Enter into a Go click.
 		searchField.addFocusListener(this);
 		searchField.addKeyListener(this);
 		
 		goButton =  new JButton("Go");
 		goButton.addActionListener(this);
 		goButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
 		
		indexButton = new JButton("Index");
		indexButton.addActionListener(this);
		indexButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		indexButton.setToolTipText("Display a list of all devices included on the map");

 		// BoxLayout on the X axis places the children in one row, left to right, in the order they
 		// are added below.
 		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
 		
		// Each icon is loaded through JGoImage at 15x15 and then scaled to 20x20 with smooth
		// scaling. getScaledInstance returns a new image, so the result is reassigned.
		Image img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/disk.png"));
		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
 		saveButton =  new JButton( new ImageIcon(img));
 		saveButton.setToolTipText("Save map");
 		saveButton.addActionListener(this);
 		imgURL = MDSCMPConstants.class.getResource("builtin/eta-logo-small.gif");
	    connect = new JLabel(new ImageIcon(imgURL));
 	
		img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/home.png"));
		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
 		homeButton = new JButton(new ImageIcon(img));
 		homeButton.setToolTipText("Home");
 		homeButton.addActionListener(this);
 		
 		img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/cog_add.png"));
 		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
 		newDeviceButton = new JButton(new ImageIcon(img));
 		newDeviceButton.setToolTipText("Add new node");
 		newDeviceButton.addActionListener(this);
 		
 		img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/link_add.png"));
 		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
 		newLinkButton = new JButton(new ImageIcon(img));
 		newLinkButton.setToolTipText("Add new link");
 		newLinkButton.addActionListener(this);
 		
 		img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/world_add.png"));
 		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
 		newMapButton = new JButton(new ImageIcon(img));
 		newMapButton.setToolTipText("Select new map to display");
 		newMapButton.addActionListener(this);
 		
 		img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/hand.gif"));
 		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
 		// The second argument starts the toggle selected. A click flips the selection before
 		// actionPerformed calls map.toggleDrag, and setDraggable lets callers change the shown
 		// state without firing that action.
 		handDragButton = new JToggleButton(new ImageIcon(img),true);
 		handDragButton.setToolTipText("Enable Draggable Map");
 		handDragButton.addActionListener(this);
 		
		img = (new JGoImage(new Point(0,0), new Dimension(15,15))).getImage(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_in.png"));
		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
		zoomInButton = new JButton(new ImageIcon(img));
		zoomInButton.setToolTipText("Zoom In");
		zoomInButton.addActionListener(this);
		
		img = (new JGoImage(new Point(0,0), new Dimension(15,15))).getImage(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_out.png"));
		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
		zoomOutButton = new JButton(new ImageIcon(img));
		zoomOutButton.setToolTipText("Zoom Out");
		zoomOutButton.addActionListener(this);
		
		img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/magnifier.png"));
		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
		zoomMoreOptionsButton = new JButton(new ImageIcon(img));
		// No listener to this panel is added for this button. The anonymous listener below handles
		// it instead.
		zoomMoreOptionsButton.setToolTipText("More Zoom Options");
		
		zoomPanel = new JToolBar();
                zoomPanel.setFloatable(false);
                zoomPanel.setBorderPainted(false);
		zoomPanel.add(zoomInButton);
		zoomPanel.add(zoomOutButton);
		zoomPanel.add(zoomMoreOptionsButton);
		
		zoomPopup = new JPopupMenu(); 
		img = (new JGoImage(new Point(0, 0), new Dimension(15, 15))).getImage(MDSCMPConstants.class.getResource("builtin/magnifier.png"));
		img = img.getScaledInstance(20,20,Image.SCALE_SMOOTH);
		zoomFitButton = new JMenuItem("Zoom To Fit",new ImageIcon(img));
		zoomFitButton.setToolTipText("Zoom to Fit");
		zoomFitButton.addActionListener(this);
		zoomStdButton = new JMenuItem("Zoom Normal", new ImageIcon(img));
		zoomStdButton.addActionListener(this);
		zoomStdButton.setToolTipText("Zoom to Normal View");
		zoomMouseButton = new JCheckBoxMenuItem("Zoom Click", new ImageIcon(img));
		zoomMouseButton.addActionListener(this);
		zoomMouseButton.setToolTipText("Use Mouse Zooming Tool");
		zoomPopup.add(zoomFitButton);
		zoomPopup.add(zoomStdButton);
		zoomPopup.add(zoomMouseButton);
		
		
		zoomMoreOptionsButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The popup opens at the button's own top-left corner, so it covers the button.
				zoomPopup.show(zoomMoreOptionsButton,0,0);
			} });

		add(Box.createRigidArea(new Dimension(2,0)));
		add(saveButton);
		add(Box.createRigidArea(new Dimension(2,0)));
		add(homeButton);
 		add(Box.createRigidArea(new Dimension(2,0)));
 		add(handDragButton);
		add(Box.createRigidArea(new Dimension(10,0)));
 		add(newMapButton);
 		add(Box.createRigidArea(new Dimension(2,0)));
		add(newDeviceButton);
		add(Box.createRigidArea(new Dimension(2,0)));
		add(newLinkButton);
		add(Box.createRigidArea(new Dimension(10,0)));
		add(zoomPanel);
		// With a preferred width of 650, a maximum of 32767 and a minimum of 0, this filler takes
		// spare width and pushes the search panel and logo to the right, yet can shrink to
		// nothing.
		Dimension min = new Dimension(0,15);
		Dimension pref = new Dimension(650,15);
		Dimension max = new Dimension(32767,15);
		//Glue for right side
		add(new Box.Filler(min,pref,max));
 		// This must run before searchPanel is added, since it sets the GridBagLayout and fills the
 		// panel.
 		createSearchPanel_Name();
 		add(searchPanel);
 		add(connect);
 	}
	
	/**
	 * Builds a new searchBy combo on each call. The selection is set before the listener is
	 * attached, because JComboBox.setSelectedItem fires an action event, which would otherwise
	 * re-enter actionPerformed and rebuild the panel again.
	 */
	public void createSearchPanel_Name(){
		searchPanel.setLayout(new GridBagLayout());
		searchBy = new JComboBox(searchByStrings);
		searchBy.setActionCommand("Search By");
		searchBy.setSelectedItem("Name");
		searchBy.addActionListener(this);
		// Each switch back to "Name" mode resets the field to the placeholder.
		searchField.setText("Enter Device Name"); 		
		// Children sit in grid columns 0, 2, 4, 6 and 8 of one row. The empty odd columns take no
		// width, and ipadx widens the field by 100 and the Go button by 15.
		searchPanel.add(searchLabel,
			new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.LINE_END,GridBagConstraints.NONE, new Insets(0,0,0,2),0,0));
		searchPanel.add(searchField,
			new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,2,0,2),100,0));
		searchPanel.add(searchBy,
			new GridBagConstraints(4,0,1,1,0.0,0.0,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0,2,0,2),10,0));		
		searchPanel.add(goButton,
			new GridBagConstraints(6,0,1,1,0.0,0.0,GridBagConstraints.LINE_START,GridBagConstraints.NONE, new Insets(0,2,0,2),15,0));
		searchPanel.add(indexButton,
			new GridBagConstraints(8,0,1,1,0.0,0.0,GridBagConstraints.LINE_START,GridBagConstraints.NONE, new Insets(0,2,0,0),0,0));
	}
	
	/**
	 * Same row as name mode, but typesBox is built fresh from NodeFactory.getAllTypes on each
	 * switch, so it lists the types known at that moment. The search field is not added here.
	 */
	public void createSearchPanel_Type(){
		searchPanel.setLayout(new GridBagLayout());
		typesBox = new JComboBox(NodeFactory.getAllTypes());
		searchBy = new JComboBox(searchByStrings);
		searchBy.setSelectedItem("Type");
		searchBy.setActionCommand("Search By");
		searchBy.addActionListener(this);		
		searchPanel.add(searchLabel,
			new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.LINE_END,GridBagConstraints.NONE, new Insets(0,0,0,2),0,0));		
		searchPanel.add(typesBox,
			new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,2,0,2),35,0));		
		searchPanel.add(searchBy,
			new GridBagConstraints(4,0,1,1,0.0,0.0,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0,2,0,2),10,0));		
		searchPanel.add(goButton,
			new GridBagConstraints(6,0,1,1,0.0,0.0,GridBagConstraints.LINE_START,GridBagConstraints.NONE, new Insets(0,2,0,2),15,0));
		searchPanel.add(indexButton,
			new GridBagConstraints(8,0,1,1,0.0,0.0,GridBagConstraints.LINE_START,GridBagConstraints.NONE, new Insets(0,2,0,0),0,0));
	}
 	
 	public void actionPerformed(ActionEvent e)
 	{
 		// The "Search By" command from either combo is checked first. Every other event is matched
 		// by its source component.
 		if ("Search By".equals(e.getActionCommand())) {
 			if(searchBy.getSelectedItem().equals("Name")){
				// removeAll empties only the search panel. Adding searchPanel and connect again
				// moves them to the end of the toolbar, because Container.add removes a child that
				// is already present before appending it.
				searchPanel.removeAll();
				createSearchPanel_Name();
				add(searchPanel);
				add(connect);
				// updateUI reapplies the look and feel to the toolbar so that the rebuilt children
				// are laid out and painted.
				updateUI();
			}
			else if(searchBy.getSelectedItem().equals("Type")){
				searchPanel.removeAll();
				createSearchPanel_Type();
				add(searchPanel);
				Dimension min = new Dimension(0,15);
				Dimension pref = new Dimension(43,15);
				Dimension max = new Dimension(32767,15);
				// In "Type" mode, a filler with a preferred width of 43 goes between the search
				// panel and the logo.
				add(new Box.Filler(min,pref,max));
				add(connect);
				updateUI();
			}
 		}
 		else{
 			Object source = e.getSource();	
			if (source.equals(saveButton)){	
				map.getControl().saveMap();
			} else if (source.equals(searchField)) {
			} else if(source.equals(indexButton)){
				// The index pane gets all nodes plus the current field text, even in "Type" mode
				// where that field is hidden.
				LinkedList allNodes = doc.getAllNodes();
				String keyWord = searchField.getText();
				new RadioIndexPane(allNodes, doc, keyWord);
				
			} else if (source.equals(goButton)){
				String searchCat = "";
				
				if(searchBy.getSelectedItem().equals("Name")){
					String searchFor = searchField.getText();
					// SearchResults is created lazily and then shared by name and type searches.
					if (searchResults == null){
						searchResults = new SearchResults();
					}
					searchResults.display(doc.searchByName(searchFor), doc, searchFor);
				}
				else if (searchBy.getSelectedItem().equals("Type")){
					// The cast requires the entries of NodeFactory.getAllTypes to be Strings.
					String tocompare = (String)typesBox.getSelectedItem();
					if(searchResults == null){
						searchResults = new SearchResults();
					}
					searchResults.display(doc.searchByType(tocompare), doc, tocompare);	
					//this displays the new set of nodes in a box
				}
			}	else if (source.equals(newDeviceButton)){
				// The dialog is built with the map's frame as owner, and no reference to it is
				// kept here.
				new AddNodeView(map.getFrame(),map);		 
			} else if (source == newMapButton) {
                map.getManager().showMapSelectionDialog(map.getFrame());
			} else if (source.equals(userMaintButton)){
			} else if (source.equals(homeButton)){
				map.showHomeScreen();		 
			} else if (source.equals(newLinkButton)){
				new LinkCreator(map);		
			} else if (source.equals(trapsButton)){		 
			} else if (source.equals(handDragButton)){
				map.toggleDrag();
			} else if (source.equals(zoomInButton)){
				map.getView().zoomIn();
			} else if (source.equals(zoomOutButton)){
				map.getView().zoomOut();
			} else if (source.equals(zoomMouseButton)){
				// By the time this runs, Swing has already toggled the check item, so 1 is passed
				// when it has just been checked and 0 when it has just been unchecked.
				if(zoomMouseButton.isSelected())
					map.getView().zoomClick(1);
				else map.getView().zoomClick(0);
			} else if (source.equals(zoomFitButton)){
				map.getView().zoomToFit();
			} else if (source.equals(zoomStdButton)){
				map.getView().zoomNormal();
			}
 		}
 		
 	}
	public void setDraggable(boolean isDraggable){
		handDragButton.setSelected(isDraggable);
	}
	
	public boolean getDraggable() {
		return handDragButton.isSelected();
	}
	
	/**
	 * The field is cleared only while it still shows the exact placeholder, so typed text survives
	 * a focus change.
	 */
	public void focusGained(FocusEvent f){
		if(searchField.getText().equals("Enter Device Name"))
			searchField.setText("");
	}
	public void focusLost(FocusEvent f){
	}
	public void keyPressed(KeyEvent k){
	
	}
	public void keyReleased(KeyEvent k){
		// Only the search field registers this listener. On Enter it builds an event whose source
		// is goButton and whose command is empty, so actionPerformed falls through to the Go
		// branch.
		if (k.getKeyCode() == KeyEvent.VK_ENTER)
		{
			actionPerformed(new ActionEvent(goButton,0,""));
		}
	}
	public void keyTyped(KeyEvent k){}
	
	/**
	 * Draws a combo entry from an Integer index into zoomImages and zoomStrings. The value must be
	 * an Integer from 0 to 3, or the cast or the array lookup throws.
	 */
	class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		private Font uhOhFont;

		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}

		/*
		 * This method finds the image and text corresponding
		 * to the selected value and returns the label, set up
		 * to display the text and image.
		 */
		public Component getListCellRendererComponent(
									   JList list,
									   Object value,
									   int index,
									   boolean isSelected,
									   boolean cellHasFocus) {
			//Get the selected index from the value.
			int selectedIndex = ((Integer)value).intValue();

			// Colors come from the list, so a highlighted entry matches the list's own selection
			// style.
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			//Set the icon and text.  If icon was null, say so.
			ImageIcon icon = zoomImages[selectedIndex];
			String zoomtimes = zoomStrings[selectedIndex];
			setIcon(icon);
			// With an icon the label is shown as is. Without one, the label gets a suffix and is
			// drawn in italics.
			if (icon != null) {
				setText(zoomtimes);
				setFont(list.getFont());
			} else {
				setUhOhText(zoomtimes + " (no image available)",
					list.getFont());
			}

			return this;
		}

		//Set the font and text when no image was found.
		protected void setUhOhText(String uhOhText, Font normalFont) {
			// The italic font is derived once, from the first list font seen, and reused after
			// that even if the list font changes.
			if (uhOhFont == null) { //lazily create this font
				uhOhFont = normalFont.deriveFont(Font.ITALIC);
			}
			setFont(uhOhFont);
			setText(uhOhText);
		}
	}	
}
