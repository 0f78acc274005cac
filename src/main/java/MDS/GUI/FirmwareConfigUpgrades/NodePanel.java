package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Shows one checkbox per node and keeps downloadList in step with which boxes are checked, in the
 * order they were checked.
 */
public class NodePanel extends JPanel
{
   protected LinkedList downloadList, nodeList;
   private LinkedList checkboxList;
   
   /**
    * Constructor, adds a checkbox for each node in the LinkedList given
    * @param list the LinkedList of BatchOpsNodes to display on this panel
    */
   public NodePanel(LinkedList list)
   {
      int rows;
      
      // Rows are size/2 rounded up, so 5 nodes give 3 rows of two and 4 give 2. An empty list
      // gives 0 rows, which GridLayout accepts because the column count is 2.
      if( (list.size()%2) == 0 )
         rows = list.size()/2;
      else
         rows = (list.size()+1)/2;
      
      setLayout(new GridLayout(rows, 2));
      
      nodeList = list;
      downloadList = new LinkedList();
      checkboxList = new LinkedList();
      
      if( nodeList.isEmpty() )
         ;
      for(Object n : nodeList)
      {
         JCheckBox box;
         BatchOpsNode node = (BatchOpsNode)n;
         box = new JCheckBox(node.getAddress() +" Image 1: "+ node.getFirmware1() +" Image 2: "+ node.getFirmware2() +" Active: Image "+node.getActiveImage());
         box.setSelected(false);
         // Every listener shares the downloadList that getList returns, so callers see each later
         // check and uncheck.
         box.addItemListener(new nodeItemListener(node, downloadList));
         this.add(box);

         // checkboxList keeps the same order as nodeList; refreshPanel pairs them by position.
         checkboxList.add(box);
      }
   }
   
   /** Returns the list of nodes checked by the user
    * @return the downloadList, a list of all checked nodes */
   public LinkedList getList()
   {
      return downloadList;
   }

   /** Returns the list of all nodes added by the user
    * @return the nodeList, a list of all nodes in the batch op*/
   public LinkedList getAllList()
   {
      return nodeList;
   }

   
   /** Checks all the nodes on the panel
    */
   public void selectAll()
   {
      Component[] components = this.getComponents();
      for(int i = 0; i < components.length; i++)
      {
         if(components[i] instanceof JCheckBox)
         {
            JCheckBox temp = (JCheckBox)components[i];
            // setSelected fires an item event only for boxes not already checked, so no node is
            // added to downloadList twice.
            temp.setSelected(true);
         }
      }
   }
   
   /** 
    * Updates the faceplate data for each node member of this class.
    */
   public void refreshPanel() {
	   Iterator nIt = nodeList.iterator(); //nodeList
	   Iterator cIt = checkboxList.iterator(); //checkboxList
	   // nodeList must not grow after construction, because each node takes the next box and cIt
	   // would run out.
	   while( nIt.hasNext() ) {
		   BatchOpsNode node = (BatchOpsNode)nIt.next();
		   JCheckBox box = (JCheckBox)cIt.next();
		   box.setText(node.getAddress() +" Image 1: "+ node.getFirmware1() +" Image 2: "+ node.getFirmware2() +" Active: Image "+node.getActiveImage());
	   }
	   
	   repaint();
   }
   
   /**
    * ItemListener used to fill the download list with nodes
    */
   class nodeItemListener implements ItemListener
   {
      BatchOpsNode ourNode;
      LinkedList list;
      
      public nodeItemListener(BatchOpsNode node, LinkedList list)
      {
         this.ourNode = node;
         this.list = list;
      }
      
      public void itemStateChanged(ItemEvent e)
      {
         if(e.getStateChange() == ItemEvent.DESELECTED)
         {
            // remove takes out only the first occurrence. A box changes state only on a real
            // toggle, so the list holds each node at most once.
            list.remove(ourNode);
         }
         else
         {
            list.add(ourNode);
         }
            
      }
      
   }

}
