/*
 * Top-level window that shows each open map as a tab. It keeps mapList in step with the tabs and
 * swaps in the selected map's top panel and menu bar whenever the current map changes. Tab events
 * drive the flow: a selection change calls setCurrentMap, a double-click moves the map into a
 * fresh frame when more than one map is open, and a right-click shows the map's tab menu. Closing
 * the window quits every map and then disposes of the frame.
 */
package MDS.GUI.Maps;

import MDS.GUI.CloseableTabbedPane;
import MDS.GUI.GUIManager;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MapUIFrame
  extends MDSJFrame
{
  private MDSCMPTopPanel topPanel;
  private JMenuBar mdscmpToolBar;
  private JMenuBar emptyToolbar;
  private Container contentPane;
  private CloseableTabbedPane tabbedPane;
  /**
   * Shared with the CloseableTabbedPane; addMap and removeMap keep it in step with the tabs.
   */
  private LinkedList mapList;
  private MapUI currentMap;
  private GUIManager manager;
  private WindowManager myWindowMgr;

  public MapUIFrame(GUIManager mgr)
  {
    mapList = null;
    
    manager = mgr;
    setTitle("NETview Network Management Maps");

    mapList = new LinkedList();
 
    new JGoImage(new Point(0, 0), new Dimension(15, 15)).getImage(
								      MDSCMPConstants.class.getResource("builtin/world_add.png")
								      ).getScaledInstance(17, 17, Image.SCALE_DEFAULT);

    ImageIcon icon1 = 
      new ImageIcon(new JGoImage(new Point(0, 0), new Dimension(10, 10)).getImage(
							       MDSCMPConstants.class.getResource("builtin/close2.png")
							       ).getScaledInstance(10, 10, Image.SCALE_SMOOTH));

    // The pane gets the small close icon and the shared map list.
    tabbedPane = new CloseableTabbedPane(icon1, mapList);
    tabbedPane.addChangeListener(new ChangeListener()
                                 {
	                           public void stateChanged(ChangeEvent e)
	                           {
	                             setCurrentMap((MapUI)tabbedPane.getSelectedComponent());
                                   }
                                 }
                                 );
    tabbedPane.addMouseListener(new MouseListener()
                                {
				  public void mouseClicked(MouseEvent e)
				  {
				    MapUI map = (MapUI)tabbedPane.getSelectedComponent();
				    
				    // A double-click tears the tab off into its own frame, but only when another
				    // map would stay here; a right-click shows the map's tab menu at the click
				    // point.
				    if(e.getClickCount() == 2)
				    {
				      if(mapList.size() > 1)
					newMapFrame(map);
				    }
				    else if(e.getButton() == MouseEvent.BUTTON3 && map != null)
				    {
				      map.getView().getTabMenu().show(tabbedPane, e.getX(),
								      e.getY());
				    }
				  }
				  
				  public void mousePressed(MouseEvent e)
				  {
				    
				  }
				  
				  public void mouseReleased(MouseEvent e)
				  {

				  }

				  public void mouseEntered(MouseEvent e)
				  {

				  }
				  
				  public void mouseExited(MouseEvent e)
				  {

				  }
				  
                                }
                                );
    contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(tabbedPane, BorderLayout.CENTER);
    contentPane.validate();
    
    // Starts at 900 by 700 and may range from 500 by 400 up to 900 by 700.
    setMinimumSize(new Dimension(500, 400));
    setMaximumSize(new Dimension(900, 700));
    setPreferredSize(new Dimension(900, 700));
    
    
    myWindowMgr.center(this, 900, 700);    
    pack(); // pack the items inside so we see everything
  }

  public LinkedList getMapList()
  { return mapList; }
  
  /**
   * Renames the selected tab to the current map's name and reapplies its backdrop; currentMap must
   * be set.
   */
  public void updateMapFrame()
  {
    tabbedPane.setName(currentMap.getMyName());
    tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), currentMap.getMyName());
    currentMap.getView().setBackdrop(currentMap.mapAttributes.backdrop);
  }
  
  /**
   * Each map is quit before the frame is disposed of; windowClosing calls this.
   */
  public void quit()
  {
    //Go through the list of maps and quit
    Iterator it = mapList.iterator();
    
    while(it.hasNext())
    {
      MapUI map = (MapUI)it.next();
      
      map.quit();
    }//end while
    
    //Dispose of the window
    dispose();
  }
  
  /**
   * The map is removed here first because a Swing component can have only one parent; addMap on
   * the new frame then sets the map's frame to that frame.
   */
  public void newMapFrame(MapUI map)
  {
    removeMap(map);
    
    MapUIFrame nf = new MapUIFrame(manager);
    
    nf.myWindowMgr.centerLeft(nf);
    nf.addMap(map);
    nf.setVisible(true);
  }

  
  public void removeMap(MapUI map)
  {
    mapList.remove(map);
    
    tabbedPane.remove(map);
    
    // After the removal, the pane's selected tab, or null once no tab is left, becomes the current
    // map.
    MapUI pane = (MapUI)tabbedPane.getSelectedComponent();
    
    setCurrentMap(pane);
  }
  
  public void addMap(MapUI map)
  {
    mapList.add(map);
    // The tab title is taken from the map's attribute name.
    tabbedPane.add(map, map.mapAttributes.name);
    map.setFrame(this);
  
    contentPane.add(tabbedPane, BorderLayout.CENTER);
    
    setCurrentMap(map);
  }


  /**
   * With a null map, topPanel and mdscmpToolBar keep their earlier values and that menu bar is set
   * again.
   */
  private void setCurrentMap(MapUI map)
  {
    currentMap = map;
    
    if (currentMap != null) {
      // The old top panel is removed first so that only the current map's panel stays in the north
      // area.
      if (topPanel != null)
	getContentPane().remove(topPanel);
      topPanel = currentMap.getTopPanel();
      mdscmpToolBar = currentMap.getToolbar();
      mdscmpToolBar.setBorderPainted(true);
      
      contentPane.add(topPanel, BorderLayout.NORTH);
      currentMap.getSouthPane().refreshThumb();
    }
    
    setJMenuBar(mdscmpToolBar);
    
    repaint();
  }
  
  /**
   * Adds a plain item to every menu of emptyToolbar whose text equals menu.
   */
  private void addToMenu(String item, String menu)
  {
    JMenu jmMenu;
    
    for(int i = 0; i < emptyToolbar.getMenuCount(); i++)
    {
      jmMenu = emptyToolbar.getMenu(i);
      
      if(jmMenu.getText().equals(menu))
      {
				jmMenu.add(new JMenuItem(item));
      }//end if
    }//end for
  }
  
  /**
   * ORs MAXIMIZED_BOTH into the current state, so other state bits such as iconified are kept.
   */
  public void maximize(Frame aFrame)
  { aFrame.setExtendedState(aFrame.getExtendedState() | Frame.MAXIMIZED_BOTH); }
  
  @Override
  public void windowClosing(WindowEvent e) { quit(); }
  
}
