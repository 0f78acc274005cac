/*
 * Static helpers that place windows on screen and give buttons, text fields and combo boxes fixed
 * sizes, plus a left-padding string helper. The centring methods work from the centre point of the
 * local graphics environment. The JFrame versions also maximise a frame whose size equals the
 * maximum window bounds. The JDialog version uses the full screen size from the toolkit instead.
 */
package MDS.GUI;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class WindowManager {
    /**
     *Pads a string on the left with char todo up to length extendFor
     */
    public static String extendString(String s, char todo, int extendFor){
        String ret = s;
        
        // The bound is fixed from the original length, so extendString("7", '0', 3) gives "007"
        // and a string already that long or longer comes back unchanged.
        for (int i = 0; i < extendFor - s.length(); i++){
            ret = todo + ret;
        }
        
        return ret;
    }

    public static void centerLeft( JFrame frame ){
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment ();
        Point                screenCenter = env.getCenterPoint ();
        Dimension            winSize         = new Dimension( frame.getWidth(), frame.getHeight() );
        Rectangle            screenSize      = env.getMaximumWindowBounds();
        
        // Puts the frame 10 pixels from the left edge, centred vertically around the screen
        // centre.
        frame.setBounds( 10, screenCenter.y - winSize.height/2, winSize.width, winSize.height ) ;
        if ( winSize.width == screenSize.width && winSize.height == screenSize.height ) {
            frame.setExtendedState( Frame.MAXIMIZED_BOTH );
        }
        frame.validate();
        
    }
    
    
    //center the window on the screen.  
    public static void center( JFrame frame ) {
        // A JFrame argument picks the JFrame overload below, so it keeps the maximise check.
        WindowManager.center( frame, frame.getWidth(), frame.getHeight() );
    }
    
    public static void center (JDialog d)
    {
        Toolkit          toolkit    = d.getToolkit ();
        Dimension        screenSize = toolkit.getScreenSize ();
        Rectangle        bounds     = d.getBounds ();
        
        // The full screen size includes areas such as taskbars. For a 1920-wide screen and a
        // 600-wide dialog, x is 660.
        d.setLocation ((screenSize.width - bounds.width)/2, (screenSize.height - bounds.height)/2);
        d.requestFocus ();
    }
    
    
    public static void center( Window frame, int width, int height ) {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment ();
        Point                screenCenter = env.getCenterPoint ();
        
        // Unlike the JFrame version, this never maximises the window.
        frame.setBounds( screenCenter.x - width/2, screenCenter.y - height/2, width, height ) ;
        frame.validate();
    }
    
    public static void center( JFrame frame, int width, int height ) {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment ();
        Point                screenCenter = env.getCenterPoint ();
        Dimension            winSize         = new Dimension( width, height );
        Rectangle            screenSize      = env.getMaximumWindowBounds();
        
        frame.setBounds( screenCenter.x - width/2, screenCenter.y - height/2, width, height ) ;
        // A frame sized exactly to the usable screen area is maximised rather than left as a
        // normal window.
        if ( winSize.width == screenSize.width && winSize.height == screenSize.height ) {
            frame.setExtendedState( Frame.MAXIMIZED_BOTH );
        }
        frame.validate();
    }
    
    
    public static void setButtonSize(JButton b){
        b.setMinimumSize(new Dimension(47, 21));
        b.setMaximumSize(new Dimension(100, 300));
        b.setPreferredSize(new Dimension(74, 23));
    }
    
    public static void setTextBoxSize(JTextField jt){
        // Minimum, maximum and preferred sizes are equal, so layouts keep the field at 150 by 23.
        jt.setMinimumSize(new Dimension(150, 23));
        jt.setMaximumSize(new Dimension(150, 23));
        jt.setPreferredSize(new Dimension(150, 23));
    }
    
    public static void setSizeOfComboBox(JComboBox box){
        box.setMinimumSize(new Dimension(150, 23));
        box.setMaximumSize(new Dimension(150, 23));
        box.setPreferredSize(new Dimension(150, 23));
    }
}
