/*
 * Fixed, non-editable label on a map area, opaque only with text or a trap colour.
 */
package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoText;

import java.awt.Color;

public class MapNodeLabel extends JGoText
{
	public MapNodeLabel()
	{
		super();
	}
	
    public void setText(String str)
    {
        super.setText(str);
        
        // Non-empty text gets an opaque background and empty text hides it; a null str throws at
        // length().
        if (str.length() > 0)
        {
        	setTransparent(false);
        }
        else
        {
        	setTransparent(true);
        }
            
    }
	
	public MapNodeLabel(String str, JGoArea area)
    {
        super(str);
        initialize(str, area);
    }
	
	public void initialize(String str, JGoArea area)
	{
        this.setSelectable(false);
        this.setDraggable(false);
        this.setResizable(false);
        this.setVisible(true);
        this.setEditable(false);
        this.setEditOnSingleClick(false);
        this.setTransparent(true);
        this.setAlignment(2);
        this.setTopLeft(area.getLeft(), area.getTop());
        
        area.addObjectAtTail(this);
        
        // Runs last so the transparency set above is corrected for the initial text.
        setText(str);
	}
	
	public void setTrapOn(Color color)
	{
		setTransparent(false);
		setBkColor(color);
	}
	
	public void setTrapOff()
	{
		// Does not restore transparency, so after setTrapOn the label stays opaque on white.
		setBkColor(Color.WHITE);
	}

}
