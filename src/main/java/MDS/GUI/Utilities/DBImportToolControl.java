/*
 * Runs an external import jar as a separate process, blocks until it exits, then sends a Reload
 * command through the mediator. As a Runnable it can be run on its own thread so the wait does not
 * block the caller.
 */
package MDS.GUI.Utilities;

import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.io.IOException;

public class DBImportToolControl extends BrowserControl implements Runnable {
    private static final String RUN_FILE = "java -jar DatabaseImport.jar";

    public DBImportToolControl() {}

    public void displayImportTool() {
        boolean wpf = isWindowsPlatform();
        Object x = null;
        try {
                Process toolRun;
                    toolRun = Runtime.getRuntime().exec(RUN_FILE);
                try {
                    // An interrupted wait is printed and the Reload command is still sent; only a
                    // failed launch skips it.
                    toolRun.waitFor();
                } catch(InterruptedException ie) {
                    ie.printStackTrace();
                }
            // tell the rest of the application to reload after the import
            MDSMediator.send(new NodeCommand("", "", "Reload", null));
        } catch (IOException iox) {
            iox.printStackTrace();
        }
    }

    public void run() {
            displayImportTool();
    }

    public static void main(String[] args) {
    }
}
