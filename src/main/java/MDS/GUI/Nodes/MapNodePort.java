/*
 * Provides the small square connection port that sits at the top-left of a map node area and
 * decides which links between nodes are allowed. The one-argument constructor sizes it to 6 by 6
 * and calls initialize. initialize styles the port, makes it both a link source and destination,
 * and appends it to the container. The no-argument constructor does neither, so initialize must be
 * called afterwards.
 */
package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;
import com.nwoods.jgo.JGoBrush;
import com.nwoods.jgo.JGoLink;
import com.nwoods.jgo.JGoListPosition;
import com.nwoods.jgo.JGoPen;
import com.nwoods.jgo.JGoPort;

import java.awt.Rectangle;

public class MapNodePort extends JGoPort {
 
    private static Rectangle TRIANGLE_RECTANGLE = new Rectangle(0, 0, 6, 6);

    public MapNodePort() {
        super();
    }

    public MapNodePort(JGoArea container) {
        super(TRIANGLE_RECTANGLE);

        initialize(container);

    }

    public void initialize(JGoArea container)
    {
        this.setSelectable(false);
        this.setDraggable(false);
        this.setResizable(false);
        this.setVisible(true);
        this.setStyle(5);
        this.setPen(JGoPen.darkGray);
        this.setBrush(JGoBrush.lightGray);
        this.setValidSource(true);
        this.setValidDestination(true);

        this.setToSpot(0);
        this.setFromSpot(0);

        this.setTopLeft(container.getLeft(), container.getTop());

        container.addObjectAtTail(this);
    }

    public boolean validLink(JGoPort destport) {
        // A link is allowed only to a MapNodePort on a different parent that this port does not
        // already link to.
        return (this.getParent() != destport.getParent() && destport instanceof MapNodePort && !this.alreadyLinked(destport));
    }

    public boolean alreadyLinked(JGoPort destport)
    {
        JGoListPosition linkposition = this.getFirstLinkPos();
   
        // The next position is read before the check so the walk always advances. Only links
        // ending at destport count, so a link from destport back to this port is not detected
        // here.
        while(linkposition != null)
        {
            JGoLink link = this.getLinkAtPos(linkposition);
            linkposition = this.getNextLinkPos(linkposition);

            if(link.getToPort() == destport)
                return true;
        }
        return false;
    }
}
