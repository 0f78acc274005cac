/*
 * Top-level window with three tabs: Performance, Availability and Traps. Each tab is a report
 * panel given the same ReportManager and built from its node list. Closing the window hides and
 * disposes it, then empties the panels.
 */
package MDS.GUI.Reports;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ReportFrame extends MDSJFrame {
    private PerformanceReportPanel perfPanel;
    private AvailReportPanel availPanel;
    private TrapReportPanel trapPanel;
    private JTabbedPane reportPanelPanes;
    private JPanel contentPane;
    private ReportManager myManager;

    public ReportFrame(ReportManager r) {
        super("Report Manager");
        perfPanel = new PerformanceReportPanel(r);
        availPanel = new AvailReportPanel(r);
        trapPanel = new TrapReportPanel(r);
        contentPane = new JPanel();
        setDefaultLookAndFeelDecorated(true);
        contentPane.setOpaque(true);
        setContentPane(contentPane);
        reportPanelPanes = new JTabbedPane();
        // Each panel builds its GUI before being added, so pack below sizes the window from their
        // content.
        perfPanel.createGUI(r.getNodeList());
        availPanel.createGUI(r.getNodeList());
        trapPanel.createGUI(r.getNodeList());
        reportPanelPanes.addTab("Performance", perfPanel);
        reportPanelPanes.addTab("Availability", availPanel);
        reportPanelPanes.addTab("Traps", trapPanel);
        contentPane.add(reportPanelPanes);
        setLocation(200, 500);
        pack();
        setVisible(true);
    }

    public void windowClosing(WindowEvent e) {
        // Hides and disposes before clearing the panels; any failure here is only printed.
        try {
            setVisible(false);
            dispose();
            perfPanel.removeAll();
            availPanel.removeAll();
            trapPanel.removeAll();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
