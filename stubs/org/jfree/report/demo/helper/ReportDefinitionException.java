/*
 * Stand-in for org.jfree.report.demo.helper.ReportDefinitionException of the JFreeReport demo
 * helper, which is not published with jfreereport 0.8.6. Thrown when a report definition cannot
 * be built.
 */
package org.jfree.report.demo.helper;

public class ReportDefinitionException extends Exception {
}
