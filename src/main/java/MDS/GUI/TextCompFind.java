package MDS.GUI;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

//this class finds things on searches
public class TextCompFind extends JFrame implements KeyListener
{
    
    JButton button1;
    MDSCMPTextComp tx = new MDSCMPTextComp(null);
    int startFrom = 0;
    int offset = 0;
    int next = 0;
    
    String find = "";
    String text = "";
    static int numInstances = 0;
    /**
     * Shared instance handed out by getInstance().
     */
    static TextCompFind singleton;

    private TextCompFind(MDSCMPTextComp t) {
        super("My Frame");
        
        numInstances++;
        tx = t;
        text = tx.getText();
        text = text.toLowerCase();
        tx.addKeyListener(this);
    }
    
    public void showFindDialog() {
        
        // A new search always starts from the top of the text.
        startFrom = 0;
        offset = 0;
        
        find = (String)JOptionPane.showInputDialog(this, "FIND:\n (Press F3 afterwards to find other matches)\n","Find",JOptionPane.INFORMATION_MESSAGE,null,null,null);
        //dialog was cancelled
        if (find == null)
            return;
        findWord();
        
    }
    
    //finds the next match of the search text
    public void findWord(){
            
            text = tx.parseText();
            
            // A miss returns -1. Since the header index is at least -1, the next subtraction takes
            // away at least 7, so a miss ends at -8 or lower and reaches the "No (more) matches"
            // branch.
            offset = text.indexOf(find, startFrom);
            // next keeps the raw match position before the display adjustments.
            next = offset;
            
            //the header takes up the first part of the text pane.
            //we subtract this value from the offset to get the correct position
            offset = offset - (text.indexOf("</p>")+8);

            //because of the way that the text wraps around, and the way
            //that the textcomponent counts chars, we have to adjust for each
            //line :/I'm (pretty sure) that each line has 81 characters/line
            int lineNum = offset / 81;
            int extraChars = offset % 85;
            int next85 = 85 - extraChars;
            //adjust for the <br> tags that the textpane ignores,
            //taking out characters for each line
            if(lineNum >= 1)
                offset = offset - ((lineNum*8)+lineNum);

            if (offset > -1){
                tx.setFocusable(true);
                tx.select(offset-extraChars,find.length()+offset+next85);
                // The next F3 search resumes just past this match in the raw text; a match at 100
                // of length 4 gives 104.
                startFrom=next+find.length();
            }
            else
                JOptionPane.showMessageDialog(this,
                    "No (more) matches");
    }
    
    //if f3 is hit, then go to next match
    public void keyPressed (KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_F3) {
            findWord();
        }
    }
   
    public void keyReleased (KeyEvent e) {
    }
    
    public void keyTyped (KeyEvent e) {
    }
    
    /**
     * Only the first call constructs the instance. Later calls just swap tx, and F3 stays
     * registered on the component passed first.
     */
    public static TextCompFind getInstance(MDSCMPTextComp t){
        if (numInstances==0)
            singleton = new TextCompFind(t);
        else if (t!=singleton.tx)
            singleton.tx = t;
        return singleton;
    }

}
