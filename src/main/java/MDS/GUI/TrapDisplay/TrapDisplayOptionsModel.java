package MDS.GUI.TrapDisplay;

import MDS.FileManager.FileManagerIO;
import MDS.NetViewFileCreator;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * TrapDisplayOptionsModel.java
 *
 * Model to maintain trap display color and viewable settings
 */
public class TrapDisplayOptionsModel implements Serializable 
{

    /** Variable for serialization **/
    static final long serialVersionUID = 3757251336586578200L;

    /** if the critical trap option is selected or not, public to use directly */
    public static boolean viewCritical;

    /** if the major trap option is selected or not, public to use directly */
    public static boolean viewMajor;

    /** if the minor trap option is selected or not, public to use directly */
    public static boolean viewMinor;

    /** if the warn trap option is selected or not, public to use directly */
    public static boolean viewWarning;

    /** if the info trap option is selected or not, public to use directly */
    public static boolean viewInfo;

    /** The color a critical trap is marked as, protected to use indirectly */
    protected static Color criticalColor;

    /** The color a major trap is marked as, protected to use indirectly */
    protected static Color majorColor;

    /** The color a minor trap is marked as, protected to use indirectly */
    protected static Color minorColor;

    /** The color a warning trap is marked as, protected to use indirectly */
    protected static Color warningColor;

    /** The color a info trap is marked as, protected to use indirectly */
    protected static Color infoColor;

    /** The protected views that get passed to the FileMangerIO */
    protected boolean[] myViewable;

    /** The protected colors that get passed to the FileManagerIO */
    protected Color[] myColors;

    /** Set all options to true and all colors to their defaults, once, when the class loads */
    static
    {
        // Instances share these settings, so a new instance keeps what the options dialog or
        // loadModel set.
        viewCritical = true;
        viewMajor = true;
        viewMinor = true;
        viewWarning = true;
        viewInfo = true;
        criticalColor = Color.red;
        majorColor = Color.orange;
        minorColor = Color.yellow;
        warningColor = Color.green;
        infoColor = Color.blue;
    }	

    /** 
     * Static method to check to see if a certain level of trap is viewable.
     *
     * @param level The integer corresponding to the trap level in question
     *              (5 critical, 4 major, 3 minor, 2 warning, 1 info)
     *
     * @return If the level is viewable or not
     */
    public static boolean isTrapViewable(int level)
    {
        // Levels other than 1 to 5 count as viewable.
        boolean viewable = true;
        if(level == 5)
            viewable = viewCritical;
        else if(level == 4)
            viewable = viewMajor;
        else if(level == 3)
            viewable = viewMinor;	
        else if(level == 2)
            viewable = viewWarning;
        else if(level == 1)
            viewable = viewInfo;
        return viewable;
    }

    /** 
     * Static method to get the color of a certain level of trap.
     *
     * @param level The integer corresponding to the trap level in question
     *              (5 critical, 4 major, 3 minor, 2 warning, 1 info)
     * 
     * @return The color of the trap.
     */
    public static Color getTrapColor(int level)
    {
        // Levels other than 1 to 5 get red.
        Color color = Color.red;
        if(level == 5)
            color = criticalColor;
        else if(level == 4)
            color = majorColor;
        else if(level == 3)
            color = minorColor;	
        else if(level == 2)
            color = warningColor;
        else if(level == 1)
            color = infoColor;
        return color;
    }

    /** 
     * Static method to get the default color code String of a trap level.
     *
     * @param level The trap level that is being retrieved.
     *
     * @return A String representing the color of the wanted Trap.
     */
    public static String getTrapColorString(int level)
    {
        // These are fixed default strings, independent of the colours chosen in the options
        // dialog. Unknown levels get "red".
        String color = "red";
        if(level == 5)
            color = "red";
        else if(level == 4)
            color = "#FFA000";
        else if(level == 3)
            color = "yellow";	
        else if(level == 2)
            color = "green";
        else if(level == 1)
            color = "blue";
        return color;
    }

    /**
     * method to save a model of the trap display settings
     */
    public void saveModel()
    {
        try {
            // Static fields are not serialized, so they are copied into these instance arrays
            // first. The index order runs critical to info, that is index 5 - level, and loadModel
            // reads the same order.
            myViewable = new boolean[5];
            myViewable[0] = viewCritical;
            myViewable[1] = viewMajor;
            myViewable[2] = viewMinor;
            myViewable[3] = viewWarning;
            myViewable[4] = viewInfo;
            myColors = new Color[5];
            myColors[0] = criticalColor;
            myColors[1] = majorColor;
            myColors[2] = minorColor;
            myColors[3] = warningColor;
            myColors[4] = infoColor;
            // The file is relative to the working directory. On failure the error is printed and
            // the settings stay only in memory.
            FileManagerIO.saveFile(new File("TrapDisplay.nvf"), this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }	
    }

    /**
     * method to load and make static settings based on a previous model
     */
    public static void loadModel()
    {
        try {
            // A missing file is created with the defaults. Any other failure, such as a different
            // serialVersionUID, is printed and leaves the settings as they were. The exception is
            // fields already assigned before an exception partway through.
            TrapDisplayOptionsModel save = 
                (TrapDisplayOptionsModel) FileManagerIO.openFile(new File(
                            "TrapDisplay.nvf"));
            viewCritical = save.myViewable[0];
            viewMajor = save.myViewable[1];
            viewMinor = save.myViewable[2];
            viewWarning = save.myViewable[3];
            viewInfo = save.myViewable[4];
            criticalColor = save.myColors[0];
            majorColor = save.myColors[1];
            minorColor = save.myColors[2];
            warningColor = save.myColors[3];
            infoColor = save.myColors[4];
        } catch (FileNotFoundException e) {
            NetViewFileCreator.createTrapDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
