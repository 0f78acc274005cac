package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Menus.Listeners.MessageUI.MessageHistoryMenuListener;
import MDS.GUI.Utilities.MDSJFrame;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;

/**
 * The NETview message history window.  It displays the text of the supplied
 * MDSCMPTextComp in a read-only, scrollable pane and offers saving and printing of that text.
 * 
 * Methods:
 * - init() : sets up the interior panel of the window and instantiates the menu components.
 * - actionPerformed(ActionEvent) : handles menu commands.
 * - save() : saves the current text of the message pane to the file named by saveFileName.
 * - saveAs() : prompts the user for a filename, then saves the current text to it.
 * - print() : prints the current messagePane text to an available printer (if any).
 * - setText(String): replaces the current messagePane text with newly supplied text.
 * - print(Graphics, PageFormat, int): renders the message pane for a print job.
 * - disableDoubleBuffering(Component): disables double buffering while printing.
 * - enableDoubleBuffering(Component): enables double buffering after printing.
 * 
 * Instance Variables:
 * - saveFileName : name of the document to which it will be saved.
 * - menu components of the message history window.
 * - key : acts as a key to limit the messagePane text access to one thread at any given time.
 */
public class MessageWindow extends MDSJFrame implements Printable
{


	private MDSCMPTextComp messagePane;
	
	private JMenuBar menuBar;
	private JMenu fileMenu;

	
	private JMenuItem save;
	
	private JMenuItem saveAs;
	private JMenuItem print;
	private JMenuItem close;
	private JMenuItem find;
	private String saveFileName;
	private TextCompFind findText;
	private MessageHistoryMenuListener listener;
	/**
	 * Used as a gatekeeper in order to keep threads from simultaneously setting
	 * the messagePane text.
	 */
	private static Object key = new Object();
	
	public MessageWindow(MDSCMPTextComp messagePane)
	{
		this.messagePane = messagePane;
		
		this.messagePane.setEditable(false);
		this.setTitle("NETview Message History");
		Date date = new Date(System.currentTimeMillis());
		
		   // format the date
		SimpleDateFormat formater = new SimpleDateFormat("MMddyy-hhmmss"); 
		
		// The stamp gives month, day, two-digit year, then hour, minute and second. "hh" is the
		// 12-hour clock with no AM/PM marker, so times twelve hours apart give the same name. The
		// name is relative and has no extension, so saving resolves it against the working
		// directory.
		saveFileName = "NETview log - " + formater.format(date);
		// Must exist before init(), which registers it on each menu item.
		listener = new MessageHistoryMenuListener(this);
		
		init();
	}

	public MessageWindow()
	{
		this(new MDSCMPTextComp(null));
	}

	/**
	 * Sets up the frame with menus and a scrollable text area.
	 */
	public void init()
	{

		JScrollPane scroll;
		// Used only to load the icon images. The images are found relative to the MDSCMPConstants
		// class.
		JGoImage myImage = new JGoImage(new Point(0,0), new Dimension(15,15));
		Image fileCopy;
		Image printImage;
		
		scroll = new JScrollPane(messagePane);
		menuBar = new JMenuBar();
		fileMenu = new JMenu("File");
		menuBar.add(fileMenu);
		 
		fileCopy = myImage.getImage(MDSCMPConstants.class.getResource("builtin/disk.png"));
		 
		// Scale the icon to 19 by 19 pixels
		save = new JMenuItem("Save", new ImageIcon(fileCopy.getScaledInstance(19, 19, Image.SCALE_DEFAULT)));
		
		save.addActionListener(listener);
		// Each action command must match a string tested in actionPerformed. Note "Save As"
		// without the dots shown on the label.
		save.setActionCommand("Save");
		fileMenu.add(save);
		saveAs = new JMenuItem("Save As...");
		saveAs.addActionListener(listener);
		saveAs.setActionCommand("Save As");
		fileMenu.add(saveAs);
		
		fileMenu.addSeparator();
		
		printImage = myImage.getImage(MDSCMPConstants.class.getResource("builtin/printer.png"));
		print = new JMenuItem("Print", new ImageIcon(printImage.getScaledInstance(19, 19, Image.SCALE_DEFAULT)));
		print.addActionListener(listener);
		print.setActionCommand("Print");
		fileMenu.add(print);
		
		fileMenu.addSeparator();
		
		close = new JMenuItem("Close");
		close.addActionListener(listener);
		close.setActionCommand("Close");
		fileMenu.add(close);
		
		// Add the menus to the menu bar
		menuBar.add(fileMenu);
		
		// Install the menu bar in the root pane
		setJMenuBar(menuBar);
		
		getContentPane().add(scroll);
		
		// A fixed size is set here; pack() is not called.
		setSize(700,500);
		
	}

	/**
	 * Handles button presses from the internal menus.
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if("Close".equals(ae.getActionCommand()))
			this.dispose();
		else if("Save".equals(ae.getActionCommand()))
			save();
		else if("Save As".equals(ae.getActionCommand()))
			saveAs();
		else if("Print".equals(ae.getActionCommand()))
			print();
		
		else if("Find".equals(ae.getActionCommand()))
		{
			findText = TextCompFind.getInstance(messagePane);
			findText.showFindDialog();
		}
	
	}
	
	/**
	 * Prompts the user for a file to which the messagePane text should be saved, then saves the 
	 * text to that file.
	 * @see MessageWindow#save()
	 */
	public void saveAs()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		int returnVal = chooser.showSaveDialog(this);
		
		if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
			saveFileName = chooser.getSelectedFile().getPath();
			save();
		}
	}
	
	/**
	 * Saves the message pane text to the file listed by saveFileName.
	 * @see MessageWindow#saveAs()
	 */
	public void save()
	{
		try
		{
			// A write failure is printed to the error stream and reported to the user in a dialog.
			FileManagerIO.writeTextFile(messagePane.getText(),  new File(saveFileName));
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,
					"Could not save the message history to " + saveFileName + ":\n" + e.getMessage(),
					"Save Failed", JOptionPane.ERROR_MESSAGE);
		}

	}
	
	/**
	 * Prints the message text to an available printer.
	 */
	public void print()
	{
		
		PrinterJob printJob = PrinterJob.getPrinterJob();
		
		printJob.setPrintable(this);
		
		if(printJob.printDialog())
		{
			try 
			{
				printJob.print();
			} 
			catch (PrinterException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, "Could not print the message history");
			}
		}
	}
	
	/**
	 * Replaces the current message text with the new text that is passed in.
	 * 
	 * @param statusText The new text to be displayed in messagePane.
	 */
	public void setText(String statusText)
	{	
		// The lock object is static, so setText calls from every MessageWindow are serialised
		// against each other. Reads of the text are not locked.
		synchronized(key)
		{
			messagePane.setText(statusText);
			messagePane.updateUI();
		}
	}

	/**
	 * Used for printing messagePane text.  Contains the instructions for how it will be printed.
	 * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException
	{
		  // Only page 0 exists, so text beyond the first page's imageable area is not printed. The
		  // print system may call this more than once for a page, so drawing must be repeatable.
		  if (pageIndex > 0) 
		  {
		      return(NO_SUCH_PAGE);
		  } 
		  else
		  {
		      Graphics2D g2d = (Graphics2D)g;
		      // Moves the origin inside the page margins, so painting starts in the printable
		      // area.
		      g2d.translate(pageFormat.getImageableX(), 
		                    pageFormat.getImageableY());
		      
		      // The RepaintManager is shared, so this switches double buffering off for every
		      // component it serves until it is re-enabled below.
		      disableDoubleBuffering(messagePane);
		      messagePane.paint(g2d);
		      enableDoubleBuffering(messagePane);
		      
		      return(PAGE_EXISTS);
		  }
	}
	
	/**
	 * Disables the double buffering that the contained JComponent uses.
	 * used for printing.
	 * 
	 * @param c The object in which double buffering is being disabled.
	 */
	public static void disableDoubleBuffering(Component c) 
	{
	    RepaintManager currentManager = RepaintManager.currentManager(c);
	    currentManager.setDoubleBufferingEnabled(false);
	}

	/**
	 * Enables double buffering again after printing.
	 * used for printing. 
	 * 
	 * @param c The object being set to double buffer
	 */
	public static void enableDoubleBuffering(Component c) 
	{
		RepaintManager currentManager = RepaintManager.currentManager(c);
	    currentManager.setDoubleBufferingEnabled(true);
	}

}
