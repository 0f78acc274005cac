package MDS.GUI.Utilities;

import java.io.IOException;

public class TelnetControl extends BrowserControl {

    private static final String WIN_FLAG =
            "url.dll,TelnetProtocolHandler";
    private static final String UNIX_PATH = "xterm -e";
    private static final String UNIX_FLAG = "telnet";

    /**
     * On Windows the host is handed to rundll32 without waiting. Elsewhere, telnet runs inside
     * xterm and the method blocks until it closes. A non-zero exit reruns xterm with the host as
     * its argument. IOExceptions are printed to standard error.
     */
    public static void displayTelNet(String host) {
        boolean wpf = isWindowsPlatform();
        Object x = null;
        try {
            if(wpf) {
                // exec(String) splits the command on whitespace, so a host containing spaces
                // becomes several arguments.
                String cmd = "rundll32 " + WIN_FLAG + " " + host;
                Process p = Runtime.getRuntime().exec(cmd);
            } else {
                Process p;
                String cmd = UNIX_PATH + " " + UNIX_FLAG + " " + host;
                p = Runtime.getRuntime().exec(cmd);
                try {
                    int code = p.waitFor();
                    if(code != 0) {
                        String t = UNIX_PATH + " " + host;
                        p = Runtime.getRuntime().exec(t);
                    }
                    } catch(InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            } catch (IOException iox) {
                iox.printStackTrace();
            }
    }
}
