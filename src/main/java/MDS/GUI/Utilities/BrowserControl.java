package MDS.GUI.Utilities;

import java.io.IOException;

/**
 * Opens a URL in the system's web browser. Subclasses launch other helper programs the same way.
 */
public class BrowserControl {

    private static final String WIN_ID = "Windows";
    private static final String WIN_PATH = "rundll32";
    private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
    private static final String UNIX_PATH = "xdg-open";

    /**
     * Hands the URL to the browser without waiting. IOExceptions are ignored.
     */
    public static void displayURL(String url) {
        try {
            if (isWindowsPlatform()) {
                Runtime.getRuntime().exec(WIN_PATH + " " + WIN_FLAG + " " + url);
            } else {
                Runtime.getRuntime().exec(new String[] {UNIX_PATH, url});
            }
        } catch (IOException iox) {
        }
    }

    public static boolean isWindowsPlatform() {
        String os = System.getProperty("os.name");
        return os != null && os.startsWith(WIN_ID);
    }
}
