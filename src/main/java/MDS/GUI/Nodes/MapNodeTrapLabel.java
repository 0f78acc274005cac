/*
 * Shows the current trap text as a white, multiline, non-editable label tied to a parent area. It
 * is first placed 40 units below the parent's top; setAlarmText replaces the text and moves the
 * label to the parent's bottom edge. Clicking it adds the parent to the view's selection.
 */
package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoText;
import com.nwoods.jgo.JGoView;

import java.awt.Color;
import java.awt.Point;

/**
*
* A text label that displays information about the most recent trap.
* Clicking the label extends the view's selection to its parent area.
*
*/
public class MapNodeTrapLabel extends JGoText {

	JGoArea parent;
    public MapNodeTrapLabel()
    {
        super();
    }

    public MapNodeTrapLabel(String label, JGoArea parent)
    {
        super(label);

        this.setSelectable(true);
        this.setDraggable(true);
        this.setResizable(false);
        this.setVisible(true);
        this.setEditable(false);
        this.setEditOnSingleClick(false);
        this.setTransparent(false);
        this.setMultiline(true);
        this.setAlignment(1);
        this.setFontSize(5);
        this.setBkColor(Color.WHITE);
        this.setLocation(parent.getLeft(), parent.getTop() + 40);
        // parent is set only by this constructor, and setAlarmText and doMouseClick both need it.
        this.parent = parent;
    }

    public boolean doMouseClick(int modifiers, Point dc, Point vc, JGoView view)
    {
        view.getSelection().extendSelection(this.parent);

        return false;
    }

    public void setAlarmText(String s)
    {
        this.setText(s);
        // This uses the parent's current height, so text set after the parent is resized still
        // lands just below it.
        this.setLocation(parent.getLeft(), parent.getTop() + parent.getHeight());
        this.setTopLeft(parent.getLeft(), parent.getTop() + parent.getHeight());
    }

}
