/*
 * Small 5 by 5 ellipse placed at an area's top-left corner that shows one of three states, filled
 * green, outlined green or filled red, and holds a tool tip string.
 */
package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoBrush;
import com.nwoods.jgo.JGoEllipse;
import com.nwoods.jgo.JGoPen;

import java.awt.Color;
import java.awt.Rectangle;

public class MapNodeCircleLabel extends JGoEllipse
{
	/**
	 * Starts at -1, which matches no state, so the constructor's setFilledRed always applies its
	 * colours.
	 */
	private int status = -1;
	private String toolTip = "";
	
	public static int FILLED_GREEN = 0;
	public static int OUTLINED_GREEN = 1;
	public static int FILLED_RED = 2;
	
    Color brush = Color.GREEN;
    
    public MapNodeCircleLabel(JGoArea area)
    {
        super(new Rectangle(5,5));
        this.setSelectable(false);
        this.setDraggable(false);
        this.setResizable(false);
        this.setVisible(true);
        this.setTopLeft(area.getLeft(), area.getTop());
        
        
        
        // The ellipse adds itself to the area as its last child during construction.
        area.addObjectAtTail(this);
        setFilledRed();

    }
    
    public void setToolTip(String str)
    {
    	this.toolTip = str;
    }
    
    public String getToolTipText()
    {
        return toolTip;      
    }
    
	public void setFilledGreen()
	{
		// Each state setter changes the pen and brush only when the state actually changes; a
		// repeated call with the same state leaves them untouched.
		if (status != FILLED_GREEN)
		{
			setFillColor(Color.GREEN);
			setBorderColor(Color.GREEN);
			status = FILLED_GREEN;
		}
	}
    
	public void setFilledRed()
	{
		if (status != FILLED_RED)
		{
			setFillColor(Color.RED);
			setBorderColor(Color.RED);
			status = FILLED_RED;
		}
	}
    
	public void setOutlinedGreen()
	{
		if (status != OUTLINED_GREEN)
		{
			// Outlined means a white fill inside a green border.
			setFillColor(Color.WHITE);
			setBorderColor(Color.GREEN);
			status = OUTLINED_GREEN;
		}
	}
	
	public void setFillColor(Color color)
    {
    	setBrush(JGoBrush.makeStockBrush(color));
    }
	
    public void setBorderColor(Color color)
    {
    	setPen(JGoPen.makeStockPen(color));
    }
    
    public int getStatus()
    {
    	return status;
    }

}
