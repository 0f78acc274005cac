/*
 * Stand-in for org.jfree.report.demo.helper.AbstractDemoHandler of the JFreeReport demo helper,
 * which is not published with jfreereport 0.8.6. Only what the report generators use: a table
 * component showing the report's data.
 */
package org.jfree.report.demo.helper;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class AbstractDemoHandler {

    protected AbstractDemoHandler() {
    }

    /**
     * A scrollable table over the given model.
     */
    protected JComponent createDefaultTable(TableModel data) {
        JTable table = new JTable(data);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        return new JScrollPane(table);
    }
}
