package MDS.GUI.Nodes;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.RepaintManager;

/**
 * Read-only viewer for a downloaded event log, with a File menu to save, print or close it.
 */
public class EventLogWindow extends MDSJFrame implements ActionListener, Printable
{
  private String addr, filename;
  private JMenuItem saveAs, close, print;
  private JLabel path;
  private JTextArea log;
  private JMenuBar menuBar;
  private JMenu file;
  private String logString = "";
  public EventLogWindow(String file, String s)
  {
    this.filename = file;
    this.addr = s;
    // init() must run before loadEvent(), which writes into the log and path widgets it creates.
    init();
    setVisible(true);
    loadEvent();
  }

  /**
   * loadEvent - loads contents of filename into log
   */
  public void loadEvent()
  {
    try
    {
      //if the filename is in the list of files that have already been downloaded,
      //which means it was downloaded correctly, attempt to read it
      if(FileManagerIO.getTFTPFileList().contains(filename))
      {
        log.setText("Reading EventLog, please wait");
        // The path is relative to the working directory.
        File f = new File("tftp"+File.separator+filename);
        // read all of the data from the file at once
        try
        {
          logString = FileManagerIO.readTextFile(f);
        }
        catch(IOException e)
        {
          // The path label is still set after a read error, so the user can see which file failed.
          logString = "Error reading file, it may be corrupted.";
        }
        path.setText(f.getAbsolutePath());
        path.setToolTipText(path.getText());
      }
      else
      {
        JOptionPane.showMessageDialog(null, "Could not find file.  Make sure it was uploaded correctly");
        logString = "File could not be found";
      }
    }
    catch(Exception e)
    {
      // Any other failure shows a fixed message. In every branch the text area ends up holding
      // logString.
      logString = "File could not be loaded into NETview";
      e.printStackTrace();
    }

    log.setText(logString);
  }

  /**
   * toHex - converts ip to hex value
   * @param ip dotted address
   * @return hex string, or "xxxxxxxx" if the address could not be converted
   */

  private String toHex(String ip)
  {
    String hex = new String("");
    int octetVal;
    for(int i = 0; i < 4; i++)
    {
      //get next period in ip
      int nextPeriod = ip.indexOf(".");

      //build string one octet at a time
      String octet = ip;
      //skip a leading period
      if(nextPeriod == 0)
      {
        ip = ip.substring(1);
        continue;
      }
      else if(nextPeriod > 0)
      {
        //set octet to everything before next period
        octet = ip.substring(0, nextPeriod);
        //if there is nothing after period, break
        if(ip.length() == nextPeriod + 1)
          nextPeriod = -1;
        else
          ip = ip.substring(nextPeriod + 1);
      }

      //get value of octet
      octetVal = 0;
      try
      {
        octetVal = Integer.valueOf(octet);
      } catch (Exception e)
      { e.printStackTrace();
      }

      //convert to hex
      //add leading 0 if hex value is only 1 digit
      if(octetVal < 16)
        hex += "0";

      hex += Integer.toHexString(octetVal);

      if(nextPeriod < 0)
        break;
    }

    if(hex.length() < 4)
    {
      hex = "xxxxxxxx";
    }


    return hex;
  }

  /**
   * init - initializes frame
   */
  public void init()
  {
    this.setLayout(new BorderLayout());

    this.setMinimumSize(new Dimension(200, 400));
    this.setSize(400, 700);

    this.setTitle("Event Log for "+addr);

    WindowManager.center(this);

    //initialize menubar
    menuBar = new JMenuBar();
    //initialize File menu
    file = new JMenu("File");
    //initialize menu items
    saveAs = new JMenuItem("Save As ...");
    saveAs.addActionListener(this);
    print = new JMenuItem("Print");
    print.addActionListener(this);
    close = new JMenuItem("Close");
    close.addActionListener(this);
    //add menu items to File menu
    file.add(saveAs);
    file.add(print);
    file.addSeparator();
    file.add(close);
    //add File menu to menubar
    menuBar.add(file);

    //initialize the file path for event
    path = new JLabel();

    //add text area to scroll pane
    log = new JTextArea();
    log.setEditable(false);
    log.setBackground(Color.WHITE);
    JScrollPane scroll = new JScrollPane();
    this.add(scroll);
    this.setJMenuBar(menuBar);
    this.add(path, BorderLayout.NORTH);
    // The path label sits on top and the log scrolls in the centre.
    this.add(new JScrollPane(log), BorderLayout.CENTER);
  }

  /**
   * save - saves the event to a local file
   */
  public void save()
  {
    JFileChooser jfc = new JFileChooser();
    File dir = new File(System.getProperty("user.dir"));
    jfc.setCurrentDirectory(dir);
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    int returnVal = jfc.showSaveDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION)
    {
      // This local shadows the field, so the field still names the loaded log, while the label
      // switches to the saved path.
      String filename = jfc.getSelectedFile().getPath();

      try
      {
        // Writes the text area as shown, which may be an error message rather than the log. On
        // failure the label keeps its old path.
        FileManagerIO.writeTextFile(log.getText(), new File(filename));
        path.setText(filename);
      } catch (Exception ex)
      {
           ex.printStackTrace();
           JOptionPane.showMessageDialog(this, "Could not save the event log to " + filename);
      }
    }
  }
  /**
   * printEvent - prints the contents of the text area
   */
  public void printEvent()
  {
    PrinterJob printJob = PrinterJob.getPrinterJob();
    printJob.setPrintable(this);
    if(printJob.printDialog())
    {
      try
      {
        printJob.print();
      }
      catch(Exception PrintException)
      {
         PrintException.printStackTrace();
         JOptionPane.showMessageDialog(this, "Could not print the event log");
      }
    }
  }

  /**
   * actionPerformed
   * @param e
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == saveAs)
    {
      save();
    }
    else if(e.getSource() == print)
    {
      printEvent();
    }
    else
    {
      // Any source other than Save As or Print, which here is only Close, disposes the window.
      this.dispose();
    }
  }

  /**
   * print - used for printing textArea
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex)
    throws PrinterException
  {
    // The text area is drawn as a single page, so only index 0 exists.
    if (pageIndex > 0)
    {
      return NO_SUCH_PAGE;
    }
    Graphics2D g2d = (Graphics2D)g;
    // Shifts the origin to the printable area so the text starts inside the page margins.
    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
    // Double buffering is turned off only while painting into the printer graphics, then turned
    // back on.
    disableDoubleBuffering(log);
    log.paint(g2d);
    enableDoubleBuffering(log);
    return PAGE_EXISTS;
  }

  /**
   * disableDoubleBuffering - used for printing, if you don't do this,
   * the printout quality will deteriorate
   *
   * @param c
   */
  public static void disableDoubleBuffering(Component c)
  {
    RepaintManager currentManager = RepaintManager.currentManager(c);
    currentManager.setDoubleBufferingEnabled(false);
  }

  /**
   * enableDoubleBuffering - enables double buffering when the print()
   * method is complete
   *
   * @param c
   */
  public static void enableDoubleBuffering(Component c)
  {
    RepaintManager currentManager = RepaintManager.currentManager(c);
    currentManager.setDoubleBufferingEnabled(true);
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    dispose();
  }
}
