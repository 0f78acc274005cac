/*
 * For each data row, reads the Severity text and returns TRUE if CRITICAL or MAJOR appears
 * anywhere in it, matched case-sensitively; otherwise it returns FALSE.
 */
package MDS.GUI.Reports;

import org.jfree.report.function.AbstractExpression;

//TRUE WHEN THE SEVERITY IS CRITICAL OR MAJOR
public class CompareExpression extends AbstractExpression {
  public CompareExpression() {
  }

  public Object getValue() {
    String severity     = (String) getDataRow().get("Severity");
    int criticalResults = severity.indexOf("CRITICAL");
    int majorResults    = severity.indexOf("MAJOR");
    if ((criticalResults < 0) && (majorResults < 0)) {
      return Boolean.FALSE;
    } else {
      return Boolean.TRUE;
    }
  }

}
