/*
 * Provides the import window: a file field, Browse, Import and Close. The constructor registers
 * the window with its NodeImportModel, which then uses it as the parent of its dialogs and to ask
 * whether found nodes go on the open map. Import picks a parser from the file name. A name
 * containing ".equ" goes to the equipment parser, a name containing ".m" and ending in two digits
 * goes to the .m00 parser, and anything else is read as a plain address list on a background
 * thread.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NodeImportView extends MDSJFrame implements ActionListener
{
    private JLabel fileLabel;
    private JTextField jtfFileName;
    private JButton jbBrowse;
    private JButton jbFindRadios;
    private JButton jbClose;
    private JTextArea instructions;
    private String instructText;
    
    
    private NodeImportModel myModel;
    /**
     * Holds the last chosen file, starting as the working directory. Given a file, JFileChooser
     * opens in that file's folder, so the next Browse starts where the last one ended.
     */
    File place = new File(System.getProperty("user.dir"));
    
    public NodeImportView(NodeImportModel myModel)
    {
        super("Import Files");    
        this.myModel = myModel;
        fileLabel = new JLabel("File:");
        jtfFileName = new JTextField("");
        jtfFileName.setMinimumSize(new Dimension(160, 23));
        jtfFileName.setMaximumSize(new Dimension(160, 23));
        jtfFileName.setPreferredSize(new Dimension(165, 23));    
        jbBrowse = new JButton("Browse");
        jbBrowse.addActionListener(this);
        WindowManager.setButtonSize(jbBrowse);
	    jbFindRadios = new JButton("Import");
	    jbFindRadios.addActionListener(this);
        WindowManager.setButtonSize(jbFindRadios);
        jbClose = new JButton("Close");
        jbClose.addActionListener(this);
        WindowManager.setButtonSize(jbClose);
        instructText = 
            "Select a text file containing a list of IP addresses, with each address on a separate line.\n"+
            "Then Press \"Import\", and NETview will discover all the radios listed in the file.\n" +
            "NetView will also import Equipment Listfiles from InSite 6. (.equ, .m00)";
        instructions = new JTextArea(instructText);
        instructions.setEditable(false);
        setDisplay();
        // Registers this window with the model, which uses it as the parent of its dialogs and for
        // the add-to-map question.
        this.myModel.setView(this);
    }
    
    /** Handles the browse, import and close buttons; imports parse the file by its extension. */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource().equals(jbBrowse))
            showFileDialog();
        else if(e.getSource().equals(jbFindRadios))
        {
            String str = jtfFileName.getText();
            // The field is cleared before parsing, so a failed import needs the path entered
            // again.
            jtfFileName.setText("");
            // Routing examples: "radios.equ" goes to the equipment parser, and "site.m00" contains
            // ".m" and ends in two digits, so it goes to the .m00 parser. Anything else, such as
            // "list.txt", is read as an address list. charAt runs only after ".m" was found, so
            // the name has at least two characters.
            if(str.toLowerCase().contains(".equ"))
                myModel.parseEquFile(str);
            else if(str.toLowerCase().contains(".m") && this.charIsNumber(str.charAt(str.length()-2)) &&
                    this.charIsNumber(str.charAt(str.length()-1)))
                myModel.parseInsiteFile(str);
            else
                myModel.startParseList(str);
        }
        else if(e.getSource().equals(jbClose))
            dispose();
    }
    
    private boolean charIsNumber(char c)
    {
        // Only the ASCII digits 0 to 9 count.
        if(c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5'
                   || c == '6' || c == '7' || c == '8' || c == '9')
            return true;
        return false;
    }
    
    private void setDisplay()
    {
        getContentPane().add(setCenter());
        setPreferredSize(new Dimension(500, 300));
        setMinimumSize(new Dimension(300, 200));
        setSize(new Dimension(500, 300));
    }
    
    private JPanel setCenter()
    {
        JPanel rv = new JPanel(new GridBagLayout());
        // The instructions span all eight columns over two rows, the file row sits at row 3 and
        // the buttons at row 5. The weighty of 1.0 on the instructions and on the buttons shares
        // the spare height between them.
        rv.add(instructions, new GridBagConstraints(0, 0, 8, 2, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),0,0));
        rv.add(fileLabel,new GridBagConstraints(2,3,2,1,0.0,0.0,
            GridBagConstraints.LINE_END,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
        rv.add(jtfFileName,new GridBagConstraints(4,3,3,1,0.0,0.0,
            GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
        rv.add(jbBrowse,new GridBagConstraints(7,3,1,1,0.0,0.0,
                GridBagConstraints.LINE_START,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
        rv.add(jbFindRadios,new GridBagConstraints(5,5,1,1,0.0,1.0,
                GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
        rv.add(jbClose,new GridBagConstraints(6,5,1,1,0.0,1.0,
                GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
        return rv;
    }
    
    /** Launches a FileChooser to pick a file. */
    public void showFileDialog()
    {
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(place);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int val = fc.showOpenDialog(this);
		if(val == JFileChooser.APPROVE_OPTION)
		{  
		    place = fc.getSelectedFile();		    
            jtfFileName.setText(place.getPath());
        }
    }
    
    /**
     * Returns true only when nodes were found, a map is open and the user answers Yes. With no
     * open map, the nodes, already added to the network by addNodes, are only reported.
     */
    protected boolean askUserToAddNodesToMap(int numNodes)
    {
        boolean response = false;
        if(numNodes != 0)
        {
            if(myModel.currMap != null)
            {
                int iNodes= JOptionPane.showConfirmDialog(this,
                            "NetView has found "+ numNodes +" radios."+
                            "\nDo you" +
                            " want to add these radios to the" +
                            " open map?",
                            numNodes + " Radios Found!",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE);
                if(iNodes == JOptionPane.YES_OPTION)
                { response = true; }
                else
                { response = false; }
            }
            else
            {
                JOptionPane.showMessageDialog(this, numNodes +
                        " radios were added to the network.");
            }
        }
        else
        { JOptionPane.showMessageDialog(this, "Netview found no radios."); }
        // Clears the model's list on every call, whatever the answer, so the next import starts
        // with no leftover nodes.
        myModel.clearList();
        return response;
    }
}
