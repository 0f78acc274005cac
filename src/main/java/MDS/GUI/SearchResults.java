/*
 * Shows search hits as an HTML page of links in its own framed window with a Close button.
 * Building the pane also builds the frame, scroll pane and button panel. display then turns a list
 * of MapNodeView objects into HTML with listToString, shows it and centres the frame. Each link
 * carries a node identifier as its href, and clicking it makes hyperlinkUpdate pass that
 * identifier to the MapUIDocument to zoom there.
 */
package MDS.GUI;

import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public class SearchResults extends JTextPane implements HyperlinkListener, ActionListener{
    
    private String textToShow;
    private JScrollPane myScrollBar;
    private JButton closeButton;
    private JPanel southPanel;
    private JPanel entirePanel;
    private MDSJFrame frame;
    private WindowManager windowMgr = new WindowManager();
    private MapUIDocument doc;
    private String searchText;  //string used to search (for displaying to the user)
    
    public SearchResults(LinkedList list, MapUIDocument doc, String searchText) {
        // The frame and pane are set up by the no-argument constructor before display fills and
        // shows them.
        this();
        display(list, doc, searchText);
    }
    
    public SearchResults(){
        super();
        try{
            this.createSouthPanel();  //creates close button for the frame
            
            myScrollBar = new JScrollPane(this);  //allows scrolling!
            frame = new MDSJFrame("Search Results");
            
            entirePanel = new JPanel(new BorderLayout());
            HTMLEditorKit kit = new HTMLEditorKit();
            
            // With HTMLEditorKit installed, setText parses the string as HTML rather than showing
            // the tags.
            this.setEditorKit(kit);
            // Swing only sends hyperlink events from a pane that is not editable, so this line is
            // needed for the links to work.
            this.setEditable(false);
            this.addHyperlinkListener(this);
            
            createSouthPanel();  //create close button
            entirePanel.add(myScrollBar, BorderLayout.CENTER);
            entirePanel.add(southPanel, BorderLayout.SOUTH);
            frame.getContentPane().add(entirePanel);
            frame.getContentPane().validate();
            frame.setSize(400,400);
            this.setVisible(true);
            myScrollBar.setVisible(true);

            printListeners();
        }
        catch(Exception e){
            // A failure here is printed and swallowed, which leaves the object partly built.
            e.printStackTrace();
        }
        
    }
    
    //displays all of the search results
    public void display(LinkedList list, MapUIDocument doc, String searchText){
        // Has to be stored before listToString runs, because the message for an empty list quotes
        // it.
        this.searchText = searchText;
        this.doc = doc;
        this.textToShow = listToString(list);
        this.setText(textToShow);
        this.setCaretPosition(this.getDocument().getLength());
        this.repaint();
        new WindowManager();
        // Centres at the frame's current 400 by 400 size.
        WindowManager.center(frame);
        frame.setVisible(true);
    }
    
    private void createSouthPanel(){
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        
        closeButton = new JButton("Close");
        closeButton.addActionListener(this);
        closeButton.setActionCommand("Close");
        windowMgr.setButtonSize(closeButton);
        
        //Adding buttons to the south panel
        southPanel.add(closeButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
    }
    
    /**
     * Every element has to be a MapNodeView or the cast throws. Names and addresses are escaped,
     * so a node called A&B appears as A&amp;B. The identifier goes into the href unescaped and
     * returns unchanged as the event description.
     */
    public String listToString(LinkedList list){
        String s;
        if (list.size() == 0)
            s = "No search results found for <b>" + escapeHtml(searchText) + "</b>.<br>";
        else {
            s = "<h3>Search Results</h3>" + " (Click a device name to go to that device)<br>\n";
            for (Iterator i = list.iterator(); i.hasNext();) {
                MapNodeView temp = (MapNodeView) i.next();
                s += "<a href = \"" + temp.getIdentifier() + "\">" + escapeHtml(temp.getName()) + " <font size=2>(" + escapeHtml(temp.getAddress()) + ")</font>" + "</a><br>\n";
            }
        }
        return s;
    }
    
    private static String escapeHtml(Object value) {
        // A null value becomes the text "null" through String.valueOf.
        String s = String.valueOf(value);
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
    
    //for debugging
    public void printListeners(){
        HyperlinkListener l[] = this.getHyperlinkListeners();
        for (int i = 0; i< l.length; i++){
        }
    }
    
    //This is the listener for the "nodes" in the search results.
    //  It zooms to the selected node.
    public void hyperlinkUpdate(HyperlinkEvent e){
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
            // getDescription returns the raw href text, which is the node identifier that
            // listToString wrote.
            doc.zoomNode(e.getDescription());
        } 
    }

    public void actionPerformed(ActionEvent e){
        //Handle close button
        if ("Close".equals(e.getActionCommand())){
            // Hiding before disposing closes only this results frame; the pane is not reused.
            frame.setVisible(false);
            frame.dispose();
        }
    }
        
}
