/*
 * A scrolling message log that records network events as timestamped, HTML-styled entries: node
 * alarms, clears and acknowledgements, node discoveries, link problems, and error, poll and plain
 * messages. Each entry goes through addText. addText holds a lock shared by all instances, trims
 * the oldest text once the document reaches 2000 characters, and then appends the entry. Clicking
 * an anchor asks the attached map to zoom to the node named by the anchor's href. An instance
 * built without a map registers as a listener on its own document.
 */
package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeView;
import MDS.Traps.MDSTrapInfo;

import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;

public class MDSCMPTextComp extends JTextArea implements HyperlinkListener, DocumentListener {

	private LinkedList<JTextPane> listeners = new LinkedList<JTextPane>();
	/**
	 * Static, so appends and trims from every instance of this component are serialized against
	 * each other, not just calls on one instance.
	 */
	private static Object key = new Object();
	private MapUI map;

	public MDSCMPTextComp( final MapUI map ) {
		this.map = map;
		setText( "Welcome to NETview." );
		// Caps the height at 50 pixels for layout managers that honour maximum size.
		setMaximumSize( new Dimension(1000,50) );
		if ( map == null )
			getDocument().addDocumentListener( this );
	}

	public void nodeAlarm( final MapNodeModel model, final MDSTrapInfo info ) {
		// The href carries the device address, which hyperlinkUpdate later passes to zoomNode as
		// the link description.
		addText( "<a href = \"" + model.getDeviceAddress() + "\">"
				+ model.getDeviceName() + "</a> has generated a <b>"
				+ MDSTrapInfo.getSeverity( info.nTrapSev ) + "</b> trap! Click the name for details.<br>" );
	}

	public void nodeClear( final MapNodeView view ) {
		addText( "<a href = \"" + view.getIdentifier() +"\">"
				+ view.getName() + " (" + view.getAddress()
				+ ")</a>'s trap has been cleared<br>" );
	}
	
	public void linkAlarm( final UIMapLink link ) {
		// Both port parents are cast to MapNodeView, so any other parent type throws
		// ClassCastException; each node name serves as both the href and the visible text.
		final String fromName = ((MapNodeView)link.getFromPort().getParent()).getName();
		final String toName = ((MapNodeView)link.getToPort().getParent()).getName();
		addText( "The Link between <a href = \"" + fromName + "\">" + fromName + "</a> and <a href = \"" + toName + "\">" +
		         toName + "</a> is not operating normally<br>" );
	}

	public String parseText() {
		return getText();
	}

	public void addText( final String arg ) {
		synchronized( key ) {
			// For example, a 2100-character log first has everything before the first "[" at or
			// after offset 500 removed, so whole entries are dropped rather than cut mid-line.
			if( getDocument().getLength() >= 2000 ) {
				removePartialText();
			}
			// The leading newline puts each entry on its own line, and the bracketed timestamp is
			// what removePartialText searches for.
			append( "\n[" + timeStampText() + "]: " + arg );
		}
	}

	public void update() {
	}

	public void hyperlinkUpdate( final HyperlinkEvent e ) {
		// Only clicks count; entered and exited hover events are ignored, as are all events when
		// no map is attached.
		if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && map != null ) {
			map.getDocument().zoomNode( e.getDescription() );
		}
	}

	public String timeStampText() {
		String s = "";
		Date date = new Date( System.currentTimeMillis() );
		// Produces the abbreviated weekday, month, day and year, then a 12-hour time with seconds
		// and an AM/PM marker.
		SimpleDateFormat f = new SimpleDateFormat( "E MMM d, yyyy  hh:mm:ss a" );
		s = f.format( date );
		return s;
	}

	public void nodeAcknowledge( final MapNodeView view ) {
		addText( "<a href = \"" + view.getIdentifier() + "\">"
				+ view.getName() + " (" + view.getAddress()
				+ ")</a>'s trap has been acknowledged<br>" );
	}

	public void foundNode( final String nodeAddress, final String nodeName ) {
		addText( "Network found a node at <a href = \"" + nodeAddress + "\">" +
				 nodeAddress + "</a>" + " of type " + nodeName );
	}

	public void addErrorMessage( String message ) {
		addText( message );
	}

	public void addPollMessage( final GUIMessage msg ) {
		addText( (String)msg.message );
	}

	public void addDiscoverTypeMessage( final String oldName, final String nodeAddress, final String nodeName ) {
		addText( "Node " + oldName + " at <a href = \"" + nodeAddress + "\">" + nodeAddress +
				 "</a> was discovered to be " + "of type " + nodeName );
	}

	public void addTrapMessage( final MDSTrapInfo trap, final String oldName ) {
		trap.toString();
	}

	public void addNormalMessage( String message ) {
		addText( "<font color = \"Black\">" + message + "</font>" );
	}

	public void insertUpdate( final DocumentEvent e ) {
		if ( map != null ) {
			// Replaces this text with the manager's full log and moves the caret to the end so the
			// newest entry is visible.
			setText( map.getManager().getTextComp().getText() );
			setCaretPosition( getDocument().getLength() );
		}
	}

	public void removeUpdate( final DocumentEvent e ) {
	}

	public void changedUpdate( final DocumentEvent e ) {
		if ( map != null ) {
			setText( map.getManager().getTextComp().getText() );
		}
	}

	private void saveMessages() {
		SimpleDateFormat sdf = new SimpleDateFormat( "MM-dd-yy hh-mm-ss" );
		String dateStamp = sdf.format( new Date( System.currentTimeMillis() ) );
		// The timestamp goes into the file name, so each save writes a different file.
		String fileName = "NETview messages - " + dateStamp + ".html";
		try {
			FileManagerIO.saveFile( new File( fileName ), getText() );
		} catch( FileNotFoundException e ) {
			e.printStackTrace();
		} catch( IOException e ) {
			e.printStackTrace();
		}
		// The whole log is replaced by this notice even when saving threw, since both exceptions
		// are only printed.
		setText( "Saved recent messages to " + fileName + "<br>" );
	}

	public String getPlainText() {
		String text = "";
		try {
			StringWriter docReader = new StringWriter();
			docReader.flush();
			text = docReader.toString();
			docReader.close();
		} catch( IOException e ) {
			e.printStackTrace();
		}
		return text;
	}

	// Drops the oldest messages, up to the first entry starting at or after offset 500
	private void removePartialText() {
		try {
			int index = getDocument().getText( 0, getDocument().getLength() ).indexOf( "[", 500 );
			getDocument().remove( 0, index );
		} catch( BadLocationException e ) {
			e.printStackTrace();
		}
	}
}
