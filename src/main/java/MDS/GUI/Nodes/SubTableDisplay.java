/*
 * Opens a separate frame that shows a filtered NodeTable beside its title. The table is registered
 * with the parent NetworkDisplayFrame on construction and unregistered when the window closes.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SubTableDisplay extends MDSJFrame
{
  NetworkDisplayFrame parent;
  NodeTable table;
  String title;
  JPanel pan = new JPanel();
  
  public SubTableDisplay(NetworkDisplayFrame parent, NodeTable table, String title)
  {
    super("Filtered Network Table");
    this.parent = parent;
    this.table = table;
    this.title = title;
    parent.addSubTable(table);
    showAndDisplayGUI();
  }
  
  private void showAndDisplayGUI()
  {
    pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));
    // Wrapping the title in html tags makes the label render it as HTML.
    JLabel label = new JLabel("<html>" + title + "</html>");
    JScrollPane scroll = new JScrollPane(table);
    pan.add(label);
    pan.add(scroll);
    add(pan);
    setVisible(true);
    pack();
  }
  
  @Override
  public void windowClosing(WindowEvent e)
  {
    // Undoes the constructor's addSubTable before the frame is disposed.
    parent.removeSubTable(table);
    dispose();
  }
}
